/*
 * Shows short tips in a TextView, or a name and value pair in a separate root layout, with a
 * fade-in and a timed fade-out. A request with a lower priority than currentPriority is dropped
 * while a tip is up. Each show hides the ArHelpView container. When the tip ends, the container
 * comes back unless a pendingText is waiting, which then becomes the resting text. Timed hides go
 * through one main-looper handler that each new show clears, so only the latest tip's timers run.
 * setSuppressed blocks all shows.
 */
package com.elrovio.camera.mvp.helper;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.library.device.DeviceUtils;

public class TipHelper {
    private TextView textView;
    private TextView nameView;
    private TextView valueView;
    private ArHelpView listener;
    private View rootView;

    /**
     * False from a show until its fade-out completes. While true, setPendingText and clearTip
     * change the text view at once.
     */
    private boolean idle = true;
    /**
     * 0 when idle. Low-priority tips use 1 and showTip uses 5, so a showTip tip cannot be replaced
     * by a priority-1 tip until it ends.
     */
    private int currentPriority = 0;

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Resting text shown after a tip ends. Null or empty means the text view is hidden instead.
     */
    private String pendingText;

    public TipHelper(TextView textView) {
        this.textView = textView;
    }

    public TipHelper(TextView textView, ArHelpView listener) {
        this.textView = textView;
        this.listener = listener;
    }

    /**
     * Only this constructor sets rootView, nameView and valueView. With the other two,
     * showNameAndValue always returns early.
     */
    public TipHelper(View root, TextView textView, ArHelpView listener) {
        this.textView = textView;
        this.listener = listener;
        this.rootView = root;
        nameView = root.findViewById(R.id.tv_beauty_adjust_name);
        valueView = root.findViewById(R.id.tv_beauty_adjust_value);
    }

    @UiThread
    public void showTipLowPriority(String text, int visibleDuration, int hideDelay, int fadeOutDuration) {
        showTextWithAnim(text, visibleDuration, hideDelay, fadeOutDuration, 1);
    }

    /**
     * Fades the current text in over 150 ms without changing it and schedules no hide. It also
     * drops any pending hide, so the text stays until another show, fadeOut or suppression.
     */
    @UiThread
    public void showWithPriority(int priority) {
        if (priority < currentPriority || suppressed) {
            return;
        }

        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }

        if (listener != null && listener.isShown()) {
            listener.setContainerVisible(false);
        }

