package com.renvozo.global.ads.imp.base;

import android.os.AsyncTask;
import android.os.Build;

import androidx.core.util.Preconditions;

import com.renvozo.global.ads.util.ThreadUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Utility for executing {@link android.os.AsyncTask} calls such that they are
 * executed using {@link android.os.AsyncTask#THREAD_POOL_EXECUTOR}
 * where appropriate (API 11+ only).
 */
public class AsyncTaskRunner {
    /**
     * Chosen once, in the static initializer, when the class loads.
     */
    private static Executor executor;

    static {
        initExecutor();
    }

    private static void initExecutor() {
        // AsyncTask.THREAD_POOL_EXECUTOR and executeOnExecutor exist only from API 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            executor = AsyncTask.THREAD_POOL_EXECUTOR;
        } else {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Executes the given {@link android.os.AsyncTask} using the given parameters.
     * <p/>
     * On API 11+ the task runs on the shared executor; on older API levels it is
     * started with {@link android.os.AsyncTask#execute(Object[])}.
     *
     * @param asyncTask the {@link android.os.AsyncTask} to execute
     * @param params    the parameters used for execution
     * @param <P>       the type of the {@link android.os.AsyncTask} params to run
     */
    public static <P> void executeAsync(final AsyncTask<P, ?, ?> asyncTask, final P... params) {
        // A null task throws here, before anything is scheduled.
        Preconditions.checkNotNull(asyncTask, "Unable to execute null AsyncTask.");

        // The start is posted through ThreadUtils.runAsync, so this method can return before the
        // task starts.
        ThreadUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // Starting the same AsyncTask instance a second time throws
                    // IllegalStateException.
                    asyncTask.executeOnExecutor(executor, params);
                } else {
                    asyncTask.execute(params);
                }
            }
        });
    }
}
