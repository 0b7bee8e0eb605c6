/*
 * Wraps one private SharedPreferences file, "KEY_APP", in static getters and setters for purchase
 * flags, the chosen ad network, ad unit ids per network, notification settings and a few dialog
 * flags. Each call fetches the preferences again from the passed Context, so this class holds no
 * state of its own and reads see the latest write in the process. Getters return fixed defaults
 * when a key is absent: false for flags, "" for strings, 12 for the hour and 0 for the other ints.
 * Setters either commit, which writes before returning, or apply, which writes in the background;
 * both update the in-memory values at once.
 */
package com.fentelio.camera.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferUtils {
    /**
     * Key of the flag written by setControlDialogUpdate and read by isOpenDialogUpdate.
     */
    public static final String CONTROL_TRANSFER_DIALOG = "CONTROL_TRANSFER_DIALOG";
    //notifi
    public static final String NOTIFI = "NOTIFI";
    /**
     * Keys of the stored notification time; getHour defaults to 12 and getMinute to 0, so a time
     * that was never set reads as 12:00.
     */
    public static final String HOUR = "HOUR";
    public static final String MINUTE = "MINUTE";
    /**
     * Key of the int stored by setSizeListContentNotifi, read back as 0 when unset.
     */
    public static final String SIZE_LIST = "SIZE_LIST";
    /**
     * Keys of the comma-joined title and text lists, which the getters split back into arrays.
     */
    public static final String CONTENT_NOTIFI_TITLE = "CONTENT_NOTIFI_TITLE";
    public static final String CONTENT_NOTIFI_TEXT = "CONTENT_NOTIFI_TEXT";
    /**
     * Key of the string kept by setPackTransfer and getPackTransfer, "" when unset.
     */
    public static final String PACK_TRANSFER = "PACK_TRANSFER";

    /**
     * Key of the flag behind setOpenAds and isOpenAds.
     */
    private static final String IS_OPEN_ADS = "IS_OPEN_ADS";

    /**
     * Reads the remove-ads purchase flag. It stays false until setPurchaseRemoveAds(..., true)
     * runs, so ads show by default. Action's ad methods check it before loading anything.
     */
    public static boolean isPurchaseRemoveAds(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getBoolean("KEY_REMOVE_ADS", false);
    }

    /**
     * commit writes to disk before returning. Its boolean result is not read, but the in-memory
     * value changes either way.
     */
    public static void setPurchaseRemoveAds(Context mContext, boolean isRemoveAds) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putBoolean("KEY_REMOVE_ADS", isRemoveAds);
        editor.commit();
    }

    /**
     * Same text as the literal key used by the two methods above; renaming one means changing the
     * other.
     */
    private static final String KEY_REMOVE_ADS = "KEY_REMOVE_ADS";

    /**
     * Reads the full-app purchase flag. Action's ad methods hide ads when either this flag or the
     * remove-ads flag is true, so buying the full app also removes ads.
     */
    public static boolean isPurchaseApp(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getBoolean("KEY_PURCHASE", false);
    }

    /**
     * Writes the full-app flag with commit, under the same "KEY_PURCHASE" literal the getter
     * reads.
     */
    public static void setPurChaseApp(Context mContext, boolean isPurchase) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putBoolean("KEY_PURCHASE", isPurchase);
        editor.commit();
    }

    /**
     * Same text as the "KEY_PURCHASE" literal used by the two methods above.
     */
    private static final String KEY_PURCHASE = "KEY_PURCHASE";

    /**
     * Stores the ad network name. Action compares it without regard to case with "admob" and "fb";
     * any other value makes most of its ad methods load nothing, while loadNativeBackApp sends it
     * to the FB path.
     */
    public static void setTypeAds(Context mContext, String idAds) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("TYPE_ADS", idAds);
        editor.commit();
    }

    /**
     * Returns "" when the type was never set, and "" matches neither network name.
     */
    public static String getTypeAds(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getString("TYPE_ADS", "");
    }

    private static final String TYPE_ADS = "TYPE_ADS";

    //id admob
    private static final String ID_OPEN_APP_ADMOB = "ID_OPEN_APP_ADMOB";

    /**
     * Stores the open-app ad unit id with commit; getIdOpenAppAdmob reads it back.
     */
    public static void setIdOpenAppAdmob(Context mContext, String idAds) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("ID_OPEN_APP_ADMOB", idAds);
        editor.commit();
    }

    /**
     * This is the only getter here that catches exceptions, for example one thrown by
     * getSharedPreferences on a null context. It then returns "", the same as a missing key.
     */
    public static String getIdOpenAppAdmob(Context mContext) {
        try {
            SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
            return preferences.getString("ID_OPEN_APP_ADMOB", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static final String ID_FULL_ADMOB = "ID_FULL_ADMOB";

    /**
     * Each AdMob id setter stores one ad unit id under a key of the same name and commits it
     * synchronously. The matching getter returns "" when the id is absent.
     */
    public static void setIdFullAdmob(Context mContext, String idAds) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("ID_FULL_ADMOB", idAds);
        editor.commit();
    }

    public static String getIdFullAdmob(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getString("ID_FULL_ADMOB", "");
    }

    private static final String ID_BANNER_ADMOB = "ID_BANNER_ADMOB";

    /**
     * Banner id for AdMob, written and read under the "ID_BANNER_ADMOB" literal.
     */
    public static void setIdBannerAdmob(Context mContext, String idAds) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("ID_BANNER_ADMOB", idAds);
        editor.commit();
    }

    public static String getIdBannerAdmob(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getString("ID_BANNER_ADMOB", "");
    }

    private static final String ID_NATIVE_ADMOB = "ID_NATIVE_ADMOB";

    /**
     * Native id for AdMob, written and read under the "ID_NATIVE_ADMOB" literal.
     */
    public static void setIdNativeAdmob(Context mContext, String idAds) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("ID_NATIVE_ADMOB", idAds);
        editor.commit();
    }

    public static String getIdNativeAdmob(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getString("ID_NATIVE_ADMOB", "");
    }

    private static final String ID_REWARDED_ADMOB = "ID_REWARDED_ADMOB";

    /**
     * Rewarded id for AdMob, written and read under the "ID_REWARDED_ADMOB" literal.
     */
    public static void setIdRewardedAdmob(Context mContext, String idAds) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("ID_REWARDED_ADMOB", idAds);
        editor.commit();
    }

    public static String getIdRewardedAdmob(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getString("ID_REWARDED_ADMOB", "");
    }

    //FAN

    private static final String ID_FULL_FAN = "ID_FULL_FAN";

    /**
     * The FAN ids follow the same pattern as the AdMob ones: one key per ad format, written with
     * commit, with "" as the default.
     */
    public static void setIdFullFAN(Context mContext, String idAds) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("ID_FULL_FAN", idAds);
        editor.commit();
    }

    public static String getIdFullFAN(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getString("ID_FULL_FAN", "");
    }

    private static final String ID_BANNER_FAN = "ID_BANNER_FAN";

    /**
     * Banner id for FAN, written and read under the "ID_BANNER_FAN" literal.
     */
    public static void setIdBannerFAN(Context mContext, String idAds) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("ID_BANNER_FAN", idAds);
        editor.commit();
    }

    public static String getIdBannerFAN(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getString("ID_BANNER_FAN", "");
    }

    private static final String ID_NATIVE_FAN = "ID_NATIVE_FAN";

    /**
     * Native id for FAN, written and read under the "ID_NATIVE_FAN" literal.
     */
    public static void setIdNativeFAN(Context mContext, String idAds) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("ID_NATIVE_FAN", idAds);
        editor.commit();
    }

    public static String getIdNativeFAN(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getString("ID_NATIVE_FAN", "");
    }

    private static final String ID_NATIVE_BANNER_FAN = "ID_NATIVE_BANNER_FAN";

    /**
     * Native banner id for FAN, which is a separate key from the native id.
     */
    public static void setIdNativeBannerFAN(Context mContext, String idAds) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("ID_NATIVE_BANNER_FAN", idAds);
        editor.commit();
    }

    public static String getIdNativeBannerFAN(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getString("ID_NATIVE_BANNER_FAN", "");
    }
