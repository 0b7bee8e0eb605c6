package com.renvozo.mtlab.MTAiInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.PointF;
import android.graphics.RectF;

import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Face detection through the AI engine (J05): without the native engine a frame is run and no face is found. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AiEngineTest {

    private MeituAiEngine newEngine() {
        return new MeituAiEngine(RuntimeEnvironment.getApplication(), 0);
    }

    @Test
    public void runOnAFrameFindsNoFaceWithoutTheNativeEngine() {
        MTAiEngineEnableOption option = new MTAiEngineEnableOption();
        option.faceOption.option = 1L;

        MTAiEngineResult result = newEngine().run(new MTAiEngineFrame(), option);

        assertNotNull(result);
        assertNull(result.faceResult);
    }

    @Test
    public void runWithoutFrameOrOptionGivesNull() {
        MeituAiEngine engine = newEngine();
        assertNull(engine.run(null, new MTAiEngineEnableOption()));
        assertNull(engine.run(new MTAiEngineFrame(), null));
    }

    @Test
    public void registeringWithoutOptionFails() {
        assertEquals(-1, newEngine().registerModule(0, null));
    }

    @Test
    public void cloneCopiesEachModuleResult() {
        MTAiEngineResult result = new MTAiEngineResult();
        result.faceResult = new MTFaceResult();
        MTFace face = new MTFace();
        face.faceBounds = new RectF(1, 2, 3, 4);
        face.facePoints = new PointF[]{new PointF(5, 6)};
        result.faceResult.faces = new MTFace[]{face};

        MTAiEngineResult copy = (MTAiEngineResult) result.clone();

        assertNotSame(result.faceResult, copy.faceResult);
        assertNotSame(face, copy.faceResult.faces[0]);
        assertEquals(face.faceBounds, copy.faceResult.faces[0].faceBounds);
        assertNull(copy.handResult);
    }
}
