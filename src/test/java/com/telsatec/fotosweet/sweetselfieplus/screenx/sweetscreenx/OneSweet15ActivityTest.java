package com.telsatec.fotosweet.sweetselfieplus.screenx.sweetscreenx;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.beauty.prefs.PictureQualityConfig;

/**
 * Picture quality: choosing a quality stores its level and moves the check mark to its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneSweet15ActivityTest {

    /** The start steps of the app that this screen relies on (the app class is not used here). */
    @Before
    public void startApp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppInitializer.initStatistics(RuntimeEnvironment.getApplication());
    }

    @Test
    public void chosenQualityIsStoredAndChecked() {
        OneSweet15Activity quality = Robolectric.buildActivity(OneSweet15Activity.class).setup().get();

        quality.findViewById(R.id.rl_quality_higher).performClick();
        assertEquals(2, PictureQualityConfig.getPictureQuality(quality));
        assertEquals(View.VISIBLE, quality.findViewById(R.id.iv_higher).getVisibility());

        quality.findViewById(R.id.rl_quality_normal).performClick();
        assertEquals(1, PictureQualityConfig.getPictureQuality(quality));
        assertEquals(View.VISIBLE, quality.findViewById(R.id.iv_normal).getVisibility());
        assertEquals(View.GONE, quality.findViewById(R.id.iv_higher).getVisibility());
    }
}
