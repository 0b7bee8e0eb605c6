/*
 * Static registry of URI command handlers shared by every caller, together with one default
 * MiniProgramOpener. Subclasses decide through canHandle whether they take a URI and run it in
 * execute.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.net.Uri;

import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.listener.MiniProgramOpener;
import com.zenralor.browone.utils.BrowserUtils;

import java.util.ArrayList;

public abstract class UrlCommandScript {
    /**
     * Insertion order is kept and duplicates are allowed, since register does not check for an
     * existing entry.
     */
    private static ArrayList<UrlCommandScript> registeredScripts = new ArrayList<>();
    private static MiniProgramOpener defaultHandler = null;

    public abstract boolean canHandle(CommonWebView webView, Uri uri);

    public abstract boolean execute(Activity activity, CommonWebView webView, Uri uri);

    public static void register(UrlCommandScript script) {
        if (script == null) {
            throw new IllegalArgumentException("Script must no be null please!!!");
        }
        registeredScripts.add(script);
    }

    public static void unregister(UrlCommandScript script) {
        if (script != null) {
            // ArrayList.remove drops only the first equal entry, so a script registered twice
            // stays registered once.
            registeredScripts.remove(script);
        } else {
            BrowserUtils.a("CommonWebView", "Do not call unregister script with null object!");
        }
    }

    public static void setDefaultHandler(MiniProgramOpener handler) {
        defaultHandler = handler;
    }

    public static ArrayList<UrlCommandScript> getRegisteredScripts() {
        // Returns the live list, so changes made through it change the registry.
        return registeredScripts;
    }

    protected MiniProgramOpener getDefaultHandler() {
        return defaultHandler;
    }
}
