package com.zenralor.arrayone.serviceone.sdk.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenralor.arrayone.lines.base.http.HttpClientFactory;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;

/**
 * Hands out NetworkClients; each runs on the one shared OkHttp client of HttpClientFactory.
 */
public final class HttpClient {

    private HttpClient() {
    }

    public static NetworkClient obtain(@NonNull String url) {
        final com.zenralor.arrayone.lines.base.http.HttpClient client = HttpClientFactory.create(url);
        return new NetworkClient() {
            @Override
            public HttpResponse get2(@NonNull String url) {
                return client.get2(url);
            }

            @Override
            public HttpResponse post2(@NonNull String url, @Nullable byte[] data) {
                return client.post2(url, data);
            }
        };
    }

    public static NetworkClient getClient(@NonNull String url) {
        return obtain(url);
    }

    /** The shared OkHttp client itself, for callers that build their own requests (the A/B client). */
    public static okhttp3.OkHttpClient getClient() {
        return HttpClientFactory.getClient();
    }

    public static NetworkClient create(TeemoContext context) {
        return obtain("");
    }
}
