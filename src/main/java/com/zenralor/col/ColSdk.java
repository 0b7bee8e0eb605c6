/*
 * Configures a process-wide SDK object for subscriptions and web pages. The caller calls init with
 * the Application, fills the returned Builder, then calls apply. apply copies the builder into the
 * singleton and sets up the purchase manager, environment config, logging and the shared web view
 * headers. applyConfig reads the application stored by init, so apply must come after init. After
 * setup, updateWebParams and setSubsEnabled merge extra values into both the web headers and the
 * environment params, and getSubsApi and getSubsCallback return the configured objects.
 */
package com.zenralor.col;

import android.app.Application;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.mtscript.WebH5Config;
import com.zenralor.col.core.IPStoreUrlEnum;
import com.zenralor.col.core.PurchaseManager;
import com.zenralor.col.env.EnvConfig;
import com.zenralor.col.env.EnvParams;
import com.zenralor.col.util.LogListener;
import com.zenralor.col.util.ParamsHelper;
import com.zenralor.col.util.PhotoLogger;
import com.zenralor.col.util.SystemBarUtils;
import com.zenralor.col.util.ThreadUtils;
import com.zenralor.col.web.scripts.ScriptUtil;

import java.util.HashMap;
import java.util.concurrent.Executor;

public class ColSdk {
    /**
     * Created lazily by getInstance and shared by every caller; init and apply both write into
     * this one object.
     */
    private static ColSdk instance;
    private String deviceId;
    private String channel;
    private String sdkVersion;
    private String packageName;
    private boolean testMode;
    private boolean logEnabled;
    private String host;
    private String appKey;
    private SubsApi subsApi;
    /**
     * Holds the builder's urlPrefix, not its baseUrl; the builder's baseUrl goes to ParamsHelper
     * instead.
     */
    private String baseUrl;
    private Application application;
    private SubsUiHandler subsCallback;

