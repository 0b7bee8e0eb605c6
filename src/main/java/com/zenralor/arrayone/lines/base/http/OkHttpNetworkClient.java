/*
 * Implements HttpClient on a shared OkHttpClient. get2 and post2 build a request and pass it to
 * execute2. execute2 runs the request synchronously on the calling thread, copies the status and
 * body into an HttpResponse, and maps exceptions to RESULT_ categories.
 */
package com.zenralor.arrayone.lines.base.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenralor.arrayone.lines.base.AnalyticsLog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpNetworkClient extends HttpClient{

    private final String TAG = "OkHttpNetworkClient";

    private OkHttpClient client;

    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public OkHttpNetworkClient(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse post2(@NonNull String url, @Nullable byte[] data) {
        if (data == null) {
            // A null payload is sent as an empty octet-stream body rather than being rejected.
            data = new byte[0];
        }

        AnalyticsLog.debug(TAG,"post url: " + url);

        RequestBody body = RequestBody.create(OCTET_STREAM, data);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        return execute2(request);
    }

    @Override
    public HttpResponse get2(@NonNull String url) {

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        return execute2(request);
    }

    private HttpResponse execute2(Request request) {
        HttpResponse response = new HttpResponse();
        // Stays -1 when no response arrives.
        response.code = -1;
        // Always 1, because this method has no retry loop.
        response.attempt = 1;
        try {
            Response r = client.newCall(request).execute();
            // Set to true for any received response, including non-2xx codes, so callers must also
            // check the code.
            response.success = true;
            response.code = r.code();
            response.errorType = HttpClient.RESULT_OK;
            // If reading the body throws, success and code keep the values set above, while the
            // catch overwrites errorType.
            response.body = r.body().bytes();
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsLog.debug(TAG,e.toString());
            // A ConnectException maps to RESULT_TIMEOUT with success false. A
            // SocketTimeoutException maps to RESULT_OTHER_ERROR, and any other exception maps to
            // RESULT_CONNECT_ERROR; in both cases success keeps its earlier value.
            if (e instanceof ConnectException) {
                //捕捉连接异常
                response.success = false;
                response.errorType = RESULT_TIMEOUT;
            } else {
                if (e instanceof SocketTimeoutException) {
                    //捕捉读取超时异常
                    response.errorType = HttpClient.RESULT_OTHER_ERROR;
                } else {
                    response.errorType = HttpClient.RESULT_CONNECT_ERROR;
                }
            }
        }
        return response;
    }

}
