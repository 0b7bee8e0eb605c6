package com.renvozo.global.ads.imp.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class Mp4PlayerTest {

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void releasingThePlayerEndsItsWorkerThread() throws Exception {
        Mp4Player player = new Mp4Player(ApplicationProvider.getApplicationContext());
        Thread worker = (Thread) field(field(field(player, "stateController"), "worker"), "thread");
        assertTrue(worker.isAlive());
        player.setTargetState(7);
        worker.join(5000);
        assertFalse(worker.isAlive());
    }
}
