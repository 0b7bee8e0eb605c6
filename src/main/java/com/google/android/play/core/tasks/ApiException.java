package com.google.android.play.core.tasks;

/**
 * Unchecked exception that carries an error code.
 */
public abstract class ApiException extends RuntimeException {
    /**
     * Subclasses supply getErrorCode; RuntimeException keeps the message or cause.
     */
    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }

    /**
     * @return the error code of this exception.
     */
    public abstract int getErrorCode();
}
