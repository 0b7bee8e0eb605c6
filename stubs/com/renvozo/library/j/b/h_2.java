// Stand-in for the render SDK's window surface (obfuscated j.b.h; the render SDK is not served by any
// registry): an EGL window surface on a view's surface texture: c() makes it current, e() shows
// the frame, f() releases it, b()/a() its width and height.
package com.renvozo.library.j.b;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

public class h_2 {

    private final e_2 core;
    private final Object surface;
    private final boolean releaseSurface;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    public h_2(e_2 core, Object surface, boolean releaseSurface) {
        this.core = core;
        this.surface = surface;
        this.releaseSurface = releaseSurface;
    }

    /** Makes the surface current, making it first; false when it cannot be. */
    public boolean c() {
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

    public int b() {
        return query(EGL14.EGL_WIDTH);
    }

    public int a() {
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
    public boolean e() {
        return eglSurface != EGL14.EGL_NO_SURFACE && EGL14.eglSwapBuffers(core.getDisplay(), eglSurface);
    }

    public void f() {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(core.getDisplay(), eglSurface);
            eglSurface = EGL14.EGL_NO_SURFACE;
        }
        if (releaseSurface && surface instanceof android.view.Surface) {
            ((android.view.Surface) surface).release();
        }
    }
}
