package com.elrovio.camera.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.renvozo.global.billing.util.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The cropped ID photo is written to the caller's output uri and the screen closes with
 * RESULT_OK and the saved path; a "circle" shape first goes on to the system crop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CropResultSaverTest {

    private File source;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop_source.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void croppedPictureGoesToTheOutputUri() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File output = new File(RuntimeEnvironment.getApplication().getFilesDir(), "id_photo.jpg");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.fromFile(output), written);

        CropResultSaver.saveCropResult(activity, Uri.fromFile(output), null, source.getAbsolutePath());

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(output.getAbsolutePath(), shadow.getResultIntent().getStringExtra("saveUri"));
        assertTrue(written.size() > 0);
    }

    @Test
    public void circleShapeGoesToTheSystemCrop() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        CropResultSaver.saveCropResult(activity, null, "circle", source.getAbsolutePath());

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals("true", crop.intent.getStringExtra("circleCrop"));
        assertTrue(crop.intent.getBooleanExtra("return-data", false));
        // The crop app gets the private file as a content uri it may read, not as a path.
        assertEquals("content", crop.intent.getData().getScheme());
        assertTrue((crop.intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = activity.getContentResolver().openInputStream(crop.intent.getData())) {
            assertTrue(in.read() >= 0);
        }
    }
}
