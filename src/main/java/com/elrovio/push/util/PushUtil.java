/*
 * Filters and records server-sent push items and config entries, backed by one preferences table
 * through PrefsBase. needPush limits fetching to once per 60 minutes using the stored check time.
 * selectPush returns the first unshown item that passes the version, OS, device, channel, brand
 * and purchase filters. markPushShown then stamps the check time and appends the item's id to the
 * record that isPushShown searches. isConfigValid and filterUpdate apply version and switch checks
 * to config entries and update offers.
 */
package com.elrovio.push.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.elrovio.push.bean.ConfigItem;
import com.elrovio.push.bean.PushItem;
import com.elrovio.push.bean.PushItemList;
import com.elrovio.push.bean.UpdateBean;
import com.elrovio.util.AppTools;
import com.elrovio.util.common.PrefsBase;
import com.renvozo.library.common.app.AppInfoUtils;
import com.renvozo.library.util.Debug.Debug;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.SubscribePrefs;
import com.renvozo.global.billing.util.AppContext;

import java.util.List;

public class PushUtil {

    private static final String TAG = "PushUtil";
    private static final String TABLE_NAME = "SP_PUSH_TABLE_NAME";
    private static final String CHECK_TIME_KEY = "PUSH_CHECK_TIME"; // 上次拉取push信息时间
    /**
     * Holds shown ids as one concatenated string such as "[3][12]"; the brackets keep id 1 from
     * matching inside [12].
     */
    private static final String DATA_SHOWED_KEY = "PUSH_DATA_SHOWED"; // 已经展示的push-id

    private static final int CHECK_INTERVAL_MINUTES = 60; //拉取push时间间隔

	/**
	 * Zero means not yet known; a failed lookup leaves it at zero, so the next call retries.
	 */
	private static int cachedVersionCode = 0;

	/**
	 * 获取版本号versionCode
	 * @param context
	 * @return
     */
	public static int getVersionCode(Context context) {
		if (cachedVersionCode == 0) {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = null;
			try {
				// Looks up a fixed package name rather than the context's own package. If that
				// lookup throws, the exception is logged and 0 is returned.
				info = manager.getPackageInfo("com.renvozo.meiyancamera", 0);
			} catch (Exception exception) {
				Debug.printStackTrace(exception);
			}
			if (info != null) {
				cachedVersionCode = info.versionCode;
			}
		}
		return cachedVersionCode;
	}

    public static void markPushShown(Context context, PushItem pushItem) {
        // Stamping the check time here also restarts the 60-minute wait in needPush.
        updateCheckTime(context);
        saveShownPush(context, pushItem);
    }


    private static void saveShownPush(Context context, PushItem push) {
        // Ids of zero or below are never recorded, so isPushShown never reports them as shown.
        if (push != null && push.pushId > 0) {
            String pushShownRecord = PrefsBase.getString(context, TABLE_NAME, DATA_SHOWED_KEY, "");
            pushShownRecord += "[" + push.pushId + "]";

            PrefsBase.putString(context, TABLE_NAME, DATA_SHOWED_KEY, pushShownRecord);
            Debug.log(TAG, "recordThisPush [" + push.pushId + "]");
        }
    }

    /**
     * 判断是否需要拉取 push 信息
     */
    public static boolean needPush(Context context) {
        AppTools.isLegacyMode();

        // A missing timestamp reads as 0, so the first check sees a very large gap and returns
        // true.
        long time = System.currentTimeMillis() - PrefsBase.getLong(context, TABLE_NAME, CHECK_TIME_KEY, 0L);
        // Integer division truncates: 3,599,999 ms gives 59 minutes and false, while 3,600,000 ms
        // gives 60 and true. A clock set backwards gives a negative gap and false until 60 minutes
        // have passed.
        long mins = time / 1000 / 60; //check time interval bigger than 60 min.
        Debug.log(TAG,"needPush:mins="+mins+" time_distance="+CHECK_INTERVAL_MINUTES);
        if (mins >= CHECK_INTERVAL_MINUTES) {
            return true;
        }
        return false;
    }

    public static void updateCheckTime(Context context) {
        long currentMS = System.currentTimeMillis();
        PrefsBase.putLong(context, TABLE_NAME, CHECK_TIME_KEY, currentMS);
    }

    /**
     * A rule of 0 or below means no constraint. Rule 1 requires the app versionCode to be at least
     * the parsed value and rule 2 requires it to be strictly below. Any other rule, or a value
     * that is not an integer, fails. For example, versionCode 700 with "650" passes rule 1 and
     * fails rule 2.
     */
    public static boolean checkVersionRule(Context context,int rule,String maxOrMinVersion) {
        if (rule <=0) {
            return true;
        }

        int appVersionCode = PushUtil.getVersionCode(context);
        int versionCode = 0;

        try{
            versionCode = Integer.parseInt(maxOrMinVersion);
        }catch (NumberFormatException e){
            Debug.printStackTrace(e);
            return false;
        }

        if (rule == 1) { //大于等于
            return appVersionCode >= versionCode;
        }

        if (rule == 2) { //小于
            return appVersionCode < versionCode;
        }

        return false;
    }

