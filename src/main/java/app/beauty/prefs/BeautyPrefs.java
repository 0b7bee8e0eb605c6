/*
 * Keeps the beauty editor's on/off flags, counters, strings and timestamps in one key-value store
 * named SETTING_INFO. Stored values are reached only through getSettingsPrefs, which builds one
 * shared BeautyPrefs on its first call and returns that same object afterwards, so every read and
 * write lands in the same store whichever context a caller passes. Many methods take a Context
 * and, when it is null, skip the write or return a fixed fallback without touching the store; the
 * no-argument methods fetch an application context themselves. Some keys are built at call time
 * from a material id, folder path or enum id, and the forwarding methods near the end map other
 * call names onto the accessors above.
 */
package app.beauty.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.renvozo.global.billing.util.AppContext;
import com.elrovio.util.AppTools;
import com.elrovio.util.common.PrefsBase;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.device.DeviceUtils;
import com.telriren.easyfoto.sub.SubModuleEnum;
import com.telriren.easyfoto.sub.SubTabEnum;
import com.zenralor.sweetphoto.plusone.util.PreReleaseConfig;

/**
 * A PrefsBase bound to one preference name; only getSettingsPrefs creates it, and it adds no
 * instance state of its own.
 */
public class BeautyPrefs extends PrefsBase {

