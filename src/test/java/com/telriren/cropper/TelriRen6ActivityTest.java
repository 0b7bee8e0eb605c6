package com.telriren.cropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renvozo.global.billing.util.AppContext;
import com.telriren.overlay.TelriRen3Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * The group-photo camera opens, and its album button picks the group photo from the album
 * (album mode 5); on the front camera the flash button switches the screen light; a press on the
 * shutter takes the group photo and saves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelriRen6ActivityTest {

    private Application app;

    @Before
    public void initApplication() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
    }

    @Test
    public void albumButtonPicksTheGroupPhoto() {
        TelriRen6Activity camera = Robolectric.buildActivity(TelriRen6Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(camera).clearNextStartedActivities();

        camera.binding.iconA.performClick();

        Intent album = shadowOf(camera).getNextStartedActivity();
        assertNotNull(album);
        assertEquals(TelriRen3Activity.class.getName(), album.getComponent().getClassName());
        assertEquals(5, album.getIntExtra("EXTRA_FROM", 0));
    }

    @Test
    public void frontFlashButtonSwitchesTheScreenLight() {
        TelriRen6Activity camera = Robolectric.buildActivity(TelriRen6Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        camera.binding.iconC.performClick();
        assertTrue(camera.viewModel.isScreenLightOn());
        assertEquals(app.getString(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.if_flash_open), camera.binding.iconC.getText().toString());
        camera.binding.iconC.performClick();
        assertEquals(app.getString(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.if_flash_close), camera.binding.iconC.getText().toString());
    }

    @Test
    public void shutterPressTakesAndSavesTheGroupPhoto() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TelriRen6Activity camera = Robolectric.buildActivity(TelriRen6Activity.class).setup().get();
        settle(3000);

        // On the first open the gesture guide covers the camera: the first press closes it.
        press(camera.binding.captureView);
        settle(4000);
        press(camera.binding.captureView);
        for (int i = 0; i < 1200 && camera.viewModel.getSaveEvent().getValue() == null; i++) {
            settle(50);
        }
        String saved = camera.viewModel.getSaveEvent().getValue();
        assertNotNull("no group photo saved", saved);
        assertTrue(new File(saved).length() > 0);
    }

    private static void settle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** A finger down and up on the middle of the shutter ring. */
    private static void press(View shutter) {
        long now = SystemClock.uptimeMillis();
        float x = shutter.getWidth() / 2f, y = shutter.getHeight() / 2f;
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
