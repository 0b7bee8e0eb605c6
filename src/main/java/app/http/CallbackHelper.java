/*
 * Static notify hooks for a Callback2; every method here has an empty body, and notifyResponse
 * always returns false.
 */
package app.http;

import androidx.annotation.WorkerThread;

import okhttp3.Response;

/**
 * {@link Callback2}辅助类，当前均为空实现
 */
public final class CallbackHelper {

    @WorkerThread
    public static boolean notifyResponse(Callback2 callback, Response response) {
        return false;
    }

    public static void notifyError(Callback2 callback, Throwable throwable) {
    }

    public static void notifyComplete(Callback2 callback) {
    }

}
