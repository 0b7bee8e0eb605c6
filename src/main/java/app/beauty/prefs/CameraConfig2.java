/*
 * Keeps camera, beauty, filter, AR and purchase settings in one preference store named
 * CAMERACONFIG, which getStore creates on first use and every stored accessor shares. Most getters
 * take a Context, return a fixed fallback when it is null, and otherwise read a key whose default
 * may depend on region, simple mode, A/B tests or the loaded beauty config. The matching setters
 * write the same key and do nothing on a null context. Four flags live only in static fields for
 * the life of the process. The later sections add forwarding names that read and write the same
 * keys, plus flags kept only under those names.
 */
package app.beauty.prefs;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renvozo.global.billing.util.AppContext;

import com.telsatec.fotosweet.sweetselfieplus.screenx.phonephoto.ABTestDataEnum;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.SliderUtils;
import com.elrovio.camera.BeautyConfigHelper;
import com.elrovio.camera.CountryLimits;
import com.elrovio.camera.datas.BeautyDefaultConfigVaule;
import com.elrovio.camera.facerecord.FrOperationInfo;
import com.elrovio.camera.mvp.helper.CameraModeChecker;
import com.elrovio.camera.support.BeautyConfigLoader;
import com.elrovio.util.AppTools;
import com.elrovio.util.LocationUtils;
import com.elrovio.util.common.PrefsBase;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.FilterIndex;
import com.zenralor.browone.utils.GsonUtils;
import com.zenralor.sweetphoto.bean.Filter;
import com.zenralor.sweetphoto.plusone.util.PreReleaseConfig;

import java.util.Arrays;
import java.util.List;

/**
 * Extends PrefsBase so that one instance, held in instance, carries the store name. The private
 * constructor leaves getStore as the only way to create it.
 */
public class CameraConfig2 extends PrefsBase {
    /**
     * Key names for the store. Many methods below spell the same string as a literal instead of
     * using the constant, so a renamed key must change in both places, and the string is what
     * stays on disk.
     */
    private static final String KEY_SAVE_ORIGINAL_IMAGE = "SAVE_ORIGINAL_IMAGE";
    private static final String KEY_BEAUTIFY_CHOSEN_THEME = "KEY_BEAUTIFY_CHOSEN_THEME";
    private static final String KEY_REFRESH_MAKEUP_DATA = "KEY_REFRESH_MAKEUPDATA";
    private static final String KEY_BEAUTY_BODY_EXPERIENCE_SIGN = "BEAUTY_BODY_EXPERIENCE_SIGN";
    private static final String KEY_BEAUTIFY_FINAL_USED_THEME = "KEY_BEAUTIFY_FINAL_USED_THEME";
    private static final String KEY_SELFIE_GENDER_SWITCH = "KEY_SELFIE_GENDER_SWITCH";
    private static final String KEY_SOUND_TAKE_PICTURE_SETTING = "SOUND_TAKEPICTURE_SETTING";
    private static final String KEY_BEAUTIFY_FINAL_USED_FILTER = "KEY_BEAUTIFY_FINAL_USED_FILTER";
    private static final String KEY_NEED_LOG_ENCODE_TIME = "KEY_NEED_LOG_ENCODE_TIME";
    private static final String KEY_SOUND_SETTING = "SOUND_SETTING";
    private static final String KEY_BEAUTIFY_FILTER_DEGREE_PREFIX = "beautify_filterdegree_";
    private static final String KEY_CAMERA2_SWITCH = "KEY_CAMERA2_SWITCH";
    private static final String KEY_REAL_TIME_PREVIEW = "REAL_TIME_PREVIEW";
    /**
     * Some keys are non-final static fields that methods reference by name, for example
     * KEY_AR_SWITCH in setArSwitch and KEY_FR_OPERATIONS_JSON in getActiveFrOperation.
     */
    private static String KEY_BEAUTIFY_SHOW_FILTER_ANIMATION = "BEAUTIFY_SHOW_FILTER_ANIMATION";
    /**
     * Prefix joined with a beauty type id, so type 3 is stored under CAMERA_BEAUTY_TYPE_ALPHA_3 by
     * setCameraBeautyTypeAlpha.
     */
    public static final String KEY_CAMERA_BEAUTY_TYPE_ALPHA_PREFIX = "CAMERA_BEAUTY_TYPE_ALPHA_";
    private static final String KEY_IS_FAST_CAPTURE = "IS_FAST_CAPTURE";
    private static final String KEY_SETTING_WATER_MARK_ON_OFF = "SETTING_WATER_MARK_ON_OFF";
    private static final String KEY_NONE_LOOK_FILTER_DATA = "NONE_LOOK_FILTER_DATA";
    private static final String KEY_HAS_ADJUST_FAST_CAPTURE = "IS_HAS_ADJUST_FAST_CAPTURE";
    private static String KEY_AR_BGM_ON_OFF = "AR_BGM_ON_OFF";
    private static final String KEY_CAMERA_NOT_PRO_SHOW_DATE = "KEY_CAMERA_NOTPRO_SHOW_DATE";
    private static final String KEY_PICTURE_BEAUTY_LEVEL = "PICTURE_BEAUTY_LEVEL";
    private static String KEY_AR_SWITCH = "AR_SWITCH";
    private static final String KEY_PICTURE_FILTER_ID = "PICTURE_FILTER_ID";
    private static String KEY_AR_SWITCH_TIP = "KEY_AR_SWITCH_TIP";
    private static final String KEY_MOVIE_FILTER_ID = "MOVIE_FILTER_ID";
    private static final String KEY_BEAUTY_TYPE = "BEAUTY_TYPE";
    private static final String KEY_FILTER_BLUR = "FILTER_BLUR";
    private static final String KEY_FACE_BEAUTY_TYPE = "FACE_BEAUTY_TYPE";
    private static final String KEY_FILTER_DARK = "FILTER_DARK";
    private static final String KEY_BODY_BEAUTY_TYPE = "BODY_BEAUTY_TYPE";
    private static final String KEY_CAMERA_MUTE_TIPS = "CAMERA_MUTE_TIPS";
    private static final String KEY_SECOND_IN_CAMERA_ACTIVITY = "SECOND_IN_CAMERA_ACTIVITY";
    private static final String KEY_SETTING_SMART_BEAUTY = "CAMERA_SETTING_SMART_BEAUTY";
    /**
     * Prefix joined with a beauty type id, so type 3 is stored under BEAUTY_TYPE_ALPHA_3. This key
     * is separate from the camera variant above.
     */
    public static final String KEY_BEAUTY_TYPE_ALPHA_PREFIX = "BEAUTY_TYPE_ALPHA_";
    private static final String KEY_SETTING_SPECIAL_EFFECTS = "CAMERA_SETTING_SPECIAL_EFFECTS";
    public static final String KEY_ALPHA_BEAUTY_LEVEL_CAMERA_BACK = "KEY_ALPHA_BEAUTY_LEVEL_CAMERA_BACK";
    private static final String KEY_SETTING_SKIN_WHITENING = "CAMERA_SETTING_SKIN_WHITENING";
    private static final String KEY_SHOW_MAKEUP_TIP = "KEY_SHOW_MAKEUP_TIP";
    private static final String KEY_SETTING_DESALT_DARK_CIRCLE = "CAMERA_SETTING_DESALT_DARK_CIRCLE";
    private static String KEY_AR_GROUP_ONLINE_AT = "AR_GROUP_ONLINE_AT";
    private static final String KEY_SETTING_ACNE_SPOT = "CAMERA_SETTING_ACNE_SPOT";
    private static String KEY_USE_DEFAULT_AR = "USE_DEFAULT_AR";
    private static final String KEY_SETTING_SMART_EMBELLISH_LIP = "CAMERA_SETTING_SMART_EMBELLISH_LIP";
    private static String KEY_USE_HOT_AR = "USE_HOT_AR";
    private static final String KEY_FIRST_RUN_GOTO_AIRBRUSH = "FIRST_RUN_GOTO_AIRBRUSH";
    private static String KEY_SHOW_CANCEL_AR_TIP = "SHOW_CANCEL_AR_TIP";
    private static final String KEY_MAKEUP_FINETUNE_TIPS_TIMES = "MAKEUP_FINETUNE_TIPS_TIMES";
    private static String KEY_SHOW_AR_SEARCH_TIP = "SHOW_AR_SEARCH_TIP";
    private static final String KEY_MAKEUP_PART_FEATURE_TIPS_TIMES = "MAKEUP_PART_FEATURE_TIPS_TIMES";
    public static final String KEY_SHOW_SEEK_BAR = "KEY_SHOW_SEEK_BAR";
    private static final String KEY_MAKEUP_MANUAL_ADJUST_TIMES = "MAKEUP_MANUAL_ADJUST_TIMES";
    private static final String KEY_SHOW_FILTER_UPDATE = "KEY_SHOW_FILTER_UPDATE";
    public static final int MAKEUP_TIP_FINETUNE = 1;
    public static final String KEY_FILTER_SHOW_TIME = "key_filter_show_time";
    public static final int MAKEUP_TIP_PART_FEATURE = 2;
    public static final String KEY_NEED_SHOW_AR_DIY_GUIDE = "key_need_show_ardiy_guide";
    private static final String COMIC_PREFIX = "COMIC_PREFIX_";
    /**
     * Held only in memory: it is true after each process start and changes only through
     * setFeatureEnabled.
     */
    private static boolean sFeatureEnabled = true;
    private static final String KEY_SELFIE_SAVE_ICON_AD_PLATFORM = "SELFIE_SAVE_ICON_AD_PLATFORM";
    private static final String KEY_BEAUTY_TAB_TYPE = "BEAUTY_TAB_TYPE";
    /**
     * Equals the fallback that getSelfieSaveIconAdPlatform returns on a null context or an unset
     * key.
     */
    public static final int AD_PLATFORM_NONE = -1;
    private static final String KEY_BEAUTY_HAIR_FIRST_SHOW = "KEY_BEAUTY_HAIR_FIRST_SHOW";
    public static final int AD_PLATFORM_DEFAULT = 0;
    private static final String KEY_HAS_CLICK_HAIR = "KEY_HAS_CLICK_HAIR";
    public static final int AD_PLATFORM_ALTERNATE = 1;
    private static final String KEY_BAR_MAKEUP_RED = "KEY_BAR_MAKEUP_RED";
    public static final String KEY_IS_MOVIE_BLUR_LOVE_PURCHASE = "IS_MOVIE_BLUR_LOVE_PURCHASE";
    private static final String KEY_TAB_MAKEUP_RED = "KEY_TAB_MAKEUP_RED";
    /**
     * Same value as the default in getMovieFilterId.
     */
    public static final int DEFAULT_MOVIE_FILTER_ID = 1158;
    private static final String KEY_SHOULD_SHOW_FACELIFT_DIALOG = "KEY_SHOULD_SHOW_FACELIFT_DIALOG";
    public static final String KEY_FIRST_INTO_MOVIE_MODE = "first_into_movie_mode";
    private static final String KEY_SHOULD_SET_FACELIFT = "KEY_SHOULD_SET_FACELIFT";
    public static final String KEY_MOVIE_MASK = "MOVIE_MASK";
    private static final String KEY_FACELIFT_TEST_CODE = "KEY_FACELIFT_TEST_CODE";
    public static final String KEY_IS_FIRST_USE_DISPERSION = "KEY_IS_FIRST_USE_DISPERSION";
    public static final String KEY_SELFIE_NEW_UI = "KEY_SELFIE_NEW_UI";
    public static final String KEY_IS_SHOW_PREVIEW_DIALOG = "KEY_IS_SHOW_PREVIEW_DIALOG";
    private static final String KEY_NEW_UI_TAG = "KEY_NEW_UI_TAG";
    /**
     * Built lazily by getStore. Every store read and write in this class goes through this one
     * object.
     */
    private static CameraConfig2 instance;
    public static final String KEY_NEW_BEAUTY_FUNCTION_USER = "KEY_NEW_BEAUTY_FUNCTINO_USER";
    /**
     * In-memory flag, true on each process start and changed by setOpenState. It is never written
     * to the store.
     */
    private static boolean sOpenState = true;
    public static final String KEY_HAS_CLICK_CONTOUR = "KEY_HAS_CLICK_CONTOUR";
    private static final String KEY_FR_SHOW_STATE = "FR_SHOW_STATE";
    public static final String KEY_HAS_CLICK_MOUTH = "KEY_HAS_CLICK_MOUTH";
    /**
     * Matches the literal store name that getStore passes to the constructor.
     */
    private static final String PREFS_NAME = "CAMERACONFIG";
    private static final String KEY_IS_SET_WATER_MASK_SWITCH = "IS_SET_WATER_MASK_SWITCH";
    public static final String KEY_HAS_CLICK_NOSE = "KEY_HAS_CLICK_NOSE";
    /**
     * Returned in place of the stored camera id while simple mode is on. It starts at 1, stays in
     * memory and changes only through setDefaultCameraId.
     */
    private static int defaultCameraId = 1;
    private static final String KEY_IS_EX_MOVING_AVERAGE = "IS_EX_MOVING_AVERAGE";
    public static final String KEY_CAMERA2_SUPPORT_LOG = "KEY_CAMERA2_SUPPORT_LOG";
    private static final String KEY_IS_FIRST_OPEN_AUDIO_PERMISSION = "IS_FIRST_OPEN_AUDIO_PERMISSION";
    private static final String KEY_FR_AVAILABLE = "FR_AVAILABLE";
    private static final String KEY_SELFIE_UPDATE_MD5 = "KEY_SELFIE_UPDATE_MD5";
    private static final String KEY_CAMERA_ID = "CAMERA_ID";
    private static final String KEY_IS_EX_MOVING_AVERAGE_V2 = "IS_EX_MOVING_AVERAGE_V2";
    private static final String KEY_SELFIE_VIEW_ICON_LINK = "KEY_SELFIE_VIEW_ICON_LINK";
    private static final String KEY_CAMERA_TAKE_PHOTO_TYPE = "CAMERA_TAKE_PHOTO_TYPE";
    private static final String KEY_PICTURE_SAVE_COUNT = "PICTURE_SAVE_COUNT72031";
    private static final String KEY_SELFIE_VIEW_LINK = "KEY_SELFIE_VIEW_LINK";
    private static final String KEY_SUPPORT_TOUCH_TAKE_PICTURE = "SUPPORT_TOUCH_TAKE_PICTURE";
    private static final String KEY_PICTURE_SAVE_COUNT_MONTAGE = "PICTURE_SAVE_COUNT_MONTAGE72031";
    private static final String KEY_VIDEO_2_GIF_VIDEO_MODE_TIP = "VIDEO_2_GIF_VIDEO_MODE_TIP";
    private static final String KEY_PICTURE_RATIO = "PICTRURE_RATIO";
    private static final String KEY_SHOW_REFERRAL = "SHOW_REFERRAL72031";
    private static final String KEY_VIDEO_2_GIF_SELFIE_MODE_TIP = "VIDEO_2_GIF_SELFIE_MODE_TIP";
    /**
     * The three values that getPictureRatioForType can return.
     */
    public static final int RATIO_HD = 1;
    private static final String KEY_IS_NEED_MV_RED_DOT = "IS_NEED_MV_RED_DOT";
    /**
     * In-memory flag, false on each process start, set through setDataNull.
     */
    private static boolean sDataNull;
    public static final int RATIO_FULL_SCREEN = 2;
    private static final String KEY_ARCORE_CAMERA_ID = "KEY_ARCORE_CAMERA_ID";
    public static String defaultFrOperations = "{\"data\":[{\"id\":1,\"duration\":{\"startTime\":\"1557244800000\",\"endTime\":\"1558281540000\"},\"title\":\"\u53ef\u611b\u3044\uff01\u30aa\u30fc\u30c7\u30a3\u30b7\u30e7\u30f3\u306b\u53c2\u52a0\u3057\u3066\u307f\u305f\u3089\uff1f\",\"deepLink\":\"sampleapp://zipai?mode=ar&item=999994\",\"country\":\"JP\"},{\"id\":2,\"duration\":{\"startTime\":\"1557417600000\",\"endTime\":\"1558281540000\"},\"title\":\"Stiker khusus untuk kamu!\",\"deepLink\":\"sampleapp://zipai?mode=ar&item=500729\",\"country\":\"ID\"},{\"id\":3,\"duration\":{\"startTime\":\"1557244800000\",\"endTime\":\"1558281540000\"},\"title\":\"\uc785\ud558 \ub9de\uc774 \uacfc\uc77c \uc2a4\ud2f0\ucee4\ub85c COOL \uc140\uce74\ub97c \ucc0d\uc5b4 \ubcf4\uc0c8\uc694~!\",\"deepLink\":\"sampleapp://zipai?mode=ar&item=500980\",\"country\":\"KR\"}]}";
    public static final int RATIO_SQUARE = 3;
    private static final String KEY_FILTER_DEGREE_PREFIX = "filterdegree_";
    private static String KEY_FR_OPERATIONS_JSON = "KEY_FR_OPERATIONS_JSON";
    public static final int PREVIEW_MIRROR = 1;
    private static final String KEY_BLUR_DEGREE = "blur_degree";
    private static String KEY_FR_OPERATION_IDS = "KEY_FR_OPERATION_IDS";
    public static final int PREVIEW_CROP = 2;
    private static final String KEY_WATER_MARK_ID = "KEY_WATER_MARK_ID";
    private static final String KEY_REMOVE_BEVERAGE_ACNE_SWITCH = "REMOVE_BEVERAGEACNE_SWITCH";
    public static final int PREVIEW_DEFAULT = 0;
    private static final String KEY_CHOSEN_THEME = "KEY_CHOSEN_THEME";
    /**
     * In-memory flag, false on each process start, set through setConfigNull.
     */
    private static boolean sConfigNull;

