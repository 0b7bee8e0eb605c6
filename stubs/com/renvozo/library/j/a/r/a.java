// Stand-in for the render SDK's output node base (obfuscated j.a.r.a; the render SDK is not served by
// any registry): a node the engine draws each frame into: given the EGL core (a(e_2)), asked
// whether it is ready (b, c, f), handed a frame to draw (a(g_2, info, flag)) and stopped (k()).
package com.renvozo.library.j.a.r;

public abstract class a {

    /** Takes the engine's EGL core. */
    public abstract void a(com.renvozo.library.j.b.e_2 environment);

    /** Draws the frame; true when it was drawn. */
    public abstract boolean a(com.renvozo.library.j.a.g_2 param, com.renvozo.library.renderarch.arch.data.b.h_2 info, int flag);

    /** Ready to draw. */
    public abstract boolean b();

    public abstract boolean c();

    public abstract boolean f();

    /** Stops drawing and frees the surface. */
    public abstract void k();

    public abstract String getName();
}
