/*
 * Keeps AR sticker settings in a store named ArMaterialConfig, shared as a lazily created
 * singleton. It holds remote switches, update tags, sequences, button picture data, hint flags,
 * per-item travel flags and a daily use counter. Most accessors take a Context and fall back to a
 * fixed value when it is null; others use the application context from AppContext. The use counter
 * sits under a key ending in the current date: resetUseCounts moves that key to today and deletes
 * older counter keys, and isShouldShowArGuide and isUseCountReached compare the counter with 10.
 * The ready flag lives only in memory, not in the store.
 */
package app.beauty.prefs;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.elrovio.push.bean.StringConfigItem;
import com.elrovio.util.common.PrefsBase;
import com.elrovio.widget.ArUtils;
import com.google.gson.reflect.TypeToken;
import com.zenralor.browone.utils.GsonUtils;
import com.renvozo.global.billing.util.AppContext;

import java.util.Calendar;
import java.util.Map;
import java.util.Set;

/**
 * AR贴纸配置
 */
public class ArMaterialConfig {

    public static final String NAME = "ArMaterialConfig";

    /**
     * This is a plain PrefsBase built directly. The class itself only offers static helpers around
     * it.
     */
    private static PrefsBase instance;

    /**
     * A static in-memory flag. It is false in each new process until setReady(true) runs, and
     * isShouldShowArGuide requires it.
     */
    private static boolean ready = false;

    /**
     * AR功能按钮Tag
     */
    private static final String arButtonPictureKey = "KEY_AR_BUTTON_PICTURE";
    private static final String arButtonPictureNewKey = "KEY_AR_BUTTON_PICTURE_NEW";

    /**
     * AR按钮Bean
     */
    private static final String arButtonPictureBeanKey = "KEY_AR_BUTTON_PICTURE_BEAN";

    /**
     * AR分组排序
     */
    private static final String arMaterialGroupSequenceKey = "KEY_AR_MATERIAL_GROUP_SEQUENCE";

    /**
     * 热门AR排序
     */
    private static final String hotArMaterialSequenceKey = "KEY_HOT_AR_MATERIAL_SEQUENCE";

    /**
     * 是否拉取开关
     */
    private static final String pullArOnOffKey = "KEY_PULL_AR_ON_OFF";

    /**
     * 要重新更新网络数据的标志
     */
    private static final String pullArMaterialKey = "KEY_PULL_AR_MATERIAL";

    /**
     * AR删除的标志
     */
    private static final String arDeleteKey = "KEY_AR_DELETE";
    private static final String arDeleteRedKey = "KEY_AR_DELETE_RED";

    /**
     * 热门AR默认使用
     */
    private static final String arHotDefaultUseKey = "KEY_AR_HOt_DEFAULT_USE";

    /**
     * AR切换环境
     */
    private static final String arSwitchEnvironmentKey = "KEY_AR_SWITCH_ENVIRONMENT";

    //数据更新tag
    private static final String httpDataUpdateTagKey = "KEY_HTTP_DATA_UPDATE_TAG";

    /**AR图标分组个数*/
    private static final String arIconGroupNumberKey = "KEY_AR_ICON_GROUP_NUMBER";

    /**热门AR字符串*/
    private static final String arHotStringKey = "KEY_AR_HOT_STRING";

    /**AR Giphy开关*/
    private static final String arGiphySwitchKey = "KEY_AR_GIPHY_SWITCH";

    /** AR Giphy 拍照*/
    private static final String arGiphyTakePictureKey = "KEY_AR_GIPHY_TAKEPICTURE";

    /** 旅行 AR 分享、使用*/
    private static final String travelArShareKey = "KEY_TRAVEL_AR_SHARE";
    private static final String travelArUsedPrefix = "KEY_TRAVEL_AR_USED_";

    /**
     * AR列表H5入口
     */
    private static final String arListH5EntranceKey = "KEY_AR_LIST_H5_ENTRANCE";

