package com.telsatec.fotosweet.sweetselfieplus.screenx.normal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;
import com.telsatec.fotosweet.sweetselfieplus.screenx.widget.SwitchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.beauty.prefs.AppSettings;

/**
 * The CCPA switch (about -> "Do Not Sell") keeps the state the user gives it when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneSweet13ActivityTest {

    @Before
    public void startApp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppInitializer.initStatistics(RuntimeEnvironment.getApplication());
    }

    @Test
    public void switchKeepsItsState() {
        assertFalse(AppSettings.isCcpaSwitchOn());
        OneSweet13Activity ccpa = Robolectric.buildActivity(OneSweet13Activity.class).setup().get();

        ccpa.findViewById(R.id.switch_choose_country).performClick();

        assertTrue(AppSettings.isCcpaSwitchOn());
        OneSweet13Activity again = Robolectric.buildActivity(OneSweet13Activity.class).setup().get();
        assertTrue(((SwitchView) again.findViewById(R.id.switch_choose_country)).isOpened());
    }
}
