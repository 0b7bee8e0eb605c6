/*
 * Holds a parsed ad-market reply and prunes ad lists before display. parseResponse turns a JSON
 * body into a response whose code is 0 when "msg" is "ok", with ads produced by AdMapper.
 * filterAds and removeInstalledAds then remove ads from a list in place. They check schedule,
 * impression caps kept in AdConfigPrefs, install state and media type.
 */
package com.renvozo.global.ads.imp.internal.loader;

import android.text.TextUtils;
import android.util.Log;

import com.renvozo.global.ads.api.AdContext;
import com.renvozo.global.ads.util.AdCommons;
import com.renvozo.global.ads.util.AdLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketResponse {
    private static final String KEY_MSG = "msg";
    private static final String TAG = "MarketResponse";
    private int code;
    private String message;
    private List<Ad> ads = new ArrayList();
    private int total = 0;

    public List<Ad> getAds() {
        return this.ads;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public int getTotal() {
        return this.total;
    }

    /**
     * Logs the code on every call, and only 0 counts as success.
     */
    public boolean isOk() {
        AdLog.error("pei", "MarketResponse:" + this.code);
        return this.code == 0;
    }

    /**
     * Deep-link ads are kept even when installed. Any ad, deep link or not, is dropped when its
     * media type is unavailable.
     */
    public static void removeInstalledAds(List<Ad> list) {
        Iterator<Ad> it = list.iterator();
        while (it.hasNext()) {
            Ad next = it.next();
            if (!next.isDeepLink() && AdCommons.isPackageInstalledWithFlag(AdContext.getContext(), next.getPkg(), true)) {
                Log.e(TAG, "filter: ad not deep link and has been installed: ad title = " + next.getTitle());
                it.remove();
            } else if (!next.isMtTypeAvail()) {
                Log.e(TAG, "filter: invalid mt type: ad title = " + next.getTitle());
                it.remove();
            }
        }
    }

    public void addAd(Ad ad) {
        if (ad == null) {
            return;
        }
        this.ads.add(ad);
    }

    /**
     * Copies the ad references into a new list, so later adds or removals here leave the source
     * list unchanged while the Ad objects stay shared.
     */
    public MarketResponse(MarketResponse marketResponse) {
        this.ads.addAll(marketResponse.getAds());
        this.total = marketResponse.getTotal();
        this.code = marketResponse.getCode();
        this.message = marketResponse.getMessage();
    }

    public void addAds(List<? extends Ad> list) {
        if (list != null) {
            this.ads.addAll(list);
        }
    }

    /**
     * True only when every bit of flags is set in value: value 6 with flags 4 gives true, and with
     * flags 1 gives false.
     */
    private static boolean hasFlags(int value, int flags) {
        return (value & flags) == flags;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public MarketResponse() {
    }

    /**
     * Empty JSON reports 106 and returns null. A parse failure reports 117 but still returns the
     * object built so far, which may hold some ads or none. Ads that AdMapper returns as null are
     * dropped by addAd.
     */
    public static MarketResponse parseResponse(String str, String json, WebH5Config webH5Config) {
        JSONArray optJSONArray;
        MarketResponse marketResponse = null;
        if (TextUtils.isEmpty(json)) {
            WebH5Config.reportError(webH5Config, 106);
            return null;
        }
        try {
            marketResponse = new MarketResponse();
            JSONObject jSONObject = new JSONObject(json);
            marketResponse.code = "ok".equalsIgnoreCase(jSONObject.optString(KEY_MSG, "")) ? 0 : -1;
            optJSONArray = jSONObject.optJSONArray("ads");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                    if (optJSONObject != null) {
                        marketResponse.addAd(AdMapper.parseAd(str, optJSONObject));
                    }
                }
            }
        } catch (Exception unused) {
            WebH5Config.reportError(webH5Config, 117);
        }
        return marketResponse;
    }

    /**
     * Checks run in order, and the first one that fails removes the ad. Brand type 2 must be
     * inside its time range, while other ads are checked only when they carry a non-empty range.
     * Then come the impression rule, installed mt-type-1 ads and media-type availability. Day
     * bounds are in seconds, hence the multiplication by 1000 before comparing with
     * currentTimeMillis.
     */
    public static void filterAds(List<Ad> list, boolean z) {
        AdLog.debug("apploader", "before filter net has ads number:" + list.size());
        Iterator<Ad> it = list.iterator();
        while (it.hasNext()) {
            Ad next = it.next();
            if (next == null) {
                it.remove();
                continue;
            }
            if (2 == next.getBrandType()) {
                if (!AdCommons.isInTimeRangeOrDefault(next.getExtension(), false, z)) {
                    it.remove();
                    continue;
                }
            } else {
                String extension = next.getExtension();
                if (!AdCommons.isTimeRangeEmpty(extension) && !AdCommons.isInTimeRangeOrDefault(extension, false, z)) {
                    it.remove();
                    continue;
                }
            }
            if (next.getImp() == -1) {
                if (2 != next.getBrandType() && next.getShow() >= 1) {
                    it.remove();
                    continue;
                }
            } else if (next.getEday() * 1000 >= System.currentTimeMillis() && next.getSday() * 1000 <= System.currentTimeMillis()) {
                if (AdConfigPrefs.getAdShownCount(next.getAppId(), next.getEday()) >= next.getImp()) {
                    it.remove();
                    continue;
                }
            } else if (2 != next.getBrandType() && next.getShow() >= 1) {
                it.remove();
                continue;
            }
            if (next.getMtType() == 1 && AdCommons.isPackageInstalledWithFlag(AdContext.getContext(), next.getPkg(), true)) {
                it.remove();
                continue;
            }
            if (!next.isMtTypeAvail()) {
                it.remove();
            }
        }
    }
}
