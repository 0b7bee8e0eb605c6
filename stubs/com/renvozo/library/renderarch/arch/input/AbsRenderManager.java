// Stand-in for the render engine's render manager base (the render SDK is not served by any
// registry; a test host has no GL). A render manager takes the camera's frames; here it draws
// a plain test frame when a capture is asked for, and hands it to the capture listener: a()
// gets the frame as the camera saw it, b() the frame with the effects.
package com.renvozo.library.renderarch.arch.input;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import com.renvozo.library.renderarch.arch.customlifecycle.MTCustomLifecycleEglEngine;

public abstract class AbsRenderManager {

    /** Receives captured frames. */
    public static class OnFrameCapturedListener {
        /** The frame as the camera saw it. */
        public void a(Bitmap bitmap, int orientation, com.renvozo.library.j.a.s.a.CaptureResult textureInfo) {
        }

        /** The frame with the live effects. */
        public void b(Bitmap bitmap, int orientation, com.renvozo.library.j.a.s.a.CaptureResult textureInfo) {
        }
    }

    /** Starts and stops the render thread. */
    public static class RenderControl {
        private boolean running;

        public void j0() {
            running = true;
        }

        public void m0() {
            running = false;
        }

        public boolean isRunning() {
            return running;
        }
    }

    /** Width and height of the stand-in test frame. */
    public static final int FRAME_WIDTH = 480;
    public static final int FRAME_HEIGHT = 640;

    protected MTCustomLifecycleEglEngine engine;
    protected OnFrameCapturedListener frameCapturedListener;
    private final RenderControl renderControl = new RenderControl();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean active = true;
    private boolean effectsEnabled = true;

    public MTCustomLifecycleEglEngine e0() {
        return engine;
    }

    public RenderControl n0() {
        return renderControl;
    }

    /** Whether this manager takes frames now (only one camera's manager does). */
    public void e(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /** Effects on or off (off while the original is compared). */
    public void g(boolean enabled) {
        effectsEnabled = enabled;
    }

    /**
     * Captures the next frame: the original if needOri, the effect frame if needEffect, mirrored
     * when asked. Delivered on the main thread.
     */
    public void a(boolean needOri, boolean needEffect, boolean playSound, boolean mirror) {
        final OnFrameCapturedListener listener = frameCapturedListener;
        if (listener == null) {
            return;
        }
        final Bitmap original = drawTestFrame(mirror);
        final com.renvozo.library.j.a.s.a.CaptureResult texture = new com.renvozo.library.j.a.s.a.CaptureResult(0, FRAME_WIDTH, FRAME_HEIGHT);
        mainHandler.post(() -> {
            if (needOri) {
                listener.a(original, 0, texture);
            }
            if (needEffect) {
                listener.b(original.copy(Bitmap.Config.ARGB_8888, true), 0, texture);
            }
        });
    }

    /** The frame the camera shows now (what a recording takes each tick), mirrored when asked. */
    public Bitmap currentFrame(boolean mirror) { return drawTestFrame(mirror); }

    /** A plain frame: grey with a lighter upper half, so a mirror shows. */
    private static Bitmap drawTestFrame(boolean mirror) {
        Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.GRAY);
        canvas.clipRect(0, 0, FRAME_WIDTH / 2, FRAME_HEIGHT / 2);
        canvas.drawColor(Color.LTGRAY);
        if (!mirror) {
            return frame;
        }
        Matrix flip = new Matrix();
        flip.setScale(-1f, 1f);
        return Bitmap.createBitmap(frame, 0, 0, FRAME_WIDTH, FRAME_HEIGHT, flip, false);
    }
}
