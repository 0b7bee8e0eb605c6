/*
 * Binds a two-view layout to FilterPageItemBinding: slot 0 as a NestedScrollHorizontalLayout and
 * slot 1, R.id.rv, as a FilterPageRecyclerView. It has no variables or expressions. dirtyFlags
 * therefore only records whether invalidateAll has run since the last executeBindings, which
 * clears it.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.FilterPageRecyclerView;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.NestedScrollHorizontalLayout;

public class FilterPageBinding extends FilterPageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 1);
    }

    private long dirtyFlags = -1;

    public FilterPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers slot 0 and the one id mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FilterPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the layout's root is not a NestedScrollHorizontalLayout, this cast throws during
        // construction.
        super(bindingComponent, root, 0, (NestedScrollHorizontalLayout) bindings[0]
                , (FilterPageRecyclerView) bindings[1]
        );
        // filterScrollLayout is a superclass field; clearing its tag frees the tag after
        // mapBindings has read it.
        this.filterScrollLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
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
        // Only resets the pending flag; no view is changed.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
