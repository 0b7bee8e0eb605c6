/*
 * Runs each command immediately on the calling thread, with no queuing.
 */
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
