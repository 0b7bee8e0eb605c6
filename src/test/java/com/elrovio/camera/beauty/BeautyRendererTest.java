package com.elrovio.camera.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeautyRendererTest {

    @Test
    public void captureWithoutImageAnswersOnlyOnce() throws InterruptedException {
        BeautyRenderer renderer = new BeautyRenderer(1, 1, null);
        AtomicInteger answers = new AtomicInteger();
        CountDownLatch drawn = new CountDownLatch(3);
        renderer.captureFrame(bitmap -> answers.incrementAndGet());
        renderer.requestRender();
        for (int i = 0; i < 3; i++) {
            // One task and one draw run per pass, so the third task runs after the second draw.
            renderer.queueTask(success -> drawn.countDown());
        }
        assertTrue(drawn.await(10, TimeUnit.SECONDS));
        assertEquals(1, answers.get());
    }

    @Test
    public void stopRightAfterCreationEndsTheRenderThread() throws Exception {
        BeautyRenderer renderer = new BeautyRenderer(1, 1, null);
        Field field = BeautyRenderer.class.getDeclaredField("renderThread");
        field.setAccessible(true);
        Thread thread = (Thread) field.get(renderer);
        renderer.stop();
        thread.join(10000);
        assertFalse(thread.isAlive());
    }
}
