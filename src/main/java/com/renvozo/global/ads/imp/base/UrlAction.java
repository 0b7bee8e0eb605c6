package com.renvozo.global.ads.imp.base;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.renvozo.global.ads.util.AdCommons;

/**
 * What a banner web view does with a URL it is asked to load, tried in this order:
 * the SDK's own "mobad" scheme (load finished/failed, close), about: pages (ignored), app-market
 * links, "mobnativebrowser" links (open the url parameter in the browser), http(s) pages (opened
 * in the browser: there is no in-app browser), "deeplink+" links with a fallback, and
 * "mobdeeplink" links (the primaryUrl parameter).
 */
public enum UrlAction {
    HANDLE_US_SCHEME(false) {
        @Override
        public boolean shouldTryHandlingUrl(@NonNull Uri uri) {
            return "mobad".equalsIgnoreCase(uri.getScheme());
        }
    },
    IGNORE_ABOUT_SCHEME(false) {
        @Override
        public boolean shouldTryHandlingUrl(@NonNull Uri uri) {
            return "about".equalsIgnoreCase(uri.getScheme());
        }
    },
    OPEN_APP_MARKET(true) {
        @Override
        public boolean shouldTryHandlingUrl(@NonNull Uri uri) {
            return "market".equalsIgnoreCase(uri.getScheme()) || AdCommons.isGooglePlayUrl(uri.toString());
        }
    },
    OPEN_NATIVE_BROWSER(true) {
        @Override
        public boolean shouldTryHandlingUrl(@NonNull Uri uri) {
            return "mobnativebrowser".equalsIgnoreCase(uri.getScheme());
        }
    },
    OPEN_IN_APP_BROWSER(true) {
        @Override
        public boolean shouldTryHandlingUrl(@NonNull Uri uri) {
            String scheme = uri.getScheme();
            return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        }
    },
    FOLLOW_DEEP_LINK_WITH_FALLBACK(true) {
        @Override
        public boolean shouldTryHandlingUrl(@NonNull Uri uri) {
            return "deeplink+".equalsIgnoreCase(uri.getScheme());
        }
    },
    US_DEEP_LINK(true) {
        @Override
        public boolean shouldTryHandlingUrl(@NonNull Uri uri) {
            return "mobdeeplink".equalsIgnoreCase(uri.getScheme());
        }
    };

    private final boolean requiresUserInteraction;

    UrlAction(boolean requiresUserInteraction) {
        this.requiresUserInteraction = requiresUserInteraction;
    }

    /** True when the action acts only on a click (not on a page's own redirect). */
    public boolean requiresUserInteraction() {
        return requiresUserInteraction;
    }

    public abstract boolean shouldTryHandlingUrl(@NonNull Uri uri);
}
