/*
 * Handles the secondary button of a BaseBindingDialog over a VideoPurchaseDialog: closes the
 * owner, reports true to its callback if set, then dismisses the dialog.
 */
package com.elrovio.widget.dialog;

import com.elrovio.widget.dialog.pager.SecondaryClickListener;

import dialog.BaseBindingDialog;

class FragmentDismissListener implements SecondaryClickListener{

    final VideoPurchaseDialog owner;

    FragmentDismissListener(VideoPurchaseDialog videoDialog) {
        this.owner = videoDialog;
    }

    @Override
    public void onClick(BaseBindingDialog dialog) {
        owner.dismissAllowingStateLoss();
        if (owner.resultCallback != null) {
            owner.resultCallback.onResult(true);
        }
        dialog.dismiss();
    }
}
