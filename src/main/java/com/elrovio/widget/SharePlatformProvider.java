/*
 * Builds the ordered list of share targets for the share dialog and maps platform keys to button
 * and icon drawables. getSharePlatforms picks a builder by list type. The default type calls
 * fillSharePlatforms, which can put an HD entry first and then appends a fixed group chosen by the
 * device's country code. The compact type calls addPlatformsForLocation, which picks a shorter
 * group by the same code. Every entry's background comes from getPlatformButtonBackground through
 * getPlatformButtonBackgroundId, and list order is the order the dialog displays.
 */
package com.elrovio.widget;

import android.content.Context;
import android.text.TextUtils;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseShareFragment;
import com.elrovio.util.LocationUtils;
import com.elrovio.util.ResourceUtils;
import com.renvozo.countrylocation.LocationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享平台管理类
 */
public class SharePlatformProvider {

    /**
     * List types accepted by getSharePlatforms; only 0 and 2 produce entries.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALTERNATE = 1;
    public static final int TYPE_COMPACT = 2;

    /**
     * Marker for int parameters holding one of the constants above; it declares no
     * meta-annotations, so by itself it does not check the value.
     */
    public @interface PlatformType {}
    
    /**
     * Returns a new mutable ArrayList on each call; any type other than 0 and 2 returns it empty,
     * which in the dialog leaves only "More". The location is looked up before the switch, even
     * for types that do not use it. Its country code must not be null, because both builders
     * switch on it and a switch on a null String throws NullPointerException.
     */
    public static List<BaseShareFragment.SharePlatform> getSharePlatforms(Context context, boolean showHdIcon, @PlatformType int type) {
        List<BaseShareFragment.SharePlatform> platforms = new ArrayList<>();
        LocationBean bean = LocationUtils.getLocationBean(context);
        // TYPE_ALTERNATE leaves the list empty
        switch (type) {
            case TYPE_COMPACT:
                addPlatformsForLocation(context, platforms, bean);
                break;
            case TYPE_DEFAULT:
                fillSharePlatforms(context, platforms, bean, showHdIcon);
                break;
        }
        return platforms;
    }

    /**
     * Used for "BR": four entries, with the same keys in the same order as addBasicPlatforms and
     * addUsPlatforms.
     */
    private static void addDefaultPlatforms(List<BaseShareFragment.SharePlatform> platforms) {
        platforms.add(new BaseShareFragment.SharePlatform("Instagram", "com.instagram.android",
                getPlatformButtonBackgroundId("Instagram")));
        platforms.add(new BaseShareFragment.SharePlatform("Facebook", "com.facebook.katana",
                getPlatformButtonBackgroundId("Facebook")));
        platforms.add(new BaseShareFragment.SharePlatform("Twitter", "com.twitter.android",
                getPlatformButtonBackgroundId("Twitter")));
        platforms.add(new BaseShareFragment.SharePlatform("WhatsApp", "com.whatsapp",
                getPlatformButtonBackgroundId("WhatsApp")));
    }

    /**
     * Used for "CN": five entries. The first two share one package name and are told apart only by
     * key in the dialog's switch.
     */
    private static void addChinesePlatforms(List<BaseShareFragment.SharePlatform> platforms) {
        platforms.add(new BaseShareFragment.SharePlatform("WeChatMoments", "com.tencent.mm",
                getPlatformButtonBackgroundId("WeChatMoments")));
        platforms.add(new BaseShareFragment.SharePlatform("WeChat", "com.tencent.mm",
                getPlatformButtonBackgroundId("WeChat")));
        // The first argument here comes from a string resource rather than a literal key, while
        // the background is still looked up with the literal "Weibo".
        platforms.add(new BaseShareFragment.SharePlatform(ResourceUtils.getString(R.string.save_and_share_weibo), "com.sina.weibo",
                getPlatformButtonBackgroundId("Weibo")));
        platforms.add(new BaseShareFragment.SharePlatform("Instagram", "com.instagram.android",
                getPlatformButtonBackgroundId("Instagram")));
        platforms.add(new BaseShareFragment.SharePlatform("Facebook", "com.facebook.katana",
                getPlatformButtonBackgroundId("Facebook")));
    }

    /**
     * Used for "JP" in the default list; the "Email" entry has no package and is routed by key to
     * the dialog's email path.
     */
    private static void addLinePlatforms(List<BaseShareFragment.SharePlatform> platforms) {
        platforms.add(new BaseShareFragment.SharePlatform("Line", "jp.naver.line.android",
                getPlatformButtonBackgroundId("Line")));
        platforms.add(new BaseShareFragment.SharePlatform("Instagram", "com.instagram.android",
                getPlatformButtonBackgroundId("Instagram")));
        platforms.add(new BaseShareFragment.SharePlatform("Facebook", "com.facebook.katana",
                getPlatformButtonBackgroundId("Facebook")));
        platforms.add(new BaseShareFragment.SharePlatform("Email", null,
                getPlatformButtonBackgroundId("Email")));
        platforms.add(new BaseShareFragment.SharePlatform("Twitter", "com.twitter.android",
                getPlatformButtonBackgroundId("Twitter")));
    }

