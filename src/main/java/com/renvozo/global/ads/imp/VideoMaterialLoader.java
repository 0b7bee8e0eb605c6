/*
 * Loads the materials of a full-screen VAST video ad asynchronously. loadMaterial accepts only
 * show type 3 and decodes the ad's HTML as a base64 VAST tag; parseVastTag tries a cached
 * VastModel before parsing fresh XML. VastTagCallback checks the model, then downloads the video
 * through DownloadCache. VideoDownloadCallback records the local path in the shared map and
 * preloads companion images and the icon one at a time, and FinishCallback then posts success.
 * Listener calls go through ThreadUtils.post, and timing uses static start times shared by all
 * loads.
 */
package com.renvozo.global.ads.imp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.renvozo.global.ads.api.Const;
import com.renvozo.global.ads.api.InternalAdError;
import com.renvozo.global.ads.api.VideoCardAd;
import com.renvozo.global.ads.imp.cache.CacheManager;
import com.renvozo.global.ads.imp.cache2.DownloadCache;
import com.renvozo.global.ads.imp.internal.loader.Ad;
import com.renvozo.global.ads.util.AdCommons;
import com.renvozo.global.ads.util.HashUtils;
import com.renvozo.global.ads.util.NetworkUtil;
import com.renvozo.global.ads.util.ThreadUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频物料加载类
 *
 */
public class VideoMaterialLoader {

    static final String TAG = VideoCardAd.class.getSimpleName() + ":" + VideoMaterialLoader.class.getSimpleName();
    public static final String KEY_FIRST_FRAME_BITMAP = "key_first_frame_bitmap";
    public static final String KEY_FIRST_FRAME_BITMAP_BLURED = "key_first_frame_bitmap_blured";
    /**
     * Static and overwritten at every parseVastTag call, so overlapping loads share one start
     * time.
     */
    private static long parseStartTime;
    /**
     * Set just before the video fetch; DOWNLOAD_SUCCESS and DOWNLOAD_FAIL measure their durations
     * from it.
     */
    static long downloadStartTime;

    /**
     * Both methods are only invoked through postMaterialSuccess or postMaterialError, which hand
     * them to ThreadUtils.post.
     */
    public interface MaterialListener {
        void onMaterialFailed(InternalAdError error);

        void onMaterialLoaded(HashMap<String, String> map, VastModel model);
    }

    interface OnFinishedListener {
        void onFinished();
    }

    /**
     * 预加载vast伴随资源及图标
     *
     * @param context  上下文
     * @param model    预加载数据
     * @param listener Vast加载事件监听器
     */
    private static void preloadVastMaterials(Context context, VastModel model, final OnFinishedListener listener) {
        // Without a model there is nothing to preload, but the finish callback still runs so that
        // success is posted.
        if (model == null) {
            notifyFinished(listener);
            return;
        }
        ArrayList<String> urlList = new ArrayList<>();
        //静态资源先统计先
        List<VastModel.CompanionAds> companionAdsList = model.getCompanionAds();
        if (companionAdsList != null && companionAdsList.size() > 0) {
            for (VastModel.CompanionAds companionAds : companionAdsList) {
                if (companionAds.getStaticResourceList() != null
                        && companionAds.getStaticResourceList().size() >= 0) {
                    // Static resources of every companion are gathered first; the icon URL is
                    // appended last.
                    urlList.addAll(companionAds.getStaticResourceList());
                }
            }
        }
        //加载logo图片
        urlList.add(model.getIconUrl());
        downloadResources(context, urlList, listener);
    }

