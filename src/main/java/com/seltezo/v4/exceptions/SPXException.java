/*
 * Base checked exception whose message is prefixed with "SpotX: "; the other constructors fill in
 * a default reason or cause.
 */
package com.seltezo.v4.exceptions;

public class SPXException extends Exception {

    protected SPXException(String reason, Throwable rootCause) {
        super("SpotX: " + reason, rootCause);
    }

    public SPXException(Throwable rootCause) {
        this("Unknown error", rootCause);
    }

    public SPXException() {
        this( null);
    }
}