    /**
     * Used for "KR": five entries, ending with the package-less "Email" entry.
     */
    private static void addKoreanPlatforms(List<BaseShareFragment.SharePlatform> platforms) {
        platforms.add(new BaseShareFragment.SharePlatform("KakaoTalk", "com.kakao.talk",
                getPlatformButtonBackgroundId("KakaoTalk")));
        platforms.add(new BaseShareFragment.SharePlatform("Line", "jp.naver.line.android",
                getPlatformButtonBackgroundId("Line")));
        platforms.add(new BaseShareFragment.SharePlatform("Instagram", "com.instagram.android",
                getPlatformButtonBackgroundId("Instagram")));
        platforms.add(new BaseShareFragment.SharePlatform("Facebook", "com.facebook.katana",
                getPlatformButtonBackgroundId("Facebook")));
        platforms.add(new BaseShareFragment.SharePlatform("Email", null,
                getPlatformButtonBackgroundId("Email")));
    }

    /**
     * Used for "MY": seven entries, so with "More" the dialog shows eight and each item is minSide
     * / 4.5 wide, for example 720 / 4.5 = 160 px.
     */
    private static void addSoutheastAsiaPlatforms(List<BaseShareFragment.SharePlatform> platforms) {
        platforms.add(new BaseShareFragment.SharePlatform("Instagram", "com.instagram.android",
                getPlatformButtonBackgroundId("Instagram")));
        platforms.add(new BaseShareFragment.SharePlatform("WhatsApp", "com.whatsapp",
                getPlatformButtonBackgroundId("WhatsApp")));
        platforms.add(new BaseShareFragment.SharePlatform("WeChat", "com.tencent.mm",
                getPlatformButtonBackgroundId("WeChat")));
        platforms.add(new BaseShareFragment.SharePlatform("Facebook", "com.facebook.katana",
                getPlatformButtonBackgroundId("Facebook")));
        platforms.add(new BaseShareFragment.SharePlatform("Line", "jp.naver.line.android",
                getPlatformButtonBackgroundId("Line")));
        platforms.add(new BaseShareFragment.SharePlatform("Twitter", "com.twitter.android",
                getPlatformButtonBackgroundId("Twitter")));
        platforms.add(new BaseShareFragment.SharePlatform("Migme", "com.projectgoth",
                getPlatformButtonBackgroundId("Migme")));
    }

    /**
     * Used for "MX".
     */
    private static void addBasicPlatforms(List<BaseShareFragment.SharePlatform> platforms) {
        platforms.add(new BaseShareFragment.SharePlatform("Instagram", "com.instagram.android",
                getPlatformButtonBackgroundId("Instagram")));
        platforms.add(new BaseShareFragment.SharePlatform("Facebook", "com.facebook.katana",
                getPlatformButtonBackgroundId("Facebook")));
        platforms.add(new BaseShareFragment.SharePlatform("Twitter", "com.twitter.android",
                getPlatformButtonBackgroundId("Twitter")));
        platforms.add(new BaseShareFragment.SharePlatform("WhatsApp", "com.whatsapp",
                getPlatformButtonBackgroundId("WhatsApp")));
    }

    /**
     * Used for "SG": five entries. One of them is routed by key to the dialog's dedicated chat
     * path instead of the package path.
     */
    private static void addSingaporePlatforms(List<BaseShareFragment.SharePlatform> platforms) {
        platforms.add(new BaseShareFragment.SharePlatform("WhatsApp", "com.whatsapp",
                getPlatformButtonBackgroundId("WhatsApp")));
        platforms.add(new BaseShareFragment.SharePlatform("Instagram", "com.instagram.android",
                getPlatformButtonBackgroundId("Instagram")));
        platforms.add(new BaseShareFragment.SharePlatform("Facebook", "com.facebook.katana",
                getPlatformButtonBackgroundId("Facebook")));
        platforms.add(new BaseShareFragment.SharePlatform("WeChat", "com.tencent.mm",
                getPlatformButtonBackgroundId("WeChat")));
        platforms.add(new BaseShareFragment.SharePlatform("Twitter", "com.twitter.android",
                getPlatformButtonBackgroundId("Twitter")));
    }

