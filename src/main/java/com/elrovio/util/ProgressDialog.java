/*
 * Shows a waiting dialog while a subclass's runTask() work runs. The dialog is dismissed when that
 * work ends. show() builds and displays the dialog, then submits runTask() to TaskExecutor. The
 * constructor overloads only set the context, cancelable flag, message and listeners that
 * createDialog applies.
 */
package com.elrovio.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.download.TimedTask;

import java.lang.ref.WeakReference;

public abstract class ProgressDialog {
    private static final String TAG = "MTProgressDialog";
    /**
     * Weak, so holding this object does not keep the Context alive.
     */
    private WeakReference<Context> contextRef;
    /**
     * Defaults: cancelable, no message and no listeners unless a constructor sets them.
     */
    private boolean cancelable = true;
    private String message = null;
    private DialogInterface.OnDismissListener dismissListener = null;
    private DialogInterface.OnCancelListener cancelListener = null;
    /**
     * The work to run while the dialog is visible; exceptions it throws are logged, not rethrown.
     */
    public abstract void runTask();

    public ProgressDialog(final Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    private Dialog showDialog() {
        final Dialog dialog = this.createDialog();
        if (dialog != null) {
            // A null dialog (context already collected) is skipped, and the task still runs
            // without one.
            dialog.show();
        }
        return dialog;
    }

    public void show() {
        TaskExecutor.submitFast(new TimedTask("MtWaitDialogTask") {
            // This field initializer runs when the task object is built, so the dialog is created
            // and shown on the thread calling show(), before submission.
            final Dialog dialog = showDialog();

            @Override
            public void execute() {
                try {
                    runTask();
                } catch (Exception e) {
                    Log.w(TAG, e);
                } finally {
                    // In finally, so the dialog is dismissed even if runTask throws.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * The context is held weakly so a pending dialog does not keep it alive; null is returned once
     * it is gone. The dialog takes the cancelable flag and listeners given to the constructor, and
     * touching outside does not cancel it. The message goes to the builder, whose layout has no
     * text to show it.
     */
    public Dialog createDialog() {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        Dialog dialog = new com.elrovio.widget.ProgressDialog2.Builder(context).setCancelable(cancelable).setMessage(message).setTheme(R.style.waitingDialog).setCanceledOnTouchOutside(false).create();
        dialog.setOnDismissListener(dismissListener);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    public ProgressDialog(final Context context, final String message) {
        contextRef = new WeakReference<Context>(context);
        this.message = message;
    }

    public ProgressDialog(final Context context, final boolean cancelable) {
        contextRef = new WeakReference<Context>(context);
        this.cancelable = cancelable;
    }

    public ProgressDialog(final Context context, final boolean cancelable, final String message) {
        contextRef = new WeakReference<Context>(context);
        this.cancelable = cancelable;
        this.message = message;
    }

    public ProgressDialog(final Context context, final boolean cancelable, final String message,
                          final DialogInterface.OnDismissListener dismissListener,
                          final DialogInterface.OnCancelListener cancelListener) {
        contextRef = new WeakReference<Context>(context);
        this.cancelable = cancelable;
        this.message = message;
        this.dismissListener = dismissListener;
        this.cancelListener = cancelListener;
    }
}