    /**
     * Private so that getStore is the only creator. It passes the store name on to PrefsBase.
     */
    private CameraConfig2(Context context, String prefix) {
        super(context, prefix);
    }

    /**
     * A null context skips the write. Every Context setter in this class follows that rule.
     */
    public static void setRealTimePreview(Context context, boolean enabled) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("REAL_TIME_PREVIEW", enabled);
    }

    /**
     * Returns an empty string both for a null context and for an unset key, so callers cannot tell
     * the two apart.
     */
    public static String getSelfieViewIconLink(Context context) {
        if (context == null) {
            return "";
        }
        return getStore(context).getString("KEY_SELFIE_VIEW_ICON_LINK", "");
    }

    public static String getSelfieViewLink(Context context) {
        if (context == null) {
            return "";
        }
        return getStore(context).getString("KEY_SELFIE_VIEW_LINK", "");
    }

    /**
     * Read back by shouldSetFacelift, which treats an unwritten key as true.
     */
    public static void setShouldSetFacelift(Context context, boolean should) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("KEY_SHOULD_SET_FACELIFT", should);
    }

    /**
     * Defaults to true until setShowFilterUpdate writes false. A null context gives false.
     */
    public static boolean isShowFilterUpdate(Context context) {
        return context != null && getStore(context).getBoolean("KEY_SHOW_FILTER_UPDATE", true);
    }

    /**
     * Returns 0 both when the key is unset and on a null context. setCameraTakePhotoType stores
     * the value as given, with no range check.
     */
    public static int getCameraTakePhotoType(Context context) {
        if (context == null) {
            return 0;
        }
        return getStore(context).getInt("CAMERA_TAKE_PHOTO_TYPE", 0);
    }

    /**
     * Read back by isShowCameraMuteTips, which defaults to true and also answers true for a null
     * context.
     */
    public static void setCameraMuteTips(Context context, boolean showMuteTips) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("CAMERA_MUTE_TIPS", showMuteTips);
    }

    /**
     * Uses the KEY_SHOW_CANCEL_AR_TIP field, not a literal. isShowCancelArTip reads it with
     * default false.
     */
    public static void setShowCancelArTip(Context context, boolean show) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean(KEY_SHOW_CANCEL_AR_TIP, show);
    }

    public static void setShowMakeupTip(Context context, boolean show) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("KEY_SHOW_MAKEUP_TIP", show);
    }

    /**
     * The argument is not used; the store is reached through BaseApplication.getApplication().
     * 1001 is returned until setWaterMarkId stores an id.
     */
    public static int getWaterMarkId(Context context) {
        return getStore(BaseApplication.getApplication()).getInt("KEY_WATER_MARK_ID", 1001);
    }

    /**
     * Simple mode forces false whatever flag is stored. Otherwise the stored value decides, with
     * default false.
     */
    public static boolean isWaterMarkOn(Context context) {
        if (context != null && !AppSettings.isSimpleMode()) {
            return getStore(context).getBoolean("SETTING_WATER_MARK_ON_OFF", false);
        }
        return false;
    }

    /**
     * isSoundOn reads this key back with a default that depends on region.
     */
    public static void setSoundSetting(Context context, boolean takePicSound) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("SOUND_SETTING", takePicSound);
    }

    public static boolean hasClickHair(Context context) {
        return context != null && getStore(context).getBoolean("KEY_HAS_CLICK_HAIR", false);
    }

    /**
     * Stored under SOUND_TAKEPICTURE_SETTING, which is separate from SOUND_SETTING.
     * isTakePictureSoundOn reads it.
     */
    public static void setTakePictureSound(Context context, boolean takePicSound) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("SOUND_TAKEPICTURE_SETTING", takePicSound);
    }

    public static void setSupportTouchTakePicture(Context context, boolean support) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("SUPPORT_TOUCH_TAKE_PICTURE", support);
    }

    /**
     * The || form makes a null context return true, unlike most getters here. An unset key is also
     * true.
     */
    public static boolean isAcneSpotOn(Context context) {
        return context == null || getStore(context).getBoolean("CAMERA_SETTING_ACNE_SPOT", true);
    }

    /**
     * Same null-true and unset-true rule as isAcneSpotOn, under the dark circle key.
     */
    public static boolean isDesaltDarkCircleOn(Context context) {
        return context == null || getStore(context).getBoolean("CAMERA_SETTING_DESALT_DARK_CIRCLE", true);
    }

    /**
     * The default follows the region: a domestic region starts with whitening on and any other
     * region with it off. Once setSkinWhiteningOn stores a value, that value wins in every region.
     * A null context gives false.
     */
    public static boolean isSkinWhiteningOn(Context context) {
        if (context == null) {
            return false;
        }
        boolean isOn = LocationUtils.isDomesticRegion(context);
        return getStore(context).getBoolean("CAMERA_SETTING_SKIN_WHITENING", isOn);
    }

    /**
     * Same region-based default as isSkinWhiteningOn, under CAMERA_SETTING_SMART_BEAUTY.
     */
    public static boolean isSmartBeautyOn(Context context) {
        if (context == null) {
            return false;
        }
        boolean isOn = LocationUtils.isDomesticRegion(context);
        return getStore(context).getBoolean("CAMERA_SETTING_SMART_BEAUTY", isOn);
    }

    /**
     * True on a null context and when the key is unset.
     */
    public static boolean isSmartEmbellishLipOn(Context context) {
        return context == null || getStore(context).getBoolean("CAMERA_SETTING_SMART_EMBELLISH_LIP", true);
    }

    public static boolean isSpecialEffectsOn(Context context) {
        return context == null || getStore(context).getBoolean("CAMERA_SETTING_SPECIAL_EFFECTS", true);
    }

    /**
     * True only when the stored test code is exactly 2. A null context reads as code 0, so the
     * result is false.
     */
    public static boolean isFaceliftSecondGroup(Context context) {
        return getFaceliftTestCode(context) == 2;
    }

    public static boolean isFastCapture(Context context) {
        return context != null && getStore(context).getBoolean("IS_FAST_CAPTURE", false);
    }

    public static boolean isFilterBlur(Context context) {
        if (context == null) {
            return false;
        }
        return getStore(context).getBoolean("FILTER_BLUR", false);
    }

    public static boolean isFilterDark(Context context) {
        if (context == null) {
            return false;
        }
        return getStore(context).getBoolean("FILTER_DARK", false);
    }

    /**
     * Defaults to true, but a null context gives false.
     */
    public static boolean isFirstOpenAudioPermission(Context context) {
        return context != null && getStore(context).getBoolean("IS_FIRST_OPEN_AUDIO_PERMISSION", true);
    }

    /**
     * Unlike most getters, a null context throws instead of falling back. Simple mode ignores the
     * store and returns defaultCameraId.
     */
    public static int getCameraId(Context context, boolean preferFront) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        if (AppSettings.isSimpleMode()) {
            return getDefaultCameraId();
        }
        // An unset key yields 1 when preferFront is true and 0 when it is false. For example, a
        // fresh install asked with preferFront true gets 1. A stored id is returned whatever
        // preferFront is.
        return getStore(context).getInt("CAMERA_ID", preferFront ? 1 : 0);
    }

    public static boolean isBeautyHairFirstShow(Context context) {
        return context != null && getStore(context).getBoolean("KEY_BEAUTY_HAIR_FIRST_SHOW", false);
    }

    /**
     * Type 1 writes PICTRURE_RATIO and any other type writes the COMIC_PREFIX_ key, mirroring
     * getPictureRatioForType. The ratio is stored unchecked; the getter later maps unknown values
     * to 3.
     */
    public static void setPictureRatioForType(Context context, int ratio, int type) {
        if (context == null) {
            return;
        }
        if (type == 1) {
            getStore(context).putInt("PICTRURE_RATIO", ratio);
        } else {
            getStore(context).putInt("COMIC_PREFIX_PICTRURE_RATIO", ratio);
        }
    }

    public static boolean hasAdjustFastCapture(Context context) {
        return context != null && getStore(context).getBoolean("IS_HAS_ADJUST_FAST_CAPTURE", false);
    }

    /**
     * The key is the caller's key with BUY appended, so "sticker7" becomes "sticker7BUY". isBought
     * reads the same compound key.
     */
    public static void setBought(String key, boolean enabled) {
        getStore(BaseApplication.getApplication()).putBoolean(key + "BUY", enabled);
    }

    /**
     * True if the purchase flag is stored, or else if PreReleaseConfig.shouldUseIap() holds. The
     * second check runs only when the flag is false.
     */
    public static boolean isMovieBlurLovePurchased(Context context) {
        if (context == null) {
            return false;
        }
        return getStore(context).getBoolean("IS_MOVIE_BLUR_LOVE_PURCHASE", false) || PreReleaseConfig.shouldUseIap();
    }

    /**
     * Writes through the application object instead of a caller context. isFirstUseDispersion
     * defaults to true.
     */
    public static void setFirstUseDispersion(boolean firstUse) {
        getStore(BaseApplication.getApplication()).putBoolean("KEY_IS_FIRST_USE_DISPERSION", firstUse);
    }

    /**
     * Defaults to true until setNeedShowArDiyGuide writes false. A null context gives false.
     */
    public static boolean isNeedShowArDiyGuide(Context context) {
        if (context == null) {
            return false;
        }
        return getStore(context).getBoolean("key_need_show_ardiy_guide", true);
    }

    public static void setShowPreviewDialog(boolean isShow) {
        getStore(BaseApplication.getApplication()).putBoolean("KEY_IS_SHOW_PREVIEW_DIALOG", isShow);
    }

    public static boolean isNewBeautyFunctionUser(Context context) {
        if (context == null) {
            return false;
        }
        return getStore(context).getBoolean("KEY_NEW_BEAUTY_FUNCTINO_USER", false);
    }

    /**
     * Read-modify-write on key plus FREE_TIME: it reads the count through getFreeTime (default 0)
     * and stores one more. The first call stores 1 and the third stores 3.
     */
    public static void increaseFreeTime(String key) {
        getStore(BaseApplication.getApplication()).putInt(key + "FREE_TIME", getFreeTime(key) + 1);
    }

    public static boolean isSelfieGenderSwitchOn(Context context) {
        if (context == null) {
            return false;
        }
        return getStore(context).getBoolean("KEY_SELFIE_GENDER_SWITCH", true);
    }

    public static void setAcneSpotOn(Context context, boolean open) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("CAMERA_SETTING_ACNE_SPOT", open);
    }

    public static boolean isShowArSwitchTip(Context context) {
        return context != null && getStore(context).getBoolean(KEY_AR_SWITCH_TIP, true);
    }

    public static void setDesaltDarkCircleOn(Context context, boolean open) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("CAMERA_SETTING_DESALT_DARK_CIRCLE", open);
    }

    /**
     * True on a null context and when the key is unset, as the || form decides.
     */
    public static boolean isShowCameraMuteTips(Context context) {
        return context == null || getStore(context).getBoolean("CAMERA_MUTE_TIPS", true);
    }

    /**
     * Returns 4 on a null context. Otherwise it returns the stored level, with
     * CountryLimits.getMaxCount as the default, so an unset level follows the country limit.
     */
    public static int getPictureBeautyLevel(Context context) {
        int maxCount = CountryLimits.getMaxCount(context);
        if (context == null) {
            return 4;
        }
        return getStore(context).getInt("PICTURE_BEAUTY_LEVEL", maxCount);
    }

    /**
     * Defaults to false, the opposite of isShowArSwitchTip, which defaults to true.
     */
    public static boolean isShowCancelArTip(Context context) {
        if (context == null) {
            return false;
        }
        return getStore(context).getBoolean(KEY_SHOW_CANCEL_AR_TIP, false);
    }

    public static void setSmartBeautyOn(Context context, boolean smartBeauty) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("CAMERA_SETTING_SMART_BEAUTY", smartBeauty);
    }

    public static boolean isShowMakeupTip(Context context) {
        if (context == null) {
            return false;
        }
        return getStore(context).getBoolean("KEY_SHOW_MAKEUP_TIP", true);
    }

    public static boolean isFirstUseDispersion() {
        // Defaults to true until setFirstUseDispersion(false) runs.
        return getStore(BaseApplication.getApplication()).getBoolean("KEY_IS_FIRST_USE_DISPERSION", true);
    }

    public static boolean isShowArSearchTip(Context context) {
        if (context == null) {
            return false;
        }
        return getStore(context).getBoolean(KEY_SHOW_AR_SEARCH_TIP, false);
    }

    /**
     * Defaults to true until setShowPreviewDialog(false) runs.
     */
    public static boolean isShowPreviewDialog() {
        return getStore(BaseApplication.getApplication()).getBoolean("KEY_IS_SHOW_PREVIEW_DIALOG", true);
    }

    /**
     * A null context gives true. An unset key defaults to true in a domestic region and false
     * elsewhere; once setSoundSetting writes a value, it is returned in either region.
     */
    public static boolean isSoundOn(Context context) {
        if (context == null) {
            return true;
        }
        if (LocationUtils.isDomesticRegion(context)) {
            return getStore(context).getBoolean("SOUND_SETTING", true);
        }
        return getStore(context).getBoolean("SOUND_SETTING", false);
    }

    public static void setFastCapture(Context context, boolean isFastCapture) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("IS_FAST_CAPTURE", isFastCapture);
    }

    /**
     * An unset key defaults to on unless CameraModeChecker reports a restricted camera, in which
     * case it defaults to off. A null context gives true.
     */
    public static boolean isTakePictureSoundOn(Context context) {
        if (context == null) {
            return true;
        }
        return getStore(context).getBoolean("SOUND_TAKEPICTURE_SETTING", !CameraModeChecker.hasRestrictedCamera(context));
    }

    public static void setFilterBlur(Context context, boolean isFilter) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("FILTER_BLUR", isFilter);
    }

    public static boolean isSupportTouchTakePicture(Context context) {
        return context != null && getStore(context).getBoolean("SUPPORT_TOUCH_TAKE_PICTURE", false);
    }

    public static void setFilterDark(Context context, boolean isFilter) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("FILTER_DARK", isFilter);
    }

    /**
     * Defaults to true, so the default AR is used until setUseDefaultAr(false) runs.
     */
    public static boolean isUseDefaultAr(Context context) {
        if (context == null) {
            return false;
        }
        return getStore(context).getBoolean(KEY_USE_DEFAULT_AR, true);
    }

    public static void setMovieFilterId(Context context, int filterId) {
        if (context == null) {
            return;
        }
        getStore(context).putInt("MOVIE_FILTER_ID", filterId);
    }

    /**
     * Defaults to true until setNeedLogEncodeTime writes false.
     */
    public static boolean isNeedLogEncodeTime(Context context) {
        if (context == null) {
            return false;
        }
        return getStore(context).getBoolean("KEY_NEED_LOG_ENCODE_TIME", true);
    }

    public static void setPictureBeautyLevel(Context context, int level) {
        if (context == null) {
            return;
        }
        getStore(context).putInt("PICTURE_BEAUTY_LEVEL", level);
    }

    /**
     * Defaults to true, so an unwritten key asks for the facelift to be set.
     */
    public static boolean shouldSetFacelift(Context context) {
        if (context == null) {
            return false;
        }
        return getStore(context).getBoolean("KEY_SHOULD_SET_FACELIFT", true);
    }

    /**
     * Shorthand for type 1, which writes the PICTRURE_RATIO key.
     */
    public static void setPictureRatio(Context context, int ratio) {
        setPictureRatioForType(context, ratio, 1);
    }

    public static boolean shouldShowFaceliftDialog(Context context) {
        if (context == null) {
            return false;
        }
        return getStore(context).getBoolean("KEY_SHOULD_SHOW_FACELIFT_DIALOG", false);
    }

    public static void setHasAdjustFastCapture(Context context, boolean adjust) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("IS_HAS_ADJUST_FAST_CAPTURE", adjust);
    }

    /**
     * Resolution order: a null context gives false. With any A/B feature enabled, the default is
     * false. Otherwise the default comes from the loaded beauty config. In every branch an
     * explicitly stored value overrides the default.
     */
    public static boolean isRemoveBeverageAcneOn(Context context) {
        boolean defaultValue = false;
        if (context == null) {
            return false;
        }
        if (AbTestHelper.isAnyFeatureEnabled()) {
            return getStore(context).getBoolean("REMOVE_BEVERAGEACNE_SWITCH", false);
        }
        // The config is loaded on each call that reaches this branch. A null result falls back to
        // false through defaultValue.
        BeautyDefaultConfigVaule vaule = BeautyConfigLoader.loadDefaultConfig(context);
        boolean configValue = vaule != null ? vaule.beauty.removeBeverageAcneSwitch : defaultValue;
        return getStore(context).getBoolean("REMOVE_BEVERAGEACNE_SWITCH", configValue);
    }

    /**
     * The three makeup counters below each return 0 for a null context or an unset key and store
     * whatever count the matching setter receives.
     */
    public static int getMakeupFinetuneTipsTimes(Context context) {
        if (context == null) {
            return 0;
        }
        return getStore(context).getInt("MAKEUP_FINETUNE_TIPS_TIMES", 0);
    }

    public static int getMakeupManualAdjustTimes(Context context) {
        if (context == null) {
            return 0;
        }
        return getStore(context).getInt("MAKEUP_MANUAL_ADJUST_TIMES", 0);
    }

    public static int getMakeupPartFeatureTipsTimes(Context context) {
        if (context == null) {
            return 0;
        }
        return getStore(context).getInt("MAKEUP_PART_FEATURE_TIPS_TIMES", 0);
    }

    /**
     * Has no null check. The default 1158 matches DEFAULT_MOVIE_FILTER_ID.
     */
    public static int getMovieFilterId(Context context) {
        return getStore(context).getInt("MOVIE_FILTER_ID", 1158);
    }

    /**
     * Reports the in-memory flag set by setDataNull. It is false after each process start.
     */
    public static boolean isDataNull() {
        return sDataNull;
    }

    /**
     * Shorthand for type 1, the PICTRURE_RATIO key.
     */
    public static int getPictureRatio(Context context) {
        return getPictureRatioForType(context, 1);
    }

    /**
     * Synchronized lazy creation: the first caller's context builds the single store, and later
     * calls return it whatever context they pass. The lock stops two first calls on different
     * threads from each building an instance.
     */
    private static synchronized PrefsBase getStore(Context context) {
        if (instance == null) {
            instance = new CameraConfig2(context, "CAMERACONFIG");
        }
        return instance;
    }

    /**
     * -1 equals AD_PLATFORM_NONE. It is returned on a null context and for an unset key.
     */
    public static int getSelfieSaveIconAdPlatform(Context context) {
        if (context == null) {
            return -1;
        }
        return getStore(context).getInt("SELFIE_SAVE_ICON_AD_PLATFORM", -1);
    }

    public static void setRemoveBeverageAcneOn(Context context, boolean open) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("REMOVE_BEVERAGEACNE_SWITCH", open);
    }

    public static void setSelfieGenderSwitchOn(Context context, boolean allow) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("KEY_SELFIE_GENDER_SWITCH", allow);
    }

    /**
     * Empty string for a null context or an unset key. setSelfieUpdateMd5 stores the string as
     * given.
     */
    public static String getSelfieUpdateMd5(Context context) {
        if (context == null) {
            return "";
        }
        return getStore(context).getString("KEY_SELFIE_UPDATE_MD5", "");
    }

    public static void setShouldShowFaceliftDialog(Context context, boolean show) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("KEY_SHOULD_SHOW_FACELIFT_DIALOG", show);
    }

    public static void setShowArSwitchTip(Context context, boolean show) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean(KEY_AR_SWITCH_TIP, show);
    }

    /**
     * Stored as a long under KEY_USE_HOT_AR. 0 means an unset key or a null context.
     */
    public static long getUseHotArTime(Context context) {
        if (context == null) {
            return 0L;
        }
        return getStore(context).getLong(KEY_USE_HOT_AR, 0L);
    }

    /**
     * The two video-to-GIF tip flags default to false and are written by their matching setters.
     */
    public static boolean isVideo2GifSelfieModeTipShown(Context context) {
        if (context == null) {
            return false;
        }
        return getStore(context).getBoolean("VIDEO_2_GIF_SELFIE_MODE_TIP", false);
    }

    public static boolean isVideo2GifVideoModeTipShown(Context context) {
        if (context == null) {
            return false;
        }
        return getStore(context).getBoolean("VIDEO_2_GIF_VIDEO_MODE_TIP", false);
    }

    public static void setShowArSearchTip(Context context, boolean show) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean(KEY_SHOW_AR_SEARCH_TIP, show);
    }

    /**
     * True only when the bar flag from setMakeupBarRed is set and the tab state is 1. A dismissed
     * tab (state 2) hides the bar dot even while the bar flag is true.
     */
    public static boolean shouldShowMakeupBarRed(Context context) {
        return context != null && getStore(context).getBoolean("KEY_BAR_MAKEUP_RED", false)
                && getStore(context).getInt("KEY_TAB_MAKEUP_RED", 0) == 1;
    }

    // Tab red dot state: 0 = never set, 1 = shown, 2 = dismissed
    public static void updateMakeupTabRed(Context context, boolean isRed) {
        // Showing only promotes state 0 to 1, so a dismissed tab stays dismissed. For example, 0
        // with true becomes 1, 1 with false becomes 2, and 2 with true stays 2. Hiding always
        // writes 2.
        if (context == null) {
            return;
        }
        if (isRed) {
            if (getStore(context).getInt("KEY_TAB_MAKEUP_RED", 0) == 0) {
                getStore(context).putInt("KEY_TAB_MAKEUP_RED", 1);
            }
        } else {
            getStore(context).putInt("KEY_TAB_MAKEUP_RED", 2);
        }
    }

    /**
     * Same state test as the second half of shouldShowMakeupBarRed, without the bar flag.
     */
    public static boolean isMakeupTabRed(Context context) {
        return context != null && getStore(context).getInt("KEY_TAB_MAKEUP_RED", 0) == 1;
    }

    public static void setUseDefaultAr(Context context, boolean use) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean(KEY_USE_DEFAULT_AR, use);
    }

    public static void setVideo2GifSelfieModeTipShown(Context context, boolean show) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("VIDEO_2_GIF_SELFIE_MODE_TIP", show);
    }

    /**
     * Count stored under key plus FREE_TIME. It is 0 until increaseFreeTime first runs.
     */
    public static int getFreeTime(String key) {
        return getStore(BaseApplication.getApplication()).getInt(key + "FREE_TIME", 0);
    }

    public static boolean isBought(String key) {
        return getStore(BaseApplication.getApplication()).getBoolean(key + "BUY", false);
    }

    /**
     * Reads key plus WATCH, written by setWatched. isUnlocked combines it with isBought.
     */
    public static boolean isWatched(String key) {
        return getStore(BaseApplication.getApplication()).getBoolean(key + "WATCH", false);
    }

    public static void setBeautifyFinalUsedTheme(Context context, int id) {
        if (context == null) {
            return;
        }
        getStore(context).putInt("KEY_BEAUTIFY_FINAL_USED_THEME", id);
    }

    /**
     * No null check. getBlurDegree returns 70 until this has stored a degree.
     */
    public static void setBlurDegree(Context context, int degree) {
        getStore(context).putInt("blur_degree", degree);
    }

    public static int getBlurDegree(Context context) {
        return getStore(context).getInt("blur_degree", 70);
    }

    /**
     * Defaults to false. The save-original names in the forwarding section all read this same key.
     */
    public static boolean isSaveOriginalImage(Context context) {
        return context != null && getStore(context).getBoolean("SAVE_ORIGINAL_IMAGE", false);
    }

    public static void setSpecialEffectsOn(Context context, boolean open) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("CAMERA_SETTING_SPECIAL_EFFECTS", open);
    }

    public static void setMakeupFinetuneTipsTimes(Context context, int tipsTimes) {
        if (context == null) {
            return;
        }
        getStore(context).putInt("MAKEUP_FINETUNE_TIPS_TIMES", tipsTimes);
    }

    public static void setMakeupManualAdjustTimes(Context context, int tipsTimes) {
        if (context == null) {
            return;
        }
        getStore(context).putInt("MAKEUP_MANUAL_ADJUST_TIMES", tipsTimes);
    }

    /**
     * Simple mode returns 0 without touching the store. Otherwise 1191 is returned until
     * setPictureFilterId runs.
     */
    public static int getPictureFilterId(Context context) {
        if (AppSettings.isSimpleMode()) {
            return 0;
        }
        return getStore(context).getInt("PICTURE_FILTER_ID", 1191);
    }

    public static void setFirstRunGotoAirbrush(Context context, boolean first) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("FIRST_RUN_GOTO_AIRBRUSH", first);
    }

    /**
     * Defaults to true and also yields true for a null context.
     */
    public static boolean isFirstRunGotoAirbrush(Context context) {
        return context == null || getStore(context).getBoolean("FIRST_RUN_GOTO_AIRBRUSH", true);
    }

    /**
     * Defaults to true until setFirstIntoMovieMode writes false. A null context gives false.
     */
    public static boolean isFirstIntoMovieMode(Context context) {
        if (context == null) {
            return false;
        }
        return getStore(context).getBoolean("first_into_movie_mode", true);
    }

    public static void setSelfieSaveIconAdPlatform(Context context, int platform) {
        if (context == null) {
            return;
        }
        getStore(context).putInt("SELFIE_SAVE_ICON_AD_PLATFORM", platform);
    }

    public static void setCameraTakePhotoType(Context context, int cameraTakeType) {
        if (context == null) {
            return;
        }
        getStore(context).putInt("CAMERA_TAKE_PHOTO_TYPE", cameraTakeType);
    }

    public static void setWaterMarkId(Context context, int id) {
        if (context == null) {
            return;
        }
        getStore(context).putInt("KEY_WATER_MARK_ID", id);
    }

    /**
     * In-memory flag set by setOpenState. It is true after each process start.
     */
    public static boolean isOpenState() {
        return sOpenState;
    }

    public static void setShowSeekBar(Context context, boolean show) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("KEY_SHOW_SEEK_BAR", show);
    }

    public static void setNeedLogEncodeTime(Context context, boolean isNeed) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("KEY_NEED_LOG_ENCODE_TIME", isNeed);
    }

    public static void setNeedShowArDiyGuide(Context context, boolean need) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("key_need_show_ardiy_guide", need);
    }

    /**
     * In-memory flag set by setConfigNull. It is false after each process start.
     */
    public static boolean isConfigNull() {
        return sConfigNull;
    }

    /**
     * Defaults to true, so a refresh is requested until setRefreshMakeupData(false) is called.
     */
    public static boolean isRefreshMakeupData() {
        return getStore(BaseApplication.getApplication()).getBoolean("KEY_REFRESH_MAKEUPDATA", true);
    }

    /**
     * Saves the current wall-clock millis. isCameraNotProShownToday compares against this value.
     */
    public static void saveCameraNotProShowDate() {
        getStore(AppContext.get()).putLong("KEY_CAMERA_NOTPRO_SHOW_DATE", System.currentTimeMillis());
    }

    public static void setShowFilterUpdate(Context context, boolean show) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("KEY_SHOW_FILTER_UPDATE", show);
    }

    public static void setVideo2GifVideoModeTipShown(Context context, boolean show) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("VIDEO_2_GIF_VIDEO_MODE_TIP", show);
    }

    public static void setWaterMarkOn(Context context, boolean open) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("SETTING_WATER_MARK_ON_OFF", open);
    }

    // Stored value 2 and 1 are returned as is, anything else maps to 3
    public static int getPictureRatioForType(Context context, int type) {
        // Simple mode or a null context returns 1 before the store is read. Otherwise type 1 reads
        // PICTRURE_RATIO and any other type reads the COMIC_PREFIX_ key, both defaulting to 1. For
        // example, a stored 0 or 5 comes back as 3.
        if (context != null && !AppSettings.isSimpleMode()) {
            int ratio;
            if (type == 1) {
                ratio = getStore(context).getInt("PICTRURE_RATIO", 1);
            } else {
                ratio = getStore(context).getInt("COMIC_PREFIX_PICTRURE_RATIO", 1);
            }
            if (ratio == 2) {
                return 2;
            }
            if (ratio == 1) {
                return 1;
            }
            return 3;
        }
        return 1;
    }

    public static void setArCoreCameraId(Context context, int id) {
        if (context == null) {
            return;
        }
        getStore(context).putInt("KEY_ARCORE_CAMERA_ID", id);
    }

    /**
     * Writes key plus WATCH, the flag that isWatched, isAdUnlocked and isRewardVideoUnlock read.
     */
    public static void setWatched(String key, boolean enabled) {
        getStore(BaseApplication.getApplication()).putBoolean(key + "WATCH", enabled);
    }

    public static void setBeautifyChosenTheme(Context context, int id) {
        if (context == null) {
            return;
        }
        getStore(context).putInt("KEY_BEAUTIFY_CHOSEN_THEME", id);
    }

    /**
     * -1 for a null context or an unset key, the same as getBeautifyFinalUsedFilter.
     */
    public static int getBeautifyFinalUsedTheme(Context context) {
        if (context == null) {
            return -1;
        }
        return getStore(context).getInt("KEY_BEAUTIFY_FINAL_USED_THEME", -1);
    }

    public static boolean isShowFilterAnimation(Context context) {
        return context != null && getStore(context).getBoolean(KEY_BEAUTIFY_SHOW_FILTER_ANIMATION, false);
    }

    public static void setSkinWhiteningOn(Context context, boolean open) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("CAMERA_SETTING_SKIN_WHITENING", open);
    }

    public static void setChosenTheme(Context context, int id) {
        if (context == null) {
            return;
        }
        getStore(context).putInt("KEY_CHOSEN_THEME", id);
    }

    public static void setPictureFilterId(Context context, int filterId) {
        if (context == null) {
            return;
        }
        getStore(context).putInt("PICTURE_FILTER_ID", filterId);
    }

    /**
     * Same null and simple-mode checks as getCameraId. It then calls getCameraId with the front
     * preference from CameraSettingsStore, so an unset id follows that preference.
     */
    public static int getCurrentCameraId(Context context) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        if (AppSettings.isSimpleMode()) {
            return getDefaultCameraId();
        }
        return getCameraId(context, com.renvozo.library.camera.util.CameraSettingsStore.isFrontCameraPreferred(context));
    }

    /**
     * Simple mode gives 0; otherwise 5016 is returned while the key is unset. KEY_CHOSEN_THEME is
     * separate from KEY_BEAUTIFY_CHOSEN_THEME, though both default to 5016.
     */
    public static int getChosenTheme(Context context) {
        if (AppSettings.isSimpleMode()) {
            return 0;
        }
        return getStore(context).getInt("KEY_CHOSEN_THEME", 5016);
    }

    public static int getFaceliftTestCode(Context context) {
        if (context == null) {
            return 0;
        }
        return getStore(context).getInt("KEY_FACELIFT_TEST_CODE", 0);
    }

    /**
     * The default is 1 unless AppSettings.isFilterShowDisabled reports disabled, in which case it
     * is 0. A null context gives 0.
     */
    public static int getFilterShowTime(Context context) {
        int defaultValue = !AppSettings.isFilterShowDisabled(context) ? 1 : 0;
        return context == null ? 0 : getStore(context).getInt("key_filter_show_time", defaultValue);
    }

    public static void setFirstIntoMovieMode(Context context, boolean firstIntoMovieMode) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("first_into_movie_mode", firstIntoMovieMode);
    }

    /**
     * Reports the in-memory flag from setFeatureEnabled, not a stored key.
     */
    public static boolean isFeatureEnabled() {
        return sFeatureEnabled;
    }

    public static boolean isShowSeekBar(Context context) {
        if (context == null) {
            return false;
        }
        return getStore(context).getBoolean("KEY_SHOW_SEEK_BAR", false);
    }

    public static void setFirstOpenAudioPermission(Context context, boolean isFirstUse) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("IS_FIRST_OPEN_AUDIO_PERMISSION", isFirstUse);
    }

    public static void setBeautyHairFirstShow(Context context, boolean show) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("KEY_BEAUTY_HAIR_FIRST_SHOW", show);
    }

    public static void setMovieBlurLovePurchased(Context context, boolean purchase) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("IS_MOVIE_BLUR_LOVE_PURCHASE", purchase);
    }

    /**
     * Returns the stored switch only. isCamera2Open adds the API-level and A/B-test checks on top
     * of it.
     */
    public static boolean isCamera2SwitchOn() {
        return getStore(BaseApplication.getApplication()).getBoolean("KEY_CAMERA2_SWITCH", false);
    }

    /**
     * Reads NONE_LOOK_FILTER_DATA through AppContext.get(), not the argument. A missing or empty
     * string, or JSON that Gson fails to parse, yields a new FilterIndex(101, -1, -1, -1, -1,
     * null, null), built fresh on each fallback.
     */
    @org.jetbrains.annotations.NotNull
    public static FilterIndex getNoneLookFilterIndex(Context context) {
        String itemJson = getStore(AppContext.get()).getString("NONE_LOOK_FILTER_DATA", null);
        if (!TextUtils.isEmpty(itemJson)) {
            try {
                return GsonUtils.getGson().fromJson(itemJson, FilterIndex.class);
            } catch (Exception e) {
                // Fall back to the default index below.
            }
        }
        return new FilterIndex(101, -1, -1, -1, -1, null, null);
    }

    /**
     * Separate key from the one isBgEnhanceEnabled reads. Both default to true and each has its
     * own setter.
     */
    public static boolean isSettingBgEnhanceEnabled() {
        return getStore(BaseApplication.getApplication()).getBoolean("KEY_SETTING_ENABLE_BG_ENHANCE", true);
    }

    /**
     * Returns 0 for a null context but 1 when the key is unset.
     */
    public static int getArCoreCameraId(Context context) {
        if (context == null) {
            return 0;
        }
        return getStore(context).getInt("KEY_ARCORE_CAMERA_ID", 1);
    }

    // Type 15 is persisted as the remove-beverage-acne switch instead of an alpha value
    public static void setBeautyTypeAlpha(@BeautyConfigHelper.BeautyTypeIndex int id, int alpha) {
        // Id 15 turns alpha 100 into true and any other alpha, such as 50 or 0, into false,
        // written through setRemoveBeverageAcneOn. Other ids store the raw alpha under
        // BEAUTY_TYPE_ALPHA_ plus the id.
        if (id == 15) {
            setRemoveBeverageAcneOn(AppContext.get(), alpha == 100);
        } else {
            getStore(BaseApplication.getApplication()).putInt("BEAUTY_TYPE_ALPHA_" + id, alpha);
        }
    }

    /**
     * Returns 0 for a null context but 5016 when the key is unset.
     */
    public static int getBeautifyChosenTheme(Context context) {
        if (context == null) {
            return 0;
        }
        return getStore(context).getInt("KEY_BEAUTIFY_CHOSEN_THEME", 5016);
    }

    public static void setSaveOriginalImage(Context context, boolean saveOriginal) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("SAVE_ORIGINAL_IMAGE", saveOriginal);
    }

    public static void setFaceBeautyType(@BeautyConfigHelper.BeautyTypeIndex int beautyType) {
        getStore(BaseApplication.getApplication()).putInt("FACE_BEAUTY_TYPE", beautyType);
    }

    /**
     * Returns 4 when no face type is stored. setBeautyType keeps this key in step whenever a
     * non-body type is chosen.
     */
    @BeautyConfigHelper.BeautyTypeIndex
    public static int getFaceBeautyType() {
        return getStore(BaseApplication.getApplication()).getInt("FACE_BEAUTY_TYPE", 4);
    }

    /**
     * Throws on a null context, matching getCameraId.
     */
    public static void setCameraId(Context context, int cameraId) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        getStore(context).putInt("CAMERA_ID", cameraId);
    }

    // Types 5..7 are body types, the rest are face types
    public static void setBeautyType(@BeautyConfigHelper.BeautyTypeIndex int beautyType) {
        // Always records the type under BEAUTY_TYPE first, then copies it into the body or face
        // slot. For example, 6 writes BEAUTY_TYPE and BODY_BEAUTY_TYPE, while 4 and 8 write
        // BEAUTY_TYPE and FACE_BEAUTY_TYPE. getBodyBeautyType and getFaceBeautyType therefore each
        // keep the last type of their kind.
        getStore(BaseApplication.getApplication()).putInt("BEAUTY_TYPE", beautyType);
        if (beautyType >= 5 && beautyType < 8) {
            setBodyBeautyType(beautyType);
        } else {
            setFaceBeautyType(beautyType);
        }
    }

    public static void setSmartEmbellishLipOn(Context context, boolean open) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("CAMERA_SETTING_SMART_EMBELLISH_LIP", open);
    }

    /**
     * Counter under the PICTURE_SAVE_COUNT72031 key, 0 until setPictureSaveCount stores a value.
     */
    public static int getPictureSaveCount() {
        return getStore(BaseApplication.getApplication()).getInt("PICTURE_SAVE_COUNT72031", 0);
    }

    public static void setMakeupPartFeatureTipsTimes(Context context, int tipsTimes) {
        if (context == null) {
            return;
        }
        getStore(context).putInt("MAKEUP_PART_FEATURE_TIPS_TIMES", tipsTimes);
    }

    /**
     * Compares the saved millis, or 0 if nothing was saved, with the current time using
     * AppTools.isSameDay.
     */
    public static boolean isCameraNotProShownToday() {
        return AppTools.isSameDay(getStore(AppContext.get()).getLong("KEY_CAMERA_NOTPRO_SHOW_DATE", 0L), System.currentTimeMillis());
    }

    public static void setHasClickHair(Context context, boolean click) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("KEY_HAS_CLICK_HAIR", click);
    }

    /**
     * Below API 23 (Android M) it is always false. Otherwise it needs both the stored Camera2
     * switch and the CAMERA2_SWITCH_ON A/B test, and it logs the result on every call.
     */
    public static boolean isCamera2Open() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        } else {
            boolean enable = CameraConfig2.isCamera2SwitchOn() && AbTestHelper.isEnabled(ABTestDataEnum.CAMERA2_SWITCH_ON.getCode());
            Debug.debug("CameraConfig", "isCamera2Open: " + enable);
            return enable;
        }
    }

    public static boolean isBgEnhanceEnabled() {
        return getStore(BaseApplication.getApplication()).getBoolean("KEY_ENABLE_BG_ENHANCE", true);
    }

    /**
     * Defaults to true until setFirstUseHeadScale(false) runs.
     */
    public static boolean isFirstUseHeadScale() {
        return getStore(AppContext.get()).getBoolean("KEY_FIRST_USE_HEAD_SCALE", true);
    }

    public static void setNewBeautyFunctionUser(Context context, boolean isNewUser) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("KEY_NEW_BEAUTY_FUNCTINO_USER", isNewUser);
    }

    // 1000 marks "not set", in which case the filter's default alpha is used
    public static int getBeautifyFilterDegree(@NonNull Filter filter) {
        // Uses the beautify_filterdegree_ prefix, which is separate from the filterdegree_ prefix
        // that getFilterDegree reads. For example, filter 42 with nothing stored returns
        // filter.getFilterDefaultAlpha(); after setBeautifyFilterDegree(42, 60) it returns 60. A
        // stored 1000 also falls back to the default.
        int filterId = filter.getFilterId();
        int alpha = getStore(BaseApplication.getApplication()).getInt("beautify_filterdegree_" + filterId, 1000);
        return alpha == 1000 ? filter.getFilterDefaultAlpha() : alpha;
    }

    /**
     * Written under filterdegree_ plus the id. getFilterDegree reads this key;
     * getBeautifyFilterDegree does not.
     */
    public static void setFilterDegree(int filterId, int alpha) {
        getStore(BaseApplication.getApplication()).putInt("filterdegree_" + filterId, alpha);
    }

    public static void setShowFilterAnimation(Context context, boolean show) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean(KEY_BEAUTIFY_SHOW_FILTER_ANIMATION, show);
    }

    public static void setBeautifyFinalUsedFilter(Context context, int id) {
        if (context == null) {
            return;
        }
        getStore(context).putInt("KEY_BEAUTIFY_FINAL_USED_FILTER", id);
    }

    public static void setOpenState(boolean open) {
        sOpenState = open;
    }

    /**
     * Affects only simple mode, through getDefaultCameraId. The value is not persisted.
     */
    public static void setDefaultCameraId(int cameraId) {
        defaultCameraId = cameraId;
    }

    public static void setPictureSaveCountMontage(int saveCount) {
        getStore(BaseApplication.getApplication()).putInt("PICTURE_SAVE_COUNT_MONTAGE72031", saveCount);
    }

    /**
     * Returns 4 when nothing is stored. It holds the last type of either kind, unlike the face and
     * body slots.
     */
    @BeautyConfigHelper.BeautyTypeIndex
    public static int getBeautyType() {
        return getStore(BaseApplication.getApplication()).getInt("BEAUTY_TYPE", 4);
    }

    public static int getPictureSaveCountMontage() {
        return getStore(BaseApplication.getApplication()).getInt("PICTURE_SAVE_COUNT_MONTAGE72031", 0);
    }

    // Returns the first stored operation for the current country that is active now and not yet recorded
    public static FrOperationInfo.FrOperation getActiveFrOperation() {
        // The operations JSON comes from setFrOperationsJson. An empty value means there is no
        // operation to offer.
        String data = getStore(BaseApplication.getApplication()).getString(KEY_FR_OPERATIONS_JSON, "");
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        try {
            FrOperationInfo frOperationInfo = GsonUtils.getGson().fromJson(data, FrOperationInfo.class);

            // A null parse result, a null list or an empty list all mean there is nothing to
            // offer.
            if (frOperationInfo == null || frOperationInfo.getFrOperations() == null || frOperationInfo.getFrOperations().isEmpty()) {
                return null;
            }

            long curTimeMills = System.currentTimeMillis();
            // Ids recorded by addFrOperationId, or null when none have been recorded.
            List<String> ignoredIds = getFrOperationIds();
            for (FrOperationInfo.FrOperation frOperation : frOperationInfo.getFrOperations()) {
                FrOperationInfo.FrOperation.Duration duration = frOperation.getDuration();
                // Skips entries with no country, no duration, or a start or end of 0. It also
                // skips any entry whose id, as a string, is in the recorded list.
                if (TextUtils.isEmpty(frOperation.getCountry())
                        || duration == null
                        || duration.getStartTime() == 0
                        || duration.getEndTime() == 0
                        || (ignoredIds != null && !ignoredIds.isEmpty() && ignoredIds.contains(String.valueOf(frOperation.getId())))) {
                    continue;
                }
                // The window is inclusive at both ends: with start 1000 and end 2000, the times
                // 1000 and 2000 match and 2001 does not. The first qualifying entry in list order
                // is returned.
                if (LocationUtils.getCountryCode(BaseApplication.getApplication()).equals(frOperation.getCountry())
                        && curTimeMills >= duration.getStartTime()
                        && curTimeMills <= duration.getEndTime()) {
                    return frOperation;
                }
            }
        } catch (Exception e) {
            // Any failure while parsing or matching is printed and treated as no operation.
            e.printStackTrace();
        }

        return null;
    }

    public static boolean isShowReferral() {
        return getStore(BaseApplication.getApplication()).getBoolean("SHOW_REFERRAL72031", false);
    }

    /**
     * A null filter gives 0. Otherwise the same 1000 sentinel rule as getBeautifyFilterDegree
     * applies, under the filterdegree_ prefix.
     */
    public static int getFilterDegree(Filter filter) {
        if (filter == null) {
            return 0;
        }

        int filterId = filter.getFilterId();
        int alpha = getStore(BaseApplication.getApplication()).getInt("filterdegree_" + filterId, 1000);
        return alpha == 1000 ? filter.getFilterDefaultAlpha() : alpha;
    }

    public static void setArSwitch(Context context, boolean on) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean(KEY_AR_SWITCH, on);
    }

    public static void setAlphaBeautyLevelCameraBack(Context context, int level) {
        if (context == null) {
            return;
        }
        getStore(context).putInt("KEY_ALPHA_BEAUTY_LEVEL_CAMERA_BACK", level);
    }

    /**
     * Returns 5 when no body type is stored. setBeautyType writes this key only for types 5 to 7.
     */
    @BeautyConfigHelper.BeautyTypeIndex
    public static int getBodyBeautyType() {
        return getStore(BaseApplication.getApplication()).getInt("BODY_BEAUTY_TYPE", 5);
    }

    /**
     * -1 for a null context or an unset key.
     */
    public static int getBeautifyFinalUsedFilter(Context context) {
        if (context == null) {
            return -1;
        }
        return getStore(context).getInt("KEY_BEAUTIFY_FINAL_USED_FILTER", -1);
    }

    /**
     * Splits the stored comma list without trimming, so "7,9" becomes ["7", "9"]. An empty value
     * gives null, which getActiveFrOperation treats as no recorded ids. The list comes from
     * Arrays.asList and has a fixed size.
     */
    private static List<String> getFrOperationIds() {
        String ignoredIds = getStore(BaseApplication.getApplication()).getString(KEY_FR_OPERATION_IDS, "");
        if (TextUtils.isEmpty(ignoredIds)) {
            return null;
        }

        try {
            String[] ids = ignoredIds.split(",");
            return Arrays.asList(ids);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setCamera2Switch(boolean isOpen) {
        getStore(BaseApplication.getApplication()).putBoolean("KEY_CAMERA2_SWITCH", isOpen);
    }

    public static void setSecondInCameraActivity(int value) {
        getStore(BaseApplication.getApplication()).putInt("SECOND_IN_CAMERA_ACTIVITY", value);
    }

    public static void setSettingBgEnhanceEnabled(boolean enabled) {
        getStore(BaseApplication.getApplication()).putBoolean("KEY_SETTING_ENABLE_BG_ENHANCE", enabled);
    }

    /**
     * Removing the key makes getBeautyTypeAlpha fall back to its computed default again.
     */
    public static void removeBeautyTypeAlpha(int id) {
        getStore(BaseApplication.getApplication()).remove("BEAUTY_TYPE_ALPHA_" + id);
    }

    /**
     * Returns 0 for a null context or an unset key.
     */
    public static int getAlphaBeautyLevelCameraBack(Context context) {
        return context != null ? getStore(context).getInt("KEY_ALPHA_BEAUTY_LEVEL_CAMERA_BACK", 0) : 0;
    }

    public static void setBeautyTabType(int tabType) {
        getStore(BaseApplication.getApplication()).putInt("BEAUTY_TAB_TYPE", tabType);
    }

    public static void setBodyBeautyType(@BeautyConfigHelper.BeautyTypeIndex int beautyType) {
        getStore(BaseApplication.getApplication()).putInt("BODY_BEAUTY_TYPE", beautyType);
    }

    private static int getDefaultCameraId() {
        return defaultCameraId;
    }

    public static int getSecondInCameraActivity() {
        return getStore(BaseApplication.getApplication()).getInt("SECOND_IN_CAMERA_ACTIVITY", 0);
    }

    public static void setFilterShowTime(Context context, int second) {
        if (context == null) {
            return;
        }
        getStore(context).putInt("key_filter_show_time", second);
    }

    public static void setBeautifyFilterDegree(int filterId, int alpha) {
        getStore(BaseApplication.getApplication()).putInt("beautify_filterdegree_" + filterId, alpha);
    }

    public static void setFeatureEnabled(boolean enabled) {
        sFeatureEnabled = enabled;
    }

    /**
     * Returns 1 until setBeautyTabType stores another tab.
     */
    public static int getBeautyTabType() {
        return getStore(BaseApplication.getApplication()).getInt("BEAUTY_TAB_TYPE", 1);
    }

    public static void setSelfieUpdateMd5(Context context, String md5) {
        if (context == null) {
            return;
        }
        getStore(context).putString("KEY_SELFIE_UPDATE_MD5", md5);
    }

    public static void setConfigNull(boolean isNull) {
        sConfigNull = isNull;
    }

    public static void setRefreshMakeupData(boolean refresh) {
        getStore(BaseApplication.getApplication()).putBoolean("KEY_REFRESH_MAKEUPDATA", refresh);
    }

    public static void setDataNull(boolean isNull) {
        sDataNull = isNull;
    }

    public static void setPictureSaveCount(int saveCount) {
        getStore(BaseApplication.getApplication()).putInt("PICTURE_SAVE_COUNT72031", saveCount);
    }

    public static boolean isArBgmOn(Context context) {
        return context != null && getStore(context).getBoolean(KEY_AR_BGM_ON_OFF, true);
    }

    public static void setArBgmOn(Context context, boolean on) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean(KEY_AR_BGM_ON_OFF, on);
    }

    /**
     * Returns 2 until setBeautyFaceMaking stores another value.
     */
    public static int getBeautyFaceMaking() {
        return getStore(BaseApplication.getApplication()).getInt("BEAUTY_FACE_MAKING", 2);
    }

    public static void setBeautyFaceMaking(int sign) {
        getStore(BaseApplication.getApplication()).putInt("BEAUTY_FACE_MAKING", sign);
    }

    /**
     * Differs from the fallback in getNoneLookFilterIndex only in the fifth argument, which is 0
     * instead of -1.
     */
    private static FilterIndex createDefaultFilterIndex() {
        return new FilterIndex(101, -1, -1, -1, 0, null, null);
    }

    public static void setShowReferral(boolean show) {
        getStore(BaseApplication.getApplication()).putBoolean("SHOW_REFERRAL72031", show);
    }

    /**
     * A null context or a null or empty key answers false without touching the store. Otherwise it
     * delegates to the store's contains check.
     */
    public static boolean containsKey(Context context, String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            return getStore(context).contains(key);
        }
        return false;
    }

    public static boolean isArSwitchOn(Context context) {
        return context != null && getStore(context).getBoolean(KEY_AR_SWITCH, false);
    }

    public static void setSelfieViewIconLink(Context context, String link) {
        if (context == null) {
            return;
        }
        getStore(context).putString("KEY_SELFIE_VIEW_ICON_LINK", link);
    }

    public static void setMakeupBarRed(Context context, boolean isRed) {
        if (context == null) {
            return;
        }
        getStore(context).putBoolean("KEY_BAR_MAKEUP_RED", isRed);
    }

    /**
     * The default depends on the mode. With any A/B feature enabled, every id uses
     * BeautyConfigHelper.getDefaultBeautyValue. Otherwise bidirectional or toggle sliders default
     * to 0 and all other ids to the configured value. A stored value always wins.
     */
    public static int getBeautyTypeAlpha(int id) {
        Application context = BaseApplication.getApplication();
        int defaultValue = AbTestHelper.isAnyFeatureEnabled() ? BeautyConfigHelper.getDefaultBeautyValue(context, id)
                : !SliderUtils.isBidirectional(id) && !SliderUtils.isToggleType(id)
                ? BeautyConfigHelper.getDefaultBeautyValue(context, id) : 0;
        return getStore(context).getInt("BEAUTY_TYPE_ALPHA_" + id, defaultValue);
    }

    public static void setSelfieViewLink(Context context, String link) {
        if (context == null) {
            return;
        }
        getStore(context).putString("KEY_SELFIE_VIEW_LINK", link);
    }

    /**
     * Empty or null input is ignored, so this cannot clear a stored list. A non-empty string
     * replaces the previous one.
     */
    public static void setFrOperationsJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        getStore(BaseApplication.getApplication()).putString(KEY_FR_OPERATIONS_JSON, json);
    }

    /**
     * Per-group key, so group 12 reads AR_GROUP_ONLINE_AT12. Returns 0 for a null context or an
     * unset key.
     */
    public static int getArGroupOnlineAt(Context context, int groupId) {
        if (context == null) {
            return 0;
        }
        return getStore(context).getInt(KEY_AR_GROUP_ONLINE_AT + groupId, 0);
    }

    public static void setArGroupOnlineAt(Context context, int groupId, int value) {
        if (context == null) {
            return;
        }
        getStore(context).putInt(KEY_AR_GROUP_ONLINE_AT + groupId, value);
    }

    public static void setUseHotArTime(Context context, long time) {
        if (context == null) {
            return;
        }
        getStore(context).putLong(KEY_USE_HOT_AR, time);
    }

    /**
     * Generic write to any key in the shared store. A null context or an empty key is ignored.
     */
    public static void setBooleanValue(Context context, String key, boolean value) {
        if (context != null && !TextUtils.isEmpty(key)) {
            getStore(context).putBoolean(key, value);
        }
    }

    // Appends the id to the comma separated list of recorded operation ids
    public static void addFrOperationId(long id) {
        // With nothing stored the result is just the id, so 7 stores "7" and a later 9 stores
        // "7,9". A repeated id is appended again and still matches the contains check in
        // getActiveFrOperation.
        PrefsBase prefsBase = getStore(BaseApplication.getApplication());
        String ids = prefsBase.getString(KEY_FR_OPERATION_IDS, "");
        prefsBase.putString(KEY_FR_OPERATION_IDS, TextUtils.isEmpty(ids) ? String.valueOf(id) : ids + "," + id);
    }

    /**
     * Generic read with default false. It also returns false for a null context or an empty key.
     */
    public static boolean getBooleanValue(Context context, String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            return getStore(context).getBoolean(key, false);
        }
        return false;
    }

    public static void setFirstUseHeadScale(boolean firstUse) {
        getStore(AppContext.get()).putBoolean("KEY_FIRST_USE_HEAD_SCALE", firstUse);
    }

    public static void setBgEnhanceEnabled(boolean enabled) {
        getStore(BaseApplication.getApplication()).putBoolean("KEY_ENABLE_BG_ENHANCE", enabled);
    }

    /**
     * Camera-specific alpha under CAMERA_BEAUTY_TYPE_ALPHA_, separate from the BEAUTY_TYPE_ALPHA_
     * values. Id 15 gets no special handling here.
     */
    public static void setCameraBeautyTypeAlpha(@BeautyConfigHelper.BeautyTypeIndex int id, int alpha) {
        getStore(AppContext.get()).putInt("CAMERA_BEAUTY_TYPE_ALPHA_" + id, alpha);
    }

    /**
     * Unlike getBeautyTypeAlpha, the default is always the configured beauty value, even for
     * bidirectional or toggle sliders.
     */
    public static int getCameraBeautyTypeAlpha(@BeautyConfigHelper.BeautyTypeIndex int id) {
        int defaultValue = BeautyConfigHelper.getDefaultBeautyValue(AppContext.get(), id);
        return getStore(AppContext.get()).getInt("CAMERA_BEAUTY_TYPE_ALPHA_" + id, defaultValue);
    }

    /**
     * A null index writes null instead of JSON. getNoneLookFilterIndex treats a null or empty read
     * as its default index.
     */
    public static void setNoneLookFilterIndex(Context context, FilterIndex filterIndex) {
        if (context == null) {
            return;
        }
        getStore(context).putString("NONE_LOOK_FILTER_DATA", filterIndex == null ? null : GsonUtils.getGson().toJson(filterIndex));
    }

    public static boolean isGenderSwitchSupported(Context context) {
        return true;
    }
    // ---- The names the camera, studio, settings and purchase screens read and write these
    // settings under. Where a setting above already holds the value, the name forwards to it. ----

    public static boolean isUnlocked(String key) {
        // True if the key is either bought or ad-watched. isBought is checked first.
        return isBought(key) || isWatched(key);
    }

    public static boolean isPurchased(String key) {
        return isBought(key);
    }

    public static boolean isGoodsPurchased(String goodsId) {
        return isBought(goodsId);
    }

    public static boolean isGoodsUnlocked(String goodsId) {
        return isUnlocked(goodsId);
    }

    public static boolean isAdUnlocked(String key) {
        return isWatched(key);
    }

    public static boolean isRewardVideoUnlock(String goodsId) {
        return isWatched(goodsId);
    }

    /**
     * Paid goods are offered through the subscription while the subscription switch is on.
     */
    public static boolean isSubscribeGoods(String goodsId) {
        // The answer depends only on SubscribePrefs.isSubSwitchOn; goodsId is not read.
        return SubscribePrefs.isSubSwitchOn();
    }

    public static void setBuy(String key, boolean bought) {
        setBought(key, bought);
    }

    /**
     * Same FREE_TIME counter as getFreeTime, under a second name.
     */
    public static int getUsedTimes(String key) {
        return getFreeTime(key);
    }

    /**
     * Same counter increment as increaseFreeTime.
     */
    public static void addFreeTime(String key) {
        increaseFreeTime(key);
    }

    public static boolean isMoviePackagePurchased(Context context) {
        return isMovieBlurLovePurchased(context);
    }

    public static void setMoviePackagePurchased(Context context, boolean purchased) {
        setMovieBlurLovePurchased(context, purchased);
    }

    /**
     * Writes the same IS_MOVIE_BLUR_LOVE_PURCHASE flag as setMoviePackagePurchased, so the two
     * names always share one value.
     */
    public static void setLightSpotPurchased(Context context, boolean purchased) {
        setMovieBlurLovePurchased(context, purchased);
    }

    public static boolean contains(Context context, String key) {
        return containsKey(context, key);
    }

    public static int getAlpha(int beautyType) {
        return getBeautyTypeAlpha(beautyType);
    }

    public static void setAlpha(int beautyType, int alpha) {
        setBeautyTypeAlpha(beautyType, alpha);
    }

    public static void resetAlpha(int beautyType) {
        removeBeautyTypeAlpha(beautyType);
    }

    /**
     * Stores through setBeautyTypeAlpha, so id 15 still becomes the remove-acne switch.
     */
    public static void setBeautyLevel(int beautyType, int level) {
        setBeautyTypeAlpha(beautyType, level);
    }

    /**
     * Same value as getPictureBeautyLevel, including its country-limit default.
     */
    public static int getSmoothLevel(Context context) {
        return getPictureBeautyLevel(context);
    }

    /**
     * Reads the camera alpha key, not BEAUTY_TYPE_ALPHA_.
     */
    public static int getBeautyProgress(int beautyType) {
        return getCameraBeautyTypeAlpha(beautyType);
    }

    public static void saveBeautyProgress(int beautyType, int progress) {
        setCameraBeautyTypeAlpha(beautyType, progress);
    }

    public static int getFilterProgress(Filter filter) {
        return getFilterDegree(filter);
    }

    public static int getFilterStrength(Filter filter) {
        return getFilterDegree(filter);
    }

    /**
     * Writes filterdegree_, the key that getFilterStrength and getFilterProgress read.
     */
    public static void setMovieFilterStrength(int filterId, int strength) {
        setFilterDegree(filterId, strength);
    }

    public static int getBlurProgress(Context context) {
        return getBlurDegree(context);
    }

    public static void setBlurProgress(Context context, int progress) {
        setBlurDegree(context, progress);
    }

    /**
     * Reads KEY_ARCORE_CAMERA_ID, the same value as getArCoreCameraId.
     */
    public static int getArCoreFaceId(Context context) {
        return getArCoreCameraId(context);
    }

    public static void setArCoreFaceId(Context context, int cameraId) {
        setArCoreCameraId(context, cameraId);
    }

    /**
     * Throws on a null context, as getCameraId does.
     */
    public static int getCameraFacing(Context context, boolean preferFront) {
        return getCameraId(context, preferFront);
    }

    public static int getDefaultPictureRatio(Context context) {
        return getPictureRatio(context);
    }

    public static boolean isAcneSpot(Context context) {
        return isAcneSpotOn(context);
    }

    public static boolean isAcneSpotEnabled(Context context) {
        return isAcneSpotOn(context);
    }

    public static void setAcneSpot(Context context, boolean enabled) {
        setAcneSpotOn(context, enabled);
    }

    /**
     * Reads the remove-beverage-acne switch, not CAMERA_SETTING_ACNE_SPOT, which isAcneSpot and
     * isAcneSpotEnabled read.
     */
    public static boolean isAcneEnabled(Context context) {
        return isRemoveBeverageAcneOn(context);
    }

    public static boolean isAcneRemovalOn(Context context) {
        return isRemoveBeverageAcneOn(context);
    }

    public static boolean isRemoveAcneEnabled(Context context) {
        return isRemoveBeverageAcneOn(context);
    }

    public static void setRemoveAcneEnabled(Context context, boolean enabled) {
        setRemoveBeverageAcneOn(context, enabled);
    }

    public static boolean isSmartBeautyEnabled(Context context) {
        return isSmartBeautyOn(context);
    }

    public static void setSmartBeauty(Context context, boolean enabled) {
        setSmartBeautyOn(context, enabled);
    }

    public static boolean isSkinWhiteningEnabled(Context context) {
        return isSkinWhiteningOn(context);
    }

    public static void setSkinWhitening(Context context, boolean enabled) {
        setSkinWhiteningOn(context, enabled);
    }

    public static boolean isSpecialEffectsEnabled(Context context) {
        return isSpecialEffectsOn(context);
    }

    public static void setSpecialEffects(Context context, boolean enabled) {
        setSpecialEffectsOn(context, enabled);
    }

    public static boolean isSmartEmbellishLipEnabled(Context context) {
        return isSmartEmbellishLipOn(context);
    }

    public static void setSmartEmbellishLip(Context context, boolean enabled) {
        setSmartEmbellishLipOn(context, enabled);
    }

    public static boolean isDarkCircleEnabled(Context context) {
        return isDesaltDarkCircleOn(context);
    }

    public static void setDarkCircle(Context context, boolean enabled) {
        setDesaltDarkCircleOn(context, enabled);
    }

    public static boolean isSaveOriginal(Context context) {
        return isSaveOriginalImage(context);
    }

    public static void setSaveOriginal(Context context, boolean save) {
        setSaveOriginalImage(context, save);
    }

    public static boolean isAutoSaveOriginalEnabled(Context context) {
        return isSaveOriginalImage(context);
    }

    public static void setAutoSaveOriginalEnabled(Context context, boolean save) {
        setSaveOriginalImage(context, save);
    }

    /**
     * Reads the shutter key SOUND_TAKEPICTURE_SETTING, while isSoundSettingEnabled reads
     * SOUND_SETTING.
     */
    public static boolean isShutterSoundEnabled(Context context) {
        return isTakePictureSoundOn(context);
    }

    public static void setShutterSoundEnabled(Context context, boolean enabled) {
        setTakePictureSound(context, enabled);
    }

    public static boolean isSoundTakePictureEnabled(Context context) {
        return isTakePictureSoundOn(context);
    }

    public static void setSoundTakePictureSetting(Context context, boolean enabled) {
        setTakePictureSound(context, enabled);
    }

    public static boolean isSoundSettingEnabled(Context context) {
        return isSoundOn(context);
    }

    public static boolean isTouchCapture(Context context) {
        return isSupportTouchTakePicture(context);
    }

    public static void setTouchCapture(Context context, boolean enabled) {
        setSupportTouchTakePicture(context, enabled);
    }

    public static boolean isTouchTakePictureSupported(Context context) {
        return isSupportTouchTakePicture(context);
    }

    public static boolean isWaterMarkEnabled(Context context) {
        return isWaterMarkOn(context);
    }

    public static void setWaterMarkEnabled(Context context, boolean enabled) {
        setWaterMarkOn(context, enabled);
    }

    public static boolean isCameraMuteTips(Context context) {
        return isShowCameraMuteTips(context);
    }

    public static boolean isArEnabled(Context context) {
        return isArSwitchOn(context);
    }

    public static void setArEnabled(Context context, boolean enabled) {
        setArSwitch(context, enabled);
    }

    public static boolean isSelfieGenderSwitch(Context context) {
        return isSelfieGenderSwitchOn(context);
    }

    public static boolean isGenderEnabled(Context context) {
        return isSelfieGenderSwitchOn(context);
    }

    public static void setGenderEnabled(Context context, boolean enabled) {
        setSelfieGenderSwitchOn(context, enabled);
    }

    /**
     * Writes only the stored switch; isCamera2Open still needs the API level and the A/B test.
     */
    public static void setCamera2Open(boolean open) {
        setCamera2Switch(open);
    }

    // ---- settings kept only under these names ----

    private static boolean readFlag(Context context, String key, boolean defValue) {
        // A null context returns false even when defValue is true. So isShowArTip(null) is false,
        // although an unset key reads as true.
        return context != null && getStore(context).getBoolean(key, defValue);
    }

    /**
     * A null context drops the write without any signal.
     */
    private static void writeFlag(Context context, String key, boolean value) {
        if (context != null) {
            getStore(context).putBoolean(key, value);
        }
    }

    public static boolean isAutoSaveEnabled(Context context) {
        return readFlag(context, "SETTING_AUTO_SAVE", false);
    }

    public static void setAutoSaveEnabled(Context context, boolean enabled) {
        writeFlag(context, "SETTING_AUTO_SAVE", enabled);
    }

    /**
     * Stored separately from SETTING_AUTO_SAVE; isAutoSaveEnabled does not read it.
     */
    public static void setAutoSaveTouched(Context context, boolean touched) {
        writeFlag(context, "SETTING_AUTO_SAVE_TOUCHED", touched);
    }

    /**
     * Narrow face is on unless it was turned off.
     */
    public static boolean isNarrowFaceOn(Context context) {
        // Inverts NARROW_FACE_DISABLED: unset or false gives true, and true gives false. A null
        // context makes readFlag return false, so the result is true.
        return !readFlag(context, "NARROW_FACE_DISABLED", false);
    }

    public static void setNarrowFaceDisabled(Context context, boolean disabled) {
        writeFlag(context, "NARROW_FACE_DISABLED", disabled);
    }

    /**
     * Separate key from NARROW_FACE_DISABLED; isNarrowFaceOn does not read it.
     */
    public static void setNarrowFaceDefaultDisabled(Context context, boolean disabled) {
        writeFlag(context, "NARROW_FACE_DEFAULT_DISABLED", disabled);
    }

    public static void setFirstUse(Context context, boolean firstUse) {
        writeFlag(context, "FIRST_USE", firstUse);
    }

    public static void setSmoothDefault(Context context, boolean smoothDefault) {
        writeFlag(context, "SMOOTH_DEFAULT", smoothDefault);
    }

    /**
     * BEAUTY_CHANGED and BEAUTY_MODIFIED below are two distinct keys, each written only by its own
     * setter.
     */
    public static void setBeautyChanged(Context context, boolean changed) {
        writeFlag(context, "BEAUTY_CHANGED", changed);
    }

    public static void setBeautyModified(Context context, boolean modified) {
        writeFlag(context, "BEAUTY_MODIFIED", modified);
    }

    /**
     * Takes its context from AppContext.getContext(), so the caller passes none. It is false if
     * that context is null.
     */
    public static boolean isCameraFlagEnabled() {
        return readFlag(AppContext.getContext(), "CAMERA_FLAG", false);
    }

    public static void setCameraFlag(Context context, boolean on) {
        writeFlag(context, "CAMERA_FLAG", on);
    }

    public static boolean isArFlagOn(Context context) {
        return readFlag(context, "AR_FLAG", false);
    }

    public static void setArFlagOn(Context context, boolean on) {
        writeFlag(context, "AR_FLAG", on);
    }

    /**
     * Same AR_FLAG key as setArFlagOn, with the context taken from AppContext.getContext().
     */
    public static void setArFlag(boolean on) {
        writeFlag(AppContext.getContext(), "AR_FLAG", on);
    }

    public static boolean isShowArTip(Context context) {
        return readFlag(context, "SHOW_AR_TIP", true);
    }

    public static boolean isRecordOn(Context context) {
        return readFlag(context, "RECORD_ON", false);
    }

    /**
     * Another name for isRemoveBeverageAcneOn. isFleckCleanEnabled and isFleckFlawEnabled forward
     * here too.
     */
    public static boolean isRemoveFlecksOn(Context context) {
        return isRemoveBeverageAcneOn(context);
    }

    public static boolean isFleckCleanEnabled(Context context) {
        return isRemoveFlecksOn(context);
    }

    public static boolean isFleckFlawEnabled(Context context) {
        return isRemoveFlecksOn(context);
    }

    /**
     * Defaults to true, but readFlag returns false if AppContext.getContext() is null.
     */
    public static boolean isBodyShapeEnabled() {
        return readFlag(AppContext.getContext(), "BODY_SHAPE", true);
    }

    public static void setBodyShapeEnabled(boolean enabled) {
        writeFlag(AppContext.getContext(), "BODY_SHAPE", enabled);
    }

    public static void setUseNewDefaults(boolean useNewDefaults) {
        writeFlag(AppContext.getContext(), "USE_NEW_DEFAULTS", useNewDefaults);
    }

    public static void setAppLaunched(boolean launched) {
        writeFlag(AppContext.getContext(), "APP_LAUNCHED", launched);
    }

    public static void setArSelectedByDialog(boolean selected) {
        writeFlag(AppContext.getContext(), "AR_SELECTED_BY_DIALOG", selected);
    }

    public static void setIpArPayPending(boolean pending) {
        writeFlag(AppContext.getContext(), "IP_AR_PAY_PENDING", pending);
    }

    public static void setIpStoreTipShown(boolean shown) {
        writeFlag(AppContext.getContext(), "IP_STORE_TIP_SHOWN", shown);
    }

    /**
     * Whether the current camera session was opened from outside the selfie camera.
     */
    public static boolean isOtherSource() {
        return readFlag(AppContext.getContext(), "OTHER_SOURCE", false);
    }

    /**
     * Same OTHER_SOURCE flag as isOtherSource.
     */
    public static boolean isExternalEntry() {
        return isOtherSource();
    }

    /**
     * The countdown before a shot: 0 off, 1 three seconds, 2 six seconds.
     */
    public static int getTimingMode(Context context) {
        // Returns 0 for a null context or an unset key. setTimerType writes this same TIMING_MODE
        // key.
        return context == null ? 0 : getStore(context).getInt("TIMING_MODE", 0);
    }

    public static void setTimingMode(Context context, int timingMode) {
        if (context != null) {
            getStore(context).putInt("TIMING_MODE", timingMode);
        }
    }

    /**
     * The skin mode of the beauty panel; 0 (the default) is the mode whose skin tone slider the
     * save statistics report.
     */
    public static int getSkinMode(Context context) {
        // Returns 0 for a null context or an unset key.
        return context == null ? 0 : getStore(context).getInt("SKIN_MODE", 0);
    }

    public static void setSkinMode(Context context, int skinMode) {
        if (context != null) {
            getStore(context).putInt("SKIN_MODE", skinMode);
        }
    }

    /**
     * Writes TIMING_MODE through setTimingMode, so timer types use the timing-mode values.
     */
    public static void setTimerType(Context context, int timerType) {
        setTimingMode(context, timerType);
    }

    /**
     * Returns 0 for a null context or an unset key.
     */
    public static int getScreenLight(Context context) {
        return context == null ? 0 : getStore(context).getInt("SCREEN_LIGHT", 0);
    }

    /**
     * The light (flare) level of the movie effect, 0..100.
     */
    public static int getFlareAlpha(Context context) {
        // Reads MOVIE_LIGHT_LEVEL, written by setMovieLightLevel. 50 is returned both for a null
        // context and for an unset key, and the stored level is not clamped here.
        return context == null ? 50 : getStore(context).getInt("MOVIE_LIGHT_LEVEL", 50);
    }

    public static void setMovieLightLevel(Context context, int level) {
        if (context != null) {
            getStore(context).putInt("MOVIE_LIGHT_LEVEL", level);
        }
    }

    /**
     * Uses AppContext.getContext() instead of a parameter and has no null check.
     */
    public static void setWebViewState(int state) {
        getStore(AppContext.getContext()).putInt("WEB_VIEW_STATE", state);
    }

    public static int getAdSdkType(Context context) {
        return context == null ? 0 : getStore(context).getInt("AD_SDK_TYPE", 0);
    }

    /**
     * Empty string for a null context or an unset key, as with the other push fields.
     */
    public static String getCustomPushId(Context context) {
        return context == null ? "" : getStore(context).getString("CUSTOM_PUSH_ID", "");
    }

    public static void setCustomPushId(Context context, String id) {
        if (context != null) {
            getStore(context).putString("CUSTOM_PUSH_ID", id);
        }
    }

    public static void setCustomPushIcon(Context context, String icon) {
        if (context != null) {
            getStore(context).putString("CUSTOM_PUSH_ICON", icon);
        }
    }

    public static void setCustomPushLink(Context context, String link) {
        if (context != null) {
            getStore(context).putString("CUSTOM_PUSH_LINK", link);
        }
    }

    /**
     * Each id below is stored as given under its own key, and a null context skips the write.
     */
    public static void setDefaultGroupId(Context context, int groupId) {
        if (context != null) {
            getStore(context).putInt("DEFAULT_GROUP_ID", groupId);
        }
    }

    public static void setDefaultItemId(Context context, int itemId) {
        if (context != null) {
            getStore(context).putInt("DEFAULT_ITEM_ID", itemId);
        }
    }

    public static void setSelectedGroupId(Context context, int groupId) {
        if (context != null) {
            getStore(context).putInt("SELECTED_GROUP_ID", groupId);
        }
    }

    public static void setSelectedItemId(Context context, int itemId) {
        if (context != null) {
            getStore(context).putInt("SELECTED_ITEM_ID", itemId);
        }
    }

    public static void setPreloadedMaterialId(Context context, int materialId) {
        if (context != null) {
            getStore(context).putInt("PRELOADED_MATERIAL_ID", materialId);
        }
    }
}