//iron

    private static final String IS_OPEN_IRON = "IS_OPEN_IRON";

    /**
     * Unlike the id setters, this flag is saved with apply, which updates memory at once and
     * writes to disk in the background.
     */
    public static void setOpenIron(Context mContext, boolean isOpenIron) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_OPEN_IRON, isOpenIron);
        editor.apply();
    }

    /**
     * Reads through the IS_OPEN_IRON constant rather than a literal, so this getter and
     * setOpenIron always use the same key; it is false until enabled.
     */
    public static boolean isOpenIron(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getBoolean(IS_OPEN_IRON, false);
    }


    private static final String ID_IRON = "ID_IRON";

    /**
     * Stores the id string returned by getIdIron, "" when unset.
     */
    public static void setIdIron(Context mContext, String idAds) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("ID_IRON", idAds);
        editor.commit();
    }

    public static String getIdIron(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getString("ID_IRON", "");
    }

    //more app

    public static void setDataMoreApp(Context mContext, String data) {
        // The data is kept as one string and returned unchanged by getDataMoreApp. The getter
        // needs an Activity, while this setter accepts any Context.
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("DATA_MORE_APP", data);
        editor.commit();
    }

    public static String getDataMoreApp(Activity mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getString("DATA_MORE_APP", "");
    }

    /**
     * The notification methods take an Activity but only call its getSharedPreferences, and they
     * all write with apply.
     */
    public static void setOpenNotifi(Activity activity, boolean isOpen) {
        SharedPreferences preferences = activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(NOTIFI, isOpen);
        editor.apply();
    }

    public static boolean isOpenNotifi(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getBoolean(NOTIFI, false);
    }

    public static void setHour(Activity activity, int hour) {
        SharedPreferences preferences = activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(HOUR, hour);
        editor.apply();
    }

    /**
     * Returns 12 when no hour was stored.
     */
    public static int getHour(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getInt(HOUR, 12);
    }

    /**
     * Stores the int under SIZE_LIST; the getter accepts any Context, not only an Activity.
     */
    public static void setSizeListContentNotifi(Activity activity, int minute) {
        SharedPreferences preferences = activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(SIZE_LIST, minute);
        editor.apply();
    }

    public static int getSizeListContentNotifi(Context activity) {
        SharedPreferences preferences = activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getInt(SIZE_LIST, 0);
    }

    public static void setMinute(Activity activity, int minute) {
        SharedPreferences preferences = activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(MINUTE, minute);
        editor.apply();
    }

    /**
     * Returns 0 when no minute was stored.
     */
    public static int getMinute(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getInt(MINUTE, 0);
    }

    /**
     * Expects the titles already joined with commas; a title that itself contains a comma comes
     * back as two entries.
     */
    public static void saveListContentNotifiTitle(Activity activity, String listContent) {
        SharedPreferences preferences = activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CONTENT_NOTIFI_TITLE, listContent);
        editor.apply();
    }

    /**
     * Stores the text list the same way, under its own key.
     */
    public static void saveListContentNotifiText(Activity activity, String listContent) {
        SharedPreferences preferences = activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CONTENT_NOTIFI_TEXT, listContent);
        editor.apply();
    }

    /**
     * Splits on commas with String.split, which drops trailing empty entries: "a,b," gives
     * ["a","b"]. An unset value "" gives one empty entry [""] of length 1, not an empty array.
     */
    public static String[] getListContentNotifiTitle(Context activity) {
        SharedPreferences preferences = activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);

        String stringList = preferences.getString(CONTENT_NOTIFI_TITLE, "");
        String[] array = stringList.split(",");
        return array;
    }

    /**
     * Splits the same way as the title list. The two arrays come from separate keys, so their
     * lengths can differ.
     */
    public static String[] getListContentNotifiText(Context activity) {
        SharedPreferences preferences = activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);

        String stringList = preferences.getString(CONTENT_NOTIFI_TEXT, "");
        String[] array = stringList.split(",");
        return array;

    }

    /**
     * Stores the given string under PACK_TRANSFER with apply.
     */
    public static void setPackTransfer(Activity activity, String versionNow) {
        SharedPreferences preferences = activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PACK_TRANSFER, versionNow);
        editor.apply();
    }

    /**
     * Returns "" when nothing was stored.
     */
    public static String getPackTransfer(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getString(PACK_TRANSFER, "");
    }

    /**
     * Writes the flag under CONTROL_TRANSFER_DIALOG with apply; isOpenDialogUpdate reads it back.
     */
    public static void setControlDialogUpdate(Activity activity, boolean isOpen) {
        SharedPreferences preferences = activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(CONTROL_TRANSFER_DIALOG, isOpen);
        editor.apply();
    }

    /**
     * Returns false until setControlDialogUpdate has stored true.
     */
    public static boolean isOpenDialogUpdate(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getBoolean(CONTROL_TRANSFER_DIALOG, false);
    }


    /**
     * Written with apply; isOpenAds accepts any Context and returns false before the first write.
     */
    public static void setOpenAds(Activity activity, boolean isOpenAds) {
        SharedPreferences preferences = activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_OPEN_ADS, isOpenAds);
        editor.apply();
    }

    public static boolean isOpenAds(Context activity) {
        SharedPreferences preferences = activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE);
        return preferences.getBoolean(IS_OPEN_ADS, false);
    }

}
