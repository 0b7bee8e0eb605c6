/*
 * Binds a layout made of a single XSeekBar to ComponentPaintSelectBinding's seekBar field. A
 * one-slot array from mapBindings is passed up, and a dirty flag set by invalidateAll and cleared
 * by executeBindings is the only state.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrovio.widget.XSeekBar;

public class SeekBarBinding extends ComponentPaintSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is found by id. The only slot, 0, is filled from the root's tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public SeekBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 1 covers only slot 0, the XSeekBar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SeekBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (XSeekBar) bindings[0]
        );
        // The seek bar's tag is cleared before setRootTag, so if it is the root, the binding tag
        // written next remains.
        this.seekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1L marks a rebind as pending under the lock that executeBindings also
                // takes.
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
        // Always false: the binding registers no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        // This resets the flag, which is all a rebind does for this layout.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
