// Stand-in for the vendor video engine (mtmvcore / media, native, not served by any registry; no .so here).
// A host that keeps the engine's render-view player handle (obfuscated name p in the library).
package com.renvozo.mtmvcore.backend.android;

public interface p {
    void a(n player);

    n m();
}