    private static final String useCountSuffix = "USE_COUNT_SUFFIX_";
    /**
     * Computed once when the class loads, so counting stays under that day's suffix until
     * resetUseCounts rebuilds the key.
     */
    private static String useCountKey = useCountSuffix + getCurrentDateSuffix();

    /**ar特殊贴纸解锁ID*/
    private static final String unlockSpecialArsKey = "KEY_UNLOCK_SPECIAL_ARS";

    /**AR美妆上报数据*/
    private static String analyticsArCoreUserKey = "KEY_ANALYTICS_AR_CORE_USER";

    private static String firstShowCancelTipsKey = "KEY_IS_FIRST_SHOW_CANCEL_TIPS";

    private static String firstShowArSearchTipsKey = "KEY_IS_FIRST_SHOW_AR_SEARCH_TIPS";

    /**
     * 单例模式
     */
    private static synchronized PrefsBase getInstance(@NonNull Context context) {
        // Only the first context builds the store. The method is synchronized, so concurrent first
        // calls create just one instance.
        if (instance == null) {
            instance = new PrefsBase(context, NAME);
        }
        return instance;
    }

    public static boolean savePullArMaterial(@NonNull Context context, @NonNull boolean is) {
        if (context == null) {
            return false;
        }
        return getInstance(context).putBoolean(pullArMaterialKey, is);
    }

    public static boolean isReady() {
        return ready;
    }

    public static boolean isPullArMaterial(@NonNull Context context) {
        if (context == null) {
            return false;
        }
        return getInstance(context).getBoolean(pullArMaterialKey, false);
    }

    public static boolean savePullArOnOff(@NonNull Context context, @NonNull boolean is) {
        if (context == null) {
            return false;
        }
        return getInstance(context).putBoolean(pullArOnOffKey, is);
    }

    public static boolean isPullArOnOff(@NonNull Context context) {
        if (context == null) {
            return false;
        }
        return getInstance(context).getBoolean(pullArOnOffKey, false);
    }

    public static boolean setArDelete(@NonNull Context context, @NonNull boolean is) {
        if (context == null) {
            return false;
        }
        return getInstance(context).putBoolean(arDeleteKey, is);
    }

    public static boolean isArDelete(@NonNull Context context) {
        if (context == null) {
            return false;
        }
        return getInstance(context).getBoolean(arDeleteKey, false);
    }

    public static boolean setArDeleteRed(@NonNull Context context, @NonNull boolean is) {
        if (context == null) {
            return false;
        }
        return getInstance(context).putBoolean(arDeleteRedKey, is);
    }

    /**
     * Unlike the other flags, this one defaults to true, and a null context also yields true.
     */
    public static boolean isArDeleteRed(@NonNull Context context) {
        if (context == null) {
            return true;
        }
        return getInstance(context).getBoolean(arDeleteRedKey, true);
    }

    /**
     * Returns null both for a null context and for a missing value, since null is the default
     * passed.
     */
    public static String getArButtonPicture(@NonNull Context context) {
        if (context == null) {
            return null;
        }
        return getInstance(context).getString(arButtonPictureKey, null);
    }

    public static boolean setArButtonPicture(@NonNull Context context, @NonNull String arButtonPicture) {
        if (context == null) {
            return false;
        }
        return getInstance(context).putString(arButtonPictureKey, arButtonPicture);
    }

    /**
     * A null item stores an empty string, which getArButtonPictureBean treats as absent and turns
     * into null. Otherwise the item is stored as Gson JSON.
     */
    public static void setArButtonPictureBean(Context context, StringConfigItem stringConfigItem) {
        if (context == null) {
            return;
        }
        if (stringConfigItem == null) {
            getInstance(context).putString(arButtonPictureBeanKey, "");
        } else {
            String galleryBean = GsonUtils.getGson().toJson(stringConfigItem);
            getInstance(context).putString(arButtonPictureBeanKey, galleryBean);
        }
    }

