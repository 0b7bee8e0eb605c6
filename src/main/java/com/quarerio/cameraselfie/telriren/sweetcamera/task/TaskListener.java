/*
 * Callbacks for a task starting, finishing, and succeeding with a file name.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.task;

public interface TaskListener {

    void onStart4();

    void onFinish();

    void onSuccess2(String fileName);
}
