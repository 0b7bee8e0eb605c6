package com.elrovio.util.common;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The fitting and lenient parsing the editor and the push handling rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    @Test
    public void fitCenterRectKeepsTheAspectAndCentres() {
        RectF fitted = ColorUtils.fitCenterRect(new RectF(0, 0, 1000, 1000), 800, 400);
        assertEquals(0f, fitted.left, 0.01f);
        assertEquals(250f, fitted.top, 0.01f);
        assertEquals(1000f, fitted.width(), 0.01f);
        assertEquals(500f, fitted.height(), 0.01f);
    }

    @Test
    public void parseIntFallsBackOnText() {
        assertEquals(12, ColorUtils.parseInt(" 12 ", -1));
        assertEquals(-1, ColorUtils.parseInt("12a", -1));
        assertEquals(0, ColorUtils.parseInt(null));
    }
}
