/*
 * Wires the in-app purchase layout into ArSanrioPurchaseLayoutBinding's fields: title image, info
 * list, pager with a point list, and the subscribe, purchase, rewarded-video, restore and close
 * controls. The public constructor maps the root into an 18-slot array using the 17 ids in the
 * static table. The private constructor casts each slot and passes it up in the superclass's
 * order. With no variables, the only state is the dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.CustomRecyclerView;
import com.elrovio.widget.InfiniteViewPager;
import com.elrovio.widget.PressTextView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;

public class InAppPurchaseBinding extends ArSanrioPurchaseLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 17 ids map to slots 1 to 17. Slot 0, cast later to RatioRelativeLayout, is filled
        // from the root's tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_title_bg, 1);
        sViewsWithIds.put(R.id.fl_cover, 2);
        sViewsWithIds.put(R.id.crv_inapp_info, 3);
        sViewsWithIds.put(R.id.infiniteViewPager, 4);
        sViewsWithIds.put(R.id.rv_point, 5);
        sViewsWithIds.put(R.id.ll_iap, 6);
        sViewsWithIds.put(R.id.rl_subscribe, 7);
        sViewsWithIds.put(R.id.subscribe, 8);
        sViewsWithIds.put(R.id.rl_purchase, 9);
        sViewsWithIds.put(R.id.pb_purchase, 10);
        sViewsWithIds.put(R.id.aftv_purchase, 11);
        sViewsWithIds.put(R.id.rl_rvideo, 12);
        sViewsWithIds.put(R.id.pb_rvideo, 13);
        sViewsWithIds.put(R.id.iv_rvideo_play, 14);
        sViewsWithIds.put(R.id.aftv_rvideo, 15);
        sViewsWithIds.put(R.id.ptv_restore, 16);
        sViewsWithIds.put(R.id.iv_close, 17);
    }

    public InAppPurchaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 18 is the 17 table slots plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private InAppPurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, the first two are the
        // AutoFitTextViews in slots 11 and 15, and slot 0 is passed sixteenth. The two
        // ProgressBars come from slots 10 and 13.
        super(bindingComponent, root, 0
            , (AutoFitTextView) bindings[11]
            , (AutoFitTextView) bindings[15]
            , (CustomRecyclerView) bindings[3]
            , (RatioRelativeLayout) bindings[2]
            , (InfiniteViewPager) bindings[4]
            , (ImageView) bindings[17]
            , (ImageView) bindings[14]
            , (ImageView) bindings[1]
            , (RatioRelativeLayout) bindings[6]
            , (ProgressBar) bindings[10]
            , (ProgressBar) bindings[13]
            , (PressTextView) bindings[16]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[7]
            , (RatioRelativeLayout) bindings[0]
            , (RecyclerView) bindings[5]
            , (AutoFitTextView) bindings[8]
        );
        // This runs after super() has assigned priceView. Clearing its tag before setRootTag
        // keeps the binding tag on the root if they are the same view.
        this.priceView.setTag(null);
        setRootTag(root);
        // This is the last step, so the rebind it requests sees fully assigned fields and a tagged
        // root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is guarded by this lock. Any nonzero value makes hasPendingBindings
                // return true.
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
        // The local field count of 0 means no observable is registered, so no change ever reaches
        // here that could dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions, so the flag reset is the whole of the work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
