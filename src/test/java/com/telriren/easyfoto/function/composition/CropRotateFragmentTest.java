package com.telriren.easyfoto.function.composition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.easyfoto.TelriRen18Activity;
import com.telriren.easyfoto.sub.SubModuleEnum;

import com.zenralor.arrayone.serviceone.spm.PageTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.Pair;

/**
 * J14a: in the studio's Edit tab, crop/rotate turned by 90 degrees and confirmed becomes an edit
 * step whose result picture is the opened one standing upright.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CropRotateFragmentTest {

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rotatedAndConfirmedCropBecomesTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PageTracker.getInstance().init(app, "test", null);
        File picture = new File(app.getCacheDir(), "wide.jpg");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(app, TelriRen18Activity.class).putExtra("extra_path", picture.getAbsolutePath());
        TelriRen18Activity studio = Robolectric.buildActivity(TelriRen18Activity.class, intent).setup().get();
        await(() -> studio.viewModel.isImageReady());

        studio.viewModel.getSubModuleEvent().setValue(new Pair<>(SubModuleEnum.Crop, null));
        await(() -> studio.getCurrentSubFragment() instanceof CropRotateFragment
                && ((CompositionView) studio.getCurrentSubFragment().requireView().findViewById(R.id.composition_view)).getTargetBitmap() != null);
        CropRotateFragment crop = (CropRotateFragment) studio.getCurrentSubFragment();
        CompositionView composition = crop.requireView().findViewById(R.id.composition_view);
        assertFalse(studio.viewModel.hasEffect());

        composition.rotate90();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(composition.hasEffect());
        crop.onClickConfirm();
        await(() -> studio.viewModel.hasEffect());

        assertTrue(studio.viewModel.hasEffect());
        Bitmap result = studio.viewModel.currentBitmap();
        assertEquals(60, result.getWidth(), 1);
        assertEquals(80, result.getHeight(), 1);
    }
}
