package com.telriren.easyfoto;

import static com.telriren.easyfoto.StudioTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;

import com.telriren.overlay.FakeMediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The photo studio opens a picture and its save button writes the edited picture into the
 * gallery (its folder and the media store) and opens the share page for that file.
 */
@RunWith(RobolectricTestRunner.class)
public class TelriRen18ActivityTest {

    @Test
    public void saveWritesPictureToGalleryAndOpensSharePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        TelriRen18Activity studio = StudioTestSupport.openStudio("portrait.jpg");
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
