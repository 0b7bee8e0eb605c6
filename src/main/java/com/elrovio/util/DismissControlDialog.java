package com.elrovio.util;

import android.content.Context;
import android.view.KeyEvent;

import com.elrovio.widget.dialog.ListenerDialog;

/**
 * A dialog whose dismiss can be blocked by a flag. It also consumes the back and search keys.
 */
public class DismissControlDialog extends ListenerDialog {

    private boolean dismissAllowed = true;

    public DismissControlDialog(Context context, int theme) {
        super(context, theme);

    }

    /**
     * Controlled Dialog dismiss together with dismiss{@link #setDismissAllowed(boolean)} method , that
     * you can control if the dialog should be dismissed or not.
     */
    @Override
    public void dismiss() {
        if (isDismissAllowed()) {
            super.dismiss();
        }
    }

    /**
     * call both {@link #setDismissAllowed(boolean)} and {@link #dismiss()}.
     *
     * @param dismissAllowed flag to control if the dialog should be dismissed
     */
    public void dismissAndSetAllowed(boolean dismissAllowed) {
        this.dismissAllowed = dismissAllowed;
        // The flag is set before dismiss, so passing false leaves the dialog shown and blocks
        // later dismiss calls.
        this.dismiss();
    }

    /**
     * must be set it first so that {@link #dismiss()} can affect.
     *
     * @param dismissAllowed flag to control if the dialog should be dismissed
     */
    public void setDismissAllowed(boolean dismissAllowed) {
        this.dismissAllowed = dismissAllowed;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the back key never closes this dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {//搜索键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean isDismissAllowed() {
        return dismissAllowed;
    }
}
