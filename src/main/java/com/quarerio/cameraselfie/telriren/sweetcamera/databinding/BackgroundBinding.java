/*
 * Binds a layout whose root RelativeLayout holds one view, emptyView, and gives that view a shape
 * background coloured from R.color.color_FFF2F1F1. A single dirty bit, 0x1, gates this styling.
 * Only invalidateAll sets that bit, once from the constructor and again on any later call, so
 * other rebinds do no view work.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class BackgroundBinding extends DoodleEmptyLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is mapped by id; emptyView reaches slot 1 through its binding tag, and the root
     * fills slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;


    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public BackgroundBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Two slots: slot 0 for the root and slot 1 for emptyView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BackgroundBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tag mapBindings used to find emptyView; this must come after super has
        // assigned the field.
        this.emptyView.setTag(null);
        setRootTag(root);
        // Runs last so the root tag and fields are set before the first bind is requested.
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
        // Reports every variable id as accepted while storing nothing, since this binding declares
        // no variables.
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
            mDirtyFlags = 0;
        }

        // True on the first bind and after each invalidateAll, which is the only place 0x1 is set.
        if ((dirtyFlags & 0x1L) != 0) {
            // The colour is resolved from resources through the view each time this runs, rather
            // than cached.
            app.toast.ViewStyler.setShapeBackground(this.emptyView, 0
                    , getColorFromResource(this.emptyView, R.color.color_FFF2F1F1)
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
