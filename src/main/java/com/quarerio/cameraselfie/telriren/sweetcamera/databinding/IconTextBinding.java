/*
 * Binds a four-view layout to MovieFlareItemBinding, casting each found view to the widget type
 * the superclass expects. Slot 0 is a FrameLayout, and the ids R.id.common_ic, R.id.sub_content
 * and R.id.iv_download occupy slots 1 to 3. No expression or variable is bound; dirtyFlags only
 * tracks a pending pass.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.PressStrokeTextView;

public class IconTextBinding extends MovieFlareItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_ic, 1);
        sViewsWithIds.put(R.id.sub_content, 2);
        sViewsWithIds.put(R.id.iv_download, 3);
    }

    private long dirtyFlags = -1;

    public IconTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 through 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IconTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots appear in the order 1, 3, 0, 2, which must match the superclass parameter
        // order; reordering either side breaks the casts.
        super(bindingComponent, root, 0, (IconFrontView) bindings[1]
                , (ImageView) bindings[3]
                , (FrameLayout) bindings[0]
                , (PressStrokeTextView) bindings[2]
        );
        // flareContainer is inherited; clearing its tag frees the tag after mapping.
        this.flareContainer.setTag(null);
        setRootTag(root);
        // Requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Asks the base class to schedule executeBindings.
        requestRebind();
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

        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so the pass just clears the flag.
            this.dirtyFlags = 0;
        }
    }
}
