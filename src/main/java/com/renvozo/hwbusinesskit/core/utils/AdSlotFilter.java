package com.renvozo.hwbusinesskit.core.utils;

import com.renvozo.hwbusinesskit.core.bean.AdSlot;
import com.renvozo.hwbusinesskit.core.bean.Platform;

/**
 * Decides which ad slots, and which platforms of a slot, the app drops from the business config.
 */
public interface AdSlotFilter {

    /** True drops the whole slot. */
    boolean filter(AdSlot adSlot);

    /** True drops this platform of the slot. */
    boolean filter(String adSlotId, Platform platform);
}
