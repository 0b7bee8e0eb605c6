/*
 * Maps the camera capture bar layout into nineteen slots and hands eighteen of its views to the
 * base binding. The binding holds no variables or expressions, so executeBindings only clears the
 * dirty bits. Every view in slots 1 to 18 is found by id through sViewsWithIds, and the root
 * FrameLayout fills slot 0. Construction ends with invalidateAll, which sets 0x1 and schedules one
 * rebind that touches no views.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class CameraBarBinding2 extends CoverCameraCaptureBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Every child view is located by id, each with its own slot from 1 to 18, because none
        // carries a binding expression or tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_bottom_bar, 1);
        sViewsWithIds.put(R.id.rl_camera_bar, 2);
        sViewsWithIds.put(R.id.cb, 3);
        sViewsWithIds.put(R.id.rl_camera_animation_view, 4);
        sViewsWithIds.put(R.id.iv_camera, 5);
        sViewsWithIds.put(R.id.ll_ar_enter, 6);
        sViewsWithIds.put(R.id.iv_ar_enter, 7);
        sViewsWithIds.put(R.id.tv_ar_enter, 8);
        sViewsWithIds.put(R.id.tvMontageAlbum, 9);
        sViewsWithIds.put(R.id.ll_filter_enter, 10);
        sViewsWithIds.put(R.id.iv_effect_enter, 11);
        sViewsWithIds.put(R.id.red_dot, 12);
        sViewsWithIds.put(R.id.tv_filter_enter, 13);
        sViewsWithIds.put(R.id.sp_center, 14);
        sViewsWithIds.put(R.id.iv_delete_video, 15);
        sViewsWithIds.put(R.id.iv_video_finish, 16);
        sViewsWithIds.put(R.id.cst, 17);
        sViewsWithIds.put(R.id.bpv_recording_progress, 18);
    }


    /**
     * Starts with all bits set. The constructor's invalidateAll narrows this to 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public CameraBarBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 19 covers slot 0 for the root plus the 18 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private CameraBarBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the first is
        // slot 18, the second is slot 3. A view of the wrong type in a slot fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
                , (com.telriren.twocamera.onefoto.widget.BBreathePointView) bindings[18]
                , (com.telriren.twocamera.onefoto.widget.BCameraButton) bindings[3]
                , (com.telriren.twocamera.onefoto.widget.BCameraSwitchTab) bindings[17]
                , (com.elrovio.widget.PressImageView) bindings[7]
                , (com.elrovio.widget.PressImageView) bindings[5]
                , (com.elrovio.widget.PressImageView) bindings[15]
                , (com.elrovio.widget.PressImageView) bindings[11]
                , (com.elrovio.widget.PressImageView) bindings[16]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[10]
                , (android.view.View) bindings[12]
                , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[4]
                , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[2]
                , (android.widget.Space) bindings[14]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[13]
                , (com.elrovio.widget.PressAutoFitTextView) bindings[9]
        );
        // Only the root has a binding tag to clear, because the other views were found by id.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit this binding uses. It just makes hasPendingBindings report true until
            // the next executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id without storing anything, since this binding declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can request a rebind through here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are not snapshotted, because there is no expression to evaluate. Clearing them
        // is enough to end the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
