/*
 * Static helpers that create already-finished tasks and block a thread until a task finishes.
 * Waiting first checks for completion. Otherwise it registers one latch-based listener for both
 * success and failure, waits on the latch, and then reads the outcome. It returns the result or
 * throws ExecutionException with the task's exception as its cause.
 */
package com.google.android.play.core.tasks;

import com.google.android.play.core.internal.Preconditions;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class Tasks {
    private Tasks() {
    }

    /**
     * The task is complete before any listener exists, so its drain finds no queue and returns at
     * once; listeners added later run through the add path.
     */
    public static <ResultT> Task<ResultT> forException(Exception exception) {
        TaskImpl<ResultT> taskImpl = new TaskImpl();
        taskImpl.setException(exception);
        return taskImpl;
    }

    public static <ResultT> Task<ResultT> forResult(ResultT result) {
        TaskImpl<ResultT> taskImpl = new TaskImpl();
        taskImpl.setResult(result);
        return taskImpl;
    }

    private static <ResultT> ResultT getResultOrThrow(Task<ResultT> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        // Reached only for a completed, failed task, since callers check completion or wait for a
        // callback first.
        throw new ExecutionException(task.getException());
    }

    public static <ResultT> ResultT await(Task<ResultT> task, long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        Preconditions.checkNotNull(task, "Task must not be null");
        Preconditions.checkNotNull(unit, "TimeUnit must not be null");
        if (task.isComplete()) {
            return getResultOrThrow(task);
        }
        AwaitListener awaitListener = new AwaitListener();
        registerBlockingListener(task, awaitListener);
        // The latch counts from one, so whichever of the success or failure callbacks fires
        // releases it. False means the wait elapsed first, and a timeout of zero or less does not
        // wait at all.
        if (awaitListener.await(timeout, unit)) {
            return getResultOrThrow(task);
        }
        throw new TimeoutException("Timed out waiting for Task");
    }

    // Listeners run on the completing thread so the latch is released even if the main thread is blocked
    private static void registerBlockingListener(Task<?> task, BlockingCompletionListener listener) {
        task.addOnSuccessListener(TaskExecutors.direct, listener);
        task.addOnFailureListener(TaskExecutors.direct, listener);
    }

    public static <ResultT> ResultT await(Task<ResultT> task) throws ExecutionException, InterruptedException {
        Preconditions.checkNotNull(task, "Task must not be null");
        if (task.isComplete()) {
            return getResultOrThrow(task);
        }
        AwaitListener awaitListener = new AwaitListener();
        registerBlockingListener(task, awaitListener);
        awaitListener.await();
        return getResultOrThrow(task);
    }

    /**
     * Lets one object be registered as both the failure and the success listener.
     */
    interface BlockingCompletionListener extends OnFailureListener, OnSuccessListener<Object> {
    }

    static final class AwaitListener implements BlockingCompletionListener {
        private final CountDownLatch latch;

        private AwaitListener() {
            latch = new CountDownLatch(1);
        }

        @Override
        public final void onSuccess(Object obj) {
            this.latch.countDown();
        }

        @Override
        public final void onFailure(Exception e) {
            this.latch.countDown();
        }

        public final void await() throws InterruptedException {
            this.latch.await();
        }

        public final boolean await(long timeout, TimeUnit unit) throws InterruptedException {
            return this.latch.await(timeout, unit);
        }
    }
}
