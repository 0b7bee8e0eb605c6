/*
 * Binds the premium prompt layout. The constructor fills a nine-slot array with the root
 * RelativeLayout and eight id-mapped views and hands them to the parent as typed fields. It
 * declares no variables, so invalidateAll only sets flag bit 0. hasPendingBindings reports that
 * bit until the scheduled pass runs, and executeBindings then clears it without touching any view.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class PremiumLayoutBindingImpl extends PremiumLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 follow the listed ids, and slot 0 is the root found by its layout tag, so
        // the array size of 9 covers the highest slot, 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lg_premium_tips_bg, 1);
        sViewsWithIds.put(R.id.ifv_Enter, 2);
        sViewsWithIds.put(R.id.ll_no_discount_title_container, 3);
        sViewsWithIds.put(R.id.tv_no_discount_title, 4);
        sViewsWithIds.put(R.id.tv_no_discount_subtitle, 5);
        sViewsWithIds.put(R.id.ll_discount_title_container, 6);
        sViewsWithIds.put(R.id.tv_discount_title, 7);
        sViewsWithIds.put(R.id.tv_discount_subtitle, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PremiumLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PremiumLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order follows the parent constructor, not the slot numbers. Slot 2, the
        // IconFrontView, comes first, then slot 1, and the four AutoFitTextViews are passed from
        // slots 8, 7, 5 and 4 in that order.
        super(bindingComponent, root, 0
            , (com.elrovio.widget.IconFrontView) bindings[2]
            , (com.elrovio.widget.LinearGradient) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.elrovio.widget.AutoFitTextView) bindings[8]
            , (com.elrovio.widget.AutoFitTextView) bindings[7]
            , (com.elrovio.widget.AutoFitTextView) bindings[5]
            , (com.elrovio.widget.AutoFitTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This also runs from the constructor, where it replaces the all-ones initial flags with
        // bit 0 before requestRebind schedules the first pass.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
