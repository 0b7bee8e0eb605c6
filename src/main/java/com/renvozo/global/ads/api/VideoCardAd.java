package com.renvozo.global.ads.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.global.ads.imp.AdConfig;
import com.renvozo.global.ads.imp.VCViewBase;
import com.renvozo.global.ads.imp.VCViewFactory;
import com.renvozo.global.ads.imp.VastModel;
import com.renvozo.global.ads.imp.VideoMaterialLoader;
import com.renvozo.global.ads.imp.core.AdEventReporter;
import com.renvozo.global.ads.imp.core.AdLoader;
import com.renvozo.global.ads.imp.core.AdResponse;
import com.renvozo.global.ads.imp.internal.loader.Ad;
import com.renvozo.global.ads.imp.internal.loader.AdConfigPrefs;
import com.renvozo.global.ads.util.AdLog;

import java.util.HashMap;
import java.util.List;

/**
 * Video card ad of one placement: requests a video ad (show type 3), has its VAST tag parsed and
 * its video and companions cached (VideoMaterialLoader), then builds the card view
 * (VCViewFactory) that plays it. Every load ends in exactly one callback, a timeout included.
 */
public class VideoCardAd {
    private static final String TAG = "VideoCardAd";
    private static final int TIMEOUT_ERROR = 128;

    private final Context context;
    private final String posId;
    private final AdConfig adConfig;
    private final AdParams params = new AdParams();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int timeoutMs = 10000;
    private int requestType = 1;
    private VideoCardListener videoListener;
    private Ad ad;
    private VastModel vastModel;
    private VCViewBase view;
    private boolean loaded;
    private int loadSerial;

    public VideoCardAd(Context context, String posId, AdConfig adConfig) {
        this.context = context;
        this.posId = posId;
        this.adConfig = adConfig;
    }

    /** How the card shows itself; VCViewBase reads it when binding. */
    public static class AdParams {
        public boolean showTitle = true;
        public boolean showIcon = true;
        public boolean showDesc = true;
        public boolean showButton = true;
        public boolean showCloseButton = true;
        public boolean showCtaButton = true;
        public boolean showInfo = true;
        public boolean showRating = true;
        public boolean muted;
        public int cardType = 1;
    }

    public AdParams getAdParams() {
        return params;
    }

    public void setTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setCardType(int cardType) {
        params.cardType = cardType;
    }

    public void setShowTitle(boolean show) {
        params.showTitle = show;
    }

    public void setShowIcon(boolean show) {
        params.showIcon = show;
    }

    public void setShowDesc(boolean show) {
        params.showDesc = show;
    }

    public void setShowButton(boolean show) {
        params.showButton = show;
    }

    public void setShowCloseButton(boolean show) {
        params.showCloseButton = show;
    }

    public void setShowCtaButton(boolean show) {
        params.showCtaButton = show;
    }

    public void setShowInfo(boolean show) {
        params.showInfo = show;
    }

    public void setShowRating(boolean show) {
        params.showRating = show;
    }

    public void setMuted(boolean muted) {
        params.muted = muted;
        if (view != null) {
            view.setMuted(muted);
        }
    }

    public void setVideoListener(VideoCardListener listener) {
        videoListener = listener;
    }

    /** The ad's own id, "" before an ad is loaded. */
    public String getCardId() {
        return ad != null ? String.valueOf(ad.getAppId()) : "";
    }

    public VastModel getVastModel() {
        return vastModel;
    }

