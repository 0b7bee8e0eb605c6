/*
 * Fetches the operation ad configuration from the server and turns it into locally stored ad data.
 * requestAds stamps the request time, which shouldRefresh later compares against a 120 minute
 * window. A successful response first goes to the launch ad path and then to the filter center
 * path. Each path compares the server's update value with the stored one, removes ads that fail
 * the version, picture or device level checks, and sorts the rest by weight. The launch ads are
 * then handed to the business SDK, while the filter center ads are saved as JSON only once their
 * first pictures are cached. A top banner path stores its JSON and publishes it through a
 * LiveData.
 */
package app.ad;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.MutableLiveData;

import com.quarerio.cameraselfie.telriren.sweetcamera.base.ResultCallback;
import com.quarerio.cameraselfie.telriren.sweetcamera.cache.CacheConfig;
import com.quarerio.cameraselfie.telriren.sweetcamera.cache.CacheRegistry;
import com.elrovio.backend.bean.BaseOperationAd;
import com.elrovio.backend.bean.FilterCenterAd;
import com.elrovio.backend.bean.FilterCenterCollection;
import com.elrovio.backend.bean.LaunchAd;
import com.elrovio.backend.bean.LaunchCollection;
import com.elrovio.backend.bean.OperationAdResponse;
import com.elrovio.backend.bean.TopBannerAd;
import com.elrovio.backend.bean.TopBannerCollection;
import com.elrovio.util.AppTools;
import com.elrovio.util.GlideProxy;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.hwbusinesskit.core.mt.bean.HWBusinessMtAd;
import com.renvozo.hwbusinesskit.core.mt.bean.HWBusinessMtAdCollection;
import com.renvozo.hwbusinesskit.core.utils.TestLog;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.browone.utils.GsonUtils;

import app.api.PushApi;
import app.beauty.prefs.AdConfig;
import app.beauty.prefs.AppSettings;
import app.beauty.prefs.SubscribePrefs;
import app.http.Callback2;
import app.http.CallbackHelper;
import app.http.HttpClientManager;
import com.renvozo.global.billing.util.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;

/**
 * 统一处理运营中心广告数据返回，缓存
 */

public class OperationAdManager {
    public final static String TAG = "MTOperationAdManager";

    public static final String AD_TABLE_NAME = "TABLE_AD_ID";
    public static final String AD_KEY_NAME = "KEY_AD_ID";

    private static final int TYPE_MAIN=0;
    private static final int TYPE_SECOND=1;
    private static final int TYPE_THIRD = 2;
    private static final int TYPE_FOURTH = 3;
    private static final int TYPE_FIFTH = 4;


    private ResultCallback<List<TopBannerAd>> bannerCallback;

    private List<TopBannerAd> topBanners = new ArrayList<>();
    private List<FilterCenterAd> filterCenterAds = new ArrayList<>();

    //是否需要刷新缓存的时间
    private static final long CACHE_MINUTES = 120;

    private static OperationAdManager instance;

    /**
     * Named page handlers. ConcurrentHashMap allows lookups from any thread; getHandler returns
     * null for an unknown name.
     */
    private final Map<String, OperationAdHandler> handlers = new ConcurrentHashMap<>();

    public OperationAdManager() {
        CacheRegistry.getInstance().register(TAG, new CacheConfig(AD_TABLE_NAME, AD_KEY_NAME));
        // The manager's own handler: a page that cleared the stored ad update fetches the ads again.
        handlers.put(TAG, activity -> requestAds(activity.getApplicationContext()));
    }

    /** The handler registered under name, or null. */
    public OperationAdHandler getHandler(String name) {
        return handlers.get(name);
    }

    /**
     * Creates the single shared manager on the first call; the constructor also registers the
     * cache config and the default handler at that moment.
     */
    public static OperationAdManager getInstance() {
        if (instance == null) {
            instance = new OperationAdManager();
        }
        return instance;
    }

