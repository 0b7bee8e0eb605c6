package com.telriren.iconsticker.patchedworld.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.renvozo.global.billing.util.AppContext;
import com.telriren.overlay.FakeMediaProvider;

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
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * The collage screen lays out the pictures picked in the album, and save writes the collage
 * into the gallery (its folder and the media store) and opens the share page for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelriRen12ActivityTest {

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CAImageInfo picture(Application app, String name, int color) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CAImageInfo info = new CAImageInfo();
        info.setImagePath(file.getAbsolutePath());
        return info;
    }

    @Test
    public void saveWritesCollageToGalleryAndOpensSharePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<CAImageInfo> pictures = new ArrayList<>();
        pictures.add(picture(app, "left.jpg", 0xffff0000));
        pictures.add(picture(app, "right.jpg", 0xff0000ff));
        Intent intent = new Intent(app, TelriRen12Activity.class)
                .putExtra("KEY_PUZZLE_DATA", pictures).putExtra("KEY_PUZZLE_NUM", 2);
        TelriRen12Activity puzzle = Robolectric.buildActivity(TelriRen12Activity.class, intent).setup().get();
        long until = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > until);

        puzzle.findViewById(R.id.iv_save).performClick();
        await(() -> puzzle.getSupportFragmentManager().findFragmentByTag("BaseShareFragment") != null);

        Fragment share = puzzle.getSupportFragmentManager().findFragmentByTag("BaseShareFragment");
        assertNotNull(share);
        String saved = share.getArguments().getString("EXTRA_SAVE_PIC_PATH");
        assertTrue(saved, saved.startsWith(PathUtil.DCIM_CAMERA_DIR_SLASH));
        assertTrue(new File(saved).length() > 0);
        try (Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, "_data = ?", new String[]{saved}, null)) {
            assertEquals(1, rows.getCount());
        }
    }

    @Test
    public void failedSaveClosesWaitingDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        ArrayList<CAImageInfo> pictures = new ArrayList<>();
        pictures.add(picture(app, "only.jpg", 0xff00ff00));
        Intent intent = new Intent(app, TelriRen12Activity.class)
                .putExtra("KEY_PUZZLE_DATA", pictures).putExtra("KEY_PUZZLE_NUM", 1);
        TelriRen12Activity puzzle = Robolectric.buildActivity(TelriRen12Activity.class, intent).setup().get();
        puzzle.showWaitingDialog();

        new SaveResultListener(puzzle, true).onSaved(false, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(puzzle.waitingDialog.isShowing());
    }
}
