/*
 * Producer handle that owns one task: consumers get it through getTask, and the first trySetResult
 * or trySetException completes it, while later calls return false.
 */
package com.google.android.play.core.tasks;

public final class TaskCompletionSource<ResultT> {
    private final TaskImpl<ResultT> task = new TaskImpl();

    public final Task<ResultT> getTask() {
        return task;
    }

    public final boolean trySetException(Exception e) {
        return task.trySetException(e);
    }

    public final boolean trySetResult(ResultT result) {
        return task.trySetResult(result);
    }
}
