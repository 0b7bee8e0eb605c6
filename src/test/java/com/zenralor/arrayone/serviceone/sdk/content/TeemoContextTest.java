package com.zenralor.arrayone.serviceone.sdk.content;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenralor.arrayone.serviceone.sdk.dispatch.TaskExecutor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeemoContextTest {

    @Test
    public void enabledSwitcherIsOnAndDisabledOneIsOff() throws Exception {
        final TeemoContext[] held = new TeemoContext[1];
        TeemoContext context = new TeemoContext.Builder(RuntimeEnvironment.getApplication(), new Provider() {
            @Override
            public void attach(TeemoContext c) {
                held[0] = c;
            }

            @Override
            public TeemoContext get() {
                return held[0];
            }
        }).build();
        context.markInitialized();

        // Teemo.enableSwitchers reaches the context through setCloudSwitchers, disableSwitchers through setLocalSwitchers.
        context.setCloudSwitchers(true, Switcher.WIFI);
        awaitTasks();
        assertTrue(context.isSwitcherEnabled(Switcher.WIFI));

        context.setLocalSwitchers(true, Switcher.WIFI);
        awaitTasks();
        assertFalse(context.isSwitcherEnabled(Switcher.WIFI));
    }

    private static void awaitTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.getInstance().post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
