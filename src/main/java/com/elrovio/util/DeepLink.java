/*
 * Holds string keys and URL prefixes for deep links, plus two helpers: one tests whether a string
 * starts with any of a fixed set of scheme prefixes, the other reads a single query parameter
 * after making '#' harmless to Uri parsing.
 */
package com.elrovio.util;

import android.net.Uri;
import android.text.TextUtils;

public class DeepLink {

    public static final String EDIT = "edit";

    public static final String COLLAGE = "collage";
    public static final String FILTER = "filter";
    public static final String RELIGHT = "Relight";
    public static final String ENHANCE = "enhance";

    public static final String NATIVE = "native";
    public static final String INTERSTITIAL = "interstitial";

    public static final String APPWALL = "appwall";
    public static final String APPWALL_ADXMI = "appwall_adxmi";

    public static final String FACEBOOK = "facebook";
    public static final String TWITTER = "twitter";
    public static final String INSTAGRAM = "instagram";
    public static final String PLATFORM = "platform";
    public static final String TEXT = "text";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String LINK = "link";
    public static final String IMAGE = "image";

    public static final String ITEM = "item";
    public static final String MODE = "mode";
    public static final String HTML = "html";


    /**
     * Matched with startsWith, so anything after a prefix, such as a path or query, still matches.
     */
    public static final String HOME_URL = "beautyplus://home";
    public static final String ZIPAI_URL = "beautyplus://zipai";
    public static final String SHARE_PAGE_INFO_URL = "mtcommand://sharePageInfo";
    public static final String MEIYAN_URL = "beautyplus://meiyan";
    public static final String VIDEO_URL = "beautyplus://video";
    public static final String MAGIC_URL = "beautyplus://magic";
    public static final String FEEDBACK_URL = "beautyplus://feedback";
    public static final String MZXJ_SCHEME = "mzxj://";
    public static final String DATOUTIE_URL = "beautyplus://datoutie";
    public static final String ADVERT_URL = "beautyplus://advert";
    public static final String DATOUTIE_MUBAN_URL = "beautyplus://datoutiemuban";
    public static final String FILTER_CENTER_URL = "beautyplus://filterCenter";
    public static final String MOVIE_URL = "beautyplus://movie";


    private static String escapeHash(String targetUri) {
        // Each '#' becomes '@_@' so Uri.parse does not split off a fragment; replaceAll takes a
        // regex, but '#' has no special meaning in one.
        return targetUri.replaceAll("#", "@_@");
    }

    public static boolean isBeautyPlusDeepLink(String scheme) {
        // Null or empty input is false; otherwise the case-sensitive prefixes are checked in
        // order, and DATOUTIE_MUBAN_URL passes because it begins with DATOUTIE_URL, while
        // FILTER_CENTER_URL, ADVERT_URL and MZXJ_SCHEME match none.
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        if (scheme.startsWith(HOME_URL)) {
            return true;
        } else if (scheme.startsWith(MEIYAN_URL)) {
            return true;
        } else if (scheme.startsWith(ZIPAI_URL)) {
            return true;
        } else if (scheme.startsWith(MAGIC_URL)) {
            return true;
        }else if (scheme.startsWith(FEEDBACK_URL)) {
            return true;
        }else if (scheme.startsWith(DATOUTIE_URL)) {
            return true;
        }else if (scheme.startsWith(MOVIE_URL)) {
            return true;
        }else if (scheme.startsWith("beautyplus://webview")) {
            return true;
        } else if (scheme.startsWith(VIDEO_URL)) {
            return true;
        }

        return false;
    }

    public static String getQueryParam(String url, String paramName) {
        return Uri.parse(escapeHash(url)).getQueryParameter(paramName);
    }
}
