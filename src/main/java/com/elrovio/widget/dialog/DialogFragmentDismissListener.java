/*
 * Handles the secondary button of a BaseBindingDialog over a PurchaseDialog: closes the owner,
 * reports true to its result listener if set, then dismisses the clicked dialog.
 */
package com.elrovio.widget.dialog;

import com.elrovio.widget.dialog.pager.SecondaryClickListener;

import dialog.BaseBindingDialog;

class DialogFragmentDismissListener implements SecondaryClickListener {

    final PurchaseDialog owner;

    DialogFragmentDismissListener(PurchaseDialog purchaseDialog) {
        this.owner = purchaseDialog;
    }

    @Override
    public void onClick(BaseBindingDialog dialog) {
        owner.dismissAllowingStateLoss();
        if (owner.resultListener != null) {
            owner.resultListener.onResult(true);
        }
        dialog.dismiss();
    }
}
