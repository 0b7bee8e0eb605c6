/*
 * Schedules two push broadcasts relative to a base time. A broadcast whose time has already passed
 * is sent at once, and one still in the future gets an RTC_WAKEUP alarm. With isPush false the
 * base is now and the push state is reset to 0; with isPush true the saved base and state decide
 * what is sent.
 */
package com.elrovio.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.renvozo.library.util.Debug.Debug;

import app.beauty.prefs.AppSettings;

import java.util.Calendar;

public class TenDaysPushScheduler {

    /**
     * Schedule ten Day push
     */
    public static void scheduleTenDayPush(final Context context, boolean isPush) {

        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        long time = System.currentTimeMillis();

        if (isPush) {
            time = AppSettings.getPushTimeSave(context);
        } else {
            AppSettings.setPushTimeSave(context, time);
            AppSettings.setPushState(context, 0);
        }

        Intent modeOne = new Intent("com.quarerio.cameraselfie.telriren.sweetcamera.TenDaysPushNotification");
        modeOne.putExtra("DATE_PUSH", IntConstants.MODE_ONE);
        modeOne.setPackage(context.getPackageName());
        // Request codes 0 and 1 keep the two PendingIntents distinct, because the intents differ
        // only in their extras.
        final PendingIntent pendingIntentOne = PendingIntent.getBroadcast(context, 0, modeOne, PendingIntent.FLAG_CANCEL_CURRENT);

        Calendar calendar_10 = Calendar.getInstance();
        calendar_10.setTimeInMillis(time);
        // Minutes from the base to the next midnight, ignoring seconds: 14:30 gives (23 - 14) * 60
        // + 60 - 30 = 570.
        int secAll = (23 - calendar_10.get(Calendar.HOUR_OF_DAY)) * 60 + 60 - calendar_10.get(Calendar.MINUTE);

        // 12960 minutes is 9 days and 1260 is 21 hours, so a 14:30 base on day D lands at 21:00 on
        // day D + 10.
        calendar_10.add(Calendar.SECOND, secAll * 60 + 12960 * 60 + 1260 * 60);

        Intent modeTwo = new Intent("com.quarerio.cameraselfie.telriren.sweetcamera.TenDaysPushNotification");
        modeTwo.putExtra("DATE_PUSH", IntConstants.MODE_TWO);
        modeTwo.setPackage(context.getPackageName());
        final PendingIntent pendingIntentTwo = PendingIntent.getBroadcast(context, 1, modeTwo, PendingIntent.FLAG_CANCEL_CURRENT);

        Calendar calendar_19 = Calendar.getInstance();
        calendar_19.setTimeInMillis(time);
        // 23040 minutes is 16 days, so the same base lands at 21:00 on day D + 17.
        calendar_19.add(Calendar.SECOND, secAll * 60 + 23040 * 60 + 1260 * 60);

        // The state is only read here. With state 0 and both times past, only the second broadcast
        // is sent.
        int currentState = AppSettings.getPushState(context);
        // 没发过且在阈值内，立即推送
        if (currentState == 0 && calendar_10.getTimeInMillis() <= System.currentTimeMillis()
                && calendar_19.getTimeInMillis() > System.currentTimeMillis()) {
            //执行推送
            context.sendBroadcast(modeOne);
        }
        if (alarmManager != null && calendar_10.getTimeInMillis() > System.currentTimeMillis()) {
            //放出计划
            try {
                alarmManager.cancel(pendingIntentOne);
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar_10.getTimeInMillis(), pendingIntentOne);
            } catch (Exception e) {
                Debug.error(e);
            }
        }
        // 发过一个但没发第二个，且在阈值内，则立即推送
        if ((currentState == 0 || currentState == 1)
                && calendar_19.getTimeInMillis() <= System.currentTimeMillis()) {
            //执行推送2
            context.sendBroadcast(modeTwo);
        }
        if (alarmManager != null && calendar_19.getTimeInMillis() > System.currentTimeMillis()) {
            //取消计划
            //放出计划2
            try {
                alarmManager.cancel(pendingIntentTwo);
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar_19.getTimeInMillis(), pendingIntentTwo);
            } catch (Exception e) {
                Debug.error(e);
            }
        }
    }
}
