package com.telriren.easyfoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * The mosaic's stroke history (J14f): undo and redo hand back the strokes in order, and a stroke
 * drawn after an undo replaces the undone ones, so the kept strokes (whose paid state the save
 * checks) are exactly the ones on the picture.
 */
public class LinkedHistoryBufferTest {

    @Test
    public void undoAndRedoHandBackTheStrokes() {
        LinkedHistoryBuffer<String> strokes = new LinkedHistoryBuffer<>();
        strokes.push("free");
        strokes.push("paid");

        assertEquals("free", strokes.undo());
        assertEquals(Collections.singletonList("free"), strokes.snapshot());
        assertEquals("paid", strokes.redo());
        assertEquals(Arrays.asList("free", "paid"), strokes.snapshot());
        assertEquals("free", strokes.undo());
        assertNull(strokes.undo());
    }

    @Test
    public void strokeAfterUndoReplacesTheUndoneOnes() {
        LinkedHistoryBuffer<String> strokes = new LinkedHistoryBuffer<>();
        strokes.push("a");
        strokes.push("b");
        strokes.push("c");
        strokes.undo();
        strokes.undo();

        strokes.push("paid");

        assertFalse(strokes.getCanRedo());
        assertEquals(Arrays.asList("a", "paid"), strokes.snapshot());
        assertEquals("a", strokes.undo());
        assertEquals("paid", strokes.redo());
    }
}
