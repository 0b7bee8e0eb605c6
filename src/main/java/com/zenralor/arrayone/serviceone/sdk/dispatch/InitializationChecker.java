/*
 * Lets subclasses block callers until markInitialized is called, while isInitialized is left to
 * the subclass.
 */
package com.zenralor.arrayone.serviceone.sdk.dispatch;

import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

import java.util.concurrent.CountDownLatch;

public abstract class InitializationChecker implements Initializable {
    private static final String TAG = "InitializerChecker";
    private CountDownLatch initLatch = new CountDownLatch(1);

    @Override
    public void markInitialized() {
        initLatch.countDown();
    }

    /**
     * Returns at once when isInitialized is true; otherwise waits on a one-count latch, so extra
     * markInitialized calls do nothing, and an interrupt surfaces as IllegalAccessError.
     */
    protected void awaitInitialized() {
        if (!isInitialized()) {
            String name = getClass().getName();
            Logger2.info(TAG, "Current %s not initialization.", name);
            try {
                initLatch.await();
            } catch (InterruptedException e) {
                Logger2.info(TAG, "Await %s initialization error.", name);
                throw new IllegalAccessError("You need call startInitialization() method. "
                        + name);
            }
        }
    }
}