    /**
     * Reverses setArButtonPictureBean: empty text gives null, and anything else goes through
     * GsonUtils.fromJson4 as a StringConfigItem.
     */
    public static StringConfigItem getArButtonPictureBean(Context context) {
        if (context == null) {
            return null;
        }
        String json = getInstance(context).getString(arButtonPictureBeanKey, "");
        if (!TextUtils.isEmpty(json)) {
            return GsonUtils.fromJson4(json, StringConfigItem.class);
        } else {
            return null;
        }
    }

    public static String getArMaterialGroupSequence(@NonNull Context context) {
        if (context == null) {
            return null;
        }
        return getInstance(context).getString(arMaterialGroupSequenceKey, null);
    }

    public static boolean saveHttpDataUpdateTag(@NonNull Context context, @NonNull String time) {
        if (context == null) {
            return false;
        }
        return getInstance(context).putString(httpDataUpdateTagKey, time);
    }

    public static String getHttpDataUpdateTag(@NonNull Context context) {
        if (context == null) {
            return "";
        }
        return getInstance(context).getString(httpDataUpdateTagKey, "");
    }

    public static void setArHotDefaultUse(Context context, String arIcon) {
        if (context == null) return;
        getInstance(context).putString(arHotDefaultUseKey, arIcon);
    }

    /**
     * A null context gives null but a missing value gives an empty string, so callers can see two
     * different empty results.
     */
    public static String getArHotDefaultUse(Context context) {
        if (context == null) {
            return null;
        }
        return getInstance(context).getString(arHotDefaultUseKey, "");
    }

    public static String getHotArMaterialSequence(@NonNull Context context) {
        if (context == null) {
            return null;
        }
        return getInstance(context).getString(hotArMaterialSequenceKey, null);
    }

    public static void setArIconGroupNumber(Context context, int arIconGroupNumber) {
        if (context == null) return;
        getInstance(context).putInt(arIconGroupNumberKey, arIconGroupNumber);
    }

    /**
     * Defaults to 1 group, also for a null context.
     */
    public static int getArIconGroupNumber(Context context) {
        if (context == null) return 1;
        return getInstance(context).getInt(arIconGroupNumberKey, 1);
    }

    /**
     * Reads nothing from the store. It asks ArUtils.isRestricted about the application context and
     * inverts the answer.
     */
    public static boolean isArTipAllowed() {
        return !ArUtils.isRestricted(AppContext.getContext());
    }

    public static void setArSwitchEnvironment(Context context, boolean arSwitchEnvironment) {
        if (context == null) return;
        getInstance(context).putBoolean(arSwitchEnvironmentKey, arSwitchEnvironment);
    }

    public static boolean isArSwitchEnvironment(Context context) {
        if (context == null) return false;
        return getInstance(context).getBoolean(arSwitchEnvironmentKey, false);
    }

    public static void setArListH5Entrance(Context context, boolean arListH5Entrance) {
        if (context == null) return;
        getInstance(context).putBoolean(arListH5EntranceKey, arListH5Entrance);
    }

    public static boolean isArListH5Entrance(Context context) {
        if (context == null) return false;
        return getInstance(context).getBoolean(arListH5EntranceKey, false);
    }

    public static boolean saveHotArString(Context context, String arListHotString) {
        if (context == null) return false;
        return getInstance(context).putString(arHotStringKey, arListHotString);
    }

    public static String getHotArString(Context context) {
        if (context == null) return "";
        return getInstance(context).getString(arHotStringKey, "");
    }

    public static void setArGiphySwitch(Context context, boolean arListHotGiphySwitch) {
        if (context == null) return;
        getInstance(context).putBoolean(arGiphySwitchKey, arListHotGiphySwitch);
    }

    public static boolean isArGiphySwitch(Context context) {
        if (context == null) return false;
        return getInstance(context).getBoolean(arGiphySwitchKey, false);
    }

