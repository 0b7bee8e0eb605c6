package com.renvozo.global.ads.imp.core;

import com.renvozo.global.ads.util.AdLog;
import com.renvozo.global.ads.util.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests ads of one placement from the app's own ad server. That server is not part of this
 * app, so every request answers on the main thread with no ad (code 114): the callers then fall
 * back exactly as on a real no-fill.
 */
public class AdLoader {
    private static final String TAG = "AdLoader";

    /** Result of a request; onFailed/onLoaded default to onLoadFailed/onLoadSuccess. */
    public interface AdLoadListener {
        default void onFailed(AdResponse response) {
            onLoadFailed(response);
        }

        default void onLoaded(AdResponse response) {
            onLoadSuccess(response);
        }

        default void onLoadFailed(AdResponse response) {
        }

        default void onLoadSuccess(AdResponse response) {
        }
    }

    private final String posId;
    private final Map<String, String> extras = new HashMap<>();
    private AdLoadListener listener;
    private int requestCount = 1;
    private int adType = 1;
    private int posCode;

    public AdLoader(String posId) {
        this.posId = posId;
    }

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = Math.max(1, requestCount);
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setExtras(Map<String, String> extras) {
        if (extras != null) {
            this.extras.putAll(extras);
        }
    }

    public String getPosId() {
        return posId;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public int getAdType() {
        return adType;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void load() {
        request();
    }

    /** Loads by the placement's numeric code instead of its posid. */
    public void loadByCode(int posCode) {
        this.posCode = posCode;
        request();
    }

    private void request() {
        AdLog.debug(TAG, "request posid=" + posId + " code=" + posCode + " count=" + requestCount + ": no ad server, no fill");
        final AdLoadListener l = listener;
        if (l == null) {
            return;
        }
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                l.onFailed(AdResponse.noAd());
            }
        });
    }
}
