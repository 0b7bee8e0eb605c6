package com.renvozo.global.ads.imp.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renvozo.global.ads.util.AdCommons;
import com.renvozo.global.ads.util.AdLog;

import java.util.EnumSet;

/**
 * Applies the first matching {@link UrlAction} of its set to a URL and reports the outcome:
 * onAction/onActionFailed for clicks, the load callbacks for the SDK's own "mobad" commands
 * (mobad://finishLoad, mobad://failLoad, mobad://close).
 */
public class UrlOpener {
    private static final String TAG = "UrlOpener";

    public interface ActionCallback {
        void onAction(@NonNull String clickUri, @NonNull UrlAction action);

        void onActionFailed(@NonNull String clickUri, @NonNull UrlAction action);
    }

    public interface LoadCallback {
        void onClose();

        void onFailLoad();

        void onFinishLoad();
    }

    private final EnumSet<UrlAction> actions;
    private final ActionCallback actionCallback;
    private final LoadCallback loadCallback;

    private UrlOpener(EnumSet<UrlAction> actions, ActionCallback actionCallback, LoadCallback loadCallback) {
        this.actions = actions;
        this.actionCallback = actionCallback;
        this.loadCallback = loadCallback;
    }

    public static class Builder {
        private EnumSet<UrlAction> actions = EnumSet.noneOf(UrlAction.class);
        private ActionCallback actionCallback;
        private LoadCallback loadCallback;

        public Builder setActions(EnumSet<UrlAction> actions) {
            this.actions = actions == null ? EnumSet.noneOf(UrlAction.class) : EnumSet.copyOf(actions);
            return this;
        }

        public Builder setActionCallback(ActionCallback callback) {
            this.actionCallback = callback;
            return this;
        }

        public Builder setLoadCallback(LoadCallback callback) {
            this.loadCallback = callback;
            return this;
        }

        public UrlOpener build() {
            return new UrlOpener(actions, actionCallback, loadCallback);
        }
    }

    /**
     * Handles the URL. Actions that need a click are skipped unless fromUserInteraction; returns
     * true when an action took the URL.
     */
    public boolean open(Context context, String url, boolean fromUserInteraction) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        for (UrlAction action : actions) {
            if (!action.shouldTryHandlingUrl(uri)) {
                continue;
            }
            if (action.requiresUserInteraction() && !fromUserInteraction) {
                AdLog.debug(TAG, "skipped without a click: " + url);
                return false;
            }
            boolean ok = perform(context, uri, action);
            if (action.requiresUserInteraction() && actionCallback != null) {
                if (ok) {
                    actionCallback.onAction(url, action);
                } else {
                    actionCallback.onActionFailed(url, action);
                }
            }
            return ok;
        }
        AdLog.debug(TAG, "no action for " + url);
        return false;
    }

    private boolean perform(Context context, Uri uri, UrlAction action) {
        switch (action) {
            case HANDLE_US_SCHEME:
                String host = uri.getHost() == null ? "" : uri.getHost();
                if (loadCallback != null) {
                    if ("finishLoad".equalsIgnoreCase(host)) loadCallback.onFinishLoad();
                    else if ("failLoad".equalsIgnoreCase(host)) loadCallback.onFailLoad();
                    else if ("close".equalsIgnoreCase(host)) loadCallback.onClose();
                }
                return true;
            case IGNORE_ABOUT_SCHEME:
                return true;
            case OPEN_APP_MARKET:
                return view(context, uri);
            case OPEN_NATIVE_BROWSER: {
                String target = uri.getQueryParameter("url");
                return !TextUtils.isEmpty(target) && AdCommons.openUrlPreferChrome(context, target);
            }
            case OPEN_IN_APP_BROWSER:
                return AdCommons.openUrlPreferChrome(context, uri.toString());
            case FOLLOW_DEEP_LINK_WITH_FALLBACK: {
                String primary = uri.getQueryParameter("primaryUrl");
                if (!TextUtils.isEmpty(primary) && view(context, Uri.parse(primary))) {
                    return true;
                }
                String fallback = uri.getQueryParameter("fallbackUrl");
                return !TextUtils.isEmpty(fallback) && open(context, fallback, true);
            }
            case US_DEEP_LINK: {
                String primary = uri.getQueryParameter("primaryUrl");
                return !TextUtils.isEmpty(primary) && view(context, Uri.parse(primary));
            }
            default:
                return false;
        }
    }

    private static boolean view(Context context, Uri uri) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent.resolveActivity(context.getPackageManager()) != null
                && AdCommons.startActivitySafely(context, intent);
    }
}
