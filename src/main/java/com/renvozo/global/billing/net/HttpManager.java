/*
 * Singleton that queues the start of every request on one background HandlerThread and routes the
 * results back. It sends through HttpApi's OkHttpDataFetcher, parses the body into the request's
 * DataModel with the parser registered for JsonObject.class, and passes the model to the
 * HttpCallback. Errors end up in DataModel.code and are not thrown. Downloads skip parsing and
 * stream straight to a file through HttpApi.saveResponseBody.
 */
package com.renvozo.global.billing.net;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.google.gson.JsonObject;
import com.renvozo.global.billing.net.http.ApiRequest;

import java.io.IOException;

import okhttp3.ResponseBody;

public class HttpManager {

    private String logTag = "HttpManager";

    private HandlerThread handlerThread;
    private Handler handler;

    private DataParserRegistry parserRegistry;

    private static volatile HttpManager instance;

    /**
     * Registers the fetcher and the default parser before the handler thread starts, so the first
     * queued request finds both.
     */
    private HttpManager() {
        parserRegistry = new DataParserRegistry();

        HttpApi.registerFetcher(OkHttpDataFetcher.class);
        registerParser(JsonObject.class, GsonDataParser.class);

        handlerThread = new HandlerThread("HttpThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static HttpManager getInstance() {
        // The second check under the lock keeps two threads that both saw null from each creating
        // a manager; volatile publishes the finished instance.
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public <T> void postRequest(final ApiRequest.Builder<T> builder,
                                final HttpCallback<T> callback) {

        // The builder runs later on the handler thread, not on the caller's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                RequestModel<T> requestModel = builder.buildRequest();
                String url = requestModel.url;

                Log.d(logTag, "http post url :" + url);

                // For an enqueued call the callback arrives on an OkHttp dispatcher thread, so
                // parsing and onModel run there.
                HttpApi.getFetcher(OkHttpDataFetcher.class)
                        .post(url,
                                requestModel.headers,
                                requestModel.params,
                                (isSuccess, errorMsg, obj) -> notifyListener(callback, parseResponse(requestModel, isSuccess, errorMsg, obj)));
            }
        });
    }

    /**
     * Only a binding for JsonObject.class affects parseResponse, and only before its parser is
     * first cached.
     */
    public <T> void bindParser(Class<T> modelClass, Class<? extends DataParser> parserClass) {
        parserRegistry.bindParser(modelClass, parserClass);
    }

    public <T> void getRequest(final ApiRequest.Builder<T> builder,
                               final HttpCallback<T> callback) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                // buildStreamRequest yields a GetRequest; only its url and headers are sent, not
                // its params.
                GetRequest<T> getRequest = builder.buildStreamRequest();
                String url = getRequest.url;

                Log.d(logTag, "http get url :" + url);

                HttpApi.getFetcher(OkHttpDataFetcher.class)
                        .get(url,
                                getRequest.headers,
                                (isSuccess, errorMsg, obj) -> notifyListener(callback, parseResponse(getRequest, isSuccess, errorMsg, obj)));
            }
        });
    }

    public <T> void uploadRequest(final FileUploadRequest<T> uploadRequest,
                                  final HttpCallback<T> callback) {

        // Unlike post and get, the url is read on the caller's thread; the fetch itself still
        // starts on the handler thread.
        String url = uploadRequest.url;

        Log.d(logTag, "http upload url :" + url);

        handler.post(() -> HttpApi.getFetcher(OkHttpDataFetcher.class).upload(url,
                        uploadRequest.headers,
                        uploadRequest.params,
                        uploadRequest.file,
                        (isSuccess, errorMsg, obj) -> notifyListener(callback, parseResponse(uploadRequest, isSuccess, errorMsg, obj))));
    }

    public void downloadRequest(final DownloadRequest downloadRequest, final ProgressListener listener) {
        String url = downloadRequest.url;

        Log.d(logTag, "http download url :" + url);

        handler.post(
                () -> HttpApi.getFetcher(OkHttpDataFetcher.class).getQuiet(url,
                        downloadRequest.headers,
                        (boolean isSuccess, HttpConstant.ErrorMsg errorMsg, ResponseBody obj) -> {
                            //开始解析Stream
                            if (isSuccess) {
                                // The unread body is written to the file on this callback thread,
                                // and progress is reported from there.
                                HttpApi.saveResponseBody(downloadRequest.path, downloadRequest.fileName, obj, listener);
                            } else {
                                // 报错处理
                                if (listener != null){
                                    // A failed fetch reports the fetcher's ErrorMsg, for example
                                    // NET_ERROR, with an empty path.
                                    listener.onComplete(false, errorMsg, "");
                                }
                            }
                        }));
    }

    /**
     * A null callback drops the result; onResult is never called here.
     */
    private <T> void notifyListener(HttpCallback<T> callback, DataModel<T> dataModel) {
        if (callback != null) {
            callback.onModel(dataModel);
        }
    }

    /**
     * Returns the same DataModel it was given, with code set to the server's code after parsing,
     * to "SERVER_ERROR" or a similar name after a failed fetch, to "SUCCESS" for a successful
     * fetch with no body, to "IO_ERROR" when reading fails, and to "INNER_ERROR" for parser
     * exceptions.
     */
    private <T> DataModel<T> parseResponse(DataModel<T> dataModel, boolean isSuccess,
                                           HttpConstant.ErrorMsg errorMsg, ResponseBody obj) {
        try {
            if (isSuccess && obj != null) {
                String result = obj.string();
                Log.d(logTag, "getRequest url :" + dataModel.url + " result :" + result);

                // Looked up by JsonObject.class and not by the model class, so one parser serves
                // every request.
                DataParser dataParser = parserRegistry.getParser(JsonObject.class);
                dataParser.parse2(dataModel, result);
            } else {
                dataModel.code = errorMsg.errorMsg();
            }
        } catch (IOException e) {
            Log.e(logTag, "handle response io error :" + e.getMessage(), e);
            dataModel.code = HttpConstant.ErrorMsg.IO_ERROR.errorMsg();
        } catch (Exception e) {
            Log.e(logTag, "handle response error :" + e.getMessage(), e);
            dataModel.code = HttpConstant.ErrorMsg.INNER_ERROR.errorMsg();
        }
        return dataModel;
    }

    public <T> void registerParser(Class<T> modelClass, Class<? extends DataParser> parserClass) {
        parserRegistry.registerParser(modelClass, parserClass);
    }

}
