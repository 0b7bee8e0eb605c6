/*
 * Defines a flat table of String constants and nothing else: there are no methods, no changing
 * state and no order of calls to follow. Values come in two styles: ASCII identifiers, mostly
 * lowercase and joined by underscores, and labels written as Unicode escapes, some with ASCII
 * pieces such as AR, ID or 3s mixed in. Many escaped labels are built by joining the values of
 * shorter constants in this table, and a number of names hold exactly the same value. Every field
 * is a compile-time constant, so Java copies its value into each class that reads it, and an edit
 * here only reaches callers once they are compiled again.
 */
package com.elrovio.statistics.events;

/**
 * Interface fields are implicitly public, static and final, so the type acts only as a namespace;
 * a class that implements it gets every name below in scope without a prefix. Because the values
 * are constants they can be case labels in a switch on a String, but two names that share one
 * value cannot both label cases in the same switch, since that is a duplicate-label compile error.
 */
public interface AnalyticsEvents {

    /**
     * Escaped label whose middle two escapes are the whole of TAKE_PHOTO and whose first two also
     * begin CLICK_OPEN and CLICK_CLOSE; its last two reappear in CAPTURE_BUTTON_MODE, so substring
     * tests for any of those pieces match here too.
     */
    String CLICK_SHUTTER_BUTTON = "\u70b9\u51fb\u62cd\u7167\u6309\u94ae";
    String FILTER_DL = "filter_dl";
    /**
     * HOME_PAGE_LABEL followed by the ASCII digits 02, so HOME_PAGE_02.startsWith(HOME_PAGE_LABEL)
     * is true; BEFORE_HOME_PAGE begins the same way.
     */
    String HOME_PAGE_02 = "\u9996\u987502";
    String MOVIE_FILTER = "movie_filter";
    String SELFIEPAGE_NORMAL = "selfiepage_normal";
    /**
     * Begins with the whole value of EYES followed by two more escapes, so
     * EYE_ENLARGE.startsWith(EYES) holds.
     */
    String EYE_ENLARGE = "\u773c\u775b\u653e\u5927";
    String SELFIEALBUM_SWIPE = "selfiealbum_swipe";
    String SELFIE_NOSE_CLICK = "selfie_nose_click";
    /**
     * Ends with the two escapes that open SLIDER_VALUE but not its third, so
     * MOUTH_SLIDER.endsWith(SLIDER_VALUE) is false; every name ending in plain _SLIDER ends this
     * way, while every name ending in _SLIDER_VALUE ends with all three escapes.
     */
    String MOUTH_SLIDER = "\u5634\u5df4\u6ed1\u7aff";
    String GALDARIX_SELFIE_IMP = "galdarix_selfie_imp";
    String SHADOWS_YES = "shadows_yes";
    String AR_MUTEBUTTON = "ar_mutebutton";
    String NOSPEND_BEAUTY_VIDEO_YES = "nospend_beauty_video_yes";
    String AI_EDITOR_PHOTO_SEL = "ai_editor_photo_sel";
    /**
     * SELFIECONFIRM_APPR plus a _time suffix, so SELFIECONFIRM_APPR + "_time" equals this value;
     * SELFIE_APPR_TIME, BEAUTY_APPR_TIME and GROUP_PHOTO_APPR_TIME pair with their unsuffixed
     * names in the same way.
     */
    String SELFIECONFIRM_APPR_TIME = "selfieconfirm_appr_time";
    String HANDOVER_APPR = "handover_appr";
    String SELFIELOOK_RESTORE_AUTO_BEAUTY = "selfielook_restore_auto_beauty";
    String BEAU_STICKER_DELETE = "beau_sticker_delete";
    String BEAU_DOODLE_DOWNLOAD_SUC = "beau_doodle_download_suc";

    /**
     * Its last two escapes also end VOLUME_KEY_CAPTURE and CONTINUE_CAPTURE and begin
     * CAPTURE_DURATION and CAPTURE_BUTTON_MODE, so a contains() test on that pair matches all five
     * values.
     */
    String TOUCH_SCREEN_CAPTURE = "\u89e6\u5c4f\u62cd\u6444";
    String SELFIETAKEPIC_ONLYFILTER = "selfietakepic_onlyfilter";
    String FACE_RECOGNITION = "\u4eba\u8138\u8bc6\u522b";
    String MOVIE_FILTERID_CLICK = "movie_filterid_click";
    String SELFIEPAGE_MOVIE = "selfiepage_movie";
    String REMOVE_SPOTS_ACNE = "\u795b\u6591\u795b\u75d8";
    /**
     * All-lowercase ASCII; SOURCE_CAPITALIZED holds Source with a capital S, so String.equals
     * tells them apart while equalsIgnoreCase does not. ORIGIN and its numbered copies are a
     * separate, escaped value.
     */
    String SOURCE = "source";
    String SELFIECHECK_FACE_CLICK = "selfiecheck_face_click";
    /**
     * Starts with the whole value of NOSE and ends with the two-escape slider ending shared with
     * MOUTH_SLIDER, so it matches NOSE as a prefix.
     */
    String NOSE_LENGTH_SLIDER = "\u9f3b\u5b50\u957f\u77ed\u6ed1\u7aff";
    String GALDARIX_SELFIE_YES = "galdarix_selfie_yes";
    String FADE_YES = "fade_yes";
    /**
     * Same value as STATUS_2, so either name produces identical output and nothing that receives
     * only the string can tell which one was used.
     */
    String STATUS = "\u72b6\u6001";
    String NOSPEND_BEAUTY_VIDEO_SUCCESS = "nospend_beauty_video_success";
    String AI_EDITOR_PROCESSING_IMP = "ai_editor_processing_imp";
    String AD_ALBUM_GALLERY_SHOW = "ad_album_gallery_show";
    String HANDOVER_APPR_BACK = "handover_appr_back";
    String SELFIE_FILTER_SLIP = "selfie_filter_slip";
    String BEAU_STICKER_SAVE = "beau_sticker_save";
    String BEAU_DOODLE_SAVE = "beau_doodle_save";

    String VOLUME_KEY_CAPTURE = "\u97f3\u91cf\u952e\u62cd\u6444";
    /**
     * Written as one run with no underscore before yes, like FRAMESYES and the other BEAU...YES
     * names, while SHADOWS_YES, FADE_YES and similar names put an underscore there; use the
     * constant rather than build the string, since beaureshape_yes would not equal this value.
     */
    String BEAURESHAPEYES = "beaureshapeyes";
    String VIDEO_SHAREVIDEO = "video_sharevideo";
    /**
     * ASCII key; FILTER_ID_LABEL is an escaped label ending in lowercase id, so the two are
     * different strings despite the similar names.
     */
    String FILTER_ID = "filter_id";
    String SELFIEPAGE_ANIME = "selfiepage_anime";
    String SHRINK_NOSE_WINGS = "\u7f29\u5c0f\u9f3b\u7ffc";
    String AFTER_CAPTURE = "\u62cd\u540e";
    String SELFIECHECK_CHIN_CLICK = "selfiecheck_chin_click";
    String SELFIECHECK_BEAUTY_EDIT = "selfiecheck_beauty_edit";
    String GALDARIX_BEAUTY_IMP = "galdarix_beauty_imp";
    String FRAMESYES = "framesyes";
    /**
     * Shares its first two escapes with CLICK_CLOSE and CLICK_SHUTTER_BUTTON; CLICK_CLOSE then
     * ends with the whole of OFF, so CLICK_CLOSE.endsWith(OFF) is true, while this value does not
     * end with ON.
     */
    String CLICK_OPEN = "\u70b9\u51fb\u6253\u5f00";
    String SPEND_FILTER_RECOMMEND_IMP = "spend_filter_recommend_imp";
    String AI_EDITOR_PROCESSING_BACK = "ai_editor_processing_back";
    String AD_ALBUM_GALLERY_STAYTIME = "ad_album_gallery_staytime";
    String HANDOVER_APPR_SHOOT_CLK = "handover_appr_shoot_clk";
    String SELFIE_CANCEL_AR = "selfie_cancel_ar";
    String BEAU_STICKER_DOWNLOAD_REQ = "beau_sticker_download_req";
    String AF_UA_TRACK = "af_ua_track";

    String CAMERA = "\u6444\u50cf\u5934";
    /**
     * Same string as DEVICE_MODEL_2; DEVICE_MODEL_CATEGORY is an escaped label with no ASCII in
     * it, so it neither equals nor contains this value.
     */
    String DEVICE_MODEL = "device_model";
    String SELFIESHARESELFIE = "selfieshareselfie";
    String LIGHT_ID = "light_id";
    String VIDEO_ARCHANGEMATERIAL = "video_archangematerial";
    /**
     * Two escapes followed by the full value of DARK_CIRCLES, so
     * LIGHTEN_DARK_CIRCLES.endsWith(DARK_CIRCLES) is true.
     */
    String LIGHTEN_DARK_CIRCLES = "\u6de1\u5316\u9ed1\u773c\u5708";
    String ALBUM_PAGE_MORE = "album_page_more";
    String SELFIECHECK_EYE_CLICK = "selfiecheck_eye_click";
    String HOMEPAGE_TOPBANNER_SHOW = "homepage_topbanner_show";
    String GALDARIX_REQUESTTIME = "galdarix_requesttime";
    String BEAU_AJUST_CLK = "beau_ajust_clk";
    String CLICK_CLOSE = "\u70b9\u51fb\u5173\u95ed";
    String SPEND_FILTER_RECOMMEND_YES = "spend_filter_recommend_yes";
    String AI_EDITOR_PROCESS = "ai_editor_process";
    String EASYEDITOR_SAVE_SHARE_CLK = "easyeditor_save_share_clk";
    String BANNER_AD_REQUEST_TIME = "banner_ad_request_time";
    String SELFIEMOVIE_FILTER_SLIP = "selfiemovie_filter_slip";
    String BEAU_STICKER_DOWNLOAD_SUC = "beau_sticker_download_suc";
    String SELFIE_IPS_ENTER = "selfie_ips_enter";

    /**
     * Base label for the front-side values: FRONT_ON is this value followed by ON and FRONT_OFF is
     * this value followed by OFF, so FRONT + ON equals FRONT_ON.
     */
    String FRONT = "\u524d\u7f6e";
    String LEVEL = "level";
    String SELFIESHAREBEAUTY = "selfiesharebeauty";
    String IS_UPDATE = "is_update";
    String VIDEO_ARBUTTONCLICK = "video_arbuttonclick";
    String BRIGHTEN_EYES = "\u4eae\u773c";
    String ALBUM_PAGE_DEL = "album_page_del";
    String SELFIECHECK_NOSE_CLICK = "selfiecheck_nose_click";
    String HOMEPAGE_TOPBANNER_CLK = "homepage_topbanner_clk";
    String SEARCH_CONTENT = "\u641c\u7d22\u5185\u5bb9";
    /**
     * Escaped label whose third and fourth escapes are the whole of FEATURE and whose last two are
     * the pair that begins CLICK_OPEN; ADJUST_CLICK_CONFIRM shares its first two.
     */
    String ADJUST_FEATURE_INNER_CLICK = "\u8c03\u8282\u529f\u80fd\u5185\u70b9\u51fb";
    String SPACE_INSUFFICIENT = "space_insufficient";
    /**
     * Starts with a capital M, unlike montage_icon_imp and every other montage_ value, which are
     * lowercase, so a case-sensitive prefix test on montage_ skips this one.
     */
    String MONTAGE_PURCHASE_IMP = "Montage_purchase_imp";
    String AI_EDITOR_PROCESS_SUC = "ai_editor_process_suc";
    String EASYEDITOR_SAVE_CONTINUE_CLK = "easyeditor_save_continue_clk";
    String STYLE_APPR = "style_appr";
    String MOVIE_LIGHT = "movie_light";
    String BEAU_CLK_STICKER_USE = "beau_clk_sticker_use";
    String AR_OR_IPAR_TAB_CLK = "ar_or_ipar_tab_clk";

