/*
 * Wires the views of the album edit layout into the fields declared by FragmentBigPhotoBinding.
 * The public constructor walks the root once with mapBindings and fills a 30-slot array using the
 * id table built in the static block. The private constructor casts each slot to its widget type
 * and hands the slots up in the superclass's parameter order. The layout has no variables or
 * observed fields, so a dirty flag is the only state: invalidateAll sets it and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether a rebind is still due.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.CompatShadowToolBar;
import com.elrovio.widget.CustomRecyclerView;
import com.elrovio.widget.PressImageView;
import com.elrovio.widget.PressTextView;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.filters.widget.EditCropView;
import com.telriren.overlay.BigPhotoViewPager;

public class AlbumEditBinding extends FragmentBigPhotoBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id is paired with its slot in the array that mapBindings fills, running from 1 to
        // 29. Slot 0 is not in this table and is filled by mapBindings from the root's own tag;
        // the constructor casts it to RatioRelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.vp_album, 2);
        sViewsWithIds.put(R.id.rl_top_bar, 3);
        sViewsWithIds.put(R.id.ll_back, 4);
        sViewsWithIds.put(R.id.iv_cancel, 5);
        sViewsWithIds.put(R.id.rl_function, 6);
        sViewsWithIds.put(R.id.sp_anchor, 7);
        sViewsWithIds.put(R.id.tv_all_photo, 8);
        sViewsWithIds.put(R.id.iv_preview, 9);
        sViewsWithIds.put(R.id.tv_compare_title, 10);
        sViewsWithIds.put(R.id.rv_album, 11);
        sViewsWithIds.put(R.id.rl_bottom_bar, 12);
        sViewsWithIds.put(R.id.ll_share, 13);
        sViewsWithIds.put(R.id.ll_edit, 14);
        sViewsWithIds.put(R.id.edit_ic, 15);
        sViewsWithIds.put(R.id.edit_start3_ic, 16);
        sViewsWithIds.put(R.id.edit_start1_ic, 17);
        sViewsWithIds.put(R.id.edit_start2_ic, 18);
        sViewsWithIds.put(R.id.ll_effect_compare, 19);
        sViewsWithIds.put(R.id.ll_effect_batch, 20);
        sViewsWithIds.put(R.id.ll_delete, 21);
        sViewsWithIds.put(R.id.tv_create_montage, 22);
        sViewsWithIds.put(R.id.ll_ai_beauty, 23);
        sViewsWithIds.put(R.id.tv_paid_filter, 24);
        sViewsWithIds.put(R.id.crop_ui_container, 25);
        sViewsWithIds.put(R.id.crop_done, 26);
        sViewsWithIds.put(R.id.crop_view, 27);
        sViewsWithIds.put(R.id.crop_image_select, 28);
        sViewsWithIds.put(R.id.share_public, 29);
    }

    public AlbumEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 30 is slot 0 plus the 29 ids in the table, so any slot added to the table must
        // stay below this size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private AlbumEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, the first view passed is slot 26 (crop_done) and slot 0 is passed
        // twenty-second. A cast that does not match the inflated widget throws ClassCastException
        // here, at inflate time. The 0 is the local field count, meaning no observable fields are
        // registered.
        super(bindingComponent, root, 0
            , (TextView) bindings[26]
            , (TextView) bindings[28]
            , (ConstraintLayout) bindings[25]
            , (EditCropView) bindings[27]
            , (ImageView) bindings[15]
            , (ImageView) bindings[17]
            , (ImageView) bindings[18]
            , (ImageView) bindings[16]
            , (FrameLayout) bindings[29]
            , (ImageView) bindings[1]
            , (ImageButton) bindings[5]
            , (PressImageView) bindings[9]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[12]
            , (RelativeLayout) bindings[6]
            , (RatioRelativeLayout) bindings[0]
            , (CompatShadowToolBar) bindings[3]
            , (CustomRecyclerView) bindings[11]
            , (Space) bindings[7]
            , (AutoFitTextView) bindings[8]
            , (AutoFitTextView) bindings[10]
            , (TextView) bindings[22]
            , (PressTextView) bindings[24]
            , (BigPhotoViewPager) bindings[2]
        );
        // customActionBar's tag is cleared before setRootTag, so the root keeps the binding tag if
        // they are the same view.
        this.customActionBar.setTag(null);
        setRootTag(root);
        // This runs last, so the first rebind is requested only after every field and the root tag
        // are set. It also overwrites the all-ones initial flag value with 0x1L.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. The lock keeps this write from interleaving
                // with the clear in executeBindings when the two run on different threads.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings through ViewDataBinding instead of running it
        // here.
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
        // Always false: with zero local fields registered, no observable can report a change that
        // would dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no binding expressions, this method only clears the flag. After it runs,
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
