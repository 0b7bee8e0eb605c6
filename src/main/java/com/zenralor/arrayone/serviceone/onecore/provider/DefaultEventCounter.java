/*
 * Implements EventCounter by passing the TeemoContext's Android Context to EventStore. countEvents
 * inserts a session for the token, and countEventsSince updates sessions with the time and caller.
 * Both return EventStore's result, or 0 when TeemoContext.getInstance() is null.
 */
package com.zenralor.arrayone.serviceone.onecore.provider;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.db.EventStore;

/**
 * Default event counter.
 */
/* package */ class DefaultEventCounter implements EventCounter {
    @Override
    public long countEvents(String token) {
        TeemoContext context = TeemoContext.getInstance();
        if (context == null) {
            return 0;
        } else {
            return EventStore.insertSession(context.getContext(), token);
        }
    }

    @Override
    public long countEventsSince(long time, String caller) {
        TeemoContext context = TeemoContext.getInstance();
        if (context == null) {
            return 0;
        } else {
            return EventStore.updateSession(context.getContext(), time, caller);
        }
    }
}