    /**
     * Base label for the rear-side values: REAR_AUTO, REAR_ON and REAR_OFF are this value followed
     * by AUTO, ON and OFF, and REAR_TORCH starts with it as well.
     */
    String REAR = "\u540e\u7f6e";
    String AR_GROUP = "ar_group";
    String VIDEO_SHAREHOME = "video_sharehome";
    String DIRECTION = "direction";
    String SELFIEVIDEO_FILTER_CLICK = "selfievideo_filter_click";
    String HEIGHTEN = "\u589e\u9ad8";
    String ALBUM_CLICK_EDIT = "album_click_edit";
    String SELFIE_BEAUTY_RESET_CLK = "selfie_beauty_reset_clk";
    String BANNER_VIDEO_PLAY = "banner_video_play";
    String GIPHY_SEARCH = "giphy_search";
    /**
     * Same value as AUTO_2; AUTO_AND_MANUAL is built from this value, a plus sign and MANUAL.
     */
    String AUTO = "\u81ea\u52a8";
    String SHOW_TIMING = "\u5c55\u793a\u65f6\u673a";
    /**
     * ORIGIN_2, ORIGIN_3 and ORIGIN_4 hold this exact value, so all four names are interchangeable
     * in output and only one of them can label a case in any single switch.
     */
    String ORIGIN = "\u6765\u6e90";
    String AI_EDITOR_SAVE_IMP = "ai_editor_save_imp";
    String EASYEDITOR_SAVE_HOME_CLK = "easyeditor_save_home_clk";
    String SELFIESTYLES_MATERIAL_CLK = "selfiestyles_material_clk";
    String MOVIE_LIGHT_CLICK = "movie_light_click";
    String STICKER_SHOP_CLK_TRY = "sticker_shop_clk_try";
    String PAGE_SCREENSHOT = "page_screenshot";

    String FLASH = "\u95ea\u5149\u706f";
    String AR_GROUPSHOW = "ar_groupshow";
    String SELFIESHAREHOME = "selfiesharehome";
    String HORIZONTAL = "horizontal";
    /**
     * EFFECT_ID_2 holds the same value. EFFECT_MODE keeps the two escapes before ID and replaces
     * ID with MODE, and SELFIE_MORE_EFFECTS ends with those same two escapes.
     */
    String EFFECT_ID = "\u7279\u6548ID";
    String WHITEN_TEETH = "\u7f8e\u767d\u7259\u9f7f";
    String ALBUM_PHOTO_SHARE = "album_photo_share";
    String SELFIECHECK_BEAUTY_RESET_CLK = "selfiecheck_beauty_reset_clk";
    String BANNER_VIDEO_PAUSE = "banner_video_pause";
    String GIPHY_IMP = "giphy_imp";
    /**
     * MANUAL_2 holds the same value, and MANUAL_CLICK_CHANGE_MATERIAL begins with it.
     */
    String MANUAL = "\u624b\u52a8";
    String BEFORE_HOME_PAGE = "\u9996\u9875\u524d";
    String DEEPLINK = "deeplink";
    String AI_EDITOR_SAVE_CLK = "ai_editor_save_clk";
    String EASYEDITOR_SAVE_DOWN_CLK = "easyeditor_save_down_clk";
    String SELFIESTYLES_MATERIAL_CLK_YES = "selfiestyles_material_clk_yes";
    /**
     * MOVECHECK_LIGHT_SLIDE_2 holds this same string, so the two names cannot be told apart once
     * the value is sent.
     */
    String MOVECHECK_LIGHT_SLIDE = "movecheck_light_slide";
    String SUB_PAGE_IMP = "sub_page_imp";
    String DEEPLINK_OPEN = "deeplink_open";

    String REAR_AUTO = "\u540e\u7f6e\u81ea\u52a8";
    String BEAUTY_FILTER_CLICK = "beauty_filter_click";
    String BEAUTIFYSAVE = "beautifysave";
    String VERTICAL = "vertical";
    String SELFIEVIDEO_BEAUTYLEVEL_CLICK = "selfievideo_beautylevel_click";
    String FEATURE_DEFINITION = "\u4e94\u5b98\u7acb\u4f53";
    String ALBUM_PHOTO_DEL = "album_photo_del";
    /**
     * Starts with selfievidio_, as every SELFIEVIDIO_ value does, while the SELFIEVIDEO_ values
     * start with selfievideo_; a prefix test on either spelling finds only its own group.
     */
    String SELFIEVIDIO_BEAUTY_RESET_CLK = "selfievidio_beauty_reset_clk";
    String BANNER_VIDEO_VOLUME_CLK = "banner_video_volume_clk";
    String GIPHY_HOTCLICK = "giphy_hotclick";
    /**
     * Built as AUTO, then an ASCII plus sign, then MANUAL, so AUTO + "+" + MANUAL equals this
     * value; no other value here contains a plus sign.
     */
    String AUTO_AND_MANUAL = "\u81ea\u52a8+\u624b\u52a8";
    String AD_START_AWAKE_SKIP = "ad_start_awake_skip";
    String REGULAR = "\u5e38\u89c4";
    String AI_EDITOR_SAVE_SUC = "ai_editor_save_suc";
    String HOME_CLK_EASY_EDITOR = "home_clk_easy_editor";
    String SELFIE_SET_CLK = "selfie_set_clk";
    String MOVECHECK_EDIT = "movecheck_edit";
    /**
     * The value reads sub_cik_try, as the name does; SUB_TRY_SUC and the subscription_ pair
     * SUBSCRIPTION_CLK_TRY and SUBSCRIPTION_TRY_SUC use their own prefixes, so none of these four
     * values equals another.
     */
    String SUB_CIK_TRY = "sub_cik_try";
    String SUBSCRIPTION_CLK_TRY = "subscription_clk_try";

    /**
     * REAR followed by ON; REAR_OFF below swaps in OFF, so the two differ only in their last two
     * escapes.
     */
    String REAR_ON = "\u540e\u7f6e\u5f00\u542f";
    /**
     * The value ends in click although the name ends in CLK, so rebuilding the string from the
     * name, selfie_filter_clk, would not match it.
     */
    String SELFIE_FILTER_CLK = "selfie_filter_click";
    String SELFIE_BEAUTYSAVE_FSHARE = "selfie_beautysave_fshare";
    /**
     * ASCII yes; YES_LABEL is a single escaped character and NO pairs with NO_LABEL the same way,
     * so the ASCII and escaped forms never compare equal.
     */
    String YES = "yes";
    /**
     * BEAUTY_LEVEL followed by SLIDER_VALUE, and BEAUTY_LEVEL itself starts with BEAUTY, so this
     * value starts with BEAUTY as well.
     */
    String BEAUTY_LEVEL_SLIDER_VALUE = "\u7f8e\u989c\u7ea7\u522b\u6ed1\u7aff\u503c";
    String BEAUTY_SHAPE = "\u7f8e\u5f62";
    String ALBUM_PAGE_GRID = "album_page_grid";
    String MOVIE_BEAUTY_RESET_CLK = "movie_beauty_reset_clk";
    String BANNER_DEEPLINK_CLK = "banner_deeplink_clk";
    String GIPHY_APICALL = "giphy_apicall";
    String BEAU_CORPROTATE_YES = "beau_corprotate_yes";
    /**
     * Its first two escapes end BRAND_AD, INTERSTITIAL_AD and NATIVE_AD and begin
     * AD_ID_CLICK_COUNT and AD_ID_SHOW_COUNT; its last two are the whole of TYPE.
     */
    String AD_TYPE = "\u5e7f\u544a\u7c7b\u578b";
    /**
     * LOCATION_2 holds the same value; AR_MATERIAL_POSITION and RECOMMEND_POSITION end with it,
     * while POSITION is the separate ASCII string position.
     */
    String LOCATION = "\u4f4d\u7f6e";
    String AI_EDITOR_SAVE_COMPARE = "ai_editor_save_compare";
    String HOME_CLK_NORMAL_EDITOR = "home_clk_normal_editor";
    String SELFIESTYLES_MATERIAL_DOWNLOAD_REQ = "selfiestyles_material_download_req";
    String CAMERA_API_USE = "camera_api_use";
    String SUB_TRY_SUC = "sub_try_suc";
    String SUBSCRIPTION_TRY_SUC = "subscription_try_suc";

    String REAR_OFF = "\u540e\u7f6e\u5173\u95ed";
    String POSITION = "position";
    String AD_SELFIE_CARD2_SAVE = "ad_selfie_card2_save";
    String NO = "no";
    /**
     * Mixes cases inside one word, noARnofilter, as SELFIESAVE_NO_AR_NO_FILTER does; String.equals
     * is case-sensitive, so an all-lowercase copy of this value will not match.
     */
    String SELFIETAKEPIC_NO_AR_NO_FILTER = "selfietakepic_noARnofilter";
    String ENHANCE = "\u589e\u5f3a";
    String ALBUM_PAGE_GRID_CHOOSE = "album_page_grid_choose";
    String SELFIE_HAIR_CLICK = "selfie_hair_click";
    String BANNER_DEEPLINK_SAVE = "banner_deeplink_save";
    String BEAUTY_AR_TAB_CLK = "beauty_ar_tab_clk";
    String GALDARIX_SWITCH = "galdarix_switch";
    String BRAND_AD = "\u54c1\u724c\u5e7f\u544a";
    String EYES = "\u773c\u775b";
    String AI_EDITOR_PROCESS_FAILED = "ai_editor_process_failed";
    String EASY_EDITOR_POPUP_IMP = "easy_editor_popup_imp";
    String SELFIESTYLES_MATERIAL_DOWNLOAD_SUC = "selfiestyles_material_download_suc";
    String HOME_VIP_ICON_IMP = "home_vip_icon_imp";
    String BEAUTY_APPR_TAB_CLK = "beauty_appr_tab_clk";
    String SOURCE_CLICK_POSITION = "source_click_position";

    /**
     * Starts with the whole of REAR, followed by three more escapes.
     */
    String REAR_TORCH = "\u540e\u7f6e\u624b\u7535\u7b52";
    String FILTER_CENTRE_CLK = "filter_centre_clk";
    String AD_BEAUTIFYSVCLK = "ad_beautifysvclk";
    String MOVECHECK_APPR = "movecheck_appr";
    String SELFIESAVE_NO_AR_NO_FILTER = "selfiesave_noARnofilter";
    String KEY = "key";
    String IAP_FAIL_FAQ_FEEDBACK = "iap_fail_faq_feedback";
    String SELFIECHECK_HAIR_CLICK = "selfiecheck_hair_click";
    String SHARE_CHANNEL = "\u5206\u4eab\u6e20\u9053";
    /**
     * Begins with uppercase HD, as every HDSHARE_ value does; that casing is part of the value and
     * must be kept exactly.
     */
    String HDSHARE_ICON = "HDshare_icon";
    String AR_SLIPPER_MOVE = "ar_slipper_move";
    String INTERSTITIAL_AD = "\u63d2\u5c4f\u5e7f\u544a";
    String SKIN = "\u76ae\u80a4";
    String AI_EDITOR_POPUP_IMP = "ai_editor_popup_imp";
    String EASY_EDITOR_POPUP_TRY = "easy_editor_popup_try";
    String AD_SELFIE_AR_SHAREPLATFOM = "ad_selfie_ar_shareplatfom";
    String IPSTORE_AR_ID = "IPstore_ar_id";
    String BEAUTY_APPR_EDIT_CLK = "beauty_appr_edit_clk";
    String SOURCE_FEATURE_CONTENT = "source_feature_content";

