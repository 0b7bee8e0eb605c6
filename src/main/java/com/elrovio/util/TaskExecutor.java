/*
 * Runs background work on two lazily built thread pools and delivers use-case results on the main
 * thread. The fast pool orders queued TimedTask work by task priority, then by a per-pool
 * submission sequence. The slow pool hands each task straight to a thread, starting one when none
 * is idle. Submit and post methods stamp a sequence number and start time on each task before
 * executing it; post methods first wrap a plain Runnable in a TimedTask.
 */
package com.elrovio.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase.TaskScheduler;
import com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase.UseCase;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.util.Debug.Debug;

import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 任务线程池管理
 */
public class TaskExecutor implements TaskScheduler {
    private static final String TAG = "w1";
    private static final int PRIORITY_FAST = 0;
    private static final int PRIORITY_SLOW = 1;
    private static final int PRIORITY_URGENT = 2;
    private static volatile ThreadPoolExecutor fastExecutor;
    private static volatile ThreadPoolExecutor slowExecutor;
    /**
     * Separate counters per pool, starting at 0; sequences only need ordering within the pool
     * whose queue compares them.
     */
    private static final AtomicLong fastSequence = new AtomicLong(0);
    private static final AtomicLong slowSequence = new AtomicLong(0);
    /**
     * 带优先级的线程池比较器
     */
    private static final Comparator<Runnable> PRIORITY_COMPARATOR = (o1, o2) -> {
        // Only pairs of TimedTask are ordered; any other Runnable, such as the FutureTask that
        // ExecutorService.submit wraps around a task, compares equal. Lower priority values run
        // first, and on a tie the lower sequence does: priority 1 with sequence 3 runs before
        // priority 1 with sequence 5, since 3 - 5 is negative.
        if (o1 instanceof TimedTask && o2 instanceof TimedTask) {
            TimedTask task1 = (TimedTask) o1;
            TimedTask task2 = (TimedTask) o2;
            int result = task1.getPriority() - task2.getPriority();
            if (result == 0) {
                result = (int) (task1.getSequence() - task2.getSequence());
            }
            return result;
        }
        return 0;
    };

    /**
     * Bound to the main looper at construction, so callbacks posted through it run on the main
     * thread.
     */
    private Handler mainHandler;

