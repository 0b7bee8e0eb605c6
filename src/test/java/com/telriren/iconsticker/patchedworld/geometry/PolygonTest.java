package com.telriren.iconsticker.patchedworld.geometry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A collage patch takes a touch when its polygon contains the point. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PolygonTest {

    private static Polygon triangle() {
        return Polygon.builder()
                .addPoint(new PointF(0, 0))
                .addPoint(new PointF(10, 0))
                .addPoint(new PointF(0, 10))
                .build();
    }

    @Test
    public void containsPointsInsideOnly() {
        Polygon polygon = triangle();
        assertTrue(polygon.contains(new PointF(2, 2)));
        // Inside the bounding box but beyond the slanted edge.
        assertFalse(polygon.contains(new PointF(8, 8)));
        assertFalse(polygon.contains(new PointF(-1, 5)));
    }

    @Test(expected = RuntimeException.class)
    public void fewerThanThreePointsIsRefused() {
        Polygon.builder().addPoint(new PointF(0, 0)).addPoint(new PointF(1, 1)).build();
    }
}
