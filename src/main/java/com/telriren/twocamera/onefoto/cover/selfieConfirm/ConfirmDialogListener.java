package com.telriren.twocamera.onefoto.cover.selfieConfirm;

import android.content.Context;

import com.elrovio.widget.dialog.ConfirmDialog;

/**
 * Any button click or cancel closes the page with true. Dismiss alone does nothing.
 */
class ConfirmDialogListener implements ConfirmDialog.OnDialogListener {

    final SelfieConfirmFragment owner;

    ConfirmDialogListener(SelfieConfirmFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Context context, int code) {
        owner.closePage(true);
    }

    @Override
    public void onCancel() {
        owner.closePage(true);
    }

    @Override
    public void onDismiss() {

    }
}
