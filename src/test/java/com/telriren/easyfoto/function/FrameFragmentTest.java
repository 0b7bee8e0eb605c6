package com.telriren.easyfoto.function;

import static com.telriren.easyfoto.StudioTestSupport.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.telriren.easyfoto.StudioTestSupport;
import com.telriren.easyfoto.TelriRen18Activity;
import com.telriren.easyfoto.sub.SubModuleEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J14f: in the studio's Ideas tab, a frame confirmed on the picture becomes an edit step whose
 * result is the framed picture, not the opened one.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameFragmentTest {

    @Test
    public void confirmedFrameBecomesTheResult() throws Exception {
        TelriRen18Activity studio = StudioTestSupport.openStudio("frame.jpg");
        FrameFragment frame = StudioTestSupport.openTool(studio, SubModuleEnum.Frame, FrameFragment.class);
        assertFalse(studio.viewModel.hasEffect());

        frame.onClickConfirm();
        await(() -> studio.viewModel.hasEffect());

        assertTrue(studio.viewModel.hasEffect());
        Bitmap result = studio.viewModel.currentBitmap();
        assertNotNull(result);
        assertFalse(result.sameAs(studio.viewModel.imageData.getImage()));
    }
}
