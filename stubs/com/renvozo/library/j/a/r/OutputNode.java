// Stand-in for the render SDK's output node base (obfuscated j.a.r.a, named OutputNode here; the render SDK is not served by
// any registry): a node the engine draws each frame into: given the EGL core (setEglCore), asked
// whether it is ready (isReady, c, f), handed a frame to draw (draw) and stopped (stop()).
package com.renvozo.library.j.a.r;

public abstract class OutputNode {

    /** Takes the engine's EGL core. */
    public abstract void setEglCore(com.renvozo.library.j.b.EglCore environment);

    /** Draws the frame; true when it was drawn. */
    public abstract boolean draw(com.renvozo.library.j.a.DrawParams param, com.renvozo.library.renderarch.arch.data.b.RenderInfo info, int flag);

    /** Ready to draw. */
    public abstract boolean isReady();

    public abstract boolean c();

    public abstract boolean f();

    /** Stops drawing and frees the surface. */
    public abstract void stop();

    public abstract String getName();
}
