package com.elrovio.util.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * Records the microphone for a web page: the start script starts a recording (asking for the
 * microphone permission first when needed), the end script stops it and reads the file.
 */
public class AudioRecordHelper {

    private static final int REQUEST_RECORD_AUDIO = 0x5A1;

    private MediaRecorder recorder;
    private String recordPath;

    /**
     * Starts recording unless one is running; true while a recording runs. Without the microphone
     * permission it is asked for and nothing starts yet.
     */
    public boolean isRecording(Activity activity) {
        if (recorder != null) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            return false;
        }
        File file = new File(activity.getCacheDir(), "web_record_" + System.currentTimeMillis() + ".m4a");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            mediaRecorder.release();
            return false;
        }
        recorder = mediaRecorder;
        recordPath = file.getAbsolutePath();
        return true;
    }

    /**
     * Stops a running recording and gives its file's path ("" when nothing was recorded).
     */
    public String getRecordPath() {
        stop();
        return recordPath == null ? "" : recordPath;
    }

    public void release() {
        stop();
    }

    private void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any audio arrived: the file holds no recording.
            if (recordPath != null) {
                new File(recordPath).delete();
            }
        }
        recorder.release();
        recorder = null;
    }
}
