/*
 * Binds the puzzle frame layout, sizing its frames from DimenConfig and passing a Fragment
 * variable to its confirm-cancel component. Of the eight slots, three views are found by id and
 * the root plus four bound views by their tags; this class keeps the root and the confirm-cancel
 * component itself. setFragment sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings reads
 * and clears both bits under a lock, applies sizes and shape only for 0x2, and binds the fragment
 * for either bit.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.easyfoto.DimenConfig;

public class PuzzleBinding extends FragmentStudioFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 5 to 7 are found by id; slots 1 to 4 come from view tags during mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pwv_puzzle, 5);
        sViewsWithIds.put(R.id.rv_color, 6);
        sViewsWithIds.put(R.id.rv_color_template, 7);
    }

    // views
    @NonNull
    private final com.renvozo.ratiorelativelayout.RatioRelativeLayout ratioLayout;
    /**
     * Kept in this class because the base constructor is not passed slot 4.
     */
    @NonNull
    private final com.telriren.easyfoto.component.ConfirmCancelComponent confirmCancel;

    public PuzzleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PuzzleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (com.elrovio.widget.ImageTranslateView) bindings[2]
            , (com.telriren.iconsticker.patchedworld.PatchedWorldView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Clears the mapping tags of the tagged views and the root, now that each is held in a
        // field.
        this.frameLeft.setTag(null);
        this.frameRight.setTag(null);
        this.ratioLayout = (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[0];
        this.ratioLayout.setTag(null);
        this.confirmCancel = (com.telriren.easyfoto.component.ConfirmCancelComponent) bindings[4];
        this.confirmCancel.setTag(null);
        this.translateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the constant bit only; the fragment is still rebound, because the 0x3 mask
                // includes 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
    public void setFragment(@Nullable Fragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Marks only the fragment bit, so the next pass skips the DimenConfig size updates.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 6, then schedules executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so bits set by a concurrent setFragment
            // carry over to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.fragment.app.Fragment fragment = mFragment;
        // These stay 0 unless 0x2 is set, and they are only used inside the matching 0x2 block
        // below.
        int studioFrameLeftWidth = 0;
        int studioFrameLeftHeight = 0;
        int studioFrameRightHeight = 0;

        // Sizes are read from DimenConfig on each full pass rather than kept between passes.
        if ((dirtyFlags & 0x2L) != 0) {
                studioFrameLeftWidth = DimenConfig.getStudioFrameLeftWidth();
                studioFrameLeftHeight = DimenConfig.getStudioFrameLeftHeight();
                studioFrameRightHeight = DimenConfig.getStudioFrameRightHeight();
        }
        if ((dirtyFlags & 0x2L) != 0) {
            app.toast.ViewStyler.setHeight(this.frameLeft, studioFrameLeftHeight);
            // frameRight takes its margin from the left frame's height and its radius from the
            // left frame's width.
            app.toast.ViewStyler.setMargin(this.frameRight, studioFrameLeftHeight);
            app.toast.ViewStyler.setRadius(this.frameRight, (float)studioFrameLeftWidth);
            app.toast.ViewStyler.setShapeBackground(this.frameRight, 0, -1, 0.0f, 0, 0.0f, 10.0f, 0.0f, 10.0f, 0.0f);
            app.toast.ViewStyler.setHeight(this.translateView, studioFrameRightHeight);
        }
        // 0x3 covers the fragment bit or the constant bit. After setFragment alone, dirtyFlags is
        // 0x1, which skips both 0x2 blocks but still binds the fragment here.
        if ((dirtyFlags & 0x3L) != 0) {
            com.elrovio.util.ViewUtils.bindFragment(this.confirmCancel, fragment);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
        flag mapping end*/
}
