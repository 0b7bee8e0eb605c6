/*
 * Watches a banner view on a timer and fires the listener's impression callback once the view is
 * visible enough, then stops. Each tick is a one-shot Timer that checks the view and schedules the
 * next tick while the running flag is set. Screen-off events and pauseChecking halt the loop
 * through cancelImpressionRetry. Screen-on and resume restart it through scheduleImpressionRetry
 * until an impression is recorded. stopChecking ends checking for good: it clears the view
 * reference, which makes every later public call a no-op, and unregisters the screen listener.
 */
package com.renvozo.global.ads.imp;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.renvozo.global.ads.api.AdContext;
import com.renvozo.global.ads.api.BannerView;
import com.renvozo.global.ads.imp.internal.loader.AdConfigPrefs;
import com.renvozo.global.ads.util.AdLog;
import com.renvozo.global.ads.util.DeviceUtils;
import com.renvozo.global.ads.utils.internal.ReceiverUtils;
import com.renvozo.global.ads.utils.internal.ViewVisibilityChecker;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class BannerImpressionChecker implements ReceiverUtils.ScreenListener {

    private static final String TAG = "BannerPVCheckHelper";
    private static final int CHECK_INTERVAL_MS = 1000;
    private static final int MIN_VISIBLE_PERCENT = 50;
    private static final float MIN_ALPHA = 0.9f;
    private Context context;
    private WeakReference<View> viewRef;
    private WeakReference<BannerView.BannerListener> listenerRef;
    private boolean running;
    /**
     * The delay before each check, read from config with CHECK_INTERVAL_MS passed in; it also
     * applies before the first check.
     */
    private final int initialDelay;
    private Timer checkTimer;
    private boolean impressionRecorded = false;
    private boolean yahooAd = true;
    private boolean paused = false;

    /**
     * Keeps only the application context and weak references, so the checker does not keep the
     * view, its activity or the listener alive. running starts true so the first start() can
     * schedule. The screen listener registered here is removed only by stopChecking.
     */
    public BannerImpressionChecker(Context context, View view, BannerView.BannerListener listener) {
        this.context = context.getApplicationContext();
        viewRef = new WeakReference<>(view);
        listenerRef = new WeakReference<>(listener);
        running = true;
        initialDelay = AdConfigPrefs.getImpressionDelay(CHECK_INTERVAL_MS);
        ReceiverUtils.addScreenListener(this);
    }

    /**
     * Stops the timer loop but keeps the view reference, so scheduleImpressionRetry can restart it
     * later; it does nothing once stopChecking has cleared the view.
     */
    private synchronized void cancelImpressionRetry() {
        try {
            if (viewRef == null) {
                return;
            }
            AdLog.info("ADSDK", "cancelImpressionRetry");
            if (running) {
                if (checkTimer != null) {
                    checkTimer.cancel();
                    checkTimer.purge();
                    checkTimer = null;
                }
                running = false;
            }
        } catch (Throwable t) {
            Log.d(TAG, "cancelImpressionRetry: " + t.getMessage());
        }

    }

    /**
     * A collected view or listener ends checking for good. The visible share needed comes from
     * config, with 50 percent passed in. impressionRecorded is set before stopChecking so that
     * resume and screen-on never restart the loop.
     */
    private void checkViewOnScreen() {
        if (viewRef == null || listenerRef == null) {
            return;
        }
        AdLog.info(TAG, "to check view is on screen");
        View v = viewRef.get();
        BannerView.BannerListener l = listenerRef.get();
        if (v == null || l == null) {
            stopChecking("view.released");
            return;
        }
        if (ViewVisibilityChecker.isViewVisibleEnough(context, v, AdConfigPrefs.getImpressionHeight(MIN_VISIBLE_PERCENT))) {
            l.onImpression();
            impressionRecorded = true;
            stopChecking("view.onscreen");
        }
    }

    /**
     * Turns the configured percentage into a fraction capped at 1, e.g. 50 gives 0.5 and 150 gives
     * 1.0.
     */
    private double getAreaThreshold() {
        double value = AdConfigPrefs.getImpressionHeight(MIN_VISIBLE_PERCENT);
        return Math.min(1.0, value / 100.0);
    }

    /**
     * Any previous timer is cancelled first, so at most one is live. The task reschedules itself
     * after each check; once a check succeeds, stopChecking has cleared running, so the reschedule
     * returns without making a new timer.
     */
    private synchronized void scheduleImpressionCheck() {
        try {
            if (checkTimer != null) {
                checkTimer.cancel();
                checkTimer.purge();
                checkTimer = null;
            }
            if (!running) {
                return;
            }
            checkTimer = new Timer();
            checkTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (running) {
                        checkViewOnScreen();
                        scheduleImpressionCheck();
                    }
                }
            }, initialDelay);
        } catch (Throwable t) {
            Log.d(TAG, "scheduleImpressionCheckTask: " + t.getMessage());
        }
    }

    /**
     * Returns when the loop is already running, so repeated screen-on or resume calls do not start
     * a second timer.
     */
    private synchronized void scheduleImpressionRetry() {
        if (viewRef == null) {
            return;
        }
        AdLog.info("ADSDK", "scheduleImpressionRetry");
        if (running) {
            return;
        }
        running = true;
        scheduleImpressionCheck();
    }

    public void resume() {
        if (viewRef == null) {
            return;
        }
        paused = false;
        if (!impressionRecorded) {
            scheduleImpressionRetry();
        }
    }

    /**
     * When the flag is cleared, the view is checked once right away instead of after the first
     * delay. If the screen is off, the loop is cancelled at once and onScreenOn can restart it.
     */
    public void start() {
        AdLog.info(TAG, "start check view");
        if (!yahooAd) {
            AdLog.info(TAG, "is no yahoo ad, check view");
            checkViewOnScreen();
        }
        scheduleImpressionCheck();
        if (!impressionRecorded && !DeviceUtils.isScreenOn(context)) {
            AdLog.info(TAG, "lock screen,cancel schedule check view");
            cancelImpressionRetry();
        }
    }

    /**
     * Example: a 320 by 50 view covers 16000 pixels, and with a fraction of 0.5 at least 8000 of
     * them must lie inside the global visible rect. The view area is capped at the screen area
     * when the screen size is known.
     */
    private boolean isViewVisible(View view) {
        if (view == null) {
            return false;
        }
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.getParent() == null) {
            return false;
        }
        if (!isOpaqueEnough(view)) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        double actualShowArea = rect.width() * rect.height();
        Context context = AdContext.getContext();
        double screenArea = 0;
        if (context != null) {
            screenArea = DeviceUtils.getScreenWidth(context) * DeviceUtils.getScreenHeight(context);
        }
        double area = view.getWidth() * view.getHeight();
        if (screenArea != 0) {
            area = Math.min(screenArea, area);
        }
        AdLog.info(TAG, "is yahoo?" + yahooAd + " area value :" + getAreaThreshold());
        double areaThreshold = area * getAreaThreshold();
        return actualShowArea >= areaThreshold;
    }

    public void stopChecking(String reason) {
        AdLog.info(TAG, "stop check view: " + reason);
        cancelImpressionRetry();
        viewRef = null;
        ReceiverUtils.removeScreenListener(this);
    }

    public void pauseChecking() {
        if (viewRef == null) {
            return;
        }
        paused = true;
        cancelImpressionRetry();
    }

    /**
     * View.getAlpha exists only from Honeycomb, so older devices count as opaque; newer ones need
     * an alpha strictly above 0.9.
     */
    private boolean isOpaqueEnough(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return true;
        }

        float opaque = view.getAlpha();
        return opaque > MIN_ALPHA;
    }

    @Override
    public void onScreenOn() {
        if (viewRef == null) {
            return;
        }
        // A paused checker stays stopped across screen-on until resume is called.
        if (paused) {
            return;
        }
        if (!impressionRecorded) {
            scheduleImpressionRetry();
        }
    }

    @Override
    public void onScreenOff() {
        if (viewRef == null) {
            return;
        }
        cancelImpressionRetry();
    }
}
