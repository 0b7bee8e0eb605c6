// Stand-in for the vendor video engine (mtmvcore / media, native, not served by any registry; no .so here).
package com.renvozo.mtmvcore.application;

/** Supplies the EGL context the engine shares; the stand-in engine draws nothing and never asks. */
public interface EGLContextDelegate {
}
