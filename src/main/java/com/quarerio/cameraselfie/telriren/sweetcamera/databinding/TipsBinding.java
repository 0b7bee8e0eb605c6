/*
 * Binds an item layout to ItemStudioSubFunctionBinding and, on each full rebind, gives three of
 * its views shaped backgrounds through ViewStyler with fixed values. The views come from
 * mapBindings in nine slots. Slot 0 is kept privately as a RatioRelativeLayout, slots 4 to 8 come
 * from the id table, and slots 1 to 3 come without ids. executeBindings snapshots and clears
 * dirtyFlags under a lock, then styles only when bit 0 is set, which invalidateAll guarantees.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.toast.ViewStyler;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.IconFrontView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public class TipsBinding extends ItemStudioSubFunctionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are left out of this table; the array size of 9 passed below still reserves
        // them.
        sViewsWithIds.put(R.id.common_ic, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.sub_content, 6);
        sViewsWithIds.put(R.id.iv_vip, 7);
        sViewsWithIds.put(R.id.ll_tips, 8);
    }

    @NonNull
    private final RatioRelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public TipsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts throw at construction if a layout widget changes type; for example, slot 6
        // (R.id.sub_content) must be an AutoFitTextView.
        super(bindingComponent, root, 0, (IconFrontView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[8]
                , (AutoFitTextView) bindings[6]
                , (TextView) bindings[3]
                , (View) bindings[2]
                , (View) bindings[1]
        );
        // Assigned after super() returns; the other views are superclass fields.
        this.rootLayout = (RatioRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags mapBindings read on subDescription, subTopDivider and subBottomDivider
        // before the styling pass touches them.
        this.subDescription.setTag(null);
        this.subTopDivider.setTag(null);
        this.subBottomDivider.setTag(null);
        setRootTag(root);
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
        // Takes a snapshot and then clears the flags, so an invalidateAll during styling is kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // True on the first pass, since -1 has every bit set.
        if ((dirtyFlags&0x1L)!=0){

            // The three calls differ only in their second, third and sixth arguments; the values
            // go to ViewStyler as they stand.
            ViewStyler.setShapeBackground(this.subDescription, 0, 0xFF0088E7,
                0, 0, 16, 0, 0, 0, 0);
            ViewStyler.setShapeBackground(this.subTopDivider, 1, 0xFF0088E7,
                0, 0, 0, 0, 0, 0, 0);
            ViewStyler.setShapeBackground(this.subBottomDivider, 1, 0xFF666666,
                0, 0, 0, 0, 0, 0, 0);
        }
    }
}
