/*
 * Reports page start and stop events to Teemo for pages loaded in a CommonWebView, with one
 * tracker per activity. attach registers the tracker for lifecycle callbacks and as the view's
 * page listener. loadUrl starts a page and postUrl stops it, while destroying the activity
 * unregisters the tracker and stops its page if that page is still current. currentPage is static
 * and shared by all trackers; pageName is per tracker.
 */
package com.zenralor.arrayone.serviceone.extend;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.zenralor.arrayone.serviceone.Teemo;
import com.zenralor.arrayone.serviceone.sdk.event.Event2;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.listener.UrlLoader;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

final class WebPageTimeTracker extends BaseTracker implements Application.ActivityLifecycleCallbacks, UrlLoader {

    /**
     * Values are weak but keys are held strongly; an entry goes away only through
     * onActivityDestroyed.
     */
    private static final Map<Activity, WeakReference<WebPageTimeTracker>> trackers = new HashMap<>(8);

    private static String currentPage;

    private final Activity activity;
    private final Application application;
    private String pageName;

    private WebPageTimeTracker(Activity activity, Application application) {
        this.activity = activity;
        this.application = application;
    }

    static void attach(Application application, Activity activity, CommonWebView webPageView) {
        WeakReference<WebPageTimeTracker> trackerRef = trackers.get(activity);
        // A live tracker for this activity means nothing is attached again; a cleared reference is
        // replaced.
        if (trackerRef != null && trackerRef.get() != null) {
            return;
        }
        WebPageTimeTracker tracker = new WebPageTimeTracker(activity, application);
        application.registerActivityLifecycleCallbacks(tracker);
        webPageView.setWebPageTimeEventListener(tracker);
        trackers.put(activity, new WeakReference<>(tracker));
    }

    private static void switchPage(String page) {
        // Reloading the same page skips the stop but starts it again: with current 'a', loading
        // 'b' stops 'a' and starts 'b', then loading 'b' again only starts 'b'.
        if (currentPage != null && !TextUtils.equals(currentPage, page)) {
            Teemo.trackPageStop(currentPage, new Event2.EventParam[0]);
        }
        Teemo.trackPageStart(page, new Event2.EventParam[0]);
        currentPage = page;
    }

    private static void endPage(String page) {
        // Stops the page it is given, which may differ from currentPage, and clears currentPage
        // either way.
        Teemo.trackPageStop(page, new Event2.EventParam[0]);
        currentPage = null;
    }

    @Override
    public void postUrl(String page) {
        endPage(page);
        pageName = null;
    }

    // on destroy
    @Override
    public void onActivityDestroyed(Activity activity) {
        // Callbacks arrive for every activity of the application, so only this tracker's own
        // activity is handled.
        if (this.activity == activity) {
            application.unregisterActivityLifecycleCallbacks(this);
            trackers.remove(activity);
            // Ends the page only if the shared current page is still the one this tracker loaded,
            // so another tracker's page is left running.
            if (currentPage != null && TextUtils.equals(currentPage, pageName)) {
                endPage(currentPage);
                pageName = null;
            }
        }
    }

    // on page start
    @Override
    public void loadUrl(String page) {
        switchPage(page);
        pageName = page;
    }
}
