package com.telriren.easyfoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;

import com.renvozo.global.billing.util.AppContext;
import com.telriren.overlay.FakeMediaProvider;
import com.zenralor.arrayone.serviceone.spm.PageTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * J14: the photo studio opens a picture and its save button writes the edited picture into the
 * gallery (its folder and the media store) and opens the share page (J19) for that file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelriRen18ActivityTest {

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveWritesPictureToGalleryAndOpensSharePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        PageTracker.getInstance().init(app, "test", null);
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(app.getCacheDir(), "portrait.jpg");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(app, TelriRen18Activity.class).putExtra("extra_path", picture.getAbsolutePath());
        TelriRen18Activity studio = Robolectric.buildActivity(TelriRen18Activity.class, intent).setup().get();
        await(() -> studio.viewModel.isImageReady());
        assertTrue(studio.viewModel.isImageReady());

        studio.binding.saveButton.performClick();
        await(() -> studio.getSupportFragmentManager().findFragmentByTag("BaseShareFragment") != null);

        Fragment share = studio.getSupportFragmentManager().findFragmentByTag("BaseShareFragment");
        assertNotNull(share);
        String saved = share.getArguments().getString("EXTRA_SAVE_PIC_PATH");
        assertTrue(saved, saved.startsWith(PathUtil.DCIM_CAMERA_DIR_SLASH));
        assertTrue(new File(saved).length() > 0);
        try (Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, "_data = ?", new String[]{saved}, null)) {
            assertEquals(1, rows.getCount());
        }
    }
}
