// Stand-in for the vendor cloud-beauty SDK (mtaibeautysdk, not served by any registry): its helper classes, written from the callers.
// The uploads of a BeautyUploader, as JSON POSTs with OkHttp: images to the strategy address (answer: the
// image addresses), one image address to the upload address, and the final beauty request.
package com.renvozo.mtlab.mtaibeautysdk.net;

import android.graphics.Bitmap;

import com.renvozo.mtlab.mtaibeautysdk.callback.ImageResultCallback;
import com.renvozo.mtlab.mtaibeautysdk.callback.ResultCallback;
import com.renvozo.mtlab.mtaibeautysdk.callback.SuccessCallback;
import com.renvozo.mtlab.mtaibeautysdk.util.ResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetworkUploader {
    public static final int NETWORK_ERROR = -1;
    private OkHttpClient client = new OkHttpClient();
    private String lastUrl;

    private interface BodyHandler {
        void onBody(String body) throws Exception;
    }

    private void post(String url, String json, final ResultCallback<String> callback, final BodyHandler handler) {
        Request request;
        try {
            request = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            if (callback != null) callback.onFailure(NETWORK_ERROR, "bad url: " + url);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) callback.onFailure(NETWORK_ERROR, ResponseParser.formatMessage(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (response.code() != 200) {
                    if (callback != null) callback.onFailure(response.code(), body);
                    return;
                }
                try {
                    handler.onBody(body);
                } catch (Exception e) {
                    if (callback != null) callback.onFailure(NETWORK_ERROR, ResponseParser.formatMessage(e.getMessage()));
                }
            }
        });
    }

    /** Sends the images; the image callback hears the addresses in the answer's "urls" array. */
    public void upload(String strategyUrl, boolean async, int timeoutMs, String effectName, long timestamp,
                       boolean cacheEnabled, Bitmap image, Bitmap[] images, ResultCallback<String> callback,
                       final ImageResultCallback imageCallback) {
        client = client.newBuilder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        lastUrl = strategyUrl;
        String body = ResponseParser.buildImageBody(effectName, timestamp, true, image, images);
        post(strategyUrl, body, callback, content -> {
            JSONArray urls = new JSONObject(content).optJSONArray("urls");
            String[] out = new String[urls == null ? 0 : urls.length()];
            for (int i = 0; i < out.length; i++) out[i] = urls.optString(i);
            imageCallback.onResult(out, images == null || images.length <= 1);
        });
    }

    /** Registers one uploaded image; the success callback hears the answer. */
    public void upload(String uploadUrl, String params, String imageUrl, int total, ArrayList<String> successList,
                       ArrayList<String> failedList, ResultCallback<String> callback, final SuccessCallback successCallback) {
        String body;
        try {
            body = new JSONObject(params).put("image_url", imageUrl).put("total", total).toString();
        } catch (Exception e) {
            body = "{}";
        }
        post(uploadUrl, body, callback, content -> {
            successList.add(imageUrl);
            successCallback.onSuccess(content);
        });
    }

    /** The final beauty request for an uploaded image; the callback hears the answer. */
    public void upload(String sessionId, String extraParams, long timestamp, String imageUrl, String cacheKey,
                       String token, final ResultCallback<String> callback) {
        String body;
        try {
            body = new JSONObject().put("session_id", sessionId).put("extra", extraParams).put("timestamp", timestamp)
                    .put("image_url", imageUrl).put("cache_key", cacheKey).put("token", token).toString();
        } catch (Exception e) {
            body = "{}";
        }
        post(lastUrl, body, callback, content -> callback.onSuccess(content));
    }

    /** Cancels the uploads still running. */
    public void cancel() {
        client.dispatcher().cancelAll();
    }
}
