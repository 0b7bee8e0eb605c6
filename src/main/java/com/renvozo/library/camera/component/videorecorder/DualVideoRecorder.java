/*
 * Wraps a hardware and a software recorder and forwards each recording call to the one chosen by
 * recorderType, read at call time. The wrapper's own startRecord runs the start check and scene
 * wait, then hands doStartRecord to the chosen recorder, bypassing that recorder's own
 * startRecord. Switching type flips the software recorder's start flag, and also the camera frame
 * callback once a camera has been opened on the wrapper.
 */
package com.renvozo.library.camera.component.videorecorder;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.renvozo.library.camera.MTCamera;

/**
 * 在硬件录制与软件录制之间切换的录制组件
 *
 * @see BaseVideoRecorder
 */

public class DualVideoRecorder extends BaseVideoRecorder {
    @NonNull
    private BaseVideoRecorder hardwareRecorder;
    @NonNull
    private BaseVideoRecorder softwareRecorder;
    @RecorderType
    private int recorderType = TYPE_SOFTWARE;

    /**
     * The hardware recorder must be a HardwareVideoRecorder or an IllegalArgumentException is
     * thrown; the software one is not type-checked.
     */
    public DualVideoRecorder(@NonNull BaseVideoRecorder recorderHardware,
                             @NonNull BaseVideoRecorder recorderSoftware) {

        if (!(recorderHardware instanceof HardwareVideoRecorder)) {
            throw new IllegalArgumentException("videoRecorderHardware can't be cast to MTVideoRecorderHardware.");
        }
        this.hardwareRecorder = recorderHardware;
        this.softwareRecorder = recorderSoftware;

        // 禁止软件编码开始录制
        this.softwareRecorder.setStartEnabled(false);
        // With the default TYPE_SOFTWARE this turns the software start flag back on; camera is
        // still null here, so the frame callback is left alone.
        setRecorderType(recorderType);
    }

    /**
     * Any type other than TYPE_SOFTWARE takes the hardware branch. Frame callbacks are switched
     * only if onCameraOpened has already run on this wrapper.
     */
    @MainThread
    public void setRecorderType(@RecorderType int type) {
        recorderType = type;
        MTCamera currentCamera = camera;

        if (type == TYPE_SOFTWARE) {
            softwareRecorder.setStartEnabled(true);
            if (currentCamera != null) {
                currentCamera.enableFrameCallback();
            }
        } else {
            softwareRecorder.setStartEnabled(false);
            if (currentCamera != null) {
                camera.disableFrameCallback();
            }
        }
    }

    @Override
    public MTCamera.PreviewSize getPreviewSize() {
        return recorderType == TYPE_HARDWARE ? hardwareRecorder.getPreviewSize() : softwareRecorder.getPreviewSize();
    }

    @Override
    public boolean isRecording() {
        return recorderType == TYPE_HARDWARE ? hardwareRecorder.isRecording() : softwareRecorder.isRecording();
    }

    /**
     * Calls the inner recorder's public stopRecord, so that recorder's own pending start is
     * cleared too before its onStopRecord runs.
     */
    @Override
    protected void onStopRecord() {
        if (recorderType == TYPE_HARDWARE) {
            hardwareRecorder.stopRecord();
        } else {
            softwareRecorder.stopRecord();
        }

    }

    @Override
    protected boolean canStartRecord(RecordParams recordParams) {

        return recorderType == TYPE_HARDWARE
                ? hardwareRecorder.canStartRecord(recordParams)
                : softwareRecorder.canStartRecord(recordParams);

    }

    @Override
    protected void doStartRecord(RecordParams recordParams) {
        if (recorderType == TYPE_HARDWARE) {
            hardwareRecorder.doStartRecord(recordParams);
        } else {
            softwareRecorder.doStartRecord(recordParams);
        }
    }

    @Override
    public void onVideoPathChanged(String newPath) {

    }


    @Override
    public long getRecordedDuration() {
        return recorderType == TYPE_HARDWARE
                ? hardwareRecorder.getRecordedDuration()
                : softwareRecorder.getRecordedDuration();
    }

}
