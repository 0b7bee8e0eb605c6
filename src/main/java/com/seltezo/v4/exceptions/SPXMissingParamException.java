/*
 * Missing-parameter exception, message "SpotX: Missing parameter"; the adapters map it to code 1.
 */
package com.seltezo.v4.exceptions;

public class SPXMissingParamException extends SPXException {

    public SPXMissingParamException(Throwable rootCause) {
        super("Missing parameter", rootCause);
    }

    public SPXMissingParamException() {
        this(null);
    }
}
