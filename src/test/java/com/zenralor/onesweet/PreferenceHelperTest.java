package com.zenralor.onesweet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.zenralor.onesweet.device.DeviceData;
import com.zenralor.onesweet.log.PushLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Test
    public void valuesOfEachTypeRoundTripAndRemoveRestoresTheDefault() {
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceHelper.put(context, "InnerConfig", "s", "v");
        PreferenceHelper.put(context, "InnerConfig", "b", true);
        PreferenceHelper.put(context, "InnerConfig", "i", 3);
        PreferenceHelper.put(context, "InnerConfig", "l", 5L);
        assertEquals("v", PreferenceHelper.get(context, "InnerConfig", "s", ""));
        assertTrue(PreferenceHelper.get(context, "InnerConfig", "b", false));
        assertEquals(3, PreferenceHelper.get(context, "InnerConfig", "i", 0));
        assertEquals(5L, PreferenceHelper.get(context, "InnerConfig", "l", 0L));
        PreferenceHelper.remove(context, "InnerConfig", "s");
        assertEquals("d", PreferenceHelper.get(context, "InnerConfig", "s", "d"));
        assertFalse(PreferenceHelper.getBoolean(context, "InnerConfig", "missing", false));
    }

    @Test
    public void nullContextReadsDefaultsAndVendorChecksStartUnknown() {
        assertEquals("d", PreferenceHelper.get(null, "InnerConfig", "s", "d"));
        PreferenceHelper.put(null, "InnerConfig", "s", "x");
        assertEquals(-1, DeviceData.oppoSupport);
        assertEquals(-1, DeviceData.vivoSupport);
        assertTrue(GlobalContext.getServerHost(true).startsWith("https://"));
        assertEquals("MLog", new PushLogger().e("MLog").getTag());
    }
}
