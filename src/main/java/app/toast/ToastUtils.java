/*
 * Shows toasts through the application context, centered unless a method says otherwise. Methods
 * ending in 2 post their work to the main looper, so any thread can call them; the others run on
 * the caller's thread. Every path ends in showToast. It either cancels and rebuilds the single
 * shared toast or, when cancelling is off, reuses it and only swaps its text. It styles a newly
 * built toast, then wraps the toast's internal handler through reflection so that exceptions while
 * it dispatches messages are swallowed.
 */
package app.toast;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.renvozo.lib_common.R;

import java.lang.reflect.Field;

import com.renvozo.global.billing.util.AppContext;

/**
 * Toast工具类
 * 1. 可以设置显示新Toast前是否取消上一个Toast
 * 2. 提供可在不同线程中使用的方法，避免"Can't toast on a thread that has not called Looper.prepare()"异常
 * 3. 不取消上一个Toast时复用同一个Toast，仅更新显示的文字
 * 4. 重写避免弹出Toast出错
 * use ToastUtils instead of {@link Toast#makeText(Context, int, int)}
 */
public final class ToastUtils {
    /**
     * The one toast this class shows; null after cancel, which makes the next show build a new
     * one.
     */
    private static Toast currentToast;

    /**
     * Bound to the main looper; the methods ending in 2 post here, so formatting and showing run
     * on the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * When true (the default), each show cancels the previous toast and builds a new one; when
     * false, the same toast is reused and only its text changes.
     */
    private static boolean enabled = true;

    /**
     * Time in ms of the last call showThrottled let through; starting at 0 lets the first call
     * through.
     */
    private static long lastShownTime = 0l;

    /**
     * Resolved once per process; if the lookup fails, they stay null, the access in
     * attachSafeHandler throws, and its catch keeps the original handler.
     */
    private static Field tnField;
    private static Field handlerField;

