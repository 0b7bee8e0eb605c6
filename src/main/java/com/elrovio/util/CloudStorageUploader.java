/*
 * Uploads a local image in two phases. First, a GET to the storage endpoint returns a StorageBean
 * that says where and how to upload. The file is then sent either as a raw PUT or as a multipart
 * form, and notifyUploadResult turns the upload response into the final URL. While the body is
 * written, FileRequestBody reports progress to UploadCallback.onProgress, and each path ends in an
 * onResult call whose token argument is null everywhere in this class. The upload request is built
 * only after the storage bean arrives, so the two phases run strictly in order.
 */
package com.elrovio.util;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.elrovio.util.cloudstorage.StorageBean;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.sweetphoto.api.FileRequestBody;
import com.renvozo.global.billing.util.AppContext;
import app.http.Callback2;
import app.http.CallbackHelper;
import app.http.HttpClientManager;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class CloudStorageUploader {

    /**
     * Results arrive asynchronously through the callback. The size parameter is read from the file
     * when this is called, so a missing file is reported with length 0.
     */
    public static void upload(String filepath, @NonNull UploadCallback callback) {

        File file = new File(filepath);

        HttpClientManager.getInstance()
                .newGetRequest(HttpClientManager.getMrBaseUrl() + "/v1/storage")
                .addParam("app_id", MeituRequestHelper.APP_ID)
                .addParam("country_code", LocationUtils.getCountryCode(AppContext.getContext()))
                .addParam("api_secret", "")
                .addParam("api_key", "")
                .addParam("mime_type", "image/jpeg")
                .addParam("size", file.length() + "")

                .build()
                .enqueue(new Callback2<StorageBean>() {
                    @Override
                    public void onSuccess(StorageBean storageBean) {
                        try {
                            // A bean lacking the upload or url section cannot be acted on, so the
                            // caller is told the upload failed.
                            if (storageBean == null || storageBean.getUpload() == null || storageBean.getUrl() == null) {
                                callback.onResult(null, null);
                                return;
                            }


                            // The upload type picks the transport: "put" streams the file as the
                            // whole request body and "form" wraps it in a multipart form; any
                            // other type ends with a null URL.
                            if ("put".equals(storageBean.getUpload().getType())) {
                                uploadPut(file, storageBean, callback);

                            } else if ("form".equals(storageBean.getUpload().getType())) {
                                uploadMultipart(file, storageBean, callback);
                            } else {
                                callback.onResult(null, null);
                            }
                        } catch (Exception e) {
                            Debug.error(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure of the storage request ends the upload with a null URL, and no
                        // retry is made.
                        callback.onResult(null, null);
                    }

                    @Override
                    @WorkerThread
                    public boolean onResponse(Response response) {
                        return CallbackHelper.notifyResponse(this, response);
                    }

                    @Override
                    public void onComplete() {
                        CallbackHelper.notifyComplete(this);
                    }


                });
    }

    /**
     * Each key/value in the upload's data map becomes a plain form field. The file is then added
     * under the server-named field file_field, with its own file name and an image/jpeg content
     * type.
     */
    private static void uploadMultipart(File file, StorageBean bean, @NonNull UploadCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (bean.getUpload().getData() != null) {
            Set<Map.Entry<String, String>> entries = bean.getUpload().getData().entrySet();
            for (Map.Entry<String, String> keyValue : entries) {
                builder.addFormDataPart(keyValue.getKey(), keyValue.getValue());
            }
        }
        Request request;

        // Wrapping the file lets FileRequestBody report progress through callback.onProgress while
        // OkHttp streams the body.
        FileRequestBody fileRequestBody = new FileRequestBody(MediaType.parse("image/jpeg"), file, callback::onProgress);
        builder.addFormDataPart(bean.getUpload().getFile_field(),
                file.getName(),
                fileRequestBody);

        request = new Request.Builder()
                .url(bean.getUpload().getUrl())
                .post(builder.build())
                .build();

        // enqueue runs the request on OkHttp's dispatcher, so onResult and onProgress are invoked
        // off the thread that called upload.
        HttpClientManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResult(null, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The response is closed explicitly on an error status, because the body is
                    // not read on this path and the connection must be released.
                    if (!response.isSuccessful()) {
                        response.close();
                        callback.onResult(null, null);
                        return;
                    }
                    // string() reads the body fully and closes it. Any exception here, including a
                    // missing key in getJsonValueByPath, is logged and reported as a null URL.
                    notifyUploadResult(bean, response.body().string(), callback);
                } catch (Exception e) {
                    Debug.error(e);
                    callback.onResult(null, null);
                }
            }
        });
    }


    /**
     * Sends the file as the entire PUT body to the bean's upload URL, with the same status and
     * exception handling as uploadMultipart.
     */
    private static void uploadPut(File file, @NonNull StorageBean bean, @NonNull UploadCallback callback) {

        FileRequestBody fileRequestBody = new FileRequestBody(MediaType.parse("image/jpeg"), file, callback::onProgress);
        Request request = new Request.Builder()
                .url(bean.getUpload().getUrl()).put(fileRequestBody).build();

        HttpClientManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResult(null, null);
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        callback.onResult(null, null);
                        return;
                    }
                    notifyUploadResult(bean, response.body().string(), callback);
                } catch (Exception e) {
                    Debug.error(e);
                    callback.onResult(null, null);
                }
            }
        });
    }


    /**
     * With "direct", the final URL already sits in the storage bean and the upload response is
     * ignored. With "response", the URL is read from the JSON the upload returned, using the
     * dotted path in response_url_field. Any other type yields null.
     */
    private static void notifyUploadResult(StorageBean bean, String result, @NonNull UploadCallback callback) {
        if ("direct".equals(bean.getUrl().getType())) {
            callback.onResult(bean.getUrl().getUrl(), null);
        } else if ("response".equals(bean.getUrl().getType())) {
            String link = getJsonValueByPath(result, bean.getUrl().getResponse_url_field());
            callback.onResult(link, null);
        } else {
            callback.onResult(null, null);
        }
    }

    // path 以 "." 分隔，逐层读取 JSON 中的字符串值
    @SneakyThrows
    private static String getJsonValueByPath(String json, String path) {
        // For path "data.url" and body {"data":{"url":"u"}}, getString("data") yields the nested
        // object as JSON text, which is parsed again, and getString("url") gives "u". A missing
        // key throws JSONException, which SneakyThrows lets escape unchecked to the caller's
        // catch.
        String[] array = path.split("\\.");

        if (array.length == 0) return null;

        String result = json;
        for (String key : array) {
            result = new JSONObject(result).getString(key);
        }

        return result;
    }

    /**
     * onResult gets the final URL, or null on any failure; onProgress receives the values
     * FileRequestBody reports while writing.
     */
    public interface UploadCallback {
        void onResult(String url, String token);
        void onProgress(long total, long max);
    }

}
