package com.zenralor.browone.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenralor.browone.download.DownloadCallback;
import com.zenralor.browone.listener.EventDispatcher;
import com.zenralor.browone.listener.MiniProgramOpener;
import com.zenralor.browone.listener.UrlLoader;
import com.zenralor.browone.listener.WebBridge;
import com.zenralor.browone.listener.WebViewCallback;
import com.zenralor.browone.mtscript.BaseCommandScript;
import com.zenralor.browone.mtscript.JavaScriptFactory;
import com.zenralor.browone.mtscript.MTCommandBouncesEnabledScript;
import com.zenralor.browone.mtscript.MTCommandBroadcastScript;
import com.zenralor.browone.mtscript.MTCommandCountPageScript;
import com.zenralor.browone.mtscript.MTCommandCountScript;
import com.zenralor.browone.mtscript.MTCommandDownloadImageScript;
import com.zenralor.browone.mtscript.MTCommandDownloadModularScript;
import com.zenralor.browone.mtscript.MTCommandDrawImageScript;
import com.zenralor.browone.mtscript.MTCommandImageBase64GetScript;
import com.zenralor.browone.mtscript.MTCommandLoadingScript;
import com.zenralor.browone.mtscript.MTCommandMiniProgramScript;
import com.zenralor.browone.mtscript.MTCommandOpenAlbumScript;
import com.zenralor.browone.mtscript.MTCommandOpenAppScript;
import com.zenralor.browone.mtscript.MTCommandOpenCameraScript;
import com.zenralor.browone.mtscript.MTCommandOpenWebViewScript;
import com.zenralor.browone.mtscript.MTCommandRequestProxyScript;
import com.zenralor.browone.mtscript.MTCommandSetTitleScript;
import com.zenralor.browone.mtscript.MTCommandSharePageInfoScript;
import com.zenralor.browone.mtscript.MTCommandSharePhotoScript;
import com.zenralor.browone.mtscript.MTCommandStorageScript;
import com.zenralor.browone.mtscript.WebH5Config;
import com.zenralor.browone.utils.BrowserUtils;

import java.io.File;
import java.util.Map;

/**
 * The app's web view for H5 pages. A page talks to the app through "mtcommand://name?..." links
 * (and the MTJs bridge injected when a page finishes): each command runs its script
 * (BaseCommandScript) with the page's handler; other non-web links go to the listener as deep
 * links. Screens set a WebViewCallback for page events and a WebBridge for what the scripts ask
 * of the app.
 */
public class CommonWebView extends WebView {
    public static final String COMMAND_SCHEME = "mtcommand";

    private static Application sApplication;
    private static WebH5Config sWebH5Config;
    private static boolean sIsForTest;
    private static boolean sIsForDeveloper;
    private static boolean sUseSoftLayer;
    private static int sSoftId;

    private WebViewCallback commonWebViewListener;
    private WebBridge commandScriptListener;
    private MiniProgramOpener commandScriptHandler;
    private EventDispatcher webPageLogEventListener;
    private UrlLoader webPageTimeEventListener;
    private DownloadCallback downloadApkListener;
    private String extraData;
    private Map<String, String> extraJsInitParams;
    private boolean isCanSaveImageOnLongPress;
    private boolean isCanDownloadApk = true;
    private boolean ready;

