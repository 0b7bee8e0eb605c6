/*
 * Concrete binding for a FrameLayout root with three ImageViews and a RotateLoadingView, all
 * handed to ItemStickerLayoutBinding in its parameter order; its only bound work is giving the
 * root frame a background through ViewStyler. mapBindings fills five slots from sViewsWithIds,
 * with slot 0 for the root. The constructor calls invalidateAll, and the next executeBindings sees
 * bit 0x1 and applies the background once.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.toast.ViewStyler;

public class RotateLoadingBinding extends ItemStickerLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296980, 1);
        sViewsWithIds.put(2131296977, 2);
        sViewsWithIds.put(2131296972, 3);
        sViewsWithIds.put(2131297687, 4);
    }

    public RotateLoadingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RotateLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in the superclass's order, so the ImageViews in slots 3, 2 and 1 are
        // passed in that reversed order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.elrovio.widget.RotateLoadingView) bindings[4]
            );
        this.containerFrame.setTag(null);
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
        // Flags are copied and cleared inside the lock while styling runs outside it, so an
        // invalidateAll that arrives during styling sets the flag again for the next pass instead
        // of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The background constants are passed unchanged. Once this pass runs the flag is 0, so the
        // background is not reapplied until invalidateAll is called.
        if ((dirtyFlags & 0x1L) != 0) {
            // rounded light background on the root frame
            ViewStyler.setBackground(this.containerFrame,
            0,
            (0xFFF2F1F1),
            0.0f,
            0,
            (10.0f),
            0.0f,
            0.0f,
            0.0f,
            0.0f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