    public static boolean isBeautyPlusScheme(String scheme) {
        // True only for a non-empty string that starts with one of the listed app scheme prefixes;
        // matching is by prefix, so anything after the prefix is accepted.
        return !TextUtils.isEmpty(scheme) && (
                scheme.startsWith("beautyplus://zipai")
                        || scheme.startsWith("beautyplus://meiyan")
                        || scheme.startsWith("beautyplus://video")
                        || scheme.startsWith("beautyplus://magic")
                        || scheme.startsWith("beautyplus://feedback")
                        || scheme.startsWith("beautyplus://datoutie")
                        || scheme.startsWith("beautyplus://datoutiemuban")
                        || scheme.startsWith("beautyplus://advert")
                        || scheme.startsWith("beautyplus://movie")
                        || scheme.startsWith("beautyplus://goto/settings")
                        || scheme.startsWith("beautyplus://goto/login")
                        || scheme.startsWith("beautyplus://goto/profile")
                        || scheme.startsWith("beautyplus://filterCenter")
                        || scheme.startsWith("beautyplus://subscribe")
                        || scheme.startsWith("beautyplus://aiEditor")
                        || scheme.startsWith("beautyplus://groupselfies")
                        || scheme.startsWith("beautyplus://handover")
                        || scheme.startsWith("beautyplus://style")
                        || scheme.startsWith("beautyplus://easyeditor")
                        || scheme.startsWith("beautyplus://miniapp")

        );
    }

    public MutableLiveData<TopBannerCollection> getTopBannerLiveData() {
        return topBannerLiveData;
    }

    /**
     * Compares against the stored top banner collection, ignoring case. If nothing is stored or
     * the stored update is null, any non-empty remote value counts as a change. Example: stored
     * "AB12" and remote "ab12" means no change; a null remote against a stored "AB12" means
     * changed.
     */
    private boolean isTopBannerChanged(String updateMd5) {

        TopBannerCollection topBannerCollection = AdConfig.getTopBannerCollection();
        if (topBannerCollection != null && topBannerCollection.getUpdate() != null) {
            return !topBannerCollection.getUpdate().equalsIgnoreCase(updateMd5);
        } else {
            return !TextUtils.isEmpty(updateMd5);
        }
    }

    /**
     * A device level of 0 matches every device. Any other level must equal the level stored in the
     * online settings, so an ad with level 2 passes only on devices stored as level 2.
     */
    private boolean matchesDeviceLevel(int deviceLevel) {
        int level = AppSettings.getOnlineDeviceLevel(AppContext.getContext());
        if (deviceLevel == 0 || deviceLevel == level) {
            return true;
        }
        return false;
    }

    /**
     * Declared after its getter; field initialisers still run before the constructor body, so the
     * getter never sees null.
     */
    private MutableLiveData<TopBannerCollection> topBannerLiveData = new MutableLiveData<>();

    /**
     * Drops the in-memory list and stores an empty string as the filter center banner JSON.
     */
    private void clearFilterCenter(Context context) {
        filterCenterAds = null;
        AdConfig.setFilterCenterBannerAd(context, "");
    }


    /**
     * 是否要刷新
     */
    public static boolean shouldRefresh(Context context) {
        long currentTime = System.currentTimeMillis();
        long lastTime = AdConfig.getDurationLastTimeAd(context);
        // Integer division rounds down to whole minutes. A request 119 minutes and 59 seconds old
        // gives 119, which is below CACHE_MINUTES, so no refresh yet.
        long minutes = (currentTime - lastTime) / 1000 / 60;

        return minutes >= CACHE_MINUTES;
    }


    /**
     * The version name is read once and shared by both ad paths for version filtering. The
     * timestamp is written before the request starts, so a second shouldRefresh check during the
     * request already returns false.
     */
    public void requestAds(Context context) {
        String versionName = com.renvozo.library.k.d.AppInfoUtils.getVersionName();
        AdConfig.setDurationLastTimeAd(context, System.currentTimeMillis());

        HttpClientManager.getService(PushApi.class).fetchOperationAd(new Callback2<OperationAdResponse>() {

            @Override
            public void onSuccess(OperationAdResponse o) {

                // A null response returns without touching the timestamp, so the next refresh
                // waits the full 120 minutes.
                if (o == null) {
                    return;
                }
                if (o.getCode() != 0) {
                    // Moves the stored time back one hour. shouldRefresh then allows a new request
                    // after about 60 minutes instead of 120.
                    AdConfig.setDurationLastTimeAd(context, System.currentTimeMillis() - 60 * 60 * 1000L);
                    return;
                }

                // A successful response with no data clears both the SDK launch data and the
                // filter center, so stale ads are not shown.
                if (o.getData() == null) {
                    HWBusinessSDK.clearMtAdData();
                    clearFilterCenter(context);
                    return;
                }
                handleLaunchAds(context, o, versionName);
                handleFilterCenterAds(context, o, versionName);
            }

            @Override
            @WorkerThread
            public boolean onResponse(Response response) {
                return CallbackHelper.notifyResponse(this, response);
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed request uses the same one-hour backdating as a non-zero code, and it
                // also clears the stored spread ad.
                AdConfig.setDurationLastTimeAd(context, System.currentTimeMillis() - 60 * 60 * 1000L);
                AdConfig.setSpreadAd(context, "");
            }

            @Override
            public void onComplete() {
                CallbackHelper.notifyComplete(this);
            }
        });

    }

