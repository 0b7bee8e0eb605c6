/*
 * Runs the initializer and then the optional follow-up task, or does nothing if the initializer
 * already reports itself initialized.
 */
package com.zenralor.arrayone.lines.base.task;

public class InitializingRunnable implements Runnable {

    private final Initializer initializer;

    private final Runnable task;

    public InitializingRunnable(Initializer initializer, Runnable task) {
        this.initializer = initializer;
        this.task = task;
    }

    @Override
    public void run() {
        if (initializer.isInitialized()) {
            return;
        }
        initializer.initialize();
        if (task != null)
            task.run();
    }

}
