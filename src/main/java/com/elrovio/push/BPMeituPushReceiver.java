/*
 * Handles the push SDK's callbacks for this app. A tapped push opens OneSweet20Activity with the
 * converted push and the raw PushInfo as extras. An arriving push is converted and counted, then
 * shown through NotificationSender only outside quiet hours and only when the base activity is not
 * active. A new token is reconciled with the tokens saved in AppSettings. Downloads and token
 * upgrades go through TaskExecutor.submitSlow instead of running on the calling thread.
 */
package com.elrovio.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.telsatec.fotosweet.sweetselfieplus.OneSweet20Activity;
import com.quarerio.cameraselfie.telriren.sweetcamera.token.TokenUpgrader;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.AppTools;
import com.elrovio.util.LanguageUtils;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.common.FileDownloader;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.onesweet.plusfoto.MeituPushReceiver;
import com.zenralor.onesweet.plusfoto.info.PushChannel;
import com.zenralor.onesweet.plusfoto.info.PushInfo;

import app.beauty.prefs.AppSettings;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class BPMeituPushReceiver extends MeituPushReceiver {
    private static final String TAG = "BPMeituPushReceiver";
    /**
     * NotificationSender puts the raw PushInfo under this same key, so the tap path here and its
     * pending intents carry matching extras.
     */
    public static final String EXTRA_PUSH_INFO = "PUSH_INFO";


    @Override
    protected void onClickedPush(Context context, PushInfo pushInfo, PushChannel pushChannel) {
        NotificationBarPush notificationBarPush = PushInfoConverter.toNotificationPush(pushInfo);
        Intent intent = new Intent(context, OneSweet20Activity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity
        // context; SINGLE_TOP reuses an instance already on top, which then gets the intent
        // through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("PUSH_NOTIFICATION", notificationBarPush);
        intent.putExtra(EXTRA_PUSH_INFO, pushInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onPush(Context context, PushInfo pushInfo, PushChannel pushChannel) {
        showNotification(context, pushInfo, pushChannel);
    }

    @Override
    protected void onReceiveToken(final Context context, final String token, PushChannel pushChannel) {
        Debug.verbose("MLog", "onReceiveToken");
        // An empty token ends the method before any stored token is touched.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if ( pushChannel == PushChannel.FCM) {
            TaskExecutor.submitSlow(new TimedTask("UpdateServerUninstallToken") {
                @Override
                public void execute() {
                }
            });
        }
        final String gcmToken = AppSettings.getGcmToken(context);
        // A stored legacy GCM token is upgraded to the new token in the background and cleared to
        // "" only when the upgrade succeeds; this runs independently of the unified-token step
        // below.
        if (!TextUtils.isEmpty(gcmToken)) {
            TaskExecutor.submitSlow(new TimedTask("UpdatePushTokenTask") {
                @Override
                public void execute() {
                    if (TokenUpgrader.upgradeToken(context, gcmToken, token)) {
                        Debug.verbose("MLog", "UpgradeToken:oldVersionToken");
                        AppSettings.setGcmToken(context, "");
                    }
                }
            });
        }

        final String oldUnifiedToken = AppSettings.getUnifiedPushToken(context);
        // There are three cases. If the stored token is non-empty and different (e.g. stored "A",
        // new "B"), a background upgrade stores "B" only when TokenUpgrader returns true. If
        // nothing is stored, the new token is saved at once. If the stored token equals the new
        // one, nothing changes.
        boolean isOldUnifiedToken = !TextUtils.isEmpty(oldUnifiedToken) && !token.equals(oldUnifiedToken);
        if (isOldUnifiedToken) {
            TaskExecutor.submitSlow(new TimedTask("SavePushTokenTask") {
                @Override
                public void execute() {
                    if (TokenUpgrader.upgradeToken(context, oldUnifiedToken, token)) {
                        Debug.verbose("MLog", "UpgradeToken:oldToken");
                        AppSettings.setUnifiedPushToken(context, token);
                    }
                }
            });
        } else if (TextUtils.isEmpty(oldUnifiedToken)) {
            AppSettings.setUnifiedPushToken(context, token);
        }
    }

    private void showNotification(final Context context, final PushInfo pushInfo, final PushChannel pushChannel) {
        Debug.verbose("MLog", "onPush :" + pushInfo);
        // Runs on the slow executor because it may download images.
        TaskExecutor.submitSlow(new TimedTask("SendNotificationTask") {
            @Override
            public void execute() {
                try {
                    NotificationBarPush push = PushInfoConverter.toNotificationPush(pushInfo);

                    // A null conversion shows nothing. Arrival is reported before the hour check,
                    // so pushes held back at night are still counted.
                    if (push != null) {
                        //上报到达量
                        reportPushArrival(context, push.getTaskId());

                        //晚11点到早8点不展示推送
                        Date date = new Date();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        // Uses the device's default time zone: hour 22 (up to 22:59) still shows,
                        // while hours 23 and 0 through 7 drop the push without keeping it for
                        // later.
                        if (hour < 8 || hour >= 23) {
                            return;
                        }

                        // The feedback flag and broadcast come before the active-app check, so
                        // they happen whether or not a notification is shown.
                        if (push.getUri().startsWith("beautyplus://feedback")) {
                            AppSettings.setShowHomeNewFeedback(context, true);
                            Intent intent = new Intent("com.renvozo.android.RECEIVE_FEEDBACK");
                            context.sendBroadcast(intent);
                        }

                        // 判断应用是否在运行
                        if (AppTools.isBaseActivityActive()) {
                            // While the base activity is active, no notification is posted.
                            return;
                        }

                        // 带图片推送
                        if (!TextUtils.isEmpty(push.getSmallpic())) {

                            // 通知栏小图下载
                            push.setSmallIconPath(FileDownloader.download(push.getSmallpic(),
                                    PathUtil.getExternalCachePathOrNull(context) + "/"
                                            + "notification"));

                            // 通知栏展开后大图下载
                            if (!TextUtils.isEmpty(push.getPic())) {
                                // Both images are saved under a "notification" folder in the
                                // external cache path; the large picture is fetched only when one
                                // is given.
                                push.setIconPath(FileDownloader.download(push.getPic(),
                                        PathUtil.getExternalCachePathOrNull(context) + "/"
                                                + "notification"));
                            }

                            // An empty small-icon path after the download means this push gets no
                            // notification at all; the text-only branch is taken only when there
                            // is no small picture.
                            if (!TextUtils.isEmpty(push.getSmallIconPath())) {
                                NotificationSender.notificationPicBar((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE),
                                        context, push, pushInfo);
                            }
                        } else {
                            NotificationSender.notificationBar((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE),
                                    context, push, pushInfo);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from conversion, download or posting is logged and the push is
                    // dropped.
                    Log.d("BPMeituPushReceiver", "Exception");
                    Debug.error(e);
                }
            }
        });
    }

    private void reportPushArrival(Context context, String taskId) {
        // Builds the "outpusharrival" event from three entries: the event key, the task id and the
        // current language.
        HashMap<String, String> map = new HashMap<>(4);
        map.put("event_key", "到达量");
        map.put("event_value", taskId);
        map.put("language", LanguageUtils.getLanguage(context));
        StatisticsReporter.logEventWithMap(context, "outpusharrival", map);
        Log.d("MTFirebaseAnalytics", "outpusharrival:" + map);
    }
}
