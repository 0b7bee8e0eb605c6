package com.elrovio.camera.size;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renvozo.library.camera.MTCamera;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CameraSizeHelperTest {

    private static final List<MTCamera.s> PREVIEWS = Arrays.asList(
            new MTCamera.s(1920, 1080), new MTCamera.s(1280, 960), new MTCamera.s(1280, 720), new MTCamera.s(640, 480));

    @Test
    public void previewSizeKeepsRatioWithinLimit() {
        MTCamera.s size = CameraSizeHelper.findPreviewSize(PREVIEWS, 4f / 3f, 1280);
        assertEquals(1280, size.a);
        assertEquals(960, size.b);
    }

    @Test
    public void everySizeAboveLimitGivesTheSmallest() {
        MTCamera.s size = CameraSizeHelper.findPreviewSize(PREVIEWS, 4f / 3f, 320);
        assertEquals(640, size.a);
    }

    @Test
    public void noSizesGiveNull() {
        assertNull(CameraSizeHelper.findPreviewSize(Collections.<MTCamera.s>emptyList(), 1f, 1280));
        assertNull(CameraSizeHelper.findPictureSize(null, 1f));
    }

    @Test
    public void targetSizeHasLongSide640() {
        MTCamera.s size = CameraSizeHelper.createPreviewSize(4f / 3f);
        assertEquals(640, size.a);
        assertEquals(480, size.b);
    }
}
