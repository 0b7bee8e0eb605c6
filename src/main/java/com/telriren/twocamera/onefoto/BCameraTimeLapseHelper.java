package com.telriren.twocamera.onefoto;

import android.os.Handler;
import android.os.Looper;

/**
 * Countdown of the timed capture: start() waits the given seconds and then calls
 * Callback.onFinish() on the main thread; cancel() stops it without calling onFinish.
 */
public class BCameraTimeLapseHelper {

    public interface Callback {
        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable finishTask;

    public void start(int seconds, Callback callback) {
        cancel();
        finishTask = new Runnable() {
            @Override
            public void run() {
                finishTask = null;
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        handler.postDelayed(finishTask, seconds * 1000L);
    }

    public boolean isRunning() {
        return finishTask != null;
    }

    public void cancel() {
        if (finishTask != null) {
            handler.removeCallbacks(finishTask);
            finishTask = null;
        }
    }
}
