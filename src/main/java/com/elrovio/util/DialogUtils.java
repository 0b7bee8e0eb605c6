/*
 * Holds one shared waiting dialog that any activity can show or hide. Also builds the ad feedback
 * dialog, whose entries hand the user's choice back through a TaskListener. Both waiting dialog
 * methods touch the shared field only on the main thread, and the field is cleared only when a
 * dismiss actually closes the dialog.
 */
package com.elrovio.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.task.TaskListener;
import com.elrovio.widget.ProgressDialog2;
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap;
import app.beauty.prefs.SubscribePrefs;
import com.renvozo.global.billing.util.AppContext;

/**
 * 对话框工具类
 */
public class DialogUtils {
    private static Dialog loadingDialog=null;

    public static boolean isContextInvalid(Context context) {
        // Null counts as invalid, and so does an activity that is finishing or destroyed; any
        // other kind of context is treated as usable.
        if (context == null) {
            return true;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }

        return false;
    }

    public static void showWaitingDialog(final Activity activity) {
        if (activity == null) {
            return;
        }
        MainThreadHelper.runOnMain(() -> {
            // While the field is set, the dialog built for the first caller is reused, even when a
            // different activity calls, unless the activity it was built for is finishing or gone.
            if (loadingDialog == null || isContextInvalid(loadingDialog.getOwnerActivity())) {
                loadingDialog = new ProgressDialog2.Builder(activity)
                        .setTheme(R.style.waitingDialog)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .create();
                loadingDialog.setOwnerActivity(activity);
            }
            // The check is on the calling activity, so a reused dialog owned by another live
            // activity is still shown when this caller is live.
            if (!activity.isFinishing()) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        });
    }


    public static void dismissWaitingDialog(final Activity activity) {
        // Checked before posting to skip a main-thread hop when no dialog exists; the lambda
        // checks again because the field may change before it runs.
        if (loadingDialog == null) {
            return;
        }
        MainThreadHelper.runOnMain(() -> {
            // A dialog that exists but is not showing is neither dismissed nor cleared, so the
            // next show call reuses it.
            if (loadingDialog != null && loadingDialog.isShowing()
                    && (activity == null || !activity.isFinishing())) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        });
    }

    public static Dialog createFeedbackDialog(Activity activity, TaskListener listener) {
        // Returns null instead of a dialog for a null, finishing or destroyed activity, so callers
        // must check the result.
        if (isContextInvalid(activity)) {
            return null;
        }
        Dialog dialog = new Dialog(activity, R.style.homeBannerAdFeedbackDialog);
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_ad_feedback, null, false);
        if (SubscribePrefs.isSubEnabled(activity)) {
            content.findViewById(R.id.ll_subscribe).setVisibility(View.VISIBLE);
            SubscriptionUtils.loadImage(AppContext.getContext(), (ImageView) content.findViewById(R.id.iv_subscribe), SubscribePrefs.getCornerMarkerCircleIcUrl(), R.drawable.ic_sub_mark);
        }
        dialog.setContentView(content, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Without a listener none of the three entries gets a click handler, and only a cancel or
        // an outside touch closes the dialog.
        if (listener != null) {
            content.findViewById(R.id.tv_cooperation).setOnClickListener((view) -> {
                dialog.dismiss();
                listener.onStart4();
            });
            content.findViewById(R.id.tv_report).setOnClickListener((view) -> {
                dialog.dismiss();
                listener.onFinish();
            });
            content.findViewById(R.id.ll_subscribe).setOnClickListener((view) -> {
                // Each handler dismisses before calling back; this one also stores the click
                // source under a shared key before passing the same value on.
                dialog.dismiss();
                String value = "广告反馈";
                SharedStringMap.put("source_click_position", value);
                listener.onSuccess2(value);
            });
        }
        return dialog;
    }

}
