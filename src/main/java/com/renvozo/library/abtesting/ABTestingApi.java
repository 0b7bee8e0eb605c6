/*
 * Sends the A/B-testing request. buildRequest gets an encrypted body from RequestPacket and the
 * URL from the shared context, and sendRequest posts it through the shared OkHttp client. In sync
 * mode the call blocks the calling thread. Otherwise, building and enqueuing run as a task on the
 * shared TaskExecutor, and OkHttp delivers the result on its own thread. Either way the outcome
 * reaches the ApiCallback as a status code plus raw body bytes, which parseResponse turns into a
 * ResponsePacket.
 */
package com.renvozo.library.abtesting;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class ABTestingApi
{

    private static final String ApiTag = "ABTestingAPI";

    void sendRequest(final ApiCallback callback, boolean isSync)
    {
        // When refresh is not allowed, or later when no request can be built, the method returns
        // without calling either callback method, so callers must not wait on one.
        if (!ABTestingManager.isRefreshAllowed())
        {
            return;
        }

        if (isSync)
        {
            final Request request = buildRequest();

            if (request == null)
            {
                return;
            }

            OkHttpClient httpClient = com.zenralor.arrayone.serviceone.sdk.network.HttpClient.getClient();

            try
            {
                // Any exception here, including one thrown from callback.onSuccess itself, ends in
                // callback.onFailure.
                Call call = httpClient.newCall(request);
                Response response = call.execute();
                callback.onSuccess(new ApiCallback.ApiResult(response.code(), response.body().bytes()));
            }
            catch (Exception e)
            {
                e.printStackTrace();
                callback.onFailure(e);
            }
        }
        else
        {
            com.zenralor.arrayone.serviceone.sdk.dispatch.TaskExecutor.getInstance().post(new Runnable()
            {
                @Override
                public void run()
                {
                    // Building the request inside the task keeps the packet encoding and
                    // encryption off the calling thread.
                    final Request request = buildRequest();

                    if (request == null)
                    {
                        return;
                    }

                    OkHttpClient httpClient = com.zenralor.arrayone.serviceone.sdk.network.HttpClient.getClient();

                    Call call = httpClient.newCall(request);
                    call.enqueue(new Callback()
                    {
                        @Override
                        public void onFailure(Call call, IOException e)
                        {
                            callback.onFailure(e);
                        }

                        @Override
                        public void onResponse(Call call, Response response)
                        {
                            try
                            {
                                callback.onSuccess(new ApiCallback.ApiResult(response.code(), response.body().bytes()));
                            }
                            catch (IOException e)
                            {
                                // A failure to read the body is reported through the same
                                // onFailure path as a network error.
                                onFailure(call, e);
                            }
                        }
                    });
                }
            });
        }
    }

    private Request buildRequest()
    {
        byte[] bytes = RequestPacket.encode();

        // RequestPacket.encode returns null on any exception, so this also covers failed
        // encryption.
        if (bytes == null || bytes.length == 0)
        {
            com.zenralor.arrayone.serviceone.sdk.log.Logger2.error(ApiTag, "ABTesting requestContent=null");
            return null;
        }

        com.zenralor.arrayone.serviceone.sdk.content.TeemoContext tc = com.zenralor.arrayone.serviceone.sdk.content.TeemoContext.getInstance();
        String url = tc.getAbUrl();

        com.zenralor.arrayone.serviceone.sdk.log.Logger2.info(ApiTag, "requestABTestingCode url=" + url);

        return new Request.Builder()
                .url(url)
                .post(RequestBody.create(com.zenralor.arrayone.serviceone.sdk.network.HttpConstants.MEDIA_TYPE, bytes))
                .build();

    }

    ResponsePacket parseResponse(byte[] bytes)
    {
        return new ResponsePacket(bytes);
    }
}