    public static void setArGiphyTakePicture(Context context, boolean arGiphyTakePicture) {
        if (context == null) return;
        getInstance(context).putBoolean(arGiphyTakePictureKey, arGiphyTakePicture);
    }

    public static boolean isArGiphyTakePicture(Context context) {
        if (context == null) return false;
        return getInstance(context).getBoolean(arGiphyTakePictureKey, false);
    }

    /**
     * A null or empty array stores an empty string, so the getter later returns a new empty array.
     * Otherwise the array is serialized with Gson.
     */
    public static void setUnlockSpecialArs(SparseArray<String> array) {
        if (array == null || array.size() == 0) {
            getInstance(AppContext.getContext()).putString(unlockSpecialArsKey, "");
            return;
        }
        getInstance(AppContext.getContext()).putString(unlockSpecialArsKey, GsonUtils.getGson().toJson(array));
    }

    /**
     * Empty text and a parse exception both give a new empty SparseArray instead of an error
     * reaching the caller.
     */
    public static SparseArray<String> getUnlockSpecialArs() {
        String unlockSpecialArsStr = getInstance(AppContext.getContext()).getString(unlockSpecialArsKey, "");
        if (TextUtils.isEmpty(unlockSpecialArsStr)) return new SparseArray<>();
        SparseArray<String> unlockSpecialArs;
        try {
            unlockSpecialArs = GsonUtils.getGson().fromJson(unlockSpecialArsStr,
                    new TypeToken<SparseArray<String>>() {}.getType());
        } catch (Exception e) {
            unlockSpecialArs = new SparseArray<>();
        }
        return unlockSpecialArs;
    }

    /**
     * True only while ready is set and today's count is below 10. A count of 9 gives true and 10
     * gives false, the same point at which isUseCountReached turns true.
     */
    public static boolean isShouldShowArGuide() {
        return isReady() && getInstance(AppContext.getContext()).getInt(useCountKey, 0) < 10;
    }

    /**
     * Stores false. The getter defaults to true, so the flag reads true until this runs.
     */
    public static void clearAnalyticsArCoreUser() {
        getInstance(AppContext.getContext()).putBoolean(analyticsArCoreUserKey, false);
    }

    public static boolean isAnalyticsArCoreUser() {
        return getInstance(AppContext.getContext()).getBoolean(analyticsArCoreUserKey, true);
    }

    /**
     * Reads the count through AppContext and writes it through the given context; both reach the
     * same singleton. A stored 9 becomes 10, which makes isUseCountReached true.
     */
    public static void incrementUseCount(Context context) {
        if (context == null)
            return;
        int count = getInstance(AppContext.getContext()).getInt(useCountKey, 0);
        count++;

        getInstance(context).putInt(useCountKey, count);
    }

    /**
     * The key is rebuilt before the scan, so today's counter is the one kept. Every other
     * non-empty key starting with USE_COUNT_SUFFIX_ is removed, which drops the counters of
     * earlier days. The method returns early when the store holds no entries.
     */
    public static void resetUseCounts() {
        useCountKey = useCountSuffix + getCurrentDateSuffix();
        Map<String, ?> maps = getInstance(AppContext.getContext()).getAll();
        if (maps == null || maps.isEmpty())
            return;

        Set<String> keys = maps.keySet();
        for (String key : keys) {
            if (!TextUtils.isEmpty(key) && !key.equals(useCountKey) && key.startsWith(useCountSuffix)) {
                getInstance(AppContext.getContext()).remove(key);
            }
        }
    }

    /**
     * Joins the year, the month plus one (Calendar months start at 0) and the day of the month as
     * plain numbers, with no padding or separators.
     */
    private static String getCurrentDateSuffix() {
        Calendar calendar = Calendar.getInstance();
        String suffix = "" + calendar.get(Calendar.YEAR) + (calendar.get(Calendar.MONTH) + 1) + calendar.get(Calendar.DAY_OF_MONTH);
        return suffix;
    }

