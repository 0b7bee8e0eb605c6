/*
 * Event2 subclass whose short constructor fixes type 1 and info 0, the form AbsClient uses for
 * custom events; the long constructor passes every field through.
 */
package com.zenralor.arrayone.serviceone;

import com.zenralor.arrayone.serviceone.sdk.event.Event2;

public final class CustomEvent extends Event2 {
    public CustomEvent(String name, long timestamp, int sessionId, Event2.EventParam... params) {
        super(1, 0, name, timestamp, sessionId, params);
    }

    public CustomEvent(int type, int info, String name, long timestamp, int sessionId, Event2.EventParam... params) {
        super(type, info, name, timestamp, sessionId, params);
    }
}
