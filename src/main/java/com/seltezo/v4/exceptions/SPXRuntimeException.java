/*
 * SDK controller error exception; description keeps the raw text, so "timeout" gives the message
 * "SpotX: SDK controller error: timeout".
 */
package com.seltezo.v4.exceptions;

public class SPXRuntimeException extends SPXException {

    public final String description;

    public SPXRuntimeException(String description, Throwable rootCause) {
        super("SDK controller error: " + description, rootCause);
        this.description = description;
    }

    public SPXRuntimeException(String description) {
        this(description, null);
    }
}
