/*
 * Keeps ad data in a store named AdConfig: JSON text for spread, top-banner and filter-center ads,
 * a launch-ad flag and update tag, a duration, a subscriber flag and a list of video paths.
 * Setters store raw strings. The collection getters read that text back and turn it into bean
 * objects with GsonUtils, and return null when nothing is stored. Methods that take a Context
 * return a fixed value, or do nothing, when it is null; the rest use the application context from
 * AppContext. All of them share the one lazily built instance.
 */
package app.beauty.prefs;

import android.text.TextUtils;
import android.content.Context;

import com.elrovio.backend.bean.FilterCenterAd;
import com.elrovio.backend.bean.FilterCenterCollection;
import com.elrovio.backend.bean.TopBannerAd;
import com.elrovio.backend.bean.TopBannerCollection;
import com.elrovio.util.common.PrefsBase;
import com.google.gson.reflect.TypeToken;
import com.zenralor.browone.utils.GsonUtils;
import com.renvozo.global.billing.util.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告的sp存储文件
 */
public class AdConfig extends PrefsBase {

    private static final String NAME = "AdConfig";

    /**
     * Not volatile. Every access goes through the synchronized getInstance, which guards creation.
     */
    private static AdConfig instance;

    /**
     * These keys are public, so other code can refer to the same key names.
     */
    public static final String spreadAdvertKey = "spread_advert";
    public static final String topBannerAdvertKey = "top_banner_advert";

    /**
     * 滤镜中心的广告配置
     */
    public static final String filterCenterBannerAdvertKey = "filter_center_banner_advert";

    private static final String needShowLaunchAdKey = "NEED_SHOW_LAUNCH_AD";

    private static final String launchAdUpdateMd5Key = "KEY_LAUNCH_AD_UPDATE_MD5";

    private static final String durationLastTimeAdKey = "KEY_DURATION_LASTTIME_AD";

    private static final String containSubsUserAdKey = "KEY_CONTAIN_SUBS_USER_AD";
    private static final String videoDownKey = "KEY_VIDEO_DOWN";

    public AdConfig(Context context, String name) {
        super(context, name);
    }

    /**
     * Synchronized, so only one instance is ever created. The context of the first call is the one
     * the store is built with.
     */
    private static synchronized PrefsBase getInstance(Context context) {
        if (instance == null) {
            instance = new AdConfig(context, NAME);
        }
        return instance;
    }

    /**
     * Uses the AppContext application context instead of a caller's context, so no Context
     * argument is needed.
     */
    public static boolean isContainSubsUserAd() {
        return getInstance(AppContext.getContext()).getBoolean(containSubsUserAdKey, false);
    }

    public static void setContainSubsUserAd(boolean contain) {
        getInstance(AppContext.getContext()).putBoolean(containSubsUserAdKey, contain);
    }

    public static String getTopBannerAdString(Context context) {
        if (context == null)
            return "";
        return getInstance(context).getString(topBannerAdvertKey, "");
    }

    public static void setTopBannerAd(Context context, String advertJson) {
        if (context == null)
            return;
        getInstance(context).putString(topBannerAdvertKey, advertJson);
    }

    public static String getSpreadAd(Context context) {
        if (context == null)
            return "";
        return getInstance(context).getString(spreadAdvertKey, "");
    }

    public static void setSpreadAd(Context context, String spreadAdvert) {
        if (context == null)
            return;
        getInstance(context).putString(spreadAdvertKey, spreadAdvert);
    }

    /**
     * The default is true, so the launch ad counts as needed until something stores false. A null
     * context gives false.
     */
    public static boolean isNeedShowLaunchAd(Context context) {
        if (context == null)
            return false;
        return getInstance(context).getBoolean(needShowLaunchAdKey, true);
    }

    public static void setNeedShowLaunchAd(Context context, boolean isShow) {
        if (context == null)
            return;
        getInstance(context).putBoolean(needShowLaunchAdKey, isShow);
    }

