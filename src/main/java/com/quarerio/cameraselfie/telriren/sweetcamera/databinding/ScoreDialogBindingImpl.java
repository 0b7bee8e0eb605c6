package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.BR;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Binding for feature_dialog_scrore, which has no expressions: it finds the views by id (slot 0 is the root)
 * and passes them to the base class.
 */
public class ScoreDialogBindingImpl extends ScoreDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.bottom_layout, 2);
        sViewsWithIds.put(R.id.ratio_layout, 3);
        sViewsWithIds.put(R.id.icon_left, 4);
        sViewsWithIds.put(R.id.icon_right, 5);
        sViewsWithIds.put(R.id.avatar_first, 6);
        sViewsWithIds.put(R.id.avatar_second, 7);
        sViewsWithIds.put(R.id.badge_image, 8);
        sViewsWithIds.put(R.id.frame_container, 9);
        sViewsWithIds.put(R.id.score_layout_left, 10);
        sViewsWithIds.put(R.id.score_layout_right, 11);
        sViewsWithIds.put(R.id.seek_bar_first, 12);
        sViewsWithIds.put(R.id.seek_bar_second, 13);
        sViewsWithIds.put(R.id.footer_layout, 14);
        sViewsWithIds.put(R.id.press_title, 15);
        sViewsWithIds.put(R.id.text_first, 16);
        sViewsWithIds.put(R.id.text_second, 17);
        sViewsWithIds.put(R.id.text_third, 18);
        sViewsWithIds.put(R.id.text_fourth, 19);
        sViewsWithIds.put(R.id.press_text_second, 20);
        sViewsWithIds.put(R.id.press_text_third, 21);
        sViewsWithIds.put(R.id.press_text_fourth, 22);
        sViewsWithIds.put(R.id.press_text_fifth, 23);
        sViewsWithIds.put(R.id.text_fifth, 24);
        sViewsWithIds.put(R.id.text_sixth, 25);
        sViewsWithIds.put(R.id.text_seventh, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ScoreDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ScoreDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[3]
            , (com.elrovio.widget.IconFrontView) bindings[4]
            , (com.elrovio.widget.IconFrontView) bindings[5]
            , (com.elrovio.widget.CircleImageView) bindings[6]
            , (com.elrovio.widget.CircleImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.elrovio.widget.dialog.NumberSeekBar) bindings[12]
            , (com.elrovio.widget.dialog.NumberSeekBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.elrovio.widget.PressAutoFitTextView) bindings[15]
            , (com.elrovio.widget.AutoFitTextView) bindings[16]
            , (com.elrovio.widget.AutoFitTextView) bindings[17]
            , (com.elrovio.widget.AutoFitTextView) bindings[18]
            , (com.elrovio.widget.AutoFitTextView) bindings[19]
            , (com.elrovio.widget.PressAutoFitTextView) bindings[20]
            , (com.elrovio.widget.PressAutoFitTextView) bindings[21]
            , (com.elrovio.widget.PressAutoFitTextView) bindings[22]
            , (com.elrovio.widget.PressAutoFitTextView) bindings[23]
            , (com.elrovio.widget.AutoFitTextView) bindings[24]
            , (com.elrovio.widget.AutoFitTextView) bindings[25]
            , (com.elrovio.widget.AutoFitTextView) bindings[26]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
