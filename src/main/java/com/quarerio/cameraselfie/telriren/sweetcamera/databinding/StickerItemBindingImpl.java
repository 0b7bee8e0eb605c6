/*
 * Concrete subclass of ItemLookBinding that maps eleven views. The root FrameLayout at slot 0 is
 * kept privately, and ten views found by id are passed to the superclass as typed references. It
 * tracks one dirty bit, but executeBindings does no view work, so a rebind only clears the flag.
 * The constructor still calls invalidateAll, so one empty pass is scheduled after construction.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StickerItemBindingImpl extends ItemLookBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The ids fill slots 1 to 10 in order. Slot 0 is the root, found by its binding tag.
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.rfl_background, 1);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_icon, 2);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.fl_select, 3);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.rfl_mask, 4);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ifv_select, 5);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.cdpv_progress, 6);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ifv_download, 7);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.rfl_name, 8);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_name, 9);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_corner, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public StickerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: ten id-mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private StickerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; slot 6 comes first and
        // slot 1 seventh. A cast throws ClassCastException if the view with that id has another
        // type.
        super(bindingComponent, root, 0
            , (com.elrovio.widget.CircleDownloadProgressView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (com.elrovio.widget.IconFrontView) bindings[7]
            , (com.elrovio.widget.IconFrontView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (com.elrovio.widget.CircleImageView) bindings[2]
            , (com.elrovio.widget.round.RoundFrameLayout) bindings[1]
            , (com.elrovio.widget.round.RoundFrameLayout) bindings[4]
            , (com.elrovio.widget.round.RoundFrameLayout) bindings[8]
            , (com.elrovio.widget.AutoFitTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's binding tag after mapBindings has used it for the lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single bit and schedules a rebind, although that pass changes no views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1L is the only bit this class uses.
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
            // Returns true for any id without storing the value, since no binding reads a
            // variable.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable local fields (count 0), so every call falls through and returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only zeroes the flags and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
