/*
 * Handler for a dialog's main button; receives the dialog and decides whether to dismiss.
 */
package com.elrovio.widget.dialog.pager;

import dialog.BaseBindingDialog;

public interface PrimaryClickListener {
    void onClick(BaseBindingDialog dialog);
}
