package com.telriren.twocamera.onefoto.cover.montage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.test.core.app.ApplicationProvider;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.twocamera.onefoto.TelriRen14Activity;
import com.telriren.twocamera.onefoto.cover.CameraCaptureViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild.ArChildItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Create mode: the montage group's add button puts the camera in the create-montage mode; a shot
 * there goes to the montage maker, not the confirm page, and with no face found (the detector
 * finds none here) the no-face tip shows; back leaves the mode.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateMontageCoverTest {

    @Test
    public void addButtonEntersCreateModeAndAShotWithNoFaceShowsTheTip() throws Exception {
        // The camera takes a picture only with the storage permission.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class).setup().get();
        // As the montage group's add button posts it.
        ViewModelProviders.of(camera).get(ArGroupViewModel.class).getEffectLive().setValue(new ArChildItem(5, -1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ViewModelProviders.of(camera).get(CameraCaptureViewModel.class).isCreateMontageMode());
        assertTrue(camera.findViewById(R.id.ifv_back).isShown());

        camera.findViewById(R.id.cb).performClick();
        View tip = camera.findViewById(R.id.tv_montage_no_face_tip);
        for (int i = 0; i < 600 && !tip.isShown(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(tip.isShown());
        assertNull(camera.getSupportFragmentManager().findFragmentByTag("SelfieConfirmFragment"));
        camera.findViewById(R.id.ifv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(camera.findViewById(R.id.ifv_back).isShown());
    }
}
