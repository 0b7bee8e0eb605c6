package com.elrovio.camera.effect;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.elrovio.camera.newrender.recognize.FaceRegionInfo;
import com.renvozo.core.MTRtEffectRender;
import com.renvozo.global.billing.util.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** A frame's face region gives the beauty renderer the region's orientation, not its source width. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeautyRenderProxyTest {

    @Test
    public void faceRegionGivesItsOrientation() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        BeautyRenderProxy proxy = new BeautyRenderProxy();
        proxy.onPrepare();
        FaceRegionInfo region = new FaceRegionInfo();
        region.setSourceWidth(720);
        region.setOrientation(90);
        proxy.setRecognizedValue(region, FaceRegionInfo.class);

        proxy.processFrame(1, 1, 1, 1, 1, 0, false);

        Field rendererField = BeautyRenderProxy.class.getDeclaredField("renderer");
        rendererField.setAccessible(true);
        // The stand-in renderer keeps the orientation it was given.
        Field orientation = MTRtEffectRender.class.getDeclaredField("mDeviceOrientation");
        orientation.setAccessible(true);
        assertEquals(90, orientation.getInt(rendererField.get(proxy)));
    }
}
