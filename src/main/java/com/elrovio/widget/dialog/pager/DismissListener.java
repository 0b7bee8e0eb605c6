/*
 * Callback that the dialogs' onDismiss overrides invoke with the dialog that is closing.
 */
package com.elrovio.widget.dialog.pager;

import dialog.BaseBindingDialog;

/**
 * dismiss时的Callback
 */
public interface DismissListener {

    void onDismiss(BaseBindingDialog dialog);
}
