/*
 * Static helpers for the Android status and navigation bars, for launching an activity from any
 * context, and for two cached values. The bar methods choose flags by API level and act on the
 * activity's window and decor view.
 */
package com.zenralor.col.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * <p>
 * Provides invoking status bar utils.
 *
 */
public class SystemBarUtils {
    /**
     * A value of -1 marks the index as not yet set.
     */
    private static int cachedIndex = -1;
    private static String cachedValue;

    private SystemBarUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Both getters call this, but it leaves both fields unchanged.
     */
    private static void initialize() {
        // Nothing is computed; the cached values keep their defaults.
    }

    /**
     * Gets cached index.
     */
    public static int getCachedIndex() {
        if (cachedIndex < 0) {
            initialize();
        }
        return cachedIndex;
    }

    /**
     * Gets cached value.
     */
    public static String getCachedValue() {
        if (TextUtils.isEmpty(cachedValue)) {
            initialize();
        }
        initialize();
        return cachedValue;
    }

    /**
     * Starts activity safely, adding {@link Intent#FLAG_ACTIVITY_NEW_TASK} when the context is
     * not an activity.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        // A context that is not an activity has no task of its own, so the new-task flag is needed
        // to start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Makes status bar transparent. Below API level 19 ({@link android.os.Build.VERSION_CODES#KITKAT})
     * the status bar is hidden instead.
     *
     * @param activity
     */
    public static void makeStatusBarTransparent(Activity activity) {

        // Turning off fitsSystemWindows on the first content child lets the content draw under the
        // status bar instead of being padded below it.
        ViewGroup view =
                (ViewGroup) activity.findViewById(android.R.id.content);
        if (view != null) {
            View lastChild = view.getChildAt(0);
            if (lastChild != null) {
                lastChild.setFitsSystemWindows(false);
            }
        }

        Window window = activity.getWindow();
        // Without a window no flags can be set, so the method ends after the view change.
        if (window == null) {
            return;
        }

        /**
         * Makes status bar transparent.
         */

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Hides status bar.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23, layout-fullscreen with layout-stable extends the content under the
            // status bar while keeping insets steady as the bars change.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            // Makes status bar transparent.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // This block runs after the flag block, so on API 21 and 22 it clears the translucent flag
        // just added above and uses a transparent bar colour instead; API 19 and 20 keep the
        // translucent flag.
        if (Build.VERSION.SDK_INT >= 23) {
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

    }

    /**
     * A null activity is ignored.
     */
    public static void setImmersive(Activity activity) {
        if (activity == null) {
            return;
        }
        // API 11 itself matches neither branch, so nothing changes there.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {//4.4
            //for new api versions.
            View decorView = activity.getWindow().getDecorView();
            // Hides both the status and navigation bars; with the sticky flag, a swipe shows them
            // only for a moment before they hide again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
