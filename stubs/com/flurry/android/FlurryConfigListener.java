// Stand-in for the Flurry Config SDK (not served by any registry): the listener FlurryConfig
// reports to.
package com.flurry.android;

public interface FlurryConfigListener {
    void onFetchSuccess();

    void onFetchNoChange();

    void onFetchError(boolean isRetrying);

    void onActivateComplete(boolean isCache);
}
