package com.renvozo.global.ads.imp;

import android.content.Context;
import android.text.TextUtils;

import com.renvozo.global.ads.api.InternalAdError;
import com.renvozo.global.ads.imp.internal.loader.Ad;
import com.renvozo.global.ads.util.AdCommons;
import com.renvozo.global.ads.util.AdLog;
import com.renvozo.global.ads.util.AdThreadPool;
import com.renvozo.global.ads.util.HttpClient;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Plays the role of the VAST tracker of one ad: sends the tracking URLs of each event (with the
 * VAST macros [ERRORCODE], [CONTENTPLAYHEAD], [CACHEBUSTING] filled in), keeps the play position,
 * the chosen companion and opens the click target.
 */
public class VastAgent {
    private static final String TAG = "VastAgent";

    /** VAST events. getEvent maps an element or tracking event name; unknown names give UNKNOWN. */
    public enum ReportEvent {
        IMPRESSION("Impression"),
        ERROR("Error"),
        CLICK_TRACKING("ClickTracking"),
        COMPANION_CLICK_TRACKING("CompanionClickTracking"),
        CREATE_VIEW("creativeView"),
        START("start"),
        FIRST_QUARTILE("firstQuartile"),
        MIDPOINT("midpoint"),
        THIRD_QUARTILE("thirdQuartile"),
        COMPLETE("complete"),
        MUTE("mute"),
        UNMUTE("unmute"),
        PAUSE("pause"),
        RESUME("resume"),
        REWIND("rewind"),
        FULL_SCREEN("fullscreen"),
        EXIT_FULL_SCREEN("exitFullscreen"),
        EXPAND("expand"),
        COLLAPSE("collapse"),
        CLOSE("close"),
        CLOSE_LINEAR("closeLinear"),
        SKIP("skip"),
        PROGRESS("progress"),
        UNKNOWN("");

        private final String vastName;

        ReportEvent(String vastName) {
            this.vastName = vastName;
        }

        public String getVastName() {
            return vastName;
        }

        public static ReportEvent getEvent(String name) {
            if (name != null) {
                for (ReportEvent e : values()) {
                    if (e != UNKNOWN && e.vastName.equalsIgnoreCase(name.trim())) {
                        return e;
                    }
                }
            }
            return UNKNOWN;
        }
    }

    /** Told about the ad's events (the detail screen reports only when one is set). */
    public interface Listener {
        void onEvent(ReportEvent event);
    }

    private final VastModel model;
    private Listener listener;
    private VastModel.CompanionAds companionAd;
    private long currentPosition;

    public VastAgent(VastModel model) {
        this(model, null);
    }

    public VastAgent(VastModel model, Listener listener) {
        this.model = model;
        this.listener = listener;
    }

    public VastModel getVastModel() {
        return model;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public VastModel.CompanionAds getCompanionAd() {
        return companionAd;
    }

    public void setCompanionAd(VastModel.CompanionAds companionAd) {
        this.companionAd = companionAd;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long positionMs) {
        this.currentPosition = positionMs;
    }

    /** Sends the event's URLs (the companion's too for creativeView/click) and tells the listener. */
    public void reportEvent(ReportEvent event) {
        reportProgressEvent(event, currentPosition, 0L);
    }

    /** Sends the event's URLs with the play head at positionMs. */
    public void reportProgressEvent(ReportEvent event, long positionMs, long durationMs) {
        if (model == null || event == null) {
            return;
        }
        List<String> urls = new ArrayList<>(VastModel.urls(model.getReportEventUrls(), event));
        if (companionAd != null && (event == ReportEvent.CREATE_VIEW || event == ReportEvent.CLICK_TRACKING)) {
            ReportEvent companionEvent = event == ReportEvent.CLICK_TRACKING ? ReportEvent.COMPANION_CLICK_TRACKING : event;
            urls.addAll(VastModel.urls(companionAd.getCompanionReportUrls(), companionEvent));
        }
        send(urls, -1, positionMs);
        if (listener != null) {
            listener.onEvent(event);
        }
    }

    /** Sends the model's Error URLs with [ERRORCODE] set to the code. */
    public static void reportError(VastModel model, int errorCode) {
        if (model == null) {
            return;
        }
        send(new ArrayList<>(VastModel.urls(model.getReportEventUrls(), ReportEvent.ERROR)), errorCode, 0L);
    }

    /** Opens the ad: its deep link or package URL when there is one, otherwise the click-through. */
    public void handleAdClick(Context context) {
        if (context == null || model == null) {
            return;
        }
        Ad ad = model.getAd();
        String target = !TextUtils.isEmpty(model.getDeepLink()) ? model.getDeepLink()
                : ad != null && !TextUtils.isEmpty(ad.getPkgUrl()) ? ad.getPkgUrl()
                : model.getClickThrough();
        if (TextUtils.isEmpty(target)) {
            return;
        }
        if (ad != null) {
            AdCommons.openAdUrl(target, context, ad);
        } else {
            AdCommons.openUrlPreferChrome(context, target);
        }
    }

    static String fillMacros(String url, int errorCode, long positionMs) {
        String out = url.trim();
        if (errorCode >= 0) {
            out = out.replace("[ERRORCODE]", String.valueOf(errorCode));
        }
        long s = positionMs / 1000;
        String playhead = String.format(Locale.US, "%02d:%02d:%02d.%03d", s / 3600, (s / 60) % 60, s % 60, positionMs % 1000);
        out = out.replace("[CONTENTPLAYHEAD]", playhead);
        out = out.replace("[CACHEBUSTING]", String.valueOf(10000000 + (int) (Math.random() * 89999999)));
        return out;
    }

    private static void send(final List<String> urls, final int errorCode, final long positionMs) {
        if (urls.isEmpty()) {
            return;
        }
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    final String target = fillMacros(url, errorCode, positionMs);
                    HttpClient.get(target, new HttpClient.ResponseListener() {
                        @Override
                        public void onResponse(int statusCode, HashMap<String, String> headers, InputStream body, String contentType, int value) {
                            AdLog.debug(TAG, "tracking " + statusCode + " " + target);
                        }

                        @Override
                        public void onError(int statusCode, InternalAdError error) {
                            AdLog.debug(TAG, "tracking failed " + target);
                        }
                    });
                }
            }
        });
    }
}
