package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.BR;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Binding for fragment_confirm, which has no expressions: it finds the views by id (slot 0 is the root)
 * and passes them to the base class.
 */
public class FragmentConfirmBindingImpl extends FragmentConfirmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.seek_bar, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.subtitle_text, 4);
        sViewsWithIds.put(R.id.icon_back, 5);
        sViewsWithIds.put(R.id.bottom_panel, 6);
        sViewsWithIds.put(R.id.root_layout8, 7);
        sViewsWithIds.put(R.id.ratio_layout_a, 8);
        sViewsWithIds.put(R.id.container_layout, 9);
        sViewsWithIds.put(R.id.divider_view, 10);
        sViewsWithIds.put(R.id.icon_front, 11);
        sViewsWithIds.put(R.id.ratio_layout_b, 12);
        sViewsWithIds.put(R.id.root_layout9, 13);
        sViewsWithIds.put(R.id.frame_left, 14);
        sViewsWithIds.put(R.id.frame_right, 15);
        sViewsWithIds.put(R.id.root_layout7, 16);
        sViewsWithIds.put(R.id.caption_text, 17);
        sViewsWithIds.put(R.id.icon_arrow, 18);
        sViewsWithIds.put(R.id.back_container, 19);
        sViewsWithIds.put(R.id.left_panel, 20);
        sViewsWithIds.put(R.id.root_view2, 21);
        sViewsWithIds.put(R.id.icon_pro, 22);
        sViewsWithIds.put(R.id.saveLoadingView, 23);
        sViewsWithIds.put(R.id.center_layout, 24);
        sViewsWithIds.put(R.id.icon_front_two, 25);
        sViewsWithIds.put(R.id.ratio_layout_c, 26);
        sViewsWithIds.put(R.id.text_label, 27);
        sViewsWithIds.put(R.id.root_layout10, 28);
        sViewsWithIds.put(R.id.root_layout11, 29);
        sViewsWithIds.put(R.id.drag_view, 30);
        sViewsWithIds.put(R.id.edit_container, 31);
        sViewsWithIds.put(R.id.mTextView2, 32);
        sViewsWithIds.put(R.id.text_label2, 33);
        sViewsWithIds.put(R.id.text_label3, 34);
        sViewsWithIds.put(R.id.hint_text, 35);
        sViewsWithIds.put(R.id.drag_view2, 36);
        sViewsWithIds.put(R.id.message_text, 37);
        sViewsWithIds.put(R.id.tip_text, 38);
        sViewsWithIds.put(R.id.title_view_b, 39);
        sViewsWithIds.put(R.id.detail_text, 40);
        sViewsWithIds.put(R.id.footer_view, 41);
        sViewsWithIds.put(R.id.view_stub, 42);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.SeekBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.elrovio.widget.IconFrontView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.elrovio.widget.PressStrokeTextView) bindings[7]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[10]
            , (com.elrovio.widget.IconFrontView) bindings[11]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[12]
            , (com.elrovio.widget.PressStrokeTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (com.elrovio.widget.AutoFitTextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (com.elrovio.widget.ProView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (com.elrovio.widget.SaveLoadingView) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (com.elrovio.widget.IconFrontView) bindings[25]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[26]
            , (android.view.View) bindings[27]
            , (com.elrovio.widget.PressStrokeTextView) bindings[28]
            , (com.elrovio.camera.beauty.WaterMarkImageView) bindings[29]
            , (android.widget.Space) bindings[30]
            , (com.elrovio.widget.PressRelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (com.elrovio.widget.AutoFitTextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.view.View) bindings[41]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[42])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewStub.setContainingBinding(this);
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
        if (BR.enabled == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnabled(@Nullable java.lang.Boolean enabled) {
        this.mEnabled = enabled;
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
        if (this.viewStub.getBinding() != null) {
            executeBindingsOn(this.viewStub.getBinding());
        }
    }
}
