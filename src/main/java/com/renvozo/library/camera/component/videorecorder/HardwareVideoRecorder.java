package com.renvozo.library.camera.component.videorecorder;

/**
 * The recorder that encodes with the device's hardware encoder; DualVideoRecorder takes one as
 * its hardware side.
 */
public abstract class HardwareVideoRecorder extends BaseVideoRecorder {
}
