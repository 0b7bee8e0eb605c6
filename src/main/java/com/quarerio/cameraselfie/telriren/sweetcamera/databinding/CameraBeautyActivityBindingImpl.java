package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.BR;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Binding for camera_beauty_activity, which has no expressions: it finds the views by id (slot 0 is the root)
 * and passes them to the base class.
 */
public class CameraBeautyActivityBindingImpl extends CameraBeautyActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_icon, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.confirm_icon, 4);
        sViewsWithIds.put(R.id.subtitle_text, 5);
        sViewsWithIds.put(R.id.bottom_bar, 6);
        sViewsWithIds.put(R.id.expand_panel, 7);
        sViewsWithIds.put(R.id.undo_button, 8);
        sViewsWithIds.put(R.id.left_panel, 9);
        sViewsWithIds.put(R.id.center_panel, 10);
        sViewsWithIds.put(R.id.right_panel, 11);
        sViewsWithIds.put(R.id.face_ratio_panel, 12);
        sViewsWithIds.put(R.id.seek_bar_placeholder, 13);
        sViewsWithIds.put(R.id.ratio_panel, 14);
        sViewsWithIds.put(R.id.left_icon, 15);
        sViewsWithIds.put(R.id.right_icon, 16);
        sViewsWithIds.put(R.id.bottom_tab_panel, 17);
        sViewsWithIds.put(R.id.effect_label, 18);
        sViewsWithIds.put(R.id.layer_label, 19);
        sViewsWithIds.put(R.id.background_panel, 20);
        sViewsWithIds.put(R.id.background_left_icon, 21);
        sViewsWithIds.put(R.id.background_right_icon, 22);
        sViewsWithIds.put(R.id.water_mark_view, 23);
        sViewsWithIds.put(R.id.border_panel, 24);
        sViewsWithIds.put(R.id.background_face, 25);
        sViewsWithIds.put(R.id.layer_face, 26);
        sViewsWithIds.put(R.id.background_full_ratio, 27);
        sViewsWithIds.put(R.id.ratio_layout, 28);
        sViewsWithIds.put(R.id.seek_bar, 29);
        sViewsWithIds.put(R.id.background_effect, 30);
        sViewsWithIds.put(R.id.root, 31);
        sViewsWithIds.put(R.id.title, 32);
        sViewsWithIds.put(R.id.subtitle, 33);
        sViewsWithIds.put(R.id.footer, 34);
        sViewsWithIds.put(R.id.main_content_stub, 35);
        sViewsWithIds.put(R.id.secondary_content_stub, 36);
        sViewsWithIds.put(R.id.top_stub, 37);
        sViewsWithIds.put(R.id.bottom_stub, 38);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CameraBeautyActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private CameraBeautyActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (com.elrovio.widget.PressStrokeTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.elrovio.widget.PressStrokeTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.elrovio.camera.widget.ExpandLinearLayout) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (com.elrovio.camera.beauty.WaterMarkImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[27]
            , (com.renvozo.ratiorelativelayout.RatioRelativeLayout) bindings[28]
            , (com.elrovio.widget.UpDownSeekBar) bindings[29]
            , (android.view.View) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[36]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[37])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[38])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topStub.setContainingBinding(this);
        this.bottomStub.setContainingBinding(this);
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
        if (this.topStub.getBinding() != null) {
            executeBindingsOn(this.topStub.getBinding());
        }
        if (this.bottomStub.getBinding() != null) {
            executeBindingsOn(this.bottomStub.getBinding());
        }
    }
}
