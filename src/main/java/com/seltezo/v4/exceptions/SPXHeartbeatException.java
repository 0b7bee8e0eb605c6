/*
 * Heartbeat failure exception; with no reason given, its message reads "SpotX: Player not
 * responding".
 */
package com.seltezo.v4.exceptions;

public class SPXHeartbeatException extends SPXException {

    public SPXHeartbeatException(String reason, Throwable rootCause) {
        super(reason, rootCause);
    }

    public SPXHeartbeatException(String reason) {
        this(reason, null);
    }

    public SPXHeartbeatException() {
        this("Player not responding");
    }
}
