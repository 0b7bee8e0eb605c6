package com.renvozo.global.ads.imp.core;

import com.renvozo.global.ads.imp.internal.loader.Ad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Result of one ad request: the ads (never null) and an error code (0 = ok, 114 = no ad). */
public class AdResponse {
    public static final int OK = 0;
    public static final int NO_AD = 114;

    private final int errorCode;
    private final List<Ad> ads;

    public AdResponse(int errorCode, List<Ad> ads) {
        this.errorCode = errorCode;
        this.ads = ads == null ? new ArrayList<Ad>() : ads;
    }

    public static AdResponse noAd() {
        return new AdResponse(NO_AD, Collections.<Ad>emptyList());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public List<Ad> getAds() {
        return ads;
    }
}
