/*
 * Binds the camera preview layout. At construction it resolves twenty views into an array, passes
 * them in a fixed order to the parent binding, and schedules one binding pass. No data variables
 * or observable fields are bound here. Each pass clears the dirty flags and then runs the bindings
 * of the two view stubs, but only for stubs that have already been inflated with a binding. Reads
 * and writes of mDirtyFlags happen under the instance lock, and the pass itself runs outside it.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class CameraPreviewBinding extends CoverCameraWindowBinding  {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 19 are found by id; slot 0
     * is not listed and is found by tag instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_h5, 1);
        sViewsWithIds.put(R.id.ar_pop_container, 2);
        sViewsWithIds.put(R.id.image_container, 3);
        sViewsWithIds.put(R.id.arPopView, 4);
        sViewsWithIds.put(R.id.loading_dialog, 5);
        sViewsWithIds.put(R.id.popView_indicator_left, 6);
        sViewsWithIds.put(R.id.fl_surface, 7);
        sViewsWithIds.put(R.id.preview_surface, 8);
        sViewsWithIds.put(R.id.fl_montage_enter, 9);
        sViewsWithIds.put(R.id.montage_enter_red_dot, 10);
        sViewsWithIds.put(R.id.ll_montage_dress_tip, 11);
        sViewsWithIds.put(R.id.iv_time, 12);
        sViewsWithIds.put(R.id.fl_video, 13);
        sViewsWithIds.put(R.id.tv_no_support_video, 14);
        sViewsWithIds.put(R.id.tv_edit_text, 15);
        sViewsWithIds.put(R.id.vs_location, 16);
        sViewsWithIds.put(R.id.iv_argiphy_delete, 17);
        sViewsWithIds.put(R.id.premiumView, 18);
        sViewsWithIds.put(R.id.vClickBarrier, 19);
    }

    public CameraPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 must exceed the largest slot index, 19. A view that is absent from the
        // inflated tree leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CameraPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each cast
        // must match the parent parameter it lands in. Slots 14 and 16 are ViewStubs wrapped in
        // ViewStubProxy so they can be inflated later.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.elrovio.widget.PressImageView) bindings[17]
            , (com.elrovio.widget.PressImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[5]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (com.elrovio.widget.ProView) bindings[18]
            , (android.view.TextureView) bindings[8]
            , (com.elrovio.widget.PressTextView) bindings[15]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[14])
            , (android.view.View) bindings[19]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[16])
            );
        // Clears the plain tag on bottomFrame. setRootTag below stores the binding on the root
        // separately.
        this.bottomFrame.setTag(null);
        // Links each stub proxy to this binding, so that a stub's own binding can later be reached
        // through getBinding in executeBindings.
        this.stubOne.setContainingBinding(this);
        this.stubTwo.setContainingBinding(this);
        setRootTag(root);
        // The field initializer leaves every bit set. This call narrows the flags to 0x1 and
        // requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings clears the flags. Any nonzero value counts,
            // including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given zero local fields, so no observable is ever registered and no
        // change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the stub bindings run, so a rebind requested during
            // that work sets them again instead of being lost.
            mDirtyFlags = 0;
        }
        // A stub that is not yet inflated, or was inflated without a binding, returns null and is
        // skipped.
        if (stubOne.getBinding() != null) {
            executeBindingsOn(stubOne.getBinding());
        }
        if (stubTwo.getBinding() != null) {
            executeBindingsOn(stubTwo.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
