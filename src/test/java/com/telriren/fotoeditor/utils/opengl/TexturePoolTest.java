package com.telriren.fotoeditor.utils.opengl;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Render passes ping-pong between two frame buffers: the target of one pass is the input of the next (easy editor, J15). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TexturePoolTest {

    @Test
    public void swapMakesTheWrittenTargetTheNextInput() {
        TexturePool pool = new TexturePool(8, 8);
        FBOEntity input = pool.acquire();
        FBOEntity target = pool.current();
        assertNotSame(input, target);
        pool.swap();
        assertSame(target, pool.acquire());
        assertSame(input, pool.current());
    }
}
