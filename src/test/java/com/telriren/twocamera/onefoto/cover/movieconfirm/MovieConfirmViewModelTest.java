package com.telriren.twocamera.onefoto.cover.movieconfirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import app.beauty.prefs.CameraConfig2;

import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.renvozo.global.billing.util.AppContext;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The movie confirm page saves the shot with its flare effect into the camera folder, counts
 * the save, and after that needs no second save of the same flare; a full storage only asks the
 * page to warn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MovieConfirmViewModelTest {

    private Application app;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        com.renvozo.library.application.BaseApplication.setApplication(app);
    }

    private MovieConfirmViewModel viewModel(boolean capture) {
        MovieConfirmViewModel viewModel = new MovieConfirmViewModel(app);
        SelfiePhotoData photo = new SelfiePhotoData();
        photo.setmCapture(capture);
        viewModel.setPhotoData(photo);
        viewModel.setMCaptureEffectBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        viewModel.setMResultBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        return viewModel;
    }

    @Test
    public void saveWritesTheMovieShot() throws Exception {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        MovieConfirmViewModel viewModel = viewModel(true);
        int count = CameraConfig2.getPictureSaveCount();
        assertTrue(viewModel.isNeedSave());

        viewModel.save(2);
        for (int i = 0; i < 100 && viewModel.getSaveSuccessEvent().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Boolean.TRUE, viewModel.getSaveSuccessEvent().getValue());
        assertTrue(new File(viewModel.getPhotoData().getmSavePath()).length() > 0);
        assertEquals(count + 1, CameraConfig2.getPictureSaveCount());
        assertFalse(viewModel.isNeedSave());
    }

    @Test
    public void fullStorageOnlyWarns() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 0, 0);
        MovieConfirmViewModel viewModel = viewModel(true);

        viewModel.save(2);

        assertEquals(Boolean.TRUE, viewModel.getCheckSDCardEvent().getValue());
        assertEquals(null, viewModel.getOnSaveEvent().getValue());
    }
}
