/*
 * Fills ItemShopStickerGroupBinding's views from the inflated tree and gives its one tagged text
 * view a fixed style. The public constructor collects nine view slots. The private constructor
 * passes eight of them to the base class, keeps the root ConstraintLayout in its own field, and
 * then calls invalidateAll to schedule a pass. executeBindings copies and clears the flags inside
 * the lock and styles textView outside it. setVariable and onFieldChange never mark anything
 * dirty, so the style is reapplied only when invalidateAll is called again.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.toast.ViewStyler;

public class GroupItemBindingImpl extends ItemShopStickerGroupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.group_image, 2);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.downloadBtn, 3);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.downloadLoading, 4);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.hotArea, 5);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.premiumGroupNameContainer, 6);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.premiumGroupName, 7);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.freeGroupName, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GroupItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 gives slots 0 to 8: slot 0 is the root, slot 1 is the tagged textView, and
        // slots 2 to 8 are the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.elrovio.widget.AutoFitTextView) bindings[8]
            , (com.elrovio.widget.CircleImageView) bindings[2]
            , (android.view.View) bindings[5]
            , (com.elrovio.widget.AutoFitTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // textView is bindings[1]. Its tag is cleared once mapping has used it.
        this.textView.setTag(null);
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a concurrent invalidateAll is never lost.
            // Either it lands before the copy and is handled in this pass, or it sets the flag
            // again and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only flag bit. After invalidateAll the copy is 0x1, and 0x1 & 0x1 = 1, so the
        // style is applied; the same holds for the initial all-ones value.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewStyler.applyStyle(this.textView, 0, ViewDataBinding.getColorFromResource(textView, com.quarerio.cameraselfie.telriren.sweetcamera.R.color.color_4d000000), 0.0f, 0, 10.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
