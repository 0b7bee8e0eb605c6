// Stand-in for the Google Mobile Ads SDK 19.x (play-services-ads is not served by the registry here): the error of a failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /**
     * The answer of every load here: there is no ad server, so no ad fills the request.
     */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.");
    }
}
