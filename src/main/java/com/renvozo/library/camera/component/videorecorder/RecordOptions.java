/*
 * Holds a finished recording's file name and directory plus its audio, mirror and watermark flags;
 * RecordListener.onComplete receives one.
 */
package com.renvozo.library.camera.component.videorecorder;

public class RecordOptions {
    private String fileName;

    /**
     * Booleans start false and strings null until set; the setters store values without checks.
     */
    private boolean audioEnabled;

    private boolean mirrorEnabled;

    private String dir;

    private boolean watermarkEnabled;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setMirrorEnabled(boolean mirrorEnabled) {
        this.mirrorEnabled = mirrorEnabled;
    }

    public void setWatermarkEnabled(boolean watermarkEnabled) {
        this.watermarkEnabled = watermarkEnabled;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public boolean isMirrorEnabled() {
        return mirrorEnabled;
    }

    public boolean isWatermarkEnabled() {
        return watermarkEnabled;
    }
}
