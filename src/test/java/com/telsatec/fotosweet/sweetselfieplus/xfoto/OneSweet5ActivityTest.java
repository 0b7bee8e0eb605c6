package com.telsatec.fotosweet.sweetselfieplus.xfoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.quarerio.cameraselfie.telriren.sweetcamera.AppInitializer;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.global.billing.util.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crop to ratio: the album's picture is shown under a frame of the web page's ratio; apply
 * saves the picture cropped to it and closes, cancel closes with no result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneSweet5ActivityTest {

    /** The start steps of the app that this screen relies on (the app class is not used here). */
    @Before
    public void startApp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppInitializer.initStatistics(RuntimeEnvironment.getApplication());
    }

    @Test
    public void applySavesThePictureCroppedToTheRatio() throws Exception {
        OneSweet5Activity crop = openWithRatio("1:1");
        File folder = crop.getExternalFilesDir("DIRECTORY_PICTURES");
        crop.findViewById(R.id.ibtn_beauty_apply).performClick();
        for (int i = 0; i < 1200 && !crop.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(crop.isFinishing());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), bounds);
        assertTrue(bounds.outWidth > 0);
        assertEquals(bounds.outWidth, bounds.outHeight);
    }

    /** A thin strip's 3:4 frame is under a pixel wide in the shown bitmap, so it cannot be cut. */
    @Test
    public void applyThatCannotCutClosesTheWaitAndSaysSo() throws Exception {
        OneSweet5Activity crop = openWithRatio("3:4", 4000, 10);
        crop.findViewById(R.id.ibtn_beauty_apply).performClick();
        for (int i = 0; i < 1200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(crop.getString(R.string.save_image_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(crop.isFinishing());
    }

    @Test
    public void cancelClosesWithNoResult() throws Exception {
        OneSweet5Activity crop = openWithRatio("1:1");
        crop.findViewById(R.id.ibtn_beauty_cancel).performClick();

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getResultIntent());
    }

    /** Opens the screen as the album does for a web page's crop, and waits for the picture. */
    private static OneSweet5Activity openWithRatio(String ratio) throws IOException, InterruptedException {
        return openWithRatio(ratio, 400, 300);
    }

    private static OneSweet5Activity openWithRatio(String ratio, int width, int height)
            throws IOException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "album.jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CAImageInfo info = new CAImageInfo();
        info.setImagePath(picture.getPath());
        info.setWidth(width);
        info.setHeight(height);
        WebEntity entity = new WebEntity();
        entity.setCropValue(ratio);
        Intent start = new Intent(app, OneSweet5Activity.class)
                .putExtra("KEY_WEB_ENTITY", entity)
                .putExtra(OneSweet5Activity.Companion.getImageKey(), info);
        OneSweet5Activity crop = Robolectric.buildActivity(OneSweet5Activity.class, start).setup().get();
        for (int i = 0; i < 1200 && !crop.getMViewBinding().cropView.canCrop(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(crop.getMViewBinding().cropView.canCrop());
        return crop;
    }
}