    String FRONT_ON = "\u524d\u7f6e\u5f00\u542f";
    String AD_ID = "ad_id";
    /**
     * The value is homepageappr, without the miniapp part of the name, and MINIAPPSTARPAGEAPPR
     * likewise holds starpageappr; match on the values.
     */
    String MINIAPPHOMEPAGEAPPR = "homepageappr";
    String MOVECHECK_BACK = "movecheck_back";
    String VIDEO_ARREQUESTDOWNLOAD = "video_arrequestdownload";
    String VIDEO = "\u8996\u5c4f";
    String ALBUM_PHOTO_VIEW = "album_photo_view";
    String SELFIEVIDIO_HAIR_CLICK = "selfievidio_hair_click";
    String ARSHARE_IMP = "ARshare_imp";
    String HDSHARE_CHOOSEPAGE_IMP = "HDshare_choosepage_imp";
    /**
     * AR_MATERIAL_ID_2 and AR_MATERIAL_ID_3 hold this exact value; AR_MATERIAL_ID_LOWERCASE
     * differs only in ending with id rather than ID, so equals separates it but equalsIgnoreCase
     * does not.
     */
    String AR_MATERIAL_ID = "AR\u7d20\u6750ID";
    String NATIVE_AD = "\u539f\u751f\u5e7f\u544a";
    String NOSE = "\u9f3b\u5b50";
    String AI_EDITOR_POPUP_CLK = "ai_editor_popup_clk";
    String BEAUTYAPPR_CLK_EASY_EDITOR = "beautyappr_clk_easy_editor";
    String BEAUTY_MAKEUP_MATERIAL_SLIDE = "beauty_makeup_material_slide";
    String IPS_PHOTO = "IPS_photo";
    String BEAUTY_APPR_BEAU_CLK = "beauty_appr_beau_clk";
    String SKU_ID = "SKU_ID";

    String FRONT_OFF = "\u524d\u7f6e\u5173\u95ed";
    String SELFIE_FILTERPACKAGE_CLICK = "selfie_filterpackage_click";
    String HOME_CLK_SELFIE = "home_clk_selfie";
    String MOVECHECK_SHARE = "movecheck_share";
    String ARREQUESTDOWNLOAD = "arrequestdownload";
    /**
     * PHOTO_COUNT is this value followed by SHEET_COUNT, and PHOTO_RATIO is this value followed by
     * RATIO.
     */
    String PHOTO = "\u7167\u7247";
    String COMPARE_RESULTS_PHOTO_VIEW = "compare_results_photo_view";
    String SELFIEVIDIO_FACE_CLICK = "selfievidio_face_click";
    String ARSHARE_CLK = "ARshare_clk";
    String HDSHARE_CHOOSEPAGE_SHARE = "HDshare_choosepage_share";
    /**
     * Common tail: PHOTO_MODE, EDIT_MODE, SOFT_FOCUS_MODE, TEMPLATE_MODE and EFFECT_MODE all end
     * with this value, so endsWith(MODE) is true for each of them.
     */
    String MODE = "\u6a21\u5f0f";
    String VIP_PAGE_IMP = "vip_page_imp";
    String TEETH = "\u7259\u9f7f";
    String HOME_MINIAPP_CLK = "home_miniapp_clk";
    String EASYEDITOR_SAVE = "easyeditor_save";
    String FLASHBACK_PROMPT = "flashback_prompt";
    String IPS_PHOTO_SAVE = "IPS_photo_save";
    String BEAUTY_APPR_CREATIVITY_CLK = "beauty_appr_creativity_clk";
    String SELFIE_LOOK_IMP = "selfie_look_imp";

    /**
     * Its last two escapes are the whole of METHOD; its first two begin DELAY_3S and DELAY_6S and
     * end NO_DELAY.
     */
    String DELAY_MODE = "\u5ef6\u65f6\u65b9\u5f0f";
    String FILTER_THEME_ID = "filter_theme_id";
    String HOME_CLK_BEAUTIFY = "home_clk_beautify";
    String MOVECHECK_SAVE = "movecheck_save";
    String AD_HOME_TOPBANNER_APPWALL_SHOW = "ad_home_topbanner_appwall_show";
    String AD_SAVE_SELFIESHARE_FBSTORY = "ad_save_selfieshare_fbstory";
    String COMPARE_RESULTS_PHOTO_VIEW_EDIT = "compare_results_photo_view_edit";
    String SELFIEVIDIO_CHIN_CLICK = "selfievidio_chin_click";
    /**
     * Starts with Sscore_ and a capital S, as the other SSCORE_ values do, and the DSCORE_ values
     * start with a capital D; keep the case when matching.
     */
    String SSCORE_IMP = "Sscore_imp";
    String HDSHARE_SINGLESHARE = "HDshare_singleshare";
    /**
     * ASCII AR followed by SLIDER_VALUE, so AR_SLIDER_VALUE.endsWith(SLIDER_VALUE) is true.
     */
    String AR_SLIDER_VALUE = "AR\u6ed1\u7aff\u503c";
    String VIP_PURCHASED = "vip_purchased";
    String CHEEKBONES = "\u98a7\u9aa8";
    String MINIAPP_IMP = "miniapp_imp";
    String ALBUM_CLK_PHOTO_EDIT_MODE = "album_clk_photo_edit_mode";
    String HOME_MODULE_SHOW_F = "home_module_show_f";
    String IPS_VIDEO = "IPS_video";
    String BEAUTY_APPR_RESHAPE_CLK = "beauty_appr_reshape_clk";
    String SELFIE_FILTER_IMP = "selfie_filter_imp";

    /**
     * The delay prefix shared with DELAY_MODE followed by ASCII 3s; DELAY_6S differs only in that
     * digit.
     */
    String DELAY_3S = "\u5ef6\u65f63s";
    String SELFIEFROMALBUM = "selfiefromalbum";
    String HOME_CLK_DBBANNER = "home_clk_dbbanner";
    String MOVECHECK_FILTER = "movecheck_filter";
    String AD_HOME_TOPBANNER_APPWALL_CLICK = "ad_home_topbanner_appwall_click";
    String AD_SAVE_BEAUTIFYSHARE_FBSTORY = "ad_save_beautifyshare_fbstory";
    String ALBUM_CLK_PHOTO = "album_clk_photo";
    String SELFIEVIDIO_EYE_CLICK = "selfievidio_eye_click";
    String SSCORE_NOTNOW = "Sscore_NotNow";
    String HDSHARE_MULTIPLESHARE = "HDshare_multipleshare";
    String VIDEO_SAVEPAGE_IMP = "video_savepage_imp";
    String SUBSCRIPTION_MONTH = "subscription_month";
    /**
     * BIG_EYES_SLIDER_VALUE is this value followed by SLIDER_VALUE.
     */
    String BIG_EYES = "\u5927\u773c";
    String MINIAPP_COLLAPSE = "miniapp_collapse";
    String EASYEDITOR_APPR = "easyeditor_appr";
    String HOME_MODULE_SHOW = "home_module_show";
    String IPS_VIDEO_SAVE = "IPS_video_save";
    String BEAUTY_APPR_SHAPE_CLK = "beauty_appr_shape_clk";
    String BEAUTY_FILTER_IMP = "beauty_filter_imp";

    String DELAY_6S = "\u5ef6\u65f66s";
    String SELFIE_BEAUTYLEVEL_CLICK = "selfie_beautylevel_click";
    String MINIAPPSTARPAGEAPPR = "starpageappr";
    String MOVECHECK_FILTER_CLICK = "movecheck_filter_click";
    /**
     * Its last two escapes also end SAVE_DURATION and POPUP_SHOW_DURATION; its first two are the
     * pair that ends TOUCH_SCREEN_CAPTURE.
     */
    String CAPTURE_DURATION = "\u62cd\u6444\u65f6\u957f";
    String AD_TOPBANNER_SHOW = "ad_topbanner_show";
    String ALBUM_PHOTO_VIEW_SIDE = "album_photo_view_side";
    String SELFIEVIDIO_NOSE_CLICK = "selfievidio_nose_click";
    String SSCORE_SUBMIT = "Sscore_Submit";
    String HDSHARE_COPYLINK = "HDshare_copylink";
    String VIDEO_SAVEPAGE_GIF_IMP = "video_savepage_gif_imp";
    String SUBSCRIPTION_YEAR = "subscription_year";
    String DARK_CIRCLES = "\u9ed1\u773c\u5708";
    String MINIAPP_PAGE_SLIP = "miniapp_page_slip";
    String EASYEDITOR_BACK = "easyeditor_back";
    String HOME_CONTENT_SHOW_F = "home_content_show_f";
    String IPS_GIF_SAVE = "IPS_GIF_save";
    String BEAUDETAILSYES = "beaudetailsyes";
    String BEAUTY_STICKER_IMP = "beauty_sticker_imp";

    String NO_DELAY = "\u4e0d\u5ef6\u65f6";
    /**
     * Puts ASCII icon between escapes; it begins with the two escapes that open SHARE_CHANNEL and
     * ends with the click pair from CLICK_OPEN.
     */
    String SHARE_PLATFORM_ICON_CLICK = "\u5206\u4eab\u5e73\u53f0icon\u70b9\u51fb";
    String PIKALAYOUTENTER = "pikalayoutenter";
    /**
     * Same string as MOVECHECK_LIGHT_SLIDE.
     */
    String MOVECHECK_LIGHT_SLIDE_2 = "movecheck_light_slide";
    String SAVE_DURATION = "\u4fdd\u5b58\u65f6\u957f";
    String AD_TOPBANNER_CLICK = "ad_topbanner_click";
    String FILTER_FAVORITE = "filter_favorite";
    String SELFIECONFIRM_WATERMARK = "selfieconfirm_watermark";
    String DSCORE_IMP = "Dscore_imp";
    String BEAUTY_AR_CLK = "beauty_ar_clk";
    String VIDEO_SAVEPAGE_GIF_CLK = "video_savepage_gif_clk";
    /**
     * Written with a capital at each word and no underscores, unlike the underscore style of most
     * ASCII values here.
     */
    String AFEVENTPARAMREVENUE = "AFEventParamRevenue";
    String BEAUTY_FACE_DEEPLINK_YES = "beauty_face_deeplink_yes";
    String MINIAPP_VIEW_SWITCH = "miniapp_view_switch";
    String EASYEDITOR_COMPARE = "easyeditor_compare";
    String HOME_CONTENT_SHOW = "home_content_show";
    String IPS_USE_MATERIAL_IP = "IPS_use_material_ip";
    String BEAUSLIMYES = "beauslimyes";
    String BEAUTY_DOODLE_IMP = "beauty_doodle_imp";

    /**
     * TAKE_PHOTO followed by MODE; NORMAL_PHOTO ends with TAKE_PHOTO and CLICK_SHUTTER_BUTTON
     * contains it.
     */
    String PHOTO_MODE = "\u62cd\u7167\u6a21\u5f0f";
    String INPUSHYES = "inpushyes";
    String AD_HOME_MORE_BANNER_SAVE = "ad_home_more_banner_save";
    String MOVECHECK_UPDATE_AFTER = "movecheck_update_after";
    String AR_VALIDCLICK_FORBACK = "ar_validclick_forback";
    /**
     * Starts with YES_LABEL then NO_LABEL and ends with the two-escape slider ending;
     * USED_RECOMMENDED_FILTER starts with the same pair of single-character labels.
     */
    String EXPOSURE_SLIDER_ADJUSTED = "\u662f\u5426\u8c03\u6574\u8fc7\u66dd\u5149\u6ed1\u7aff";
    String FILTER_FAVORITE_REMOVE = "filter_favorite_remove";
    String SELFIECONFIRM_WATERMARKMATERIAL = "selfieconfirm_watermarkmaterial";
    String DSCORE_LEARNMORE = "Dscore_LearnMore";
    String BEAUTY_AR_CANCEL = "beauty_ar_cancel";
    String VIDEO_SAVEPAGE_GIFSAVE = "video_savepage_gifsave";
    String PLAN = "plan";
    String CHEEKS = "\u8138\u988a";
    String MINIAPP_FEATURE_CLK = "miniapp_feature_clk";
    String EASYEDITOR_SWITCH_FACE = "easyeditor_switch_face";
    String HOME_CONTENT_CLK = "home_content_clk";
    String IPS_EDIT_PHOTO_SAVE = "IPS_edit_photo_save";
    String BEAUTONESYES = "beautonesyes";

