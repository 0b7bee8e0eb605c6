/*
 * Wraps an inflated layout of five views: the public constructor has the data binding runtime map
 * the view tree into a five-slot array, and the private constructor hands those slots to the
 * superclass, clears the mapping tags and schedules a first pass. The class holds no variables and
 * observes nothing, so its only dirty bit is the one invalidateAll sets. executeBindings consumes
 * that bit and makes a single ViewStyler call on maskView.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.toast.ViewStyler;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Binds five views. Slot 0 is the root FrameLayout, slot 1 is maskView (styled in
 * executeBindings), and slots 2 to 4 are looked up by id.
 */
public class PaintComponentBinding extends ComponentPaintEraserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its array slot. For example, the view with id ifv_eraser
        // lands in slot 3, which the private constructor passes as the first IconFrontView
        // argument.
        sViewsWithIds.put(R.id.ifv_paint, 2);
        sViewsWithIds.put(R.id.ifv_eraser, 3);
        sViewsWithIds.put(R.id.paintComponent, 4);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    // dirty flag
    private long mDirtyFlags = -1L;


    public PaintComponentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 leaves room up to the highest slot used, 4, and sIncludes is null because
        // nothing is included.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PaintComponentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange returns false
        // for every change.
        super(bindingComponent, root, 0
                , (com.elrovio.widget.IconFrontView) bindings[3]
                , (com.elrovio.widget.IconFrontView) bindings[2]
                , (com.telriren.easyfoto.component.PaintSelectComponent) bindings[4]
                , (android.view.View) bindings[1]
        );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // maskView has no id entry and is found through its layout tag, cleared here.
        this.maskView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask under the lock means a rebind requested during styling
            // sets the bit again for a new pass, so it is not lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                ViewStyler.apply(this.maskView, 0, -526345, 0.0f, 0, 25.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        }
    }

}
