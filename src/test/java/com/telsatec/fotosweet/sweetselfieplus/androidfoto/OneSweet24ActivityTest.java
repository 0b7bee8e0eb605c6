package com.telsatec.fotosweet.sweetselfieplus.androidfoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;
import com.telriren.overlay.TelriRen3Activity;
import com.telriren.styles.TelriRen7Activity;
import com.zenralor.browone.core.CommonWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.beauty.prefs.AppSettings;
import app.http.HttpClientManager;
import app.http.standin.LocalApiServer;

/**
 * The mini-app hub lists its features and its album button opens the photo picker
 * (TelriRen3) marked as coming from home; its grid/list switch is kept in the settings; the
 * hand-over row first fetches the hand-over resources from the server, then opens hand-over.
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

    @Test
    public void handoverRowFetchesResourcesThenOpensHandover() throws Exception {
        File root = Files.createTempDirectory("server").toFile();
        File archive = new File(root, "archive/909d9ddb887aa8de4577e01469c12ccb.zip");
        archive.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            zip.putNextEntry(new ZipEntry("anchor.txt"));
            zip.write("anchor".getBytes());
            zip.closeEntry();
        }
        LocalApiServer server = LocalApiServer.start(root);
        AppSettings.setMagnetModeOn(RuntimeEnvironment.getApplication(), false);
        try {
            OneSweet24Activity hub = Robolectric.buildActivity(OneSweet24Activity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            RecyclerView list = hub.findViewById(R.id.rv_feature);
            View row = null;
            for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                row = shownText(list, hub.getString(R.string.hand_over_model));
            }
            assertNotNull(row);
            while (!row.isClickable()) {
                row = (View) row.getParent();
            }
            row.performClick();
            Intent next = null;
            for (int i = 0; i < 1200 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(hub).getNextStartedActivity();
            }

            assertNotNull(next);
            assertEquals(TelriRen7Activity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
            System.clearProperty("app.api.host");
        }
    }

    private static View shownText(View view, String text) {
        List<View> found = new ArrayList<>();
        collect(view, text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, String text, List<View> found) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
