package com.renvozo.hwbusinesskit.core.bean;

import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The business config: every ad slot of the app.
 */
public class Business {
    private CopyOnWriteArrayList<AdSlot> ads;

    public CopyOnWriteArrayList<AdSlot> getAds() {
        return ads;
    }

    public AdSlot getAdSlotById(String adSlotId) {
        if (ads == null || TextUtils.isEmpty(adSlotId)) {
            return null;
        }
        for (AdSlot adSlot : ads) {
            if (adSlot != null && adSlotId.equals(adSlot.getAd_slot_id())) {
                return adSlot;
            }
        }
        return null;
    }

    public void addNewAdSlot(AdSlot adSlot) {
        if (adSlot == null) {
            return;
        }
        if (ads == null) {
            ads = new CopyOnWriteArrayList<>();
        }
        ads.add(adSlot);
    }
}