    /**
     * Returns 0 both for a null context and when no duration has been stored.
     */
    public static long getDurationLastTimeAd(Context context) {
        if (context == null)
            return 0;
        return getInstance(context).getLong(durationLastTimeAdKey, 0L);
    }

    public static void setDurationLastTimeAd(Context context, long duration) {
        if (context == null)
            return;
        getInstance(context).putLong(durationLastTimeAdKey, duration);
    }

    /**
     * Writes empty strings instead of removing the keys. The collection getters treat empty text
     * as absent and return null. The filter-center ad is left as it is.
     */
    public static void clearAds(Context context) {
        setSpreadAd(context, "");
        setTopBannerAd(context, "");
    }

    public static String getFilterCenterAdString(Context context) {
        if (context == null)
            return "";
        return getInstance(context).getString(filterCenterBannerAdvertKey, "");
    }

    public static void setFilterCenterBannerAd(Context context, String advertJson) {
        if (context == null)
            return;
        getInstance(context).putString(filterCenterBannerAdvertKey, advertJson);
    }

    public static String getLaunchAdUpdateMd5(Context context) {
        if (context == null)
            return "";
        return getInstance(context).getString(launchAdUpdateMd5Key, "");
    }

    public static void setLaunchAdUpdateMd5(Context context, String md5) {
        if (context == null)
            return;
        getInstance(context).putString(launchAdUpdateMd5Key, md5);
    }

    /**
     * Returns null when no filter-center text is stored. Otherwise the stored JSON goes through
     * GsonUtils.fromJson4 as a FilterCenterCollection.
     */
    public static FilterCenterCollection getFilterCenterCollection() {
        String data = getFilterCenterAdString(AppContext.getContext());
        if (!TextUtils.isEmpty(data)) {
            return GsonUtils.fromJson4(data, FilterCenterCollection.class);
        }
        return null;
    }

    /**
     * A missing collection comes back as null, so callers must handle null as well as whatever
     * getList returns.
     */
    public static List<FilterCenterAd> getFilterCenterAds() {
        FilterCenterCollection collection = getFilterCenterCollection();
        if (collection != null) {
            return collection.getList();
        }
        return null;
    }

    /**
     * Same flow as getFilterCenterCollection, but for the top-banner text.
     */
    public static TopBannerCollection getTopBannerCollection() {
        String data = getTopBannerAdString(AppContext.getContext());
        if (!TextUtils.isEmpty(data)) {
            return GsonUtils.fromJson4(data, TopBannerCollection.class);
        }
        return null;
    }

    public static List<TopBannerAd> getTopBannerAds() {
        TopBannerCollection collection = getTopBannerCollection();
        if (collection != null) {
            return collection.getList();
        }
        return null;
    }

    /**
     * Reads with a null default. Null or empty text yields a new empty ArrayList; otherwise the
     * JSON is parsed as a list of strings.
     */
    public static List<String> getVideoDown(Context context) {
        String json = getInstance(context).getString(videoDownKey, null);
        if (!TextUtils.isEmpty(json)) {
            return GsonUtils.fromJson4(json, new TypeToken<List<String>>() {
            }.getType());
        }

        return new ArrayList<>();
    }

    /**
     * Read, modify, write: the method loads the whole list, appends the path (duplicates are
     * kept), then writes the full list back as JSON. It works on first use because getVideoDown
     * then returns a fresh ArrayList.
     */
    public static void addVideoDown(Context context, String videoPath) {
        List<String> reals = getVideoDown(context);
        reals.add(videoPath);
        getInstance(context).putString(videoDownKey, GsonUtils.getGson().toJson(reals));
    }
    /**
     * Drops the cached spread and top-banner ads, as clearAds does.
     */
    public static void reset(Context context) {
        clearAds(context);
    }

    /**
     * Stores the spread (launch) ad data; an empty value drops it.
     */
    public static void setCachedData(Context context, String data) {
        setSpreadAd(context, data);
    }

    /**
     * Stores the update tag of the launch ad; an empty tag makes the next check fetch it again.
     */
    public static void update(Context context, String md5) {
        setLaunchAdUpdateMd5(context, md5);
    }
}
