/*
 * Sends the SDK's HTTP requests through OkHttp: batched text uploads whose parsed tokens are
 * combined once the last response arrives, a JSON beautify request guarded by a watchdog timer, an
 * image upload, a rule lookup that can be served from cached values, and a strategy query. Each
 * call builds its client from the shared clientBuilder, and most calls first reset its timeouts
 * from SdkConfig, where 0 means 30 seconds. Failures go through handleFailure, which turns
 * cancellation or the exception type into a numeric code. notifyError then records that code with
 * StatsReporter and posts callback.onFailure to the main thread. Instance state links the calls:
 * cancelledByTimeout is set by the timer and read by handleFailure, responseCount orders text
 * responses, and requestStartTime, set by postImages or requestRules, feeds postJson's total cost.
 */
package com.renvozo.mtlab.mtaibeautysdk.network;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.renvozo.mtlab.mtaibeautysdk.callback.ImageResultCallback;
import com.renvozo.mtlab.mtaibeautysdk.callback.ResultCallback;
import com.renvozo.mtlab.mtaibeautysdk.callback.TextResultCallback;
import com.renvozo.mtlab.mtaibeautysdk.config.SdkConfig;
import com.renvozo.mtlab.mtaibeautysdk.config.SdkLogger;
import com.renvozo.mtlab.mtaibeautysdk.report.StatsReporter;
import com.renvozo.mtlab.mtaibeautysdk.helper.BeautyRuleCalculator;
import com.renvozo.mtlab.mtaibeautysdk.data.CacheStore;
import com.renvozo.mtlab.mtaibeautysdk.util.ResponseParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http2.StreamResetException;

/**
 * Per-request state lives in instance fields, so all requests made through one instance share a
 * single timeout flag, a single response counter, and whichever timer was started last.
 */
public class BeautyHttpClient {
    /**
     * 无法确定的错误
     */
    public static final int UNKNOWN_ERROR = 106;
    /**
     * 请求过程中被取消
     */
    public static final int CANCEL_ERROR = -999;
    /**
     * Used together with CANCEL_ERROR when a call was cancelled and the watchdog timer had not set
     * cancelledByTimeout.
     */
    public static final String CANCEL_MESSAGE = "user cancel";
    /**
     * okhttp设置的超时
     */
    public static final int TIMEOUT_ERROR = -1001; // timeout

    /**
     * 网络连接异常
     */
    public static final int CONNECT_ERROR = -1200; // connect error

    /**
     * 网络中断
     */
    public static final int STREAM_RESET_ERROR = 107; // stream closed

    public static final int CODE_99997 = 99997;
    /**
     * requestRules records this code as AIStatusCode and returns when imageCallback is null; no
     * callback is invoked in that case.
     */
    public static final int NO_CALLBACK_ERROR = 99998; // 未设置回调

    public static final String EMPTY_COMPRESS_DATA_MSG = "获取图片压缩信息接口数据为空，或者数据解析异常，或者bitmap为null";
    public static final String CACHE_PARSE_ERROR_MSG = "缓存策略数据解析异常";
    public static final String NETWORK_CONNECT_ERROR_MSG = "网络连接异常";
    public static final String UNKNOWN_ERROR_MSG = "未知异常";
    public static final String NETWORK_INTERRUPTED_MSG = "网络中断";
    public static final int CODE_100 = 100;
    public static final int CODE_105 = 105;
    /**
     * Created by startTimeoutTimer on each postJson call, and cancelled by the first of postJson's
     * response callback, its failure callback, or the timer task itself.
     */
    private Timer timeoutTimer;
    /**
     * Set by the timer task before it cancels calls, so handleFailure can report TIMEOUT_ERROR
     * instead of CANCEL_ERROR; handleFailure and postJson's 200 branch reset it to false.
     */
    private boolean cancelledByTimeout;
    /**
     * Each request calls build() on this one builder, so clients built from it share the builder's
     * dispatcher, and timeout changes made for one request carry over to later ones.
     */
    public OkHttpClient.Builder clientBuilder = null;
    /**
     * Bound to the main looper, so runnables posted here run callbacks on the UI thread rather
     * than on OkHttp's worker threads.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts text responses within one batch; only nextResponseCount touches it, and that method
     * is synchronized.
     */
    private int responseCount = 0;

    public BeautyHttpClient() {
        // These 30-second defaults match the fallback that the post methods apply when SdkConfig
        // reports a timeout of 0.
        clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
    }

