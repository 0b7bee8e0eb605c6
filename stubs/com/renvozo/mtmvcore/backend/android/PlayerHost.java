// Stand-in for the vendor video engine (mtmvcore / media, native, not served by any registry; no .so here).
// A host that keeps the engine's render-view player handle (obfuscated name p in the library; named PlayerHost
// where the code imports it).
package com.renvozo.mtmvcore.backend.android;

public interface PlayerHost {
    void setPlayer(PlayerHandle player);

    PlayerHandle getPlayer();
}
