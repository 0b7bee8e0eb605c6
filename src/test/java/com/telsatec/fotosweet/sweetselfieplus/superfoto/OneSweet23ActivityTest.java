package com.telsatec.fotosweet.sweetselfieplus.superfoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * The nearby-place picker asks the map service for the names around the given point; when
 * the service is out of reach the loading dialog closes and the empty view shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneSweet23ActivityTest {

    /** The start step of the app that this screen relies on (the app class is not used here). */
    @Before
    public void startApp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppInitializer.initStatistics(RuntimeEnvironment.getApplication());
    }

    @Test
    public void unreachableServiceShowsEmptyView() throws InterruptedException {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OneSweet23Activity.class)
                .putExtra(OneSweet23Activity.EXTRA_LONGITUDE, 2.35)
                .putExtra(OneSweet23Activity.EXTRA_LATITUDE, 48.85);
        OneSweet23Activity picker = Robolectric.buildActivity(OneSweet23Activity.class, start).setup().get();
        View empty = picker.findViewById(R.id.empty_view);
        View list = picker.findViewById(R.id.rv_nearby);
        for (int i = 0; i < 100 && list.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
