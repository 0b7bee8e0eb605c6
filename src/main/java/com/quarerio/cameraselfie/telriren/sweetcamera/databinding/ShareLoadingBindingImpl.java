/*
 * Binds the share and loading layout, mapping ten views by id into an eleven-slot array whose slot
 * 0 is the root ConstraintLayout. The private constructor hands slots 1 to 10 to the
 * ShareLoadingBinding base in that constructor's parameter order. A dirty-flag word is set by
 * invalidateAll during construction and cleared by executeBindings, which updates no views.
 * setVariable and onFieldChange hold no state.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;

public class ShareLoadingBindingImpl extends ShareLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers are the indices the private constructor reads. For example, R.id.copy_link
        // is slot 9, and R.id.process_prompt is slot 10, which is cast to AutoFitTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_container, 1);
        sViewsWithIds.put(R.id.loadingPrompt, 2);
        sViewsWithIds.put(R.id.progress_percent, 3);
        sViewsWithIds.put(R.id.progressBar_container, 4);
        sViewsWithIds.put(R.id.process_progress, 5);
        sViewsWithIds.put(R.id.share_container, 6);
        sViewsWithIds.put(R.id.share_this, 7);
        sViewsWithIds.put(R.id.share_more, 8);
        sViewsWithIds.put(R.id.copy_link, 9);
        sViewsWithIds.put(R.id.process_prompt, 10);
    }

    // views
    @NonNull
    private final ConstraintLayout mRoot;

    public ShareLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 11 as the array size: ten id slots plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ShareLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by the base constructor rather than by slot. bindings[9], the copy
        // link view, comes first, then the loading container from slot 1. bindings[3] and
        // bindings[6] appear in between.
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[2]
                , (ProgressBar) bindings[5]
                , (AutoFitTextView) bindings[10]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // This must come after the root tag is set, because it marks the binding dirty and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues a rebind whose executeBindings clears bit 0, so hasPendingBindings becomes false
        // again.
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
        // Accepts any id and returns true, keeping nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