    /**
     * Fallback for every country code not matched in fillSharePlatforms: five entries.
     */
    private static void addIndonesiaPlatforms(List<BaseShareFragment.SharePlatform> platforms) {
        platforms.add(new BaseShareFragment.SharePlatform("Instagram", "com.instagram.android",
                getPlatformButtonBackgroundId("Instagram")));
        platforms.add(new BaseShareFragment.SharePlatform("Facebook", "com.facebook.katana",
                getPlatformButtonBackgroundId("Facebook")));
        platforms.add(new BaseShareFragment.SharePlatform("Twitter", "com.twitter.android",
                getPlatformButtonBackgroundId("Twitter")));
        platforms.add(new BaseShareFragment.SharePlatform("Line", "jp.naver.line.android",
                getPlatformButtonBackgroundId("Line")));
        platforms.add(new BaseShareFragment.SharePlatform("Migme", "com.projectgoth",
                getPlatformButtonBackgroundId("Migme")));
    }

    /**
     * Compact list: appends a short group chosen by country code to the list passed in and returns
     * that same list; getSharePlatforms ignores the return value.
     */
    private static List<BaseShareFragment.SharePlatform> addPlatformsForLocation(Context context, List<BaseShareFragment.SharePlatform> platforms,
                                                           LocationBean bean) {
        String country = bean.getCountry_code();

        switch (country) {
            // "CN", "US", "MX" and "BR" all end up with the same two entries.
            case "CN":
            case "US":
            case "MX":
            case "BR":
                // Instagram, WhatsApp
                platforms.add(new BaseShareFragment.SharePlatform("Instagram", "com.instagram.android",
                        getPlatformButtonBackgroundId("Instagram")));
                if (false) {
                    platforms.add(new BaseShareFragment.SharePlatform("Facebook", "com.facebook.katana",
                            getPlatformButtonBackgroundId("Facebook")));
                }
                platforms.add(new BaseShareFragment.SharePlatform("WhatsApp", "com.whatsapp",
                        getPlatformButtonBackgroundId("WhatsApp")));
                break;
            // "KR", "SG" and "MY" end up with the same two entries, in the same order, as the
            // default branch.
            case "KR":
            case "SG":
            case "MY":
                // Instagram, Line
                if (false) {
                    platforms.add(new BaseShareFragment.SharePlatform("Facebook", "com.facebook.katana",
                            getPlatformButtonBackgroundId("Facebook")));
                }
                platforms.add(new BaseShareFragment.SharePlatform("Instagram", "com.instagram.android",
                        getPlatformButtonBackgroundId("Instagram")));
                platforms.add(new BaseShareFragment.SharePlatform("Line", "jp.naver.line.android",
                        getPlatformButtonBackgroundId("Line")));
                break;
            // "JP" is the only code that gets three entries here.
            case "JP":
                // Instagram, Line, C-CHANNEL
                platforms.add(new BaseShareFragment.SharePlatform("Instagram", "com.instagram.android",
                        getPlatformButtonBackgroundId("Instagram")));
                if (false) {
                    platforms.add(new BaseShareFragment.SharePlatform("Facebook", "com.facebook.katana",
                            getPlatformButtonBackgroundId("Facebook")));
                }
                platforms.add(new BaseShareFragment.SharePlatform("Line", "jp.naver.line.android",
                        getPlatformButtonBackgroundId("Line")));
                platforms.add(new BaseShareFragment.SharePlatform("C_CHANNEL", "tv.cchan.harajuku",
                        getPlatformButtonBackgroundId("C_CHANNEL")));
                break;
            default:
                // Instagram, Line
                platforms.add(new BaseShareFragment.SharePlatform("Instagram", "com.instagram.android",
                        getPlatformButtonBackgroundId("Instagram")));
                if (false) {
                    platforms.add(new BaseShareFragment.SharePlatform("Facebook", "com.facebook.katana",
                            getPlatformButtonBackgroundId("Facebook")));
                }
                platforms.add(new BaseShareFragment.SharePlatform("Line", "jp.naver.line.android",
                        getPlatformButtonBackgroundId("Line")));
                break;
        }
        return platforms;
    }

    /**
     * Plain pass-through to getPlatformButtonBackground; every entry built in this class gets its
     * background through it.
     */
    private static int getPlatformButtonBackgroundId(String platform) {
        return getPlatformButtonBackground(platform);
    }

    /**
     * Retrieve share icon resource for a platform
     */
    public static int getShareIconResource(String platform) {
        // A separate icon set covering six keys; empty or null keys, and any key not listed,
        // including "WeChat", get the More drawable.
        if (TextUtils.isEmpty(platform)) {
            return R.drawable.new_share_more_btn_bg_new;
        }

        switch (platform) {
            case "Facebook":
                return R.drawable.web_share_facebook_normal;
            case "Twitter":
                return R.drawable.web_share_twitter_normal;
            case "Instagram":
                return R.drawable.web_share_ins_normal;
            case "KakaoTalk":
                return R.drawable.web_share_kakao_normal;
            case "WhatsApp":
                return R.drawable.web_share_whatsapp_normal;
            case "Line":
                return R.drawable.web_share_line_normal;
        }
        return R.drawable.new_share_more_btn_bg_new;
    }