    public CommonWebView(Context context) {
        super(context);
        init();
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(settings.getUserAgentString() + " " + BrowserUtils.getUserAgent(getContext()));
        if (sUseSoftLayer) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        setWebViewClient(new CommonWebViewClient());
        setWebChromeClient(new CommonWebChromeClient());
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                HitTestResult result = getHitTestResult();
                // A long press on an image is left to the page only when saving is allowed.
                return !isCanSaveImageOnLongPress && result != null
                        && result.getType() == HitTestResult.IMAGE_TYPE;
            }
        });
    }

    /**
     * Sets up the H5 environment of the app (photos go to the default camera folder, temporary
     * files to the app's cache).
     */
    public static void initEnvironment(Application application) {
        sApplication = application;
        WebH5Config config = new WebH5Config();
        config.setTempPath(new File(application.getCacheDir(), "web").getAbsolutePath());
        sWebH5Config = config;
    }

    static Application getApplication() {
        return sApplication;
    }

    public static WebH5Config getWebH5Config() {
        return sWebH5Config;
    }

    /**
     * Logs are written for debuggable builds only.
     */
    public static boolean isWriteLog() {
        return sApplication != null
                && (sApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void setIsForTest(boolean isForTest) {
        sIsForTest = isForTest;
    }

    public static boolean getIsForTest() {
        return sIsForTest;
    }

    public static boolean getIsForDeveloper() {
        return sIsForDeveloper;
    }

    public static void setUseSoftLayer(boolean useSoftLayer) {
        sUseSoftLayer = useSoftLayer;
    }

    public static void setSoftId(int softId) {
        sSoftId = softId;
    }

    public static int getSoftId() {
        return sSoftId;
    }

    public int getCurrentSoftId() {
        return sSoftId;
    }

    public void setCommonWebViewListener(WebViewCallback listener) {
        this.commonWebViewListener = listener;
    }

    public WebViewCallback getCommonWebViewListener() {
        return commonWebViewListener;
    }

    public void setMTCommandScriptListener(WebBridge listener) {
        this.commandScriptListener = listener;
    }

    public WebBridge getMTCommandScriptListener() {
        return commandScriptListener;
    }

    public MiniProgramOpener getCommandScriptHandler() {
        return commandScriptHandler;
    }

    public EventDispatcher getWebPageLogEventListener() {
        return webPageLogEventListener;
    }

    public UrlLoader getWebPageTimeEventListener() {
        return webPageTimeEventListener;
    }

    public void setWebPageTimeEventListener(UrlLoader listener) {
        this.webPageTimeEventListener = listener;
    }

    public DownloadCallback getDownloadApkListener() {
        return downloadApkListener;
    }

    public String getExtraData() {
        return extraData;
    }

    public Map<String, String> getExtraJsInitParams() {
        return extraJsInitParams;
    }

    public String getWebLanguage() {
        return BrowserUtils.getLanguageCode();
    }

    /**
     * This web view names no FileProvider of its own; WebFileHelper finds the app's.
     */
    public String getFileProviderAuthority() {
        return null;
    }

    public void setIsCanSaveImageOnLongPress(boolean canSave) {
        this.isCanSaveImageOnLongPress = canSave;
    }

    public void setIsCanDownloadApk(boolean canDownload) {
        this.isCanDownloadApk = canDownload;
    }

    public boolean isCanDownloadApk() {
        return isCanDownloadApk;
    }

    public boolean isReady() {
        return ready;
    }

    public void clearReady() {
        ready = false;
    }

    /**
     * Loads a page given by the app (a web link, or a local file path).
     */
    public void loadPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("/")) {
            url = Uri.fromFile(new File(url)).toString();
        }
        loadUrl(url);
    }

    /**
     * Runs a script in the page ("javascript:" prefix optional) and hands its result back.
     */
    public void executeJavascript(String script, final JsResultCallback callback) {
        if (TextUtils.isEmpty(script)) {
            return;
        }
        if (script.startsWith("javascript:")) {
            script = script.substring("javascript:".length());
        }
        evaluateJavascript(script, callback == null ? null : new android.webkit.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                callback.onResult(value);
            }
        });
    }

    /**
     * The scripts deliver what a page they opened (album, camera, ...) returned themselves; the
     * page is told that it is shown again.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (ready) {
            executeJavascript(JavaScriptFactory.getResumeScript(), null);
        }
    }

    /**
     * Injects the MTJs bridge and the page's init data once the page has loaded.
     */
    void injectBridge() {
        executeJavascript(JavaScriptFactory.getBridgeScript(), null);
        loadUrl(JavaScriptFactory.buildViewInitScript(this));
        ready = true;
    }

    /**
     * Handles a link that is not a web page: the listener's deep links first, then the page's
     * commands, then the listener's own handling of other links.
     */
    boolean handleUri(Uri uri) {
        if (commonWebViewListener != null && commonWebViewListener.handleDeepLink(this, uri)) {
            return true;
        }
        if (COMMAND_SCHEME.equalsIgnoreCase(uri.getScheme())) {
            BaseCommandScript script = createScript(uri);
            if (script != null) {
                script.setScriptHandler(commandScriptListener);
                if (script.needsUiThread()) {
                    script.execute();
                } else {
                    final BaseCommandScript background = script;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            background.execute();
                        }
                    }, "CommonWebView-script").start();
                }
                return true;
            }
        }
        return commonWebViewListener != null && commonWebViewListener.shouldOverrideUrl(this, uri);
    }

    private BaseCommandScript createScript(Uri uri) {
        if (!(getContext() instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) getContext();
        String host = uri.getHost() == null ? "" : uri.getHost();
        switch (host) {
            case MTCommandBouncesEnabledScript.COMMAND_NAME:
                return new MTCommandBouncesEnabledScript(activity, this, uri);
            case MTCommandBroadcastScript.COMMAND_NAME:
                return new MTCommandBroadcastScript(activity, this, uri);
            case MTCommandCountPageScript.COMMAND_NAME:
                return new MTCommandCountPageScript(activity, this, uri);
            case MTCommandCountScript.COMMAND_NAME:
                return new MTCommandCountScript(activity, this, uri);
            case MTCommandDownloadImageScript.COMMAND_NAME:
                return new MTCommandDownloadImageScript(activity, this, uri);
            case MTCommandDownloadModularScript.COMMAND_NAME:
                return new MTCommandDownloadModularScript(activity, this, uri);
            case MTCommandDrawImageScript.COMMAND_NAME:
                return new MTCommandDrawImageScript(activity, this, uri);
            case MTCommandImageBase64GetScript.COMMAND_NAME:
                return new MTCommandImageBase64GetScript(activity, this, uri);
            case MTCommandLoadingScript.COMMAND_NAME:
                return new MTCommandLoadingScript(activity, this, uri);
            case MTCommandMiniProgramScript.COMMAND_NAME:
                return new MTCommandMiniProgramScript(activity, this, uri);
            case MTCommandOpenAlbumScript.COMMAND_NAME:
                return new MTCommandOpenAlbumScript(activity, this, uri);
            case MTCommandOpenAppScript.COMMAND_NAME:
                return new MTCommandOpenAppScript(activity, this, uri);
            case MTCommandOpenCameraScript.COMMAND_NAME:
                return new MTCommandOpenCameraScript(activity, this, uri);
            case MTCommandOpenWebViewScript.COMMAND_NAME:
                return new MTCommandOpenWebViewScript(activity, this, uri);
            case MTCommandRequestProxyScript.GET_PROXY:
            case MTCommandRequestProxyScript.POST_PROXY:
            case MTCommandRequestProxyScript.MT_GET_PROXY:
            case MTCommandRequestProxyScript.MT_POST_PROXY:
                return new MTCommandRequestProxyScript(activity, this, uri);
            case MTCommandSetTitleScript.SET_TITLE:
                return new MTCommandSetTitleScript(activity, this, uri);
            case MTCommandSharePageInfoScript.SHARE_PAGE_INFO:
                return new MTCommandSharePageInfoScript(activity, this, uri);
            case MTCommandSharePhotoScript.SHARE_PHOTO:
                return new MTCommandSharePhotoScript(activity, this, uri);
            case MTCommandStorageScript.LOCAL_STORAGE_SET:
            case MTCommandStorageScript.LOCAL_STORAGE_GET:
                return new MTCommandStorageScript(activity, this, uri);
            default:
                return null;
        }
    }

    @Override
    public boolean canGoBack() {
        if (commonWebViewListener != null && commonWebViewListener.handleBack(this)) {
            return false;
        }
        return super.canGoBack();
    }
}
