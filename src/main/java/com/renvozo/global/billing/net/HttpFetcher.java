/*
 * Abstracts the transport: each method sends one request and reports the outcome through a
 * DataCallback of type T. HttpManager uses getQuiet for downloads and the other methods for its
 * request types.
 */
package com.renvozo.global.billing.net;

import java.io.File;
import java.util.Map;

/**
 * 网络数据请求抓取实现层
 */
public interface HttpFetcher<T> {

    /**
     * Timeouts are in seconds, as OkHttpDataFetcher's FetcherConfig applies them.
     */
    int DEFAULT_CONNECT_TIMEOUT = 30;

    int DEFAULT_READ_TIMEOUT = 30;

    int DEFAULT_WRITE_TIMEOUT = 30;

    /**
     * 发起GET请求，下载文件时使用
     */
    void getQuiet(String url, Map<String, String> headers, DataCallback<T> callback);

    /**
     * 发起GET请求
     */
    void get(String url, Map<String, String> headers, DataCallback<T> callback);

    /**
     * 发起POST请求
     */
    void post(String url, Map<String, String> headers, Map<String, Object> params, DataCallback<T> callback);

    /**
     * 上传文件
     */
    void upload(String url, Map<String, String> headers, Map<String, Object> params, File file, DataCallback<T> callback);

}
