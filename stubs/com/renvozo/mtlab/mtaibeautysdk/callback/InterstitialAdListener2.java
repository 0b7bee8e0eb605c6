// Stand-in for the vendor cloud-beauty SDK (mtaibeautysdk, not served by any registry): its helper classes, written from the callers.
package com.renvozo.mtlab.mtaibeautysdk.callback;

public interface InterstitialAdListener2 {
    void onSuccess(String result);
}