    /** Video downloads of this ad wait for Wi-Fi when its extension says "wifi":1. */
    public boolean isWifiOnly() {
        return ad != null && ad.getIntValueColumsFromExt("wifi", ad.getExtension(), 0) == 1;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isReady() {
        return loaded && view != null && ad != null && ad.isAvailAble();
    }

    /** Requests an ad of the placement and loads it; see {@link #load(Ad, LoadListener)}. */
    public void load(final LoadListener listener) {
        final int serial = startLoad(listener);
        request(new AdLoader.AdLoadListener() {
            @Override
            public void onFailed(AdResponse response) {
                finishFailed(serial, listener, response.getErrorCode());
            }

            @Override
            public void onLoaded(AdResponse response) {
                Ad picked = pickVideoAd(response.getAds());
                if (picked == null) {
                    finishFailed(serial, listener, AdResponse.NO_AD);
                } else {
                    loadMaterial(serial, picked, listener);
                }
            }
        });
    }

    /** Loads the given video ad (its VAST tag, video and companions) and builds its card view. */
    public void load(Ad ad, LoadListener listener) {
        loadMaterial(startLoad(listener), ad, listener);
    }

    /** Only caches the ad's materials, building no view. */
    public void preload(final PreloadListener listener) {
        request(new AdLoader.AdLoadListener() {
            @Override
            public void onFailed(AdResponse response) {
                listener.onFailed(response.getErrorCode());
            }

            @Override
            public void onLoaded(AdResponse response) {
                final Ad picked = pickVideoAd(response.getAds());
                if (picked == null) {
                    listener.onFailed(AdResponse.NO_AD);
                    return;
                }
                ad = picked;
                VideoMaterialLoader.loadMaterial(VideoCardAd.this, context, picked, new VideoMaterialLoader.MaterialListener() {
                    @Override
                    public void onMaterialFailed(InternalAdError error) {
                        listener.onFailed(error != null ? error.getErrorCode() : -1);
                    }

                    @Override
                    public void onMaterialLoaded(HashMap<String, String> map, VastModel model) {
                        vastModel = model;
                        listener.onSuccess(0);
                    }
                });
            }
        });
    }

    private void request(AdLoader.AdLoadListener listener) {
        reportEvent(Const.Event.LOAD, 0, 0L);
        AdLoader loader = new AdLoader(posId);
        loader.setAdType(requestType);
        loader.setListener(listener);
        loader.load();
    }

    private Ad pickVideoAd(List<Ad> ads) {
        for (Ad a : ads) {
            if (a != null && a.getAppShowType() == 3 && a.isAvailAble()) {
                return a;
            }
        }
        return null;
    }

    /** Starts a new load (a later one supersedes it) with its timeout. */
    private int startLoad(final LoadListener listener) {
        final int serial = ++loadSerial;
        loaded = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishFailed(serial, listener, TIMEOUT_ERROR);
            }
        }, timeoutMs);
        return serial;
    }

    private void loadMaterial(final int serial, final Ad picked, final LoadListener listener) {
        ad = picked;
        VideoMaterialLoader.loadMaterial(this, context, picked, new VideoMaterialLoader.MaterialListener() {
            @Override
            public void onMaterialFailed(InternalAdError error) {
                finishFailed(serial, listener, error != null ? error.getErrorCode() : -1);
            }

            @Override
            public void onMaterialLoaded(HashMap<String, String> map, VastModel model) {
                if (serial != loadSerial) {
                    return;
                }
                vastModel = model;
                String mediaType = VideoMaterialLoader.getLastDotSegment(model != null ? model.getVideolUrl(context) : null);
                if (view != null) {
                    view.destroy();
                }
                view = VCViewFactory.createView(context, VideoCardAd.this, picked, map, model, forwarder, adConfig, mediaType);
                if (view == null) {
                    finishFailed(serial, listener, InternalAdError.MEDIA_TYPE_ERROR.getErrorCode());
                    return;
                }
                loadSerial++;
                handler.removeCallbacksAndMessages(null);
                loaded = true;
                reportEvent(Const.Event.LOADED, 0, 0L);
                int firstShowStrategy = adConfig != null && adConfig.video.firstValue >= 0 ? adConfig.video.firstValue : 1;
                int cacheMinutes = AdConfigPrefs.getCacheTimeMillis() / 60000;
                listener.onLoadSuccess(view, firstShowStrategy, cacheMinutes);
            }
        });
    }

    private void finishFailed(int serial, LoadListener listener, int code) {
        if (serial != loadSerial) {
            return;
        }
        loadSerial++;
        handler.removeCallbacksAndMessages(null);
        AdLog.debug(TAG, posId + " load failed: " + code);
        reportEvent(Const.Event.LOADFAIL, code, 0L);
        listener.onFailed(code);
    }

    public void reportEvent(String event, int code, long time) {
        reportEvent(event, code, time, 0, null);
    }

    public void reportEvent(String event, int code, long time, long size, String url) {
        HashMap<String, String> extras = new HashMap<>();
        if (size > 0) {
            extras.put("size", String.valueOf(size));
        }
        if (url != null) {
            extras.put("url", url);
        }
        AdEventReporter.report(event, ad, posId, code, time, extras);
    }

    /** The card view (it is the ad's container). */
    public ViewGroup getAdContainer() {
        return view;
    }

    public View getCloseView() {
        return view != null ? view.getCloseView() : null;
    }

    public View getInfoView() {
        return view != null ? view.getInfoView() : null;
    }

    public View getCtaContainer() {
        return view != null ? view.getCtaContainer() : null;
    }

    public void setAspectRatio(float ratio) {
        if (view != null) {
            view.setAspectRatio(ratio);
        }
    }

    public void play() {
        if (view != null) {
            view.play();
        }
    }

    public void stop() {
        if (view != null) {
            view.stop();
        }
    }

    public void pause() {
        if (view != null) {
            view.pause();
        }
    }

    public void resume() {
        if (view != null) {
            view.resume();
        }
    }

    public void destroy() {
        loadSerial++;
        handler.removeCallbacksAndMessages(null);
        loaded = false;
        if (view != null) {
            view.destroy();
            view = null;
        }
    }

    /** Hands the card's events to the listener set at that moment. */
    private final VideoCardListener forwarder = new VideoCardListener() {
        @Override
        public void onImpression() {
            if (videoListener != null) {
                videoListener.onImpression();
            }
        }

        @Override
        public void onLearnMore(String url) {
            if (videoListener != null) {
                videoListener.onLearnMore(url);
            }
        }

        @Override
        public void onReplay() {
            if (videoListener != null) {
                videoListener.onReplay();
            }
        }

        @Override
        public void onPlay() {
            if (videoListener != null) {
                videoListener.onPlay();
            }
        }

        @Override
        public void onPaused() {
            if (videoListener != null) {
                videoListener.onPaused();
            }
        }

        @Override
        public void onStart() {
            if (videoListener != null) {
                videoListener.onStart();
            }
        }

        @Override
        public void onFinished() {
            if (videoListener != null) {
                videoListener.onFinished();
            }
        }

        @Override
        public void onSkip() {
            if (videoListener != null) {
                videoListener.onSkip();
            }
        }

        @Override
        public void onMediaPlayerError(int what, int extra) {
            if (videoListener != null) {
                videoListener.onMediaPlayerError(what, extra);
            }
        }

        @Override
        public void onKeyPercentProgress(float percent) {
            if (videoListener != null) {
                videoListener.onKeyPercentProgress(percent);
            }
        }
    };

    public interface LoadListener {
        void onFailed(int code);

        /** The card view, the first-show strategy (0: show at 16:9) and the cache time in minutes. */
        void onLoadSuccess(View view, int firstShowStrategy, int cacheMinutes);
    }

    /** {@link LoadListener} under the name the ad controllers use. */
    public interface VideoLoadCallback extends LoadListener {
    }

    public interface PreloadListener {
        void onSuccess(int code);

        void onFailed(int code);
    }

    /** Play events of the card. */
    public interface VideoCardListener {
        void onImpression();

        void onLearnMore(String url);

        void onReplay();

        void onPlay();

        void onPaused();

        void onStart();

        void onFinished();

        void onSkip();

        void onMediaPlayerError(int what, int extra);

        /** Reached 25, 50, 75 and 100 percent of the video. */
        void onKeyPercentProgress(float percent);
    }
}
