// Stand-in for the render engine's provider (readable half; not served by any registry): what hands
// out the render engine a renderer works in.
package com.renvozo.library.render.core.engine;

public interface EngineProvider {

    RenderEngine getEngine();
}
