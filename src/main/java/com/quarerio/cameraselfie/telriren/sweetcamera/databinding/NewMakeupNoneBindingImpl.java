/*
 * Binds the no-effect item layout. The constructor maps a four-slot array, with the root
 * FrameLayout in slot 0 and three id-mapped views, into the parent's typed fields. Nothing is ever
 * bound, so executeBindings only clears the flag that invalidateAll set.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class NewMakeupNoneBindingImpl extends ItemNewMakeupNoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 hold the id-mapped views and slot 0 holds the root, which is why
        // mapBindings is sized 4.
        sViewsWithIds.put(R.id.rl_root, 1);
        sViewsWithIds.put(R.id.fl_select_mask, 2);
        sViewsWithIds.put(R.id.iv_no_effect, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public NewMakeupNoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NewMakeupNoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters: slot 2 goes first as RoundIconfontTextView, then
        // slot 1 as RelativeLayout, then slot 3 as TextView.
        super(bindingComponent, root, 0
            , (com.elrovio.widget.round.RoundIconfontTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag the root carried when inflated, which mapBindings used to
        // recognise it. setRootTag then stores this binding on the root so it can be found from
        // that view later.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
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
