/*
 * Gives initializers a one-shot latch: initialize opens it, and awaitInitialized blocks until then
 * unless isInitialized already reports true.
 */
package com.zenralor.arrayone.lines.base.task;

import com.zenralor.arrayone.lines.base.AnalyticsLog;

import java.util.concurrent.CountDownLatch;

public abstract class AbstractInitializer implements Initializer {

    private static final String TAG = "InitializerChecker";

    private CountDownLatch latch = new CountDownLatch(1);

    @Override
    public void initialize() {
        latch.countDown();
    }

    /**
     * An interrupt becomes an IllegalAccessError instead of a return, so callers never continue
     * before the latch opens.
     */
    protected void awaitInitialized() {
        if (isInitialized()) {
            return;
        }
        String name = this.getClass().getName();
        AnalyticsLog.info(TAG, "Current %s not initialization.", name);
        try {
            latch.await();
        } catch (InterruptedException e) {
            AnalyticsLog.info(TAG, "Await %s initialization error.", name);
            throw new IllegalAccessError("You need call startInitialization() method. " + name);
        }
    }

}
