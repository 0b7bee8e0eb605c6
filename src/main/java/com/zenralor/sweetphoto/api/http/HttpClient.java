package com.zenralor.sweetphoto.api.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenralor.sweetphoto.api.APIException;
import com.zenralor.sweetphoto.api.ApiCallback;
import com.zenralor.sweetphoto.bean.ErrorBean;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.http.HttpClientManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP client of the app's own API (feedback, share links): GET when there is no data, form POST
 * with data, multipart POST with files. The JSON answer goes to the ApiCallback (see there for
 * which hook runs where); a non-2xx answer is parsed as ErrorBean, a failed request becomes an
 * APIException.
 */
public class HttpClient {
    private static volatile HttpClient instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public <T> void execute(String url, HashMap<String, Object> data, HashMap<String, File> files, ApiCallback<T> callback) {
        enqueue(buildRequest(url, data, files), callback, false);
    }

    public <T> void uploadFiles(String url, HashMap<String, Object> data, HashMap<String, File> files, ApiCallback<T> callback) {
        enqueue(buildRequest(url, data, files), callback, true);
    }

    public <T> void post(String url, HashMap<String, Object> data, HashMap<String, File> files, ApiCallback<T> callback) {
        execute(url, data, files, callback);
    }

    public void cancelAll() {
        client.dispatcher().cancelAll();
    }

    /**
     * The setting that HttpClientManager reads for the other servers ("app.api.host") sends the
     * requests to that host instead.
     */
    private static String toHost(String url) {
        String setting = HttpClientManager.localHost();
        HttpUrl host = setting == null ? null : HttpUrl.parse(setting);
        HttpUrl given = HttpUrl.parse(url);
        return host == null || given == null ? url
                : given.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build().toString();
    }

    private Request buildRequest(String url, HashMap<String, Object> data, HashMap<String, File> files) {
        Request.Builder builder = new Request.Builder().url(toHost(url));
        if (files != null && !files.isEmpty()) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (data != null) {
                for (Map.Entry<String, Object> entry : data.entrySet()) {
                    body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            for (Map.Entry<String, File> entry : files.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), entry.getValue()));
            }
            builder.post(body.build());
        } else if (data != null) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            builder.post(body.build());
        }
        return builder.build();
    }

    private <T> void enqueue(Request request, final ApiCallback<T> callback, final boolean upload) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    deliverException(callback, new APIException(0, e.getMessage(), APIException.ERROR_NET));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (callback == null) {
                    return;
                }
                int code = response.code();
                try {
                    if (!response.isSuccessful()) {
                        final ErrorBean error = gson.fromJson(body, ErrorBean.class);
                        if (error == null) {
                            deliverException(callback, new APIException(code, body, APIException.ERROR_SERVER_EXCEPTION));
                            return;
                        }
                        callback.onError(error);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(error);
                                callback.postAPIError(error);
                            }
                        });
                        return;
                    }
                    deliver(callback, code, body, upload);
                } catch (RuntimeException e) {
                    deliverException(callback, new APIException(code, body, APIException.ERROR_DATA_ANALYSIS));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(final ApiCallback<T> callback, final int code, String body, boolean upload) {
        Type type = callback.getResultType();
        JsonElement json = new JsonParser().parse(body);
        if (json.isJsonArray()) {
            ArrayList<T> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                list.add((T) gson.fromJson(element, type));
            }
            callback.onSuccess(code, list);
            callback.onList(code, list);
            return;
        }
        final T t = gson.fromJson(json, type);
        callback.onSuccess(code, t);
        callback.onItem(code, t);
        callback.onResponse(code, t);
        if (upload) {
            callback.onUploadSuccess(code, t);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUpdateSuccess(code, t);
                callback.onItemUpdate(code, t);
                callback.postComplete(code, t);
            }
        });
    }

    private <T> void deliverException(final ApiCallback<T> callback, final APIException e) {
        callback.onError(e);
        callback.onException(e);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e);
                callback.postException(e);
            }
        });
    }
}
