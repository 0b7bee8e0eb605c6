/*
 * Shared constants for the network layer: server environments, response keys and codes,
 * per-environment hosts and API paths.
 */
package com.renvozo.global.billing.net.http;

/**
 * @desc 网络请求公共变量
 */
public interface NetConstants {

    public enum ServerType {
        DEV,//开发环境
        PRE,//预发布环境
        PRO,//生产环境
    }

    /**
     * Compared as a string against DataModel.code by the callbacks.
     */
    public static final String SUCCESS_CODE = "0";//请求成功

    public static final String KEY_CODE = "code";

    public static final String KEY_MESSAGE = "message";

    public static final String KEY_DATA = "data";

    /**
     * ApiRequest.buildUrl picks one of these hosts from the server type and appends the request
     * path.
     */
    public static final String DEV_HOST = "https://api-dev.billing-service.example";

    public static final String PRE_HOST = "https://api-stage.billing-service.example";

    public static final String PRO_HOST = "https://api.billing-service.example";


    //上报订阅数据
    String SUBMIT_SUB_INFO_PATH = "/subcenter/submit_android_sub_info";
}
