package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Binding for the small home banner. It has no variables or observable fields, so its only work is
 * a single background styling pass on bannerTop.
 */
public class HomeSmallBannerBindingImpl extends HomeSmallBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps a view id to its slot in the bindings array. Slots 0 and 1 (root and
        // bannerTop) have no entry and are found by tag. mapBindings' size of 9 must stay
        // above the highest slot, 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentBg, 2);
        sViewsWithIds.put(R.id.ivBg, 3);
        sViewsWithIds.put(R.id.ivIconBg, 4);
        sViewsWithIds.put(R.id.ivIcon, 5);
        sViewsWithIds.put(R.id.tvAppName, 6);
        sViewsWithIds.put(R.id.tvInstall, 7);
        sViewsWithIds.put(R.id.adLogoView, 8);
    }

    public HomeSmallBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HomeSmallBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are handed over by slot, so this order must match the superclass constructor's
        // parameters.
        super(bindingComponent, root, 0
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.elrovio.widget.CircleImageView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[8]
            , (com.renvozo.hwbusinesskit.core.widget.NativeAdView) bindings[6]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[0]
            );
        // These two views were found by their tags; the tags are cleared once mapping is done.
        this.bannerTop.setTag(null);
        this.bannerOverlay.setTag(null);
        this.setRootTag(root);
        // Must stay last, because it schedules executeBindings, which reads bannerTop.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // The flags are copied and cleared under the lock. An invalidateAll that lands during
        // binding sets the bit again and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            if ((dirtyFlags & 0x1L) != 0) {
                app.toast.ViewStyler.applyBackground(this.bannerTop, 0, 0xff0088e7, 0.0f, 0, 6.0f, 0.0f, 0.0f, 0.0f, 0.0f);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
