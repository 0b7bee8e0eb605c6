/*
 * Picks the social-media page for the user's country: the country code from LocationUtils selects
 * a regional Facebook or Instagram address, with a main account as the fallback. The App variants
 * return Facebook addresses from string resources and Instagram addresses with a _u/ path segment.
 * getFacebookUrl and getInstagramUrl return the plain web constants declared here. Each country
 * code is matched only in all-upper or all-lower case.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.util;

import android.content.Context;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.LocationUtils;

public class SocialLinks {
    /**
     * Codes are compared case-sensitively against two spellings, so "JP" and "jp" match but "Jp"
     * falls through to the default resource. This method covers seven countries.
     */
    public static String getFacebookAppUrl(Context context) {
        String countryCode = getCountryCode(context);
        if (countryCode.equals("jp") || countryCode.equals("JP")) {
            return context.getString(R.string.facebook_app_japan_url);//日本
        } else if (countryCode.equals("KR") || countryCode.equals("kr")) {
            return context.getString(R.string.facebook_app_keroea_url);//韩国
        } else if (countryCode.equals("IN") || countryCode.equals("in")) {
            return context.getString(R.string.facebook_app_meIndia_url);//印度
        } else if (countryCode.equals("ID") || countryCode.equals("id")) {
            return context.getString(R.string.facebook_app_indonesia_url);//印尼
        } else if (countryCode.equals("PH") || countryCode.equals("ph")) {
            return context.getString(R.string.facebook_app_indonesia_url);//菲律宾用印尼
        } else if (countryCode.equals("VN") || countryCode.equals("vn")) {
            return context.getString(R.string.facebook_app_vietnam_url);//越南
        }else if (countryCode.equals("th") || countryCode.equals("TH")) {
            return context.getString(R.string.facebook_app_thailand_url);//泰国
        }else {
            return context.getString(R.string.facebook_app_attention_url);//主Fb
        }
    }

    /**
     * Covers nine countries, adding Brazil and Malaysia to the set used by getFacebookAppUrl. For
     * example, "br" returns instagramAppBrazilUrl, and an unlisted code such as "fr" returns
     * instagramAppLinkUrl.
     */
    public static String getInstagramAppUrl(Context context) {
        String countryCode = getCountryCode(context);
        if (countryCode.equals("jp") || countryCode.equals("JP")) {
            return instagramAppJapanUrl;//日本
        } else if (countryCode.equals("KR") || countryCode.equals("kr")) {
            return instagramAppKoreaUrl;//韩国
        } else if (countryCode.equals("IN") || countryCode.equals("in")) {
            return instagramAppIndiaUrl;//印度
        } else if (countryCode.equals("ID") || countryCode.equals("id")) {
            return instagramAppIndonesiaUrl;//印尼
        } else if (countryCode.equals("BR") || countryCode.equals("br")) {
            return instagramAppBrazilUrl;//巴西
        } else if (countryCode.equals("PH") || countryCode.equals("ph")) {
            return instagramAppPhilippinesUrl;//菲律宾
        } else if (countryCode.equals("VN") || countryCode.equals("vn")) {
            return instagramAppVietnamUrl;//越南
        }else if (countryCode.equals("th") || countryCode.equals("TH")) {
            return instagramAppThailandUrl;//泰国
        }else if (countryCode.equals("my") || countryCode.equals("MY")) {
            return instagramAppMalaysiaUrl;//马来西亚
        }else {
            return instagramAppLinkUrl;//主Ins
        }
    }

    /**
     * Each of the four URL getters goes through here, so the country comes from the location info
     * in LocationUtils rather than from the device locale.
     */
    private static final String getCountryCode(Context context) {
        return LocationUtils.getLocationInfo(context).getCountry_code();
    }

    /**
     * Reads the language from the locale of the current resource configuration, not from
     * getCountryCode, so the result (for example "ja") does not depend on location.
     */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Plain web addresses of the accounts. getInstagramUrl picks among the regional Instagram ones
     * below and falls back to instagramAppUrl.
     */
    public static final String twitterUrl = "https://twitter.com/samplesnapcamcom/";
    public static final String facebookDefaultUrl = "https://www.facebook.com/SampleSnapCam";
    public static final String instagramJapanUrl = "https://www.instagram.com/samplesnapcam_jp/";
    public static final String instagramKoreaUrl = "https://www.instagram.com/samplesnapcam_kr/";
    public static final String instagramThailandUrl = "https://www.instagram.com/samplesnapcam_th/";
    public static final String instagramIndonesiaUrl = "https://www.instagram.com/samplesnapcam_id/";
    public static final String instagramIndiaUrl = "https://www.instagram.com/samplesnapcam_in/";
    public static final String instagramPhilippinesUrl = "https://www.instagram.com/samplesnapcam_ph/";
    public static final String instagramMalaysiaUrl = "https://www.instagram.com/samplesnapcam_my/";
    public static final String instagramVietnamUrl = "https://www.instagram.com/samplesnapcam_vn/";
    public static final String instagramBrazilUrl = "https://www.instagram.com/samplesnapcam_br/";
    public static final String instagramAppUrl = "https://www.instagram.com/samplesnapcamapp/";

    /**
     * The same regional Instagram accounts with a _u/ path segment. getInstagramAppUrl picks among
     * these, with instagramAppLinkUrl as its default.
     */
    public static final String instagramAppJapanUrl = "https://www.instagram.com/_u/samplesnapcam_jp/";
    public static final String instagramAppKoreaUrl = "https://www.instagram.com/_u/samplesnapcam_kr/";
    public static final String instagramAppThailandUrl = "https://www.instagram.com/_u/samplesnapcam_th/";
    public static final String instagramAppIndonesiaUrl = "https://www.instagram.com/_u/samplesnapcam_id/";
    public static final String instagramAppIndiaUrl = "https://www.instagram.com/_u/samplesnapcam_in/";
    public static final String instagramAppPhilippinesUrl = "https://www.instagram.com/_u/samplesnapcam_ph/";
    public static final String instagramAppMalaysiaUrl = "https://www.instagram.com/_u/samplesnapcam_my/";
    public static final String instagramAppVietnamUrl = "https://www.instagram.com/_u/samplesnapcam_vn/";
    public static final String instagramAppBrazilUrl = "https://www.instagram.com/_u/samplesnapcam_br/";
    public static final String instagramAppLinkUrl = "https://instagram.com/_u/samplesnapcamapp";


    /**
     * Lower-case names for the three networks, kept beside their addresses.
     */
    public static final String twitterName = "twitter";
    public static final String facebookName = "facebook";
    public static final String instagramName = "instagram";

    /**
     * Web-page counterpart of getFacebookAppUrl over the same seven countries. It returns
     * constants from this class instead of string resources, and the Philippines maps to its own
     * page rather than Indonesia's. Korea matches "KR" or "kr" and returns facebookSouthKoreaUrl.
     */
    public static String getFacebookUrl(Context context) {
        String countryCode = getCountryCode(context);
        if (countryCode.equals("jp") || countryCode.equals("JP")) {
            return FACEBOOK_JAPAN_URL;//日本
        } else if (countryCode.equals("KR") || countryCode.equals("kr")) {
            return facebookSouthKoreaUrl;//韩国
        } else if (countryCode.equals("IN") || countryCode.equals("in")) {
            return FACEBOOK_INDIA_URL;//印度
        } else if (countryCode.equals("ID") || countryCode.equals("id")) {
            return FACEBOOK_INDONESIA_URL;//印尼
        } else if (countryCode.equals("PH") || countryCode.equals("ph")) {
            return FACEBOOK_PHILIPPINES_URL;//菲律宾
        } else if (countryCode.equals("VN") || countryCode.equals("vn")) {
            return FACEBOOK_VIETNAM_URL;//越南
        }else if (countryCode.equals("th") || countryCode.equals("TH")) {
            return FACEBOOK_THAILAND_URL;//泰国
        }else {
            return FACEBOOK_PAGE_URL;//主Fb
        }
    }

    /**
     * Tests the same nine countries as getInstagramAppUrl in a different order, which changes no
     * result because each code matches only one branch. For example, "my" and "MY" give
     * instagramMalaysiaUrl, while "My" falls through to instagramAppUrl, the main account's web
     * address.
     */
    public static String getInstagramUrl(Context context) {
        String countryCode = getCountryCode(context);
        if (countryCode.equals("jp") || countryCode.equals("JP")) {
            return instagramJapanUrl;//日本
        } else if (countryCode.equals("KR") || countryCode.equals("kr")) {
            return instagramKoreaUrl;//韩国
        } else if (countryCode.equals("ID") || countryCode.equals("id")) {
            return instagramIndonesiaUrl;//印尼
        }else if (countryCode.equals("my") || countryCode.equals("MY")) {
            return instagramMalaysiaUrl;//马来西亚
        } else if (countryCode.equals("PH") || countryCode.equals("ph")) {
            return instagramPhilippinesUrl;//菲律宾
        } else if (countryCode.equals("VN") || countryCode.equals("vn")) {
            return instagramVietnamUrl;//越南
        }else if (countryCode.equals("th") || countryCode.equals("TH")) {
            return instagramThailandUrl;//泰国
        }else if (countryCode.equals("IN") || countryCode.equals("in")) {
            return instagramIndiaUrl;//印度
        }else if (countryCode.equals("BR") || countryCode.equals("br")) {
            return instagramBrazilUrl;//巴西
        }else {
            return instagramAppUrl;//主Ins
        }
    }

    /**
     * Regional Facebook pages returned by getFacebookUrl; FACEBOOK_PAGE_URL is its fallback for
     * unlisted countries.
     */
    public static final String FACEBOOK_JAPAN_URL = "https://www.facebook.com/SampleSnapCamJapan";
    public static final String FACEBOOK_INDONESIA_URL = "https://www.facebook.com/SampleSnapCamIndonesia";
    public static final String FACEBOOK_THAILAND_URL = "https://www.facebook.com/SampleSnapCamThailand";
    public static final String FACEBOOK_PHILIPPINES_URL = "https://www.facebook.com/SampleSnapCamPhilippines";
    public static final String FACEBOOK_INDIA_URL = "https://www.facebook.com/SampleSnapCamIndia";
    public static final String FACEBOOK_VIETNAM_URL = "https://www.facebook.com/SampleSnapCamAppVietnam";
    public static final String FACEBOOK_PAGE_URL = "https://www.facebook.com/SampleSnapCam";
    public static final String facebookSouthKoreaUrl = "https://www.facebook.com/SampleSnapCamSouthKorea";
}
