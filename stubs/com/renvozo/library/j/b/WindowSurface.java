// Stand-in for the render SDK's window surface (obfuscated j.b.h, named WindowSurface here; the render SDK is not served by any
// registry): an EGL window surface on a view's surface texture: makeCurrent() makes it current,
// swapBuffers() shows the frame, release() releases it, getWidth()/getHeight() its size.
package com.renvozo.library.j.b;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

public class WindowSurface {

    private final EglCore core;
    private final Object surface;
    private final boolean releaseSurface;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    public WindowSurface(EglCore core, Object surface, boolean releaseSurface) {
        this.core = core;
        this.surface = surface;
        this.releaseSurface = releaseSurface;
    }

    /** Makes the surface current, making it first; false when it cannot be. */
    public boolean makeCurrent() {
        if (core == null || surface == null || !core.prepare()) {
            return false;
        }
        if (eglSurface == EGL14.EGL_NO_SURFACE) {
            eglSurface = EGL14.eglCreateWindowSurface(core.getDisplay(), core.getConfig(), surface, new int[]{EGL14.EGL_NONE}, 0);
            if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
                eglSurface = EGL14.EGL_NO_SURFACE;
                return false;
            }
        }
        return EGL14.eglMakeCurrent(core.getDisplay(), eglSurface, eglSurface, core.getContext());
    }

    public int getWidth() {
        return query(EGL14.EGL_WIDTH);
    }

    public int getHeight() {
        return query(EGL14.EGL_HEIGHT);
    }

    private int query(int what) {
        if (eglSurface == EGL14.EGL_NO_SURFACE) {
            return 0;
        }
        int[] value = new int[1];
        EGL14.eglQuerySurface(core.getDisplay(), eglSurface, what, value, 0);
        return value[0];
    }

    /** Shows what was drawn. */
    public boolean swapBuffers() {
        return eglSurface != EGL14.EGL_NO_SURFACE && EGL14.eglSwapBuffers(core.getDisplay(), eglSurface);
    }

    public void release() {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(core.getDisplay(), eglSurface);
            eglSurface = EGL14.EGL_NO_SURFACE;
        }
        if (releaseSurface && surface instanceof android.view.Surface) {
            ((android.view.Surface) surface).release();
        }
    }
}
