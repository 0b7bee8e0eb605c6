package com.telriren.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogCommonBinding;

import app.http.standin.LocalApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The AI processing page needs the network for removing people; offline it says so, and
 * cancelling leaves the page; online (the AI service's stand-in) it reaches its result, which saves.
 */
@RunWith(RobolectricTestRunner.class)
public class TelriRen5ActivityTest {

    /** The processing page on a grey photo, removing people (two requests: the mask, then the fill). */
    private static TelriRen5Activity openRemovePeople() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "ai_photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(app, TelriRen5Activity.class)
                .putExtra(TelriRen5Activity.EXTRA_IMAGE_PATH_KEY, photo.getAbsolutePath())
                .putExtra(TelriRen5Activity.EXTRA_MODE_KEY, 4);
        return Robolectric.buildActivity(TelriRen5Activity.class, intent).setup().get();
    }

    @Test
    public void offlineProcessingAsksForNetworkAndCancelLeaves() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TelriRen5Activity activity = openRemovePeople();

        Fragment prompt = null;
        for (int i = 0; i < 50 && prompt == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            prompt = activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        }
        assertNotNull(prompt);
        DialogCommonBinding binding = DataBindingUtil.getBinding(prompt.getView());
        assertEquals(activity.getString(R.string.ai_editor_need_network), binding.messageText.getText().toString());
        assertFalse(activity.isFinishing());

        binding.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlineProcessingReachesItsResultAndSaves() throws Exception {
        LocalApiServer server = LocalApiServer.start(RuntimeEnvironment.getApplication().getCacheDir());
        try {
            TelriRen5Activity activity = openRemovePeople();
            View result = activity.findViewById(R.id.result_bottom);
            for (int i = 0; i < 100 && result.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals(View.VISIBLE, result.getVisibility());

            activity.findViewById(R.id.save_btn).performClick();
            String saved = activity.getString(R.string.ai_editor_saved);
            for (int i = 0; i < 100 && !saved.equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals(saved, ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
            System.clearProperty("app.api.host");
        }
    }
}
