package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.BR;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Binding for dialog_common_b: it finds the views by id (slot 0 is the root, 8 and 9 the title and
 * content texts) and sets the model's title, content and button texts.
 */
public class DialogCommonBBindingImpl extends DialogCommonBBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.left_image, 1);
        sViewsWithIds.put(R.id.right_image, 2);
        sViewsWithIds.put(R.id.video_view, 3);
        sViewsWithIds.put(R.id.ratio_container, 4);
        sViewsWithIds.put(R.id.button_container, 5);
        sViewsWithIds.put(R.id.confirm_button, 6);
        sViewsWithIds.put(R.id.cancel_button, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogCommonBBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogCommonBBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.elrovio.widget.VideoPlayView) bindings[3]
            , (com.elrovio.widget.RatioConnerRelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.elrovio.widget.PressTextView) bindings[6]
            , (com.elrovio.widget.PressTextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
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
        if (BR.model == variableId) {
            setModel((com.elrovio.widget.dialog.pager.ImageDialog.Builder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.elrovio.widget.dialog.pager.ImageDialog.Builder model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrovio.widget.dialog.pager.ImageDialog.Builder model = this.model;
        java.lang.String modelTitle = null;
        java.lang.String modelContent = null;
        java.lang.String modelConfirmText = null;
        java.lang.String modelCancelText = null;
        if ((dirtyFlags & 0x1L) != 0) {
                if (model != null) {
                    modelTitle = model.getTitle();
                    modelContent = model.getContent();
                    modelConfirmText = model.getConfirmText();
                    modelCancelText = model.getCancelText();
                }
                TextViewBindingAdapter.setText(this.mboundView8, modelTitle);
                TextViewBindingAdapter.setText(this.mboundView9, modelContent);
                TextViewBindingAdapter.setText(this.confirmButton, modelConfirmText);
                TextViewBindingAdapter.setText(this.cancelButton, modelCancelText);
                // A dialog with no cancel text shows no cancel button.
                this.cancelButton.setVisibility(modelCancelText == null ? View.GONE : View.VISIBLE);
        }
    }
}
