/*
 * Fills LayoutArSeekNewBinding's nine views from the inflated tree and keeps the root
 * ConstraintLayout in its own field. Slot 0 is the root. Slots 1 to 3 are absent from the id map,
 * so they are plain views found by tag. Slots 4 to 9 come from the id map. The constructor clears
 * the tags it used, stores the binding on the root and calls invalidateAll, so the first
 * executeBindings pass colors the three views; later passes happen only after another
 * invalidateAll.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.toast.ViewStyler;

/**
 * Binding for a seek bar panel. Three plain views (firstView, separatorView, thirdView) get fixed
 * colors on each bind pass; the rest are only exposed.
 */
public class SeekBarItemBindingImpl extends LayoutArSeekNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_tips, 4);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_type, 5);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.cb_markup, 6);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.cb_beauty, 7);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.xsb, 8);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.cb_ar_play, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SeekBarItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, numbered 0 to 9; the id map starts at 4 because slots 1 to 3 are taken by the
        // tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SeekBarItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.elrovio.widget.XSeekBar) bindings[8]
            );
        // These tags were needed only to locate the views during mapping, so they are cleared
        // before any pass runs.
        this.firstView.setTag(null);
        this.separatorView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thirdView.setTag(null);
        setRootTag(root);
        // invalidateAll sets the flag to 0x1 and requests a rebind, so hasPendingBindings reports
        // true from here until the first pass.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and clearing the field inside the lock keeps a concurrent
            // invalidateAll from being lost. Either it comes before the copy, or it sets the flag
            // again for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only bit, so both a pass after invalidateAll (flags 0x1) and the first pass
        // (all ones) satisfy the test. A pass with flags 0 changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            // firstView and thirdView share one color resource, while separatorView uses another.
            // Each color is resolved through the view's own context at every pass.
            ViewStyler.applyStyle(this.firstView, 0, ViewDataBinding.getColorFromResource(firstView, com.quarerio.cameraselfie.telriren.sweetcamera.R.color.color_fb5986), 0.0f, 0, 4.0f, 0.0f, 0.0f, 0.0f, 0.0f);
            ViewStyler.applyStyle(this.separatorView, 0, ViewDataBinding.getColorFromResource(separatorView, com.quarerio.cameraselfie.telriren.sweetcamera.R.color.color_61dae4), 0.0f, 0, 4.0f, 0.0f, 0.0f, 0.0f, 0.0f);
            ViewStyler.applyStyle(this.thirdView, 0, ViewDataBinding.getColorFromResource(thirdView, com.quarerio.cameraselfie.telriren.sweetcamera.R.color.color_fb5986), 0.0f, 0, 4.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
