package com.telsatec.fotosweet.sweetselfieplus.fotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elrovio.push.NotificationBarPush;
import com.renvozo.global.billing.util.AppContext;
import com.telriren.rolling.TelriRen11Activity;
import com.telriren.twocamera.onefoto.TelriRen14Activity;
import com.telsatec.fotosweet.sweetselfieplus.filter.OneSweet25Activity;

import app.beauty.prefs.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * J02: with no start-up ad to show, the start-up screen hands a push entry on to home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneSweet2ActivityTest {

    @Test
    public void pushEntryGoesHomeWithItsScheme() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppSettings.setUserProtocolAgreed(RuntimeEnvironment.getApplication(), false);
        NotificationBarPush push = new NotificationBarPush();
        push.setUri("beautyplus://webview?url=https%3A%2F%2Fexample.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneSweet2Activity.class)
                .putExtra("EXTRA_SCHEME", push);
        OneSweet2Activity startup = Robolectric.buildActivity(OneSweet2Activity.class, intent).setup().get();

        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(startup).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(TelriRen11Activity.class.getName(), next.getComponent().getClassName());
        NotificationBarPush handed = (NotificationBarPush) next.getSerializableExtra("EXTRA_SCHEME");
        assertNotNull(handed);
        assertEquals(push.getUri(), handed.getUri());
    }

    /**
     * A plain first start (consent not given yet, so no ad) goes on to the onboarding once; the
     * flag is then cleared so later starts go home.
     */
    @Test
    public void firstStartShowsOnboardingOnce() throws Exception {
        AppSettings.setUserProtocolAgreed(RuntimeEnvironment.getApplication(), false);
        AppSettings.setShowOnBoarding(true);
        AppSettings.setCameraStartup(RuntimeEnvironment.getApplication(), false);
        OneSweet2Activity startup = Robolectric.buildActivity(OneSweet2Activity.class).setup().get();

        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(startup).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(OneSweet25Activity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppSettings.isShowOnBoarding());
    }

    /**
     * With "start in camera" set in the settings, the start goes straight to the camera.
     */
    @Test
    public void cameraStartSettingOpensCamera() throws Exception {
        AppSettings.setUserProtocolAgreed(RuntimeEnvironment.getApplication(), false);
        AppSettings.setCameraStartup(RuntimeEnvironment.getApplication(), true);
        OneSweet2Activity startup = Robolectric.buildActivity(OneSweet2Activity.class).setup().get();

        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(startup).getNextStartedActivity();
        }
        AppSettings.setCameraStartup(RuntimeEnvironment.getApplication(), false);
        assertNotNull(next);
        assertEquals(TelriRen14Activity.class.getName(), next.getComponent().getClassName());
    }
}
