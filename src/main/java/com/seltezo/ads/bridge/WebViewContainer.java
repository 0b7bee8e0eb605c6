package com.seltezo.ads.bridge;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.seltezo.ads.bridge.listener.MessageListener;
import com.seltezo.ads.bridge.listener.MessageObserver;
import com.seltezo.sdk.AppEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The WebView the ad page plays in, and the message channel to it: the page posts JSON messages
 * through the "SpotXBridge" interface (postMessage, openUrl); the player's messages reach the page
 * as spotxBridge.receive(json). WebView calls run on the main thread.
 */
public class WebViewContainer {
    private final WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, List<MessageListener>> listeners = new HashMap<>();
    private final List<MessageObserver> observers = new ArrayList<>();
    private boolean released;

    public WebViewContainer(AppEnvironment engine) {
        this.webView = new WebView(engine.getContext());
    }

    public WebView getWebView() {
        return webView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initialize() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setMediaPlaybackRequiresUserGesture(false);
                webView.addJavascriptInterface(new PageInterface(), "SpotXBridge");
            }
        });
    }

    public void addMessageListener(String type, MessageListener listener) {
        synchronized (listeners) {
            List<MessageListener> list = listeners.get(type);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(type, list);
            }
            list.add(listener);
        }
    }

    public void registerObserver(MessageObserver observer) {
        synchronized (observers) {
            observers.add(observer);
        }
    }

    /** A message from the page to the listeners of its type. */
    void deliver(Message2 message) {
        List<MessageListener> targets;
        synchronized (listeners) {
            List<MessageListener> list = listeners.get(message.getType());
            targets = list != null ? new ArrayList<>(list) : new ArrayList<MessageListener>();
        }
        for (MessageListener listener : targets) {
            listener.onMessage(message);
        }
    }

    public void sendMessage(final Message2 message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    webView.evaluateJavascript("window.spotxBridge && spotxBridge.receive(" + message.toJson() + ")", null);
                }
            }
        });
    }

    public void release() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                released = true;
                if (webView.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            }
        });
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /** What the page may call. */
    private class PageInterface {
        @JavascriptInterface
        public void postMessage(String json) {
            Message2 message = Message2.fromJson(json);
            if (message != null) {
                deliver(message);
            }
        }

        @JavascriptInterface
        public void openUrl(String url) {
            List<MessageObserver> targets;
            synchronized (observers) {
                targets = new ArrayList<>(observers);
            }
            for (MessageObserver observer : targets) {
                observer.openClickUrl(url);
            }
        }
    }
}
