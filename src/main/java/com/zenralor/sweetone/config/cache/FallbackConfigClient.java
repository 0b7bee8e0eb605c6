package com.zenralor.sweetone.config.cache;

import android.content.Context;

import com.renvozo.library.util.io.InputStreamUtils;
import com.zenralor.sweetone.config.RemoteConfigClientException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import analytics.abtest.AbTestProvider.AbConfig;
import remote.app.RemoteAppOptions;

/**
 * Fetches a namespace's config over the platform's HttpURLConnection when OkHttp is not there:
 * the same request and answer as HttpConfigClient.
 */
class FallbackConfigClient extends ConfigFetchClient {

    FallbackConfigClient(Context context, RemoteAppOptions options, String namespace, long minFetchInterval, long fetchTimeout) {
        super(context, options, namespace, minFetchInterval, fetchTimeout);
    }

    @Override
    FetchResponse doFetch(String instanceId, Map<String, String> headers, AbConfig abConfig, String eTag, Map<String, String> userProperties, Date currentTime) {
        HttpURLConnection connection = null;
        try {
            byte[] body = buildRequestBody(instanceId, userProperties).toString().getBytes(StandardCharsets.UTF_8);
            connection = (HttpURLConnection) new URL(endpointUrl).openConnection();
            connection.setConnectTimeout((int) TimeUnit.SECONDS.toMillis(fetchTimeout));
            connection.setReadTimeout((int) TimeUnit.SECONDS.toMillis(fetchTimeout));
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : requestHeaders(headers, abConfig, eTag).entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            return readResponse(status, connection.getResponseMessage(), status == 200 ? InputStreamUtils.readString(connection.getInputStream()) : "",
                    connection.getHeaderField(ETAG_HEADER), connection.getHeaderField(ABT_RESPONSE_HEADER), currentTime);
        } catch (RemoteConfigClientException e) {
            return new FetchResponse(null, null, e);
        } catch (IOException e) {
            return new FetchResponse(null, null, new RemoteConfigClientException("The client had an error while calling the backend!", e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
