// Stand-in for the vendor magic-pen engine (com.renvozo.core.magicpen, native, not served by any registry; no .so here).
// The GL renderer of the pen view: runs the queued background and pen tasks on the GL thread, in that order.
package com.renvozo.core.magicpen;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MtPenRenderer implements GLSurfaceView.Renderer {
    private final NativeGLMagicPen pen = new NativeGLMagicPen();
    private final LinkedList<Runnable> backgroundTasks = new LinkedList<>();
    private final LinkedList<Runnable> penTasks = new LinkedList<>();
    private IMtPenCallback callback;
    private int imageWidth;
    private int imageHeight;
    private final float[] backgroundColor = {0f, 0f, 0f, 1f};

    public MtPenRenderer(Context context, GLSurfaceView view) {
    }

    public NativeGLMagicPen getMtNativePen() {
        return pen;
    }

    public void setCallback(IMtPenCallback callback) {
        this.callback = callback;
    }

    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    public void setBackgroundColor(float a, float r, float g, float b) {
        backgroundColor[0] = r;
        backgroundColor[1] = g;
        backgroundColor[2] = b;
        backgroundColor[3] = a;
    }

    public void runOnDrawBackground(Runnable runnable) {
        synchronized (backgroundTasks) {
            backgroundTasks.add(runnable);
        }
    }

    public void runOnDrawPen(Runnable runnable) {
        synchronized (penTasks) {
            penTasks.add(runnable);
        }
    }

    private static void runAll(LinkedList<Runnable> tasks) {
        while (true) {
            Runnable task;
            synchronized (tasks) {
                task = tasks.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3]);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        runAll(backgroundTasks);
        runAll(penTasks);
    }

    public void destroy() {
        runOnDrawPen(new Runnable() {
            @Override
            public void run() {
                pen.GLRelease();
                pen.Release();
            }
        });
    }
}
