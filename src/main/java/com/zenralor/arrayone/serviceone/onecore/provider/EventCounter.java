package com.zenralor.arrayone.serviceone.onecore.provider;

import androidx.annotation.Nullable;

/**
 * Interface of app event.
 */
interface EventCounter {
    /**
     * @param caller Caller key.
     */
    long countEvents(@Nullable String caller);

    /**
     * @param caller Caller key.
     */
    long countEventsSince(long count, @Nullable String caller);
}
