/*
 * Worker-thread hook for setting a progress listener; the method body is empty.
 */
package app.http;

import androidx.annotation.WorkerThread;

public final class ProgressUtils {

    /**
     * 空实现
     */
    @WorkerThread
    public static void setProgressListener(ProgressListener progressListener) {
    }
}
