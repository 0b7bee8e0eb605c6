package com.telriren.twocamera.onefoto.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import app.beauty.prefs.AppSettings;

import com.elrovio.util.ActivityNavigator;
import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.renvozo.global.billing.util.AppContext;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A web page's ID-photo capture asks for an in-app capture into its output file and turns the
 * ID-photo processing on; the ID-photo camera opens on that request and turns it off when it
 * closes; a shot that is saved goes back to the caller as its path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelriRen15ActivityTest {

    @Test
    public void idPhotoCameraOpensAndClearsItsModeWhenClosed() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        AppInitializer.initStatistics(app);
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        WebEntity entity = new WebEntity();
        entity.setMode("IDPhoto");
        String output = new File(app.getCacheDir(), "id.jpg").getAbsolutePath();

        ActivityNavigator.openCameraCapture(web, output, entity);
        Intent request = shadowOf(web).getNextStartedActivityForResult().intent;
        assertTrue(request.getBooleanExtra("IN_APP_CAPTURE", false));
        assertNotNull(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertTrue(AppSettings.isAuxFlag());

        ActivityController<TelriRen15Activity> camera = Robolectric.buildActivity(TelriRen15Activity.class,
                new Intent(request).setClass(app, TelriRen15Activity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppSettings.isAuxFlag());

        camera.pause().stop().destroy();
        assertFalse(AppSettings.isAuxFlag());
    }

    @Test
    public void savedShotReturnsItsPathToTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TelriRen15Activity camera = Robolectric.buildActivity(TelriRen15Activity.class).setup().get();
        settle(3000);

        camera.findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.iv_capture).performClick();
        settle(3000);
        camera.findViewById(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.fl_confirm_bottom).performClick();
        for (int i = 0; i < 100 && !camera.isFinishing(); i++) {
            settle(50);
        }

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra("saveUri")).length() > 0);
    }

    private static void settle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
