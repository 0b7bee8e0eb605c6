// Stand-in for the Google Mobile Ads SDK 19.x (play-services-ads is not served by the registry here): the
// targeting of a mediated ad request, as adapters read it.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
    /** True for a test request. */
    boolean isTesting();
}