    /**
     * 处理开屏数据
     */
    private void handleLaunchAds(Context context, OperationAdResponse operationAdResponse, String versionName) {
        // Launch ads are rebuilt only when the list is non-empty and its update value differs from
        // the stored one. Otherwise the SDK data is cleared and the remote update value, or an
        // empty string, is stored.
        LaunchCollection launchCollection = operationAdResponse.getData().getLaunch();
        boolean isPurchaseApp = SubscribePrefs.isPurchaseApp();
        boolean containSubsUserAd = false;
        if(AppTools.isLegacyMode() && launchCollection!=null){
            TestLog.log("示例开屏运营广告下发数据："+GsonUtils.getGson().toJson(launchCollection));
        }

        if (launchCollection != null
                && launchCollection.getList() != null
                && !launchCollection.getList().isEmpty()) {

            // An unchanged update value leaves the SDK data and the stored value as they are.
            if (isLaunchUpdated(launchCollection.getUpdate())) {
                List<LaunchAd> list = launchCollection.getList();
                // Version filtering and weight sorting change this list in place, before it is
                // converted for the SDK.
                filterByVersion(list, versionName);
                sortByWeight(list);
                //处理mtAD开屏的兼容性结构
                HWBusinessMtAdCollection  hwBusinessMtAdCollection = new HWBusinessMtAdCollection();
                ArrayList<HWBusinessMtAd> HWBusinessMtAdList = new ArrayList<>();
                String device = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();

                String appChannel = AppTools.getChannel(AppContext.getContext());
                appChannel = appChannel == null ? "" : appChannel;

                for (LaunchAd item : list) {

                    // The && terms bind before the ||, so the ad is skipped if any one of three
                    // checks fails. Brand list type 1 is an allow list: the device brand must
                    // appear in it. Type 2 is a deny list: the brand must not appear. A channel
                    // list other than empty or "0" must contain the app channel as a substring;
                    // for example, "a,b" keeps an app on channel "b".
                    if (!TextUtils.isEmpty(item.getBrandList()) && item.getBrandListType() == 1 && !item.getBrandList().toLowerCase().contains(device)
                            || !TextUtils.isEmpty(item.getBrandList()) && item.getBrandListType() == 2 && item.getBrandList().toLowerCase().contains(device)
                            || !TextUtils.isEmpty(item.getAppChannel()) && !"0".equals(item.getAppChannel()) && !item.getAppChannel().toLowerCase().contains(appChannel)) {
                        continue;
                    }
                    // Set only for a paying user when at least one ad survives the checks above.
                    if (isPurchaseApp) {
                        containSubsUserAd = true;
                    }

                    HWBusinessMtAd hwBusinessMtAd = new HWBusinessMtAd();
                    hwBusinessMtAd.setId(item.getId());
                    hwBusinessMtAd.setPicture(item.getPicture());
                    hwBusinessMtAd.setAfter_action(item.getLinkTarget());
                    hwBusinessMtAd.setUrl(item.getLink());
                    hwBusinessMtAd.setLoading_time(item.getDelay());
                    hwBusinessMtAd.setShowTime(item.getShowAdTime());
                    hwBusinessMtAd.setEndTime(item.getEndAdTime());
                    HWBusinessMtAdList.add(hwBusinessMtAd);
                }
                // The SDK receives the kept ads in weight order, even when the list is empty, and
                // the new update value is stored only after the SDK data is set.
                hwBusinessMtAdCollection.setLaunchAds(HWBusinessMtAdList);
                HWBusinessSDK.setMtAdData(hwBusinessMtAdCollection);
                AdConfig.setContainSubsUserAd(containSubsUserAd);
                AdConfig.setLaunchAdUpdateMd5(context, launchCollection.getUpdate());

            } else {
                TestLog.log("开屏广告服务端数据无更新");
            }
        } else {
            HWBusinessSDK.clearMtAdData();
            // For paying users the subscriber flag is reset, since no launch ads remain.
            if(isPurchaseApp){
                AdConfig.setContainSubsUserAd(false);
            }
            AdConfig.setLaunchAdUpdateMd5(context, launchCollection != null ? launchCollection.getUpdate() : "");

        }
    }