    /**
     * A fixed -1 that getNoValue hands out; nothing in this class stores or compares against it.
     */
    public static final int NO_VALUE = -1;
    public static final String SETTINGS_PREF_NAME = "SETTING_INFO";
    public static final String MAKEUP_FIRST_RUN_KEY = "FIRST_RUN_GOTO_MAKEUP";
    public static final String MTXX_FIRST_RUN_KEY = "FIRST_RUN_GOTO_MTXX";
    private static final String BEAUTY_MAIN_GESTURE_TIP_KEY = "SP_KEY_SHOW_BEAUTY_MAIN_GESTURE_TIP";
    private static final String BEAUTY_FILTER_FLING_TIP_KEY = "SP_KEY_SHOW_BEAUTY_FILTER_FLING_TIP";
    public static final String BLUR_ON_OFF_AREA_KEY = "SP_KEY_BLUR_ON_OFF_AREA";
    public static final String DARK_ON_OFF_AREA_KEY = "SP_KEY_DARK_ON_OFF_AREA";
    public static final String SHOW_SMOOTH_VIDEO_KEY = "SP_KEY_SHOW_SMOOTH_VIDEO";
    public static final String SHOW_ACNE_VIDEO_KEY = "SP_KEY_SHOW_ACNE_VIDEO";
    public static final String SHOW_SLIM_VIDEO_KEY = "SP_KEY_SHOW_SLIM_VIDEO";
    public static final String SHOW_EYES_ENLARGE_VIDEO_KEY = "SP_KEY_SHOW_EYES_ENLARGE_VIDEO";
    public static final String SHOW_EYES_BRIGHTEN_VIDEO_KEY = "SP_KEY_SHOW_EYES_BRIGHTEN_VIDEO";
    public static final String SHOW_DARK_CIRCLES_VIDEO_KEY = "SP_KEY_SHOW_DARK_CIRCLES_VIDEO";
    public static final String SHOW_TEETH_WHITEN_VIDEO_KEY = "SP_KEY_SHOW_TEETH_WRITEN_VIDEO";
    public static final String SHOW_TALLER_VIDEO_KEY = "SP_KEY_SHOW_TALLER_VIDEO";
    public static final String SHOW_WRINKLE_VIDEO_KEY = "SP_KEY_SHOW_WRINKLE_VIDEO";
    public static final String SHOW_REMOLD_VIDEO_KEY = "SP_KEY_SHOW_REMOLD_VIDEO";
    public static final String SHOW_TONE_VIDEO_KEY = "SP_KEY_SHOW_TONE_VIDEO";
    public static final String SHOW_CONTOURING_VIDEO_KEY = "SP_KEY_SHOW_COUNTOURING_VIDEO";
    public static final String SHOW_NARROW_NOSE_VIDEO_KEY = "SP_KEY_SHOW_NARROW_NOSE_VIDEO";
    public static final String SHOW_SOFT_FOCUS_VIDEO_KEY = "SP_KEY_SHOW_SOFT_FOCUS_VIDEO";
    private static final String USE_BEAUTY_LEVEL_KEY = "SP_KEY_FILTER_EFFECTS_BEAUTY_LEVEL";
    public static final String SHOW_SUBMODULE_NEW_KEY = "SP_KEY_SHOW_SUBMODULE_NEW";
    public static final String BEAUTY_ADVANCE_AUTO_SCROLL_KEY = "SP_KEY_BEAUTY_ADVANCE_EDIT_AUTO_SCROLL";
    public static final String REMOVE_WRINKLE_PURCHASE_KEY = "IS_REMOVE_WRINKLE_PURCHASE";
    public static final String REMOVE_WRINKLE_LOOK_VIDEO_KEY = "IS_REMOVE_WRINKLE_LOOK_VIDEO";
    public static final String REMOLD_PURCHASE_KEY = "IS_REMOLD_PURCHASE";
    /**
     * Key for the AI-enhance use flag that setUseAiEnhance writes and isUseAiEnhance reads.
     */
    public static final String FROM_GUIDE = "FROM_GUIDE";
    private static final String BEAUTY_SHRINK_KEY = "KEY_BEAUTY_SHRINK";
    /**
     * The single shared store, created lazily by getSettingsPrefs and never reset, so it keeps the
     * context from whichever call came first.
     */
    private static BeautyPrefs inst;
    private static String BLUR_DARK_TIP_KEY = "SHOW_BLUR_DARK_TIPS";
    private static final String BEAUTYFY_NEW_KEY = "KEY_BEAUTYFY_NEW";
    private static final String MAGIC_NEW_KEY = "KEY_MAGIC_NEW";
    private static final String RELIGHT_MATERIAL_DOWNLOAD_KEY = "KEY_RELIGHT_MATERIAL_DOWNLOAD";
    private static final String RELIGHT_GUIDE_KEY = "KEY_SHOW_RELIGHT_GUIDE";
    private static final String ENTER_AI_ENHANCE_KEY = "KEY_ENTER_AIENHANCE";
    public static final String SOFT_HAIR_KEY = "key_soft_hair";
    public static final String SOFT_HAIR_VERSION_KEY = "key_soft_hair_version";
    private static final String SOFT_HAIR_TAG_KEY = "beauty_soft_hair_tag";
    public static final String FIRST_USE_AI_ENHANCE_KEY = "SP_KEY_FIRST_USE_AIENHANCE";
    private static final String BEAUTY_VI_TIPS_KEY = "SP_KEY_BEAUTY_VI_TIPS";
    public static final String SOFT_FOCUS_TYPE_KEY = "KEY_SOFT_FOCUS_TYPE";
    private static final String AI_ENHANCE_FREE_TIME_KEY = "AIENHANCE_FREE_TIME";
    public static final int AI_ENHANCE_FREE_COUNT = 3;
    public static final String ELIMINATIONPEN_FREE_TIME_KEY = "ELIMINATIONPEN_FREE_TIME";
    public static final int ELIMINATIONPEN_FREE_COUNT = 3;
    public static final String MAKEUP_MULTI_FACE_TIPS_KEY = "HAS_SHOW_MAKEUP_MULTI_FACE_TIPS";
    public static final String MAKEUP_NEW_ICON_KEY = "SHOW_MAKEUP_NEW_ICON";
    private static String PUZZLE_GUIDE_KEY = "KEY_SHOW_PUZZLE_GUIDE";
    private static String ALBUM_PUZZLE_KEY = "KEY_SHOW_ALBUM_PUZZLE";
    private static String BEAUTY_SORT_COUNTRY_KEY = "KEY_BEAUTY_SORT_COUNTRY";
    private static String FILTER_RECOMMEND_KEY = "KEY_FILTER_RECOMMEND";
    private static final String EASY_EDIT_RED_POINT_KEY = "KEY_EASYEDIT_ENTRANCE_RED_POINT";
    private static final String STICKER_GUIDER_KEY = "KEY_SHOW_STICKER_GUIDER";
    private static final String STICKER_GUIDER_IMG_PATH_KEY = "KEY_STICKER_GUIDER_IMG_PATH";
    private static final String SUB_MODULE_NEW_TAG_KEY = "KEY_SUB_MODULE_NEW_TAG";
    private static final String SUB_TABLE_NEW_TAG_KEY = "KEY_SUB_TABLE_NEW_TAG";
    private static final String IDEAS_NEW_TAG_KEY = "KEY_IDEAS_NEW_TAG";
    /**
     * The Ideas new tag stays visible while the stored count is below this value;
     * setIdeasNewTagShow(false) writes exactly this value to hide it.
     */
    private static final int IDEAS_NEW_TAG_LIMIT = 6;
    /**
     * Prefix only: the module id is appended at call time, so a module with id 3 uses the key
     * "KEY_SHOW_POSTER_3"; the image path prefix below works the same way.
     */
    private static final String SHOW_POSTER_KEY = "KEY_SHOW_POSTER_";
    private static final String POSTER_IMG_PATH_KEY = "KEY_POSTER_IMG_PATH_";
    private static final String ONE_THING_END_GUIDE_KEY = "KEY_SHOW_ONE_THING_IN_THE_END_GUIDE";
    private static final String EDIT_NOT_PRO_SHOW_DATE_KEY = "KEY_EDIT_NOTPRO_SHOW_DATE";

    public BeautyPrefs(Context context, String name) {
        super(context, name);
    }

    /**
     * Returns true for a key never written, but false for a null context, so the null case and the
     * unset case give different answers.
     */
    public static boolean isRelightGuideShown(Context context) {
        if (context == null) {
            return false;
        }
        return getSettingsPrefs(context).getBoolean(RELIGHT_GUIDE_KEY, true);
    }

