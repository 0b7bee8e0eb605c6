package com.elrovio.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.telsatec.fotosweet.sweetselfieplus.OneSweet20Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.beauty.prefs.AppSettings;

/**
 * A tapped push opens the push landing screen with the push turned into the app's
 * notification data, and the first push token the channel gives is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BPMeituPushReceiverTest {

    @Test
    public void tappedPushOpensLandingScreenWithItsData() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent()
                .putExtra("key_action", 10000)
                .putExtra("key_clicked", true)
                .putExtra("key_payload", "{\"id\":\"77\",\"title\":\"New filters\",\"desc\":\"Try them\",\"uri\":\"beautyplus://home\"}");

        new BPMeituPushReceiver().onReceive(app, push);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(OneSweet20Activity.class.getName(), started.getComponent().getClassName());
        NotificationBarPush data = (NotificationBarPush) started.getSerializableExtra("PUSH_NOTIFICATION");
        assertEquals("77", data.getTaskId());
        assertEquals("New filters", data.getTitle());
        assertEquals("beautyplus://home", data.getUri());
    }

    @Test
    public void firstTokenIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        Intent token = new Intent().putExtra("key_action", 10001).putExtra("key_token", "tok-1");

        new BPMeituPushReceiver().onReceive(app, token);

        assertEquals("tok-1", AppSettings.getUnifiedPushToken(app));
    }
}
