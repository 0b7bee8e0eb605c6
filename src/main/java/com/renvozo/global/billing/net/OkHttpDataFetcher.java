/*
 * Sends requests through one OkHttpClient per instance and reports each outcome to a DataCallback
 * as a success flag, an ErrorMsg and the response body. Each public method builds a Request (a
 * GET, a URL-encoded form POST or a multipart upload) with its header and form text escaped to
 * printable ASCII, then enqueues it asynchronously. An exception while building is reported at
 * once as a failure. Transport errors map to NET_ERROR or a certificate error, non-2xx responses
 * map to SERVER_ERROR, and 2xx responses pass the open body on.
 */
package com.renvozo.global.billing.net;

import android.util.Log;


import java.io.File;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/***
 * OKHttp 请求工具
 */
public class OkHttpDataFetcher implements HttpFetcher<ResponseBody> {
    final private static String LOG_TAG = "OkHttpDataFetcher";
    private OkHttpClient client = null;

    OkHttpDataFetcher(FetcherConfig config) {
        // Timeouts are in seconds. The pool keeps 4 core threads, grows without limit and drops
        // idle extra threads after 10 seconds; a SynchronousQueue holds nothing, so each call goes
        // straight to an idle thread or to a new one.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
            .writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
            .readTimeout(config.readTimeout, TimeUnit.SECONDS)
            .dispatcher(new Dispatcher(
                    new ThreadPoolExecutor(
                        4, // 核心线程数量；可根据实际业务场景设定
                        Integer.MAX_VALUE,
                        10L, TimeUnit.SECONDS,
                        new SynchronousQueue<Runnable>(),
                        new HttpThreadFactory())));

        // SSL settings go onto the builder before build(), since the built client can't be
        // changed.
        SslSupport.configure(builder);

        client = builder.build();
    }

    @Override
    public void getQuiet(final String url, Map<String, String> headers, final DataCallback<ResponseBody> callback) {
        try {
            // getQuiet and get build and send the same GET request.
            enqueueCall(url, buildRequest(url, null, headers, null, HttpMethodType.GET), callback);
        } catch (Exception e) {
            // A bad URL or header makes buildRequest throw, and that is reported here on the
            // caller's thread, usually as NET_ERROR.
            handleFailure(url, e, callback);
        }
    }

