package com.zenralor.arrayone.serviceone.sdk.dispatch;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * delayMillis is zero or more. cancel removes pending posts of that runnable.
 */
public interface TaskDispatcher {
    void post(@NonNull Runnable runnable);

    /**
     * Post a runnable that runs once the dispatcher is ready.
     *
     * @param runnable Targeted runnable
     */
    void postWhenReady(@NonNull Runnable runnable);

    void cancel(@NonNull Runnable runnable);

    void postDelayed(@NonNull Runnable runnable, @IntRange(from = 0) long delayMillis);
}