        textView.animate().cancel();
        currentPriority = priority;
        idle = false;
        textView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        textView.setVisibility(View.VISIBLE);
        handler.removeCallbacksAndMessages(null);
        textView.animate().alpha(1.0F).setListener(null).setStartDelay(0).setDuration(150).start();
    }

    /**
     * Shown at once only when idle and not suppressed; otherwise the end of the current tip
     * applies it.
     */
    public void setPendingText(String text) {
        this.pendingText = text;
        if (idle && !suppressed) {
            textView.setAlpha(1.0f);
            textView.setText(pendingText);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @UiThread
    public void showTip(String text, int visibleDuration, int hideDelay, int fadeOutDuration) {
        showTextWithAnim(text, visibleDuration, hideDelay, fadeOutDuration, 5);
    }

    /**
     * Passes value as decimal text to showNameAndValue with priority 1.
     */
    @UiThread
    public void showNumericTip(String text, int value, boolean update, int visibleDuration, int hideDelay, int fadeOutDuration) {
        showNameAndValue(text, String.valueOf(value), visibleDuration, hideDelay, fadeOutDuration, 1);
    }

    /**
     * Returns early for a lower priority, suppression, or a missing root, name view or value view.
     */
    public void showNameAndValue(String name, String value, int visibleDuration, int hideDelay, int fadeOutDuration, int priority) {
        if (priority < currentPriority || suppressed || rootView == null || nameView == null || valueView == null) {
            return;
        }

        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            if (listener != null && listener.isShown()) {
                listener.setContainerVisible(false);
            }

            currentPriority = priority;
            idle = false;
            textView.setVisibility(View.GONE);
            rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            rootView.setVisibility(View.VISIBLE);
            // The root starts transparent and fades to alpha 1 over visibleDuration.
            rootView.setAlpha(0.0F);
            handler.removeCallbacksAndMessages(null);

            if (!TextUtils.isEmpty(name)) {
                nameView.setText(name);
            }

            if (!TextUtils.isEmpty(value)) {
                valueView.setText(value);
            }

            ViewPropertyAnimator animator = rootView.animate();
            animator.cancel();
            animator.alpha(1.0F).setDuration((long) visibleDuration).start();

            // Integer.MAX_VALUE means stay shown: no hide is scheduled.
            if (hideDelay == Integer.MAX_VALUE) {
                return;
            }

            // Example: hideDelay 2000 and fadeOutDuration 300 start the fade at 2000 ms; priority
            // and idle reset at 2000 + 300 + 500 = 2800 ms.
            Runnable endTask = () -> {
                animator.cancel();
                animator.alpha(0.0F).setDuration(fadeOutDuration).start();

                handler.postDelayed(() -> {
                    currentPriority = 0;
                    idle = true;

                    if (TextUtils.isEmpty(pendingText)) {
                        rootView.setVisibility(View.GONE);
                        if (listener != null && listener.isShown()) {
                            listener.setContainerVisible(true);
                        }
                    } else {
                        textView.setText(pendingText);
                        textView.setVisibility(View.VISIBLE);
                        rootView.setVisibility(View.GONE);
                    }
                }, fadeOutDuration + 500);
            };

            // 0 starts the fade-out at once, cancelling the fade-in that was just started.
            if (hideDelay == 0) {
                endTask.run();
            } else {
                handler.postDelayed(endTask, hideDelay);
            }
        } else {
            // An empty name or value only hides the root; priority and idle are left unchanged.
            rootView.setVisibility(View.GONE);
        }
    }

    private void showTextWithAnim(String text, int visibleDuration, int hideDelay, int fadeOutDuration, int priority) {
        if (priority < currentPriority || suppressed) {
            return;
        }

        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }

        if (listener != null && listener.isShown()) {
            listener.setContainerVisible(false);
        }

        currentPriority = priority;
        idle = false;
        textView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Empty text clears the view but does not make it visible.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText("");
        }

        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
        }

        // Starts transparent, so the fade-in runs from 0 to 1 over visibleDuration.
        // Integer.MAX_VALUE and 0 for hideDelay work as in showNameAndValue.
        textView.setAlpha(0.0F);
        handler.removeCallbacksAndMessages(null);

        ViewPropertyAnimator animator = textView.animate();
        animator.cancel();
        animator.alpha(1.0F).setListener(null).setDuration((long) visibleDuration).start();

        if (hideDelay == Integer.MAX_VALUE) {
            return;
        }

        Runnable endTask = () -> {
            animator.cancel();
            animator.alpha(0.0F).setDuration(fadeOutDuration).start();

            handler.postDelayed(() -> {
                currentPriority = 0;
                idle = true;

                if (TextUtils.isEmpty(pendingText)) {
                    textView.setVisibility(View.GONE);
                    if (listener != null && listener.isShown()) {
                        listener.setContainerVisible(true);
                    }
                } else {
                    textView.setText(pendingText);
                    textView.setVisibility(View.VISIBLE);
                }
            }, fadeOutDuration + 500);
        };

        if (hideDelay == 0) {
            endTask.run();
        } else {
            handler.postDelayed(endTask, hideDelay);
        }
    }

    /**
     * After a 300 ms start delay the text fades from full alpha over 150 ms, then resets state as
     * a timed hide does. It does not clear the handler, so a hide already scheduled can still run.
     */
    public void fadeOut() {
        if (textView == null || suppressed) {
            return;
        }

        textView.setAlpha(1.0F);
        textView.animate().cancel();
        textView.animate().setDuration(150L).alpha(0.0F).setListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                currentPriority = 0;
                idle = true;

                if (TextUtils.isEmpty(pendingText)) {
                    textView.setVisibility(View.GONE);

                    if (listener != null && listener.isShown()) {
                        listener.setContainerVisible(true);
                    }
                } else {
                    textView.setText(pendingText);
                    textView.setVisibility(View.VISIBLE);
                }
            }
        }).setStartDelay(300L).start();
    }

    /**
     * INVISIBLE keeps the text's layout space. The early return on an already INVISIBLE text view
     * also skips hiding rootView.
     */
    public void hideView() {
        if (textView.getVisibility() == View.INVISIBLE) {
            return;
        }

        textView.setVisibility(View.INVISIBLE);

        if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * While a tip is active the view stays, and the tip's end hides it because pendingText is now
     * null.
     */
    public void clearTip() {
        if (idle) {
            textView.setVisibility(View.GONE);
        }
        pendingText = null;
    }

    private boolean suppressed;

    /**
     * Acts only on a change. Suppressing cancels and hides both views but leaves priority and idle
     * as they were. Unsuppressing shows pendingText at full alpha if one is set.
     */
    public void setSuppressed(boolean suppressed) {
        if (this.suppressed == suppressed) {
            return;
        }
        this.suppressed = suppressed;

        if (suppressed) {
            textView.animate().cancel();
            textView.setVisibility(View.GONE);

            if (rootView != null) {
                rootView.animate().cancel();
                rootView.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(pendingText)) {
            textView.setText(pendingText);
            textView.setAlpha(1.0F);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public void setTextWithValue(String str, int value) {
        if (textView == null) {
            return;
        }

        // The name goes on the first line at size DeviceUtils.dipToPx(14) and the value on the second at
        // DeviceUtils.dipToPx(18). A null or empty name gives an empty first line.
        XSpanUtils spanUtils = new XSpanUtils()
                .append(TextUtils.isEmpty(str) ? "" : str)
                .setFontSize(DeviceUtils.dipToPx(14.0F), false)
                .appendLine()
                .append(value + "")
                .setFontSize(DeviceUtils.dipToPx(18.0F), false);

        textView.setText(spanUtils.create());
    }
}
