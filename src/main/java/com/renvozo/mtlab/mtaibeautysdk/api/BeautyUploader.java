/*
 * Drives a two-stage beauty upload that starts as soon as the object is constructed. First
 * NetworkUploader posts the image or images to the strategy URL and returns a list of URLs. Then,
 * for a single result, the URL is parsed and sent on with the session data. For several results,
 * each URL is uploaded to the put-base64 URL and each success is sent on the same way. Progress is
 * reported through StatsReporter, and the caller's ResultCallback receives results and errors from
 * NetworkUploader.
 */
package com.renvozo.mtlab.mtaibeautysdk.api;

import android.graphics.Bitmap;

import com.renvozo.mtlab.mtaibeautysdk.callback.ImageResultCallback;
import com.renvozo.mtlab.mtaibeautysdk.callback.ResultCallback;
import com.renvozo.mtlab.mtaibeautysdk.callback.SuccessCallback;
import com.renvozo.mtlab.mtaibeautysdk.config.SdkConfig;
import com.renvozo.mtlab.mtaibeautysdk.config.SdkLogger;
import com.renvozo.mtlab.mtaibeautysdk.net.NetworkUploader;
import com.renvozo.mtlab.mtaibeautysdk.report.StatsReporter;
import com.renvozo.mtlab.mtaibeautysdk.util.ResponseParser;

import java.util.ArrayList;

import org.json.JSONObject;

public class BeautyUploader {
    /**
     * One hour in milliseconds, used when the builder's timeout is not changed.
     */
    private static final int DEFAULT_TIMEOUT_MS = 60 * 60 * 1000;
    /**
     * Created by upload; cancel does nothing until it exists.
     */
    private NetworkUploader uploader;

    private String sessionId;
    private int retryCount;
    private int effectType;
    private String effectName;
    private String locale;
    private int quality;
    private String cacheKey;
    private boolean beta;
    private long timestamp;
    private String extraParams;
    private boolean cacheEnabled;
    private boolean async;
    private String token;
    private Bitmap image;
    private Bitmap[] images;
    private int timeoutMs = DEFAULT_TIMEOUT_MS;
    private ResultCallback<String> callback;
    private JSONObject params;

    public BeautyUploader(String sessionId, long timestamp, Bitmap[] images, Bitmap image, String type, int effectType, String extraParams, boolean cacheEnabled, boolean beta, String locale,
                          int timeoutMs, boolean async, int retryCount, String cacheKey, String token, int quality, JSONObject params, ResultCallback<String> callback) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.images = images;
        this.image = image;
        this.effectName = type;
        this.effectType = effectType;
        this.extraParams = extraParams;
        this.beta = beta;
        this.cacheEnabled = cacheEnabled;
        this.locale = locale;
        this.callback = callback;
        this.timeoutMs = timeoutMs;
        this.async = async;
        this.retryCount = retryCount;
        this.cacheKey = cacheKey;
        this.token = token;
        this.quality = quality;
        this.params = params;