    /**
     * 下载媒体资源
     *
     * @param context  上下文
     * @param listener 回调接口
     */
    public static void loadMaterial(final VideoCardAd videoAd, final Context context, final Ad ad, final MaterialListener listener) {
        Log.d(TAG, "loadMaterialInternal: ad title = " + ad.getTitle());
        final HashMap<String, String> map = new HashMap<>();
        // Only show type 3 reaches loadFullscreenVideo; any other type fails at once with
        // UNKNOWN_ERROR carrying the bad value.
        if (ad.getAppShowType() != 3) {
            Log.e(TAG, "loadMaterialInternal: invalid app show type = " + ad.getAppShowType());
            postMaterialError(listener, InternalAdError.UNKNOWN_ERROR.withMessage("invalid app show type [" + ad.getAppShowType() + "]"));
            return;
        }

        try {
            // Only exceptions thrown synchronously here are caught; failures inside the async
            // callbacks travel their own error paths.
            loadFullscreenVideo(videoAd, context, ad, listener, map);
        } catch (Exception e) {
            //捕获异常，防止崩溃
            postMaterialError(listener, InternalAdError.EXCEPTION_ERROR.withMessage(e.getMessage()));
        }
    }

    private static void notifyFinished(OnFinishedListener listener) {
        if (listener != null) {
            listener.onFinished();
        }
    }

    /**
     * 下载广告中的缓存资源
     *
     * @param context  上下文
     * @param urls     需要下载的资源列表
     * @param listener 下载监听器
     */
    private static void downloadResources(final Context context, final ArrayList<String> urls, final OnFinishedListener listener) {
        // An empty list ends the chain, so a list that is empty on entry finishes immediately.
        if (urls == null || urls.isEmpty()) {
            notifyFinished(listener);
            return;
        }

        // Downloads run one after another: the head of the shared list is removed and fetched, and
        // the next fetch starts only from its callback. Failures are skipped rather than fatal.
        // For example, with three URLs where the second fails, the third is still fetched and then
        // the chain finishes.
        DownloadCache.fetch(context, urls.remove(0), false, new DownloadCache.FetchCallback() {
            @Override
            public void onSuccess(String url, String filepath, boolean fromCache) {
                continueDownload();
            }

            @Override
            public void onError(String url, InternalAdError error) {
                continueDownload();
            }

            private void continueDownload() {
                if (urls.isEmpty()) {
                    notifyFinished(listener);
                    return;
                }
                downloadResources(context, urls, listener);
            }
        });
    }

    /**
     * Reaches the listener and the material map through two outer links: VideoDownloadCallback,
     * then its VastTagCallback.
     */
    static final class FinishCallback implements OnFinishedListener {
        final VideoDownloadCallback outer;

        FinishCallback(VideoDownloadCallback outer) {
            this.outer = outer;
        }

        @Override
        public void onFinished() {
            postMaterialSuccess(outer.outer.listener, outer.outer.map, outer.model);
        }
    }

    /**
     * Created for each parsed model; model supplies the companions and icon preloaded after the
     * video.
     */
    static final class VideoDownloadCallback implements DownloadCache.FetchCallback {
        final VastTagCallback outer;
        final VastModel model;

        VideoDownloadCallback(VastTagCallback outer, VastModel model) {
            this.outer = outer;
            this.model = model;
        }

        @Override
        public void onSuccess(String url, String filepath, boolean fromCache) {
            Log.d(TAG, "onComplete: vast video downloaded");
            // The key is the ad's raw HTML field, the still-encoded VAST tag, and the value is the
            // local video path.
            outer.map.put(outer.ad.getHtml(), filepath);

            File download = new File(filepath);
            // A missing file reports size 0. Cache hits report zero duration, while fresh
            // downloads measure from downloadStartTime.
            final long fileSize = download.exists() ? download.length() : 0;
            long useTime = fromCache ? 0 : (System.currentTimeMillis() - downloadStartTime);
            outer.videoAd.reportEvent(Const.Event.DOWNLOAD_SUCCESS, 0, useTime, fileSize, url);
            // Success is posted only after the companion and icon preload finishes, whatever each
            // of those fetches returned.
            preloadVastMaterials(outer.context, model, new FinishCallback(this));
        }

        @Override
        public void onError(String url, InternalAdError error) {
            Log.e(TAG, "onFailed: vast video download failed");
            postMaterialError(outer.listener, error);
            // A null error is reported with code -1.
            outer.videoAd.reportEvent(Const.Event.DOWNLOAD_FAIL, error != null ? error.getErrorCode() : -1, System.currentTimeMillis() - downloadStartTime, 0, url);
        }
    }

