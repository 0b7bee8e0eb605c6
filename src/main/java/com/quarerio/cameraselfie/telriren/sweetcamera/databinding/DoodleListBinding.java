/*
 * Binds the doodle pager layout, which includes collect_prompt_layout and doodle_empty_layout
 * beside a RecyclerView. mapBindings builds the two child bindings from sIncludes, and the
 * constructor passes them to the base class. This binding forwards invalidation, pending checks,
 * the lifecycle owner and executeBindings to both children. Changes reported on local fields 0 and
 * 1 set dirty bits 0x1 and 0x2, and invalidateAll sets 0x4. executeBindings clears all three bits
 * and then runs each child's bind, so each child's own dirty bits decide what it redraws.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class DoodleListBinding extends FragmentDoodlePagerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized to the four slots. setIncludes(0, ...) places both includes directly under slot 0,
        // names the layouts, and assigns them slots 1 and 2 with their layout resources.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
                , new String[]{"collect_prompt_layout", "doodle_empty_layout"}
                , new int[]{1, 2}
                , new int[]{R.layout.collect_prompt_layout, R.layout.doodle_empty_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView has no expression and is found by id in slot 3.
        sViewsWithIds.put(R.id.rv, 3);
    }


    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public DoodleListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The four slots are the root, the two included bindings and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DoodleListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the ids 0 and 1 handled in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DoodleEmptyLayoutBinding) bindings[2]
                , (com.quarerio.cameraselfie.telriren.sweetcamera.databinding.CollectPromptBinding) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x4, a bit neither child-change handler sets. Only hasPendingBindings reads it.
            mDirtyFlags = 0x4L;
        }
        // Invalidates both children as well, so the next pass makes them redraw fully.
        collectPrompt.invalidateAll();
        doodleEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child keeps this binding pending even when its own bits are 0.
        if (collectPrompt.hasPendingBindings()) {
            return true;
        }
        if (doodleEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to both children so they use the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        collectPrompt.setLifecycleOwner(lifecycleOwner);
        doodleEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is passed to the DoodleEmptyLayoutBinding handler and 1 to the
        // CollectPromptBinding handler; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onDoodleChanged((com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DoodleEmptyLayoutBinding) object, fieldId);
            case 1:
                return onEmptyLayoutChanged((com.quarerio.cameraselfie.telriren.sweetcamera.databinding.CollectPromptBinding) object, fieldId);
        }
        return false;
    }

    private boolean onDoodleChanged(com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DoodleEmptyLayoutBinding Doodle, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of any property
            case 0: {
                synchronized (this) {
                    // Marks 0x1 and returns true, which tells the caller the change needs a
                    // rebind.
                    mDirtyFlags |= 0x1L;
                }

                return true;
            }
        }
        // A change to a specific property id is ignored here.
        return false;
    }

    private boolean onEmptyLayoutChanged(com.quarerio.cameraselfie.telriren.sweetcamera.databinding.CollectPromptBinding EmptyLayout, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of any property
            case 0: {
                synchronized (this) {
                    // Same pattern as the handler above, but it marks 0x2.
                    mDirtyFlags |= 0x2L;
                }

                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // All three bits are cleared without a snapshot, because this binding's only view work is
        // in its children.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Rebinds collectPrompt first, then doodleEmpty; each child acts only on its own pending
        // bits.
        executeBindingsOn(collectPrompt);
        executeBindingsOn(doodleEmpty);
    }
}
