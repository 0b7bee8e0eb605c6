/*
 * Binds a small layout for CoverCameraBinding2. mapBindings fills 3 slots: the FrameLayout root in
 * slot 0, kept as mboundView0, then R.id.fl_gesture in slot 1 and R.id.esb in slot 2. Those two
 * are handed to the superclass in reverse order. No variables exist, so each rebind only resets
 * mDirtyFlags.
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
import com.elrovio.widget.ExposureSeekBar;

public class ExposureGestureBinding extends CoverCameraBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only slots 1 and 2 are found by id; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_gesture, 1);
        sViewsWithIds.put(R.id.esb, 2);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    public ExposureGestureBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count for indices 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // A pass has nothing to apply beyond marking the binding clean.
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
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ExposureGestureBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slot 2 goes first as an ExposureSeekBar, slot 1 second as a FrameLayout. A view of
        // another type throws ClassCastException.
        super(_bindingComponent, _root, 0, (ExposureSeekBar) _bindings[2],
                (FrameLayout) _bindings[1]);
        this.mboundView0 = (FrameLayout) _bindings[0];
        // Clears the root's tag. setRootTag then stores the binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(_root);
        // Requests the first rebind only after all fields are assigned.
        invalidateAll();
    }
}