    /**
     * Its last two escapes are the pair that begins SELFIE_AI_BEAUTY, SELFIE_SAVE_PAGE and
     * SELFIE_MORE_EFFECTS.
     */
    String QUICK_SELFIE = "\u5feb\u901f\u81ea\u62cd";
    String START_DOWNLOAD = "\u542f\u52a8\u4e0b\u8f7d";
    String MOSAICYES = "mosaicyes";
    /**
     * ASCII back_type; BACK_TYPE_LABEL is an escaped label, so the two never compare equal.
     */
    String BACK_TYPE = "back_type";
    String VIDEO_AR_VALIDCLICK_FORBACK = "video_ar_validclick_forback";
    /**
     * One escaped character, the counterpart of ASCII YES; NO_LABEL is the one-character
     * counterpart of NO.
     */
    String YES_LABEL = "\u662f";
    /**
     * FILTER_LABEL followed by lowercase ASCII id; FILTER_PACKAGE_ID_LABEL puts one more escape
     * between FILTER_LABEL and id.
     */
    String FILTER_ID_LABEL = "\u6ee4\u955cid";
    String SELFIE_CLK_MAKEUP_CATEGORY = "selfie_clk_makeup_category";
    String DSCORE_NOTINTERESTED = "Dscore_NotInterested";
    String BEAUTY_AR_YES = "beauty_ar_yes";
    String VIDEO_SAVEPAGE_BACK = "video_savepage_back";
    String ORIGIN_2 = "\u6765\u6e90";
    String BEAUTY_SWITCH_FACES_CLK = "beauty_switch_faces_clk";
    String MINIAPP_FEATURE = "miniapp_feature";
    String EASYEDITOR_CLK_DO = "easyeditor_clk_do";
    String HOME_PAGE_TIME = "home_page_time";
    String VIP_PURCHASE_CLK = "vip_purchase_clk";
    String BEAUHEADYES = "beauheadyes";

    String NORMAL_PHOTO = "\u6b63\u5e38\u62cd\u7167";
    String MESSAGE_NOTIFICATION = "\u6d88\u606f\u901a\u77e5";
    String AD_SELFIE_SAVE_ICON_CLICK = "ad_selfie_save_icon_click";
    /**
     * Its last three escapes also end PHYSICAL_BACK_KEY, and the first two of those three also end
     * BOTTOM_LEFT_BACK and TOP_LEFT_BACK and begin BACK_TYPE_LABEL.
     */
    String LEFT_BACK_BUTTON = "\u5de6\u4fa7\u8fd4\u56de\u952e";
    String AD_AR_DETAIL_SHOW = "ad_ar_detail_show";
    String NO_LABEL = "\u5426";
    /**
     * Ends in lowercase id, while STICKER_PACKAGE_ID ends in uppercase ID after the same package
     * escape, so the two tails differ by case.
     */
    String FILTER_PACKAGE_ID_LABEL = "\u6ee4\u955c\u5305id";
    String SELFIE_CLK_MAKEUP_MATERIAL = "selfie_clk_makeup_material";
    String DSCORE_CLOSE = "Dscore_close";
    /**
     * Differs from AR_MATERIAL_ID only in its last two letters being lowercase.
     */
    String AR_MATERIAL_ID_LOWERCASE = "AR\u7d20\u6750id";
    String VIDEO_SAVEPAGE_SOUND = "video_savepage_sound";
    String APP_BLUETOOTH_STATUS = "app_bluetooth_status";
    /**
     * Tail of DELAY_MODE and CAPTURE_BUTTON_MODE.
     */
    String METHOD = "\u65b9\u5f0f";
    String BP_APP_START = "bp_app_start";
    String EASYEDITOR_CLK_ZOOM = "easyeditor_clk_zoom";
    String HOME_INTRO_FEATURES_SAVE = "home_intro_features_save";
    String FILTER_STORE_CLK = "filter_store_clk";
    String BEAURELIGHTYES = "beaurelightyes";

    /**
     * RATIO_2 holds the same value and PHOTO_RATIO ends with it; RATIO_1_1 and RATIO_4_3 are plain
     * ASCII and are not built from this label.
     */
    String RATIO = "\u6bd4\u4f8b";
    String INPUSHNO = "inpushno";
    String PLATFORM = "platform";
    /**
     * PHYSICAL_BACK_KEY_2 holds the same value.
     */
    String PHYSICAL_BACK_KEY = "\u7269\u7406\u8fd4\u56de\u952e";
    String MOVIE_INPUTPIC = "movie_inputpic";
    String BEAUSMOOTHYES = "beausmoothyes";
    String ALBUM_PHOTO_VIEW_BACK = "album_photo_view_back";
    String MOVIE_CLK_MAKEUP_MATERIAL = "movie_clk_makeup_material";
    String POPUP_SHOW_DURATION = "\u5f39\u7a97\u5c55\u793a\u65f6\u957f";
    String PHOTO_RATIO = "\u7167\u7247\u6bd4\u4f8b";
    String VIDEO_SHARE_PLATFORM = "video_share_platform";
    /**
     * Tail of AD_TYPE and BACK_TYPE_LABEL, each of which is a two-escape prefix followed by this
     * value.
     */
    String TYPE = "\u7c7b\u578b";
    String CLICK_CROSS = "\u70b9\u6253\u53c9";
    String AD_AI_BEAUTY_IMP = "ad_ai_beauty_imp";
    String EASYEDITOR_FACE_CLK = "easyeditor_face_clk";
    String HOME_INTRO_FEA_ALBUM_IMP = "home_intro_fea_album_imp";
    String FILTER_STORE_TAG_CLK = "filter_store_tag_clk";
    String BEAUFIRMYES = "beaufirmyes";

    /**
     * Plain ASCII with a colon between width and height, the same pattern RATIO_4_3 follows.
     */
    String RATIO_1_1 = "1:1";
    String APPIMAGETRANS = "appimagetrans";
    String AD_SAVE_BEAUTIFY_BACK = "ad_save_beautify_back";
    String ORIGIN_3 = "\u6765\u6e90";
    String ARPICTURESAVE_FORBACK = "arpicturesave_forback";
    String BEAUENLARGEYES = "beauenlargeyes";
    String ALBUM_PAGE_BACK = "album_page_back";
    String SELFIE_CLK_MAKEUP_NONE = "selfie_clk_makeup_none";
    /**
     * SCORE_2 holds the same value.
     */
    String SCORE = "\u5206\u6570";
    String BEAUTY_AR_GROUPSHOW = "beauty_ar_groupshow";
    String AR_PREVIEW = "ar_preview";
    String COLD_START = "\u51b7\u542f\u52a8";
    String OTHER = "\u5176\u4ed6";
    String AD_AI_BEAUTY_CLK = "ad_ai_beauty_clk";
    String EASYEDITOR_FACE_FEATURE_CLK = "easyeditor_face_feature_clk";
    String HOME_INTRO_FEA_BEAUTY_APPR = "home_intro_fea_beauty_appr";
    String FILTER_MANAGE_CLK_DELETE = "filter_manage_clk_delete";
    String BEAUNARROWNOSEYES = "beaunarrownoseyes";

    String RATIO_4_3 = "4:3";
    /**
     * Two escapes, ASCII push, the whole of APP_HOME_IMAGE_POPUP, then two escapes that also end
     * EXTERNAL_PUSH_WEBVIEW_JUMP and SAVE_SHARE_PAGE_JUMP, so this value contains
     * APP_HOME_IMAGE_POPUP as a substring.
     */
    String EXTERNAL_PUSH_HOME_IMAGE_POPUP_JUMP = "\u673a\u5916pushAPP\u9996\u9875\u56fe\u7247\u5f39\u7a97\u8df3\u8f6c";
    String AD_SAVE_BEAUTIFY_PV = "ad_save_beautify_pv";
    /**
     * Written as arId with a capital I, distinct from ID, from ad_id in AD_ID and from
     * IPstore_ar_id in IPSTORE_AR_ID; the case of each must be kept.
     */
    String ARID = "arId";
    String TAKEARVIDEOSAVE_FORBACK = "takearvideosave_forback";
    String BEAUCONTOURINGYES = "beaucontouringyes";
    String DEEPLINK_AD_ID = "deeplink_ad_id";
    String SELFIE_CLK_MAKEUP_CANCEL = "selfie_clk_makeup_cancel";
    String LOCATION_2 = "\u4f4d\u7f6e";
    String BEAUTY_AR_REQUESTDOWNLOAD = "beauty_ar_requestdownload";
    String ALBUM_PUZZLE_CLK = "album_puzzle_clk";
    String BACKGROUND_WAKE = "\u540e\u53f0\u5524\u9192";
    String SELFIE_COMPARE_CLK = "selfie_compare_clk";
    String AR_VIDEO_LOADING = "ar_video_loading";
    String EASYEDITOR_FACE_FEATURE_SLIP = "easyeditor_face_feature_slip";
    String SELFIEVIDEO_BEAUTY_ENTER = "selfievideo_beauty_enter";
    String FILTER_MANAGE_ENTER = "filter_manage_enter";
    String BRIGHTNESS_SLIDE = "brightness_slide";

    String FULL_SCREEN = "\u5168\u5c4f";
    /**
     * Differs from AD_ID_SHOW_COUNT only in the two escapes after ID, and LAUNCH_AD_ID_CLICK_COUNT
     * is a three-escape prefix followed by this exact value.
     */
    String AD_ID_CLICK_COUNT = "\u5e7f\u544aID\u70b9\u51fb\u91cf";
    String AD_SAVE_BEAUTIFY_CONTINUE = "ad_save_beautify_continue";
    /**
     * Uppercase ID, the same as ID_2.
     */
    String ID = "ID";
    String SELFIE_VIDEO = "selfie_video";
    String BEAUDARKCIRCLEYES = "beaudarkcircleyes";
    /**
     * Ends with SLIDER_VALUE; its first two escapes also begin SLIM_FACE_BODY.
     */
    String SLIM_FACE_SLIDER_VALUE = "\u7626\u8138\u6ed1\u7aff\u503c";
    String MOVIE_CLK_MAKEUP_CANCEL = "movie_clk_makeup_cancel";
    /**
     * Two escapes that also open POPUP_SHOW_DURATION, then HOME_PAGE_LABEL, then OFF, so it
     * contains both of those values.
     */
    String POPUP_HOME_CLOSE = "\u5f39\u7a97\u9996\u9875\u5173\u95ed";
    String BEAUTY_AR_DOWNLOAD = "beauty_ar_download";
    String PUZZLE_CHOOSE_IMP = "puzzle_choose_imp";
    String HOME_BANNER_IP_BUY_AD = "home_banner_IP_buy_ad";
    String SELFIE_BRIGHTNESS_CLK = "selfie_brightness_clk";
    String AR_VIDEO_LOADSUC = "ar_video_loadsuc";
    String EASYEDITOR_SWITCH_MODE = "easyeditor_switch_mode";
    String SELFIE_BEAUTY_ENTER = "selfie_beauty_enter";
    String SELFIE_CLK_MAKEUP_CATEGORY_TAB = "selfie_clk_makeup_category_tab";
    String CONTRAST_SLIDE = "contrast_slide";

