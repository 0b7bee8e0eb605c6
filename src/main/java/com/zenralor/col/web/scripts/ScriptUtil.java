/*
 * Static helpers that format strings for the web layer. buildErrorJson builds an error JSON object
 * with a message and a numeric code. buildCallbackScript builds a javascript: URL that calls a
 * named method on the page's MTIPS object with a data payload.
 */
package com.zenralor.col.web.scripts;

import android.text.TextUtils;

import org.json.JSONObject;

public class ScriptUtil {
    public static int ERROR_CODE_1001 = 1001;
    public static int ERROR_CODE_1002 = 1002;
    public static int ERROR_CODE_1003 = 1003;
    public static int ERROR_CODE_1004 = 1004;
    public static int ERROR_CODE_1005 = 1005;
    public static int ERROR_CODE_1006 = 1006;
    public static int ERROR_CODE_1007 = 1007;
    public static int ERROR_CODE_1008 = 1008;
    public static int ERROR_PLAY_CONNECT_FAILURE = 1009;    //google play connect failure！
    public static int ERROR_CODE_1010 = 1010;
    public static int ERROR_CODE_2001 = 2001;

    public static String EMPTY = "";

    public static String buildErrorJson(int errorCode, String errorMsg) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // quote and escape the message so it cannot break out of the JSON string
        sb.append("\"error\": ").append(JSONObject.quote(String.valueOf(errorMsg)));
        sb.append(", \"errorCode\":").append(errorCode);
        sb.append("}");
        return sb.toString();
    }

    public static String buildCallbackScript(String method, String json) {
        StringBuilder sb = new StringBuilder();
        // The method name is inserted unescaped, so callers must pass a valid identifier.
        sb.append("javascript:MTIPS").append(".").append(method);
        sb.append("(");
        sb.append("{");
        // The json is inserted raw, and a null or empty value becomes {}, so
        // buildCallbackScript("x", null) gives javascript:MTIPS.x({ data: {}});.
        sb.append(" data: ").append(TextUtils.isEmpty(json) ? "{}" : json);
        sb.append("}");
        sb.append(");");
        return sb.toString();
    }

    /**
     * Returns the same literal that buildCallbackScript substitutes for empty data.
     */
    public static String emptyJson() {
        return "{}";
    }
}
