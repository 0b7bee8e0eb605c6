package com.elrovio.camera.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.camera.mvp.CameraParamsModel;
import com.elrovio.camera.mvp.FilterParamsModel;
import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.zenralor.arrayone.serviceone.spm.PageTracker;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * On the selfie confirm page, save writes the processed picture into the camera folder and
 * hands its path on; saving again with nothing changed writes nothing. Share opens the share page,
 * also for a shot whose AR material is no longer stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelfieConfirmViewModelTest {

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
        AppInitializer.initStatistics(app);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    }

    private static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 150, 120));
        return bitmap;
    }

    @Test
    public void saveWritesThePicture() throws Exception {
        SelfiePhotoData photo = SelfiePhotoData.createSelfieData(null, new CameraParamsModel(), new FilterParamsModel(), false);
        photo.setGlOriBitmap(picture());
        photo.setGlEffectBitmap(picture());
        SelfieEffectProcessor.create(false).process(photo, null);

        SelfieConfirmViewModel viewModel = new SelfieConfirmViewModel(RuntimeEnvironment.getApplication());
        viewModel.loadPhotoData();
        viewModel.savePicture(SelfieConfirmViewModel.SaveAction.NORMAL);

        // The spinner goes off once the picture is written.
        for (int i = 0; i < 100 && !Boolean.FALSE.equals(viewModel.getSaving().getValue()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.FALSE, viewModel.getSaving().getValue());
        assertNotNull("no picture saved", photo.getmSavePath());
        File saved = new File(photo.getmSavePath());
        assertTrue(saved.length() > 0);
        assertTrue(saved.getName().endsWith(".jpg"));

        // The page then routes the saved picture: an in-app capture hands its path back.
        viewModel.onSaveClicked(SelfieConfirmViewModel.SaveAction.NORMAL);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(saved.getPath(), viewModel.getCapturePath().getValue());

        // Nothing changed since: a second save writes nothing new.
        viewModel.savePicture(SelfieConfirmViewModel.SaveAction.NORMAL);
        assertTrue(viewModel.isPendingSave());
        assertEquals(saved.getPath(), photo.getmSavePath());
    }

    @Test
    public void shareOpensForAShotWhoseArMaterialIsNotStored() throws Exception {
        ArMaterialManager.getInstance().loadData(false);
        boolean[] loaded = {false};
        ArMaterialManager.getInstance().runWhenLoaded(() -> loaded[0] = true);
        for (int i = 0; i < 200 && !loaded[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        PageTracker.getInstance().init(RuntimeEnvironment.getApplication(), "test", null);
        org.robolectric.android.controller.ActivityController<FragmentActivity> controller =
                Robolectric.buildActivity(FragmentActivity.class);
        FragmentActivity host = controller.get();
        host.setTheme(R.style.AppTheme);
        controller.setup();
        FrameLayout container = new FrameLayout(host);
        container.setId(R.id.fragment_save_share);
        host.setContentView(container);
        SelfiePhotoData photo = SelfiePhotoData.createSelfieData(null, new CameraParamsModel(), new FilterParamsModel(), false);
        photo.setmArMaterialId(4242);

        ShareHelper.showShareFragmentForManager(host.getSupportFragmentManager(), photo, false, null, true, true);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("no share page", host.getSupportFragmentManager().findFragmentByTag("BaseShareFragment"));
    }
}
