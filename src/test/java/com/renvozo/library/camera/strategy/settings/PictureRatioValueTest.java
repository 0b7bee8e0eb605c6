package com.renvozo.library.camera.strategy.settings;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PictureRatioValueTest {

    @Test
    public void emptyInstanceHashesLikeItsEqualValue() {
        PictureRatioValue empty = new PictureRatioValue();
        PictureRatioValue zero = new PictureRatioValue(0, 0, false);
        assertEquals(zero, empty);
        assertEquals(zero.hashCode(), empty.hashCode());
        assertEquals("14401080true".hashCode(), new PictureRatioValue(1440, 1080, true).hashCode());
    }
}
