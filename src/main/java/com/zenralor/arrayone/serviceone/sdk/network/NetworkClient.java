package com.zenralor.arrayone.serviceone.sdk.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The analytics SDK's HTTP client: one GET and one POST of raw bytes, answered by an
 * HttpResponse (code, body), the same response type the gid client uses.
 */
public abstract class NetworkClient extends com.zenralor.arrayone.lines.base.http.HttpClient {

    public HttpResponse get(@NonNull String url) {
        return get2(url);
    }

    public HttpResponse post(@NonNull String url, @Nullable byte[] data) {
        return post2(url, data);
    }
}
