package com.zenralor.arrayone.lines.base;

import static org.junit.Assert.assertTrue;

import android.app.Application;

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
}
