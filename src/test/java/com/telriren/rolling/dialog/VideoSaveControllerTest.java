package com.telriren.rolling.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogCommonBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.renvozo.global.billing.util.AppContext;
import com.telriren.rolling.TelriRen11Activity;

import app.beauty.prefs.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * After a crash on the video confirm page, the home offers to save the pending video; its save
 * button copies it to the camera folder.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSaveControllerTest {

    /** Starts the home with a pending video and taps the offer's save button. */
    private File saveFromHome() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppSettings.setUserProtocolAgreed(RuntimeEnvironment.getApplication(), true);
        AppSettings.setShowBetaTips(RuntimeEnvironment.getApplication(), true);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pending.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{1, 2, 3});
        }
        AppSettings.setCrashOccur(true, true);
        AppSettings.setCrashFeedbackType(2);
        AppSettings.setNeedResumeVideoPath(video.getPath());

        TelriRen11Activity home = Robolectric.buildActivity(TelriRen11Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment offer = home.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        assertNotNull(offer);
        DialogCommonBinding binding = DataBindingUtil.getBinding(offer.getView());
        assertEquals(home.getString(R.string.confirm_save), binding.cancelButton.getText().toString());
        binding.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return video;
    }

    private static void clearCameraFolder() {
        File[] files = new File(PathUtil.DCIM_CAMERA_DIR).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        new File(PathUtil.DCIM_CAMERA_DIR).delete();
    }

    @Test
    public void saveCopiesVideoToCameraFolderAndDropsPendingFile() throws Exception {
        clearCameraFolder();
        File video = saveFromHome();
        assertFalse(video.exists());
        File[] saved = new File(PathUtil.DCIM_CAMERA_DIR).listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertEquals(3, saved[0].length());
    }

    @Test
    public void failedCopyKeepsPendingVideoAndSaysSaveFailed() throws Exception {
        // The camera folder cannot be made, so the copy fails.
        File camera = new File(PathUtil.DCIM_CAMERA_DIR);
        clearCameraFolder();
        camera.getParentFile().mkdirs();
        assertTrue(camera.createNewFile());

        File video = saveFromHome();
        assertTrue(video.exists());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.save_share_save_fail),
                ShadowToast.getTextOfLatestToast());
    }
}
