package com.zenralor.col.util;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>
 * (1) Gets name of threads.<br/>
 * (2) Gets status of threads.<br/>
 * (3) Gets executors of threads, and run commands in background.<br/>
 *
 */
public class ThreadUtils {
    private static final String TAG = "j";
    private static Executor backgroundExecutor;
    /**
     * Bound to the main looper at class load, so every post below reaches the main thread
     * whichever thread calls.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts to main, delayed.
     */
    public static void postToMainDelayed(@NonNull Runnable command, long delayMillis) {
        PhotoLogger.logDebugTagged(TAG, "runOnMainUI runnable = " + command + " delay = " + delayMillis);
        mainHandler.postDelayed(command, delayMillis);
    }

    /**
     * Posts to main, at the specified timestamp.
     */
    public static void postToMainAtTime(@NonNull Runnable command, long uptimeMS) {
        // uptimeMS uses the SystemClock.uptimeMillis() time base, not wall-clock time.
        mainHandler.postAtTime(command, uptimeMS);
    }

    /**
     * Runs command on the main thread.
     */
    public static void runOnMainThread(@NonNull Runnable command) {
        PhotoLogger.logDebugTagged(TAG, "runOnMainUI runnable = " + command);
        // On the main thread the command runs at once, before this method returns; elsewhere it
        // runs later, in queue order.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(command);
        } else {
            command.run();
        }
    }

    /**
     * Posts the runnable at the front of main thread looper's queue.
     */
    public static void postToMainAtFront(@NonNull Runnable command) {
        mainHandler.postAtFrontOfQueue(command);
    }

    /**
     * Remove all retained commands in main thread handler.
     *
     */
    public static void removeAllMainCallbacks() {
        // Removes everything posted through this shared handler, including other callers'
        // commands.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * <p>
     * (1) Creates an executor to run commands in background. <br/>
     * (2) When the queue is full, the oldest queued task is dropped to make room for the new one.<br/>
     * (3) To be notified when a task is dropped, implement
     * {@link com.zenralor.col.util.ThreadUtils.DiscardableRunnable}.
     */
    public static void runInBackground(@NonNull Runnable command) {
        if (backgroundExecutor == null) {
            // Threads beyond the one core thread start only once all 20 queue slots are full. Up
            // to 4 running plus 20 queued tasks are accepted before the rejection handler runs,
            // and extra threads exit after 20 ms idle.
            backgroundExecutor =
                    new ThreadPoolExecutor(1, 4,
                            20, TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue<Runnable>(20),
                            new ThreadFactory() {
                                private final ThreadGroup group;
                                private final AtomicInteger threadNumber = new AtomicInteger(1);
                                private static final String THREAD_NAME_PREFIX = "ipstore_background_single";

                                {
                                    SecurityManager s = System.getSecurityManager();
                                    group = (s != null) ? s.getThreadGroup() :
                                            Thread.currentThread().getThreadGroup();
                                }

                                @Override
                                public Thread newThread(@NonNull Runnable r) {
                                    // A stack size of 0 means the platform default. Names run
                                    // ipstore_background_single1, ipstore_background_single2 and
                                    // so on.
                                    Thread t = new Thread(group,
                                            r, THREAD_NAME_PREFIX +
                                            threadNumber.getAndIncrement(),
                                            0);
                                    // New threads inherit daemon status and priority from the
                                    // creating thread, so both are reset: non-daemon, with
                                    // priority 4, one below Thread.NORM_PRIORITY.
                                    if (t.isDaemon()) {
                                        t.setDaemon(false);
                                    }
                                    if (t.getPriority() != 4) {
                                        t.setPriority(4);
                                    }
                                    return t;
                                }
                            },
                            new DiscardOldestHandler());
        }
        backgroundExecutor.execute(command);
    }

    /**
     * Returns whether current thread is the main thread.
     *
     * @return True: is the main thread; False: is not the main thread.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == currentThread();
    }

    /**
     * Removes the pending command from the main thread handler.
     */
    public static void removeMainCallback(@NonNull Runnable command) {
        mainHandler.removeCallbacks(command);
    }

    /**
     * Adds idle handler for main thread message queue.
     */
    public static void addIdleHandler(final MessageQueue.IdleHandler idleHandler) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // Looper.myQueue() is the main queue only on the main thread, so calls from other
            // threads hop there first, and registration then happens asynchronously.
            Looper.myQueue().addIdleHandler(idleHandler);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Looper.myQueue().addIdleHandler(idleHandler);
                }
            });
        }
    }

    /**
     * Gets the name of the current thread.
     */
    public static String getCurrentThreadName() {
        return currentThread().getName();
    }

    /**
     * Getter method.
     *
     * @return True: current thread has been interrupted; False: current thread has not been
     * interrupted.
     */
    public static boolean isCurrentThreadInterrupted() {
        return currentThread().isInterrupted();
    }

    /**
     * Sets background executor, shutting down the previous one if it is an executor service.
     */
    public static void setBackgroundExecutor(Executor executor) {
        // Shutdown lets already queued tasks finish. A null executor makes the next
        // runInBackground build the default pool again. A custom executor does not get
        // DiscardOldestHandler, so this code never calls discard() for its tasks.
        if (backgroundExecutor != null && backgroundExecutor instanceof ExecutorService) {
            ((ExecutorService) backgroundExecutor).shutdown();
        }
        backgroundExecutor = executor;
    }

    public static Thread currentThread() {
        return Thread.currentThread();
    }

    public static void setCurrentThreadName(String threadName) {
        currentThread().setName(threadName);
    }

    /**
     * If a runnable is definitely not needed to run.
     * <p>
     * Once queue size of
     * {@link com.zenralor.col.util.ThreadUtils#runInBackground(Runnable)} is full, old tasks
     * present in executor is discarded.
     */
    public interface DiscardableRunnable extends Runnable {
        /**
         * Performs discard.
         */
        void discard();
    }

    /**
     * Handles discarded old tasks.
     */
    private static class DiscardOldestHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // After shutdown, the new task is dropped silently and discard() is not called on
            // anything.
            if (!executor.isShutdown()) {
                // Frees one slot by removing the oldest queued task. discard() runs on the
                // submitting thread, and the new task is then resubmitted, which can be rejected
                // again if the queue has refilled.
                Runnable willDiscard = executor.getQueue().poll();
                if (willDiscard instanceof DiscardableRunnable) {
                    ((DiscardableRunnable) willDiscard).discard();
                }
                executor.execute(r);
            }
        }
    }

}
