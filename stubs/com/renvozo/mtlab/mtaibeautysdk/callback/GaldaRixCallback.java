// Stand-in for the vendor cloud-beauty SDK (mtaibeautysdk, not served by any registry): its helper classes, written from the callers.
package com.renvozo.mtlab.mtaibeautysdk.callback;

public interface GaldaRixCallback {
    void onResponse(String content);

    void onFailure(int errorCode, String errorMsg);
}
