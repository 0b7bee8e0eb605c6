/*
 * Defines integer result codes as public static constants. Each constant is named CODE_ followed
 * by its own value, so the name and the number always match. The class itself gives them no
 * meaning beyond the number.
 */
package com.renvozo.global.ads.imp;

/**
 * 广告请求结果代码
 *
 */
public class AdResultCode {
    /**
     * Declaration order is not numeric: 502 and 503 come first. The values do not form an unbroken
     * range either, since 404 has no constant. A lookup by value must not assume contiguous or
     * sorted codes.
     */
    public static final int CODE_502 = 502;
    public static final int CODE_503 = 503;
    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_200 = 200;
    public static final int CODE_201 = 201;
    public static final int CODE_202 = 202;
    public static final int CODE_203 = 203;
    public static final int CODE_204 = 204;
    public static final int CODE_300 = 300;
    public static final int CODE_301 = 301;
    public static final int CODE_302 = 302;
    public static final int CODE_303 = 303;
    public static final int CODE_304 = 304;
    public static final int CODE_600 = 600;
    public static final int CODE_601 = 601;
    public static final int CODE_602 = 602;
    public static final int CODE_603 = 603;
    public static final int CODE_604 = 604;
    public static final int CODE_401 = 401;
    public static final int CODE_402 = 402;
    public static final int CODE_403 = 403;
    public static final int CODE_405 = 405;
    public static final int CODE_406 = 406;

    /**
     * 400 is declared apart from the 401–406 group and is listed with 407–411.
     */
    public static final int CODE_400 = 400;
    public static final int CODE_407 = 407;
    public static final int CODE_408 = 408;
    public static final int CODE_409 = 409;
    public static final int CODE_410 = 410;
    public static final int CODE_411 = 411;
    public static final int CODE_500 = 500;
    public static final int CODE_501 = 501;
    /**
     * The 900 pair is the highest declared; any value above 901 has no named constant.
     */
    public static final int CODE_900 = 900;
    public static final int CODE_901 = 901;


}
