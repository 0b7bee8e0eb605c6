package com.telriren.fotoeditor.utils.opengl;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

/**
 * 自带 EGL 上下文的渲染线程：在窗口表面（没有时在 1x1 离屏表面）上驱动一个 Renderable
 */
public class EglThread {
    private static final String TAG = "EglThread";
    private final HandlerThread thread;
    private final Handler handler;
    private Renderable renderer;
    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    private EGLConfig eglConfig;
    private SurfaceTexture surfaceTexture;
    private boolean rendererCreated;
    private boolean released;
    private final Runnable drawRunnable = this::drawFrame;

    public EglThread(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void setRenderer(Renderable renderer) {
        this.renderer = renderer;
    }

    public boolean isGlThread() {
        return Looper.myLooper() == thread.getLooper();
    }

    /**
     * Draws onto this surface from now on; a null surface goes back to the off-screen one.
     */
    public void setSurface(SurfaceTexture surface, int width, int height) {
        postTask(() -> {
            surfaceTexture = surface;
            ensureEgl();
            makeSurface();
            if (renderer != null && surface != null) {
                renderer.onSurfaceChanged(width, height);
            }
            drawFrame();
        });
    }

    public void startGl() {
        handler.removeCallbacks(drawRunnable);
        handler.post(drawRunnable);
    }

    public void postTask(Runnable runnable) {
        if (runnable != null && !released) {
            handler.post(() -> {
                ensureEgl();
                runnable.run();
            });
        }
    }

    public void runTask(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (isGlThread()) {
            ensureEgl();
            runnable.run();
        } else {
            postTask(runnable);
        }
    }

    public void releaseGl() {
        if (released) {
            return;
        }
        handler.post(() -> {
            if (renderer != null && rendererCreated) {
                renderer.onDestroy();
            }
            rendererCreated = false;
            destroyEgl();
        });
        released = true;
        thread.quitSafely();
    }

    private void drawFrame() {
        ensureEgl();
        if (renderer == null) {
            return;
        }
        renderer.onDrawFrame();
        if (surfaceTexture != null && eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglSwapBuffers(eglDisplay, eglSurface);
        }
    }

    private void ensureEgl() {
        if (eglContext == EGL14.EGL_NO_CONTEXT || eglContext == null) {
            eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            if (eglDisplay == null || !EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
                Log.w(TAG, "no EGL display");
            } else {
                int[] attributes = {
                        EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                        EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL14.EGL_NONE};
                EGLConfig[] configs = new EGLConfig[1];
                int[] count = new int[1];
                if (EGL14.eglChooseConfig(eglDisplay, attributes, 0, configs, 0, 1, count, 0) && count[0] > 0) {
                    eglConfig = configs[0];
                    eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT,
                            new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
                    makeSurface();
                }
            }
        }
        if (!rendererCreated && renderer != null) {
            rendererCreated = true;
            renderer.onCreate();
            renderer.onSurfaceCreated();
        }
    }

    private void makeSurface() {
        if (eglConfig == null) {
            return;
        }
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
        }
        if (surfaceTexture != null) {
            eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, surfaceTexture, new int[]{EGL14.EGL_NONE}, 0);
        } else {
            eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig,
                    new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        }
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
    }

    private void destroyEgl() {
        if (eglDisplay != null && eglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (eglSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(eglDisplay, eglSurface);
            }
            if (eglContext != EGL14.EGL_NO_CONTEXT && eglContext != null) {
                EGL14.eglDestroyContext(eglDisplay, eglContext);
            }
            EGL14.eglTerminate(eglDisplay);
        }
        eglSurface = EGL14.EGL_NO_SURFACE;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglDisplay = EGL14.EGL_NO_DISPLAY;
    }

    /**
     * The GL context of this thread, for a second thread that shares its textures.
     */
    public EGLContext getShareContext() {
        return eglContext;
    }
}
