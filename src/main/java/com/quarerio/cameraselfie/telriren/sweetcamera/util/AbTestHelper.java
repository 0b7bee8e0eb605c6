/*
 * Answers whether A/B test codes are active, either by asking ABTestingManager (which may also
 * report the exposure) or, in legacy mode with the local setting on, by searching a locally stored
 * id string. Answers from the manager are kept per code in a concurrent map, so repeated
 * non-forced checks skip the manager, and manager calls run under a lock on the class. Each
 * positive answer rebuilds the summary string of active codes that getTestSummary returns. The
 * isFeatureX switches return constants, and the named checks wrap isEnabled with a code from
 * ABTestDataEnum.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.telsatec.fotosweet.sweetselfieplus.screenx.phonephoto.ABTestDataEnum;
import com.quarerio.cameraselfie.telriren.sweetcamera.data.ABTestResponse;
import com.quarerio.cameraselfie.telriren.sweetcamera.data.abtest.ABTestEntry;
import com.elrovio.util.AppTools;
import com.elrovio.util.CodeFormatter;
import com.elrovio.util.LocationUtils;
import com.renvozo.library.abtesting.ABTestingManager;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.browone.utils.GsonUtils;

import app.beauty.prefs.AbTestConfig;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AbTestHelper {
    private final static String TAG = "d";
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ONLINE = 1;
    public static final int MODE_LOCAL = 2;
    /**
     * Formatted codes joined by refreshSummary; an empty string here makes getTestSummary rebuild
     * on every call.
     */
    private static String abTestSummary;
    /**
     * Null until first read; after that getCachedEnabledIds keeps it until refreshEnabledIds
     * reloads it.
     */
    private static String enabledTestIds; //缓存当前测试选中的ABTest id
    /**
     * Last known answer per code; a forced check skips the read but still overwrites the entry.
     */
    private static ConcurrentHashMap<Integer, Boolean> abTestCache = new ConcurrentHashMap<>(4);

    public static boolean isEnabled(int code) {
        return isEnabled(BaseApplication.getApplication(), code);
    }

    /**
     * When report is false, a cached answer returns at once. Otherwise, or when the cache has no
     * entry, the manager is asked with the inverted flag, the answer is cached, and a true answer
     * rebuilds the summary. Example: a forced check of code 10 always reaches the manager and
     * replaces the cached entry for 10.
     */
    private static boolean queryAbTest(Context c, int code, boolean report) {
        Boolean result = null;
        if (!report) {
            result = abTestCache.get(code);
            if (result != null) {
                return result;
            }
        }
        synchronized (AbTestHelper.class) {
            result = ABTestingManager.isInABTestingAndReport(c, code, !report);
        }
        if (result) refreshSummary(c);
        abTestCache.put(code, result);
        return result;
    }


    /**
     * Builds the summary lazily, only when it is null or empty.
     */
    public static String getTestSummary(Context c) {
        if (TextUtils.isEmpty(abTestSummary)) {
            refreshSummary(c);
        }
        return abTestSummary;
    }

    private static String getCachedEnabledIds(Context c) {
        if (enabledTestIds == null) {
            enabledTestIds = AbTestConfig.getLocalConfig(c);
        }
        return enabledTestIds;
    }

    /**
     * A null context leaves the loaded string unchanged.
     */
    public static void refreshEnabledIds(Context c) {
        if (c == null) return;
        enabledTestIds = AbTestConfig.getLocalConfig(c);
    }

    /**
     * Keeps entries whose code is above 3600 and whose state is positive, and joins their
     * formatted codes with no separator. Example: entries (3601, state 1), (3500, state 1) and
     * (3700, state 0) yield only the formatted 3601. Empty JSON or no tests yields "".
     */
    private static void refreshSummary(Context c) {
        String response = ABTestingManager.getCodesJson(c);
        String result = "";
        if (!TextUtils.isEmpty(response)) {
            ABTestResponse abTestResponse = (ABTestResponse) GsonUtils.fromJson4(response, ABTestResponse.class);
            List<ABTestEntry> tests = abTestResponse.getTests();
            if (tests != null && !tests.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < tests.size(); i++) {
                    ABTestEntry entry = tests.get(i);
                    if (entry.getCode() <= 3600 || entry.getState() <= 0) {
                        continue;
                    }
                    sb.append(CodeFormatter.format(entry.getCode()));
                }
                result = sb.toString();
            }
        }
        abTestSummary = result;
    }

    /**
     * Fixed switches: A, C and E return true and the rest return false, so no test lookup happens.
     */
    public static boolean isFeatureA() {
        return true;
    }

    public static boolean isFeatureB() {
        return false;
    }

    public static boolean isFeatureC() {
        return true;
    }

    public static boolean isFeatureD() {
        return false;
    }

    public static boolean isFeatureE() {
        return true;
    }

    public static boolean isFeatureF() {
        return false;
    }

    public static boolean isFeatureG() {
        return false;
    }

    public static boolean isFeatureH() {
        return false;
    }

    public static boolean isFeatureI() {
        return false;
    }

    public static boolean isFeatureJ() {
        return false;
    }

    public static boolean isAnyFeatureEnabled() {
        return isFeatureE() || isFeatureF();
    }

    public static boolean isMakeupTestEnabled() {
        return isEnabled(ABTestDataEnum.MAKEUP_TEST.getCode());
    }

    public static boolean isLegacyEnabled() {
        return isFeatureJ();
    }

    public static boolean isArClassifyTextEnabled() {
        return isEnabled(ABTestDataEnum.AR_CLASSIFY_TEXT_TEST.getCode());
    }

    /**
     * The region checks run first, so the AI effect test is only queried, and possibly reported,
     * for users in one of the two regions.
     */
    public static boolean isAiEffectEnabled() {
        Application application = BaseApplication.getApplication();
        return (LocationUtils.isAiEffectPrimaryRegion(application) || LocationUtils.isAiEffectSecondaryRegion(application)) && isEnabled(application, ABTestDataEnum.AI_EFFECT_TEST.getCode());
    }

    public static boolean isEnabled(Context context, int testItemCode) {
        return isEnabledForce(context, testItemCode, false);
    }

    public static boolean isHomeFilterLinkEnabled() {
        return isEnabled(ABTestDataEnum.HOME_FILTER_LINK_TEST.getCode());
    }

    /**
     * In legacy mode with the local setting on, the manager is not asked, and the code counts when
     * its decimal text appears anywhere in the stored string. Otherwise queryAbTest decides, and
     * force bypasses the cached answer. A null context or any exception yields false.
     */
    public static boolean isEnabledForce(Context context, int testItemCode, boolean force) {
        if (context == null) return false;
        boolean result = false;
        try {
            if (AppTools.isLegacyMode() && AbTestConfig.isUseLocal(context)) {
                String text = getCachedEnabledIds(context);
                if (!TextUtils.isEmpty(text)) result = text.contains(String.valueOf(testItemCode));
            } else {
                result = queryAbTest(context, testItemCode, force);
            }
        } catch (Exception e) {
            Debug.debug(e);
        }
        return result;
    }

    public static boolean isFilterAEnabled() {
        return isEnabled(ABTestDataEnum.FILTER_A.getCode());
    }

    public static boolean isFilterBEnabled() {
        return isEnabled(ABTestDataEnum.FILTER_B.getCode());
    }

    public static boolean isFilterSubsEnabled() {
        return isEnabled(ABTestDataEnum.FILTER_SUBS_TEST.getCode());
    }

    /**
     * Outside the ad-check region this returns -1. Inside it, the group's tests are checked in
     * list order and the first enabled code is returned, or -1 if none is enabled.
     */
    public static int getAdCheckTestCode() {
        if (LocationUtils.isAdCheckRegion(BaseApplication.getApplication())) {
            List<ABTestDataEnum> tests = ABTestDataEnum.findABTestByGroupName("广告排查");
            for (ABTestDataEnum test : tests) {
                if (isEnabled(test.getCode())) {
                    return test.getCode();
                }
            }
        }
        return -1;
    }

    /**
     * Non-forced: codes are tried in array order. A cached true returns at once and a cached false
     * moves on. An uncached code is asked, cached, and returned if true, so later codes are not
     * queried. Forced: a single selectCodeWithReport call with default -1 picks among the codes
     * and leaves the cache untouched.
     */
    private static int findEnabledId(Context context, int[] testItemCodes, boolean force) {
        int result;
        if (!force) {
            for (int code : testItemCodes) {
                Boolean cache = abTestCache.get(code);
                if (cache == null) {
                    synchronized (AbTestHelper.class) {
                        cache = ABTestingManager.isInABTestingAndReport(context, code, !force);
                    }
                    abTestCache.put(code, cache);
                    if (cache) {
                        refreshSummary(context);
                        return code;
                    }
                } else if (cache) return code;
            }
            result = -1;
        } else {
            synchronized (AbTestHelper.class) {
                result = ABTestingManager.selectCodeWithReport(context, testItemCodes, -1, !force);
            }
            if (result > 0) {
                refreshSummary(context);
            }
        }
        return result;
    }

    /**
     * Returns true only when the first code is the one found. Example: if the first code is
     * disabled and the second is enabled, findEnabledId returns the second and the result is
     * false. In local mode only the first code is searched.
     */
    public static boolean isAnyEnabled(Context context, int testItem1Code, int testItem2Code) {
        if (context == null) return false;
        boolean result = false;
        try {
            if (AbTestConfig.isUseLocal(context) && AppTools.isLegacyMode()) {
                String text = getCachedEnabledIds(context);
                if (!TextUtils.isEmpty(text)) result = text.contains(String.valueOf(testItem1Code));
            } else {
                if (findEnabledId(context, new int[]{testItem1Code, testItem2Code}, false) == testItem1Code) {
                    result = true;
                }
            }
        } catch (Exception e) {
            Debug.debug(e);
        }
        return result;
    }

    public static boolean isTestBlocked(Context c) {
        return false;
    }

    /**
     * Returns null when the manager gives empty JSON.
     */
    public static List<ABTestEntry> getAbTestItems(Context c) {
        String response = ABTestingManager.getCodesJson(c);
        if (!TextUtils.isEmpty(response)) {
            ABTestResponse abTestResponse = (ABTestResponse) GsonUtils.fromJson4(response, ABTestResponse.class);
            return abTestResponse.getTests();
        }
        return null;
    }
}
