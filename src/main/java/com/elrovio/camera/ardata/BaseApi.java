/*
 * Runs one HTTP request per call on a background task and passes the body, parsed into the
 * subclass's type argument, to overridable hooks and an optional ApiCallback. Subclasses supply
 * the URL and tag, and may change the method, params, headers and logging. A static map keyed by
 * tag lets only one request per tag run at once across all instances. The context is held weakly,
 * so a collected context drops the request.
 */
package com.elrovio.camera.ardata;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.data.bean.AbTestData;
import com.telsatec.fotosweet.sweetselfieplus.screenx.phonephoto.JsonFormatter;
import com.elrovio.util.RequestHelper;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.grace.http.GraceHttpRequest;
import com.renvozo.grace.http.f.StringCallback;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.browone.utils.GsonUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseApi<T> {

    /**
     * Held weakly so that a pending task does not keep the context alive; the task checks it
     * before building the request.
     */
    private WeakReference<Context> contextRef;
    private ApiCallback<T> callback;
    /**
     * The raw class of the subclass's type argument, resolved once in the constructor and handed
     * to the JSON parser.
     */
    private Class responseType;

    // Tags of requests that are currently running, to avoid duplicate requests
    private static ConcurrentHashMap<String, Boolean> pendingRequests = new ConcurrentHashMap<>(16);

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public List<AbTestData> interceptors;

    public BaseApi(Context context) {
        this(context, null);
    }

    public void execute() {
        // A tag already marked true means a request with that tag is in flight, so this call is
        // dropped silently rather than queued.
        Boolean flag = pendingRequests.get(getTag());
        if (Boolean.TRUE.equals(flag)) {
            return;
        }

        pendingRequests.put(getTag(), true);

        TaskExecutor.submitSlow(new TimedTask(getTag()) {
            @Override
            public void execute() {
                final Context context = contextRef.get();
                // The context was collected before the task ran, so the tag is freed and a later
                // execute() can try again.
                if (context == null) {
                    pendingRequests.remove(getTag());
                    return;
                }

                onPreRequest(context);
                GraceHttpRequest request = new GraceHttpRequest(getMethod(), getUrl(context), getHeaders(), getParams());


                com.renvozo.grace.http.GraceHttpClient.getInstance().executeSync(request, new StringCallback() {
                    @Override
                    public void onResponse(int statusCode, Map<String, List<String>> headers, String raw) {
                        try {
                            if (context == null) {
                                return;
                            }

                            // A null or empty body skips parsing and logging and reaches
                            // handleResult as null.
                            if (!TextUtils.isEmpty(raw)) {
                                // This hook sees the body before parsing, so it still runs when
                                // the parse below fails.
                                onRawResponse(context, raw);

                                if (shouldLog()) {
                                    Debug.error("BaseApi-response", JsonFormatter.format(raw));
                                }

                                // The target type comes from the subclass's type argument. A body
                                // that fails to parse is passed to onFailure below, so callers get onError
                                // instead of onResponse.
                                T result = (T) GsonUtils.fromJson4(raw, responseType);

                                handleResult(context, result);
                            } else {
                                handleResult(context, null);
                            }
                        } catch (Exception e) {
                            onFailure(request, e);
                        }
                    }

                    @Override
                    public void onFailure(GraceHttpRequest request, Exception exception) {
                        handleError(request, exception);

                        // Only this failure path calls onRequestFinished; a successful onResponse
                        // does not.
                        if (context != null) {
                            onRequestFinished(context);
                        }
                    }
                });

                // The tag is cleared here on the worker task, not inside onResponse or onFailure.
                pendingRequests.remove(getTag());
            }
        });
    }


    protected void onPreRequest(Context context) {
    }

    public BaseApi(Context context, ApiCallback<T> callback) {
        contextRef = new WeakReference<>(context);
        this.callback = callback;
        // This reads the type argument of the direct superclass, so each concrete API must extend
        // BaseApi directly with a plain class argument. For example, BaseApi<Map> yields
        // Map.class, while a deeper subclass or a parameterized argument such as List<X> makes
        // this cast throw.
        responseType = (Class) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0];
    }

    protected String getMethod() {
        return METHOD_GET;
    }

    protected abstract String getUrl(Context context);

    protected Map<String, String> getParams() {
        return null;
    }

    protected Map<String, String> getHeaders() {
        return RequestHelper.getHeadersWithAuth();
    }

    protected void onRequestFinished(Context context) {
    }

    protected void onRawResponse(Context context, String rawResponse) {
    }

    @NonNull
    protected abstract String getTag();

    protected void handleError(GraceHttpRequest request, Exception exception) {
        // The message comes from getMessage() and can be null.
        if (callback != null) {
            callback.onError(exception.getMessage());
        }
    }

    protected void handleResult(Context context, @Nullable T result) {
        if (callback != null) {
            callback.onResponse(result);
        }
    }

    /**
     * 是否打印响应日志
     */
    protected boolean shouldLog() {
        return false;
    }


}
