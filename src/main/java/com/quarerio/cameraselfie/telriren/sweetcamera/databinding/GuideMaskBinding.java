/*
 * Binds the filter shop dialog layout and gives its title TextView a shape background on the first
 * bind. The GuideMaskView in slot 2 is found by id, the title reaches slot 1 by its binding tag,
 * and the root FrameLayout fills slot 0. One dirty bit, 0x1, set only by invalidateAll, gates the
 * styling.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class GuideMaskBinding extends DialogFilterShopBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the GuideMaskView is found by id. The title, which carries an expression, is found
        // through its tag.
        sViewsWithIds.put(R.id.gmv, 2);
    }


    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public GuideMaskBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GuideMaskBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Argument order follows the base constructor: slot 2 first, then slot 1.
        super(bindingComponent, root, 0
                , (com.elrovio.widget.GuideMaskView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the title's binding tag; this is possible only after super has assigned
        // shopTitle.
        this.shopTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit this binding reads; setting it is the only way to restyle the title.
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
        boolean variableSet = true;
        // Every id is accepted and nothing is stored; this binding has no variables.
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
            mDirtyFlags = 0;
        }

        // True on the first bind and after each later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // The colour is passed as the literal -1 rather than looked up from resources.
            app.toast.ViewStyler.setShapeBackground(this.shopTitle, 0
                    , -1
                    , 0.0f
                    , 0
                    , 10.0f
                    , 0.0f
                    , 0.0f
                    , 0.0f
                    , 0.0f
            );
        }
    }
}
