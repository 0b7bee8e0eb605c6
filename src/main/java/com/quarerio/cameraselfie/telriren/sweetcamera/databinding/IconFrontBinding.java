/*
 * Binds a small layout with a frame layout root around an icon front view, handed to
 * ItemArSearchBinding. The root is kept privately and its tag is cleared. There are no variables,
 * observed fields or expressions, so invalidateAll only schedules a pass. executeBindings merely
 * resets the dirty flag, leaving hasPendingBindings false until the next invalidateAll.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class IconFrontBinding extends ItemArSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon view is located by id in slot 1.
        sViewsWithIds.put(R.id.iv, 1);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout container;
    /**
     * -1 keeps the binding pending until the first pass clears it.
     */
    private long dirtyFlags = -1;

    public IconFrontBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root frame at 0 and the icon at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private IconFrontBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.elrovio.widget.IconFrontView) bindings[1]
        );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind; the pass only clears the flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
