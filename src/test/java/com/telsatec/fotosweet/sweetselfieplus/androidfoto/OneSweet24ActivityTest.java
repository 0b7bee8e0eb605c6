package com.telsatec.fotosweet.sweetselfieplus.androidfoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;
import com.telriren.overlay.TelriRen3Activity;
import com.zenralor.browone.core.CommonWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.beauty.prefs.AppSettings;
import app.http.HttpClientManager;

/**
 * J18: the mini-app hub lists its features and its album button opens the photo picker
 * (TelriRen3) marked as coming from home; its grid/list switch is kept in the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneSweet24ActivityTest {

    /** The start steps of the app that these screens rely on (the app class is not used here). */
    @Before
    public void startApp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        CommonWebView.initEnvironment(RuntimeEnvironment.getApplication());
        HttpClientManager.init(new HttpClientManager.HttpConfig().build());
        AppInitializer.initStatistics(RuntimeEnvironment.getApplication());
    }

    @Test
    public void albumButtonOpensPickerFromHome() {
        OneSweet24Activity hub = Robolectric.buildActivity(OneSweet24Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        hub.findViewById(R.id.go_album_container).performClick();

        Intent next = shadowOf(hub).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TelriRen3Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXTRA_FROM_HOME", false));
    }

    @Test
    public void gridSegmentStoresModeAndShowsGrid() {
        AppSettings.setMagnetModeOn(RuntimeEnvironment.getApplication(), false);
        OneSweet24Activity hub = Robolectric.buildActivity(OneSweet24Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = hub.findViewById(R.id.rv_feature);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);

        ((ViewGroup) hub.findViewById(R.id.btg_change_mode)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(AppSettings.isMagnetModeOn(hub));
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
    }
}