    String FILTER_CENTRE_IMP = "filter_centre_imp";
    String AD_SHOW = "ad_show";
    String AD_SAVE_BEAUTIFY_HOME = "ad_save_beautify_home";
    /**
     * One of the title-case values, with NAME, ITEM, BEAUTIFY and SELFIE, that keep an initial
     * capital.
     */
    String SOURCE_CAPITALIZED = "Source";
    String SELFIE_SWITCH_FLASH = "selfie_switch_flash";
    String BEAUBRIGHTENYES = "beaubrightenyes";
    String CHIN_SLIDER_VALUE = "\u4e0b\u5df4\u6ed1\u7aff\u503c";
    String VIDEO_CLK_MAKEUP_CATEGORY = "video_clk_makeup_category";
    /**
     * ASCII learnmore, one escape, then the whole of OFF, so it ends like CLICK_CLOSE and
     * POPUP_HOME_CLOSE.
     */
    String LEARN_MORE_PAGE_CLOSE = "learnmore\u9875\u5173\u95ed";
    String BEAUTY_AR_DELETE = "beauty_ar_delete";
    String PUZZLE_START_CLK = "puzzle_start_clk";
    String PRIVACY_IMP = "privacy_imp";
    String BEAUTY_COMPARE_CLK = "beauty_compare_clk";
    String AR_VIDEO_CLK = "ar_video_clk";
    String EASYEDITOR_EDIT_FEATURE_CLK = "easyeditor_edit_feature_clk";
    String SELFIELOOK_MATERIAL_CLK = "selfielook_material_clk";
    String SELFIE_CLK_MAKEUP_MATERIAL_ADD = "selfie_clk_makeup_material_add";
    String BEAUSHARPEN_SLIDE = "beausharpen_slide";

    String INAPP_PUSH_IMP = "inapp_push_imp";
    String AD_ID_SHOW_COUNT = "\u5e7f\u544aID\u5c55\u793a\u91cf";
    String AD_SAVE_BEAUTIFY_SHARE = "ad_save_beautify_share";
    String NAME = "Name";
    String SELFIE_SWITCH_CAMERA = "selfie_switch_camera";
    String BEAUWHITENYES = "beauwhitenyes";
    String BIG_EYES_SLIDER_VALUE = "\u5927\u773c\u6ed1\u7aff\u503c";
    String MOVIE_CLK_MAKEUP_CATEGORY = "movie_clk_makeup_category";
    String SELFIE_H5_CLK = "selfie_h5_clk";
    String NOT_USED = "\u672a\u4f7f\u7528";
    String PUZZLE_START_EDIT_IMP = "puzzle_start_edit_imp";
    String PRIVACY_YES = "privacy_yes";
    /**
     * Same string as DEVICE_MODEL.
     */
    String DEVICE_MODEL_2 = "device_model";
    String FILTER_DOWNLOAD_REQ = "filter_download_req";
    String EASYEDITOR_EDIT_FEATURE_SLIP = "easyeditor_edit_feature_slip";
    String MOVIELOOK_MATERIAL_CLK = "movielook_material_clk";
    String SELFIE_MAKEUP_CATEGORY_TAB_COLLAPSE = "selfie_makeup_category_tab_collapse";
    String SATURATION_SLIDE = "saturation_slide";

    String SELFIECONFIRM_BACK = "selfieconfirm_back";
    String ARCHANGEMATERIAL = "archangematerial";
    /**
     * Appears whole inside EXTERNAL_PUSH_HOME_IMAGE_POPUP_JUMP; it contains HOME_PAGE_LABEL, and
     * its last two escapes also begin POPUP_HOME_CLOSE and POPUP_SHOW_DURATION.
     */
    String APP_HOME_IMAGE_POPUP = "APP\u9996\u9875\u56fe\u7247\u5f39\u7a97";
    String MAGICBRUSHYES = "magicbrushyes";
    String ITEM = "Item";
    String SELFIE_SWITCH_RATIO = "selfie_switch_ratio";
    String HOME_UPDATED_VERSION_IMPRESSION_CLICK_AGREE = "home_updated_version_impression_click_agree";
    String SLIM_NOSE_SLIDER_VALUE = "\u7626\u9f3b\u6ed1\u7aff\u503c";
    String VIDEO_CLK_MAKEUP_MATERIAL = "video_clk_makeup_material";
    String RESTORE_SERVER_FAIL = "restore_server_fail";
    String DISPERSION_YES = "dispersion_yes";
    String PUZZLE_FRAME = "puzzle_frame";
    String OLD_EVA_POPUP_IMP = "old_eva_popup_imp";
    String DEVICE_MODEL_CATEGORY = "\u673a\u578b\u7c7b\u522b";
    String FILTER_DOWNLOAD_SUC = "filter_download_suc";
    String EASYEDITOR_EDIT_FILTER_SLIP = "easyeditor_edit_filter_slip";
    String SELFIELOOK_MATERIAL_CLK_NONE = "selfielook_material_clk_none";
    String VIDEO_CLK_MAKEUP_CATEGORY_TAB = "video_clk_makeup_category_tab";
    String COLORTEMP_SLIDE = "colortemp_slide";

    String SELFIE_BACK = "selfie_back";
    /**
     * AR_2 holds the same two letters, ar.
     */
    String AR_1 = "ar";
    String AD_STARTSCREENAPPR = "ad_startscreenappr";
    String NEWUSER_GUIDE = "newuser_guide";
    String FILTER = "filter";
    /**
     * The value runs filter and exposure together with no underscore, though the name separates
     * them.
     */
    String SELFIECHECK_FILTER_EXPOSURE = "selfiecheck_filterexposure";
    String HOME_UPDATED_VERSION_IMPRESSION_CLICK_LATER = "home_updated_version_impression_click_later";
    String SHRINK_HEAD_SLIDER_VALUE = "\u7f29\u5934\u6ed1\u7aff\u503c";
    String VIDEO_CLK_MAKEUP_NONE = "video_clk_makeup_none";
    String FAILURE_REASON = "\u5931\u8d25\u539f\u56e0";
    String BEAUTY_GRANULE_YES = "beauty_granule_yes";
    String PUZZLE_PROPORTION = "puzzle_proportion";
    String EVA_POPUP_IMP = "eva_popup_imp";
    /**
     * LOW, MEDIUM and HIGH are each one escaped character, all different.
     */
    String LOW = "\u4f4e";
    /**
     * Ends with ASCII AI and then BEAUTY; EDIT_AI_BEAUTY has the same tail after a different
     * two-escape prefix, the one that also begins EDIT_MODE.
     */
    String SELFIE_AI_BEAUTY = "\u81ea\u62cdAI\u7f8e\u989c";
    String EASYEDITOR_EDIT_FILTER_CLK = "easyeditor_edit_filter_clk";
    String SELFIELOOK_MATERIAL_CLK_YES = "selfielook_material_clk_yes";
    String VIDEO_CLK_MAKEUP_MATERIAL_ADD = "video_clk_makeup_material_add";
    String BEAUVIGNETTING_SLIDE = "beauvignetting_slide";

    String BACK_TYPE_LABEL = "\u8fd4\u56de\u7c7b\u578b";
    /**
     * The value ardownload has no underscore, unlike beauty_ar_download in BEAUTY_AR_DOWNLOAD.
     */
    String AR_DOWNLOAD = "ardownload";
    /**
     * A three-escape prefix followed by AD_ID_SHOW_COUNT; LAUNCH_AD_ID_CLICK_COUNT puts the same
     * prefix before AD_ID_CLICK_COUNT.
     */
    String LAUNCH_AD_ID_SHOW_COUNT = "\u542f\u52a8\u9875\u5e7f\u544aID\u5c55\u793a\u91cf";
    String QUESTIONNAIRE_INVESTIGATION = "Questionnaire_investigation";
    String AR_2 = "ar";
    /**
     * FILTER_LABEL_2 holds the same value. It begins FILTER_ID_LABEL and FILTER_PACKAGE_ID_LABEL
     * and ends USED_RECOMMENDED_FILTER, USE_REGION_RECOMMENDED_FILTER,
     * USE_PERSONAL_RECOMMENDED_FILTER, USE_OTHER_FILTER and NO_FILTER_USED.
     */
    String FILTER_LABEL = "\u6ee4\u955c";
    String SELFIEPAGE_ENTER_ALBUM = "selfiepage_enter_album";
    String USERINFORM_PHOTOAGE = "userinform_photoage";
    String MOVIE_CLK_MAKEUP_NONE = "movie_clk_makeup_none";
    String SELFIEALBUM_SHARE_PLATFORM_CLK = "selfiealbum_share_platform_clk";
    String BEAUTY_FOCUS_YES = "beauty_focus_yes";
    String RATIO_2 = "\u6bd4\u4f8b";
    String EVA_POPUP_SUBMIT = "eva_popup_submit";
    String MEDIUM = "\u4e2d";
    String EDIT_AI_BEAUTY = "\u4fee\u56feAI\u7f8e\u989c";
    String EDIT_MODE = "\u4fee\u56fe\u6a21\u5f0f";
    String SELFIELOOK_MATERIAL_NONE = "selfielook_material_none";
    String VIDEO_MAKEUP_CATEGORY_TAB_COLLAPSE = "video_makeup_category_tab_collapse";
    String BEAUFILLLIGHT_SLIDE = "beaufilllight_slide";

    /**
     * Differs from TOP_LEFT_BACK only in its second escape; both end with the pair that
     * BACK_TYPE_LABEL starts with.
     */
    String BOTTOM_LEFT_BACK = "\u5de6\u4e0b\u89d2\u8fd4\u56de";
    String ARSTICKERDELETE = "arstickerdelete";
    String AD_STARTSCREENCLIC = "ad_startscreenclic";
    String BEAUTY_COURSE = "beauty_course";
    String LIGHTSPOT = "lightspot";
    String SELFIE_UP_GALLERY = "selfie_up_gallery";
    String ENTRY_FORM = "\u8fdb\u5165\u5f62\u5f0f";
    String USERINFORM_PHOTOGENDER = "userinform_photogender";
    String VIDEO_CLK_MAKEUP_CANCEL = "video_clk_makeup_cancel";
    String MOVIEALBUM_APPR = "moviealbum_appr";
    String BEAUTY_FOCUS_EFFECTCLK = "beauty_focus_effectclk";
    String PUZZLE_TEMPLATE = "puzzle_template";
    String SCORE_2 = "\u5206\u6570";
    String HIGH = "\u9ad8";
    String FEATURE = "\u529f\u80fd";
    String AR_CORE_USER = "ar_core_user";
    String SELFIELOOK_MATERIAL_SLIP = "selfielook_material_slip";
    String MOVIE_CLK_MAKEUP_CATEGORY_TAB = "movie_clk_makeup_category_tab";
    String BEAUDODGELIGHT_SLIDE = "beaudodgelight_slide";

    String TOP_LEFT_BACK = "\u5de6\u4e0a\u89d2\u8fd4\u56de";
    /**
     * Same value as AR_MATERIAL_ID and AR_MATERIAL_ID_3; STICKER_MATERIAL_ID ends with the same
     * two material escapes and uppercase ID after a different prefix.
     */
    String AR_MATERIAL_ID_2 = "AR\u7d20\u6750ID";
    String LAUNCH_AD_ID_CLICK_COUNT = "\u542f\u52a8\u9875\u5e7f\u544aID\u70b9\u51fb\u91cf";
    String BRAND_MAKEUP = "tarte_makeup";
    String FIRM = "firm";
    String BEAUTY_EDITCLK = "beauty_editclk";
    String TOP_RIGHT_ALBUM_CLICK = "\u53f3\u4e0a\u76f8\u518c\u70b9\u51fb";
    String SELFIE_USERPROPERTIES = "selfie_userproperties";
    String SELFIE_BEAUTY_FUNC_APPR = "selfie_beauty_func_appr";
    String MOVIEALBUM_BACK_CLICK = "moviealbum_back_click";
    /**
     * SOFT_FOCUS_EFFECT and SOFT_FOCUS_MODE share its first two escapes; this one adds
     * SLIDER_VALUE after them and SOFT_FOCUS_MODE adds MODE.
     */
    String SOFT_FOCUS_SLIDER_VALUE = "\u67d4\u7126\u6ed1\u7aff\u503c";
    /**
     * TEMPLATE_MODE is this value followed by MODE.
     */
    String TEMPLATE = "\u6a21\u677f";
    String DEFAULT_FIREBASE_REQ = "default_firebase_req";
    /**
     * BRIGHTNESS followed by SLIDER_VALUE.
     */
    String BRIGHTNESS_SLIDER_VALUE = "\u4eae\u5ea6\u6ed1\u7aff\u503c";
    String AD_SELFIE_AR_VIDEO_UNLOCK = "ad_selfie_ar_video_unlock";
    String AR_EFFECT_USE = "ar_effect_use";
    String VIDEOLOOK_MATERIAL_SLIP = "videolook_material_slip";
    String MOVIE_CLK_MAKEUP_MATERIAL_ADD = "movie_clk_makeup_material_add";
    String SHADOWS_SLIDE = "shadows_slide";

