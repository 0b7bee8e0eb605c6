/*
 * Decides when an ad view has become visible enough to count as an impression, and reports it once
 * through a weakly held callback. startCheck runs an immediate check for non-Yahoo ads, then
 * schedules a one-shot timer task that checks and reschedules itself while checking is true.
 * Screen on/off events from ReceiverUtils, and pause/resume calls, cancel or restart that polling.
 * stop cancels the timer, clears viewRef so that resume, pause and the screen callbacks return
 * early, and unregisters the screen listener. The checking, onScreen and paused flags are shared
 * between caller threads and the timer thread.
 */
package com.renvozo.global.ads.imp;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.renvozo.global.ads.api.AdContext;
import com.renvozo.global.ads.api.NativeAd2;
import com.renvozo.global.ads.imp.internal.loader.AdConfigPrefs;
import com.renvozo.global.ads.util.AdLog;
import com.renvozo.global.ads.util.DeviceUtils;
import com.renvozo.global.ads.utils.internal.ReceiverUtils;
import com.renvozo.global.ads.utils.internal.ViewVisibilityChecker;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ImpressionCheck曝光帮助类，进行view可见性检查
 *
 */
public class ImpressionCheckHelper implements ReceiverUtils.ScreenListener {

    private static final String TAG = "PicksViewCheckHelper";

    /**
     * Percentage passed to AdConfigPrefs.getImpressionHeight by both checkViewOnScreen and
     * getVisibleRatio.
     */
    private static final int VISIBLE_PERCENT_THRESHOLD = 50;

    /**
     * Held weakly so the helper does not keep the ad view alive. Null after stop, which marks the
     * helper as finished.
     */
    private WeakReference<View> viewRef;

    /**
     * 间隔检查时间
     */
    private final int checkIntervalMs;

    private WeakReference<NativeAd2.ImpressionCallback> listenerRef;

    /**
     * A new Timer is made for every tick: scheduleImpressionCheck cancels the previous one first,
     * so at most one task is pending.
     */
    private Timer timer;
    /**
     * 是否为yahoo广告
     */
    private boolean isYahooAd;

    private Context context;
    /**
     * 检查view
     */
    private boolean checking;
    /**
     * view曝光
     */
    private boolean onScreen;
    /**
     * 页面生命周期暂停
     */
    private boolean paused;

    private static final float MIN_ALPHA = 0.9f;

    private static final int RETRY_DELAY_MS = 1000;

    public ImpressionCheckHelper(Context context, View view, NativeAd2.ImpressionCallback callback,
                          boolean isYahooAd) {
        onScreen = false;
        paused = false;
        // The application context is kept instead of the caller's context, and the view is held
        // only through the weak reference.
        this.context = context.getApplicationContext();
        this.viewRef = new WeakReference<>(view);
        this.isYahooAd = isYahooAd;
        listenerRef = new WeakReference<>(callback);
        // Starts true so that the first scheduleImpressionCheck call from startCheck actually
        // schedules a task.
        checking = true;
        // The poll interval comes from prefs, with RETRY_DELAY_MS (1000 ms) passed as the
        // argument.
        checkIntervalMs = AdConfigPrefs.getImpressionDelay(RETRY_DELAY_MS);
        // Registered here and removed only in stop.
        ReceiverUtils.addScreenListener(this);

    }

