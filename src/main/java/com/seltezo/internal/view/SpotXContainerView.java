/*
 * FrameLayout that hosts an inline ad's WebView and drives the player from its visibility. After
 * every layout pass, scroll change and host resume, it checks whether about half of it is on
 * screen. Through the view accessor it then updates the player's hidden state, prepares the player
 * the first time it is shown, unsuspends it on later showings, and calls setForeground when it is
 * not shown. While attached, it listens to the host activity's lifecycle to pause the player.
 * InlineAdPlayer uses the public flags to switch updates off or force one.
 */
package com.seltezo.internal.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.seltezo.sdk.util.ActivityUtils;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.seltezo.ads.SpotXAdPlayer;

public class SpotXContainerView extends FrameLayout implements ViewTreeObserver.OnScrollChangedListener, Application.ActivityLifecycleCallbacks {

    /**
     * The fraction of the view's size that decides on-screen checks in both visibility methods.
     */
    private static final double VISIBLE_RATIO = 0.5;
    public boolean enabled = true;
    public boolean forceUpdate = false;

    private SpotXAdPlayer adPlayer;
    private Activity hostActivity;
    private boolean paused = false;
    /**
     * Read once from the default display. They stay null if the WindowManager is unavailable, and
     * visibility then falls back to isVisibleRect.
     */
    private Integer screenWidth = null, screenHeight = null;
    /**
     * Ensures prepare is called only on the first showing.
     */
    private boolean wasShown = false;

    public SpotXContainerView(Context context, SpotXAdPlayer adPlayer) {
        super(context);
        this.adPlayer = adPlayer;

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
            this.screenWidth = dm.widthPixels;
            this.screenHeight = dm.heightPixels;
        } else {
            Logger2.warn("", "WARN: Cannot determine screen size. Visibility detection may be affected.");
        }
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the system status bar height and returns 0 if the resource is missing.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Evaluates if the view is visible on the user's screen and not obscured
     * by other content.
     * @return True if visible, False if hidden
     */
    private boolean isShownOnScreen() {

        /** The host activity is paused - treat the view as hidden */
        if (paused)
            return false;

        boolean visible = false;

        if (getVisibility() == View.VISIBLE) {

            // Uses screen bounds when the size is known, and otherwise the globally visible rect,
            // which also accounts for clipping by parents.
            if (this.screenWidth != null && this.screenHeight != null) {
                visible = isMostlyOnScreen();
            } else {
                visible = isVisibleRect();
            }

        }

        return visible;
    }

    /** Look at the view's visible rect to determine if it is obscured. */
    private boolean isVisibleRect() {
        Rect actual=new Rect();
        boolean visible = getGlobalVisibleRect(actual);

        if (visible) {
            /* Check the visible rect against the full rect. */
            int[] loc = { 0, 0 };
            getLocationOnScreen(loc);
            Rect full=new Rect(loc[0], loc[1], loc[0] + getWidth(), loc[1] + getHeight());
            // For example, a 200 by 100 view showing a 200 by 40 visible rect gives 8000, which is
            // under 10000, so it counts as hidden.
            double full_area = getWidth() * getHeight();
            Rect result = new Rect();
            boolean hasOverlap = result.setIntersect(actual, full);
            if (!hasOverlap || (result.width() * result.height()) < (full_area * VISIBLE_RATIO)) {
                visible = false;
            }
        }

        return visible;
    }

    private boolean isMostlyOnScreen() {
        boolean ret = false;
        if (this.screenWidth != null && this.screenHeight != null) {

            int loc[] = { 0, 0 };
            this.getLocationOnScreen(loc);

            boolean offsetY = false;
            boolean offsetX = false;

            // Only the top-left position and the size are used. An axis counts as off screen when
            // more than half the view lies past an edge. For example, with a screen height of 1920
            // and a view height of 400, any top above 1720 is off screen.
            if (loc[1] > this.screenHeight - (this.getHeight() * VISIBLE_RATIO)) {
                offsetY = true;
            }

            // The top edge is measured from the status bar. For example, with a bar of 63 and a
            // view height of 400, any top below -137 is off screen.
            if (loc[1] < (getStatusBarHeight() - this.getHeight() * VISIBLE_RATIO)) {
                offsetY = true;
            }

            if (loc[0] > this.screenWidth - (this.getWidth() * VISIBLE_RATIO)) {
                offsetX = true;
            }

            if (loc[0] < 0 - (this.getWidth() * VISIBLE_RATIO)) {
                offsetX = true;
            }

            if (!offsetX && !offsetY) {
                ret = true;
            }

        }
        return ret;
    }

    private void updatePlayback() {
        // InlineAdPlayer turns this off before going full screen, so visibility changes stop
        // reaching the player.
        if (!enabled)
            return;

        boolean shown = isShownOnScreen();

        SpotXAdPlayer.viewAccessor(this).setHidden(adPlayer, shown);

        if (shown) {
            if (!this.wasShown) {
                SpotXAdPlayer.viewAccessor(this).prepare(adPlayer);
                wasShown = true;
                // Returns before forceUpdate is cleared, so a pending forced update survives the
                // first showing.
                return;
            } else {
                SpotXAdPlayer.viewAccessor(this).setSuspended(adPlayer, false);
            }
        } else {
            // forceUpdate is cleared right after this, so each forced update affects only one
            // call.
            SpotXAdPlayer.viewAccessor(this).setForeground(adPlayer, forceUpdate);
        }

        forceUpdate = false;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Unregisters if the host is destroyed while still attached.
        if (hostActivity == activity) {
            hostActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (hostActivity == activity) {
            // While paused, isShownOnScreen reports false until the host resumes.
            paused = true;
            adPlayer.pause();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (hostActivity == activity) {
            paused = false;
            updatePlayback();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both the scroll listener and the lifecycle callbacks are added here and removed in
        // onDetachedFromWindow, so each attach is balanced by one detach.
        getViewTreeObserver().addOnScrollChangedListener(this);

        /** Handle Activity onPause/onResume automatically. */
        Activity activity = ActivityUtils.findActivity(this.getContext());
        // Without a host activity, nothing pauses or resumes the player on lifecycle events.
        if (activity != null) {
            hostActivity = activity;
            hostActivity.getApplication().registerActivityLifecycleCallbacks(this);
        } else {
            Logger2.warn("", "WARN: SpotX could not register for Activity lifecycle callbacks. You are responsible for pausing/playing the ad player on lifecycle events.");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (hostActivity != null) {
            hostActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
            hostActivity = null;
        }

        getViewTreeObserver().removeOnScrollChangedListener(this);

        // The player is paused whenever the view leaves the window.
        adPlayer.pause();

        super.onDetachedFromWindow();
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updatePlayback();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onScrollChanged() {
        updatePlayback();
    }
}
