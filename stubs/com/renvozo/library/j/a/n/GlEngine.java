// Stand-in for the render engine (obfuscated j.a.n.a, named GlEngine here; the render SDK is not served by any registry):
// the shared GL host the camera renders with, the same EGL holder the render managers take
// (MTCustomLifecycleEglEngine). d(flag) sets whether it keeps its context between previews; m() prepares it.
package com.renvozo.library.j.a.n;

import com.renvozo.library.renderarch.arch.customlifecycle.MTCustomLifecycleEglEngine;

public class GlEngine extends MTCustomLifecycleEglEngine {

    private boolean keepContext;

    @Override
    public void d(boolean keepContext) {
        this.keepContext = keepContext;
        super.d(keepContext);
    }

    public boolean isKeepContext() {
        return keepContext;
    }
}
