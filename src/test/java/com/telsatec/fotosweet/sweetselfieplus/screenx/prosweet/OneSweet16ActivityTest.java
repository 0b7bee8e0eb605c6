package com.telsatec.fotosweet.sweetselfieplus.screenx.prosweet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elrovio.util.LocationUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.countrylocation.Localizer;
import com.renvozo.global.billing.util.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The country picker lists the countries of its asset; searching and tapping one makes it
 * the app's location, chosen by the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneSweet16ActivityTest {

    /** The start steps of the app that this screen relies on (the app class is not used here). */
    @Before
    public void startApp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppInitializer.initStatistics(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pickedCountryBecomesTheLocation() throws InterruptedException {
        OneSweet16Activity picker = Robolectric.buildActivity(OneSweet16Activity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.main_recycler);
        for (int i = 0; i < 1200 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(list.getAdapter().getItemCount() > 200);

        ((EditText) picker.findViewById(R.id.main_search)).setText("Japan");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals("JP", LocationUtils.getLocation(picker).getCountry_code());
        assertEquals("Japan", LocationUtils.getLocation(picker).getCountry());
        assertEquals(Localizer.Type.TIMEZONE, LocationUtils.getLocalizerType(picker));
    }
}
