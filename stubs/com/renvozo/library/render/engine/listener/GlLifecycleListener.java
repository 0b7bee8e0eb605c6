// Stand-in for the render engine's GL lifecycle listener (not served by any registry): told when the
// engine's GL resources are set up, destroyed and released.
package com.renvozo.library.render.engine.listener;

import com.renvozo.library.render.egl.EglEngine;

public interface GlLifecycleListener {

    void onGlResourceInit(EglEngine glInfo);

    void onGlResourceDestroy();

    void onGlResourceRelease();
}
