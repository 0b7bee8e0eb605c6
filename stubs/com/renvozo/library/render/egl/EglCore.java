// Stand-in for the render engine's EGL core (readable half; not served by any registry): the GL
// context the engine made, as its listeners are handed it.
package com.renvozo.library.render.egl;

public class EglCore {
}
