/*
 * Skips a target that reports initialized; otherwise it marks it before running the optional
 * action, so waiters on the mark are released first and a throwing action still leaves it marked.
 */
package com.zenralor.arrayone.serviceone.sdk.dispatch;

public class InitializeTask implements Runnable {
    private final Initializable initializable;
    private final Runnable action;

    public InitializeTask(Initializable initializable, Runnable action) {
        this.initializable = initializable;
        this.action = action;
    }

    @Override
    public void run() {
        if (initializable.isInitialized()) {
            return;
        }
        initializable.markInitialized();
        if (action != null) {
            action.run();
        }
    }
}
