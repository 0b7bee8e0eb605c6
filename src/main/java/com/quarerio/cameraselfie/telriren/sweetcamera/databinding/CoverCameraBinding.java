/*
 * Wires the cover camera layout's three id'd views into ActivityIdCardBinding's fields and keeps
 * slot 0, a FrameLayout, in a private field. The views are found once through mapBindings over a
 * 4-slot array. The dirty flag set by invalidateAll and cleared by executeBindings is the only
 * state.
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
import com.elrovio.camera.mvp.SimpleFocusView;
import com.renvozo.library.camera.MTCameraLayout;
import com.telriren.twocamera.onefoto.cover.CoverContainer;

public class CoverCameraBinding extends ActivityIdCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 go to the camera layout, the focus view and the drawing container. Slot 0
        // is outside the table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mMTCameraLayout, 1);
        sViewsWithIds.put(R.id.mFocusView, 2);
        sViewsWithIds.put(R.id.draw_content, 3);
    }
    @NonNull
    private final FrameLayout frameLayout;

    public CoverCameraBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the three table slots plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CoverCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in reverse order (3, 2, 1) to match the superclass parameters:
        // CoverContainer, then SimpleFocusView, then MTCameraLayout.
        super(bindingComponent, root, 0
            , (CoverContainer) bindings[3]
            , (SimpleFocusView) bindings[2]
            , (MTCameraLayout) bindings[1]
        );
        // Slot 0 stays in this class. Its tag is cleared before setRootTag, so the binding tag
        // survives if this view is the root.
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a nonzero value marks the binding as pending. This replaces the all-ones
                // initial value once the constructor calls this method.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the binding observes no fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Executing the bindings only resets the flag to 0, which makes hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
