package com.renvozo.hwbusinesskit.core.helper;

import com.renvozo.hwbusinesskit.core.bean.AdSlot;
import com.renvozo.hwbusinesskit.core.bean.Business;
import com.renvozo.hwbusinesskit.core.config.HWBusinessSPConfig;

/**
 * Counts the chances a slot had to show an ad: a slot with interval_times n shows only on every
 * n-th chance. The counts are kept in the kit's preferences.
 */
public class AdSlotShowHelper {
    private static final String KEY_INTERVAL_COUNT = "KEY_INTERVAL_COUNT_";
    private final HWBusinessSPConfig mSpConfig;
    private Business mBusiness;

    public AdSlotShowHelper(HWBusinessSPConfig spConfig, Business business) {
        mSpConfig = spConfig;
        mBusiness = business;
    }

    public synchronized void updateData(Business business) {
        mBusiness = business;
    }

    public synchronized void countIntervalTime(String adSlotId) {
        mSpConfig.putValue(KEY_INTERVAL_COUNT + adSlotId, mSpConfig.getInt(KEY_INTERVAL_COUNT + adSlotId, 0) + 1);
    }

    public synchronized void clearIntervalTime(String adSlotId) {
        mSpConfig.putValue(KEY_INTERVAL_COUNT + adSlotId, 0);
    }

    /** True when the slot has had interval_times chances since it last showed (always for 0 or 1). */
    public synchronized boolean isReachIntervalTime(String adSlotId) {
        AdSlot adSlot = mBusiness == null ? null : mBusiness.getAdSlotById(adSlotId);
        if (adSlot == null) {
            return false;
        }
        return mSpConfig.getInt(KEY_INTERVAL_COUNT + adSlotId, 0) >= adSlot.getInterval_times() - 1;
    }
}
