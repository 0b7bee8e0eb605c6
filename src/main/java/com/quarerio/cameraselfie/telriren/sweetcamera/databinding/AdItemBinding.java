/*
 * Wires the ad-item layout to its views. The public constructor collects views into an 11-slot
 * array, and the private one casts each slot into the parent binding's fields and clears tags.
 * invalidateAll then sets the single dirty bit and asks for a rebind. executeBindings uses up that
 * bit once to give the title and description text views a background shape through ViewStyler. No
 * variables or observed fields feed this binding, so styling repeats only after another
 * invalidateAll.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.toast.ViewStyler;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class AdItemBinding extends HomeAdBannerModuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, and slots 1 and 2
     * are not listed, so those views are not found by id; they are the ones whose tags are reset
     * below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.native_ad_card_view, 3);
        sViewsWithIds.put(R.id.rl_ratio_container, 4);
        sViewsWithIds.put(R.id.ivBg, 5);
        sViewsWithIds.put(R.id.iv_ad_icon, 6);
        sViewsWithIds.put(R.id.iv_ad_ads, 7);
        sViewsWithIds.put(R.id.fb_native_ad_view, 8);
        sViewsWithIds.put(R.id.mNativeMediaView, 9);
        sViewsWithIds.put(R.id.bottom_ad_arrow, 10);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public AdItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length, one entry for each slot 0 through 10 read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AdItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's field order, not slot order: slot 4 comes
        // first and slot 1 fourth. A slot cast to the wrong view type fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
                , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (com.elrovio.widget.CircleImageView) bindings[6]
                , (android.view.View) bindings[10]
                , (com.renvozo.hwbusinesskit.core.widget.NativeAdView) bindings[8]
                , (com.elrovio.widget.MTCardView) bindings[3]
                , (android.widget.TextView) bindings[9]
        );
        this.adDescription.setTag(null);
        this.adTitle.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first styling pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because 0x1 is the only flag this binding defines.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags inside the lock. An invalidateAll that arrives after
            // this point sets the bit again and is applied on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Both calls pass identical constant arguments, so the description and the title get
            // the same background shape.
            ViewStyler.setBackgroundShape(this.adDescription, 0, 0x80000000, 0.0f, 0, 0.0f, 6.0f, 0.0f, 0.0f, 15.0f);
            ViewStyler.setBackgroundShape(this.adTitle, 0, 0x80000000, 0.0f, 0, 0.0f, 6.0f, 0.0f, 0.0f, 15.0f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
