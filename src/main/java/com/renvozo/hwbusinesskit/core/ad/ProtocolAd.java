package com.renvozo.hwbusinesskit.core.ad;

import com.renvozo.hwbusinesskit.core.bean.AdSlot;
import com.renvozo.hwbusinesskit.core.helper.PlatformChooserHelper;

/**
 * A slot that carries an agreement link instead of an ad; it holds the slot it was made for.
 */
public class ProtocolAd {
    private AdSlot mAdSlot;

    public void init(AdSlot adSlot, PlatformChooserHelper platformChooserHelper) {
        mAdSlot = adSlot;
    }
}
