package com.telsatec.fotosweet.sweetselfieplus.fotos;

import androidx.lifecycle.Observer;

import com.renvozo.hwbusinesskit.core.ad.MixAd;

/**
 * Raw Observer of the start-up ad: hands the loaded ad, or null when none showed in time, to the
 * page.
 */
public final class ActivityChangeObserver implements Observer {
    private final OneSweet2Activity activity;

    public ActivityChangeObserver(OneSweet2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        activity.onAdReady((MixAd) value);
    }
}
