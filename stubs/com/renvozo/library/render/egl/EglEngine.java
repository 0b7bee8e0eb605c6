// Stand-in for the render engine's EGL engine (not served by any registry): the GL context a render
// engine works in, as its listeners are handed it.
package com.renvozo.library.render.egl;

public class EglEngine {
}
