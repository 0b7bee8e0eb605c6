/*
 * Binds the skin color swatch layout, whose four views all carry binding expressions and are found
 * by tag instead of by id. The constructor maps those views, clears their tags and calls
 * invalidateAll, which schedules one pass. executeBindings then applies a fixed background to
 * three of the views through ViewStyler.applyBackground. No variable or field can mark the binding
 * dirty again, so that styling reruns only after another invalidateAll.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SkinColorBindingImpl extends ItemSkinColorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no view is reached by id; mapBindings finds slots 0 to 3 from their tags.
        sViewsWithIds = null;
    }

    public SkinColorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SkinColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.skinColorContainer.setTag(null);
        this.skinColorFrame.setTag(null);
        this.skinColorFirst.setTag(null);
        this.skinColorSecond.setTag(null);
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
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so an invalidateAll that arrives during the
        // styling calls sets bit 0 again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Bit 0 comes only from invalidateAll. The first pass after construction sees 0x1 and
            // styles skinColorContainer, skinColorFirst and skinColorSecond, while skinColorFrame
            // gets no call.
            if ((dirtyFlags & 0x1L) != 0) {
                app.toast.ViewStyler.applyBackground(this.skinColorContainer, 1, 0xffffffff, 0.5f, 0x33000000, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
                app.toast.ViewStyler.applyBackground(this.skinColorFirst, 1, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
                app.toast.ViewStyler.applyBackground(this.skinColorSecond, 1, 0xffffffff, 0.5f, 0x33000000, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
