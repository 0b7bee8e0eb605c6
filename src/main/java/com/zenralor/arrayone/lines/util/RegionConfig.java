/*
 * Holds the two region setups, China and overseas, each pairing a refresh URL with region-prefixed
 * names for its two preference files. Callers use one of the static instances and read it through
 * the getters.
 */
package com.zenralor.arrayone.lines.util;

/***
 * 国内外配置文件
 */
public class RegionConfig {
    private static final String MO_SUFFIX = ".mo";

    private static final String GID_PREFS_FILE = "GidPrefs" + MO_SUFFIX;
    private static final String SHARE_PREFS_FILE = "SharePrefs" + MO_SUFFIX;

    private static final String OVERSEAS_REGION = "oversease";
    private static final String CHINA_REGION = "china";

    private static final String CHINA_GID_URL = "https://cn.gid-service.example/refresh_gid";
    private static final String OVERSEAS_GID_URL = "https://intl.gid-service.example/refresh_gid";

    private String gidUrl;

    private String gidPrefsFile;
    private String sharePrefsFile;

    RegionConfig(String url,String gidPrefsFile,String sharePrefsFile) {
        this.gidUrl = url;
        this.gidPrefsFile = gidPrefsFile;
        this.sharePrefsFile = sharePrefsFile;
    }


    /***
     * 海外配置
     */
    public static RegionConfig OVERSEAS_CONFIG = new RegionConfig(
            OVERSEAS_GID_URL,
            OVERSEAS_REGION + GID_PREFS_FILE,
            OVERSEAS_REGION + SHARE_PREFS_FILE
    );


    /***
     * 国内配置
     */
    public static RegionConfig CHINA_CONFIG = new RegionConfig(
            CHINA_GID_URL,
            CHINA_REGION + GID_PREFS_FILE,
            CHINA_REGION + SHARE_PREFS_FILE
    );

    public String getGidPrefsFile(){
        return gidPrefsFile;
    }

    public String getSharePrefsFile(){
        return sharePrefsFile;
    }

    public String getGidUrl(){
        return gidUrl;
    }
}