    public TaskExecutor() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 快速任务线程池
     * 内部使用PriorityBlockingQueue阻塞队列，按照优先级和提交顺序执行
     *
     * @return 快速任务线程池
     */
    public static ExecutorService getFastExecutor() {
        if (fastExecutor == null) {
            synchronized (TaskExecutor.class) {
                if (fastExecutor == null) {
                    int cpu = Runtime.getRuntime().availableProcessors();
                    // The core size stays within 4..7, and the maximum is at least twice the CPU
                    // count plus one. With 8 CPUs the core is min(7, max(4, 7)) = 7 and the
                    // maximum is max(7, 17) = 17; with 2 CPUs they are 4 and 5.
                    int corePoolSize = Math.min(7, Math.max(4, cpu - 1));
                    int maximumPoolSize = Math.max(corePoolSize, cpu * 2 + 1);
                    long keepAliveTime = 10L;
                    // A PriorityBlockingQueue is unbounded, the capacity only sizing it at start,
                    // so offers always succeed. ThreadPoolExecutor adds threads beyond the core
                    // only when an offer fails, so this pool runs at most corePoolSize threads.
                    PriorityBlockingQueue<Runnable> workQueue = new PriorityBlockingQueue<>(maximumPoolSize, PRIORITY_COMPARATOR);
                    fastExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue, new PriorityThreadFactory(PRIORITY_FAST), new ThreadPoolExecutor.DiscardOldestPolicy());

                }
            }
        }
        return fastExecutor;
    }

    /**
     * 慢速任务线程池
     *
     * @return 慢速任务线程池
     */
    public static ExecutorService getSlowExecutor() {
        if (slowExecutor == null) {
            synchronized (TaskExecutor.class) {
                if (slowExecutor == null) {
                    // With a SynchronousQueue nothing waits in a queue: execute uses an idle
                    // thread or starts a new one, and threads beyond the single core thread end
                    // after 10 idle seconds. Tasks here therefore get no priority ordering.
                    slowExecutor = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS, new SynchronousQueue<>(), new PriorityThreadFactory(PRIORITY_SLOW), new ThreadPoolExecutor.DiscardOldestPolicy());
                }
            }
        }
        return slowExecutor;
    }

    /**
     * 慢速任务
     *
     * @param task TimedTask
     */
    public static void submitSlow(TimedTask task) {
        task.setSequence(slowSequence.getAndIncrement());
        task.setStartTime(System.currentTimeMillis());
        getSlowExecutor().execute(task);
    }

    /**
     * 快速执行
     *
     * @param task TimedTask
     */
    public static void submitFast(TimedTask task) {
        task.setSequence(fastSequence.getAndIncrement());
        task.setStartTime(System.currentTimeMillis());
        getFastExecutor().execute(task);
    }

    /**
     * 发布慢速任务
     *
     * @param taskName 任务关键字
     * @param task     任务动作
     */
    public static void postSlow(@NonNull String taskName, Runnable task) {
        // The empty-name check applies only while AppTools.isLegacyMode() is true; otherwise an
        // empty name is accepted.
        if (AppTools.isLegacyMode() && TextUtils.isEmpty(taskName)) {
            throw new IllegalArgumentException("请输入正确的task名称，方便监控部分耗时和线程处理问题");
        }
        TimedTask delegate = new TimedTask(taskName) {
            @Override
            public void execute() {
                // A null task yields a TimedTask that does nothing when run.
                if (task != null) {
                    task.run();
                }
            }

        };
        delegate.setSequence(slowSequence.getAndIncrement());
        delegate.setStartTime(System.currentTimeMillis());
        getSlowExecutor().execute(delegate);
    }

    /**
     * 发布快速任务
     *
     * @param taskName 任务关键字
     * @param task     任务动作
     */
    public static void postFast(@NonNull String taskName, Runnable task) {
        if (AppTools.isLegacyMode() && TextUtils.isEmpty(taskName)) {
            throw new IllegalArgumentException("请输入正确的task名称，方便监控部分耗时和线程处理问题");
        }
        TimedTask delegate = new TimedTask(taskName) {
            @Override
            public void execute() {
                if (task != null) {
                    task.run();
                }
            }
        };
        delegate.setSequence(fastSequence.getAndIncrement());
        delegate.setStartTime(System.currentTimeMillis());
        getFastExecutor().execute(delegate);
    }

    private static final class PriorityThreadFactory implements ThreadFactory {
        private AtomicInteger poolNumber = new AtomicInteger(1);
        private AtomicInteger threadNumber = new AtomicInteger(1);

        private ThreadGroup group;
        private String namePrefix;
        private int priority = PRIORITY_FAST;

        PriorityThreadFactory(int priority) {
            this.priority = priority;
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // The thread group and name prefix are set once per factory, on its first thread, so
            // every name from one factory carries pool number 1 and a thread number counting up
            // from 1. The group comes from the SecurityManager if one is installed, else from the
            // creating thread.
            if (group == null) {
                SecurityManager s = System.getSecurityManager();
                group = (s != null) ? s.getThreadGroup() : Thread.currentThread().
                        getThreadGroup();
                if (priority == PRIORITY_SLOW) {
                    namePrefix = "Beautyplus-slow-" + this.poolNumber.getAndIncrement() + "-thread-";
                } else if (priority == PRIORITY_URGENT) {
                    namePrefix = "Beautyplus-urgent-" + this.poolNumber.getAndIncrement() + "-thread-";
                } else {
                    namePrefix = "Beautyplus-fast-" + this.poolNumber.getAndIncrement() + "-thread-";
                }
            }
            Thread t = new Thread(group, r, namePrefix + this.threadNumber.getAndIncrement(), 0) {
                @Override
                public void run() {
                    // Process.setThreadPriority with no thread id applies to the calling thread,
                    // so it must run inside the new thread to lower that thread's scheduling
                    // priority to background.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    super.run();
                }
            };
            // Threads are forced to non-daemon and normal Java priority, whatever they inherited
            // from the creating thread.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            Debug.debug(TAG, "ThreadExecutor Thread name = " + t.getName());
            return t;
        }
    }

    @Override
    public void schedule(TimedTask task) {
        // Scheduled tasks always go to the fast pool.
        submitFast(task);
    }

    @Override
    public <V extends UseCase.UseCaseResponse> void dispatch(V response, UseCase.UseCaseCallback<V> useCaseCallback) {
        // A null callback is logged and the response is dropped.
        if (useCaseCallback == null) {
            Debug.error("useCaseCallback is null,Please set useCaseCallback");
            return;
        }
        //不一定在main thread
        mainHandler.post(() -> useCaseCallback.onSuccess(response));
    }

    @Override
    public <V extends UseCase.UseCaseResponse> void dispatchError(Integer code, UseCase.UseCaseCallback<V> useCaseCallback) {
        if (useCaseCallback == null) {
            Debug.error("useCaseCallback is null,Please set useCaseCallback");
            return;
        }
        //不一定在main thread
        mainHandler.post(() -> useCaseCallback.onError(code));
    }
}
