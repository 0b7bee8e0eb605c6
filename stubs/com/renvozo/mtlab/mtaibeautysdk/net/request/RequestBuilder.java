// Stand-in for the vendor cloud-beauty SDK (mtaibeautysdk, not served by any registry): its helper classes, written from the callers.
// A JSON POST of the beauty service, sent with OkHttp; the callback hears the body or the failure.
// The setting app.api.host (the app's servers' stand-in) takes the post to its host, keeping the path.
package com.renvozo.mtlab.mtaibeautysdk.net.request;

import com.renvozo.mtlab.mtaibeautysdk.callback.RequestCallback;
import com.renvozo.mtlab.mtaibeautysdk.config.SdkConfig;
import com.renvozo.mtlab.mtaibeautysdk.config.SdkLogger;
import com.renvozo.mtlab.mtaibeautysdk.core.ProcessTrace;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestBuilder {
    /** Shared by every post, so that cancelAll reaches the requests still running. */
    private static final Dispatcher DISPATCHER = new Dispatcher();
    private String url;
    private String body = "";
    private Map<String, String> headers = new LinkedHashMap<>();

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder setBody(String body) {
        this.body = body == null ? "" : body;
        return this;
    }

    public RequestBuilder setHeaders(Map<String, String> headers) {
        this.headers = headers == null ? new LinkedHashMap<>() : headers;
        return this;
    }

    /** Cancels every request still queued or running. */
    public static void cancelAll() {
        DISPATCHER.cancelAll();
    }

    public HttpPost build() {
        return new HttpPost(url, body, headers);
    }

    public static class HttpPost {
        public static final int NETWORK_ERROR = -1;
        private final String url;
        private final String body;
        private final Map<String, String> headers;

        HttpPost(String url, String body, Map<String, String> headers) {
            this.url = url;
            this.body = body;
            this.headers = headers;
        }

        public void postAsync(final ProcessTrace trace, final RequestCallback callback) {
            int timeout = SdkConfig.getInstance().getTimeout() == 0 ? 30 : SdkConfig.getInstance().getTimeout();
            OkHttpClient client = new OkHttpClient.Builder().dispatcher(DISPATCHER).connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS).writeTimeout(timeout, TimeUnit.SECONDS).build();
            Request.Builder request = new Request.Builder();
            try {
                HttpUrl host = HttpUrl.parse(String.valueOf(System.getProperty("app.api.host")));
                request.url(host == null ? HttpUrl.get(url)
                        : HttpUrl.get(url).newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build());
            } catch (IllegalArgumentException | NullPointerException e) {
                if (callback != null) callback.onFailure(NETWORK_ERROR, "bad url: " + url);
                return;
            }
            for (Map.Entry<String, String> h : headers.entrySet()) {
                request.addHeader(h.getKey(), h.getValue());
            }
            request.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body));
            client.newCall(request.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (trace != null) trace.end();
                    SdkLogger.log("request failed: " + e);
                    if (callback != null) callback.onFailure(NETWORK_ERROR, String.valueOf(e.getMessage()));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (trace != null) trace.end();
                    String content = response.body() == null ? "" : response.body().string();
                    if (callback == null) return;
                    if (response.code() == 200) {
                        callback.onResponse(content);
                    } else {
                        callback.onFailure(response.code(), content);
                    }
                }
            });
        }
    }
}
