/*
 * Holds constants for the beauty API: endpoint paths, a timeout in seconds, an item limit and key
 * strings.
 */
package com.renvozo.mtlab.mtaibeautysdk.api;

public class ApiConstants {
    // 上传API，图片以Base64字符串形式put上来
    public static final String PUT_BASE64_PATH = "open/putbase64";
    // 按Query查询策略的API
    public static final String STRATEGY_QUERY_PATH = "strategy/byQuery";
    /**
     * Given in seconds, unlike the millisecond timeouts used by the request and uploader classes.
     */
    public static final int TIMEOUT_SECONDS = 30;
    public static final int MAX_ITEMS = 200;
    public static final String PRIMARY_KEY = "";
    public static final String SECONDARY_KEY = "";
    public static final String SECRET = "";
}
