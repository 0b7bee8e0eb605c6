package com.telriren.twocamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.beauty.prefs.AppSettings;

import com.elrovio.camera.beauty.ArAnalyAgent;
import com.elrovio.util.common.ClickUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J09: the video confirm page keeps the recorded video's path for recovery while it is open;
 * leaving it by back drops that path and closes the page without RESULT_OK, as nothing was saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelriRen17ActivityTest {

    @Test
    public void backLeavesWithoutKeepingTheVideoForRecovery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        AppInitializer.initStatistics(app);
        File video = new File(app.getCacheDir(), "record.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        ArAnalyAgent.ArVideoInfo info = new ArAnalyAgent.ArVideoInfo();
        info.setDuration(3000f);
        Intent intent = new Intent(app, TelriRen17Activity.class)
                .putExtra(TelriRen17Activity.PATH_KEY, video.getAbsolutePath())
                .putExtra(TelriRen17Activity.AR_VIDEO_INFO_KEY, info);

        TelriRen17Activity confirm = Robolectric.buildActivity(TelriRen17Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(video.getAbsolutePath(), AppSettings.getNeedResumeVideoPath());

        // The tap guard keeps the last tap of an earlier test and drops taps within its interval:
        // start with none, as a fresh process does, a second into the clock.
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        confirm.findViewById(R.id.btn_back).performClick();

        assertTrue(confirm.isFinishing());
        assertNull(AppSettings.getNeedResumeVideoPath());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(confirm).getResultCode());
    }
}
