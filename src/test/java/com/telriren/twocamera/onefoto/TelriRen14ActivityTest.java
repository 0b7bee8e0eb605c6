package com.telriren.twocamera.onefoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.lifecycle.ViewModelProviders;

import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;
import com.telriren.twocamera.onefoto.bean.CaptureResultBean;
import com.telriren.twocamera.onefoto.cover.CameraCaptureViewModel;
import com.telriren.twocamera.onefoto.widget.BCameraButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J05: the selfie camera opens; asked for an in-app capture, the shot it takes is written to the
 * caller's output and handed back with RESULT_OK. J09: the video tab turns the shutter into the
 * record button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelriRen14ActivityTest {

    @Test
    public void inAppCaptureWritesTheShotToTheCallersOutput() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        AppInitializer.initStatistics(app);
        // The camera's AR model passes its subscription flag to the web config the app start sets up.
        com.zenralor.browone.core.CommonWebView.initEnvironment(app);
        Uri output = Uri.fromFile(new File(app.getCacheDir(), "capture.jpg"));
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(output, written);
        Intent intent = new Intent(app, TelriRen14Activity.class)
                .putExtra(TelriRen14Activity.IN_APP_CAPTURE, true)
                .putExtra(MediaStore.EXTRA_OUTPUT, output);

        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shot = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        camera.getBpCameraViewModel().getCaptureEvent().setValue(new CaptureResultBean(shot, shot, 0, null));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(written.size() > 0);
    }

    @Test
    public void videoTabMakesTheShutterRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        AppInitializer.initStatistics(app);
        com.zenralor.browone.core.CommonWebView.initEnvironment(app);
        java.lang.reflect.Field lastClick = com.elrovio.util.common.ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The tab guard drops a tap within 300 ms of the last one, an earlier test's included.
        lastClick.setLong(null, -1000L);
        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        camera.findViewById(R.id.tv_video).performClick();
        // The tab's indicator slides for 300 ms before the mode is handed on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ViewModelProviders.of(camera).get(CameraCaptureViewModel.class).isVideoMode());

        camera.findViewById(R.id.cb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((BCameraButton) camera.findViewById(R.id.cb)).isRecording());
    }
}
