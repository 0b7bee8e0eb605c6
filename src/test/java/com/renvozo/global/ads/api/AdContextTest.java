package com.renvozo.global.ads.api;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stored US privacy string (version, notice, opted out of sale, LSPA) that ad requests carry.
 */
@RunWith(RobolectricTestRunner.class)
public class AdContextTest {

    @Test
    public void optedInAdultIsNotOptedOutAndChildIs() {
        AdContext.setUsPrivacy(ApplicationProvider.getApplicationContext(), true, false);
        assertEquals("1YNN", AdContext.getUsPrivacy(null));
        AdContext.setUsPrivacy(null, true, true);
        assertEquals("1NYN", AdContext.getUsPrivacy(null));
    }
}
