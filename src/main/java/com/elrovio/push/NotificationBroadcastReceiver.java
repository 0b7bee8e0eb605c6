/*
 * Handles the ten-days broadcast by posting a local notification whose text cycles through three
 * string resources, with the position in the cycle kept in AppSettings. The DATE_PUSH extra only
 * records which scheduled push fired; the text depends on the stored last index alone.
 */
package com.elrovio.push;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.library.util.Debug.Debug;

import app.beauty.prefs.AppSettings;

@SuppressLint("SimpleDateFormat")
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_TEN_DAYS_PUSH = "com.quarerio.cameraselfie.telriren.sweetcamera.TenDaysPushNotification";            // 10天推送
    public static final String EXTRA_DATE_PUSH = "DATE_PUSH";
    public static final int DATE_PUSH_ONE = 1;
    public static final int DATE_PUSH_TWO = 2;
    public static final String EXTRA_PUSH_NOTIFICATION = "PUSH_NOTIFICATION";

    private void showDatePushNotification(Context context, Intent intent) {
        NotificationBarPush notificationBarPush = new NotificationBarPush();
        // A missing extra reads as 0, and only 1 or 2 are written back as push state.
        int date = intent.getIntExtra(EXTRA_DATE_PUSH, 0);
        if (date == DATE_PUSH_ONE) {
            AppSettings.setPushState(context, DATE_PUSH_ONE);
        } else if (date == DATE_PUSH_TWO) {
            AppSettings.setPushState(context, DATE_PUSH_TWO);
        }
        int push = AppSettings.getLastPushResId(context);
        int resId;

        // Stored 0 shows content1 and stores 1, stored 1 shows content2 and stores 2, and any
        // other value shows content3 and stores 0, so successive runs go 1, 2, 3, 1 and so on.
        if (push == 0) {
            resId = R.string.notification_content1;
            AppSettings.setLastPushResId(context, DATE_PUSH_ONE);
        } else if (push == DATE_PUSH_ONE) {
            resId = R.string.notification_content2;
            AppSettings.setLastPushResId(context, DATE_PUSH_TWO);
        } else {
            AppSettings.setLastPushResId(context, 0);
            resId = R.string.notification_content3;
        }
        // The task id is the value read before the update, e.g. "0" for the first text;
        // NotificationSender derives the notification id and request code from it.
        notificationBarPush.setTaskId(push+"");
        notificationBarPush.setTitle(context.getString(R.string.app_name));
        notificationBarPush.setUri("beautyplus://");
        notificationBarPush.setContent(context.getString(resId));

        // Type 1 keeps NotificationSender from logging the "outpushappr" display event, which it
        // sends only for type 0.
        notificationBarPush.setPushType(1);
        NotificationSender.notificationBar((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE),
                context, notificationBarPush, null);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Other actions are ignored, and any exception is logged instead of escaping
            // onReceive.
            if (ACTION_TEN_DAYS_PUSH.equals(intent.getAction())) {
                showDatePushNotification(context, intent);
            }

        } catch (Exception e) {
            Debug.error(e);
        }
    }

}
