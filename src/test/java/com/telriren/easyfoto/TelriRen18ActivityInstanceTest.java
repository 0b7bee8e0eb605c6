package com.telriren.easyfoto;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TelriRen18ActivityInstanceTest {

    @Test
    public void noStudioPageBeforeOneIsCreated() {
        assertNull(TelriRen18Activity.getInstance());
    }
}
