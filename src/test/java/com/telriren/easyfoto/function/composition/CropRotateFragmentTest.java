package com.telriren.easyfoto.function.composition;

import static com.telriren.easyfoto.StudioTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.easyfoto.StudioTestSupport;
import com.telriren.easyfoto.TelriRen18Activity;
import com.telriren.easyfoto.sub.SubModuleEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * J14a: in the studio's Edit tab, crop/rotate turned by 90 degrees and confirmed becomes an edit
 * step whose result picture is the opened one standing upright, kept in the studio's cache.
 */
@RunWith(RobolectricTestRunner.class)
public class CropRotateFragmentTest {

    @Test
    public void rotatedAndConfirmedCropBecomesTheResult() throws Exception {
        TelriRen18Activity studio = StudioTestSupport.openStudio("wide.jpg");
        CropRotateFragment crop = StudioTestSupport.openTool(studio, SubModuleEnum.Crop, CropRotateFragment.class);
        CompositionView composition = crop.requireView().findViewById(R.id.composition_view);
        await(() -> composition.getTargetBitmap() != null);
        assertFalse(studio.viewModel.hasEffect());

        composition.rotate90();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(composition.hasEffect());
        crop.onClickConfirm();
        await(() -> studio.viewModel.hasEffect());

        assertTrue(studio.viewModel.hasEffect());
        // The result is held weakly; once it is collected, it is read back from its cache file.
        crop.getEffectResult().getImageWeakReference().clear();
        Bitmap result = studio.viewModel.currentBitmap();
        assertEquals(60, result.getWidth(), 1);
        assertEquals(80, result.getHeight(), 1);
    }
}