    private void enqueueCall(final String url, Request request, final DataCallback<ResponseBody> callback) {
        Log.d(LOG_TAG, "callRequest :" + url);
        // enqueue returns at once; OkHttp calls onFailure or onResponse later on a dispatcher
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(LOG_TAG, "onFailure :" + url);
                handleFailure(url, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.d(LOG_TAG, "onResponse :" + url);
                handleResponse(url, response, callback);
            }
        });
    }

    private Request buildRequest(String url, Map<String, Object> params, Map<String, String> headers,
                                 File file, HttpMethodType httpMethodType) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = escapeNonAscii(entry.getKey());
                String value = escapeNonAscii(entry.getValue());
                builder.addHeader(key, value);
            }
        }

        if (httpMethodType == HttpMethodType.GET) {
            builder.get();
        } else if (httpMethodType == HttpMethodType.POST) {
            // POST needs non-null params; each value is turned into a string, so a null value is
            // sent as the text null.
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                formBuilder.add(escapeNonAscii(entry.getKey()), escapeNonAscii("" + entry.getValue()));
                Log.i(LOG_TAG, "post param: " + entry.getKey() + "," + entry.getValue());
            }
            FormBody formBody = formBuilder.build();
            // Content-Length is set from the size of the encoded form body.
            builder.addHeader("Content-Length", "" + formBody.contentLength());
            builder.post(formBody);
        } else if (httpMethodType == HttpMethodType.UPLOAD) {
            // Every param becomes a text part; the content key also gets a second part of the same
            // name that carries the file bytes as application/octet-stream, with the param value
            // as file name.
            MultipartBody.Builder partBuilder = new MultipartBody.Builder();
            partBuilder.setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                partBuilder.addFormDataPart(entry.getKey(), "" + entry.getValue());
                if ("content".equals(entry.getKey())) {
                    partBuilder.addFormDataPart(entry.getKey(), "" + entry.getValue(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
            builder.post(partBuilder.build());
        }
        return builder.build();
    }

    /**
     * Used by HttpApi's reflective creation and by its fallback; applies the FetcherConfig
     * defaults of 30 seconds each.
     */
    OkHttpDataFetcher() {
        this(new FetcherConfig());
    }

    private void handleFailure(String url, Exception e, DataCallback<ResponseBody> callback) {
        Log.e(LOG_TAG, "url : " + url + ", onFailure is :" + e.getMessage(), e);
        if (callback != null) {
            HttpConstant.ErrorMsg errorMsg = HttpConstant.ErrorMsg.NET_ERROR;
            // Only the direct cause is checked: CertificateExpiredException gives
            // CERTIFICATE_EXPIRED_ERROR, another CertificateException gives CERTIFICATE_ERROR, and
            // anything else, including a more deeply nested cause, gives NET_ERROR.
            if (e.getCause() instanceof CertificateException) {
                if (e.getCause() instanceof CertificateExpiredException) {
                    errorMsg = HttpConstant.ErrorMsg.CERTIFICATE_EXPIRED_ERROR;
                } else if (e.getCause() instanceof CertificateNotYetValidException) {
                    errorMsg = HttpConstant.ErrorMsg.CERTIFICATE_NOT_YET_VALID_ERROR;
                } else {
                    errorMsg = HttpConstant.ErrorMsg.CERTIFICATE_ERROR;
                }
            }
            callback.onResponse(false, errorMsg, null);
        }
    }

    private void handleResponse(String url, Response response, DataCallback<ResponseBody> callback) {
        Log.d(LOG_TAG, "handleCallbackResponse :" + url + ", isSuccessful :" + response.isSuccessful());
        // isSuccessful means HTTP 200 to 299; the body is passed on unread and open, so the
        // callback owns it and must read or close it.
        if (response.isSuccessful()) {
            if (callback != null) {
                callback.onResponse(true, HttpConstant.ErrorMsg.SUCCESS, response.body());
            }
        } else {
            Log.e(LOG_TAG, "url : " + url + ", response onFailure code :"
                + response.code() + ", message :" + response.message());
            // A non-2xx response is closed here and only its status is logged; the callback gets
            // SERVER_ERROR with no body.
            response.close();
            if (callback != null) {
                callback.onResponse(false, HttpConstant.ErrorMsg.SERVER_ERROR, null);
            }
        }
    }

    @Override
    public void get(final String url, Map<String, String> headers, final DataCallback<ResponseBody> callback) {
        try {
            enqueueCall(url, buildRequest(url, null, headers, null, HttpMethodType.GET), callback);
        } catch (Exception e) {
            handleFailure(url, e, callback);
        }
    }

    @Override
    public void post(String url, Map<String, String> headers,
                     Map<String, Object> params, DataCallback<ResponseBody> callback) {
        try {
            enqueueCall(url, buildRequest(url, params, headers, null, HttpMethodType.POST), callback);
        } catch (Exception e) {
            handleFailure(url, e, callback);
        }
    }

    @Override
    public void upload(String url, Map<String, String> headers,
                       Map<String, Object> params, File content, DataCallback<ResponseBody> callback) {
        try {
            enqueueCall(url, buildRequest(url, params, headers, content, HttpMethodType.UPLOAD), callback);
        } catch (Exception e) {
            handleFailure(url, e, callback);
        }
    }

    private static String escapeNonAscii(String str) {
        StringBuffer escapedStr = new StringBuffer();

        int c = -1;
        int len = str.length();

        for (int i = 0; i < len; ++i) {
            c = str.charAt(i);
            if (c <= 31 || c >= 127) {
                escapedStr.append(String.format("\\u%04x", c));
            } else {
                escapedStr.append((char) c);
            }
        }

        return escapedStr.toString();
    }

    /**
     * 通道配置管理类
     */
    public final static class FetcherConfig {
        /**
         * Values are in seconds; the setters return this for chaining and are package-private.
         */
        int connectTimeout = DEFAULT_CONNECT_TIMEOUT;
        int readTimeout = DEFAULT_READ_TIMEOUT;
        int writeTimeout = DEFAULT_READ_TIMEOUT;

        FetcherConfig setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        FetcherConfig setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        FetcherConfig setWriteTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }
    }

    /**
     * Used only inside buildRequest; UPLOAD selects the multipart body, which DataModel.HttpMethod
     * has no value for.
     */
    enum HttpMethodType {
        GET,
        POST,
        UPLOAD,
    }
}
