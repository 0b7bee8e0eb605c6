// Stand-in for the vendor GL effect renderer (com.renvozo.render, not served by any registry). Like the
// other filter renderers without their native filters, it keeps the filter and alpha and hands the input
// texture on; a(float) sets the effect level.
package com.renvozo.render;

import com.renvozo.core.MTFilterGLRender;

public class MTEffectRender extends MTFilterGLRender {
    public void a(float level) {
        falpha = level;
    }
}