    public static ColSdk getInstance() {
        // Checks once without the lock and again inside it, so only the first caller that finds no
        // instance creates one.
        if (instance == null) {
            synchronized (ColSdk.class) {
                if (instance == null) {
                    instance = new ColSdk();
                }
            }
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public SubsUiHandler getSubsCallback() {
        return subsCallback;
    }

    public String getAppKey() {
        return appKey;
    }

    public static Builder init(Application app) {
        // Stores the application before any builder setting is applied, because applyConfig reads
        // its package name.
        ColSdk.getInstance().application = app;
        return new Builder();
    }

    private void applyConfig(Builder args) {
        channel = args.channel;
        // Throws a NullPointerException if init was never called, since application would still be
        // null.
        packageName = application.getPackageName();
        deviceId = String.valueOf(SystemBarUtils.getCachedValue());
        sdkVersion = BuildConfig.VERSION_NAME;
        logEnabled = args.logEnabled;
        appKey = args.appKey;
        ThreadUtils.setBackgroundExecutor(args.executor);
        testMode = args.debug;
        host = args.host;
        baseUrl = args.urlPrefix;
        // The purchase manager receives the test and staging flags, the urlPrefix and the IP store
        // choice.
        subsApi = new PurchaseManager(testMode, args.staging, baseUrl, args.ipStoreUrl);
        // In staging mode, the builder's script path, which is empty unless set, replaces
        // ScriptUtil.EMPTY.
        if (args.staging) ScriptUtil.EMPTY = args.scriptPath;
        subsCallback = args.subsCallback;
        setLogListener(args.listener);
        EnvConfig.init(testMode, args.host, args.token, packageName, deviceId, channel, logEnabled);
        ParamsHelper.setBaseUrl(args.baseUrl);
        // When enabled, the common environment params become web view headers: a new map if none
        // exists, otherwise merged in, overwriting matching keys.
        if (args.webConfigEnabled) {
            CommonWebView.setIsForTest(testMode);
            WebH5Config config = CommonWebView.getWebH5Config();
            if (config.getHeaders() == null) {
                config.setHeaders(ParamsHelper.toParamMap(EnvParams.get()));
            } else {
                config.getHeaders().putAll(ParamsHelper.toParamMap(EnvParams.get()));
            }
        }
        // The enableSubs flag goes through updateWebParams even when web config is disabled, so it
        // always reaches the web headers and EnvConfig.
        HashMap<String, String> param = new HashMap<>(3);
        param.put("enableSubs", String.valueOf(args.subsEnabled));
        if(PhotoLogger.isEnabled()) PhotoLogger.logDebug("enableSubs: " + args.subsEnabled);
        updateWebParams(param);
    }

    public void updateWebParams(HashMap<String, String> newParams) {
        // A null or empty map is ignored. Otherwise the values are merged into the web headers,
        // replacing keys already present, and also passed to EnvConfig.putParams.
        if (newParams == null || newParams.size() <= 0) return;
        WebH5Config config = CommonWebView.getWebH5Config();
        if (config.getHeaders() == null) {
            config.setHeaders(ParamsHelper.toParamMap(newParams));
        } else {
            config.getHeaders().putAll(ParamsHelper.toParamMap(newParams));
        }
        EnvConfig.putParams(newParams);
    }

    public SubsApi getSubsApi() {
        return subsApi;
    }

    public HashMap<String, String> getCommonParams() {
        // Builds a new map from the current environment params on every call.
        return ParamsHelper.toParamMap(EnvParams.get());
    }

    public void setSubsCallback(SubsUiHandler subsCallback) {
        this.subsCallback = subsCallback;
    }

    public void setLogListener(LogListener clogListener) {
        // Sends SDK logging to PhotoLogger, separately from the browser module's LogCallback.
        PhotoLogger.setListener(clogListener);
    }

    /**
     * Repeats the update that applyConfig makes at setup so the flag can change later; the value
     * is sent as the string "true" or "false".
     */
    public void setSubsEnabled(boolean enabled) {
        HashMap<String, String> param = new HashMap<>(3);
        param.put("enableSubs", String.valueOf(enabled));
        PhotoLogger.logDebug("enableSubs: " + enabled);
        updateWebParams(param);
    }

    /**
     * Holds settings until apply. Unset values stay null, except that channel and scriptPath
     * default to empty, web config defaults to on, and the IP store defaults to COMMON.
     */
    public static class Builder {
        String channel = "";
        boolean debug;
        String host;
        String urlPrefix;
        String token;
        LogListener listener;
        SubsUiHandler subsCallback;
        private String appKey;
        private Executor executor;
        boolean logEnabled = false;
        boolean staging = false;
        String scriptPath = "";
        boolean subsEnabled;
        boolean webConfigEnabled = true;
        private IPStoreUrlEnum ipStoreUrl = IPStoreUrlEnum.COMMON;
        String baseUrl;

        public Builder setWebConfigEnabled(boolean enabled) {
            this.webConfigEnabled = enabled;
            return this;
        }

        public Builder setChannel(String channel) {
            // Null is turned into an empty string, so the channel is never null.
            this.channel = channel == null ? "" : channel;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setScriptPath(String scriptPath) {
            this.scriptPath = scriptPath;
            return this;
        }

        public Builder setSubsEnabled(boolean subsEnabled) {
            this.subsEnabled = subsEnabled;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setStaging(boolean staging) {
            this.staging = staging;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setLogEnabled(boolean enabled) {
            this.logEnabled = enabled;
            return this;
        }

        public Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setUrlPrefix(String urlPrefix) {
            this.urlPrefix = urlPrefix;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setIpStoreUrl(IPStoreUrlEnum ipStoreUrl) {
            this.ipStoreUrl = ipStoreUrl;
            return this;
        }

        public Builder setListener(LogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSubsCallback(SubsUiHandler subsCallback) {
            this.subsCallback = subsCallback;
            return this;
        }

        public void apply() {
            // Applies to the singleton rather than a new instance, so calling apply again
            // overwrites the earlier settings.
            ColSdk.getInstance().applyConfig(this);
        }
    }
}