    static final class VastTagCallback implements VastParseListener {
        final Context context;
        final Ad ad;
        final MaterialListener listener;
        final VideoCardAd videoAd;
        /**
         * The same map that loadMaterial created; FinishCallback passes it to onMaterialLoaded.
         */
        final HashMap map;

        VastTagCallback(Context context, Ad ad, MaterialListener listener, VideoCardAd videoAd, HashMap map) {
            this.context = context;
            this.ad = ad;
            this.listener = listener;
            this.videoAd = videoAd;
            this.map = map;
        }

        @Override
        public void onVastParsed(VastModel model) {
            Log.d(TAG, "onSuccess: vast tag parsed successfully");

            // A null model, or mt type 1 whose package is already installed, fails with
            // APP_EXISTED_ERROR before any download.
            if (model == null || ((model.getMtType() == 1) && AdCommons.isPackageInstalledWithFlag(context, ad.getPkg(), true))) {
                Log.e(TAG, "onSuccess: app already installed");
                postMaterialError(listener, InternalAdError.APP_EXISTED_ERROR);
                return;
            }

            String videoUrl = model.getVideolUrl(context);
            if (!model.isMediaUrlAvailable()) {
                Log.e(TAG, "onSuccess: invalid media type");
                postMaterialError(listener, InternalAdError.MEDIA_TYPE_ERROR);
                return;
            }
            // Set just before the fetch so that its callbacks can compute the download duration.
            downloadStartTime = System.currentTimeMillis();
            videoAd.reportEvent(Const.Event.DOWNLOAD_START, 0, 0L);
            Log.d(TAG, "onSuccess: start to download video, url = " + videoUrl);
            // The boolean argument is true only for a wifi-only ad when wifi is not connected.
            DownloadCache.fetch(context, videoUrl, shouldBlockNonWifi(context, videoAd), new VideoDownloadCallback(this, model));
        }

        @Override
        public void onVastParseFailed(InternalAdError error) {
            Log.e(TAG, "onFailed: vast tag parse failed. error = " + error.getErrorMessage());
            postMaterialError(listener, error);
        }
    }

    private static void loadFullscreenVideo(final VideoCardAd videoAd, final Context context,
                                            final Ad ad, final MaterialListener listener, HashMap<String, String> map) {
        Log.d(TAG, "loadMaterialInternal: AD type: FULLSCREEN VIDEO");

        // The decoded text is passed to parseVastTag as its url argument and also forms the start
        // of the cache key.
        String vastTag = AdMediaUtils.decodeBase64(ad.getHtml());
        Log.d(TAG, "loadMaterialInternal: start to parse vast tag: ");
        parseVastTag(videoAd, context, ad, vastTag, new VastTagCallback(context, ad, listener, videoAd, map));
    }

    static interface VastParseListener {
        void onVastParseFailed(InternalAdError error);

        void onVastParsed(VastModel model);
    }

    /**
     * True only when the ad is wifi-only and the device is not on wifi; other ads may load on any
     * network.
     */
    private static boolean shouldBlockNonWifi(Context context, VideoCardAd videoAd) {
        if (videoAd.isWifiOnly() && !NetworkUtil.isWifiConnected(context)) {
            return true;
        }
        return false;
    }

