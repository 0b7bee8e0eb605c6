// Stand-in for the vendor cloud-beauty SDK (mtaibeautysdk, not served by any registry): its helper classes, written from the callers.
package com.renvozo.mtlab.mtaibeautysdk.callback;

public interface RequestCallback {
    void onResponse(String responseBody);

    void onFailure(int responseCode, String responseBody);
}
