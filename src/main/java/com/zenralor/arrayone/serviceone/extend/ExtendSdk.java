package com.zenralor.arrayone.serviceone.extend;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renvozo.library.abtesting.ABTestingManager;
import com.renvozo.library.abtesting.TestGroup;
import com.zenralor.arrayone.serviceone.TeemoSetupBridge;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.browone.core.CommonWebView;

/**
 * Public entry point. The constants below re-export EventPostReceiver keys so callers can build
 * event broadcasts.
 */
public class ExtendSdk {

    public static final String ACTION_EVENT_POST = EventPostReceiver.ACTION_EVENT_POST;
    public static final String KEY_LOG_EVENT_ID = EventPostReceiver.KEY_LOG_EVENT_ID;
    public static final String KEY_LOG_EVENT_TYPE = EventPostReceiver.KEY_LOG_EVENT_TYPE;
    public static final String KEY_LOG_EVENT_SOURCE = EventPostReceiver.KEY_LOG_EVENT_SOURCE;
    public static final String KEY_LOG_EVENT_PARAMS = EventPostReceiver.KEY_LOG_EVENT_PARAMS;
    /**
     * Initializes the AB testing sdk, retrying while the analytics context, app key or aes key is not ready.
     *
     * @param initMode   init mode for AB group
     * @param forceFetch value {@code true} to request a refresh of the ab code by network
     * @param testGroups optional groups passed to {@link ABTestingManager}
     */
    public static void init(ABTestingManager.INIT_MODES initMode, boolean forceFetch, @Nullable TestGroup[] testGroups) {
        // Starts with MAX_RETRY attempts left.
        initWithRetry(initMode, forceFetch, testGroups, MAX_RETRY);
    }

    public static void startEventReceiver() {
        // Requires the analytics context to exist already. Unlike init, this does not wait for it.
        EventPostReceiver.init(TeemoContext.getInstance().getContext());
    }

    private static final int MAX_RETRY = 20;
    public static void initWithRetry(final ABTestingManager.INIT_MODES initMode, final boolean forceFetch, @Nullable final TestGroup[] testGroups, final int retry) {
        TeemoContext teemoContext = TeemoContext.getInstance();
        if (teemoContext == null
                || TextUtils.isEmpty(teemoContext.getAppKey())
                || TextUtils.isEmpty(teemoContext.getAbAesKey())) {
            // The retry is posted 50 ms later with one fewer attempt. With MAX_RETRY 20 that makes
            // 21 checks in all (20 down to 0) before the error is logged.
            if (retry > 0) {
                Logger2.warn("TeemoExtend", "init: failed, context or appKey is empty or aesKey is empty, waiting to next setup");
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initWithRetry(initMode, forceFetch, testGroups, retry - 1);
                    }
                }, 50);
                // fail retry
                return;
            }
            // all retry fail
            Logger2.error("TeemoExtend", "init: failed, context or appKey is empty or aesKey is empty, all retry failure");
            return;
        }
        // The receiver is set up only after both ABTestingManager calls, so its request for the
        // current code goes out after them.
        ABTestingManager.init(initMode, testGroups);
        Context context = teemoContext.getContext();
        // Assumes the application context is an Application instance.
        ABTestingManager.setApplication((Application) context.getApplicationContext());
        AbTestingReceiver.init(context, forceFetch);
    }

    /**
     * This method must be called after the sdk has been set up.
     * The time spent on a page of the web view is recorded from when the page is loaded until it is
     * posted to the web view or the controlling activity of the web view is destroyed.
     *
     * @param activity controlling activity of webview
     * @param view use to show web content
     */
    public static void trackWebPage(Activity activity, CommonWebView view) {
        // Needs the analytics context to be the Application itself, since it is cast directly and
        // not through getApplicationContext.
        WebPageTimeTracker.attach((Application) TeemoContext.getInstance().getContext(), activity, view);
    }

    public static void registerNetworkMonitor() {
        // Every call registers the same shared broadcaster instance.
        TeemoSetupBridge.registerCallback(MonitorEventBroadcaster.getInstance());
    }
}
