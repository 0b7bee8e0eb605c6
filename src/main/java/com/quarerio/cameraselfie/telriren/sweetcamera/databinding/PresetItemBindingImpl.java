/*
 * Fills ItemNewMakeupItemBinding's nine views from the inflated tree and keeps the root
 * FrameLayout as a separate field. The public constructor maps ten slots. The private constructor
 * passes slots 5, 2, 4, 6, 8, 7, 3, 1 and 9 to the base class in its parameter order, then clears
 * the root's tag and schedules a bind pass. No variables or expressions are bound, so
 * executeBindings only resets the dirty flag, and the views keep whatever state callers give them.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PresetItemBindingImpl extends ItemNewMakeupItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.rl_root, 1);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.fl_content, 2);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_icon, 3);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.fl_select_mask, 4);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.cdpv_progress, 5);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ifv_download, 6);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_corner, 7);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ifv_preset, 8);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_name, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PresetItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: slot 0 is the root FrameLayout, and slots 1 to 9 are the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PresetItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's parameter order differs from the slot order. For example, its
        // first view, the CircleDownloadProgressView, is slot 5 (cdpv_progress). If the id map is
        // renumbered, these indexes must be changed to match.
        super(bindingComponent, root, 0
            , (com.elrovio.widget.CircleDownloadProgressView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (com.elrovio.widget.round.RoundIconfontTextView) bindings[4]
            , (com.elrovio.widget.IconFrontView) bindings[6]
            , (com.elrovio.widget.IconFrontView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.elrovio.widget.CircleImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.elrovio.widget.AutoFitTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
        // Every variable id is reported as set, while nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change can mark the binding dirty through this
        // method.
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
