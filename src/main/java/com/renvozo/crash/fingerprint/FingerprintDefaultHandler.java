/*
 * Wraps the process-wide default uncaught exception handler: install puts a new instance in front
 * of whatever handler was set, and each uncaught throwable is fingerprinted, then forwarded to
 * that earlier handler.
 */
package com.renvozo.crash.fingerprint;

import java.lang.Thread.UncaughtExceptionHandler;

final class FingerprintDefaultHandler implements
        UncaughtExceptionHandler {
    private final UncaughtExceptionHandler previousHandler;

    private FingerprintDefaultHandler(UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    static void install() {
        UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new FingerprintDefaultHandler(previousHandler));
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // The throwable is only tagged while this instance is still the current default handler,
        // so a copy that another handler later wrapped passes it through unchanged.
        Throwable t = FingerprintHelper.fingerprintUncaught(this, throwable);
        // With no earlier handler the throwable stops here and nothing else runs.
        if (null != this.previousHandler) {
            this.previousHandler.uncaughtException(thread, t);
        }
    }
}
