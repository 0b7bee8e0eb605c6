// Stand-in for the render engine's state listener (obfuscated j.a.o.b, named GlStateListener here; the render SDK is not served by
// any registry): told when the GL host has prepared (onPrepared), made its EGL core (onEglCoreCreated) and
// released (onReleased).
package com.renvozo.library.j.a.o;

import com.renvozo.library.j.b.EglCore;

public interface GlStateListener {
    void onPrepared();

    void onEglCoreCreated(EglCore eglCore);

    void onReleased();
}
