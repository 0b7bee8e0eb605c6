/*
 * Shows the Play Services error dialog at most twice: once on the first check, and once more after
 * at least RETRY_INTERVAL_MINUTES have passed since the first time the dialog was dismissed. After
 * that second attempt prompting is switched off. The first-time flag, the show-dialog flag and the
 * first dismissal time are kept in PlayServicesConfig, and the dismissal time is written only by
 * the dialog's dismiss listener. checkAndPrompt is the entry point, and it returns early for a
 * null activity or a network state other than 1.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.playservices;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.gms.common.GooglePlayServicesUtil;

public class PlayServicesChecker {
    /**
     * 7200 minutes is 120 hours, the 5 days mentioned in checkAndPrompt.
     */
    private static final int RETRY_INTERVAL_MINUTES = 7200;

    /**
     * 谷歌服务需要更新时弹出升级对话框，第一次关闭时记录关闭时间。
     */
    private static void showErrorDialog(final Activity activity) {
        int errorCode = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(activity);
        // Only error code 2 shows a dialog, and any other code returns without prompting or
        // recording anything.
        if (errorCode == 2) {
            try {
                final Dialog dialog = GooglePlayServicesUtil.getErrorDialog(errorCode,
                        activity, 10);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        long now = PlayServicesConfig.getFirstCancelTime(activity);
                        if (now == 0) {
                            // 只在第一次关闭时记录时间。
                            long time = System.currentTimeMillis();
                            PlayServicesConfig.setFirstCancelTime(activity, time);
                        }
                    }
                });
                dialog.show();
            } catch (Exception e) {
                // 防止弹框时崩溃
            }
        }
    }
    
    public static void checkAndPrompt(Activity activity) {
        if (activity == null) {
            return;
        }
        int networkType = com.renvozo.library.k.h.NetworkUtils.getNetworkState(activity);
        if (networkType != 1) {
            return;
        }
        boolean isNeed = PlayServicesConfig.shouldShowDialog(activity);
        if (isNeed) {
            boolean isFirstTime = PlayServicesConfig.isFirstTime(activity);
            if (isFirstTime) {
                showErrorDialog(activity);
                // Cleared even when no dialog was shown because the code was not 2, so the
                // first-time branch runs only once.
                PlayServicesConfig.setFirstTime(activity, false);
            } else {
                long now = System.currentTimeMillis();
                long first = PlayServicesConfig.getFirstCancelTime(activity);
                // 再次打开应用的时候间隔是不是超过5天，以第一次关闭为依据。如果超过则弹
                if (first == 0) {
                    // Without a recorded dismissal, this check never prompts again.
                    return;
                }
                long early = now - first;
                // Milliseconds become whole minutes. For example, 6 days is 518,400,000 ms, which
                // gives 8640 minutes, and since that is at least 7200 the dialog is shown.
                int gap = (int) ((early / 1000l / 60l));
                if (gap >= RETRY_INTERVAL_MINUTES) {
                    // 之后不再提示
                    showErrorDialog(activity);
                    // Turned off after the retry is attempted, so later calls stop at the
                    // shouldShowDialog check.
                    PlayServicesConfig.setShouldShowDialog(activity, false);
                }
            }
        }
    }
}
