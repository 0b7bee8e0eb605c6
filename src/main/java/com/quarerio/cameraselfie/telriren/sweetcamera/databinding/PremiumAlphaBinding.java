/*
 * Connects the views of a filter panel layout, which holds an alpha seek bar and premium title
 * texts, to its parent binding class; no data is bound. Nine slots are filled, the root frame by
 * its binding tag and eight views by id. The only state is a dirty flag, set on construction and
 * cleared by executeBindings.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.IconFrontView;
import com.elrovio.widget.XSeekBar;

public class PremiumAlphaBinding extends FragmentFilterSuspendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vFlAlphaSeekBarContainer, 1);
        // Slots 2 to 5 are keyed by plain integer ids instead of R.id names, and mapBindings looks
        // them up in the same way as the others.
        sViewsWithIds.put(2131296726, 2);
        sViewsWithIds.put(2131298335, 3);
        sViewsWithIds.put(2131298306, 4);
        sViewsWithIds.put(2131298303, 5);
        sViewsWithIds.put(R.id.vIfvEnter, 6);
        sViewsWithIds.put(R.id.vTvPremiumTitle, 7);
        sViewsWithIds.put(R.id.vTvPremiumSubtitle, 8);
    }

    private long mDirtyFlags = -1L;

    public PremiumAlphaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8, and slot 0 holds the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PremiumAlphaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order; for example, slot 0 (the root
        // frame) is the fourth argument.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[1]
                , (IconFrontView) bindings[6]
                , (FrameLayout) bindings[0]
                , (RelativeLayout) bindings[5]
                , (XSeekBar) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[3]);
        // frameD is the parent's field, set from slot 0 by the call above, so it can only be
        // used after super returns.
        this.frameD.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a pass, so hasPendingBindings returns true until
        // that pass runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on data, so resetting the flags is the whole pass.
            mDirtyFlags = 0;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable is declared, so nothing is stored for any id.
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit suffices because nothing here is bound to a variable.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
