/*
 * Binds the save-and-share screen layout. Its root and 32 id-marked views are collected into 33
 * slots and all handed to the base class. A Boolean confirmed variable can be set through
 * setVariable or setConfirmed, but it is only stored: no dirty bit is set and no rebind is
 * requested for it. invalidateAll sets bit 0x2 and requests a pass, and executeBindings then
 * clears mDirtyFlags without touching any view, so hasPendingBindings is true only between an
 * invalidation and the next pass.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class SaveShareBinding extends FragmentNewMovieConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each put gives a view id its slot, for example save_btn at 7 and premiumView at 32; the base
     * constructor's casts depend on these numbers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fl_container, 1);
        sViewsWithIds.put(R.id.v_mask, 2);
        sViewsWithIds.put(R.id.source_image_view, 3);
        sViewsWithIds.put(R.id.bottomOpt_container, 4);
        sViewsWithIds.put(R.id.cl_bottom_bar, 5);
        sViewsWithIds.put(R.id.saveLoadingView, 6);
        sViewsWithIds.put(R.id.save_btn, 7);
        sViewsWithIds.put(R.id.back_container, 8);
        sViewsWithIds.put(R.id.back_btn, 9);
        sViewsWithIds.put(R.id.back_text, 10);
        sViewsWithIds.put(R.id.flare_container, 11);
        sViewsWithIds.put(R.id.flare_btn, 12);
        sViewsWithIds.put(R.id.flare_text, 13);
        sViewsWithIds.put(R.id.edit_container, 14);
        sViewsWithIds.put(R.id.edit_btn, 15);
        sViewsWithIds.put(R.id.edit_text, 16);
        sViewsWithIds.put(R.id.share_container, 17);
        sViewsWithIds.put(R.id.share_btn, 18);
        sViewsWithIds.put(R.id.share_text, 19);
        sViewsWithIds.put(R.id.rl_blur_container, 20);
        sViewsWithIds.put(R.id.xsb, 21);
        sViewsWithIds.put(R.id.tv_tips, 22);
        sViewsWithIds.put(R.id.cl_blur_mode, 23);
        sViewsWithIds.put(R.id.rv_flare, 24);
        sViewsWithIds.put(R.id.v_line, 25);
        sViewsWithIds.put(R.id.rl_floating, 26);
        sViewsWithIds.put(R.id.tv_floating, 27);
        sViewsWithIds.put(R.id.iv_subscribe, 28);
        sViewsWithIds.put(R.id.share_mask, 29);
        sViewsWithIds.put(R.id.fragment_save_share, 30);
        sViewsWithIds.put(R.id.clickBarrier, 31);
        sViewsWithIds.put(R.id.premiumView, 32);
    }

    public SaveShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 covers slot 0 for the root plus slots 1 to 32 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private SaveShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Each of the 33 slots is passed exactly once, in the base
        // constructor's parameter order, with the root from bindings[0] among them.
        super(bindingComponent, root, 0
            , (com.elrovio.widget.IconFrontView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.elrovio.widget.PressStrokeTextView) bindings[10]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[31]
            , (com.elrovio.widget.IconFrontView) bindings[15]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[14]
            , (com.elrovio.widget.PressStrokeTextView) bindings[16]
            , (android.widget.FrameLayout) bindings[1]
            , (com.elrovio.widget.IconFrontView) bindings[12]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[11]
            , (com.elrovio.widget.PressStrokeTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.ImageView) bindings[28]
            , (com.elrovio.widget.ProView) bindings[32]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.ImageView) bindings[7]
            , (com.elrovio.widget.SaveLoadingView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.elrovio.widget.IconFrontView) bindings[18]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[17]
            , (android.view.View) bindings[29]
            , (com.elrovio.widget.PressStrokeTextView) bindings[19]
            , (com.elrovio.camera.beauty.WaterMarkImageView) bindings[3]
            , (com.elrovio.comic.widget.StrokeTextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[2]
            , (com.elrovio.widget.XSeekBar) bindings[21]
            );
        // rootLayout is set by the base constructor from bindings[0]; its mapping tag is cleared
        // here, and setRootTag then links this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the all-ones starting value with 0x2, the only flag this class maps.
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 4 is the id of the confirmed variable
        if (4 == variableId) {
            // Id 4 takes a Boolean or null; any other type fails this cast with a
            // ClassCastException.
            setConfirmed((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfirmed(@Nullable Boolean Confirmed) {
        // Stores the value only, with no dirty bit, no notifyPropertyChanged and no requestRebind,
        // so setting it schedules no pass.
        this.mConfirmed = Confirmed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads a variable or constant, so a pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
        flag mapping end*/
}
