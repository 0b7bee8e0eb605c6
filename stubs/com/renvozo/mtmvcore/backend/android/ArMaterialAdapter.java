// Stand-in for the vendor video engine (mtmvcore / media, native, not served by any registry; no .so here).
package com.renvozo.mtmvcore.backend.android;

/** Listens for the engine toggling its render view; the stand-in engine never toggles it. */
public interface ArMaterialAdapter {
}