        // The upload starts inside the constructor, so setters called afterwards can only affect
        // fields that are read later inside the result callback, or a later call to upload.
        upload(callback);
    }

    /**
     * The beta flag selects between the beta and production strategy endpoints.
     */
    private String strategyUrl() {
        return this.beta ? "http://beta.openapi.example/strategy/byQuery" : "https://openapi.example/strategy/byQuery";
    }

    /**
     * In beta mode this also enables SdkLogger debug and reloads SdkConfig. It runs once per image
     * in the multi-image branch, so the reload repeats for each URL.
     */
    private String uploadUrl() {
        String uploadUrl = "https://openapi.example/open/putbase64";
        if (this.beta) {
            SdkLogger.debug = this.beta;
            SdkConfig.load();
            uploadUrl = "http://beta.openapi.example/open/putbase64";
        }
        return uploadUrl;
    }

    /**
     * Returns silently when neither a single image nor an image array is set, and the callback is
     * not invoked.
     */
    public void upload(final ResultCallback<String> callback) {
        if (image == null && images == null) {
            return;
        }
        StatsReporter.getInstance().reportRequest("\u53d1\u8d77\u53d8\u7f8e\u8bf7\u6c42", cacheKey, token, quality);
        uploader = new NetworkUploader();
        // The anonymous callback reads fields such as locale, cacheKey, token, quality, params,
        // sessionId, extraParams and timestamp only when results arrive, so the values current at
        // that moment are used.
        uploader.upload(strategyUrl(), async, timeoutMs, effectName, timestamp, cacheEnabled, image, images, callback, new ImageResultCallback() {

            @Override
            public void onResult(String[] imageUrls, boolean isSingle) {
                // A null or empty URL list records status 99997, flushes and clears the stats, and
                // reports error code 105 to the caller.
                if (imageUrls == null || imageUrls.length == 0) {
                    StatsReporter.getInstance().putStatus("AIStatusCode", "99997");
                    StatsReporter.getInstance().flush();
                    StatsReporter.getInstance().clear();
                    callback.onError(105, "");
                    return;
                }
                // More than one URL forces the multi-image path regardless of the flag. For
                // example, two URLs with isSingle true still take the loop branch, while one URL
                // keeps the flag as given.
                isSingle = imageUrls.length > 1 ? false : isSingle;
                int total = imageUrls.length;
                ArrayList<String> successList = new ArrayList<String>();
                ArrayList<String> failedList = new ArrayList<String>();
                // Single path: ResponseParser turns the one URL into the value for the follow-up
                // call, which goes directly to the session upload without a put-base64 step.
                if (isSingle) {
                    String url = imageUrls[0];
                    url = ResponseParser.parseResponse(ResponseParser.buildParams(locale, retryCount, cacheKey, token, quality, params), successList, failedList, isSingle, url);
                    uploader.upload(sessionId, extraParams, timestamp, url, cacheKey, token, callback);
                } else {
                    // Each URL is uploaded separately, but all calls share the same success and
                    // failure lists and the total count. Each successful result triggers its own
                    // follow-up session upload.
                    for (String imageUrl : imageUrls) {
                        final String finalImageUrl = imageUrl;
                        uploader.upload(uploadUrl(), ResponseParser.buildParams(locale, retryCount, cacheKey, token, quality, params), finalImageUrl, total, successList, failedList, callback, new SuccessCallback() {
                            @Override
                            public void onSuccess(String result) {
                                uploader.upload(sessionId, extraParams, timestamp, result, cacheKey, token, callback);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Like the other setters, this only changes state for later reads; it does not restart the
     * upload already begun by the constructor.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * Does nothing if upload never created a NetworkUploader, for example when both images were
     * null.
     */
    public void cancel() {
        if (uploader == null) {
            return;
        }
        uploader.cancel();
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setImages(Bitmap[] images) {
        this.images = images;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setEffectName(String type) {
        this.effectName = type;
    }

    public void setBeta(boolean beta) {
        this.beta = beta;
    }

    /**
     * Collects settings and passes them all to the constructor, which starts the upload
     * immediately. build therefore both creates and sends.
     */
    public static class BeautyUploaderBuilder {
        private String sessionId;
        private long timestamp;
        private ResultCallback<String> callback;
        private Bitmap[] images;
        private Bitmap image;
        private String effectName;
        private JSONObject params;
        private String apiKey;
        private String extraParams;
        private int effectType;
        private String token;
        private int timeoutMs = DEFAULT_TIMEOUT_MS;
        private boolean debug;
        private boolean cacheEnabled;
        private boolean beta;
        private int retryCount;
        private String cacheKey;
        private int quality;
        /**
         * Asynchronous by default, unlike BeautyRequest's builder, where async defaults to false.
         */
        private boolean async = true;

        public BeautyUploaderBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public BeautyUploaderBuilder setAsync(boolean async) {
            this.async = async;
            return this;
        }

        public BeautyUploaderBuilder setApiKey(String keyFilename) {
            this.apiKey = keyFilename;
            return this;
        }

        public BeautyUploaderBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public BeautyUploaderBuilder setExtraParams(String extraParams) {
            this.extraParams = extraParams;
            return this;
        }

        public BeautyUploaderBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public BeautyUploaderBuilder setImages(Bitmap[] images) {
            this.images = images;
            return this;
        }


        public BeautyUploaderBuilder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public BeautyUploaderBuilder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public BeautyUploaderBuilder setEffectType(int effectType) {
            this.effectType = effectType;
            return this;
        }

        public BeautyUploaderBuilder setImage(Bitmap image) {
            this.image = image;
            return this;
        }

        public BeautyUploaderBuilder setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        /**
         * Sets the global SdkLogger.debug flag at call time; the stored debug field is not passed
         * to the uploader.
         */
        public BeautyUploaderBuilder setDebug(boolean debug) {
            this.debug = debug;
            SdkLogger.debug = debug;
            return this;
        }

        public BeautyUploaderBuilder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public BeautyUploaderBuilder setEffectName(String type) {
            this.effectName = type;
            return this;
        }

        public BeautyUploaderBuilder setBeta(boolean beta) {
            this.beta = beta;
            return this;
        }

        public BeautyUploaderBuilder setTimeoutMs(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }


        public BeautyUploaderBuilder setCallback(ResultCallback<String> callback) {
            this.callback = callback;
            return this;
        }

        public BeautyUploaderBuilder setParams(JSONObject params) {
            this.params = params;
            return this;
        }

        public BeautyUploader build() {
            return new BeautyUploader(sessionId, timestamp, images, image, effectName, effectType, extraParams, cacheEnabled, beta, apiKey, timeoutMs, async, retryCount, cacheKey, token, quality, params, callback);
        }
    }
}
