/*
 * Builds and posts push notifications in two forms: notificationBar makes a text notification in
 * big-text style, and notificationPicBar makes custom views showing downloaded images. Both set
 * ticker, auto-cancel and the sound and vibrate defaults, then hand off to sendNotification.
 * sendNotification registers the channel on Android 8.0 and later, attaches a pending intent with
 * the push extras, and posts under an id derived from the task id. It also logs a display event
 * for type-0 pushes.
 */
package com.elrovio.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.LanguageUtils;
import com.elrovio.util.common.ColorUtils;
import com.zenralor.onesweet.plusfoto.info.PushInfo;

import com.renvozo.global.billing.util.AppContext;

import java.io.Serializable;
import java.util.HashMap;

public class NotificationSender implements Serializable {

    private static final long serialVersionUID = -5737624863215519775L;

    /**
     * Shared by every builder here and by the channel created in sendNotification; on Android 8.0
     * and later a notification posted to an unregistered channel is not shown.
     */
    public static final String CHANNEL_ID = "1";

    // Replaces a "#0X" marker followed by five hex digits with the matching code point
    private static String encodeEmojiString(String str) {
        // Only the first marker is replaced; e.g. "ab#0X00041cd" gives pos 2, temp "00041" and
        // decimal 65, so the result is "abAcd".
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        String content = str;
        int pos = content.indexOf("#0X");
        if (-1 == pos) {
            return content;
        } else {
            int pattern1End = pos + 3;
            int pattern2End = pos + 8;
            // If fewer than five characters follow the marker, or they are not hex, substring or
            // valueOf throws and the whole text is replaced by the notification_content1 string,
            // not just the marker.
            try {
                String temp = content.substring(pattern1End, pattern2End);
                String before = content.substring(0, pos);
                String after = content.substring(pattern2End);
                int decimal = Integer.valueOf(temp, 16);
                char[] code = Character.toChars(decimal);

                return before + (new String(code)) + after;
            } catch (Exception e) {
                return AppContext.getContext().getString(R.string.notification_content1);
            }
        }
    }

    public static void notificationBar(NotificationManager manager, Context context, NotificationBarPush push, PushInfo pushInfo) {
        if (manager == null || context == null)
            return;

        // android 8.0开始需要自己创建渠道
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        // Without a title, only feedback pushes get the app name as content title, and the
        // big-text title is set to the same empty title; other pushes show no title.
        if (TextUtils.isEmpty(push.getTitle())) {
            if (push.getUri().startsWith("beautyplus://feedback")) {
                builder.setContentTitle(context.getString(R.string.app_name));
                bigTextStyle.setBigContentTitle(push.getTitle());
            }
        }

        if (!TextUtils.isEmpty(push.getTitle())) {
            builder.setContentTitle(push.getTitle());
            bigTextStyle.setBigContentTitle(push.getTitle());
        }

        if (!TextUtils.isEmpty(push.getContent())) {
            // The content is decoded once for the collapsed text and again for the expanded text.
            builder.setContentText(encodeEmojiString(push.getContent()));
            bigTextStyle.bigText(encodeEmojiString(push.getContent()));
        }

        builder.setSmallIcon(R.drawable.push);
        builder.setColor(context.getResources().getColor(R.color.color_ff6e8d));
        builder.setStyle(bigTextStyle);

        Notification notification = builder.build();
        // The ticker is set even for empty content, since encodeEmojiString returns empty input
        // unchanged.
        notification.tickerText = encodeEmojiString(push.getContent());
        notification.icon = R.drawable.push;

        notification.when = System.currentTimeMillis();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;//点击一次从托盘移除
        // On Android 8.0 and later the channel's settings decide sound and vibration; these
        // defaults take effect only on older versions.
        notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        sendNotification(context, manager, notification, push, pushInfo);
    }

    public static void notificationPicBar(NotificationManager manager, Context context, NotificationBarPush push, PushInfo pushInfo) {
        if (manager == null || context == null)
            return;

        // android 8.0开始需要自己创建渠道
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // The builder gets only the icon and color; what the user sees comes from the custom
        // layouts set below.
        builder.setSmallIcon(R.drawable.push);
        builder.setColor(context.getResources().getColor(R.color.color_ff6e8d));

        // The collapsed view uses a custom layout. The icon is set only when decoding succeeds and
        // com.renvozo.library.k.e.BitmapUtils.isAvailable accepts the bitmap.
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.notification);
        if (!TextUtils.isEmpty(push.getSmallIconPath())) {
            Bitmap iconBmp = BitmapFactory.decodeFile(push.getSmallIconPath());
            if (com.renvozo.library.k.e.BitmapUtils.isAvailable(iconBmp)) {
                rv.setImageViewBitmap(R.id.imageView, iconBmp);
            }
        }

        Notification notification = builder.build();
        notification.tickerText = encodeEmojiString(push.getContent());
        notification.icon = R.drawable.push;

        notification.when = System.currentTimeMillis();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        notification.contentView = rv;

        //设置大图的下拉的ImageView
        if (Build.VERSION.SDK_INT >= 16 && !TextUtils.isEmpty(push.getIconPath())) {
            // The expanded view is set only when the large-picture path is present and its bitmap
            // passes the same check; otherwise the notification keeps only the collapsed view.
            Bitmap iconBmp = BitmapFactory.decodeFile(push.getIconPath());
            if (com.renvozo.library.k.e.BitmapUtils.isAvailable(iconBmp)) {
                //自定义下拉的RemoteView
                RemoteViews customBigView = new RemoteViews(context.getPackageName(), R.layout.notification_expanded);
                customBigView.setImageViewBitmap(R.id.imageView, iconBmp);
                notification.bigContentView = customBigView;
            }
        }

        sendNotification(context, manager, notification, push, pushInfo);
    }

    private static void sendNotification(Context context, NotificationManager manager, Notification notification, NotificationBarPush push, PushInfo pushInfo) {
        // android 8.0开始需要自己创建渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every post; creating a channel whose id already exists only updates its name
            // and description, so importance settings the user has changed are kept.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "General", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setDescription("BeautyPlus");
            manager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("beautyplus://"));
        intent.putExtra("PUSH_NOTIFICATION", push);
        intent.putExtra(BPMeituPushReceiver.EXTRA_PUSH_INFO, pushInfo);

        // The task id gives both the request code and the notification id, so a new push with the
        // same task id replaces the one on screen, and FLAG_UPDATE_CURRENT puts the new extras
        // into the matching pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, ColorUtils.parseInt(push.getTaskId()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;
        manager.notify(ColorUtils.parseInt(push.getTaskId()), notification);

        //推送展示量统计
        if (push.getPushType() == 0) {
            // Only type 0 is counted; the local reminders from NotificationBroadcastReceiver use
            // type 1.
            statisticsPushShow(context, push.getTaskId());
        }
    }

    private static void statisticsPushShow(Context context, String taskId) {
        // Logs the "outpushappr" event with the event key, the task id and the language.
        HashMap<String, String> map = new HashMap<>(4);
        map.put("event_key", "展示量");
        map.put("event_value", taskId);
        map.put("language", LanguageUtils.getLanguage(context));
        StatisticsReporter.logEventWithMap(context, "outpushappr", map);
    }
}
