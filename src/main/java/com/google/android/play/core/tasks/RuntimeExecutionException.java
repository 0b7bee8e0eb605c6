package com.google.android.play.core.tasks;

/**
 * Unchecked wrapper for the exception a task failed with.
 */
public class RuntimeExecutionException extends ApiException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }

    /**
     * Every instance reports -100, whatever error code the wrapped cause carries.
     */
    @Override
    public int getErrorCode() {
        return -100;
    }
}