    private static void postMaterialSuccess(@NonNull final MaterialListener listener, @NonNull final HashMap<String, String> map, final VastModel vastModel) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                listener.onMaterialLoaded(map, vastModel);
            }
        });
    }

    private static void postMaterialError(@NonNull final MaterialListener listener, final InternalAdError error) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                listener.onMaterialFailed(error);
            }
        });
    }

    public static void parseVastTag(final VideoCardAd videoAd, @NonNull final Context context, final Ad ad, @NonNull final String url, @NonNull final VastParseListener listener) {
        parseStartTime = System.currentTimeMillis();
        // Joins the decoded tag with the position id, so the same tag under two positions is
        // cached separately; for example, tag "X" with posid 5 gives "X5".
        final String cacheKey = url + ad.getPosid();

        CacheManager.getStream(cacheKey, new CacheManager.StreamCallback() {
            @Override
            public void onStream(String key, InputStream is) {
                // A cached model is used only if the stream is present, deserializes to a
                // VastModel and has not expired.
                if (is != null && !TextUtils.isEmpty(key)) {
                    Object object = AdMediaUtils.readObject(is);
                    if (object != null && object instanceof VastModel) {
                        VastModel model = (VastModel) object;
                        //检测有效性
                        boolean expired = model.hasExpired(key);
                        Log.d(TAG, "vast:model has expired:" + expired + ",key =" + HashUtils.hash(key));
                        if (!expired) {
                            // Cache hits still report PARSE_START and PARSE_SUCCESS, with zero
                            // duration.
                            videoAd.reportEvent(Const.Event.PARSE_START, 0, 0L);
                            videoAd.reportEvent(Const.Event.PARSE_SUCCESS, 0, 0L);
                            model.setIsXmlFromCache(true);
                            model.setAd(ad);
                            listener.onVastParsed(model);
                            return;
                        }
                    }
                }
                // Reached on a cache miss, unreadable data or an expired model; the entry is
                // removed before a fresh parse can store a new one.
                Log.d(TAG, "vast:to remove this key:" + HashUtils.hash(key));
                CacheManager.remove(key);
                // For res type 80 the wifi-only test is skipped during parsing. Other types fail
                // with NOT_WIFI_ERROR and report PARSE_FAIL with code 100 when blocked.
                if (ad.getResType() != 80) {
                    if (shouldBlockNonWifi(context, videoAd)) {
                        Log.d(TAG, "brand:is not wifi, do not parse xml");
                        listener.onVastParseFailed(InternalAdError.NOT_WIFI_ERROR);
                        videoAd.reportEvent(Const.Event.PARSE_FAIL, 100, 0L);
                        return;
                    }
                }
                VastXmlParser parser;

                videoAd.reportEvent(Const.Event.PARSE_START, 0, 0L);
                parser = new VastXmlParser();
                parser.setAd(ad);
                parser.parse(url, new VastXmlParser.ParseCallback() {
                    @Override
                    public void onSuccess(VastModel model) {
                        videoAd.reportEvent(Const.Event.PARSE_SUCCESS, 0, System.currentTimeMillis() - parseStartTime);
                        model.setAd(ad);
                        model.setIsXmlFromCache(false);
                        // The model is stored asynchronously, and the save time is written under
                        // the key's hash only when the callback code is 1. The listener is
                        // notified without waiting for that write.
                        CacheManager.putObject(cacheKey, model, new CacheManager.StatusCallback() {
                            @Override
                            public void onResult(String key, int code) {
                                if (code == 1) {
                                    //保存时间
                                    AdMediaUtils.saveLongPref(HashUtils.hash(key), System.currentTimeMillis());
                                }
                            }
                        });
                        listener.onVastParsed(model);
                    }

                    @Override
                    public void onFailure(VastModel model, InternalAdError error, int errorCode) {
                        // The video link is logged only when a partial model exists; only then is
                        // the error reported through VastAgent.
                        String link = model != null ? model.getVideolUrl(context) : null;
                        if (model != null) {
                            VastAgent.reportError(model, errorCode);
                        }
                        videoAd.reportEvent(Const.Event.PARSE_FAIL, error.getErrorCode(), System.currentTimeMillis() - parseStartTime, 0, link);
                        listener.onVastParseFailed(error);
                    }
                });
            }
        });
    }

    /**
     * Returns the trimmed text after the last dot; for example, "a/b/clip.mp4 " gives "mp4", and a
     * URL with no dot returns the whole URL trimmed.
     */
    public static String getLastDotSegment(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String[] segments = url.split("\\.");
        // split drops trailing empty strings, so "file." yields "file", and "..." yields an empty
        // array, which returns "".
        if (segments.length > 0) {
            return segments[segments.length - 1].trim();
        }
        return "";
    }
}
