/*
 * Stores AR download bookkeeping in a store named ArDownLoadConfig: a download count, a DIY
 * download time, per-item hint counters, update tags and raw data strings. All accessors share one
 * lazily built instance. Methods without a Context argument use the application context from
 * AppContext or BaseApplication. Methods with one return an empty string, or skip the write, when
 * it is null. Values are stored and returned exactly as given; nothing here parses or checks them.
 */
package app.beauty.prefs;

import android.content.Context;

import com.elrovio.util.common.PrefsBase;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.global.billing.util.AppContext;

public class ArDownloadConfig extends PrefsBase {
    private static final String NAME = "ArDownLoadConfig";

    private static ArDownloadConfig instance;

    //AR下载次数
    private static final String arDownloadTimeKey = "ar_download_time";

    //ARDIY下载时间
    public static String arDiyDownloadTimeKey = "KEY_ARDIY_DOWNLOAD_TIME";

    //提示次数的关键字
    private static final String showTimesPrefix = "showtimes_";

    //AR页的提示次数
    private static final String arGuideShowTimesKey = "ar_guide_show_times";

    //AR更新提示tag
    private static final String updateTagKey = "update_tag";

    //AR业务数据
    private static final String arBusinessDataKey = "KEY_AR_BUSINESS_DATA";

    //AR-DIY业务数据
    private static final String arDiyBusinessDataKey = "KEY_AR_DIY_BUSINESS_DATA";

    //AR-DIY更新提示tag
    public static final String updateArDiyKey = "KEY_UPDATE_ARDIY";

    //AR-DIY数据
    public static final String dataArDiyKey = "KEY_DATA_ARDIY";

    //AR推送tag
    public static final String arPushTagKey = "AR_PUSH_TAG";

    public ArDownloadConfig(Context context, String name) {
        super(context, name);
    }

    /**
     * Synchronized creation. Whichever context arrives first builds the instance, and later
     * callers share it whatever context they pass.
     */
    private static synchronized PrefsBase getInstance(Context context) {
        if (instance == null) {
            instance = new ArDownloadConfig(context, NAME);
        }
        return instance;
    }


    /**
     * Stores a long under the DIY time key. getArDiyDownloadTime reads it back with 0 as the
     * default.
     */
    public static void setArDiyDownloadTime(long arDownloadTime) {
            getInstance(AppContext.getContext()).putLong(arDiyDownloadTimeKey, arDownloadTime);
    }

    /**
     * The per-item key is the prefix plus the id, so id 12 uses showtimes_12. The value is 0 until
     * set.
     */
    public static int getShowTimes(int arId) {
        return getInstance(AppContext.getContext()).getInt(showTimesPrefix + arId, 0);
    }

    /**
     * Overwrites the stored count. This class has no increment method, so a new count has to be
     * read, changed and written back.
     */
    public static void setArDownloadTime(int time) {
        getInstance(AppContext.getContext()).putInt(arDownloadTimeKey, time);
    }

    public static int getArDownloadTime() {
        return getInstance(AppContext.getContext()).getInt(arDownloadTimeKey, 0);
    }

    /**
     * This key has no separator, so id 12 gives ar_guide_show_times12. It uses BaseApplication
     * rather than AppContext, but both reach the shared instance.
     */
    public static int getArGuideShowTimes(int arId) {
        return getInstance(BaseApplication.getApplication()).getInt(arGuideShowTimesKey + arId, 0);
    }

    public static void setShowTimes(int arId, int times) {
        getInstance(AppContext.getContext()).putInt(showTimesPrefix + arId, times);
    }

    public static long getArDiyDownloadTime() {
        return getInstance(AppContext.getContext()).getLong(arDiyDownloadTimeKey, 0L);
    }

    /**
     * Returns an empty string both for a null context and when no tag is stored.
     */
    public static String getUpdateArDiy(Context context) {
        if (context != null) {
            return getInstance(context).getString(updateArDiyKey, "");
        }
        return "";
    }

    public static void setArGuideShowTimes(int arId, int times) {
        getInstance(BaseApplication.getApplication()).putInt(arGuideShowTimesKey + arId, times);
    }

    public static void setArDiyBusinessData(Context context, String businessData) {
        if (context == null) return;
        getInstance(context).putString(arDiyBusinessDataKey, businessData);
    }

    /**
     * Unlike setUpdateArDiy, this needs no context. getUpdateTag reads the value back with an
     * empty default.
     */
    public static void setUpdateTag(String tagTime) {
       getInstance(AppContext.getContext()).putString(updateTagKey, tagTime);
    }

    public static void setUpdateArDiy(Context context, String tagTime) {
        if (context == null) return;
        getInstance(context).putString(updateArDiyKey, tagTime);
    }

    public static void setArBusinessData(Context context, String businessData) {
        if (context == null) return;
        getInstance(context).putString(arBusinessDataKey, businessData);
    }

    public static String getArDiyBusinessData(Context context) {
        if (context != null) {
            return getInstance(context).getString(arDiyBusinessDataKey, "");
        }
        return "";
    }

    /**
     * DIY data has its own key, separate from the DIY business data stored under
     * arDiyBusinessDataKey.
     */
    public static String getDataArDiy(Context context) {
        if (context != null) {
            return getInstance(context).getString(dataArDiyKey, "");
        }
        return "";
    }

    public static String getUpdateTag() {
       return getInstance(AppContext.getContext()).getString(updateTagKey, "");
    }

    /**
     * Returns the raw string as stored. An empty string means either no context or no data.
     */
    public static String getArBusinessData(Context context) {
        if (context != null) {
            return getInstance(context).getString(arBusinessDataKey, "");
        }
        return "";
    }

    public static void setDataArDiy(Context context, String businessData) {
        if (context == null) return;
        getInstance(context).putString(dataArDiyKey, businessData);
    }
}
