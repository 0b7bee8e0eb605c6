/*
 * Binds the beauty menu layout, which includes a nested tips binding, and keeps it in step with
 * one Fragment variable. The constructor maps 18 slots, with the included tips layout at slot 6
 * under the root, then calls invalidateAll, which marks the constant bindings and invalidates the
 * nested binding. setFragment, and changes reported by the nested binding, set bits in mDirtyFlags
 * under a lock. executeBindings snapshots and clears those bits, applies only the groups whose
 * bits are set, and then runs the nested binding's own pending work.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.ViewUtils;

public class BeautyMenuBinding extends FragmentFilterSubTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view in slot 0 holds the include of beauty_filter_tips, whose binding lands in
        // bindings[6]. setIncludes takes parallel arrays of include tags, slot indexes and layout
        // resources.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0,
            new String[] {"beauty_filter_tips"},
            new int[] {6},
            new int[] {com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.beauty_filter_tips});
        // Ids here fill slots 7 to 17; slots 1 to 5 are the bound views, which mapBindings finds
        // by their tags rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adjust_layout, 7);
        sViewsWithIds.put(R.id.xsb, 8);
        sViewsWithIds.put(R.id.collectTips, 9);
        sViewsWithIds.put(R.id.beauty_bottom_menu, 10);
        sViewsWithIds.put(R.id.fl_content, 11);
        sViewsWithIds.put(R.id.rv_group, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.rv, 14);
        sViewsWithIds.put(R.id.vp, 15);
        sViewsWithIds.put(R.id.iv_left_collect, 16);
        sViewsWithIds.put(R.id.detailContainer, 17);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BeautyMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private BeautyMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot, used as local field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (com.telriren.easyfoto.component.ConfirmCancelComponent) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (com.telriren.easyfoto.component.ContrastComponent) bindings[2]
            , (android.widget.FrameLayout) bindings[17]
            , (android.view.View) bindings[13]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageButton) bindings[16]
            , (com.quarerio.cameraselfie.telriren.sweetcamera.databinding.BeautyFilterTipsBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.view.View) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[15]
            , (com.elrovio.widget.XSeekBar) bindings[8]
            , (com.elrovio.widget.part.XSeekTextView) bindings[1]
            );
        // Clears the tags the bound views carried for mapping, now that each is held in a field.
        this.confirmCancel.setTag(null);
        this.contrastControl.setTag(null);
        this.overlay.setTag(null);
        this.previewImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.seekText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the constant bit 0x4, not the fragment bit 0x2; the fragment is still
                // rebound, because the 0x6 mask in executeBindings includes 0x4.
                mDirtyFlags = 0x4L;
        }
        // Forwards the invalidation so the nested tips binding also redoes all of its bindings.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, so callers waiting on this
        // method cover both bindings.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the fragment variable
        if (6 == variableId) {
            setFragment((androidx.fragment.app.Fragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable androidx.fragment.app.Fragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Marks only the fragment bit, so the next pass skips the constant styling and just
            // rebinds the fragment.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners that id 6 changed, then schedules executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the nested binding observes with this binding's lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the nested tips binding.
                return onChangeToolbarBinding((com.quarerio.cameraselfie.telriren.sweetcamera.databinding.BeautyFilterTipsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(com.quarerio.cameraselfie.telriren.sweetcamera.databinding.BeautyFilterTipsBinding ToolbarBinding, int fieldId) {
        // fieldId 0 stands for a change to all properties of the nested binding. Setting 0x1 and
        // returning true makes the library schedule a pass. executeBindings tests only 0x4 and
        // 0x6, so that pass does no styling and only runs the nested binding's work.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter running during this pass
            // sets bits for the next pass and none are lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once outside the lock; a later setFragment call takes effect on the following pass.
        androidx.fragment.app.Fragment fragment = mFragment;

        // Constant styling runs only after invalidateAll. For example, after setFragment alone
        // dirtyFlags is 0x2, and 0x2 & 0x4 is 0, so this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            app.toast.ViewStyler.setShapeBackground(this.previewImage, 0, getColorFromResource(this.previewImage, R.color.white), 0.0f, 0, 0.0f, 10.0f, 0.0f, 0.0f, 0.0f);
            app.toast.ViewStyler.setShapeBackground(this.confirmCancel, 0, -1, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
            app.toast.ViewStyler.setShapeBackground(this.overlay, 0, -1, 0.0f, 0, 0.0f, 10.0f, 0.0f, 10.0f, 0.0f);
            // Ties the seek text view to the seek bar, once per full invalidation.
            com.elrovio.util.ViewUtils.bindXSeekText(this.seekText, this.seekBar);
        }
        // The 0x6 mask covers the fragment and constant bits. 0x2 from setFragment or 0x4 from
        // invalidateAll both rebind, passing whatever mFragment holds, which is null if none was
        // set.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewUtils.bindFragment(this.confirmCancel, fragment);
            ViewUtils.bindFragment(this.contrastControl, fragment);
        }
        // Runs the nested binding's pending bindings on every pass, whichever bits were set.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
        flag mapping end*/
}
