// Stand-in for the Google Mobile Ads SDK 19.x (play-services-ads is not served by the registry here): an ad request;
// there is no ad server here, so every load made with it fails with "no fill".
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
