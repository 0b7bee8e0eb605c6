/*
 * Wires the share dialog layout into DialogArShareBinding's fields: two RatioRelativeLayouts, a
 * background and a cancel image, a tips text and the share list. mapBindings fills a 6-slot array
 * once, the private constructor casts the slots and passes them up, and a dirty flag set by
 * invalidateAll and cleared by executeBindings is the only state.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public class ShareDialogBinding extends DialogArShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five ids map to slots 1 to 5. Slot 0 is filled from the root's tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_root, 1);
        sViewsWithIds.put(R.id.iv_cancel, 2);
        sViewsWithIds.put(R.id.iv_bg_share, 3);
        sViewsWithIds.put(R.id.tv_tips_share, 4);
        sViewsWithIds.put(R.id.rv_share, 5);
    }

    public ShareDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the five table slots plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShareDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, giving the slot sequence 3, 2, 0, 1, 5,
        // 4. Both slot 0 and slot 1 are RatioRelativeLayouts.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (RatioRelativeLayout) bindings[0]
            , (RatioRelativeLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (AutoFitTextView) bindings[4]
        );
        // The tag is cleared before setRootTag, so the binding tag survives if viewImgTitle is the
        // root view.
        this.viewImgTitle.setTag(null);
        setRootTag(root);
        // This is called last, so the first rebind request follows field assignment and root
        // tagging.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero flag reads as pending. This replaces the all-ones value the field
                // starts with.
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
        // The binding observes nothing, so it never reports a field change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to run, only the flag is cleared, ending the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
