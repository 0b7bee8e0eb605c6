/*
 * Fills a confirm dialog's title, message, icon and two buttons from a ConfirmDialog.Builder and
 * styles its content panel. setData stores the builder, sets bit 0x1 and asks for a rebind.
 * executeBindings later copies the flags under the lock, reads each builder field once and turns
 * null checks and the back-key flag into visibility values. Text and visibility are reapplied on
 * any change, but the content panel's style is applied only on a full rebind. All seven views are
 * bound views, so no id table is needed.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.toast.ViewStyler;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.widget.dialog.pager.ConfirmDialog;

/**
 * Binds a ConfirmDialog.Builder to a seven-view dialog. Bit 0x1 means the data changed and bit 0x2
 * means a full rebind. Bits 0x4 to 0x80 are set only on the local copy in executeBindings and
 * never reach mDirtyFlags.
 */
public class DialogCommonBindingImpl extends DialogCommonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS = null;

    public DialogCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, one per bound view; slot 0 is the root RelativeLayout, passed to
        // the parent as buttonLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }
    private DialogCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (com.elrovio.widget.PressTextView) bindings[6]
            , (com.elrovio.widget.PressTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag on each of the seven views once each is held in a parent field.
        this.icon.setTag(null);
        this.contentLayout.setTag(null);
        this.buttonLayout.setTag(null);
        this.titleText.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces the style block as well as the text block, because the text block
                // tests the mask 0x3, which includes 0x2.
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
        // 3 is the id of the data variable; any other id leaves the binding unchanged and returns
        // false.
        if (3 == variableId) {
            setData((ConfirmDialog.Builder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ConfirmDialog.Builder Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 reruns only the text and visibility block, not the content panel style.
            mDirtyFlags |= 0x1L;
        }
        // Property 3 is announced to listeners before the rebind is scheduled.
        notifyPropertyChanged(3);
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
            // Takes and clears the flags in one locked step, so a setData call during this pass
            // sets fresh bits and gets a later pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfirmDialog.Builder data = this.mData;
        java.lang.String dataMessage = null;
        boolean dataBackKeyAllowed = false;
        java.lang.String dataTitle = null;
        java.lang.String dataCancelText = null;
        java.lang.String dataConfirmText = null;
        boolean dataMessageIsNull = false;
        boolean dataCancelTextIsNull = false;
        int iconVISIBLEGONE = 0;
        int messageTextVISIBLEGONE = 0;
        int confirmButtonVISIBLEGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null builder every text stays null and back-key-allowed stays false. The
                // icon, the message view and confirmButton are then hidden, and every text is set
                // to null.
                if (data != null) {
                    dataMessage = data.getMessage();
                    dataBackKeyAllowed = data.isBackKeyAllowed();
                    dataTitle = data.getTitle();
                    dataCancelText = data.getCancelText();
                    dataConfirmText = data.getConfirmText();
                }
            // the extra flag bits record which branch each condition took
            if((dirtyFlags & 0x3L) != 0) {
                if(dataBackKeyAllowed) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                dataMessageIsNull = dataMessage == null;
                dataCancelTextIsNull = dataCancelText == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(dataMessageIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataCancelTextIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // Example: a builder with the back key allowed, message "Delete?" and no cancel
                // text gives icon VISIBLE, messageText VISIBLE and confirmButton GONE.
                iconVISIBLEGONE = ((dataBackKeyAllowed) ? (View.VISIBLE) : (View.GONE));
                messageTextVISIBLEGONE = ((dataMessageIsNull) ? (View.GONE) : (View.VISIBLE));
                confirmButtonVISIBLEGONE = ((dataCancelTextIsNull) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
                this.icon.setVisibility(iconVISIBLEGONE);
                TextViewBindingAdapter.setText(this.titleText, dataTitle);
                TextViewBindingAdapter.setText(this.confirmButton, dataCancelText);
                this.confirmButton.setVisibility(confirmButtonVISIBLEGONE);
                TextViewBindingAdapter.setText(this.cancelButton, dataConfirmText);
                TextViewBindingAdapter.setText(this.messageText, dataMessage);
                this.messageText.setVisibility(messageTextVISIBLEGONE);
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Runs only when bit 0x2 is set, meaning after invalidateAll. Its inputs, a white
                // color resource and fixed numbers, never depend on the builder, so a data-only
                // change skips it.
                ViewStyler.applyStyle(this.contentLayout, 0, getColorFromResource(this.contentLayout, R.color.white), 0.0f, 0, 10.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
