/*
 * No-ads exception, message "SpotX: No ads available"; the adapters report it as code 3.
 */
package com.seltezo.v4.exceptions;

public class SPXNoAdsException extends SPXException {

    public SPXNoAdsException(Throwable rootCause) {
        super("No ads available", rootCause);
    }

    public SPXNoAdsException() {
        this(null);
    }
}
