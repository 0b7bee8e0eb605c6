/*
 * Stores rate-prompt and ad-pacing state: whether the praise dialog should show and when it was
 * shown, the save/share and beauty save counters, the interstitial date and shown flag, and a
 * beauty ad counter. Each accessor handles a null context by returning the key's default on reads
 * and writing nothing on sets. The last three methods are aliases that write either the praise
 * flag or the save/share count.
 */
package app.beauty.prefs;

import android.content.Context;

import com.elrovio.util.common.PrefsBase;

public class PromptConfig extends PrefsBase {

    /**
     * Same name that PictureQualityConfig passes to PrefsBase.
     */
    public static final String PREF_NAME = "SETTING_INFO";
    public static final String KEY_NEED_SHOW_PRAISE = "IS_NEED_SHOW_PRAISE_DIALOG";
    public static final String KEY_PRAISE_TIME = "TIME_SHOW_PRAISE_DIALOG";
    public static final String KEY_SAVE_SHARE_COUNT = "OPEN_SAVE_AND_SHARE_COUNT";
    public static final String KEY_INTERSTITIAL_DATE = "SHOW_INTERSTITIAL_AD_DATE";
    public static final String KEY_BEAUTY_SAVE_COUNT = "BEAUTY_IMAGE_SAVE_COUNT";
    public static final String KEY_INTERSTITIAL_SHOWN = "INTERSTITIAL_AD_HAS_SHOWN";
    public static final String KEY_BEAUTY_AD_COUNT = "BEAUTY_IMAGE_COUNT_AD";
    private static PromptConfig instance;

    public PromptConfig(Context context,String tag){
        super(context,tag);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the context given by
     * the first caller is the one kept, and later contexts are ignored.
     */
    private synchronized static PrefsBase getPrefs(Context context){
        if(instance==null){
            instance=new PromptConfig(context,PREF_NAME);
        }
        return instance;
    }

    public static boolean isNeedShowPraise(Context context) {
        if (context == null) {
            return  false;
        }
        return getPrefs(context).getBoolean(KEY_NEED_SHOW_PRAISE, false);
    }

    public static int getSaveShareCount(Context context) {
        if (context == null) {
            return 0;
        }

        // Reads 0 until a count has been stored.
        return getPrefs(context).getInt(KEY_SAVE_SHARE_COUNT, 0);
    }

    public static int getBeautySaveCount(Context context) {
        if (context == null) {
            return 0;
        }

        return getPrefs(context).getInt(KEY_BEAUTY_SAVE_COUNT, 0);
    }

    public static void setSaveShareCount(Context context, int count) {
        if (context == null) {
            return;
        }

        getPrefs(context).putInt(KEY_SAVE_SHARE_COUNT, count);
    }

    public static void setBeautySaveCount(Context context, int count) {
        if (context == null) {
            return;
        }

        getPrefs(context).putInt(KEY_BEAUTY_SAVE_COUNT, count);
    }

    public static void setNeedShowPraise(Context context, boolean isNeed) {
        if (context == null) {
            return;
        }

        getPrefs(context).putBoolean(KEY_NEED_SHOW_PRAISE, isNeed);
    }

    public static long getPraiseTime(Context context) {
        if (context == null) {
            return 0;
        }

        // Stored as a long; 0 stands for a time never set.
        return getPrefs(context).getLong(KEY_PRAISE_TIME, 0l);
    }

    public static void setPraiseTime(Context context, long times) {
        if (context == null) {
            return;
        }

        getPrefs(context).putLong(KEY_PRAISE_TIME, times);
    }

    public static String getInterstitialDate(Context context) {
        if (context == null) {
            return null;
        }

        // Returns null both for a null context and for a date never stored; the date comes back in
        // whatever form setInterstitialDate was given.
        return getPrefs(context).getString(KEY_INTERSTITIAL_DATE, null);
    }

    public static void setInterstitialDate(Context context, String date) {
        if (context == null) {
            return;
        }

        getPrefs(context).putString(KEY_INTERSTITIAL_DATE, date);
    }

    public static boolean isInterstitialShown(Context context) {
        if (context == null) {
            return false;
        }

        return getPrefs(context).getBoolean(KEY_INTERSTITIAL_SHOWN, false);
    }

    public static void setInterstitialShown(Context context, boolean hasShown) {
        if (context == null) {
            return;
        }

        getPrefs(context).putBoolean(KEY_INTERSTITIAL_SHOWN, hasShown);
    }

    public static int getBeautyAdCount(Context context) {
        if (context == null) {
            return -1;
        }

        // -1 marks a count that was never stored, so it can be told apart from a stored 0.
        return getPrefs(context).getInt(KEY_BEAUTY_AD_COUNT, -1);
    }

    public static void setBeautyAdCount(Context context, int count) {
        if (context == null) {
            return;
        }

        getPrefs(context).putInt(KEY_BEAUTY_AD_COUNT, count);
    }
    /**
     * Has the same effect as setNeedShowPraise and setRatePromptEnabled.
     */
    public static void setPromptEnabled(Context context, boolean enabled) {
        setNeedShowPraise(context, enabled);
    }

    public static void setRatePromptEnabled(Context context, boolean enabled) {
        setNeedShowPraise(context, enabled);
    }

    /**
     * Writes the save/share count, which getSaveShareCount then reads back.
     */
    public static void setPromptCount(Context context, int count) {
        setSaveShareCount(context, count);
    }
}
