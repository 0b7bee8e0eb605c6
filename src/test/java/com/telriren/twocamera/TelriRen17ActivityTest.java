package com.telriren.twocamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;

import app.beauty.prefs.AppSettings;

import com.elrovio.camera.VideoSessionManager;
import com.elrovio.camera.beauty.ArAnalyAgent;
import com.elrovio.util.common.ClickUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseShareFragment;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;
import com.renvozo.mtmvcore.application.MTMVCoreApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The video confirm page keeps the recorded video's path for recovery while it is open;
 * leaving it by back drops that path and closes the page without RESULT_OK, as nothing was saved.
 * Once the player has the video ready, its waiting dialog goes; save and share saves the video and
 * opens the share page over the confirm page. A session of two clips is joined into one video for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelriRen17ActivityTest {

    @Test
    public void backLeavesWithoutKeepingTheVideoForRecovery() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "record.mp4");
        TelriRen17Activity confirm = open(video);
        assertEquals(video.getAbsolutePath(), AppSettings.getNeedResumeVideoPath());

        confirm.findViewById(R.id.btn_back).performClick();

        assertTrue(confirm.isFinishing());
        assertNull(AppSettings.getNeedResumeVideoPath());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(confirm).getResultCode());
    }

    @Test
    public void saveAndShareOpensTheSharePage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "record.mp4");
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "480");
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "640");
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        TelriRen17Activity confirm = open(video);
        for (int i = 0; i < 1200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        confirm.findViewById(R.id.btn_save_and_share).performClick();
        for (int i = 0; i < 1200 && !confirm.isShareShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(confirm.isShareShowing());
        assertTrue(confirm.getSupportFragmentManager().findFragmentById(R.id.fragment_save_share) instanceof BaseShareFragment);
    }

    @Test
    public void twoClipsAreJoinedForTheConfirmPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        VideoSessionManager session = new VideoSessionManager(null);
        for (int i = 0; i < 2; i++) {
            // A clip as the camera's recorder stand-in writes it: JPEG frames by time, the length as comment.
            File clip = new File(app.getCacheDir(), "clip" + i + ".mp4");
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(clip))) {
                out.putNextEntry(new ZipEntry("0.jpg"));
                Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.closeEntry();
                out.setComment("1000");
            }
            session.startClip(0, null, 0);
            session.finishClip(clip.getAbsolutePath(), 64, 48, false, false, -1, false, Collections.singletonList(clip.getAbsolutePath()));
        }

        VideoSessionManager.VideoClip merged = session.mergeClips();

        assertEquals(2, merged.getPaths().size());
        assertTrue(new File(merged.getPath()).length() > 0);
    }

    /** The confirm page on a recorded video, its tap guard cleared as in a fresh process. */
    private static TelriRen17Activity open(File video) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        AppInitializer.initStatistics(app);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        ArAnalyAgent.ArVideoInfo info = new ArAnalyAgent.ArVideoInfo();
        info.setDuration(3000f);
        Intent intent = new Intent(app, TelriRen17Activity.class)
                .putExtra(TelriRen17Activity.PATH_KEY, video.getAbsolutePath())
                .putExtra(TelriRen17Activity.AR_VIDEO_INFO_KEY, info);

        // The video engine is one per process: it starts uncreated, as in a fresh process.
        MTMVCoreApplication.getInstance().dispose();
        TelriRen17Activity confirm = Robolectric.buildActivity(TelriRen17Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The tap guard keeps the last tap of an earlier test and drops taps within its interval:
        // start with none, as a fresh process does, a second into the clock.
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return confirm;
    }
}
