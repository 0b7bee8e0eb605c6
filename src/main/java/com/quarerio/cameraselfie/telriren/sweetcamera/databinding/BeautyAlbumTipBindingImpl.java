/*
 * Binds the album tip layout: the root RelativeLayout is in slot 0, the tip text in slot 1, and
 * two images in the id-mapped slots 2 and 3. A rebind here does real work. When bit 0x1 is dirty,
 * executeBindings styles the tip text through ViewStyler, using the white colour read from
 * resources. invalidateAll sets that bit, so each invalidation leads to one styling pass.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class BeautyAlbumTipBindingImpl extends BeautyAlbumTipBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 1, the tip text, has no entry here; mapBindings still fills it, and the array size
        // of 4 covers slots 0 to 3.
        sViewsWithIds.put(R.id.iv_dot, 2);
        sViewsWithIds.put(R.id.iv_line, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public BeautyAlbumTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BeautyAlbumTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The tip text's tag is cleared like the root's, since it is the view executeBindings
        // writes to.
        this.tipText.setTag(null);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so an invalidation that arrives during
        // styling sets fresh bits instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 comes from invalidateAll or from the all-ones start value, so the styling runs
        // on the first rebind and after each invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            app.toast.ViewStyler.style(this.tipText, 0, getColorFromResource(tipText, R.color.white), 0.0f, 0, 10.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
