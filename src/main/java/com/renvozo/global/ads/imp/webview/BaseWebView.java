package com.renvozo.global.ads.imp.webview;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView base of the ad views: plug-in switch and a destroy that first detaches the view from its
 * parent (a WebView must not be destroyed while attached).
 */
public class BaseWebView extends WebView {
    private boolean destroyed;

    public BaseWebView(Context context) {
        // The application context keeps a destroyed ad view from holding on to an activity.
        super(context.getApplicationContext());
    }

    /** WebSettings.setPluginState exists only on old platforms (gone since API 18): reached by name. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void enablePlugins(boolean enabled) {
        try {
            Class stateClass = Class.forName("android.webkit.WebSettings$PluginState");
            Object state = Enum.valueOf(stateClass, enabled ? "ON" : "OFF");
            WebSettings.class.getMethod("setPluginState", stateClass).invoke(getSettings(), state);
        } catch (Exception ignored) {
            // not on this platform
        }
    }

    @Override
    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        super.destroy();
    }
}
