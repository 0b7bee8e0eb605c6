/*
 * Serves launch ads from a list delivered through setMtData. setMtData carries over the shown
 * flags from the previous disk copy, writes the list to a disk cache as JSON and prefetches every
 * picture through Glide. Loading runs on a background executor, lazily reads the disk cache into a
 * static collection and picks one ad whose picture is already in Glide's cache. The pick rotates
 * so each eligible ad is shown before any repeats. Showing binds the picture to the view's
 * background or cover image and fires the show and click tracker URLs. Once the image is ready,
 * the ad is marked shown in memory and on disk. The static collection is shared by every instance
 * and guarded by the class lock, and interstitial calls always fail.
 */
package com.renvozo.hwbusinesskit.core.mt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.renvozo.hwbusinesskit.core.manager.BaseAdManager;
import com.renvozo.hwbusinesskit.core.mt.bean.HWBusinessMtAd;
import com.renvozo.hwbusinesskit.core.mt.bean.HWBusinessMtAdCollection;
import com.renvozo.hwbusinesskit.core.utils.DateUtil;
import com.renvozo.hwbusinesskit.core.utils.DiskCacheUtil;
import com.renvozo.hwbusinesskit.core.utils.GlideUtil;
import com.renvozo.hwbusinesskit.core.utils.SingleInstanceUtil;
import com.renvozo.hwbusinesskit.core.utils.TestLog;
import com.renvozo.hwbusinesskit.core.utils.thread.AbsNamedRunnable;
import com.renvozo.hwbusinesskit.core.utils.thread.HwbThreadExecutor;
import com.renvozo.hwbusinesskit.core.widget.BaseAdView;
import com.renvozo.hwbusinesskit.core.widget.NativeAdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MTAdManager extends BaseAdManager<HWBusinessMtAd, Object> {
    /**
     * Shared across all instances. It is null until setMtData runs or the disk cache is first
     * read, and clearMtAdData sets it back to null.
     */
    private static HWBusinessMtAdCollection mMTAdCollection;
    /**
     * Converts the second-based showTime and endTime values to milliseconds so they can be
     * compared with System.currentTimeMillis.
     */
    private static final long ONE_MILLISECOND = 1000L;
    private static final String KEY_CACHE = "mt_ad_data";

    /**
     * 开屏广告
     */
    @Override
    protected void doLoadAdvert(Context context) {
        // Runs off the caller's thread because getLocalData may read and parse the disk cache.
        HwbThreadExecutor.executorSlowTask(new AbsNamedRunnable("LoadMtAdTask") {
            @Override
            public void execute() {
                // The class lock is held while choosing an ad because getAdToShow mutates the
                // shared shown and failed flags. setMtData, clearMtAdData and recordAdShowed use
                // the same lock.
                synchronized (MTAdManager.class) {
                    if (mMTAdCollection == null) {
                        mMTAdCollection = getLocalData();
                    }

                    if (mMTAdCollection != null && getAdsByType(mMTAdCollection, mAdSlot.getMt_ad_type()) != null) {
                        //找到待展示的广告，展示
                        HWBusinessMtAd mtAd = getAdToShow(mMTAdCollection, mAdSlot.getMt_ad_type());
                        if (mtAd != null) {
                            TestLog.log("美图待展示广告id：" + mtAd.getId());
                            // The chosen ad's loading_time becomes the display duration recorded
                            // on mAdData.
                            mAdData.setShowTimeSecond(mtAd.getLoading_time());
                            onAdLoadSuccess(mtAd);
                            return;
                        }
                    }
                }

                // Reached when there is no data, no list for this slot's type, or no eligible ad
                // with a cached picture. The lock is already released when the failure callback
                // runs.
                onAdLoadFail(1205, "无缓存广告");
            }
        });
    }

    /**
     * 插屏广告
     */
    @Override
    protected void doLoadInterstitialAdvert(Context context) {
        onAdLoadFail(1209, "未支持插屏广告");
    }

    /**
     * Returns null for a missing or empty cache entry and for JSON that fails to parse, so callers
     * treat both as having no data.
     */
    private static HWBusinessMtAdCollection getLocalData() {
        String data = DiskCacheUtil.getCachedString(false, KEY_CACHE);
        if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            Gson gson = SingleInstanceUtil.getGson();
            try {
                return gson.fromJson(data, HWBusinessMtAdCollection.class);
            } catch (Exception e) {
                TestLog.log(e);
                return null;
            }
        }
    }

    @Override
    protected void doShowInterstitialAdvert() {
        onAdShowFailed(1012, "未支持插屏广告");
    }

    @Override
    public void destroyInterstitialAd() {

    }

    @Override
    protected void setExpirationTime() {
        mExpirationTime = 0;
    }

    @Override
    protected boolean isInterstitialAdPrepared() {
        return false;
    }

    @Override
    protected void doShowAdvert(Context context, BaseAdView adView, HWBusinessMtAd adModel) {
        if (context == null || adView == null || adModel == null) {
            return;
        }

        mAdData.setAction(String.valueOf(adModel.getAfter_action()));
        mAdData.setAdId(String.valueOf(adModel.getId()));
        mAdData.setUrl(adModel.getUrl());
        mAdData.setAdType("brand");

        NativeAdView nativeAdView = null;
        if (adView instanceof NativeAdView) {
            nativeAdView = (NativeAdView) adView;
        }

        adView.inflateContentView();
        adView.addContentView();
        adView.removeOldAdContentView();

        ImageView ivAdChoices = adView.getIvAdChoices();
        ImageView ivBackground = null;
        ImageView ivCover = null;
        ImageView ivBottom = null;
        if (nativeAdView != null) {
            ivBackground = nativeAdView.getIvBackground();
            ivCover = nativeAdView.getIvCover();
            ivBottom = nativeAdView.getIvBottom();
        }
        if (ivAdChoices != null) {
            ivAdChoices.setVisibility(View.GONE);
        }
        if (ivBottom != null) {
            //控制底部布局是否显示
            ivBottom.setVisibility(View.GONE);
        }
        ImageView imageView;
        // The background image is preferred over the cover image. Only a NativeAdView supplies
        // either one, so any other view type fails with 1006.
        if (ivBackground != null) {
            imageView = ivBackground;
        } else if (ivCover != null) {
            imageView = ivCover;
        } else {
            imageView = null;
        }
        if (imageView != null) {
            // nativeAdView is non-null here because imageView can only have come from it.
            nativeAdView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(v -> {
                accessTrackerUrl(adModel.getBlock_click());
                onAdClick();
            });
            TestLog.logGlide("MTAdManager", "load():thread = " + Thread.currentThread().getName() + ", url = " + adModel.getPicture());
            Context showContext;
            // The live current activity is preferred so the Glide request follows its lifecycle. A
            // cleared or finishing activity falls back to the given context.
            if (mCurrentActivity != null && mCurrentActivity.get() != null && !mCurrentActivity.get().isFinishing()) {
                showContext = mCurrentActivity.get();
            } else {
                showContext = context;
            }
            GlideUtil.show(showContext, adModel.getPicture(), imageView, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    TestLog.logGlide("MTAdManager", "doShowAdvert()->onLoadFailed(): e = " + e);
                    onAdShowFailed(1010, "图片加载失败");
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource
                        dataSource, boolean isFirstResource) {
                    TestLog.logGlide("MTAdManager", "doShowAdvert()->onResourceReady():drawable = " + drawable);
                    // These side effects run only once the image is ready, so a failed image load
                    // leaves the ad unmarked and eligible again. Returning false lets Glide still
                    // set the drawable on the view.
                    recordAdShowed(adModel.getId());
                    onAdShowSuccess(adModel, adView);
                    accessTrackerUrl(adModel.getBlock_show());
                    return false;
                }
            });
        } else {
            onAdShowFailed(1006, "图片控件不存在");
        }
    }

    /**
     * Fires a GET request and ignores both the response and any failure. An empty URL is skipped,
     * and a new OkHttpClient is built for each call.
     */
    private void accessTrackerUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request request = new Request.Builder().url(url).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {

            }
        });
    }

    /**
     * Runs on the fast executor under the class lock and marks the ad with the matching id as
     * shown in the shared collection. The disk JSON is rewritten only if a cache entry still
     * exists, so data removed by clearMtAdData is not recreated. If the collection is null or no
     * id matches, nothing changes.
     */
    private void recordAdShowed(int adId) {
        HwbThreadExecutor.executorFastTask(new AbsNamedRunnable("RecordMtAdShowedTask") {
            @Override
            public void execute() {
                synchronized (MTAdManager.class) {
                    ArrayList<HWBusinessMtAd> adsList = getAdsByType(mMTAdCollection, mAdSlot.getMt_ad_type());
                    if (adsList != null) {
                        for (HWBusinessMtAd ad : adsList) {
                            if (ad.getId() == adId) {
                                ad.setShowed(true);
                                TestLog.logGlide("MTAdManager", "记录已经展示：" + ad.getPicture());
                                boolean hasCache = DiskCacheUtil.hasCache(false, KEY_CACHE);
                                if (hasCache) {
                                    //更新缓存中广告是否展示过
                                    try {
                                        Gson gson = SingleInstanceUtil.getGson();
                                        String content = gson.toJson(mMTAdCollection);
                                        DiskCacheUtil.cacheStringOnCurrentThread(false, content, KEY_CACHE);
                                    } catch (Exception e) {
                                        TestLog.log(e.getMessage());
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Skips ads outside their time window and makes three passes. First, if no eligible ad is
     * unshown, every showed flag is reset to start a new round. Second, the first unshown ad with
     * a cached picture wins; unshown ads without a cached picture are marked shown and failed, and
     * their download is restarted. Finally, any ad not marked failed whose picture is cached is
     * reused. Example: A is shown, B is unshown and uncached, C is unshown and cached. B is marked
     * and re-downloaded, then C is returned.
     */
    private HWBusinessMtAd getAdToShow(HWBusinessMtAdCollection adCollection, String adType) {
        if (adCollection == null) {
            return null;
        }
        ArrayList<HWBusinessMtAd> list = getAdsByType(adCollection, adType);
        if (list == null || list.isEmpty()) {
            return null;
        }
        //是否所有广告都被展示了
        boolean showedAll = true;
        long currentTime = System.currentTimeMillis();
        for (HWBusinessMtAd ad : list) {
            if (isIgnoreAd(ad, currentTime)) {
                continue;
            }
            if (!ad.isShowed()) {
                //有广告没被展示过
                showedAll = false;
            }
        }
        // If every ad is ignored, showedAll stays true, the reset touches nothing and the method
        // ends up returning null.
        if (showedAll) {
            //所有广告都被展示过了，重置展示标记
            for (HWBusinessMtAd ad : list) {
                if (isIgnoreAd(ad, currentTime)) {
                    continue;
                }
                ad.setShowed(false);
            }
        }
        //先看看是否有未展示的
        for (HWBusinessMtAd ad : list) {
            if (isIgnoreAd(ad, currentTime) || ad.isShowed()) {
                continue;
            }
            if (GlideUtil.hasCached(ad.getPicture())) {
                //有未展示且有缓存的
                TestLog.logGlide("MTAdManager", "getAdToShow():未展示-有缓存 url = " + ad.getPicture());
                ad.setShowFailed(false);
                return ad;
            } else {
                //有未展示但没缓存的，重新下载图片
                TestLog.logGlide("MTAdManager", "getAdToShow():未展示-无缓存 url = " + ad.getPicture());
                ad.setShowFailed(true);
                // Marking the ad shown keeps it out of the rest of this round, and the failed flag
                // keeps it out of the fallback pass. Both flags clear only when a round resets and
                // the ad is later picked with its picture cached.
                ad.setShowed(true);
                GlideUtil.downloadOnly(ad.getPicture());
                TestLog.log("广告图片未加载完成，重新尝试下载图片，广告id:" + ad.getId() + ", 图片地址：" + ad.getPicture());
            }
        }
        //一个未展示且有缓存的都没有，拿一个未标记展示失败且有缓存的
        for (HWBusinessMtAd ad : list) {
            if (isIgnoreAd(ad, currentTime) || ad.isShowFailed()) {
                continue;
            }
            if (GlideUtil.hasCached(ad.getPicture())) {
                TestLog.logGlide("MTAdManager", "getAdToShow():已展示-有缓存 url = " + ad.getPicture());
                ad.setShowFailed(false);
                return ad;
            }
        }
        //没找到合适能展示的
        return null;
    }

    private boolean isIgnoreAd(HWBusinessMtAd ad, long currentTime) {
        // A zero endTime or showTime means there is no bound on that side. A nonzero value is
        // multiplied by 1000 before it is compared with currentTime.
        if (ad.getEndTime() != 0 && DateUtil.compareTimestamp(ad.getEndTime() * ONE_MILLISECOND, currentTime) < 0) {
            TestLog.log("广告：" + ad.getId() + "已过截止时间，略过");
            return true;
        }
        if (ad.getShowTime() != 0 && DateUtil.compareTimestamp(ad.getShowTime() * ONE_MILLISECOND, currentTime) > 0) {
            TestLog.log("广告：" + ad.getId() + "未到开始时间，略过");
            return true;
        }
        return false;
    }

    /**
     * Only launch_ad is mapped. Any other type, including null, yields null, which doLoadAdvert
     * treats as having no ads.
     */
    private ArrayList<HWBusinessMtAd> getAdsByType(HWBusinessMtAdCollection adCollection, String adType) {
        if (adCollection == null) {
            return null;
        }
        ArrayList<HWBusinessMtAd> list = null;
        if ("launch_ad".equals(adType)) {
            list = adCollection.getLaunchAds();
        }
        return list;
    }

    /**
     * This method is static synchronized, so it shares the class lock with the load and record
     * tasks. A null collection, or one without launch ads, leaves memory and disk untouched.
     */
    public static synchronized void setMtData(HWBusinessMtAdCollection adCollection) {
        if (adCollection == null) {
            return;
        }

        if (adCollection.getLaunchAds() != null) {
            TestLog.log("更新美图开屏广告缓存数据");
            ArrayList<HWBusinessMtAd> launchAds = adCollection.getLaunchAds();
            HWBusinessMtAdCollection localData = getLocalData();
            if (localData != null) {
                // Copies shown flags from the previous disk copy by id so the rotation survives a
                // refresh. Online ads with no local match keep the flag they were deserialized
                // with.
                compareOnlineAndLocal(localData.getLaunchAds(), launchAds);
            }
            mMTAdCollection = adCollection;
            // The disk write happens on the calling thread while the class lock is held.
            DiskCacheUtil.cacheStringOnCurrentThread(false, SingleInstanceUtil.getGson().toJson(adCollection), KEY_CACHE);
            // Prefetching lets getAdToShow find the pictures in Glide's cache on a later load.
            cacheAdPicture(launchAds);
        }
    }

    private static void compareOnlineAndLocal(List<HWBusinessMtAd> localList, List<HWBusinessMtAd> onlineList) {
        if (onlineList == null || localList == null) {
            return;
        }
        for (HWBusinessMtAd onlineAd : onlineList) {
            for (HWBusinessMtAd localAd : localList) {
                // Matches by id, and the first local ad with the same id wins.
                if (localAd.getId() == onlineAd.getId()) {
                    onlineAd.setShowed(localAd.isShowed());
                    break;
                }
            }
        }
    }

    private static void cacheAdPicture(List<HWBusinessMtAd> list) {
        if (list != null) {
            for (HWBusinessMtAd ad : list) {
                GlideUtil.downloadOnly(ad.getPicture());
            }
        }
    }

    /**
     * Clears both the in-memory collection and the disk entry under the class lock. The next load
     * then fails with 1205 until setMtData supplies new data.
     */
    public static synchronized void clearMtAdData() {
        TestLog.log("线上无美图开屏广告，清除本地缓存和内存缓存数据");
        mMTAdCollection = null;
        DiskCacheUtil.removeCacheOnCurrentThread(false, KEY_CACHE);
    }
}