    /**
     *  筛选 push 信息
     */
    public static PushItem selectPush(Context context,PushItemList pushItemList) {
        // Walks the items in server order and returns the first one that passes every filter, or
        // null when the list, its items or every item fails. Nothing is recorded here; the caller
        // marks the chosen item through markPushShown.
        if (pushItemList == null) {
            return null;
        }
        PushItem resultItem = null;
        List<PushItem> pushItems = pushItemList.items;
	    // The brand is lower-cased once so the brand_list checks compare case-insensitively; a
	    // null brand becomes empty.
	    String deviceBrand = Build.BRAND;

	    if (deviceBrand == null) {
		    deviceBrand = "";
	    } else {
		    deviceBrand = deviceBrand.toLowerCase();
	    }

	    boolean isPurchaseApp = SubscribePrefs.isPurchaseApp();

        if (pushItems != null) {
            for (int i = 0; i < pushItems.size(); i++) {
                PushItem item = pushItems.get(i);
                if (isPushShown(context, item)) {
                    continue;
                }

                // Version, OS, model, context and channel checks are delegated to AppTools; each
                // failure skips to the next item.
                if (!AppTools.isVersionMatch(item.versionControl,
	                        AppInfoUtils.getVersionName(),
	                        item.maxVersion,
	                        item.minVersion)) {
                    continue;
                }

                if (!AppTools.isReleaseAllowed(item.osVersionControl,
	                        item.osMinVersion,
	                        item.osMaxVersion)) {
                    Debug.log(TAG,"system version illegal! osType" + item.pushId);
                    continue;
                }

                if(!AppTools.isModelAllowed(context,item.deviceControl,item.devices)){
                    Debug.log(TAG,"device illegal! deviceType="+item.pushId);
                    continue;
                }

                if(!AppTools.isContextAllowed(context,item.channelControl,item.channels)){
                    Debug.log(TAG,"channel illegal! deviceType:" + item.pushId);
                    continue;
                }

                if(!AppTools.isChannelAllowed(item.deviceLevel)) {
                    continue;
                }

	            // The test is substring containment: the list "Samsung,Huawei" with brand "huawei"
	            // passes type 1 and fails type 2. An empty brand is contained in any list.
	            if (!TextUtils.isEmpty(item.brandList)) {
		            if (item.brandListType == 1 && !item.brandList.toLowerCase().contains(deviceBrand)) {
			            continue;
		            }

		            if (item.brandListType == 2 && item.brandList.toLowerCase().contains(deviceBrand)) {
			            continue;
		            }
	            }

	            // adType 2 needs a purchase app; adType 3 below needs a non-purchase app with the
	            // subscription switch on.
	            if (item.adType == 2) {

		            if (!isPurchaseApp) {
			            continue;
		            }
	            }

	            if (item.adType == 3) {

		            boolean filter = isPurchaseApp || !SubscribePrefs.isSubSwitchOn();

		            if (filter) {
			            continue;
		            }
	            }

                resultItem = item;
                break;
            }
        }

        return resultItem;
    }

    public static boolean isPushShown(Context context, PushItem pushItem) {
        boolean result = false;
        if (pushItem != null) {
            // With a null default and the isEmpty check, a missing record reports the push as not
            // shown.
            String savedPushRecord = PrefsBase.getString(context, TABLE_NAME, DATA_SHOWED_KEY, null);
            if (!TextUtils.isEmpty(savedPushRecord)) {
                String matchPushId = "[" + pushItem.pushId + "]";
                if (savedPushRecord.contains(matchPushId)) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Null entries are invalid; otherwise only the entry's version range, checked against the
     * running app's version name, decides.
     */
    public static boolean isConfigValid(ConfigItem item){

        return item != null && AppTools.isVersionMatch(item.versionControl, AppInfoUtils.getVersionName(),
                item.maxVersion,
                item.minVersion);
    }


	/**
	 * Returns the bean only when the update switch is on and the bean's version exceeds the
	 * installed version code; otherwise it returns null, including for null input.
	 */
	public static UpdateBean filterUpdate(UpdateBean updateBean) {
		if (updateBean != null) {
			boolean updateSwitchOn = AppSettings.isUpdateSwitch(AppContext.getContext());
			boolean versionValid =
					updateSwitchOn && updateBean.getVersion() > AppInfoUtils.getVersionCode();


			if (!versionValid || !updateSwitchOn) {
				updateBean = null;
			}
		}

		return updateBean;
	}
}
