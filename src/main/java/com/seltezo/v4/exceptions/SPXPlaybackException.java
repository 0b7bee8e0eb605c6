/*
 * Playback error exception that keeps the raw description in a public field; its message reads
 * "SpotX: Playback error: " followed by that description.
 */
package com.seltezo.v4.exceptions;

public class SPXPlaybackException extends SPXException {

    public final String description;

    public SPXPlaybackException(String description, Throwable rootCause) {
        super("Playback error: " + description, rootCause);
        this.description = description;
    }

    public SPXPlaybackException(String description) {
        this(description, null);
    }
}
