/*
 * Lets a download go ahead, and asks the user first only when NetworkUtil reports a cellular
 * connection. Off cellular, onConfirm runs at once. On cellular, when isMiui is true, the API
 * level is above 22 and the context is an Application, a long toast is shown and onConfirm runs
 * without asking. Any other cellular case builds a two-button dialog whose buttons dismiss it
 * before calling onCancel or onConfirm.
 */
package com.renvozo.global.ads.utils.internal;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.renvozo.global.ads.R;
import com.renvozo.global.ads.util.AdCommons;
import com.renvozo.global.ads.util.NetworkUtil;

public class DownloadPromptHelper {

    public static void showDownloadPrompt(Context context, DownloadPromptCallback callback) {

        // If either argument is null the call does nothing, and the callback is never invoked.
        if (context == null || callback == null) return;

        if (NetworkUtil.isCellularNetwork(context)) {
            // The toast path needs all three conditions at once. Any cellular case that misses one
            // of them falls through to the dialog.
            if (AdCommons.isMiui() && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                && context instanceof Application) {
                Toast.makeText(context, context.getString(R.string.downloading_minu_toast), Toast.LENGTH_LONG).show();
                callback.onConfirm();
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle(R.string.gps_prompt_title)
                    .setMessage(R.string.gps_prompt_context)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            callback.onCancel();
                        }
                    })
                    .setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            callback.onConfirm();
                        }
                    })
                    .create();
                // This runs on the created but not yet shown dialog. Window features must be
                // requested before content is installed, and the dialog installs its content only
                // when shown.
                alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                // On API 22 and below, MIUI gets TYPE_TOAST and other systems TYPE_SYSTEM_ALERT.
                // From 23 to 25, only non-MIUI systems set TYPE_TOAST; above 25 all keep the default type.
                if (AdCommons.isMiui()) {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                    }
                } else {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                    }
                }
                // Any exception from show(), such as a rejected window type, is turned into
                // onCancel. This way the caller still hears back when no dialog appears.
                try {
                    alertDialog.show();
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            }
        } else {
            // Off cellular there is no prompt or toast, and the download is confirmed immediately.
            callback.onConfirm();
        }
    }

    /**
     * Receives the user's decision. The dialog buttons dismiss the dialog before calling either
     * method.
     */
    public interface DownloadPromptCallback {
        void onConfirm();

        void onCancel();
    }
}