    /**
     * Builds a client only to reach the shared dispatcher, then cancels both waiting and in-flight
     * calls from every method here, not just postJson; each cancelled call reaches onFailure with
     * isCanceled() true.
     */
    private void cancelAllCalls() {
        for (Call call : clientBuilder.build().dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (Call call : clientBuilder.build().dispatcher().runningCalls()) {
            call.cancel();
        }
    }

    // 超时后标记为超时取消，并取消所有请求
    private void startTimeoutTimer() {
        // The first run comes after getTimeout() seconds (30 s when it is 0), for example 10 s
        // gives 10000 ms. It cancels the timer itself, so the 1000 ms repeat never runs a second time.
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The flag must be set before the calls are cancelled, because their onFailure
                // runs handleFailure, which reads it to choose TIMEOUT_ERROR.
                cancelledByTimeout = true;
                cancelAllCalls();
                stopTimeoutTimer();
            }
        }, (SdkConfig.getInstance().getTimeout() == 0 ? 30 : SdkConfig.getInstance().getTimeout()) * 1000, 1000);
    }

    /**
     * Returns this response's 1-based position in a batch of totalRequestCount and resets at the
     * last one; with a total of 3, successive calls return 1, 2, 3 and the counter returns to 0
     * for the next batch.
     */
    private synchronized int nextResponseCount(int totalRequestCount) {
        // Synchronized because OkHttp runs the response and failure callbacks of parallel calls on
        // different threads.
        int count = ++responseCount;
        if (count == totalRequestCount) {
            responseCount = 0;
        }
        return count;
    }

    /**
     * Timer.cancel may be called more than once, so the response path and the timer task can both
     * end up here.
     */
    private void stopTimeoutTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }

    /**
     * Parses each 200 body into the shared requestToken and responseToken lists. Only the response
     * whose position equals totalRequestCount builds the combined string and passes it to
     * textCallback. That call runs on an OkHttp thread, not through mainHandler.
     */
    public void postText(String url, final String tag, String content, final int totalRequestCount,
                         final List<String> requestToken, final List<String> responseToken, final ResultCallback<String> callback,
                         final TextResultCallback textCallback) {
        final long start = System.currentTimeMillis();
        // Timeouts are re-read from SdkConfig on every call; for example, a configured 10 gives
        // 10-second connect, read and write timeouts.
        clientBuilder.connectTimeout(SdkConfig.getInstance().getTimeout() == 0 ? 30 : SdkConfig.getInstance().getTimeout(), TimeUnit.SECONDS);
        clientBuilder.readTimeout(SdkConfig.getInstance().getTimeout() == 0 ? 30 : SdkConfig.getInstance().getTimeout(), TimeUnit.SECONDS);
        clientBuilder.writeTimeout(SdkConfig.getInstance().getTimeout() == 0 ? 30 : SdkConfig.getInstance().getTimeout(), TimeUnit.SECONDS);
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content);

        String requestUrl = url + "?type=" + 0 + "&api_key=YOUR_API_KEY";
        final Request request = new Request.Builder()
                .url(requestUrl)
                .post(requestBody)
                .build();

        clientBuilder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures also advance the counter, so the batch still reaches totalRequestCount
                // and the counter resets.
                nextResponseCount(totalRequestCount);
                handleFailure(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final int count = nextResponseCount(totalRequestCount);
                if (response.code() == 200) {
                    try {
                        // Each 200 response overwrites the text cost, so the value kept comes from
                        // whichever response finished last.
                        SdkConfig.getInstance().setTextCost(System.currentTimeMillis() - start);
                        ResponseParser.parseTextResult(response.body().string(), requestToken, responseToken);
                        // The tokens from earlier responses are already in the shared lists, so
                        // only the last response in arrival order assembles the result.
                        if (count == totalRequestCount) {
                            String parseRes = ResponseParser.buildTextResult(tag, requestToken, responseToken);
                            if (textCallback != null) {
                                textCallback.onSuccess(parseRes);
                            }
                        }
                    } catch (Exception e) {
                        handleFailure(call, e, callback);
                    }
                } else {
                    // Non-200 responses go to callback, while success goes only to
                    // textCallback.
                    notifyError(callback, response.code(), response.body().string());
                }
            }
        });
    }

    /**
     * Starts the watchdog timer, adds auth and trace headers, and posts the success body to
     * callback on the main thread after recording beauty and total costs.
     */
    public void postJson(String url, String authorization, long gid, String content, String phone_gid, String phone_uid, final ResultCallback<String> callback) {
        StatsReporter.getInstance().addStep("开始ai变美");
        final long start = System.currentTimeMillis();
        clientBuilder.connectTimeout(SdkConfig.getInstance().getTimeout() == 0 ? 30 : SdkConfig.getInstance().getTimeout(), TimeUnit.SECONDS);
        clientBuilder.readTimeout(SdkConfig.getInstance().getTimeout() == 0 ? 30 : SdkConfig.getInstance().getTimeout(), TimeUnit.SECONDS);
        clientBuilder.writeTimeout(SdkConfig.getInstance().getTimeout() == 0 ? 30 : SdkConfig.getInstance().getTimeout(), TimeUnit.SECONDS);
        // The timer is started before the call is enqueued, so a slow request is cancelled after
        // the configured seconds even if OkHttp's own timeouts have not fired.
        startTimeoutTimer();
        RequestBody requestBody = RequestBody.create(null, content);
        Headers.Builder builder = new Headers.Builder();
        builder.add("content-Type", "application/json");
        builder.add("Charset", "utf-8");
        builder.add("Gid", gid + "");
        builder.add("phone_gid", phone_gid + "");
        builder.add("phone_uid", "" + phone_uid);
        builder.add("Authorization", authorization);
        builder.add("AuthorizationType", "1");
        //添加Trace-ID
        Map<String, String> map = StatsReporter.getInstance().getTraceHeaders();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            try {
                // Trace values are URL-decoded before being used as headers; if UTF-8 decoding
                // throws, the fallback only turns %3A back into a colon.
                String traceValue = URLDecoder.decode(entry.getValue(), "UTF-8");
                SdkLogger.log("ueb-trace-id: "+ traceValue);
                builder.add(entry.getKey(), traceValue);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                builder.add(entry.getKey(), entry.getValue().replace("%3A",":"));
            }
        }

        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .headers(builder.build())
                .build();
        clientBuilder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On this path status_code holds the exception message instead of an HTTP status.
                StatsReporter.getInstance().putRequestParam("status_code", ""+e.getMessage());
                StatsReporter.getInstance().reportRequest();
                SdkLogger.log(e.getMessage());
                stopTimeoutTimer();
                handleFailure(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                // The timer is stopped before any other work, so it cannot cancel calls after a
                // response has already arrived.
                stopTimeoutTimer();
                try {
                    // Reading the body can throw; that exception, like a failed report, goes to
                    // handleFailure and reaches callback as an error code.
                    final String responseBody = response.body().string();
                    StatsReporter.getInstance().putResultParam("AIStatusCode", "" + response.code());
                    StatsReporter.getInstance().putRequestParam("status_code", ""+response.code());
                    StatsReporter.getInstance().reportRequest();
                    StatsReporter.getInstance().reportResult();
                    if (response.code() == 200) {
                        // The flag is cleared on success so a later cancellation is not reported
                        // as a timeout.
                        cancelledByTimeout = false;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    long end = System.currentTimeMillis();
                                    SdkConfig.getInstance().setBeautyCost(end - start);
                                    // Total cost runs from the start time saved by the most recent
                                    // postImages or requestRules call up to this moment.
                                    SdkConfig.getInstance().setTotalCost(end - requestStartTime);
                                    SdkLogger.printCost();
                                    callback.onSuccess(responseBody);
                                }
                            }
                        });
                    } else {
                        notifyError(callback, response.code(), responseBody);
                    }
                } catch (Exception e) {
                    handleFailure(call, e, callback);
                }
            }
        });
    }

    /**
     * Written by postImages and requestRules, and read only in postJson's success runnable.
     */
    private long requestStartTime = 0L;

    /**
     * On a 200 response, calls imageCallback.onResult with null colors; otherwise passes the
     * status and body straight to callback.onFailure. Both calls run on the OkHttp thread and skip
     * notifyError's statistics.
     */
    public void postImages(String url, final boolean isPortrait, int cacheInterval, String token, String facialDetectionData,
                           final long groupId, boolean isWifi, final Bitmap faceUnfilterBitmaps, final Bitmap[] bitmaps,
                           final ResultCallback<String> callback, final ImageResultCallback imageCallback) {
        final long start = System.currentTimeMillis();
        requestStartTime = start;
        final String json = ResponseParser.buildImageBody(facialDetectionData, groupId, isWifi, faceUnfilterBitmaps, bitmaps);
        // post all images
        RequestBody requestBody = RequestBody.create(null, json);
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("content-Type", "application/json")
                .addHeader("Charset", "utf-8")
                .addHeader("Gid", groupId + "")
                .addHeader("Authorization", token)
                .addHeader("AuthorizationType", "1")
                .build();
        clientBuilder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleFailure(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (response.code() == 200) {
                    long mid = System.currentTimeMillis();
                    SdkConfig.getInstance().setRequestCost(System.currentTimeMillis() - start);
                    SdkConfig.getInstance().setCompressCost(System.currentTimeMillis() - mid);
                    if (imageCallback != null) {
                        imageCallback.onResult(null, isPortrait);
                    }
                } else if (callback != null) {
                    try {
                        String content = response.body().string();
                        callback.onFailure(response.code(), content);
                    } catch (Exception e) {
                        handleFailure(call, e, callback);
                    }
                }
            }
        });
    }


    /**
     * Picks the rule type from the network or from the cache, runs BeautyRuleCalculator on the
     * bitmaps, and always ends in imageCallback.onResult once imageCallback is set, even when the
     * network request fails.
     */
    public void requestRules(String url, final boolean isPortrait, int cacheInterval, String apiKey,
                             final long groupId, boolean isWifi, final Bitmap faceUnfilterBitmaps, final Bitmap[] bitmaps,
                             final ResultCallback<String> callback, final ImageResultCallback imageCallback) {
        if (imageCallback == null) {
            StatsReporter.getInstance().putResultParam("AIStatusCode", NO_CALLBACK_ERROR + "");
            StatsReporter.getInstance().reportRequest();
            StatsReporter.getInstance().reportResult();
            return;
        }

        final long now = System.currentTimeMillis();
        requestStartTime = now;
        long interval = now - CacheStore.getLong("CACHE_TIME_DATA", 0L);
        // Goes to the network when the cache is older than cacheInterval, when the clock has moved
        // back so the interval is negative, or when no data is cached for the current network
        // type. For example, data cached 8000 ms ago with cacheInterval 5000 gives 8000 > 5000, so
        // the network is used.
        if (interval > cacheInterval || interval < 0 || TextUtils.isEmpty(CacheStore.getString(isWifi ? "WIFI_DATA" : "FLOW_DATA", ""))) {
            // 从网络请求获取规则
            Request request = new Request.Builder()
                    .url(url + "?group_id=" + groupId + "&api_key=" + apiKey + "&version=1.2.3.5")
                    .get()
                    .build();
            // Only the connect timeout is refreshed here; read and write timeouts keep whatever
            // the last call set.
            clientBuilder.connectTimeout(SdkConfig.getInstance().getTimeout() == 0 ? 30 : SdkConfig.getInstance().getTimeout(), TimeUnit.SECONDS);
            clientBuilder.build().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    long mid = System.currentTimeMillis();
                    SdkConfig.getInstance().setRequestCost(System.currentTimeMillis() - now);
                    // A network failure falls back to rule type 0 and reports no error to
                    // callback.
                    String[] colors = BeautyRuleCalculator.calculate(isWifi, 0, faceUnfilterBitmaps, bitmaps);
                    SdkConfig.getInstance().setCompressCost(System.currentTimeMillis() - mid);
                    imageCallback.onResult(colors, isPortrait);
                }

                @Override
                public void onResponse(final Call call, final Response response) {
                    long mid = System.currentTimeMillis();
                    SdkConfig.getInstance().setRequestCost(System.currentTimeMillis() - now);
                    // A non-200 status leaves the type at 0, and a parsed value of -1 is also
                    // treated as 0.
                    int type = 0;
                    if (response.code() == 200) {
                        try {
                            type = ResponseParser.parseStrategy(response.body().string());
                        } catch (Exception e) {
                            // After a parse exception callback gets an error, yet imageCallback
                            // below still receives colors computed with type 0.
                            handleFailure(call, e, callback);
                        }
                    }
                    String[] colors = BeautyRuleCalculator.calculate(isWifi, type == -1 ? 0 : type, faceUnfilterBitmaps, bitmaps);
                    SdkConfig.getInstance().setCompressCost(System.currentTimeMillis() - mid);
                    imageCallback.onResult(colors, isPortrait);
                }
            });
        } else {
            // 从缓存获取
            SdkConfig.getInstance().setRequestCost(0);
            // The cache branch runs synchronously on the caller's thread, with the rule type read
            // from the RULEA_DATA cache entry.
            long start = System.currentTimeMillis();
            String[] colors = BeautyRuleCalculator.calculate(isWifi,
                    CacheStore.getInt("RULEA_DATA", 0), faceUnfilterBitmaps, bitmaps);
            SdkConfig.getInstance().setCompressCost(System.currentTimeMillis() - start);
            imageCallback.onResult(colors, isPortrait);
        }
    }

    public strictfp void queryStrategy(long groupId, String apiKey, final ResultCallback<String> callback) {
        // Passing a null url makes the four-argument overload use its fixed default address
        // without query parameters.
        queryStrategy(null, groupId, apiKey, callback);
    }

    public strictfp void queryStrategy(long groupId, String apiKey) {
        queryStrategy(null, groupId, apiKey, null);
    }

    public strictfp void queryStrategy(String url, long groupId, String apiKey, final ResultCallback<String> callback) {
        // Only a caller-supplied url gets group_id, api_key and version appended; the default
        // address is used as it is.
        if (TextUtils.isEmpty(url)) {
            url = "https://api.example/strategy/byQuery";
        } else {
            url = url + "?group_id=" + groupId + "&api_key=" + apiKey + "&version=1.2.3.5";
        }
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        clientBuilder.connectTimeout(SdkConfig.getInstance().getTimeout() == 0 ? 30 : SdkConfig.getInstance().getTimeout(), TimeUnit.SECONDS);
        clientBuilder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleFailure(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    // Non-200 bodies are parsed too, and the parse result is discarded; callback
                    // hears only of failures, never of success.
                    ResponseParser.parseStrategy(response.body().string());
                } catch (Exception e) {
                    handleFailure(call, e, callback);
                }
            }
        });
    }

    /**
     * 处理请求失败的情况
     */
    private void handleFailure(Call call, Exception e, final ResultCallback<String> callback) {
        // A cancelled call is reported as a timeout if the watchdog set the flag, otherwise as a
        // user cancel; the flag is then cleared so the next cancellation starts clean.
        if (call.isCanceled()) {
            if (cancelledByTimeout) {
                notifyError(callback, TIMEOUT_ERROR, "timeout");
            } else {
                notifyError(callback, CANCEL_ERROR, CANCEL_MESSAGE);
            }
            cancelledByTimeout = false;
        } else {
            // Uncancelled failures map by exception type: a socket timeout gives -1001 with a
            // formatted message, a connect failure -1200, a stream reset 107, and anything else
            // 106 with the exception message appended.
            if (e instanceof SocketTimeoutException) {
                notifyError(callback, TIMEOUT_ERROR, ResponseParser.formatMessage(e.getMessage()));
            } else if (e instanceof ConnectException) {
                notifyError(callback, CONNECT_ERROR, NETWORK_CONNECT_ERROR_MSG);
            } else if (e instanceof StreamResetException) {
                notifyError(callback, STREAM_RESET_ERROR, NETWORK_INTERRUPTED_MSG);
            } else if (e instanceof NullPointerException) {
                notifyError(callback, UNKNOWN_ERROR, UNKNOWN_ERROR_MSG + e.getMessage());
            } else {
                notifyError(callback, UNKNOWN_ERROR, UNKNOWN_ERROR_MSG + e.getMessage());
            }
        }
    }

    /**
     * 出错后通知调用者
     */
    public void notifyError(final ResultCallback<String> callback, final int code, final String msg) {
        // Statistics are reported on the calling thread even when callback is null, and only
        // delivery is moved to the main thread.
        StatsReporter.getInstance().putResultParam("AIStatusCode", code + "");
        StatsReporter.getInstance().reportResult();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * 取消AI美颜
     */
    public void cancel() {
        // The constructor sets clientBuilder, so this returns early only if outside code has
        // cleared the public field.
        if (clientBuilder == null) {
            return;
        }
        StatsReporter.getInstance().putResultParam("Cancel", "1");
        StatsReporter.getInstance().reportRequest();
        StatsReporter.getInstance().addStep("取消AI美颜");
        // Unless the watchdog has already set cancelledByTimeout, callbacks of the cancelled calls
        // receive CANCEL_ERROR with CANCEL_MESSAGE.
        cancelAllCalls();
    }
}