    /**
     * Same value as PHYSICAL_BACK_KEY.
     */
    String PHYSICAL_BACK_KEY_2 = "\u7269\u7406\u8fd4\u56de\u952e";
    String ARTAKEPICTURE = "artakepicture";
    String AD_POPULARIZE = "ad_popularize";
    String BEAUTYSHAREPAGE = "beautysharepage";
    String BEAUTIFY = "Beautify";
    String FILTER_CAT_CLICK = "filter_cat_click";
    String TOP_ICON = "\u4e0a\u65b9icon";
    String BEAUTY_IN_AVG_FPS = "beauty_in_avg_fps";
    String MOVIE_BEAUTY_FUNC_APPR = "movie_beauty_func_appr";
    String MOVIEALBUM_SHARE_CLICK = "moviealbum_share_click";
    String SOFT_FOCUS_EFFECT = "\u67d4\u7126\u6548\u679c";
    String PUZZLE_SAVE = "puzzle_save";
    String DEFAULT_FIREBASE_SUC = "default_firebase_suc";
    String SAVE_STORAGE_ALERT_IMP = "save_storage_alert_imp";
    String CONFIM_EU_REGION_USER = "confim_eu_region_user";
    String EASYEDITOR_TIME = "easyeditor_time";
    String MOVIELOOK_MATERIAL_SLIP = "movielook_material_slip";
    String MOVIE_MAKEUP_CATEGORY_TAB_COLLAPSE = "movie_makeup_category_tab_collapse";
    String FADE_SLIDE = "fade_slide";

    String SELFIECONFIRM_SHARE = "selfieconfirm_share";
    String ARPICTURESAVE = "arpicturesave";
    String WEBVIEWTRANS = "webviewtrans";
    String SHAREPAGE_SELFIE = "sharepage_selfie";
    /**
     * Title-case Selfie; the many selfie_ values start lowercase, so a case-sensitive test such as
     * startsWith("selfie") is false for this one.
     */
    String SELFIE = "Selfie";
    String CROP = "\u88c1\u526a";
    String BOTTOM_ALBUM_CLICK = "\u4e0b\u65b9album\u70b9\u51fb";
    String AVG_FPS = "avg_fps";
    String SELFIECONFIRM_BEAUTY_FUNC_APPR = "selfieconfirm_beauty_func_appr";
    String MOVIEALBUM_DELETE_CLICK = "moviealbum_delete_click";
    String SOFT_FOCUS_MODE = "\u67d4\u7126\u6a21\u5f0f";
    /**
     * Tail of PHOTO_COUNT.
     */
    String SHEET_COUNT = "\u5f20\u6570";
    String DEFAULT_FIREBASE_APPLY = "default_firebase_apply";
    String SAVE_STORAGE_ALERT_CLEAN = "save_storage_alert_clean";
    String GROUP_PHOTO_APPR_TIME = "group_photo_appr_time";
    String TIME = "time";
    String SELFIELOOK_MATERIAL_DOWNLOAD_REQ = "selfielook_material_download_req";
    String BEAUTY_CLK_MAKEUP_MATERIAL_ADD = "beauty_clk_makeup_material_add";
    String BEAUTY_GRANULE_SLIDE = "beauty_granule_slide";

    String SELFIECONFIRM_FILTER = "selfieconfirm_filter";
    String ARTAKEVIDEO = "artakevideo";
    /**
     * Contains a space and lowercase webview, so it does not contain WEB_VIEW, whose value is
     * WebView; its first two escapes and ASCII push also begin
     * EXTERNAL_PUSH_HOME_IMAGE_POPUP_JUMP.
     */
    String EXTERNAL_PUSH_WEBVIEW_JUMP = "\u673a\u5916push webview\u8df3\u8f6c";
    String WEB_VIEW = "WebView";
    String HOME_SET_LOGIN = "home_set_login";
    String BRIGHTNESS = "\u4eae\u5ea6";
    String SWIPE_UP = "\u4e0a\u5212";
    String DETECT_MODE = "detect_mode";
    String SELFIEVIDEO_BEAUTY_FUNC_APPR = "selfievideo_beauty_func_appr";
    String MOVIEALBUM_SWIPE = "moviealbum_swipe";
    String MANUAL_2 = "\u624b\u52a8";
    String FRAME_SLIDER = "\u8fb9\u6846\u6ed1\u7aff";
    String SELFIE_H5_IMP = "selfie_h5_imp";
    String ABTEST_ENTER_EVENT = "abtest_enter_event";
    String GROUP_PHOTO_APPR = "group_photo_appr";
    String MODULE = "\u6a21\u5757";
    String SELFIELOOK_MATERIAL_DOWNLOAD_SUC = "selfielook_material_download_suc";
    String SELFIE_FILTER_CLASS = "selfie_filter_class";
    String ENHANCE_YES = "enhance_yes";

    String SELFIECONFIRM_BEAUTYLEVEL = "selfieconfirm_beautylevel";
    String ARVIDEOSAVE = "arvideosave";
    String SAVE_SHARE_PAGE_JUMP = "\u4fdd\u5b58\u5206\u4eab\u9875\u8df3\u8f6c";
    String ID_2 = "ID";
    String HOME_SET_FB = "home_set_fb";
    String CONTRAST = "\u5bf9\u6bd4\u5ea6";
    /**
     * bearelightyes is a different string from beaurelightyes in BEAURELIGHTYES; the two never
     * match each other.
     */
    String BEARELIGHTYES = "bearelightyes";
    String PIXEL_DENSITY = "\u50cf\u7d20\u5bc6\u5ea6";
    String CATEGORY = "\u5206\u7c7b";
    String MOVIEALBUM_SHARE_PLATFORM_CLK = "moviealbum_share_platform_clk";
    /**
     * Same value as AUTO.
     */
    String AUTO_2 = "\u81ea\u52a8";
    String PUZZLE_SAVE_SHARE_IMP = "puzzle_save_share_imp";
    String MONTAGE_ICON_IMP = "montage_icon_imp";
    String AD_SELFIESAVE_SHAREPLATFORM = "ad_selfiesave_shareplatform";
    String GROUP_PHOTO_CLK_SET = "group_photo_clk_set";
    String EDIT = "\u7f16\u8f91";
    String MOVIELOOK_MATERIAL_DOWNLOAD_REQ = "movielook_material_download_req";
    String SELFIE_FILTER_CLASS_CLICK = "selfie_filter_class_click";
    String BEAUSHAPE = "beaushape";

    String SELFIE_SETTING = "selfie_setting";
    String ARBUTTONCLICK = "arbuttonclick";
    String CONTINUE_CAPTURE = "\u7ee7\u7eed\u62cd\u6444";
    String AD_SELFIE_AR_BUY_CLICK = "ad_selfie_ar_buy_click";
    String HOME_SET_INS = "home_set_ins";
    String CLARITY = "\u6e05\u6670\u5ea6";
    String CLK_RELIGHT_FACELESS20 = "clk_relight_faceless20";
    String SCREEN_RESOLUTION = "\u5c4f\u5e55\u5206\u8fa8\u7387";
    String FILTER_LABEL_2 = "\u6ee4\u955c";
    /**
     * Two escapes followed by lowercase ASCII abcode.
     */
    String EXPERIMENT_AB_CODE = "\u5b9e\u9a8cabcode";
    String BEAUTY_CLK_MAKEUP = "beauty_clk_makeup";
    String PUZZLE_SAVE_SHARE_PLATFORM = "puzzle_save_share_platform";
    String MONTAGE_CREATE_IMP = "montage_create_imp";
    String SELFIECONFIRM_APPR = "selfieconfirm_appr";
    String SET = "set";
    String EASYEDITOR_EDIT_CROP_TAB = "easyeditor_edit_crop_tab";
    String MOVIELOOK_MATERIAL_DOWNLOAD_SUC = "movielook_material_download_suc";
    String SELFIEVIDEO_FILTER_CLASS = "selfievideo_filter_class";
    String BEAU_COMPOSITION_CLK = "beau_composition_clk";

    String SELFIE_SETTING_DELAY = "selfie_setting_delay";
    String BEAUTY_APPR = "beauty_appr";
    String SELFIETOMPLUSYES = "selfietomplusyes";
    String AD_SELFIE_AR_BUY_USE = "ad_selfie_ar_buy_use";
    String HOME_SET_SUGGESTION = "home_set_suggestion";
    String SATURATION = "\u9971\u548c\u5ea6";
    String CLK_RELIGHT_NOFACE = "clk_relight_noface";
    /**
     * Ends with the same two escapes as GL_VERSION, with ASCII SDK placed before them.
     */
    String DEVICE_SDK_VERSION = "\u8bbe\u5907SDK\u7248\u672c";
    /**
     * Tail of ONE_TAP_BEAUTY, SELFIE_AI_BEAUTY and EDIT_AI_BEAUTY, head of BEAUTY_LEVEL and its
     * slider value, and found inside ADVANCED_BEAUTY_SAVE_PAGE.
     */
    String BEAUTY = "\u7f8e\u989c";
    String CAMERA2_SUPPORT = "camera2_support";
    String BEAUTY_CLK_MAKEUP_CATEGORY = "beauty_clk_makeup_category";
    String PUZZLE_SAVE_SHARE_BACK = "puzzle_save_share_back";
    String MONTAGE_CREATE_ALBUM = "montage_create_album";
    String AD_FEATURES_VIDEO_SAVE = "ad_features_video_save";
    String GROUP_PHOTO_CLK_HOME = "group_photo_clk_home";
    String EASYEDITOR_EDIT_CROP_FEATURE_CLK = "easyeditor_edit_crop_feature_clk";
    String VIDEOLOOK_MATERIAL_DOWNLOAD_REQ = "videolook_material_download_req";
    String SELFIEVIDEO_FILTER_CLASS_CLICK = "selfievideo_filter_class_click";
    String BEAU_COMPOSITION_YES = "beau_composition_yes";

    String SELFIE_SETTING_TOUCHSCREEN = "selfie_setting_touchscreen";
    String BEAU_PICEDIT = "beau_picedit";
    String RECOMMEND_POSITION = "\u63a8\u8350\u4f4d\u7f6e";
    String AD_SELFIE_AR_BUY_SAVE = "ad_selfie_ar_buy_save";
    String HOME_SET_EVALUATE = "home_set_evaluate";
    String COLOR_TEMPERATURE = "\u8272\u6e29";
    String AD_START_PAGE_SHOW = "ad_start_page_show";
    String GL_VERSION = "GL\u7248\u672c";
    String MAKEUP = "\u7f8e\u5986";
    String SELFIEALBUM_BACK_CLICK = "selfiealbum_back_click";
    String BEAUTY_CLK_MAKEUP_MATERIAL = "beauty_clk_makeup_material";
    String AD_PUZZLESAVE_SHARE_ADSHOW = "ad_puzzlesave_share_adshow";
    String MONTAGE_CREATE_PHOTOREQ = "montage_create_photoreq";
    String AD_FEATURES_VIDEO_USE = "ad_features_video_use";
    String GROUP_PHOTO_SLIDE_HEAD = "group_photo_slide_head";
    String EASYEDITOR_EDIT_CROP_RESET = "easyeditor_edit_crop_reset";
    String VIDEOLOOK_MATERIAL_DOWNLOAD_SUC = "videolook_material_download_suc";
    String MOVIE_FILTER_CLASS = "movie_filter_class";
    String FILTER_STORE_SEARCH_ENTER = "filter_store_search_enter";