    static {
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Throwable t) {
            // 反射失败时不替换Toast内部Handler
        }
    }

    private ToastUtils() {
        /*cannot be instantiated*/
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * The resource string and args are formatted on the main thread once the posted task runs.
     */
    public static void showLongFormatted2(@StringRes final int resId, final Object... args) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showFormattedRes(resId, Toast.LENGTH_LONG, args);
            }
        });
    }

    /**
     * Safe to call off the main thread; the text is shown later, when the main looper runs the
     * task.
     */
    public static void showLong2(final CharSequence text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showWithDuration(text, Toast.LENGTH_LONG);
            }
        });

    }

    public static void showShortFormatted2(@StringRes final int resId, final Object... args) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showFormattedRes(resId, Toast.LENGTH_SHORT, args);
            }
        });

    }

    public static void showShort2(final CharSequence text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showWithDuration(text, Toast.LENGTH_SHORT);
            }
        });
    }

    public static void showCenteredRes(@StringRes int resId) {
        // Uses getString, so any styling in the resource is dropped before showCentered runs.
        showCentered(AppContext.getContext().getResources().getString(resId));
    }

    static void showResWithDuration(@StringRes int resId, int duration) {
        showResWithDurationInternal(resId, duration);
    }

    public static void showLongFormatted2(String format, final Object... args) {
        final String obj = format;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showFormatted(obj, Toast.LENGTH_LONG, args);
            }
        });
    }

    public static void showLongRes2(@StringRes int resId) {
        final int obj = resId;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showResWithDuration(obj, Toast.LENGTH_LONG);
            }
        });
    }

    public static void showShortFormatted2(String format, final Object... args) {
        final String obj = format;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showFormatted(obj, Toast.LENGTH_SHORT, args);
            }
        });
    }

    public static void showShortRes2(@StringRes final int resId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showResWithDuration(resId, Toast.LENGTH_SHORT);
            }
        });
    }

    public static void showCentered(CharSequence text) {
        showWithGravity(text, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    private static void showResWithDurationInternal(@StringRes int resId, int duration) {
        // getText may return styled text, and toString keeps only the plain characters.
        showWithDuration(AppContext.getContext().getResources().getText(resId).toString(), duration);
    }

    public static void showShortFormatted(@StringRes int resId, Object... args) {
        showFormattedRes(resId, Toast.LENGTH_SHORT, args);
    }

    public static void showShort(CharSequence text) {
        showWithDuration(text, Toast.LENGTH_SHORT);
    }

    public static void showShortFormatted(String format, Object... args) {
        showFormatted(format, Toast.LENGTH_SHORT, args);
    }

    public static void showShortRes(@StringRes int resId) {
        showResWithDurationInternal(resId, Toast.LENGTH_SHORT);
    }

    /**
     * 设置显示新Toast前是否取消上一个Toast
     */
    public static void setEnabled(boolean isOpen) {
        enabled = isOpen;
    }

    private static void showFormatted(String format, int duration, Object... args) {
        // Uses String.format with the default locale; a format that doesn't match args throws on
        // whichever thread runs this.
        showWithDuration(String.format(format, args), duration);
    }

    public static void showBottom(CharSequence text, int yOffset) {
        // The only public path that passes a vertical offset; the other paths use 0.
        showToast(text, Toast.LENGTH_SHORT, Gravity.BOTTOM, yOffset);
    }

    /**
     * Drops calls made within throttle ms of the last one let through. With throttle 2000: a call
     * at t shows, t+1500 is dropped, and t+2500 shows.
     */
    public static void showThrottled(String text, long throttle) {
        if ((System.currentTimeMillis() - lastShownTime) > throttle) {
            showShort2(text);
            // Stamped when the toast is queued, not when it appears, since showShort2 only posts.
            lastShownTime = System.currentTimeMillis();
        }
    }


    private static void showWithDuration(CharSequence text, int duration) {
        showWithGravity(text, duration, Gravity.CENTER);
    }

    public static void showLongCenteredRes(@StringRes int resId) {
        showLongCentered(AppContext.getContext().getResources().getString(resId));
    }

    public static void showLongCentered(CharSequence text) {
        showWithGravity(text, Toast.LENGTH_LONG, Gravity.CENTER);
    }

    public static void showLong(CharSequence text) {
        showWithDuration(text, Toast.LENGTH_LONG);
    }

    public static void showLongRes(@StringRes int resId) {
        showResWithDurationInternal(resId, Toast.LENGTH_LONG);
    }

    public static void showLongFormatted(@StringRes int resId, Object... args) {
        showFormattedRes(resId, Toast.LENGTH_LONG, args);
    }

    public static void showLongFormatted(String format, Object... args) {
        showFormatted(format, Toast.LENGTH_LONG, args);
    }

    private static void showWithGravity(CharSequence text, int duration, int gravity) {
        showToast(text, duration, gravity, 0);
    }

    private static void showToast(CharSequence text, int duration, int gravity, int yOffset) {
        // Runs before the null check so that, with cancelling on, the branch below always builds a
        // fresh toast.
        if (enabled) {
            cancel();
        }
        DisplayMetrics metric = AppContext.getContext().getResources().getDisplayMetrics();
        if (currentToast == null) {
            // The text is given at creation and set again on the inner TextView below, together
            // with the custom styling (newer systems give text toasts no inner view).
            currentToast = Toast.makeText(AppContext.getContext(), text, duration);
            // Any failure in this styling block, such as a toast with no inner view, is caught,
            // and the toast still shows with the text given to makeText.
            try {


              /*根据自定义大小创建Toast背景*/
                currentToast.getView()
                        .setBackground(new ColorDrawable(
                                Color.TRANSPARENT));


                // Expects the toast's view to be a ViewGroup whose first child is the message
                // TextView; otherwise the cast throws and is caught below.
                TextView toastTv = (TextView) ((ViewGroup) currentToast.getView()).getChildAt(0);
                toastTv.setText(text);
                toastTv.setTextColor(Color.WHITE);
                // Converts dp to pixels: at density 2.0, 10 and 6 become 20 and 12 pixels.
                toastTv.setPadding(
                        (int) ((10) * metric.density), (int) ((6) * metric.density), (int) ((10) * metric.density), (int) ((6) * metric.density));

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) toastTv.getLayoutParams();

                toastTv.setBackgroundResource(R.drawable.ic_toast_background);
                currentToast.getView().setPadding(0, 0, 0, 0);
                // Margins live on the TextView's layout params; at density 3.0, the 15 dp sides
                // become 45 pixels.
                lp.bottomMargin = 0;
                lp.leftMargin = (int) ((15) * metric.density);
                lp.rightMargin = (int) ((15) * metric.density);
                lp.topMargin = 0;

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A reused toast may have no inner view, so the text is set only when one exists.
            if (currentToast.getView() != null) {
                TextView messageTextView = (TextView) ((ViewGroup) currentToast.getView())
                        .getChildAt(0);
                messageTextView.setText(text);
            }
        }
        // Duration and gravity are set again on every show because a reused toast keeps the last
        // call's values.
        currentToast.setDuration(duration);

        // Centered toasts ignore yOffset; other gravities use it as the vertical offset.
        if (gravity == Gravity.CENTER) {
            currentToast.setGravity(gravity, 0, 0);
        } else {
            currentToast.setGravity(gravity, 0, yOffset);
        }

        // Done before show so the handler that processes the toast's messages is the wrapping one.
        ToastUtils.attachSafeHandler(currentToast);

        currentToast.show();
    }

    private static void attachSafeHandler(Toast toast) {
        try {
            // Reads the toast's inner object and its handler, then stores a wrapper that forwards
            // to whatever handler was there.
            final Object tn = tnField.get(toast);
            final Handler originalHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new SafeToastHandler(originalHandler));
        } catch (Throwable t) {
            // 替换失败时保留原Handler
        }
    }


    /**
     * 取消当前显示
     */
    public static void cancel() {
        // Clearing the field as well as cancelling ensures no later show reuses a cancelled toast.
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    private static void showFormattedRes(@StringRes int resId, int duration, Object... args) {
        // The resource is looked up and formatted on the calling thread before showWithDuration
        // runs.
        showWithDuration(String.format(AppContext.getContext().getResources().getString(resId), args), duration);
    }

    /**
     * Built with the no-argument Handler constructor, so it takes the looper of the thread calling
     * show; through the 2 methods, that is the main looper.
     */
    private static class SafeToastHandler extends Handler {
        private Handler target;

        public SafeToastHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception ex) {
                // 忽略Toast内部分发消息时的异常
            }
        }

        @Override
        public void handleMessage(Message msg) {
            target.handleMessage(msg);
        }
    }

}
