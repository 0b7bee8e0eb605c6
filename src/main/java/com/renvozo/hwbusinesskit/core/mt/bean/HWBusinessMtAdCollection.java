package com.renvozo.hwbusinesskit.core.mt.bean;

import java.util.ArrayList;

/**
 * The operation ads the app hands to the kit, by kind.
 */
public class HWBusinessMtAdCollection {
    private ArrayList<HWBusinessMtAd> launchAds;

    public ArrayList<HWBusinessMtAd> getLaunchAds() {
        return launchAds;
    }

    public void setLaunchAds(ArrayList<HWBusinessMtAd> launchAds) {
        this.launchAds = launchAds;
    }
}
