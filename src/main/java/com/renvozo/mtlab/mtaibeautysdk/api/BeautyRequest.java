/*
 * Describes one beauty-effect request as an immutable-by-convention set of public fields built
 * through a nested builder. The builder stores each setting, and build copies them all into a new
 * request. Only the debug setter has a side effect: it flips the global SdkLogger flag
 * immediately.
 */
package com.renvozo.mtlab.mtaibeautysdk.api;

import android.graphics.Bitmap;

import com.renvozo.mtlab.mtaibeautysdk.callback.ResultCallback;
import com.renvozo.mtlab.mtaibeautysdk.config.SdkLogger;

public class BeautyRequest {

    /**
     * 60 * 60 * 1000 = 3,600,000 milliseconds, which is one hour.
     */
    private static final int DEFAULT_TIMEOUT_MS = 60 * 60 * 1000;
    private ResultCallback<String> callback;
    /**
     * The constructor overwrites this initializer with the builder's value, which has the same
     * default.
     */
    public int timeoutMs = DEFAULT_TIMEOUT_MS;
    public int effectType;
    public String apiKey;
    public String token;
    public String effectName;
    public Bitmap image;
    public String extraParams;
    public boolean useCache;
    public long timestamp;
    public boolean debug;
    public int retryCount;
    public String cacheKey;
    public boolean async;
    public String locale;
    public int quality;

    /**
     * Copies every builder field; callback is the only private field, so it is reachable only
     * inside this class.
     */
    public BeautyRequest(BeautyRequestBuilder builder) {
        this.apiKey = builder.apiKey;
        this.debug = builder.debug;
        this.token = builder.token;
        this.timestamp = builder.timestamp;
        this.image = builder.image;
        this.effectName = builder.effectName;
        this.effectType = builder.effectType;
        this.extraParams = builder.extraParams;
        this.useCache = builder.useCache;
        this.async = builder.async;
        this.timeoutMs = builder.timeoutMs;
        this.retryCount = builder.retryCount;
        this.locale = builder.locale;
        this.cacheKey = builder.cacheKey;
        this.quality = builder.quality;
        this.callback = builder.callback;
    }

    /**
     * Fluent builder for BeautyRequest; each setter returns this, so calls can be chained in any
     * order.
     */
    public static class BeautyRequestBuilder {
        private ResultCallback<String> callback;
        private int effectType;
        private String apiKey;
        private String token;
        private int quality;
        private String effectName;
        private Bitmap image;
        private String extraParams;
        private int timeoutMs = DEFAULT_TIMEOUT_MS;
        private boolean debug;
        private boolean useCache;
        private boolean async;
        private int retryCount;
        private String cacheKey;
        private long timestamp;
        private String locale;

        public BeautyRequestBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public BeautyRequestBuilder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public BeautyRequestBuilder setUseCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        public BeautyRequestBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public BeautyRequestBuilder setExtraParams(String extraParams) {
            this.extraParams = extraParams;
            return this;
        }

        public BeautyRequestBuilder setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public BeautyRequestBuilder setImage(Bitmap image) {
            this.image = image;
            return this;
        }

        public BeautyRequestBuilder setLocale(String locale) {
            this.locale = locale;
            return this;
        }

        /**
         * The parameter named keyFilename is stored as apiKey unchanged.
         */
        public BeautyRequestBuilder setApiKey(String keyFilename) {
            this.apiKey = keyFilename;
            return this;
        }

        public BeautyRequestBuilder setEffectType(int effectType) {
            this.effectType = effectType;
            return this;
        }

        public BeautyRequestBuilder setEffectName(String effectName) {
            this.effectName = effectName;
            return this;
        }

        /**
         * Sets the global SdkLogger.debug at the moment of the call rather than at build time, so
         * it affects all logging even if build is never called.
         */
        public BeautyRequestBuilder setDebug(boolean debug) {
            this.debug = debug;
            SdkLogger.debug = debug;
            return this;
        }

        public BeautyRequestBuilder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public BeautyRequestBuilder setAsync(boolean async) {
            this.async = async;
            return this;
        }

        public BeautyRequestBuilder setTimeoutMs(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public BeautyRequestBuilder setCallback(ResultCallback<String> callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Performs no validation. Each call creates a new request from the builder's current
         * state, so one builder can produce several requests.
         */
        public BeautyRequest build() {
            return new BeautyRequest(this);
        }
    }
}
