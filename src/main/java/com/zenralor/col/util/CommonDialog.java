/*
 * Builds and shows a centred, app-styled alert dialog with a title, description, main button and
 * clickable tip text. The three entry points chain together: resource ids are resolved to strings,
 * and those strings feed the one method that inflates the layout, wires the clicks, shows the
 * dialog and sizes its window. When the caller supplies no listener, tapping the tip notifies the
 * SDK's subscription UI callback, if one is registered.
 */
package com.zenralor.col.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.zenralor.col.ColSdk;
import com.zenralor.col.R;
import com.zenralor.col.SubsUiHandler;

public class CommonDialog {
    private CommonDialog() {
        throw new UnsupportedOperationException();
    }

    public static AlertDialog showCommonDialog(@NonNull final Activity activity,
                                            @StringRes int title,
                                            @StringRes int desc,
                                            @StringRes int btnText,
                                            @StringRes int tipText) {
        // The tip listener only reports the close to the callback and does not dismiss the dialog
        // itself.
        return showCommonDialogWithListener(activity, title, desc, btnText, tipText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is fetched at click time rather than at creation, so a handler
                // registered after the dialog appears is still used; null means nothing is
                // notified.
                SubsUiHandler subsUiCallback = ColSdk.getInstance().getSubsCallback();
                if (subsUiCallback != null) {
                    subsUiCallback.onSubsDialogClosed(activity);
                }
            }
        });
    }
    public static AlertDialog showCommonDialogWithListener(@NonNull final Activity activity, @StringRes int title,
                                                           @StringRes int desc, @StringRes int btnText,
                                                           @StringRes int tipText,
                                                           View.OnClickListener tipClickListener) {
        // Each id must exist in the activity's resources; an unknown id makes getString throw
        // before any dialog is built.
        Resources res = activity.getResources();
        String titleContent = res.getString(title);
        String descContent = res.getString(desc);
        String btnTextContent = res.getString(btnText);
        String tipContent = res.getString(tipText);

        return showCommonDialogWithText(activity, titleContent, descContent, btnTextContent, tipContent, tipClickListener);
    }

    public static AlertDialog showCommonDialogWithText(final Activity activity, String title,
                                                       String desc, String btnText,
                                                       String tipText,
                                                       View.OnClickListener tipClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.IP_Store_Dialog);
        LayoutInflater li = LayoutInflater.from(activity);
        final View v = li.inflate(R.layout.dialog_ip_store_common, null);
        builder.setView(v);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        // The back key cancels the dialog, but touches outside it are ignored.
        dialog.setCanceledOnTouchOutside(false);
        final TextView mainBtn = (TextView) v.findViewById(R.id.common_dialog_btn);
        ((TextView) v.findViewById(R.id.common_dialog_title)).setText(title);
        ((TextView) v.findViewById(R.id.common_dialog_desc)).setText(desc);
        TextView tipTv = (TextView) v.findViewById(R.id.common_dialog_tip);
        tipTv.setText(tipText);
        tipTv.setOnClickListener(tipClickListener);

        mainBtn.setText(btnText);
        // The main button only dismisses the dialog; unlike the tip, it carries no caller-supplied
        // action.
        mainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        // The window attributes are changed only after show(), so the centring and width below
        // apply to the dialog as displayed.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Dialog width is the screen width minus a 40dp margin on each side.
        DisplayMetrics dm = activity.getApplicationContext().getResources().getDisplayMetrics();
        // For example, a 1080 px wide screen at density 2.75 gives a dialog width of 1080 - (int)
        // 220.0 = 860 px.
        lp.width = dm.widthPixels - (int) (40f * 2 * dm.density);
        window.setAttributes(lp);

        return dialog;
    }
}
