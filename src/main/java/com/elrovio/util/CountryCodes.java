/*
 * String constants for upper-case two-letter ISO 3166-1 country codes, each followed by its
 * country name in a comment; comparisons made with equals against them are case-sensitive.
 */
package com.elrovio.util;

/**
 * All fifteen codes are public static final Strings, so they are compile-time constants inlined
 * where used.
 */
public class CountryCodes {
    public static final String COUNTRY_US = "US";//美国
    public static final String COUNTRY_BR = "BR";//巴西
    public static final String COUNTRY_MX = "MX";//墨西哥
    public static final String COUNTRY_JP = "JP";//日本
    public static final String COUNTRY_KR = "KR";//韩国
    public static final String COUNTRY_ID = "ID";//印度尼西亚
    public static final String COUNTRY_IN = "IN";//印度
    public static final String COUNTRY_VN = "VN";//越南
    public static final String COUNTRY_TH = "TH";//泰国
    public static final String COUNTRY_PH = "PH";//菲律宾
    public static final String COUNTRY_MY = "MY";//马来西亚
    public static final String COUNTRY_BD = "BD";//孟加拉国
    public static final String COUNTRY_TR = "TR";//土耳其
    public static final String COUNTRY_PK = "PK";//巴基斯坦
    public static final String COUNTRY_NG = "NG";//尼日利亚
}