    /**
     * Reads the stored launch update value. An empty stored value counts as updated only if the
     * remote one is non-empty. Otherwise the comparison ignores case, and a null remote value also
     * counts as updated.
     */
    private boolean isLaunchUpdated(String updateMd5) {
        String lastUpdateMd5 = AdConfig.getLaunchAdUpdateMd5(AppContext.getContext());
        TestLog.log("local  UpdateMd5:"+lastUpdateMd5);
        TestLog.log("remote UpdateMd5:" + updateMd5);
        if (TextUtils.isEmpty(lastUpdateMd5)) {
            return !TextUtils.isEmpty(updateMd5);
        } else {
            return !lastUpdateMd5.equalsIgnoreCase(updateMd5);
        }
    }

    /**
     * Sorts in place: higher weight first, and on equal weight the higher id first. Example:
     * (weight 5, id 3), (5, 7), (9, 1) sorts to ids 1, 7, 3. Because the list belongs to the
     * response collection, the serialized JSON keeps this order.
     */
    private <T extends BaseOperationAd> void sortByWeight(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        Collections.sort(list, (o1, o2) -> {
            if (o1.getWeight() == o2.getWeight()) {
                return Integer.compare(o2.getId(), o1.getId());
            }
            if (o1.getWeight() > o2.getWeight()) {
                return -1;
            }
            return 1;
        });

    }

    /**
     * Same rule as isTopBannerChanged, but it checks the stored filter center collection. This
     * means a response whose JSON was never saved still counts as updated on the next request.
     */
    private boolean isFilterCenterUpdated(String updateMd5) {

        FilterCenterCollection topBannerCollection = AdConfig.getFilterCenterCollection();
        if (topBannerCollection != null && topBannerCollection.getUpdate() != null) {
            return !topBannerCollection.getUpdate().equalsIgnoreCase(updateMd5);
        } else {
            return !TextUtils.isEmpty(updateMd5);
        }
    }

    private void handleFilterCenterAds(Context context, OperationAdResponse operationAdResponse, String versionName) {
        FilterCenterCollection filterCenterCollection = operationAdResponse.getData().getFilterCenter();

        if (filterCenterCollection != null
                && filterCenterCollection.getList() != null
                && !filterCenterCollection.getList().isEmpty()) {

            if (isFilterCenterUpdated(filterCenterCollection.getUpdate())) {
                List<FilterCenterAd> list = filterCenterCollection.getList();
                // The field and the collection share one list, so the removals made by
                // filterByVersion also appear in the JSON serialized from filterCenterCollection.
                this.filterCenterAds = list;
                filterByVersion(list, versionName);
                sortByWeight(list);
                String json = "";
                // If filtering leaves nothing, the JSON stays empty and an empty string is stored
                // below.
                if (this.filterCenterAds != null && this.filterCenterAds.size() > 0) {
                    json = GsonUtils.getGson().toJson(filterCenterCollection);
                }
                // an ad only counts as ready once its picture is cached locally
                boolean isCompleted1 = false;
                boolean isCompleted2 = false;
                if (this.filterCenterAds != null && this.filterCenterAds.size() > 0) {
                    FilterCenterAd ad1 = this.filterCenterAds.get(0);
                    if (!TextUtils.isEmpty(ad1.getPicture())) {
                        File source = GlideProxy.loadFile(ad1.getPicture());
                        if (source != null && source.exists()) {
                            Debug.debug("xyz", "target = " + source.getAbsolutePath());
                            isCompleted1 = true;
                        }
                    }
                }

                if (this.filterCenterAds != null && this.filterCenterAds.size() > 1) {
                    FilterCenterAd ad2 = this.filterCenterAds.get(1);
                    if (!TextUtils.isEmpty(ad2.getPicture())) {
                        File source = GlideProxy.loadFile(ad2.getPicture());
                        if (source != null && source.exists()) {
                            Debug.debug("xyz", "target = " + source.getAbsolutePath());
                            isCompleted2 = true;
                        }
                    }
                }
                // Saves only when the list is empty, when a single ad has its picture cached, or
                // when the first two ads both have their pictures cached. Ads after the second are
                // not checked. If the check fails, nothing is stored, so the next request sees the
                // same update value as new and tries again.
                if (this.filterCenterAds == null || this.filterCenterAds.isEmpty() || (this.filterCenterAds.size() == 1 && isCompleted1) || (this.filterCenterAds.size() > 1 && isCompleted1 && isCompleted2)) {
                    AdConfig.setFilterCenterBannerAd(context, json);
                    // Starts a preload of every remaining picture once the JSON has been saved.
                    deleteFilterPictures();
                }
            }
        } else {
            clearFilterCenter(context);
        }


    }

