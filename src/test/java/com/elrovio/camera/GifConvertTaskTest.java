package com.elrovio.camera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;

import com.elrovio.camera.beauty.ArAnalyAgent;
import com.elrovio.util.common.ClickUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.renvozo.global.billing.util.AppContext;
import com.telriren.twocamera.TelriRen17Activity;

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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * On the video confirm page, the GIF button turns the clip into a GIF in the camera folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GifConvertTaskTest {

    @Test
    public void gifButtonWritesTheGif() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        AppInitializer.initStatistics(app);
        new File(PathUtil.DCIM_CAMERA_DIR_SLASH).mkdirs();
        File video = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        for (long ms = 0; ms < 1000; ms += 100) {
            ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), ms * 1000, Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888));
        }
        ArAnalyAgent.ArVideoInfo info = new ArAnalyAgent.ArVideoInfo();
        info.setDuration(1f);
        Intent intent = new Intent(app, TelriRen17Activity.class)
                .putExtra(TelriRen17Activity.PATH_KEY, video.getAbsolutePath())
                .putExtra(TelriRen17Activity.AR_VIDEO_INFO_KEY, info);
        TelriRen17Activity confirm = Robolectric.buildActivity(TelriRen17Activity.class, intent).setup().get();
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        confirm.findViewById(R.id.ps_gif).performClick();
        for (int i = 0; i < 1200 && !confirm.gifBusy; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue("no GIF made", confirm.gifBusy);
        assertFalse(confirm.actionLocked);
        File[] gifs = new File(PathUtil.DCIM_CAMERA_DIR_SLASH).listFiles((dir, name) -> name.endsWith(".gif"));
        assertTrue(gifs.length == 1 && gifs[0].length() > 0);
    }
}
