package com.telriren.iconsticker.patchedworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.test.core.app.ApplicationProvider;

import com.telriren.iconsticker.patchedworld.template.PuzzleItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Collage: border spacing, ratio change and swapping two photos of a two-slot world. */
@RunWith(RobolectricTestRunner.class)
public class PatchedWorldViewTest {

    private static PatchedWorld twoSlots() {
        PatchedWorld world = new PatchedWorld(1000, 1000);
        world.addPatch(new PosterPhotoPatch.Builder(500, 1000, 0, 0).build());
        world.addPatch(new PosterPhotoPatch.Builder(500, 1000, 500, 0).build());
        world.layoutPatches(null);
        return world;
    }

    @Test
    public void spacingIsFullAtTheEdgesAndHalfAtTheSeam() {
        PatchedWorldView view = new PatchedWorldView(ApplicationProvider.getApplicationContext());
        PatchedWorld world = twoSlots();
        view.replacePatchedWorld(world);
        view.applyScale(0.02f, null);
        Rect left = world.findPhotoByIndex(0).mapRect(new Rect(0, 0, 1000, 1000), 1f);
        assertEquals(new Rect(20, 20, 490, 980), left);
    }

    @Test
    public void ratioStretchesTheSlotsWithTheWorld() {
        PatchedWorldView view = new PatchedWorldView(ApplicationProvider.getApplicationContext());
        PatchedWorld world = twoSlots();
        view.replacePatchedWorld(world);
        view.applyRatio(PuzzleItems.SECOND);
        world.resetRootBounds();
        world.layoutPatches(null);
        assertEquals(1333, world.getHeight());
        assertEquals(new Rect(500, 0, 1000, 1333), world.findPhotoByIndex(1).getFrame());
    }

    @Test
    public void movePhotoSwapsTheImagesOfTwoSlots() {
        PatchedWorld world = twoSlots();
        Bitmap a = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        world.findPhotoByIndex(0).updateBitmap(a);
        world.findPhotoByIndex(1).updateBitmap(b);
        assertTrue(world.movePhoto(0, 1));
        assertSame(b, world.findPhotoByIndex(0).getBitmap());
        assertSame(a, world.findPhotoByIndex(1).getBitmap());
        assertEquals(1, world.findPhotoByIndex(0).getImageHue());
    }
}
