package com.telriren.twocamera.onefoto.cover.selfieConfirm;

import android.content.Context;

import com.elrovio.widget.dialog.ScoreDialog;

/**
 * Submitting a rating or choosing not now closes the page with true. Closing the dialog alone does nothing.
 */
class ConfirmDialogListener implements ScoreDialog.OnScoreListener {

    final SelfieConfirmFragment owner;

    ConfirmDialogListener(SelfieConfirmFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSubmit(Context context, int code) {
        owner.closePage(true);
    }

    @Override
    public void onNotNow() {
        owner.closePage(true);
    }

    @Override
    public void onClose() {

    }
}