    /**
     * True once today's counter reaches 10 or more. It does not check the ready flag.
     */
    public static boolean isUseCountReached() {
        int count = getInstance(AppContext.getContext()).getInt(useCountKey, 0);
        return count >= 10;
    }

    public static void setFirstShowCancelTips(boolean first) {
        getInstance(AppContext.getContext()).putBoolean(firstShowCancelTipsKey, first);
    }

    /**
     * Defaults to true until a value is stored through setFirstShowCancelTips.
     */
    public static boolean isFirstShowCancelTips() {
        return getInstance(AppContext.getContext()).getBoolean(firstShowCancelTipsKey, true);
    }

    public static void setFirstShowArSearchTips(boolean first) {
        getInstance(AppContext.getContext()).putBoolean(firstShowArSearchTipsKey, first);
    }

    /**
     * Like isFirstShowCancelTips, this defaults to true until setFirstShowArSearchTips stores a
     * value.
     */
    public static boolean isFirstShowArSearchTips() {
        return getInstance(AppContext.getContext()).getBoolean(firstShowArSearchTipsKey, true);
    }

    public static void setTravelArShare(Context context, boolean travelArShare) {
        if (context == null) return;
        getInstance(context).putBoolean(travelArShareKey, travelArShare);
    }

    public static boolean isTravelArShare(Context context) {
        if (context == null) return false;
        return getInstance(context).getBoolean(travelArShareKey, false);
    }

    /**
     * The key is the prefix plus the id, so id 42 uses KEY_TRAVEL_AR_USED_42. Each AR item keeps
     * its own flag.
     */
    public static void setTravelArUsed(Context context, long arId, boolean used) {
        if (context == null) return;
        getInstance(context).putBoolean(travelArUsedPrefix + arId, used);
    }

    public static boolean isTravelArUsed(Context context, long arId) {
        if (context == null) return false;
        return getInstance(context).getBoolean(travelArUsedPrefix + arId, false);
    }

    /**
     * Changes only the in-memory flag. Nothing is written to the store, so the value is lost when
     * the process ends.
     */
    public static void setReady(boolean isReady) {
        ready = isReady;
    }
    /**
     * Returns the same stored value as isArSwitchEnvironment.
     */
    public static boolean isArTestEnvironment(Context context) {
        return isArSwitchEnvironment(context);
    }

    /**
     * The stored key defaults to true, but a null context short-circuits the check to false.
     */
    public static boolean isStickerEnabled(Context context) {
        return context != null && getInstance(context).getBoolean("KEY_AR_STICKER_ENABLED", true);
    }

    public static void setStickerEnabled(Context context, boolean enabled) {
        if (context != null) {
            getInstance(context).putBoolean("KEY_AR_STICKER_ENABLED", enabled);
        }
    }

    /**
     * Stores the id under its own key. This class has no getter for it.
     */
    public static void setLastMaterialId(Context context, String materialId) {
        if (context != null) {
            getInstance(context).putString("KEY_LAST_AR_MATERIAL_ID", materialId);
        }
    }

    /**
     * False for a null context or when nothing has been stored. isIpMaterialLoaded works the same
     * way with its own key.
     */
    public static boolean isBeautyMaterialLoaded(Context context) {
        return context != null && getInstance(context).getBoolean("KEY_BEAUTY_MATERIAL_LOADED", false);
    }

    public static boolean isIpMaterialLoaded(Context context) {
        return context != null && getInstance(context).getBoolean("KEY_IP_MATERIAL_LOADED", false);
    }

    /**
     * Keeps the pushed AR button picture once its icon is downloaded, so the button shows it.
     */
    public static void onIconDownloaded(Context context, StringConfigItem pushInfo) {
        setArButtonPictureBean(context, pushInfo);
    }
}
