package com.telriren.fotoeditor.entity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** A tap on the face picks the face part under it (easy editor face-by-face beauty). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceRegionTest {

    private static FaceRegion face() {
        return new FaceRegion(new ArrayList<>(Arrays.asList(new PointF(0, 0), new PointF(100, 0),
                new PointF(0, 100), new PointF(100, 100))), 100, 100);
    }

    @Test
    public void partsFollowTheFaceFromTopToBottom() {
        FaceRegion face = face();
        assertEquals(EffectCategory.FOREHEAD, face.findArea(new PointF(50, 5)));
        assertEquals(EffectCategory.EYE, face.findArea(new PointF(30, 40)));
        assertEquals(EffectCategory.NOSE, face.findArea(new PointF(50, 55)));
        assertEquals(EffectCategory.CHEEK, face.findArea(new PointF(10, 55)));
        assertEquals(EffectCategory.MOUTH, face.findArea(new PointF(50, 80)));
    }

    @Test
    public void pointOutsideTheFaceHasNoPart() {
        assertEquals(-1, face().findArea(new PointF(150, 50)));
    }
}
