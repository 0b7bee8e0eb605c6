/*
 * Settable task that stores one outcome and notifies queued listeners. The outcome fields are read
 * and written only under one lock, and each completion path sets the complete flag there, then
 * drains the listener queue after releasing it, so listener code never runs under the task's lock.
 * A listener added before completion waits in the queue; one added afterwards is drained by its
 * own add call. Success means complete with a null exception, which is why exceptions must be
 * non-null.
 */
package com.google.android.play.core.tasks;

import com.google.android.play.core.internal.Preconditions;

import java.util.concurrent.Executor;

final class TaskImpl<ResultT> extends Task<ResultT> {
    private boolean complete;
    private Exception exception;
    private ResultT result;
    private final CompletionQueue<ResultT> listeners = new CompletionQueue();
    private final Object lock = new Object();

    private final void checkComplete() {
        Preconditions.checkState(complete, "Task is not yet complete");
    }

    private final void checkNotComplete() {
        Preconditions.checkState(!complete, "Task is already complete");
    }

    /**
     * Because add methods enqueue before this check, a listener added while another thread
     * completes the task is still drained by one of the two calls.
     */
    private final void notifyIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.drain(this);
    }

    @Override
    public final Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        // One-argument adds use the main-thread executor, so the callback runs later on the
        // Android main thread even when the task is already complete.
        return addOnCompleteListener(TaskExecutors.mainThread, listener);
    }

    @Override
    public final Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.mainThread, listener);
    }

    @Override
    public final Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        return addOnSuccessListener(TaskExecutors.mainThread, listener);
    }

    @Override
    public final Task<ResultT> addOnCompleteListener(Executor executor, OnCompleteListener<ResultT> listener) {
        listeners.enqueue(new OnCompleteDispatcher(executor, listener));
        notifyIfComplete();
        return this;
    }

    @Override
    public final Task<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) {
        listeners.enqueue(new OnFailureDispatcher(executor, listener));
        notifyIfComplete();
        return this;
    }

    @Override
    public final Task<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> onSuccessListener) {
        listeners.enqueue(new OnSuccessDispatcher(executor, onSuccessListener));
        notifyIfComplete();
        return this;
    }

    @Override
    public final Exception getException() {
        Exception exception;
        synchronized (lock) {
            exception = this.exception;
        }
        return exception;
    }

    @Override
    public final <X extends Throwable> ResultT getResult(Class<X> exceptionType) {
        ResultT resultT;
        synchronized (lock) {
            checkComplete();
            // A failure of the requested type is rethrown as itself, even if it is checked; any
            // other failure is wrapped. Example: after the task fails with an IOException,
            // getResult(IOException.class) throws that IOException, while
            // getResult(IllegalStateException.class) throws a RuntimeExecutionException around it.
            // On success, isInstance(null) is false and the result is returned.
            if (exceptionType.isInstance(exception)) {
                throw sneakyThrow(exceptionType.cast(exception));
            } else if (exception != null) {
                throw new RuntimeExecutionException(exception);
            } else {
                resultT = this.result;
            }
        }
        return resultT;
    }

    /**
     * Fails the state precondition instead of returning false if the task is already complete.
     */
    public final void setException(Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            this.exception = exception;
        }
        this.listeners.drain(this);
    }

    /**
     * A null result still counts as success, since isSuccessful checks only the exception.
     */
    public final void setResult(ResultT result) {
        synchronized (lock) {
            checkNotComplete();
            this.complete = true;
            this.result = result;
        }
        this.listeners.drain(this);
    }

    @Override
    public final ResultT getResult() {
        Object resultT;
        synchronized (lock) {
            checkComplete();
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            resultT = this.result;
        }
        return (ResultT) resultT;
    }

    /**
     * Returns false and changes nothing once the task is complete, so among racing completers only
     * the first outcome is stored.
     */
    public final boolean trySetException(Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.exception = exception;
        }
        this.listeners.drain(this);
        return true;
    }

    public final boolean trySetResult(ResultT result) {
        synchronized (lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.result = result;
        }
        this.listeners.drain(this);
        return true;
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (lock) {
            z = this.complete;
        }
        return z;
    }

    @Override
    public final boolean isSuccessful() {
        boolean z;
        synchronized (lock) {
            z = this.complete && this.exception == null;
        }
        return z;
    }

    // Throws any throwable without it having to be declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the inferred T is unchecked, so the original throwable propagates unchanged;
        // the return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
