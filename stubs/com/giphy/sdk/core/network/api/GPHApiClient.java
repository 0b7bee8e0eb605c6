// Stand-in for the Giphy SDK (not served by any registry): the Giphy server is not reachable from
// this build, so every call completes, on the main thread, with an error and no response, the
// way the SDK reports a failed request.
package com.giphy.sdk.core.network.api;

import android.os.Handler;
import android.os.Looper;

import com.giphy.sdk.core.models.enums.MediaType;
import com.giphy.sdk.core.network.response.ListMediaResponse;

import java.io.IOException;

public class GPHApiClient {
    private final String apiKey;

    public GPHApiClient(String apiKey) {
        this.apiKey = apiKey;
    }

    public void trending(MediaType type, Integer limit, Integer offset, Object rating,
                         CompletionHandler<ListMediaResponse> handler) {
        fail("trending " + type, handler);
    }

    public void search(String query, MediaType type, Integer limit, Integer offset, Object rating,
                       Object lang, CompletionHandler<ListMediaResponse> handler) {
        fail("search " + type + " \"" + query + "\"", handler);
    }

    private void fail(String call, CompletionHandler<ListMediaResponse> handler) {
        new Handler(Looper.getMainLooper()).post(() ->
                handler.onComplete(null, new IOException("Giphy " + call + " failed: no Giphy server for key " + apiKey)));
    }
}
