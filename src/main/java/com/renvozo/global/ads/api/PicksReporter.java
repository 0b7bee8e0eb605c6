package com.renvozo.global.ads.api;

/** Receives the ad SDK's request reports (set through AdContext.setPicksReporter). */
public interface PicksReporter {
    void reportError(String posId, int errorCode, long costTime, int isNet);

    void reportNetworking(String posId, int responseCode, long costTime, String exception, int responseBizNum);
}
