// Stand-in for the render engine's listener (readable half; not served by any registry): told when
// the engine prepares, starts a session and stops.
package com.renvozo.library.render.core.engine;

import com.renvozo.library.render.session.RenderSession;

public interface EngineListener {

    void onEnginePrepare();

    void onEngineStart(RenderSession session);

    void onEngineStop();
}
