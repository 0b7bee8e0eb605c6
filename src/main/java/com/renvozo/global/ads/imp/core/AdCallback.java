package com.renvozo.global.ads.imp.core;

import com.renvozo.global.ads.imp.internal.loader.Ad;

/** Owner of a loaded ad: gets the raw ad and is told when loading has finished. */
public interface AdCallback {
    void setCommonRawAd(Ad ad);

    void onLoadFinished();
}
