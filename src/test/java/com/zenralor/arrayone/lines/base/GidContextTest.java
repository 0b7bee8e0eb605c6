package com.zenralor.arrayone.lines.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenralor.arrayone.lines.base.task.ThreadDispatcher;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GidContextTest {

    @Test
    public void contextWithLoadedKeysReportsInitialized() {
        Application app = RuntimeEnvironment.getApplication();
        GidContext gid = new GidContext.Builder(app).build();

        gid.initialize();

        assertTrue(gid.isInitialized());
    }

    @Test
    public void enablingAndDisablingASwitcherTurnsItOnAndOff() throws Exception {
        GidContext gid = new GidContext.Builder(RuntimeEnvironment.getApplication()).setCloudEnabled(false).build();
        gid.initialize();

        gid.enableSwitchers(true, Switcher.NETWORK);
        awaitDispatcher();
        assertTrue(gid.isSwitchEnabled(Switcher.NETWORK));

        gid.disableSwitchers(true, Switcher.NETWORK);
        awaitDispatcher();
        assertFalse(gid.isSwitchEnabled(Switcher.NETWORK));
    }

    private static void awaitDispatcher() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ThreadDispatcher.getInstance().post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