    public static boolean isFilterRecommendShown(Context context) {
        if (context == null) {
            return false;
        }
        return getSettingsPrefs(context).getBoolean(FILTER_RECOMMEND_KEY, true);
    }

    /**
     * The material id itself is the key, shared with isMaterialDownloaded, isStickerNewShown and
     * their setters, so a write through any of them changes what the others read for that id; only
     * the default differs, false here.
     */
    public static boolean isOldMaterial(Context context, String materialId) {
        if (context == null) {
            return false;
        }
        return getSettingsPrefs(context).getBoolean(materialId, false);
    }

    public static boolean isMaterialDownloaded(Context context, String materialId) {
        if (context == null) {
            return false;
        }
        return getSettingsPrefs(context).getBoolean(materialId, false);
    }

    /**
     * Same material-id key as isOldMaterial, but with true as both the unset default and the
     * null-context answer.
     */
    public static boolean isStickerNewShown(Context context, String materialId) {
        if (context == null) {
            return true;
        }
        return getSettingsPrefs(context).getBoolean(materialId, true);
    }

    public static boolean isFirstRunGotoMakeup(Context context) {
        if (context == null) {
            return true;
        }
        return getSettingsPrefs(context).getBoolean(MAKEUP_FIRST_RUN_KEY, true);
    }

