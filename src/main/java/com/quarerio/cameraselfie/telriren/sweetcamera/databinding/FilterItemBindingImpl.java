/*
 * Concrete binding for an item layout with a FrameLayout root and six more views, none of which
 * has an expression bound to it. The public constructor lets mapBindings collect views into a
 * seven-slot array indexed by the sViewsWithIds table. The private constructor hands slots one to
 * six to the parent and keeps slot zero as the root. The dirty-flag methods only record whether a
 * rebind is pending, and executeBindings clears the flag without setting anything on any view.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FilterItemBindingImpl extends ItemStudioMakeupChildBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 kept for the root; for
     * example, tv_title lands in slot 4 and is handed to the parent as an AutoFitTextView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.rl_root, 1);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_icon, 2);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.fl_select_mask, 3);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_title, 4);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_download, 5);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_loading, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FilterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 must equal the number of slots: the root plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FilterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in its own parameter order, not slot order: 3, 5, 2, 6, 1, then
        // 4.
        super(bindingComponent, root, 0
            , (com.elrovio.widget.round.RoundIconfontTextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.elrovio.widget.CircleImageView) bindings[2]
            , (com.elrovio.widget.ForeverRotateView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.elrovio.widget.AutoFitTextView) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout put on the root, then setRootTag records this binding on the
        // root view so it can later be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Java runs the field initializer of mDirtyFlags right after super() returns, so its
        // all-bits value lasts only until this call sets it to 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the single pending-rebind bit; requestRebind then schedules
                // executeBindings, which resets it to 0.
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
        // The layout declares no variables, so every id is answered true and nothing is stored.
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
