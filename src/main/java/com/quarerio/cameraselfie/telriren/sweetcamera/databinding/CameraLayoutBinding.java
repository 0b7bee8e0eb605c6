/*
 * Binds the camera layout: a root frame layout holding a camera layout, a focus view, a cover
 * container, an indicator frame and an overlay view, all handed to ActivityCameraNewBinding. It
 * has no variables, no observed fields and no binding expressions, so the dirty flag only records
 * whether a pass is pending. executeBindings just clears that flag. The constructor clears the
 * overlay view's tag, stores the root tag and calls invalidateAll to schedule that single pass.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class CameraLayoutBinding extends ActivityCameraNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five views are located by id alone, in slots 1 to 5; slot 0 is the root.
        sViewsWithIds.put(R.id.root_new, 1);
        sViewsWithIds.put(R.id.root_camera_fl, 2);
        sViewsWithIds.put(R.id.cover_container, 3);
        sViewsWithIds.put(R.id.indicatorContainer, 4);
        sViewsWithIds.put(R.id.overlay_frame, 5);
    }

    /**
     * -1 until the first pass; invalidateAll then sets 0x1.
     */
    private long dirtyFlags = -1;

    public CameraLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CameraLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.telriren.twocamera.onefoto.cover.CoverContainer) bindings[3]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[0]
                , (com.elrovio.camera.mvp.SimpleFocusView) bindings[2]
                , (com.renvozo.library.camera.MTCameraLayout) bindings[1]
                , (android.view.View) bindings[5]
        );
        this.overlayFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to apply, the pass only resets the flags, so hasPendingBindings returns
        // false afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
