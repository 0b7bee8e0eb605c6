/*
 * Fills ItemHomePagerModuleBinding's two views, an IndicatorLineView and an InnerRecyclerView,
 * from the inflated tree and keeps the root FrameLayout in a field of its own. Construction maps
 * three slots and hands slots 2 and 1 to the base class in that order. It then clears the root's
 * tag and schedules a bind pass. That pass only resets the dirty flag, since no values are bound.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IndicatorRecyclerBindingImpl extends ItemHomePagerModuleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The values 1 and 2 are the slots in the bindings array that the private constructor
        // reads for the recycler view and the indicator view.
        sViewsWithIds.put(2131297707, 1);
        sViewsWithIds.put(2131296889, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public IndicatorRecyclerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IndicatorRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.elrovio.widget.IndicatorLineView) bindings[2]
            , (com.telriren.rolling.InnerRecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The plain tag was used to find this view during mapping, and it is cleared once mapping
        // is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
        }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
