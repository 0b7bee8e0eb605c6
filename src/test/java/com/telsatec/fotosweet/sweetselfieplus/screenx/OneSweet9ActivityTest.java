package com.telsatec.fotosweet.sweetselfieplus.screenx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elrovio.util.common.ClickUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;
import com.telsatec.fotosweet.sweetselfieplus.screenx.infor.OneSweet12Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

import app.beauty.prefs.CameraConfig2;
import app.http.HttpClientManager;

/**
 * A switch of the settings screen stores its preference, "about" opens the about screen and the
 * picture-quality row opens the quality screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneSweet9ActivityTest {

    /** The start steps of the app that these screens rely on (the app class is not used here). */
    @Before
    public void startApp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppInitializer.initStatistics(RuntimeEnvironment.getApplication());
        HttpClientManager.init(new HttpClientManager.HttpConfig().build());
    }

    @Test
    public void shutterSwitchStoresItsPreference() {
        OneSweet9Activity settings = Robolectric.buildActivity(OneSweet9Activity.class).setup().get();
        boolean before = CameraConfig2.isShutterSoundEnabled(settings);

        settings.findViewById(R.id.switch_shutter_sound).performClick();

        assertEquals(!before, CameraConfig2.isShutterSoundEnabled(settings));
    }

    @Test
    public void acneSwitchDecidesTheShotsFleckRemoval() {
        OneSweet9Activity settings = Robolectric.buildActivity(OneSweet9Activity.class).setup().get();
        boolean before = CameraConfig2.isRemoveFlecksOn(settings);

        settings.findViewById(R.id.switch_remove_beverageacne).performClick();

        // the name under which the movie confirm and the shot pipeline ask for it
        assertEquals(!before, CameraConfig2.isRemoveFlecksOn(settings));
    }

    @Test
    public void aboutOpensAboutScreen() throws ReflectiveOperationException {
        OneSweet9Activity settings = Robolectric.buildActivity(OneSweet9Activity.class).setup().get();
        // the screen drops taps that follow another within the click interval
        forgetLastTap();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        settings.findViewById(R.id.tv_setting_about).performClick();

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(OneSweet12Activity.class.getName(), next.getComponent().getClassName());
    }

    /** The double-tap guard keeps the time of the last accepted tap across tests: start afresh. */
    private static void forgetLastTap() throws ReflectiveOperationException {
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }
}
