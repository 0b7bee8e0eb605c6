// Stand-in for the vendor video engine (mtmvcore / media, native, not served by any registry; no .so here).
// The engine's render-view player handle (obfuscated name n in the library; named PlayerHandle where the code
// imports it).
package com.renvozo.mtmvcore.backend.android;

public interface PlayerHandle {
}
