/*
 * Declares the host-side operations a web page can reach, each given an Android context. They
 * cover script execution with or without extra headers, permission and feature checks, script
 * injection into a WebView, page opening, coded requests, messaging, fullscreen and orientation
 * control, sharing and alerts. The asynchronous ones report back through the nested ActionCallback
 * or ResultCallback.
 */
package com.zenralor.browone.listener;

import android.content.Context;
import android.webkit.WebView;

import com.zenralor.browone.mtscript.ScriptFlags;
import com.zenralor.browone.mtscript.ScriptRequest;

import java.util.HashMap;

public interface WebBridge {
    String executeScript(Context context, String url, HashMap<String, String> params, ScriptRequest scriptRequest);

    String executeScriptWithHeaders(Context context, String url, HashMap<String, String> params, HashMap<String, String> headers, ScriptRequest scriptRequest);

    boolean hasPermission(Context context, String permission);

    void injectScript(Context context, WebView webView, String script);

    boolean isSupported(Context context, String feature);

    void openPage(Context context, boolean flag, String url, String title, ScriptFlags scriptFlags);

    /**
     * The integer requestCode is passed along with the URL and data, and the outcome arrives on
     * the ResultCallback.
     */
    void requestWithCode(Context context, String url, String data, int requestCode, ResultCallback resultCallback);

    void sendMessage(Context context, String message, HashMap<String, String> params);

    void setFullscreen(Context context, boolean fullscreen);

    /**
     * A single boolean selects landscape when true.
     */
    void setOrientation(Context context, boolean landscape);

    void shareContent(Context context, String title, String content, String imageUrl, String link, ResultCallback resultCallback);

    void showAlert(Context context, String title, String message, ActionCallback actionCallback);

    /**
     * Two-outcome callback used by showAlert, with onSuccess and onError.
     */
    public interface ActionCallback {
        void onError();

        void onSuccess();
    }

    /**
     * Callback used by requestWithCode and shareContent. onMessage carries a string payload, and
     * onComplete takes no arguments.
     */
    public interface ResultCallback {
        /**
         * Deprecated, but still declared, so every implementation must supply it.
         */
        @Deprecated
        void onCancel();

        void onComplete();

        void onMessage(String message);
    }
}
