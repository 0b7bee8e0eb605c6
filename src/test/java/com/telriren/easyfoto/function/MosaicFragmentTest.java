package com.telriren.easyfoto.function;

import static com.telriren.easyfoto.StudioTestSupport.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.easyfoto.StudioTestSupport;
import com.telriren.easyfoto.TelriRen18Activity;
import com.telriren.easyfoto.component.ConfirmCancelComponent;
import com.telriren.easyfoto.sub.SubModuleEnum;
import com.telriren.easyfoto.sub.SubTabEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J14f: the mosaic pen, tapped in the Ideas tab, sets up its first pen from the built-in list on
 * the studio's GL thread and shows a confirm/cancel bar whose cancel button leaves the tool.
 */
@RunWith(RobolectricTestRunner.class)
public class MosaicFragmentTest {

    @Test
    public void mosaicPenOpensAndItsBarClosesIt() throws Exception {
        TelriRen18Activity studio = StudioTestSupport.openStudio("mosaic.jpg");
        MosaicFragment mosaic = StudioTestSupport.openFromTab(studio, SubTabEnum.Ideas, SubModuleEnum.MosaicPen,
                MosaicFragment.class);
        ConfirmCancelComponent bar = StudioTestSupport.findView(mosaic.requireView(), ConfirmCancelComponent.class);
        assertNotNull(bar);

        bar.findViewById(R.id.piv_cancel).performClick();
        await(() -> studio.getCurrentSubFragment() == null);

        assertNull(studio.getCurrentSubFragment());
    }
}