    String SELFIE_SETTING_SET = "selfie_setting_set";
    String BEAUTY_FILTERCLK = "beauty_filterclk";
    /**
     * Its last three escapes also end ADVANCED_BEAUTY_SAVE_PAGE; its first two are the pair that
     * ends QUICK_SELFIE.
     */
    String SELFIE_SAVE_PAGE = "\u81ea\u62cd\u4fdd\u5b58\u9875";
    String AD_SELFIE_AR_BUY_SHOOT = "ad_selfie_ar_buy_shoot";
    String HOME_SET_PURCHASE = "home_set_purchase";
    String VIGNETTE = "\u6655\u5f71";
    String AD_AWAKE_PAGE_SHOW = "ad_awake_page_show";
    /**
     * Differs from CPU_VENDOR_AND_MODEL only in its first letter, G against C.
     */
    String GPU_VENDOR_AND_MODEL = "GPU\u5382\u5546\u53ca\u578b\u53f7";
    String ALBUM_CLK_AMPLIFY = "album_clk_amplify";
    /**
     * Opens with YES_LABEL and NO_LABEL, and its last four escapes, ending in FILTER_LABEL, also
     * end USE_REGION_RECOMMENDED_FILTER and USE_PERSONAL_RECOMMENDED_FILTER.
     */
    String USED_RECOMMENDED_FILTER = "\u662f\u5426\u7528\u63a8\u8350\u6ee4\u955c";
    String BEAUTY_CLK_MAKEUP_NONE = "beauty_clk_makeup_none";
    String AD_PUZZLESAVE_SHARE_ADCLK = "ad_puzzlesave_share_adclk";
    String MONTAGE_CREATE_CANCEL = "montage_create_cancel";
    String AD_FEATURES_VIDEO_CLICK = "ad_features_video_click";
    String GROUP_PHOTO_INPUTPIC = "group_photo_inputpic";
    String SUPPORTS_GOOGLE_ARCORE = "\u652f\u6301GoogleARcore";
    String SELFIE_CLK_BEAUTY_CATEGORY_SLIP = "selfie_clk_beauty_category_slip";
    String MOVIE_FILTER_CLASS_CLICK = "movie_filter_class_click";
    String FILTER_STORE_SEARCH_REQ = "filter_store_search_req";

    String SELFIE_SETTING_QUICK = "selfie_setting_quick";
    String BEAU_MAGICBRUSH = "beau_magicbrush";
    String ADVANCED_BEAUTY_SAVE_PAGE = "\u9ad8\u7ea7\u7f8e\u989c\u4fdd\u5b58\u9875";
    String AD_SELFIE_AR_VIDEO_CLICK = "ad_selfie_ar_video_click";
    String HOME_SET_ABOUT = "home_set_about";
    String SMART_FILL_LIGHT = "\u667a\u80fd\u8865\u5149";
    String CAMERA_ROLL_PHOTODATA = "camera_roll_photodata";
    String GPU_FREQUENCY = "GPU\u4e3b\u9891";
    String ALBUM_CLK_BEAUTY = "album_clk_beauty";
    String USE_REGION_RECOMMENDED_FILTER = "\u4f7f\u7528\u5730\u533a\u63a8\u8350\u6ee4\u955c";
    String BEAUTY_MAKEUP_MATERIAL_YES = "beauty_makeup_material_yes";
    String PUZZLE_SAVE_SHARE_CONT = "puzzle_save_share_cont";
    String MONTAGE_CREATE_FINISH = "montage_create_finish";
    String AD_FEATURES_BUY_SUCCESS = "ad_features_buy_success";
    String GROUP_PHOTO_BACK_CLICK = "group_photo_back_click";
    String HANDOVER_DOWNLOAD_START = "handover_download_start";
    String SELFIE_CLK_MAKEUP_MATERIAL_SLIP = "selfie_clk_makeup_material_slip";
    String BEAUTY_FILTER_CLASS_CLICK = "beauty_filter_class_click";
    String FILTER_STORE_SEARCH_KEY_WORD = "filter_store_search_key_word";

    String SELFIETAKEPIC = "selfietakepic";
    String SELFIE_APPR = "selfie_appr";
    String SELFIETOMPLUSNO = "selfietomplusno";
    String AD_SELFIE_AR_VIDEO_USE = "ad_selfie_ar_video_use";
    String SELFIE_FOCUS_CLK = "selfie_focus_clk";
    String HIGHLIGHT_REDUCE = "\u9ad8\u5149\u51cf\u6de1";
    String IAP_SUCCESS = "iap_success";
    String CPU_VENDOR_AND_MODEL = "CPU\u5382\u5546\u53ca\u578b\u53f7";
    String SELFIE_CONTOUR_CLICK = "selfie_contour_click";
    String USE_PERSONAL_RECOMMENDED_FILTER = "\u4f7f\u7528\u4e2a\u4eba\u63a8\u8350\u6ee4\u955c";
    String BEAU_AJUST_YES = "beau_ajust_yes";
    String TOPBANNER_DSP_AD = "topbanner_DSP_ad";
    String MONTAGE_ADJUST = "montage_adjust";
    String AD_FEATURES_BUY_SAVE = "ad_features_buy_save";
    String GROUP_PHOTO_DELETE_CLICK = "group_photo_delete_click";
    String HANDOVER_DOWNLOAD_END = "handover_download_end";
    String MOVIE_CLK_MAKEUP_MATERIAL_SLIP = "movie_clk_makeup_material_slip";
    String BEAUTYFILTERYES = "beautyfilteryes";
    String FILTER_STORE_TRY_CLK = "filter_store_try_clk";

    String SELFIESAVE = "selfiesave";
    String ARLIST_CLK_ACTIVITY = "ARlist_clk_activity";
    String SELFIETOMPLUS = "selfietomplus";
    String AD_SELFIE_AR_VIDEO_SAVE = "ad_selfie_ar_video_save";
    String IS_SUCCESS = "is_success";
    String SHADOW = "\u9634\u5f71";
    String LOGIN_PAGE_IMPRESSION = "login_page_impression";
    String CPUFEATURES = "CPUFeatures";
    String SELFIE_MOUTH_CLICK = "selfie_mouth_click";
    /**
     * Its middle two escapes are the whole of OTHER, between a two-escape lead that also ends
     * NOT_USED and a tail of FILTER_LABEL.
     */
    String USE_OTHER_FILTER = "\u4f7f\u7528\u5176\u4ed6\u6ee4\u955c";
    String ADJUST_CLICK_CONFIRM = "\u8c03\u8282\u70b9\u51fb\u786e\u8ba4";
    String TOPBANNER_ZHIKE_AD = "topbanner_zhike_ad";
    String MONTAGE_MOREFACE = "montage_moreface";
    String AD_FEATURES_BUY_USE = "ad_features_buy_use";
    String GROUP_PHOTO_EDIT_CLICK = "group_photo_edit_click";
    String HANDOVER_PRE_CLK_HOME = "handover_pre_clk_home";
    String VIDEO_CLK_MAKEUP_MATERIAL_SLIP = "video_clk_makeup_material_slip";
    String SELFIE_AR_IMP = "selfie_ar_imp";
    String BEAU_CLK_DOODLE_TAB = "beau_clk_doodle_tab";

    String BEAUTY_LEVEL = "\u7f8e\u989c\u7ea7\u522b";
    String ARSTICKERMANAGE = "arstickermanage";
    String PIKASHAREPAGEHOME = "pikasharepagehome";
    String AD_SELFIE_AR_VIDEO_SHOOT = "ad_selfie_ar_video_shoot";
    String AD_SELFIE_SAVE_ICON_SHOW = "ad_selfie_save_icon_show";
    String FADE = "\u892a\u8272";
    String LOGIN = "login";
    String ARDIY_ICON = "ardiy_icon";
    String SELFIE_SKIN_CLICK = "selfie_skin_click";
    String NO_FILTER_USED = "\u4e0d\u4f7f\u7528\u6ee4\u955c";
    String BEAUCROPYES = "beaucropyes";
    String TOPBANNER_IP_AD = "topbanner_IP_ad";
    String MONTAGE_ADJUST_CLK = "montage_adjust_clk";
    String AD_FEATURES_BUY_CLICK = "ad_features_buy_click";
    String GROUP_PHOTO_SHARE_CLICK = "group_photo_share_click";
    String HANDOVER_PRE_APPR = "handover_pre_appr";
    /**
     * Same value as SELFIE_BEAUTYLEVEL_CLICK, while SELFIEVIDEO_BEAUTYLEVEL_CLICK is a different
     * string.
     */
    String SELFIE_BEAUTYLEVEL_CLICK_2 = "selfie_beautylevel_click";
    String TAKEVIDEO_USE_AR = "takevideo_use_ar";
    String BEAU_CLK_DOODLE_USE = "beau_clk_doodle_use";

    /**
     * Third name for the AR_MATERIAL_ID value.
     */
    String AR_MATERIAL_ID_3 = "AR\u7d20\u6750ID";
    String SELFIE_VIDEO_CLICK = "selfie_video_click";
    /**
     * Fourth name for the ORIGIN value.
     */
    String ORIGIN_4 = "\u6765\u6e90";
    String AD_SELFIE_AR_BUY_SUCCESS = "ad_selfie_ar_buy_success";
    String CONFIRMPAGE_VIDEO = "confirmpage_video";
    String ROTATE = "\u65cb\u8f6c";
    String REGISTER = "register";
    String ARDIY_ICON_VIDEO = "ardiy_icon_video";
    String SELFIE_NOSE_LENGTH_CLICK = "selfie_nose_length_click";
    String SYSTEMALBUM_PHOTOCNT = "systemalbum_photocnt";
    String BEAUROTATEYES = "beaurotateyes";
    String TOPBANNER_PUSH_AD = "topbanner_push_ad";
    String MONTAGE_ADJUST_SAVE = "montage_adjust_save";
    String AD_FEATURES_DETAIL_SHOW = "ad_features_detail_show";
    String GROUP_PHOTO_SHARE_PLATFORM = "group_photo_share_platform";
    String HANDOVER_INPUTPIC = "handover_inputpic";
    /**
     * Same value as SELFIEVIDEO_FILTER_CLICK.
     */
    String SELFIEVIDEO_FILTER_CLICK_2 = "selfievideo_filter_click";
    String VIDEOSAVE_AR = "videosave_ar";
    String BEAU_DOODLE_SLIDE = "beau_doodle_slide";

    String EFFECT_ID_2 = "\u7279\u6548ID";
    String MICROPHONE_AUTH_APPR = "microphone_auth_appr";
    String EFFECT_MODE = "\u7279\u6548\u6a21\u5f0f";
    String AD_BEAUTIFY_SAVE_INTERSTITIAL_SHOW = "ad_beautify_save_interstitial_show";
    String CONFIRMPAGE_NORMAL = "confirmpage_normal";
    String DECORATION = "\u88c5\u9970";
    String LOGIN_PAGE_LOGINCLK = "login_page_loginclk";
    String MANUAL_CLICK_CHANGE_MATERIAL = "\u624b\u52a8\u70b9\u51fb\u66f4\u6362\u7d20\u6750";
    String SELFIECHECK_CONTOUR_CLICK = "selfiecheck_contour_click";
    String PHOTO_COUNT = "\u7167\u7247\u5f20\u6570";
    String BRIGHTNESS_YES = "brightness_yes";
    String TOPBANNER_VIP_AD = "topbanner_VIP_ad";
    String BEAUTY_FACE_DEEPLINK = "beauty_face_deeplink";
    String MOSAIC_DOWNLOAD_REQ = "mosaic_download_req";
    String GROUP_PHOTO_SWIPE = "group_photo_swipe";
    String HANDOVER_DELETE_CLICK = "handover_delete_click";
    String SELFIEVIDEO_FILTER_SLIP = "selfievideo_filter_slip";
    /**
     * Same value as SELFIE_LOOK_IMP.
     */
    String SELFIE_LOOK_IMP_2 = "selfie_look_imp";
    String BEAU_CLK_DOODLE_COLOUR = "beau_clk_doodle_colour";

