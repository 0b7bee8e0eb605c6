package com.elrovio.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.elrovio.widget.dialog.pager.PrimaryClickListener;
import com.elrovio.widget.dialog.pager.SecondaryClickListener;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * Base of the app's dialog fragments. Showing after the host saved its state is allowed (the
 * dialog is then lost with the state), so a late callback that opens a dialog does not crash. It
 * also gives the purchase dialogs their message dialogs.
 */
public class BaseDialogFragment extends DialogFragment {

    /** Run once the dialog has been dismissed (e.g. to drop the caller's reference to it). */
    private Runnable onDismissCallback;

    public void setOnDismissCallback(Runnable onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissCallback != null) {
            onDismissCallback.run();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager.isStateSaved()) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
            return;
        }
        super.show(manager, tag);
    }

    /**
     * A message with an OK button. The listener, when given, hears the OK tap (and closes the
     * dialog itself); without one, OK just closes it. Nothing shows over a finishing activity.
     */
    protected void showMessageDialog(Activity activity, String message, SecondaryClickListener okListener) {
        if (ConfirmDialog.isUnavailable(activity)) {
            return;
        }
        PrimaryClickListener onOk = okListener == null ? null : okListener::onClick;
        ConfirmDialog.show11(null, message, activity.getString(R.string.ok), null, null, onOk, false, null);
    }

    protected void showResultDialog(Activity activity, String message) {
        showMessageDialog(activity, message, null);
    }

    protected void showResultDialog(Activity activity, String message, SecondaryClickListener okListener) {
        showMessageDialog(activity, message, okListener);
    }

    /** Tells that the named product was not bought on this account. */
    protected void showProductTipDialog(Activity activity, String productName) {
        if (ConfirmDialog.isUnavailable(activity)) {
            return;
        }
        showMessageDialog(activity, activity.getString(R.string.purchase_product_not_found, productName), null);
    }
}