    /**
     * The HD entry goes in first, so it sits leftmost ahead of the regional group. For example,
     * "KR" with showHdIcon gives hd_share plus five entries; the dialog then adds "More" for seven
     * items, so each is minSide / 4.5 wide. The passed list is appended to and returned.
     */
    public static List<BaseShareFragment.SharePlatform> fillSharePlatforms(Context context, List<BaseShareFragment.SharePlatform> platforms, LocationBean bean,
                                                         boolean showHdIcon) {

        // Add HD share icon if in camera activity
        if (showHdIcon) {
            platforms.add(new BaseShareFragment.SharePlatform("hd_share", null,
                    getPlatformButtonBackgroundId("hd_share")));
        }

        String country = bean.getCountry_code();
        // Exact, case-sensitive match on the code, so "kr" falls to the default group.
        switch (country) {
            case "KR":
                addKoreanPlatforms(platforms);
                break;
            case "JP":
                addLinePlatforms(platforms);
                break;
            case "SG":
                addSingaporePlatforms(platforms);
                break;
            case "MY":
                addSoutheastAsiaPlatforms(platforms);
                break;
            case "US":
                addUsPlatforms(platforms);
                break;
            case "MX":
                addBasicPlatforms(platforms);
                break;
            case "CN":
                addChinesePlatforms(platforms);
                break;
            case "BR":
                addDefaultPlatforms(platforms);
                break;
            default:
                addIndonesiaPlatforms(platforms);
                break;
        }
        return platforms;
    }

    /**
     * Used for "US".
     */
    private static void addUsPlatforms(List<BaseShareFragment.SharePlatform> platforms) {
        platforms.add(new BaseShareFragment.SharePlatform("Instagram", "com.instagram.android",
                getPlatformButtonBackgroundId("Instagram")));
        platforms.add(new BaseShareFragment.SharePlatform("Facebook", "com.facebook.katana",
                getPlatformButtonBackgroundId("Facebook")));
        platforms.add(new BaseShareFragment.SharePlatform("Twitter", "com.twitter.android",
                getPlatformButtonBackgroundId("Twitter")));
        platforms.add(new BaseShareFragment.SharePlatform("WhatsApp", "com.whatsapp",
                getPlatformButtonBackgroundId("WhatsApp")));
    }

    /**
     * Maps a key to its button background. The default label shares the "More" branch, so empty,
     * null or unmatched keys all get the More background, and id is assigned on every path.
     */
    public static int getPlatformButtonBackground(String platform) {
        int id;
        if (TextUtils.isEmpty(platform)) {
            return R.drawable.new_share_more_btn_bg_new;
        }
        switch (platform) {
            default:
            case "More":
                id = R.drawable.new_share_more_btn_bg_new;
                break;
            case "Facebook":
                id = R.drawable.new_share_facebook_btn_bg_new;
                break;
            case "Instagram":
                id = R.drawable.new_share_instagram_btn_bg_new;
                break;
            case "KakaoTalk":
                id = R.drawable.new_share_kakaotalk_btn_bg_new;
                break;
            case "Line":
                id = R.drawable.new_share_line_btn_bg_new;
                break;
            case "Twitter":
                id = R.drawable.new_share_twitter_btn_bg_new;
                break;
            case "WhatsApp":
                id = R.drawable.new_share_whatsapp_btn_bg_new;
                break;
            case "WeChat":
                id = R.drawable.new_share_wechat_btn_bg_new;
                break;
            case "WeChatMoments":
                id = R.drawable.new_share_wechat_moments_btn_bg_new;
                break;
            // The CN list passes "Weibo" here even though that entry's first argument is a
            // localized string.
            case "Weibo":
                id = R.drawable.new_share_weibo_btn_bg_new;
                break;
            // "hd_share" uses its own drawable, outside the new_share_*_btn_bg_new naming used by
            // the other keys.
            case "hd_share":
                id = R.drawable.hd_share_icon;
                break;
            case "Migme":
                id = R.drawable.new_share_migme_btn_bg_new;
                break;
            case "Email":
                id = R.drawable.new_share_email_btn_bg_new;
                break;
            case "C_CHANNEL":
                id = R.drawable.new_share_c_channel_btn_bg_new;
                break;
            case "AD":
                id = R.drawable.share_surprise_btn_bg_new;
                break;
        }
        return id;
    }
}