    public static void setFirstRunGotoMakeup(Context context, boolean isFirstRun) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(MAKEUP_FIRST_RUN_KEY, isFirstRun);
    }

    public static void setFirstRunGotoMtxx(Context context, boolean isFirstRun) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(MTXX_FIRST_RUN_KEY, isFirstRun);
    }

    /**
     * Synchronized so that two threads racing on the first call cannot each build a store; the
     * context passed matters only on the call that creates the instance.
     */
    private static synchronized PrefsBase getSettingsPrefs(Context context) {
        if (inst == null) {
            inst = new BeautyPrefs(context, SETTINGS_PREF_NAME);
        }
        return inst;
    }

    /**
     * Defaults to true, so the tip shows until setShowBeautyFilterFlingTip(false) is stored.
     */
    public static boolean isShowBeautyFilterFlingTip(Context context) {
        if (context == null) {
            return true;
        }
        return getSettingsPrefs(context).getBoolean(BEAUTY_FILTER_FLING_TIP_KEY, true);
    }

    public static void setShowBeautyFilterFlingTip(Context context, boolean isShow) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(BEAUTY_FILTER_FLING_TIP_KEY, isShow);
    }

    public static boolean isShowBeautyMainGestureTip(Context context) {
        if (context == null) {
            return true;
        }
        return getSettingsPrefs(context).getBoolean(BEAUTY_MAIN_GESTURE_TIP_KEY, true);
    }

    public static void setBeautyMainGestureTipShown(Context context, boolean isShow) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(BEAUTY_MAIN_GESTURE_TIP_KEY, isShow);
    }

    private static boolean isSoftHairShouldBeDelete(Context context) {
        return context != null && getSettingsPrefs(context)
                .getBoolean(SOFT_HAIR_TAG_KEY, false);
    }

    private static void setSoftHairShouldBeDelete(Context context, boolean shouldDelete) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(SOFT_HAIR_TAG_KEY, shouldDelete);
    }

    /**
     * 是否在该设备上启用柔发（依赖 OpenGL ES 3.0 支持与内存大小）
     */
    public static boolean shouldEnableSoftHair(Context context) {
        if (!AppSettings.checkGl3Support(context, true)) {
            return false;
        }
        // 2048 MB or less fails this gate; a 3072 MB device, for example, goes on to the support
        // check.
        if (DeviceUtils.getTotalMemoryMb() <= 2048) {
            return false;
        }
        return isSoftHairSupported(context);
    }

    public static void setUseAiEnhance(Context context, boolean useAiEnhance) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(FROM_GUIDE, useAiEnhance);
    }

    public static boolean isAiEnhanceFirstUse(Context context) {
        if (context == null) {
            return true;
        }
        return getSettingsPrefs(context).getBoolean(FIRST_USE_AI_ENHANCE_KEY, true);
    }

    public static void setAiEnhanceFirstUse(Context context, boolean isFirstUse) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(FIRST_USE_AI_ENHANCE_KEY, isFirstUse);
    }

    public static boolean isUseAiEnhance(Context context) {
        if (context == null) {
            return false;
        }
        return getSettingsPrefs(context).getBoolean(FROM_GUIDE, false);
    }


    public static void setNewMagic(Context context, boolean isNew) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(MAGIC_NEW_KEY, isNew);
    }

    /**
     * Unlike most tip flags here, this one defaults to false until setBlurDarkTipShown writes it.
     */
    public static boolean isBlurDarkTipShown(Context context) {
        if (context == null) {
            return false;
        }
        return getSettingsPrefs(context).getBoolean(BLUR_DARK_TIP_KEY, false);
    }

    public static void setBlurDarkTipShown(Context context, boolean isShown) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(BLUR_DARK_TIP_KEY, isShown);
    }

    /**
     * Short-circuits on a null context, giving false without touching the store; an unset key also
     * gives false.
     */
    public static boolean isBeautyAdvanceEditAutoScroll(Context context) {
        return context != null && getSettingsPrefs(context)
                .getBoolean(BEAUTY_ADVANCE_AUTO_SCROLL_KEY, false);
    }

    public static void setBeautyAdvanceEditAutoScroll(Context context, boolean autoScroll) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(BEAUTY_ADVANCE_AUTO_SCROLL_KEY, autoScroll);
    }

    public static void setRelightGuideShown(Context context, boolean isRelightGuideShown) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(RELIGHT_GUIDE_KEY, isRelightGuideShown);
    }


    public static void setOldMaterial(Context context, String materialId, boolean isOld) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(materialId, isOld);
    }

    public static void setFilterRecommendShown(Context context,
            boolean isFilterRecommendShown) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(FILTER_RECOMMEND_KEY, isFilterRecommendShown);
    }

    public static boolean isSoftHairSupported(Context context) {
        return false;
    }

    public static void setRemoveWrinkleLookVideo(Context context, boolean isLooked) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(REMOVE_WRINKLE_LOOK_VIDEO_KEY, isLooked);
    }

    public static boolean isRemoveWrinkleLookVideo(Context context) {
        if (context == null) {
            return false;
        }
        // The stored flag is ORed with PreReleaseConfig.shouldUseIap(), so when that call is true
        // this returns true whatever setRemoveWrinkleLookVideo stored.
        return getSettingsPrefs(context)
                .getBoolean(REMOVE_WRINKLE_LOOK_VIDEO_KEY, false)
                || PreReleaseConfig.shouldUseIap();
    }

    /**
     * 是否已经购买去皱功能
     *
     * @return boolean
     */
    public static boolean isRemoveWrinklePurchased(Context context) {
        if (context == null) {
            return false;
        }
        // A stored false is overridden whenever PreReleaseConfig.shouldUseIap() is true, the same
        // check isRemoveWrinkleLookVideo uses.
        return getSettingsPrefs(context).getBoolean(REMOVE_WRINKLE_PURCHASE_KEY, false)
                || PreReleaseConfig.shouldUseIap();
    }

    public static void setRemoveWrinklePurchased(Context context, boolean isRemoveWrinklePurchased) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(REMOVE_WRINKLE_PURCHASE_KEY, isRemoveWrinklePurchased);
    }

    /**
     * 是否已经购买美型功能
     *
     * @return boolean
     */
    public static boolean isRemoldPurchased(Context context) {
        if (context == null) {
            return false;
        }
        // The override here is PreReleaseConfig.isPreReleaseValid(), not shouldUseIap as in the
        // wrinkle checks, so the two unlocks can differ on the same build.
        return getSettingsPrefs(context).getBoolean(REMOLD_PURCHASE_KEY, false)
                || PreReleaseConfig.isPreReleaseValid();
    }

    public static void setRemoldPurchased(Context context, boolean isPurchased) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(REMOLD_PURCHASE_KEY, isPurchased);
    }


    public static void setRelightMaterialDownloaded(Context context, boolean relightMaterialDownload) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(RELIGHT_MATERIAL_DOWNLOAD_KEY, relightMaterialDownload);
    }

    private static boolean isSoftHairDeleted(Context context) {
        return context != null && getSettingsPrefs(context).getBoolean(SOFT_HAIR_KEY, false);
    }

    public static void setEnterAIEnhance(Context context, boolean enter) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(ENTER_AI_ENHANCE_KEY, enter);
    }

    /**
     * Defaults to true until setFirstRunGotoMtxx(false) is stored; a null context also reports
     * true.
     */
    public static boolean isFirstRunGotoMtxx(Context context) {
        if (context == null) {
            return true;
        }
        return getSettingsPrefs(context).getBoolean(MTXX_FIRST_RUN_KEY, true);
    }

    /**
     * Defaults to false, so the guide shows only after setShouldShowPuzzleGuide(true) has stored
     * it.
     */
    public static boolean shouldShowPuzzleGuide(Context context) {
        if (context == null) {
            return false;
        }
        return getSettingsPrefs(context).getBoolean(PUZZLE_GUIDE_KEY, false);
    }

    public static void setShouldShowPuzzleGuide(Context context, boolean should) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(PUZZLE_GUIDE_KEY, should);
    }

    public static boolean shouldShowAlbumPuzzle(Context context) {
        if (context == null) {
            return false;
        }
        return getSettingsPrefs(context).getBoolean(ALBUM_PUZZLE_KEY, false);
    }

    public static void setShouldShowAlbumPuzzle(Context context, boolean should) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(ALBUM_PUZZLE_KEY, should);
    }

    /**
     * An unset key reads as true, but a null context returns false without reading.
     */
    public static boolean isNewMagic(Context context) {
        if (context == null) {
            return false;
        }
        return getSettingsPrefs(context).getBoolean(MAGIC_NEW_KEY, true);
    }

    private static void setUseSoftHair(Context context, boolean useSoftHair) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(SOFT_HAIR_KEY, useSoftHair);
    }

    private static int getSoftHairVersion(Context context) {
        if (context == null) {
            return 0;
        }
        return getSettingsPrefs(context).getInt(SOFT_HAIR_VERSION_KEY, 0);
    }

    private static void setSoftHairVersion(Context context, int version) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putInt(SOFT_HAIR_VERSION_KEY, version);
    }

    /**
     * A null context reports true (cancelled), while an unset key reads as false, so the tips show
     * by default only when a context is given.
     */
    public static boolean isBeautyViTipsCancel(Context context) {
        if (context == null) {
            return true;
        }
        return getSettingsPrefs(context).getBoolean(BEAUTY_VI_TIPS_KEY, false);
    }

    public static void setBeautyViTipsCancel(Context context, boolean cancel) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(BEAUTY_VI_TIPS_KEY, cancel);
    }

    public static boolean isEnterAIEnhance(Context context) {
        return context != null && getSettingsPrefs(context).getBoolean(ENTER_AI_ENHANCE_KEY, false);
    }

    /**
     * Fetches its own context from AppContext; since the store is shared, this reads the same
     * value a context-taking accessor would.
     */
    public static boolean isEasyEditRedPointNeedShow() {
        PrefsBase pref = getSettingsPrefs(AppContext.getContext());
        return pref.getBoolean(EASY_EDIT_RED_POINT_KEY, true);
    }

    public static void setEasyEditRedPointNeedShow(boolean isNeedShow) {
        PrefsBase pref = getSettingsPrefs(AppContext.getContext());
        pref.putBoolean(EASY_EDIT_RED_POINT_KEY, isNeedShow);
    }

    /**
     * Reads an int under any caller-chosen key, giving 0 for a key never written; these keys share
     * the store with every flag in this class.
     */
    public static int getCount(String key) {
        return getSettingsPrefs(BaseApplication.getApplication())
                .getInt(key, 0);
    }

    public static int getAiEnhanceFreeTime() {
        return getSettingsPrefs(BaseApplication.getApplication())
                .getInt(AI_ENHANCE_FREE_TIME_KEY, 0);
    }

    /**
     * Reads, adds one and writes back as two separate store calls; the first call on a fresh store
     * turns 0 into 1.
     */
    public static void increaseAiEnhanceFreeTime() {
        int currentValue = getAiEnhanceFreeTime();
        currentValue++;
        getSettingsPrefs(BaseApplication.getApplication())
                .putInt(AI_ENHANCE_FREE_TIME_KEY, currentValue);
    }

    public static void showMakupNewIcon(boolean show) {
        getSettingsPrefs(BaseApplication.getApplication())
                .putBoolean(MAKEUP_NEW_ICON_KEY, show);
    }

    /**
     * Defaults to true, so the makeup new icon shows until showMakupNewIcon(false) is stored.
     */
    public static boolean shouldShowMakupNewIcon() {
        return getSettingsPrefs(BaseApplication.getApplication())
                .getBoolean(MAKEUP_NEW_ICON_KEY, true);
    }

    public static void setHadShownMakeupMultiFaceTips(boolean show) {
        getSettingsPrefs(BaseApplication.getApplication())
                .putBoolean(MAKEUP_MULTI_FACE_TIPS_KEY, show);
    }

    /**
     * Defaults to false, so the multi-face tips count as not yet shown until the setter writes
     * true.
     */
    public static boolean hadShownMakeupMultiFaceTips() {
        return getSettingsPrefs(BaseApplication.getApplication())
                .getBoolean(MAKEUP_MULTI_FACE_TIPS_KEY, false);
    }


    /**
     * Returns 0 until setFilterEffectsBeautyLevel stores a level.
     */
    public static int getFilterEffectsBeautyLevel() {
        return getSettingsPrefs(BaseApplication.getApplication())
                .getInt(USE_BEAUTY_LEVEL_KEY, 0);
    }

    public static void setFilterEffectsBeautyLevel(int beautyLevel) {
        // Accepts 0 to 100 inclusive; a level such as 101 or -1 returns early and leaves the
        // stored level unchanged.
        if (beautyLevel < 0 || beautyLevel > 100) {
            return;
        }
        getSettingsPrefs(BaseApplication.getApplication())
                .putInt(USE_BEAUTY_LEVEL_KEY, beautyLevel);
    }

    public static String getDecorationUpdate() {
        // Unlike the image-path getters, which fall back to "", these decoration update strings
        // return null when never written.
        return getSettingsPrefs(AppContext.getContext()).getString("DECORATION_UPDATE", null);
    }

    public static void setDecorationUpdate(String value) {
        getSettingsPrefs(AppContext.getContext()).putString("DECORATION_UPDATE", value);
    }

    public static String getDecorationGroupUpdate() {
        return getSettingsPrefs(AppContext.getContext()).getString("DECORATION_GROUP_UPDATE", null);
    }

    public static void setDecorationGroupUpdate(String value) {
        getSettingsPrefs(AppContext.getContext()).putString("DECORATION_GROUP_UPDATE", value);
    }

    public static boolean shouldShowStickerGuider() {
        return getSettingsPrefs(AppContext.getContext())
                .getBoolean(STICKER_GUIDER_KEY, true);
    }

    public static void setShowStickerGuider(boolean show) {
        getSettingsPrefs(AppContext.getContext()).putBoolean(STICKER_GUIDER_KEY, show);
    }

    /**
     * Defaults to true when the shrink setting has never been stored.
     */
    public static boolean isBeautyShrink() {
        return getSettingsPrefs(AppContext.getContext())
                .getBoolean(BEAUTY_SHRINK_KEY, true);
    }

    public static void setBeautyShrink(boolean isPhonePadShrink) {
        getSettingsPrefs(AppContext.getContext())
                .putBoolean(BEAUTY_SHRINK_KEY, isPhonePadShrink);
    }

    public static void setBeautifyNew(Context context,boolean show) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(BEAUTYFY_NEW_KEY, show);
    }

    /**
     * A null context reports false, while an unset key reads as true.
     */
    public static boolean isBeautifyNew(Context context) {
        if (context == null) {
            return false;
        }
        return getSettingsPrefs(context).getBoolean(BEAUTYFY_NEW_KEY, true);
    }

    /**
     * Returns "" rather than null when no path has been stored.
     */
    public static String getStickerGuiderImgPath() {
        return getSettingsPrefs(AppContext.getContext())
                .getString(STICKER_GUIDER_IMG_PATH_KEY, "");
    }

    public static void setStickerGuiderImgPath(String value) {
        getSettingsPrefs(AppContext.getContext())
                .putString(STICKER_GUIDER_IMG_PATH_KEY, value);
    }

    public static boolean isSubModuleNewTag(SubModuleEnum moduleEnum) {
        // The default is true only for Decoration and Doodle, matched by id; every other module
        // starts without the new tag.
        boolean isDefault = false;
        if (moduleEnum.getId() == SubModuleEnum.Decoration.getId()
                || moduleEnum.getId() == SubModuleEnum.Doodle.getId()) {
            isDefault = true;
        }

        // The module id is appended to the key, so a module with id 4 is read from
        // "KEY_SUB_MODULE_NEW_TAG4".
        boolean value = getSettingsPrefs(AppContext.getContext())
                .getBoolean(SUB_MODULE_NEW_TAG_KEY + moduleEnum.getId(), isDefault);
        return value;
    }

    public static void setSubModuleNewTag(SubModuleEnum moduleEnum, boolean value) {
        getSettingsPrefs(AppContext.getContext())
                .putBoolean(SUB_MODULE_NEW_TAG_KEY + moduleEnum.getId(), value);
    }

    /**
     * Writes the same material-id key that isOldMaterial and isStickerNewShown read.
     */
    public static void setMaterialDownloaded(Context context, String materialId, boolean isDownloaded) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(materialId, isDownloaded);
    }

    public static void setStickerNewShown(Context context, String materialId, boolean isShown) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(materialId, isShown);
    }

    public static boolean shouldShowSoftHair(Context context) {
        return false;
    }


    public static int getActiveId(Context context, String folderPath, int activeGrouId) {
        // A null context or a null or empty folderPath returns 0, ignoring activeGrouId; otherwise
        // folderPath itself is the key and activeGrouId is the default.
        if (context == null || TextUtils.isEmpty(folderPath)) {
            return 0;
        }

        return getSettingsPrefs(context)
                .getInt(folderPath, activeGrouId);
    }

    public static void setActiveId(Context context, String folderPath, int activeId) {
        // Null context or empty path makes this a silent no-op, matching the early return in
        // getActiveId.
        if (context == null || TextUtils.isEmpty(folderPath)) {
            return;
        }
        getSettingsPrefs(context).putInt(folderPath, activeId);
    }

    public static boolean isShowSubModuleNew(Context context, int moduleId) {
        if (context == null) {
            return true;
        }
        // Key is the prefix plus the numeric id, so moduleId 2 reads "SP_KEY_SHOW_SUBMODULE_NEW2";
        // this family is separate from the SubModuleEnum keys used by isSubModuleNewTag.
        return getSettingsPrefs(context).getBoolean(SHOW_SUBMODULE_NEW_KEY + moduleId, true);
    }

    public static void setShowSubModuleNew(Context context, int moduleId, boolean show) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putBoolean(SHOW_SUBMODULE_NEW_KEY + moduleId, show);
    }

    public static void setBeautySortCountry(Context context, String country) {
        if (context == null) {
            return;
        }
        getSettingsPrefs(context).putString(BEAUTY_SORT_COUNTRY_KEY, country);
    }

    public static String getBeautySortCountry(Context context) {
        // Returns "" when no country has been stored.
        return getSettingsPrefs(context).getString(BEAUTY_SORT_COUNTRY_KEY, "");
    }


    public static void setSubTabNewTag(SubTabEnum subTabEnum, boolean value) {
        getSettingsPrefs(AppContext.getContext()).putBoolean(SUB_TABLE_NEW_TAG_KEY + subTabEnum.getId(), value);
    }

    public static boolean isSubTabNewTag(SubTabEnum subTabEnum) {
        boolean isDefault = false;
        // Only the Ideas tab defaults to showing its new tag; other tabs default to false.
        if (subTabEnum.getId() == SubTabEnum.Ideas.getId()) {
            isDefault = true;
        }
        boolean value = getSettingsPrefs(AppContext.getContext()).getBoolean(SUB_TABLE_NEW_TAG_KEY + subTabEnum.getId(), isDefault);
        return value;
    }

    public static boolean shouldShowPoster(SubModuleEnum moduleEnum) {
        // Each module has its own poster flag, and every module defaults to true until its flag is
        // set off.
        return getSettingsPrefs(AppContext.getContext()).getBoolean(SHOW_POSTER_KEY + moduleEnum.getId(), true);
    }

    public static void setShowPoster(SubModuleEnum moduleEnum, boolean show) {
        getSettingsPrefs(AppContext.getContext()).putBoolean(SHOW_POSTER_KEY + moduleEnum.getId(), show);
    }

    public static String getPosterImgPath(SubModuleEnum moduleEnum) {
        return getSettingsPrefs(AppContext.getContext()).getString(POSTER_IMG_PATH_KEY + moduleEnum.getId(), "");
    }

    public static void setPosterImgPath(SubModuleEnum moduleEnum, String path) {
        getSettingsPrefs(AppContext.getContext()).putString(POSTER_IMG_PATH_KEY + moduleEnum.getId(), path);
    }

    public static boolean isIdeasNewTagShow() {
        // An unset key counts as 0, so the tag shows; once the count reaches 6 this returns false.
        int ideasNewTagCount = getSettingsPrefs(AppContext.getContext()).getInt(IDEAS_NEW_TAG_KEY, 0);
        return ideasNewTagCount < IDEAS_NEW_TAG_LIMIT;
    }

    public static void setIdeasNewTagShow(boolean show) {
        // Only a false argument acts; passing true writes nothing, so it does not bring the tag
        // back.
        if (!show) {
            getSettingsPrefs(AppContext.getContext()).putInt(IDEAS_NEW_TAG_KEY, IDEAS_NEW_TAG_LIMIT);
        }
    }

    public static boolean isRelightMaterialDownloaded(Context context) {
        if (context == null) {
            return false;
        }
        return getSettingsPrefs(context).getBoolean(RELIGHT_MATERIAL_DOWNLOAD_KEY, false);
    }

    public static boolean isEditNotProShownToday() {
        // Reads the time written by setEditNotProShowDate, 0 when never written, and asks
        // AppTools.isSameDay whether it falls on the same day as now.
        long date = getSettingsPrefs(AppContext.getContext()).getLong(EDIT_NOT_PRO_SHOW_DATE_KEY, 0L);
        return AppTools.isSameDay(date, System.currentTimeMillis());
    }

    public static void setShowOneThingEndGuide(boolean value) {
        getSettingsPrefs(AppContext.getContext()).putBoolean(ONE_THING_END_GUIDE_KEY, value);
    }

    public static boolean shouldShowOneThingEndGuide() {
        return getSettingsPrefs(AppContext.getContext()).getBoolean(ONE_THING_END_GUIDE_KEY, true);
    }

    public static void setSmoothHandTipShown(boolean value) {
        // Stored under a literal key instead of a named constant; it defaults to false until set.
        getSettingsPrefs(AppContext.getContext()).putBoolean("SMOOTH_HAND_TIP", value);
    }

    public static boolean isSmoothHandTipShown() {
        return getSettingsPrefs(AppContext.getContext()).getBoolean("SMOOTH_HAND_TIP", false);
    }


    public static void setEditNotProShowDate() {
        getSettingsPrefs(AppContext.getContext()).putLong(EDIT_NOT_PRO_SHOW_DATE_KEY, System.currentTimeMillis());
    }

    /**
     * 对应计数加一
     */
    public static void increaseCount(String key) {
        // The current count plus one is written back, so a key at 2 becomes 3 and a key never
        // written becomes 1.
        int usedTime = getCount(key) + 1;
        getSettingsPrefs(BaseApplication.getApplication()).putInt(key, usedTime);
    }

    public static int getNoValue() {
        return NO_VALUE;
    }
    // ---- The names the studio, editor and camera read and write these settings under. Where a
    // setting above already holds the value, the name forwards to it. ----

    public static int getIntByKey(String key) {
        return getCount(key);
    }

    public static void incrementIntByKey(String key) {
        increaseCount(key);
    }

    public static void incrementAiEnhanceFreeTime() {
        increaseAiEnhanceFreeTime();
    }

    public static boolean isEasyEditRedPointShown() {
        return isEasyEditRedPointNeedShow();
    }

    public static void setEasyEditRedPointShown(boolean show) {
        setEasyEditRedPointNeedShow(show);
    }

    /**
     * True while the Ideas counter is below 6, the same answer isIdeasNewTagShow gives.
     */
    public static boolean isIdeasNewTagBelowLimit() {
        return isIdeasNewTagShow();
    }

    /**
     * Only false hides the tag, because the call it forwards to ignores true.
     */
    public static void setIdeasNewTag(boolean show) {
        setIdeasNewTagShow(show);
    }

    public static boolean isOneThingInTheEndGuideShown() {
        return shouldShowOneThingEndGuide();
    }

    public static void setOneThingInTheEndGuideShown(boolean show) {
        setShowOneThingEndGuide(show);
    }

    public static boolean isEditNotProDateExpired() {
        return isEditNotProShownToday();
    }

    public static boolean isPuzzleGuideShown(Context context) {
        return shouldShowPuzzleGuide(context);
    }

    public static void setPuzzleGuideShown(Context context, boolean shown) {
        setShouldShowPuzzleGuide(context, shown);
    }

    public static void setPosterShown(SubModuleEnum moduleEnum, boolean show) {
        setShowPoster(moduleEnum, show);
    }

    public static void setStickerGuideShown(boolean show) {
        setShowStickerGuider(show);
    }

    /**
     * Unlocked by buying remold or by the subscription.
     */
    public static boolean isRemoldPurchasedOrVip(Context context) {
        // Short-circuits: when the local remold unlock is true, SubscribePrefs.isPurchaseApp() is
        // not called.
        return isRemoldPurchased(context) || SubscribePrefs.isPurchaseApp();
    }

    /**
     * Local purchase, including its pre-release override, is tried before the subscription check.
     */
    public static boolean isRemoveWrinklePurchasedOrVip(Context context) {
        return isRemoveWrinklePurchased(context) || SubscribePrefs.isPurchaseApp();
    }

    /**
     * A device without OpenGL ES 3.0 or with 2 GB of memory or less gets the lighter beauty defaults.
     */
    public static boolean isUnsupportedDevice(Context context) {
        // Uses the same GL 3 and 2048 MB gates as shouldEnableSoftHair, and returns true when
        // either gate fails.
        return !AppSettings.checkGl3Support(context, true) || DeviceUtils.getTotalMemoryMb() <= 2048;
    }

    public static int getIntFromPrefs(Context context, String key, int defValue) {
        // A null context gives back defValue, unlike getActiveId, which returns 0 in its null
        // case.
        return context == null ? defValue : getSettingsPrefs(context).getInt(key, defValue);
    }

    public static void setIntByKey(Context context, String key, int value) {
        if (context != null) {
            getSettingsPrefs(context).putInt(key, value);
        }
    }

    /**
     * A flag that is on until it is set off.
     */
    public static boolean isFlagOnByDefault(Context context, String key) {
        // A null context returns false even though an unset key reads as on.
        return context != null && getSettingsPrefs(context).getBoolean(key, true);
    }

    public static void setFlagState(Context context, String key, boolean on) {
        if (context != null) {
            getSettingsPrefs(context).putBoolean(key, on);
        }
    }

    private static final String CACHE_CLEARED_KEY = "KEY_CACHE_CLEARED";
    private static final String CACHE_FLAG_KEY = "KEY_CACHE_FLAG";

    /**
     * Cached beauty data is kept until the cache is marked cleared.
     */
    public static boolean hasCachedData(Context context) {
        // True on a fresh store because the cleared flag defaults to false; a null context returns
        // false.
        return context != null && !getSettingsPrefs(context).getBoolean(CACHE_CLEARED_KEY, false);
    }

    public static void setCacheCleared(Context context, boolean cleared) {
        if (context != null) {
            getSettingsPrefs(context).putBoolean(CACHE_CLEARED_KEY, cleared);
        }
    }

    /**
     * Sets (on) or clears the given bits of the cache flags.
     */
    public static void setCacheFlag(Context context, int bits, boolean on) {
        if (context == null) {
            return;
        }
        // Reads the current bit set, then ORs in or masks out the given bits; with flags 0b0101
        // and bits 0b0011, on stores 0b0111 and off stores 0b0100.
        int flags = getSettingsPrefs(context).getInt(CACHE_FLAG_KEY, 0);
        getSettingsPrefs(context).putInt(CACHE_FLAG_KEY, on ? (flags | bits) : (flags & ~bits));
    }
}
