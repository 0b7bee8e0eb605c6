package com.renvozo.hwbusinesskit.core.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The business ad config: slots are found by id, a slot knows its platforms by order, name and
 * type, and a platform picks the ad id for the slot's style and mode.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessConfigTest {
    private static final String CONFIG = "{\"ads\":[{\"ad_slot_id\":\"share_native\",\"ad_switch\":true,\"mode\":2,"
            + "\"style\":\"big\",\"platforms\":[{\"platform\":\"admob\",\"type\":\"native\",\"show_times\":2,"
            + "\"ad_ids\":[\"small:id-small\",\"big:id-big\"]},{\"platform\":\"mt\",\"type\":\"interstitial\",\"show_times\":1,"
            + "\"number\":1,\"ad_ids\":[\"w0\",\"w1\"]}]}]}";

    @Test
    public void slotsPlatformsAndAdIdsComeFromTheConfig() {
        Business business = new Gson().fromJson(CONFIG, Business.class);
        AdSlot slot = business.getAdSlotById("share_native");
        assertTrue(slot.isAd_switch());
        assertNull(business.getAdSlotById("missing"));
        assertTrue(slot.containsType("interstitial"));
        assertFalse(slot.containsType("rewarded_video"));
        assertEquals("mt", slot.getPlatform(1).getPlatform());
        assertNull(slot.getPlatform(2));

        Platform admob = slot.getPlatform("admob", "native");
        assertEquals("id-big", admob.getAdIdByStyleAndMode(slot.getStyle(), slot.getMode(), false));
        assertEquals("w1", slot.getPlatform(1).getAdIdByStyleAndMode(null, 1, true));
    }

    @Test
    public void aClonedPlatformChangesAloneAndPlatformListsCompareByNameAndType() {
        Business business = new Gson().fromJson(CONFIG, Business.class);
        AdSlot slot = business.getAdSlotById("share_native");
        Platform copy = slot.getPlatform(0).clone();
        copy.setShow_times(9);
        copy.getAd_ids().clear();
        assertEquals(2, slot.getPlatform(0).getShow_times());
        assertEquals(2, slot.getPlatform(0).getAd_ids().size());

        AdSlot same = new Gson().fromJson(CONFIG, Business.class).getAdSlotById("share_native");
        assertTrue(slot.hasSamePlatform(same));
        same.getPlatforms().remove(1);
        assertFalse(slot.hasSamePlatform(same));
    }
}
