package com.zenralor.sweetone.config.cache;

import android.content.Context;

import com.zenralor.sweetone.config.RemoteConfigClientException;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import analytics.abtest.AbTestProvider.AbConfig;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import remote.app.RemoteAppOptions;

/**
 * Fetches a namespace's config over OkHttp: the request body is POSTed as JSON to the endpoint
 * made from the options' base URL (the app's meta-data or the options' builder name the server).
 */
class HttpConfigClient extends ConfigFetchClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client;

    HttpConfigClient(Context context, RemoteAppOptions options, String namespace, long minFetchInterval, long fetchTimeout) {
        super(context, options, namespace, minFetchInterval, fetchTimeout);
        this.client = new OkHttpClient.Builder()
                .connectTimeout(fetchTimeout, TimeUnit.SECONDS)
                .readTimeout(fetchTimeout, TimeUnit.SECONDS)
                .build();
    }

    /**
     * True when OkHttp, which this client is built on, can be loaded.
     */
    static boolean isAvailable() {
        try {
            Class.forName("okhttp3.OkHttpClient");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    FetchResponse doFetch(String instanceId, Map<String, String> headers, AbConfig abConfig, String eTag, Map<String, String> userProperties, Date currentTime) {
        try {
            Request.Builder request = new Request.Builder().url(endpointUrl)
                    .post(RequestBody.create(JSON, buildRequestBody(instanceId, userProperties).toString()));
            for (Map.Entry<String, String> header : requestHeaders(headers, abConfig, eTag).entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            try (Response response = client.newCall(request.build()).execute()) {
                return readResponse(response.code(), response.message(), response.body() == null ? "" : response.body().string(),
                        response.header(ETAG_HEADER), response.header(ABT_RESPONSE_HEADER), currentTime);
            }
        } catch (RemoteConfigClientException e) {
            return new FetchResponse(null, null, e);
        } catch (IOException | IllegalArgumentException e) {
            return new FetchResponse(null, null, new RemoteConfigClientException("The client had an error while calling the backend!", e));
        }
    }
}
