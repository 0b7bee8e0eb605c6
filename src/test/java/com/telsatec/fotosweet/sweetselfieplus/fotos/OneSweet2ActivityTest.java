package com.telsatec.fotosweet.sweetselfieplus.fotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elrovio.push.NotificationBarPush;
import com.renvozo.global.billing.util.AppContext;
import com.telriren.rolling.TelriRen11Activity;
import com.telriren.twocamera.onefoto.TelriRen14Activity;
import com.telsatec.fotosweet.sweetselfieplus.filter.OneSweet25Activity;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebConstants;

import app.beauty.prefs.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The start-up screen goes on by itself when no start-up ad shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneSweet2ActivityTest {

    /**
     * After the user agreed, a push entry waits for the start-up ad; none shows (the ad
     * stand-ins never fill), so it goes home with its push by itself.
     */
    @Test
    public void pushEntryGoesHomeWithItsSchemeWhenNoAdShows() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppSettings.setUserProtocolAgreed(RuntimeEnvironment.getApplication(), true);
        NotificationBarPush push = new NotificationBarPush();
        push.setUri(WebConstants.BEAUTYPLUS_SCHEME + "zipai");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneSweet2Activity.class)
                .putExtra("EXTRA_SCHEME", push);
        OneSweet2Activity startup = Robolectric.buildActivity(OneSweet2Activity.class, intent).setup().get();

        Intent next = nextStarted(startup);
        assertNotNull(next);
        assertEquals(TelriRen11Activity.class.getName(), next.getComponent().getClassName());
        NotificationBarPush handed = (NotificationBarPush) next.getSerializableExtra("EXTRA_SCHEME");
        assertNotNull(handed);
        assertEquals(push.getUri(), handed.getUri());
    }

    /**
     * A return from the background opens the page for its ad; with none shown it closes by itself.
     */
    @Test
    public void hotStartClosesWhenNoAdShows() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneSweet2Activity.class)
                .putExtra(StartupAdvertViewModel.IS_INVOKE_EXTRA, true);
        OneSweet2Activity startup = Robolectric.buildActivity(OneSweet2Activity.class, intent).setup().get();

        assertFalse(startup.isFinishing());
        nextStarted(startup);
        assertTrue(startup.isFinishing());
    }

    /** Runs the page until it closes; what it opened on its way, or null. */
    private static Intent nextStarted(OneSweet2Activity startup) throws InterruptedException {
        for (int i = 0; i < 50 && !startup.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return shadowOf(startup).getNextStartedActivity();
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

        Intent next = nextStarted(startup);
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

        Intent next = nextStarted(startup);
        AppSettings.setCameraStartup(RuntimeEnvironment.getApplication(), false);
        assertNotNull(next);
        assertEquals(TelriRen14Activity.class.getName(), next.getComponent().getClassName());
    }
}
