/*
 * Binds an item layout to HomeFilterMaterialItemBinding. On each full rebind, it sizes several
 * views from CardLayoutSizes and gives two of them shaped backgrounds through ViewStyler.
 * executeBindings snapshots and clears dirtyFlags under a lock and computes three sizes when bit 0
 * is set. It then applies them to materialBadge, the private FrameLayout, materialDivider and
 * materialSelectedMark. The sizes are read at bind time, so a later change in CardLayoutSizes
 * shows only after invalidateAll triggers another pass.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.toast.ViewStyler;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.comic.widget.StrokeTextView;
import com.elrovio.widget.AutoFitTextView;
import com.renvozo.library.device.DeviceUtils;
import com.telriren.rolling.CardLayoutSizes;

public class TryNowBinding extends HomeFilterMaterialItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are not in this table; the size 9 passed to mapBindings still reserves
        // them.
        sViewsWithIds.put(R.id.selected_badge_layout, 4);
        sViewsWithIds.put(R.id.selected_badge, 5);
        sViewsWithIds.put(R.id.tvTryNow, 6);
        sViewsWithIds.put(R.id.material_desc, 7);
        sViewsWithIds.put(R.id.iv_download_status, 8);
    }

    @NonNull
    private final FrameLayout rootFrame;

    private long dirtyFlags = -1;

    public TryNowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TryNowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts throw at construction if a layout widget changes type; for example, slot 5
        // (R.id.selected_badge) must be a LinearLayout and slot 7 (R.id.material_desc) a
        // StrokeTextView.
        super(bindingComponent, root, 0, (ImageView) bindings[8]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[5]
                , (StrokeTextView) bindings[7]
                , (AutoFitTextView) bindings[6]
                , (View) bindings[1]
                , (View) bindings[3]
                , (View) bindings[4]
        );
        this.materialBadge.setTag(null);
        // Kept privately and assigned after super() returns.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.materialDivider.setTag(null);
        this.materialSelectedMark.setTag(null);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These zero defaults never reach a view, because the block that uses them tests the same
        // bit as the block that computes them.
        int filterTextSize = 0;
        float textViewWidth = 0;
        int filterImageWidth = 0;

        if ((dirtyFlags & 0x1L) != 0) {

            filterTextSize = CardLayoutSizes.getScaledWidth();
            textViewWidth = CardLayoutSizes.getCardWidth();
            // For example, if getScaledWidth returns 100 and dipToPx(20.0F) returns 40,
            // filterImageWidth is 140, which becomes the height of rootFrame and materialDivider.
            filterImageWidth = DeviceUtils.dipToPx(20.0F) + filterTextSize;
        }
        if ((dirtyFlags&0x1L)!=0){

            // Every width set here is the card width. materialBadge and materialSelectedMark get
            // filterTextSize as height, while rootFrame and materialDivider get filterImageWidth,
            // which is larger by the dipToPx(20.0F) amount.
            ViewStyler.setLayoutWidth(this.materialBadge, textViewWidth);
            ViewStyler.setLayoutHeight(this.materialBadge, filterTextSize);
            ViewStyler.setLayoutWidth(this.rootFrame, textViewWidth);
            ViewStyler.setLayoutHeight(this.rootFrame, filterImageWidth);
            ViewStyler.setLayoutWidth(this.materialDivider, textViewWidth);
            ViewStyler.setLayoutHeight(this.materialDivider, filterImageWidth);
            // The two background calls differ only in their third argument; the values go to
            // ViewStyler as they stand.
            ViewStyler.setShapeBackground(this.materialDivider, 0, 0xFF0088E7, 0, 0, 6, 0, 0, 0, 0);
            ViewStyler.setLayoutHeight(this.materialSelectedMark, filterTextSize);
            ViewStyler.setShapeBackground(this.materialSelectedMark, 0, 0x19000000, 0, 0, 6, 0, 0, 0, 0);
        }
    }
}
