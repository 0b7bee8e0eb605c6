/*
 * Binds the selfie-confirm layout to the fields of LayoutSelfieConfirmBinding, with no bound
 * variables. The static table gives each view id a slot from 1 to 41. mapBindings fills a 42-slot
 * array from the inflated view tree and puts the root in slot 0. The private constructor casts
 * each slot into the order the superclass constructor expects. After construction, invalidateAll
 * schedules a rebind, and executeBindings only clears the dirty flags and forwards pending
 * bindings to the view stub's binding once the stub at slot 4 has inflated.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public class GaldaRixSaveBinding extends LayoutSelfieConfirmBinding {

    /**
     * Null because the layout declares no included layouts, so mapBindings has no nested layout
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns, and these numbers must
     * match the indices read in the private constructor. For example, save_btn is put at 10 and
     * later cast from bindings[10] to an ImageView. Slot 0 isn't listed because it receives the
     * root layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.vs_filter_explain, 1);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.fl_background, 2);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.source_image_view, 3);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.vs_water_tips, 4);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ai_tips, 5);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_ai_beauty_debug, 6);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.bottomOpt_container, 7);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.cl_bottom_bar, 8);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.saveLoadingView, 9);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.save_btn, 10);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.back_container, 11);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.back_btn, 12);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.back_text, 13);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.sp_left_2, 14);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.edit_container, 15);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.edit_btn, 16);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.edit_text, 17);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.share_container, 18);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.share_btn, 19);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.share_text, 20);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_montage_tip_container, 21);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_montage_tip, 22);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.start_ai_beauty, 23);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ai_beauty_text, 24);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.imageView2, 25);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ll_ai_beauty_tips, 26);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_ai_beauty_tips, 27);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ai_adjustment_container, 28);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.v_ai_logo, 29);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_beauty_title, 30);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_progress, 31);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ai_beauty_seek_bar, 32);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_natural, 33);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_smooth, 34);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tv_perclein, 35);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ll_ai_bottom_menu, 36);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ibtn_beauty_cancel, 37);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ibtn_beauty_apply, 38);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.share_mask, 39);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.fragment_save_share, 40);
        sViewsWithIds.put(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.clickBarrier, 41);
    }

    /**
     * mapBindings scans root for the ids in sViewsWithIds and returns an array of 42 entries, one
     * for each slot from 0 to 41, which the private constructor then unpacks. The count must be at
     * least one more than the highest slot in the table.
     */
    public GaldaRixSaveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its widget type and passed in the superclass constructor's parameter
     * order. The third argument, 0, is the number of observable fields, which agrees with
     * onFieldChange having nothing to track. Slot 4 holds a ViewStub and is wrapped in a
     * ViewStubProxy so its layout can inflate later.
     */
    private GaldaRixSaveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.SeekBar) bindings[32]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (com.elrovio.widget.IconFrontView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (com.elrovio.widget.PressStrokeTextView) bindings[13]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[41]
            , (com.elrovio.widget.IconFrontView) bindings[16]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[15]
            , (com.elrovio.widget.PressStrokeTextView) bindings[17]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[40]
            , (com.elrovio.widget.AutoFitTextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (com.elrovio.widget.SaveLoadingView) bindings[9]
            , (com.elrovio.widget.IconFrontView) bindings[19]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[18]
            , (android.view.View) bindings[39]
            , (com.elrovio.widget.PressStrokeTextView) bindings[20]
            , (com.elrovio.camera.beauty.WaterMarkImageView) bindings[3]
            , (android.widget.Space) bindings[14]
            , (com.elrovio.widget.PressRelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (com.elrovio.widget.AutoFitTextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[1]
            , new ViewStubProxy((android.view.ViewStub) bindings[4])
            );
        // Clears the tag on the root layout in slot 0 now that mapBindings has read it.
        this.relativeHolder.setTag(null);
        // Links the stub proxy to this binding so that the binding created when the stub inflates
        // belongs to this one.
        this.stubProxy.setContainingBinding(this);
        // Tags the root view with this binding so the binding can be found from the view later.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind; without this call,
        // executeBindings would not run for a fresh binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only the lowest bit is used because there are no variables to track; any nonzero value
        // means a rebind is pending.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, and it schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and every id, known or not, is
        // reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the work, so an invalidate that arrives during this pass
        // schedules another pass instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub at slot 4 inflates; after that, its pending
        // bindings run as part of this pass.
        if (this.stubProxy.getBinding() != null) {
            executeBindingsOn(stubProxy.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