    /**
     * Stores an empty string, then posts null only if isTopBannerChanged(null) reports a change.
     * That happens only when a stored collection with a non-null update value can still be read.
     */
    private void clearTopBanners(Context context) {
        topBanners = null;
        AdConfig.setTopBannerAd(context, "");
        if (isTopBannerChanged((String) null)) {
            postTopBanners(null);
        }
    }

    /**
     * Filters and sorts the collection's own list in place before it is serialized, so the stored
     * JSON and the posted value hold the same reduced, ordered list.
     */
    private void applyTopBanners(Context context, TopBannerCollection topBannerCollection, String versionName) {
        List<TopBannerAd> list = topBannerCollection.getList();
        this.topBanners = list;
        filterByVersion(list, versionName);
        sortByWeight(this.topBanners);

        String json = GsonUtils.getGson().toJson(topBannerCollection);
        AdConfig.setTopBannerAd(context, json);
        postTopBanners(topBannerCollection);
    }

    private void postTopBanners(TopBannerCollection value) {
        // postValue hands the value to LiveData observers on the main thread, so this can be
        // called from the network callback thread.
        getTopBannerLiveData().postValue(value);
    }

    //处理Topbanner
    private void handleTopBanners(Context context, TopBannerCollection topBannerCollection, String versionName) {
        // A missing or empty list clears the banners; otherwise they are rebuilt only when the
        // update value changed.
        if (topBannerCollection == null
                || topBannerCollection.getList() == null
                || topBannerCollection.getList().isEmpty()) {
            clearTopBanners(context);
            return;
        }

        if (isTopBannerChanged(topBannerCollection.getUpdate())) {
            applyTopBanners(context, topBannerCollection, versionName);
        }
    }

    private void deleteFilterPictures() {
        // Despite its name, this method removes nothing: it asks GlideProxy to preload each
        // non-empty picture URL.
        if (this.filterCenterAds == null || this.filterCenterAds.isEmpty()) {
            return;
        }
        for (FilterCenterAd temp : filterCenterAds) {
            if (!TextUtils.isEmpty(temp.getPicture())) {
                GlideProxy.preload(temp.getPicture());
            }
        }
    }

    /**
     * Removes, through the iterator, any ad that fails the version match, has no picture, or fails
     * the device level check. The list must therefore be mutable, and the caller's list is changed
     * in place.
     */
    private <T extends BaseOperationAd> void filterByVersion(List<T> arrays, String releaseVersionCode ) {
        if (arrays == null || arrays.size() == 0) {
            return;
        }
        Iterator<T> itr = arrays.iterator();
        while (itr.hasNext()) {
            BaseOperationAd ad = itr.next();
            if (AppTools.isVersionMatch(ad.getVersionControl(), releaseVersionCode, ad.getMaxVersion(), ad.getMinVersion())) {
                if(!TextUtils.isEmpty(ad .getPicture()) && matchesDeviceLevel(ad.getDeviceLevel())){
                    continue;
                }
            }
            itr.remove();
        }
    }

    public void setBannerCallback(ResultCallback<List<TopBannerAd>> callback) {
        this.bannerCallback = callback;
    }

}
