/*
 * Binds the camera top-bar and settings layout to typed view references for CoverTopBarBinding,
 * with no variables or expressions. mapBindings fills 22 slots. Slot 0, the FrameLayout root, is
 * kept in mboundView0, and slots 1 to 21 come from the id map. The private constructor passes
 * slots 1 to 21 to the superclass in its parameter order. invalidateAll then requests one rebind,
 * whose executeBindings only clears the dirty flags.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.ui.FastCaptureProgressBar;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.SwitchButton;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public class CameraControlsBinding extends CoverTopBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sets the slot for each view id. For example, R.id.sb_fast_capture lands at 20 and is
        // later cast to SwitchButton. Slot 0 is absent, so the root is not located by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top_bar, 1);
        sViewsWithIds.put(R.id.mIvBack, 2);
        sViewsWithIds.put(R.id.rl_center, 3);
        sViewsWithIds.put(R.id.mFpbProgress, 4);
        sViewsWithIds.put(R.id.mIvAlbumNew, 5);
        sViewsWithIds.put(R.id.mIvSwitchRatio, 6);
        sViewsWithIds.put(R.id.mIvSwitchCamera, 7);
        sViewsWithIds.put(R.id.mIvSettingNew, 8);
        sViewsWithIds.put(R.id.ll_setting, 9);
        sViewsWithIds.put(R.id.iv_arrow, 10);
        sViewsWithIds.put(R.id.ll_container, 11);
        sViewsWithIds.put(R.id.ll_top_layout, 12);
        sViewsWithIds.put(R.id.ifv_flash, 13);
        sViewsWithIds.put(R.id.ifv_count_down, 14);
        sViewsWithIds.put(R.id.ifv_touch_capture, 15);
        sViewsWithIds.put(R.id.ifv_setting, 16);
        sViewsWithIds.put(R.id.v_line, 17);
        sViewsWithIds.put(R.id.rl_fast_capture, 18);
        sViewsWithIds.put(R.id.tv_fast_capture, 19);
        sViewsWithIds.put(R.id.sb_fast_capture, 20);
        sViewsWithIds.put(R.id.mFastPictureAnimView, 21);
    }

    /**
     * Starts at -1L so a rebind counts as pending before the first pass. No bit selects any work
     * here.
     */
    private long mDirtyFlags = -1L;
    /**
     * Holds slot 0, the root, which is not among the views passed to the superclass.
     */
    @NonNull
    private final FrameLayout mboundView0;

    public CameraControlsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 covers indices 0 to 21, the highest being 21 for R.id.mFastPictureAnimView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only resets the flags. hasPendingBindings then stays false
        // until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the id and value and always returns true; no variable affects this binding.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; no particular bit is read.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this never triggers a rebind.
        return false;
    }

    private CameraControlsBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Arguments follow the superclass's order, not slot numbers. The first is slot 14
        // (R.id.ifv_count_down), the second slot 13 (R.id.ifv_flash). Slots 1 to 21 each appear
        // once, and a view of the wrong type throws ClassCastException.
        super(_bindingComponent, _root, 0, (IconFrontView) _bindings[14],
                (IconFrontView) _bindings[13],
                (IconFrontView) _bindings[16],
                (IconFrontView) _bindings[15],
                (ImageView) _bindings[10],
                (LinearLayout) _bindings[11],
                (LinearLayout) _bindings[9],
                (LinearLayout) _bindings[12],
                (View) _bindings[21],
                (FastCaptureProgressBar) _bindings[4],
                (IconFrontView) _bindings[5],
                (IconFrontView) _bindings[2],
                (IconFrontView) _bindings[8],
                (IconFrontView) _bindings[7],
                (IconFrontView) _bindings[6],
                (RelativeLayout) _bindings[3],
                (RelativeLayout) _bindings[18],
                (RatioRelativeLayout) _bindings[1],
                (SwitchButton) _bindings[20],
                (TextView) _bindings[19],
                (View) _bindings[17]);
        this.mboundView0 = (FrameLayout) _bindings[0];
        // Clears the root FrameLayout's tag. setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(_root);
        // Runs after every field is set, so the requested rebind sees a fully built object.
        invalidateAll();
    }
}
