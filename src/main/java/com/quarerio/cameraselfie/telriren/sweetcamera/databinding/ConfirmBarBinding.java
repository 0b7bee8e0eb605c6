/*
 * Binds the confirm-bar layout for ConfirmCancelBinding. mapBindings fills 5 slots, and the
 * RatioRelativeLayout root in slot 0 is kept in mboundView0. Slots 1 to 4 go to the superclass. No
 * variables are bound, so each rebind only clears mDirtyFlags.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.BoldTextView;
import com.elrovio.widget.PressImageView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public class ConfirmBarBinding extends ConfirmCancelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 come from ids. The root, slot 0, is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.piv_cancel, 1);
        sViewsWithIds.put(R.id.piv_apply, 2);
        sViewsWithIds.put(R.id.btv_title, 3);
        sViewsWithIds.put(R.id.iv_help, 4);
    }

    /**
     * -1L means a rebind is pending before the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RatioRelativeLayout mboundView0;

    public ConfirmBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count, indices 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // With no expressions, a pass only marks the binding clean.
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
        // Accepts and ignores any variable.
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
        // Nothing observable is tracked, so this always returns false.
        return false;
    }

    private ConfirmBarBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The order differs from slot order: slot 4 (R.id.iv_help) first, then slot 2
        // (R.id.piv_apply), slot 1 (R.id.piv_cancel) and slot 3 (R.id.btv_title).
        super(_bindingComponent, _root, 0, (ImageView) _bindings[4],
                (PressImageView) _bindings[2],
                (PressImageView) _bindings[1],
                (BoldTextView) _bindings[3]);
        this.mboundView0 = (RatioRelativeLayout) _bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(_root);
        // Called last so the requested rebind runs on a fully built binding.
        invalidateAll();
    }
}