    private synchronized void cancelImpressionRetry() {
        try {
            // After stop, viewRef is null and this returns at once; stop cancels the timer before
            // it clears viewRef.
            if (viewRef == null) {
                return;
            }
            AdLog.log("ADSDK", "cancelImpressionRetry");
            if (checking) {
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }

                // Clearing checking also makes a task that is already running skip its reschedule,
                // because run tests checking before doing any work.
                checking = false;
            }
        } catch (Throwable ex) {
            Log.d(TAG, "cancelImpressionRetry: " + ex.getMessage());
        }
    }

    private void checkViewOnScreen() {
        if (viewRef == null) {
            return;
        }
        AdLog.log(TAG, "to check view is on screen");
        NativeAd2.ImpressionCallback listener = listenerRef.get();
        View view = viewRef.get();
        // If either weak reference has been cleared there is nothing left to report to, so polling
        // stops for good instead of retrying.
        if (view != null && listener != null) {
            if (ViewVisibilityChecker.isViewVisibleEnough(context, view, AdConfigPrefs.getImpressionHeight(VISIBLE_PERCENT_THRESHOLD))) {
                listener.onImpression();
                // onScreen is set before stop so that resume and onScreenOn never restart polling.
                // stop then clears viewRef, so later checks return early and the callback fires
                // only once.
                onScreen = true;
                stop("view.onscreen");
            }
        } else {
            // 释放对 view 的引用
            stop("view.released");
        }
    }

    private double getVisibleRatio() {
        // Converts the configured percentage into a fraction capped at 1; for example, 50 gives
        // 0.5 and 150 gives 1.0.
        double value = (double) AdConfigPrefs.getImpressionHeight(VISIBLE_PERCENT_THRESHOLD);
        Double.isNaN(value);
        return Math.min(1, value / 100);
    }

    private synchronized void scheduleImpressionCheck() {
        try {
            // Any earlier timer is discarded before checking is tested, so a call after
            // cancellation leaves no timer behind.
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            if (!checking) {
                return;
            }
            // Each task runs once after checkIntervalMs and then calls this method again, which
            // gives repeated polling until checking turns false. Cancelling the timer from inside
            // its own task is allowed by Timer; the running task still finishes.
            timer = new Timer();
            TimerTask impressionCheckTask = new TimerTask() {
                @Override
                public void run() {
                    if (checking) {
                        checkViewOnScreen();
                        scheduleImpressionCheck();
                    }
                }
            };
            timer.schedule(impressionCheckTask, checkIntervalMs);
        } catch (Throwable ex) {
            Log.d(TAG, "scheduleImpressionCheckTask: " + ex.getMessage());
        }
    }

    private synchronized void scheduleImpressionRetry() {
        if (viewRef == null) {
            return;
        }
        AdLog.log("ADSDK", "scheduleImpressionRetry");
        // If checking is still true, a timer is already running and nothing is added; polling
        // restarts only after a cancellation.
        if (checking) {
            return;
        }
        checking = true;
        scheduleImpressionCheck();
    }

    public void resume() {
        if (viewRef == null) {
            return;
        }
        // paused is cleared even after an impression, but polling restarts only while the view has
        // not yet been reported.
        paused = false;
        if (!onScreen) {
            scheduleImpressionRetry();
        }
    }


    /**
     * Non-Yahoo ads get an immediate check; Yahoo ads wait for the first timer tick. If the
     * immediate check already fired, checking is false and no task is scheduled.
     */
    public void startCheck() {
        AdLog.log(TAG, "start check view");
        if (!isYahooAd) {
            AdLog.log(TAG, "is no yahoo ad, check view");
            checkViewOnScreen();
        }
        //检查定时器启动
        scheduleImpressionCheck();
        //锁屏情况下，状态设置为非曝光时，取消定时器加载
        if (!onScreen && !DeviceUtils.isScreenOn(context)) {
            AdLog.log(TAG, "lock screen,cancel schedule check view");
            // Polling is picked up again by onScreenOn when the screen turns back on.
            cancelImpressionRetry();
        }
    }

    /**
     * Requires the view to be VISIBLE, attached, have alpha above 0.9 and a non-empty global
     * visible rect. The visible area must also reach the ratio times the smaller of the view and
     * screen areas. Example: a 1080x1920 screen, a 1080x600 view and ratio 0.5 give min(2073600,
     * 648000) * 0.5 = 324000 visible pixels needed.
     */
    private boolean isViewVisible(View view) {
        if (view == null) {
            return false;
        }
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        //view容器布局不为空
        if (view.getParent() == null) {
            return false;
        }
        if (!isAlphaSufficient(view)) {
            return false;
        }
        Rect visibleRectBounds = new Rect();
        //不能获取view可见区域
        if (!view.getGlobalVisibleRect(visibleRectBounds)) {
            return false;
        }
        double contentVisibleArea = visibleRectBounds.width() * visibleRectBounds.height();
        double screenArea = 0, minAreaThreshold;
        Context context = AdContext.getContext();
        if(context != null){
            screenArea = DeviceUtils.getScreenWidth(context) * DeviceUtils.getScreenHeight(context);
        }
        //view原尺寸大小
        double viewOrigSize = view.getWidth() * view.getHeight();
        //控制原尺寸，用屏幕的尺寸当作一个阀值
        minAreaThreshold = screenArea != 0 ? Math.min(screenArea, viewOrigSize) : viewOrigSize;
        AdLog.log(TAG,"is yahoo?"+isYahooAd + " area value :" + getVisibleRatio());
        // The ratio comes from getVisibleRatio, so a configured percentage above 100 still needs
        // no more than the full threshold area.
        if (contentVisibleArea >= minAreaThreshold * getVisibleRatio()) {
            return true;
        }
        return false;
    }

    /**
     * Order matters: the timer is cancelled while viewRef is still set, because
     * cancelImpressionRetry returns early once viewRef is null.
     */
    public void stop(String reason) {
        AdLog.log(TAG, "stop check view: " + reason);
        cancelImpressionRetry();
        viewRef = null;
        ReceiverUtils.removeScreenListener(this);
    }

    public void pause() {
        if (viewRef == null) {
            return;
        }
        // paused stops onScreenOn from restarting polling until resume clears it.
        paused = true;
        cancelImpressionRetry();
    }

    private boolean isAlphaSufficient(View view) {
        // View.getAlpha exists from API 11; on older versions every view passes the alpha test.
        if (Build.VERSION.SDK_INT >= 11) {
            return view.getAlpha() > MIN_ALPHA;
        }
        return true;
    }

    @Override
    public void onScreenOn() {
        if (viewRef != null && !paused && !onScreen) {
            scheduleImpressionRetry();
        }
    }

    @Override
    public void onScreenOff() {
        if (viewRef == null) {
            return;
        }
        // Screen-off only cancels polling; it leaves paused untouched, so onScreenOn can restart
        // polling.
        cancelImpressionRetry();
    }
}
