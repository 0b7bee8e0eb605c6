// Stand-in for the camera SDK's video recorder (not served by any registry). The test host has
// no video encoder: a recording starts (the listener hears a() and the progress), and stopping
// it reports that no video could be written.
package com.renvozo.library.camera.component.videorecorder;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.renvozo.library.camera.MTCamera;

public abstract class MTVideoRecorder implements com.renvozo.library.camera.o.b {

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
        void a(e_2 result);
    }

    public static final String ERROR_NO_ENCODER = "NO_VIDEO_ENCODER";

    private static final long PROGRESS_INTERVAL = 100L;

    protected f_2 listener;
    private a component;
    private g_2 current;
    private long startTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (current == null) {
                return;
            }
            long duration = SystemClock.uptimeMillis() - startTime;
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
    public void a(a component) {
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
        if (listener != null) {
            listener.a();
        }
        handler.postDelayed(progress, PROGRESS_INTERVAL);
    }

    /** Stops recording: without an encoder nothing was written, which the listener hears. */
    public void S() {
        if (current == null) {
            return;
        }
        current = null;
        handler.removeCallbacks(progress);
        if (listener != null) {
            listener.a(ERROR_NO_ENCODER);
        }
    }

    /** The size the video is recorded at. */
    public MTCamera.t C() {
        if (current != null && current.width > 0 && current.height > 0) {
            return new MTCamera.t(current.width, current.height);
        }
        return null;
    }
}