    /**
     * Common tail of every name ending in _SLIDER_VALUE; names ending only in _SLIDER carry just
     * its first two escapes.
     */
    String SLIDER_VALUE = "\u6ed1\u7aff\u503c";
    String MICROPHONE_AUTH_YES = "microphone_auth_yes";
    String TEMPLATE_MODE = "\u6a21\u677f\u6a21\u5f0f";
    String AD_BEAUTIFY_SAVE_INTERSTITIAL_CLICK = "ad_beautify_save_interstitial_click";
    String CONFIRMPAGE_MOVIE = "confirmpage_movie";
    String ONE_TAP_BEAUTY = "\u4e00\u952e\u7f8e\u989c";
    String LOGIN_PAGE_REGISTERCLK = "login_page_registerclk";
    /**
     * ASCII AR, the two material escapes also used in AR_MATERIAL_ID, then LOCATION.
     */
    String AR_MATERIAL_POSITION = "AR\u7d20\u6750\u4f4d\u7f6e";
    String SELFIECHECK_MOUTH_CLICK = "selfiecheck_mouth_click";
    String GALDARIX_ICON = "galdarix_icon";
    String CONTRAST_YES = "contrast_yes";
    String TOPBANNER_NEWFUNC_AD = "topbanner_newfunc_ad";
    String EDITPHOTO_CLICK_ZOOM = "editphoto_click_zoom";
    String MOSAIC_DOWNLOAD_SUC = "mosaic_download_suc";
    String GROUP_PHOTO_VIEW = "group_photo_view";
    String HANDOVER_SWIPE = "handover_swipe";
    String VIDEO_CLK_BEAUTY_CATEGORY_SLIP = "video_clk_beauty_category_slip";
    /**
     * Same value as SELFIE_FILTER_IMP.
     */
    String SELFIE_FILTER_IMP_2 = "selfie_filter_imp";
    String BEAU_CLK_DOODLE_COLLAPSE = "beau_clk_doodle_collapse";

    String BLUR = "\u865a\u5316";
    String CAMERA_AUTH_APPR = "camera_auth_appr";
    String VIDEO_SHAREPGTO = "video_sharepgto";
    String SELFIETAKEPIC_FIRSTLEVEL = "selfietakepic_firstlevel";
    String BEAUTYPAGE = "beautypage";
    String SLIM_FACE_BODY = "\u7626\u8138\u7626\u8eab";
    String ALBUM_IMPRESSION = "album_impression";
    String GIPHY = "giphy";
    String SELFIECHECK_NOSE_LENGTH_CLICK = "selfiecheck_nose_length_click";
    String GALDARIX_FAIL_IMP = "galdarix_fail_imp";
    String BEAUSHARPENYES = "beausharpenyes";
    String TOPBANNER_NORMAL_AD = "topbanner_normal_ad";
    String BANNER_VIDEO_LOAD_SUCCESS = "banner_video_load_success";
    String FACE_MODEL_DOWNLOAD_REQ = "face_model_download_req";
    String GROUP_PHOTO_SAVE = "group_photo_save";
    String HANDOVER_VIEW = "handover_view";
    String MOVIE_CLK_BEAUTY_CATEGORY_SLIP = "movie_clk_beauty_category_slip";
    /**
     * Same value as BEAUTY_FILTER_IMP.
     */
    String BEAUTY_FILTER_IMP_2 = "beauty_filter_imp";
    String DOODLE_SHOP_CLK = "doodle_shop_clk";

    String ACNE_REMOVAL_SWITCH = "\u795b\u75d8\u5f00\u5173";
    String CAMERA_AUTH_YES = "camera_auth_yes";
    /**
     * Escaped label, distinct from ASCII HOMEPAGE; HOME_PAGE_02 and BEFORE_HOME_PAGE start with
     * it, and POPUP_HOME_CLOSE and APP_HOME_IMAGE_POPUP contain it.
     */
    String HOME_PAGE_LABEL = "\u9996\u9875";
    String SELFIESAVE_FIRSTLEVEL = "selfiesave_firstlevel";
    String SELFIESETTINGPAGE = "selfiesettingpage";
    String SKIN_TONE = "\u80a4\u8272";
    String SELFIEALBUM_APPR = "selfiealbum_appr";
    String SELFIE_HEAD_CLICK = "selfie_head_click";
    String SELFIEVIDEO_CONTOUR_CLICK = "selfievideo_contour_click";
    String GALDARIX_FAIL_IKNOW = "galdarix_fail_iknow";
    String SATURATION_YES = "saturation_yes";
    String ELIMINATE_YES = "eliminate_yes";
    String BANNER_VIDEO_LOAD_REQUEST = "banner_video_load_request";
    String FACE_MODEL_DOWNLOAD_SUC = "face_model_download_suc";
    String SELFIE_CLK_BEAUTY_CATEGORY = "selfie_clk_beauty_category";
    String HANDOVER_PRE_CREAT_POINT_CLK = "handover_pre_creat_point_clk";
    String VIDEOLOOK_MATERIAL_CLK = "videolook_material_clk";
    String BEAU_CLK_STICKER_TAB = "beau_clk_sticker_tab";
    String DOODLE_SHOP_CLK_KEYWORD = "doodle_shop_clk_keyword";

    /**
     * Tail of FRONT_ON and REAR_ON.
     */
    String ON = "\u5f00\u542f";
    String ALBUM_AUTH_APPR = "album_auth_appr";
    String SELFIE_MORE_EFFECTS = "\u81ea\u62cd\u66f4\u591a\u7279\u6548";
    String AD_VIP_PURCHASE_CLICK = "ad_vip_purchase_click";
    String FILTERCENTER = "filtercenter";
    String FACE_LIGHTING = "\u9762\u90e8\u6253\u5149";
    String SELFIEALBUM_EDIT_CLICK = "selfiealbum_edit_click";
    String SELFIEVIDIO_HEAD_CLICK = "selfievidio_head_click";
    String SELFIEVIDEO_MOUTH_CLICK = "selfievideo_mouth_click";
    String GALDARIX_FAIL_TRY = "galdarix_fail_try";
    String COLORTEMP_YES = "colortemp_yes";
    String BEAUTY_AR_VALIDCLK = "beauty_ar_validclk";
    String CLICK_MAKEUP_BUTTON = "click_makeup_button";
    String AI_EDITOR_IMP = "ai_editor_imp";
    String SELFIEVIDEO_CLK_BEAUTY_CATEGORY = "selfievideo_clk_beauty_category";
    String HANDOVER_PRE_CREAT_POINT_STATUS = "handover_pre_creat_point_status";
    String VIDEOLOOK_MATERIAL_CLK_YES = "videolook_material_clk_yes";
    String STICKER_MATERIAL_ID = "\u8d34\u7eb8\u7d20\u6750ID";
    String DOODLE_SHOP_CLK_DOWNLOAD = "doodle_shop_clk_download";

    /**
     * Tail of FRONT_OFF, REAR_OFF, CLICK_CLOSE, POPUP_HOME_CLOSE and LEARN_MORE_PAGE_CLOSE.
     */
    String OFF = "\u5173\u95ed";
    String ALBUM_AUTH_YES = "album_auth_yes";
    String TAKE_PHOTO = "\u62cd\u7167";
    String MOVIE_APPR = "movie_appr";
    String HOMEPAGE = "homepage";
    String FACE_RESHAPE = "\u9762\u90e8\u91cd\u5851";
    String MOVIEALBUM_EDIT_CLICK = "moviealbum_edit_click";
    String SELFIE_FACE_CLICK = "selfie_face_click";
    String SELFIEVIDEO_NOSE_LENGTH_CLICK = "selfievideo_nose_length_click";
    String GALDARIX_YES = "galdarix_yes";
    String BEAUVIGNETTINGYES = "beauvignettingyes";
    String AR_SEARCH_CLK = "ar_search_clk";
    /**
     * Same value as STATUS.
     */
    String STATUS_2 = "\u72b6\u6001";
    String AI_EDITOR_BACK_CLK = "ai_editor_back_clk";
    String MOVIE_CLK_BEAUTY_CATEGORY = "movie_clk_beauty_category";
    String HANDOVER_PRE_CONFIRM_APPR = "handover_pre_confirm_appr";
    String MOVIELOOK_MATERIAL_CLK_YES = "movielook_material_clk_yes";
    /**
     * CATEGORY sits between the two sticker escapes and uppercase ID; STICKER_MATERIAL_ID and
     * STICKER_PACKAGE_ID share the same lead and the same ID tail.
     */
    String STICKER_CATEGORY_ID = "\u8d34\u7eb8\u5206\u7c7bID";
    String DOODLE_SHOP_CLK_TRY = "doodle_shop_clk_try";

    String DARK_CORNERS = "\u6697\u89d2";
    String SELFIESAVE_ONLYFILTER = "selfiesave_onlyfilter";
    String HOMESETTING = "homesetting";
    String SELFIE_MOVIE = "selfie_movie";
    String PROFILEPAGE = "profilepage";
    String SKIN_SMOOTHING = "\u78e8\u76ae";
    String SELFIEALBUM_SHARE_CLICK = "selfiealbum_share_click";
    String SELFIE_CHIN_CLICK = "selfie_chin_click";
    String SOFT_HAIR_SLIDER = "\u67d4\u53d1\u6ed1\u7aff";
    String GALDARIX_SELFIE_CANCEL = "galdarix_selfie_cancel";
    String BEAUFILLLIGHTYES = "beaufilllightyes";
    String AR_SEARCH_KEYWORD = "ar_search_keyword";
    String SPEND_USER = "spend_user";
    String AI_EDITOR_COMPARE_CLK = "ai_editor_compare_clk";
    String SELFIE_APPR_TIME = "selfie_appr_time";
    String HANDOVER_PRE_CONFIRM_BACK = "handover_pre_confirm_back";
    String VIDEOLOOK_MATERIAL_CLK_NONE = "videolook_material_clk_none";
    String STICKER_PACKAGE_ID = "\u8d34\u7eb8\u5305ID";
    String BEAU_DOODLE_DELETE = "beau_doodle_delete";

    /**
     * The capture pair, then the two escapes that end CLICK_SHUTTER_BUTTON, then METHOD.
     */
    String CAPTURE_BUTTON_MODE = "\u62cd\u6444\u6309\u94ae\u65b9\u5f0f";
    String SELFIE_ANIME = "selfie_anime";
    String PAGE = "\u754c\u9762";
    String MOVIE_TAKEPIC = "movie_takepic";
    String SELFIEPAGE_VIDEO = "selfiepage_video";
    String WRINKLE_REMOVAL = "\u795b\u76b1";
    String SELFIEALBUM_DELETE_CLICK = "selfiealbum_delete_click";
    String SELFIE_EYE_CLICK = "selfie_eye_click";
    String THREE_D_SLIDER = "\u7acb\u4f53\u6ed1\u7aff";
    String GALDARIX_BEAUTY_CANCEL = "galdarix_beauty_cancel";
    String BEAUDODGELIGHTYES = "beaudodgelightyes";
    String AR_SEARCH_CLKMATERIAL = "ar_search_clkmaterial";
    String NOSPEND_BEAUTY_VIDEO_IMP = "nospend_beauty_video_imp";
    String AI_EDITOR_TRY_CLK = "ai_editor_try_clk";
    String BEAUTY_APPR_TIME = "beauty_appr_time";
    String HANDOVER_PRE_CONFIRM_CONT = "handover_pre_confirm_cont";
    String MOVIELOOK_MATERIAL_CLK_NONE = "movielook_material_clk_none";
    String STICKER_SHOP_CLK_DOWNLOAD = "sticker_shop_clk_download";
    /**
     * Request half of a _req/_suc pair with BEAU_DOODLE_DOWNLOAD_SUC; the sticker, filter, mosaic,
     * face model and look-material download names pair the same way, differing only in their last
     * three letters.
     */
    String BEAU_DOODLE_DOWNLOAD_REQ = "beau_doodle_download_req";
}
