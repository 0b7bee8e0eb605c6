/*
 * Binds the album screen's view tree: the constructor walks it once into 32 slots, hands them to
 * the base class in that class's parameter order, and queues a first pass. Each pass applies the
 * layout's one static value only when bit 0x1 is set, then runs any binding inflated from the
 * viewStub slot. There are no variables or observed fields, so only invalidateAll dirties this
 * binding, and mDirtyFlags is read and changed only under the instance lock.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Fills the view fields declared in TelriRen3Binding and runs this layout's single static
 * binding, a max height on maxHeightContainer.
 */
public class AlbumBinding extends TelriRen3Binding  {

    /**
     * Null because the layout has no include tags, so mapBindings creates no bindings for included
     * layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed here.
        // The root and maxHeightContainer are found by their binding tags instead, and the
        // constructor clears those tags afterwards.
        sViewsWithIds.put(R.id.rl_top_bar, 2);
        sViewsWithIds.put(R.id.iv_cancel, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.cb_album_title, 5);
        sViewsWithIds.put(R.id.rl_function, 6);
        sViewsWithIds.put(R.id.iv_menu, 7);
        sViewsWithIds.put(R.id.tv_all, 8);
        sViewsWithIds.put(R.id.ll_bottom_container, 9);
        sViewsWithIds.put(R.id.nav_ad_container, 10);
        sViewsWithIds.put(R.id.piv_report_enter, 11);
        sViewsWithIds.put(R.id.vb_puzzle, 12);
        sViewsWithIds.put(R.id.rv_album, 13);
        sViewsWithIds.put(R.id.sb_album, 14);
        sViewsWithIds.put(R.id.tv_remove, 15);
        sViewsWithIds.put(R.id.hd_selected_view, 16);
        sViewsWithIds.put(R.id.hd_selected_count, 17);
        sViewsWithIds.put(R.id.ll_empty, 18);
        sViewsWithIds.put(R.id.tv_empty, 19);
        sViewsWithIds.put(R.id.ll_album_bucket_tip, 20);
        sViewsWithIds.put(R.id.sp_compare_tips_right, 21);
        sViewsWithIds.put(R.id.album_selector, 22);
        sViewsWithIds.put(R.id.album_selector_content, 23);
        sViewsWithIds.put(R.id.tv_mask, 24);
        sViewsWithIds.put(R.id.ll_puzzle, 25);
        sViewsWithIds.put(R.id.tv_puzzle, 26);
        sViewsWithIds.put(R.id.iv_puzzle, 27);
        sViewsWithIds.put(R.id.tv_try_feature_tips, 28);
        sViewsWithIds.put(R.id.v_animate_bg, 29);
        sViewsWithIds.put(R.id.iv_animate, 30);
        sViewsWithIds.put(R.id.fl_container, 31);
    }
    // views
    @NonNull
    private final FrameLayout mRoot;

    public AlbumBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an array of 32 slots, indexes 0 to 31; the private
        // constructor then reads each view out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private AlbumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order, so a wrong slot
        // number here puts the wrong view in a field; slot 12 is a ViewStub wrapped in a proxy so
        // its layout can be inflated later.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.CheckBox) bindings[5]
            , (com.elrovio.widget.MaxHeightLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[31]
            , (com.elrovio.widget.PressTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[25]
            , (com.renvozo.hwbusinesskit.core.widget.NativeAdView) bindings[10]
            , (com.elrovio.widget.PressImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.elrovio.widget.CompatShadowToolBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.elrovio.widget.CommonScrollbar) bindings[14]
            , (android.widget.Space) bindings[21]
            , (com.elrovio.widget.PressImageView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (com.elrovio.widget.PressTextView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[29]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[12])
            );
        this.maxHeightContainer.setTag(null);
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        // Attaching the proxy lets executeBindings reach, through getBinding, the binding created
        // when the stub inflates.
        this.viewStub.setContainingBinding(this);
        // Stores this binding on root so it can be looked up from the view afterwards.
        setRootTag(root);
        // Runs last, once every field is set, so the first pass sees all views; it replaces the
        // all-ones start value of mDirtyFlags with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is assigned rather than ORed because 0x1 is the only bit this layout uses;
        // requestRebind then schedules a pass instead of binding now, so calls made before that
        // pass collapse into one executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count; a pending change inside the stub's inflated
            // binding does not make this true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change notification ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so an invalidateAll racing with this
        // pass lands either in this copy or in the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x1, so MaxHeightLayout.bindMaxHeight receives the literal 90 on
        // the first pass and after each full invalidation, not on every pass.
        if ((dirtyFlags & 0x1L) != 0) {

            com.elrovio.widget.MaxHeightLayout.bindMaxHeight(this.maxHeightContainer, (int) 90);
        }
        // Checked on every pass whatever the flags: the proxy has no binding until the stub is
        // inflated, and the child binding tracks its own dirty state.
        if (this.viewStub.getBinding() != null) {
            executeBindingsOn(this.viewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
