/*
 * Concrete binding for an item layout with a RelativeLayout root and eleven more views, none of
 * which carries a bound expression. The public constructor has mapBindings fill a twelve-slot
 * array by the id-to-slot table. The private constructor passes slots one to eleven to
 * LayoutMiniLinearBinding and keeps slot zero as the root. invalidateAll marks a rebind as pending
 * and hasPendingBindings reports that mark. executeBindings only clears it, because there is
 * nothing to write to the views.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MaterialItemBindingImpl extends LayoutMiniLinearBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot, leaving slot 0 for the root; for example, download_iv gets slot
     * 11 and is the first view handed to the parent, as a PressImageView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_icon, 1);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_new_feature, 2);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ll_content, 3);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_title, 4);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_ai_icon, 5);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_new_icon, 6);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_plus_icon, 7);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_content, 8);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.enter_arrow, 9);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.progress_bar, 10);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.download_iv, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public MaterialItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover the root plus the eleven ids above; a new id in the table needs this
        // count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MaterialItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in its parameter order: 11, 9, 5, 1, 2, 6, 7, 3, 10, 8, then 4.
        super(bindingComponent, root, 0
            , (com.elrovio.widget.PressImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.elrovio.widget.CircleDownloadProgressView) bindings[10]
            , (com.elrovio.widget.AutoFitTextView) bindings[8]
            , (com.elrovio.widget.AutoFitTextView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root, so the
        // binding can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer ran right after super(), setting every bit of mDirtyFlags; this
        // call replaces that with 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only dirty bit this class uses, so hasPendingBindings is true exactly
                // until executeBindings runs.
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
        // No variables exist in this layout, so any id returns true without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change is never reported and no rebind is
        // triggered this way.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent when
        // calls come from more than one thread.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
