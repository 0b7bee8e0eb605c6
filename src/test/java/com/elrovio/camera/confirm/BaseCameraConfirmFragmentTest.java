package com.elrovio.camera.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.elrovio.camera.beauty.SelfieConfirmViewModel;
import com.elrovio.camera.beauty.WaterMarkImageView;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.widget.SaveLoadingView;
import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;
import com.telriren.twocamera.onefoto.TelriRen14Activity;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * A shutter tap on the camera screen opens the confirm page on the shot, sized as the camera picture; its AI beauty button
 * takes taps; save there writes the picture. Back closes the page, and the next shot gets a confirm page of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseCameraConfirmFragmentTest {

    @Test
    public void shutterOpensTheConfirmPageAndSaveWritesThePicture() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        AppInitializer.initStatistics(app);
        // The camera's AR model passes its subscription flag to the web config the app start sets up.
        com.zenralor.browone.core.CommonWebView.initEnvironment(app);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The home screen loads the AR material list before it opens the camera.
        ArMaterialManager.getInstance().loadData(false);
        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        camera.findViewById(R.id.cb).performClick();
        Fragment page = null;
        WaterMarkImageView shot = null;
        for (int i = 0; i < 1200 && (shot == null || shot.getImageBitmap() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            page = camera.getSupportFragmentManager().findFragmentByTag("SelfieConfirmFragment");
            shot = page == null || page.getView() == null ? null : find(page.getView(), WaterMarkImageView.class);
        }
        assertTrue("no confirm page with the shot", shot != null && shot.getImageBitmap() != null);
        // The shot takes the place of the camera picture (the camera layout tells the covers where it shows).
        assertTrue("the shot has no size", shot.getLayoutParams().width > 0 && shot.getLayoutParams().height > 0);

        // A shot without AR is rendered again from its original frame, which opens the AI beauty
        // button; its tap checks for a face (the face engine stand-in finds none).
        View aiBeauty = page.getView().findViewById(R.id.text_label3);
        for (int i = 0; i < 200 && !aiBeauty.isClickable(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("AI beauty button not clickable", aiBeauty.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        aiBeauty.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No face detected", ShadowToast.getTextOfLatestToast());

        find(page.getView(), SaveLoadingView.class).performClick();
        SelfiePhotoData photo = ViewModelProviders.of(page).get(SelfieConfirmViewModel.class).getPhotoLiveData().getValue();
        for (int i = 0; i < 1200 && (photo.getmSavePath() == null || new File(photo.getmSavePath()).length() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no picture saved", photo.getmSavePath());
        assertTrue(new File(photo.getmSavePath()).length() > 0);
    }

    @Test
    public void afterBackTheNextShotGetsItsOwnConfirmPage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        AppInitializer.initStatistics(app);
        com.zenralor.browone.core.CommonWebView.initEnvironment(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TelriRen14Activity camera = Robolectric.buildActivity(TelriRen14Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment first = shoot(camera);
        camera.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!first.isAdded() && camera.getSupportFragmentManager().findFragmentByTag("SelfieConfirmFragment") == null);

        Fragment second = shoot(camera);
        assertTrue(second != first && second.isAdded());
    }

    /** A shutter tap, then the confirm page once it shows the shot. */
    private static Fragment shoot(TelriRen14Activity camera) throws InterruptedException {
        camera.findViewById(R.id.cb).performClick();
        Fragment page = null;
        WaterMarkImageView shot = null;
        for (int i = 0; i < 1200 && (shot == null || shot.getImageBitmap() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            page = camera.getSupportFragmentManager().findFragmentByTag("SelfieConfirmFragment");
            shot = page == null || page.getView() == null ? null : find(page.getView(), WaterMarkImageView.class);
        }
        assertTrue("no confirm page with the shot", shot != null && shot.getImageBitmap() != null);
        return page;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
