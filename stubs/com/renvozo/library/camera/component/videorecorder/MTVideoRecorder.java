// Stand-in for the camera SDK's video recorder (not served by any registry). The test host has
// no video encoder (Robolectric's MediaCodec passes bytes through, its MediaMuxer writes them as
// they come and its MediaMetadataRetriever reads no file), so a recording keeps the frames that
// its record component (VideoRecordComponent) takes from the camera, one each 100 ms tick, in a plain form at the
// path it was asked for: a zip of JPEG frames, each named by its time in ms, with the length of
// the recording in ms as the zip's comment (the video editor and GIF stand-ins read it).
// Stopping hands the listener that clip and its length; a recording that got no frame wrote
// nothing, which the listener hears as an error.
package com.renvozo.library.camera.component.videorecorder;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.renvozo.library.camera.MTCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public abstract class MTVideoRecorder implements com.renvozo.library.camera.o.CameraNode {

    /** What a recording is asked to be. */
    public static class g_2 {
        public final String path;
        public long maxDuration;
        public boolean audioEnabled;
        public boolean hardwareEncoder;
        public int orientation;
        public int bitrate;
        public boolean mirror;
        public int frameRate = -1;
        public int width;
        public int height;

        public g_2(String path) {
            this.path = path;
        }

        public g_2 b(long maxDuration) {
            this.maxDuration = maxDuration;
            return this;
        }

        public g_2 e(boolean audioEnabled) {
            this.audioEnabled = audioEnabled;
            return this;
        }

        public g_2 c(boolean hardwareEncoder) {
            this.hardwareEncoder = hardwareEncoder;
            return this;
        }

        public g_2 c(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public g_2 e(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public g_2 a(boolean mirror) {
            this.mirror = mirror;
            return this;
        }

        public g_2 d(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public g_2 b(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public android.graphics.Bitmap watermark;
        public int watermarkCorner;
        public int watermarkWidth;
        public int watermarkHeight;

        /** A watermark drawn into the video at a corner (0..3), at the given size. */
        public g_2 a(android.graphics.Bitmap watermark, int corner, int width, int height) {
            this.watermark = watermark;
            this.watermarkCorner = corner;
            this.watermarkWidth = width;
            this.watermarkHeight = height;
            return this;
        }
    }

    /** Recording events. */
    public interface f_2 {
        /** Started. */
        void a();

        /** Recorded so far, in ms. */
        void a(long duration);

        /** Failed, with the reason. */
        void a(String error);

        /** Saved. */
        void a(RecordResult result);
    }

    public static final String ERROR_NO_FRAMES = "NO_VIDEO_FRAMES";

    private static final long PROGRESS_INTERVAL = 100L;

    protected f_2 listener;
    private VideoRecordComponent component;
    private g_2 current;
    private long startTime;
    private ZipOutputStream clip;
    private int frames;
    private MTCamera.t size;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (current == null) {
                return;
            }
            long duration = SystemClock.uptimeMillis() - startTime;
            takeFrame(duration);
            if (listener != null) {
                listener.a(duration);
            }
            if (current.maxDuration > 0 && duration >= current.maxDuration) {
                S();
            } else {
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /** Attaches the component that feeds the recorder frames. */
    public void a(VideoRecordComponent component) {
        this.component = component;
    }

    public boolean isRecording() {
        return current != null;
    }

    /** Starts recording. */
    public void c(g_2 params) {
        if (current != null) {
            return;
        }
        current = params;
        startTime = SystemClock.uptimeMillis();
        frames = 0;
        size = params.width > 0 && params.height > 0 ? new MTCamera.t(params.width, params.height) : null;
        try {
            clip = new ZipOutputStream(new FileOutputStream(params.path));
        } catch (IOException e) {
            clip = null;
        }
        if (listener != null) {
            listener.a();
        }
        takeFrame(0);
        handler.postDelayed(progress, PROGRESS_INTERVAL);
    }

    /** The camera's frame now, at its time in the recording, in the size the video is recorded at. */
    private void takeFrame(long time) {
        Bitmap frame = clip == null || component == null ? null : component.getFrame(current.mirror);
        if (frame == null) {
            return;
        }
        if (size == null) {
            size = new MTCamera.t(frame.getWidth(), frame.getHeight());
        } else if (frame.getWidth() != size.a || frame.getHeight() != size.b) {
            frame = Bitmap.createScaledBitmap(frame, size.a, size.b, true);
        }
        try {
            clip.putNextEntry(new ZipEntry(time + ".jpg"));
            frame.compress(Bitmap.CompressFormat.JPEG, 80, clip);
            clip.closeEntry();
            frames++;
        } catch (IOException e) {
            frames = 0;
        }
    }

    /** Stops recording: the clip is handed over, or, when no frame came, that nothing was written. */
    public void S() {
        if (current == null) {
            return;
        }
        long duration = SystemClock.uptimeMillis() - startTime;
        String path = current.path;
        current = null;
        handler.removeCallbacks(progress);
        boolean written = clip != null && frames > 0;
        try {
            if (clip != null) {
                clip.setComment(String.valueOf(duration));
                clip.close();
            }
        } catch (IOException e) {
            written = false;
        }
        clip = null;
        if (!written) {
            new File(path).delete();
        }
        if (listener != null) {
            if (written) {
                listener.a(new RecordResult(path, duration));
            } else {
                listener.a(ERROR_NO_FRAMES);
            }
        }
    }

    /** The size the video is (or was last) recorded at: the one asked for, else the camera's frame size. */
    public MTCamera.t C() {
        return size;
    }
}
