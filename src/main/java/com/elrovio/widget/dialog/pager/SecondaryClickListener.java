/*
 * Receives the dialog from its second button, in place of the default dismiss.
 */
package com.elrovio.widget.dialog.pager;

import dialog.BaseBindingDialog;

/**
 * 次要的Click事件Listener
 */
public interface SecondaryClickListener {
    void onClick(BaseBindingDialog dialog);
}
