package com.elrovio.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.beauty.prefs.AppSettings;

/**
 * The scheduled reminder broadcast becomes a notification with the first reminder text, and
 * the next reminder will show the second text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationBroadcastReceiverTest {

    @Test
    public void reminderBroadcastPostsNotification() {
        Context context = RuntimeEnvironment.getApplication();
        Intent broadcast = new Intent(NotificationBroadcastReceiver.ACTION_TEN_DAYS_PUSH);
        broadcast.putExtra(NotificationBroadcastReceiver.EXTRA_DATE_PUSH, NotificationBroadcastReceiver.DATE_PUSH_ONE);

        new NotificationBroadcastReceiver().onReceive(context, broadcast);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(context.getString(R.string.notification_content1),
                String.valueOf(shadowOf(posted.get(0)).getContentText()));
        assertEquals(NotificationBroadcastReceiver.DATE_PUSH_ONE, AppSettings.getPushState(context));
        assertEquals(1, AppSettings.getLastPushResId(context));
    }
}
