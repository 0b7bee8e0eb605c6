// Stand-in for the render engine's EGL holder with a host-driven lifecycle (the render SDK is not
// served by any registry; a test host has no GL). It only keeps its state: prepared by m(),
// released by n()/o().
package com.renvozo.library.renderarch.arch.customlifecycle;

public class MTCustomLifecycleEglEngine extends com.renvozo.library.j.a.o.GlHost {

    private boolean shared;
    private boolean prepared;

    /** Whether the EGL context is shared between the two cameras' render managers. */
    public void d(boolean shared) {
        this.shared = shared;
    }

    /** Prepares the EGL context. */
    public void m() {
        prepared = true;
    }

    /** Releases the EGL surfaces. */
    public void n() {
        prepared = false;
    }

    /** Releases the EGL context. */
    public void o() {
        prepared = false;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isShared() {
        return shared;
    }
}
