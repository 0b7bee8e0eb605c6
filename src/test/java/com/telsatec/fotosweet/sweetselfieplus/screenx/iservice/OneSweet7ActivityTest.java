package com.telsatec.fotosweet.sweetselfieplus.screenx.iservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;
import com.telsatec.fotosweet.sweetselfieplus.screenx.phonephoto.OneSweet17Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.beauty.prefs.AbTestConfig;
import app.beauty.prefs.AppSettings;

/**
 * The test menu keeps its debug switches in the settings and opens the A/B test screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneSweet7ActivityTest {

    /** The start step of the app that this screen relies on (the app class is not used here). */
    @Before
    public void startApp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppInitializer.initStatistics(RuntimeEnvironment.getApplication());
    }

    @Test
    public void testMenuStoresSwitchAndOpensAbTestScreen() {
        OneSweet7Activity menu = Robolectric.buildActivity(OneSweet7Activity.class).setup().get();
        boolean before = AppSettings.isArDownload(menu);

        menu.findViewById(R.id.vSwitchArDownload).performClick();
        menu.findViewById(R.id.vTvABTest).performClick();

        assertEquals(!before, AppSettings.isArDownload(menu));
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(OneSweet17Activity.class.getName(), next.getComponent().getClassName());
    }

    /** In local mode with a code turned on, the A/B screen's close-all button turns every local code off. */
    @Test
    public void abTestScreenClosesAllLocalCodes() {
        AbTestConfig.setUseLocal(RuntimeEnvironment.getApplication(), true);
        AbTestConfig.setLocalConfig(RuntimeEnvironment.getApplication(), "8990");
        OneSweet17Activity screen = Robolectric.buildActivity(OneSweet17Activity.class).setup().get();
        View closeAll = screen.findViewById(R.id.btn_close_test);
        assertEquals(View.VISIBLE, closeAll.getVisibility());

        closeAll.performClick();

        assertTrue(AbTestConfig.getLocalConfig(screen).isEmpty());
    }
}
