// Stand-in for the render engine's state listener (obfuscated j.a.o.b; the render SDK is not served by
// any registry): told when the GL host has prepared (c), made its EGL core (a) and released (f).
package com.renvozo.library.j.a.o;

import com.renvozo.library.j.b.EglCore;

public interface b {
    void c();

    void a(EglCore eglCore);

    void f();
}
