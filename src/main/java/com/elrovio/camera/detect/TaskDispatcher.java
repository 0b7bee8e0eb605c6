/*
 * Contract for posting runnables normally or at the front.
 */
package com.elrovio.camera.detect;

public interface TaskDispatcher {

    void post(Runnable runnable);

    void postAtFront(Runnable runnable);
}
