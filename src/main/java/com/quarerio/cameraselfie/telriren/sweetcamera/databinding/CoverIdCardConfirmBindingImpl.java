/*
 * Binds the ID card confirmation layout: six ids map to slots 1 to 6, and the FrameLayout root
 * fills slot 0. This binding keeps no root field of its own. The root frame is passed to the base
 * class with the other views, and slot 0 is cast again to clear its tag. As in the other bindings
 * here, executeBindings only clears the dirty flag.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class CoverIdCardConfirmBindingImpl extends CoverIdCardConfirmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_confirm, 1);
        sViewsWithIds.put(R.id.fl_confirm_bottom, 2);
        sViewsWithIds.put(R.id.ll_back, 3);
        sViewsWithIds.put(R.id.back_btn, 4);
        sViewsWithIds.put(R.id.back_text, 5);
        sViewsWithIds.put(R.id.slv, 6);
    }

    public CoverIdCardConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus the six ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CoverIdCardConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes in as the fourth view, so the base class exposes the root frame through one
        // of its own view fields.
        super(bindingComponent, root, 0
            , (com.elrovio.widget.IconFrontView) bindings[4]
            , (com.elrovio.widget.PressStrokeTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.elrovio.widget.SaveLoadingView) bindings[6]
            );
        // the root frame is also handed to the base class as a bound view
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Records this binding on root after the tag is cleared, so a later bind on the same view
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as set without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only rebind step is resetting the flag; no view is written.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
