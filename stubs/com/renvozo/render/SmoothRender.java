// Stand-in for the vendor GL smoothing renderer (obfuscated as com.renvozo.render.a; named SmoothRender where the
// code imports it; not served by any registry).
// a() (the base renderer's prepare, which it overrides) prepares it, setConfigPath(String) takes its config
// path, setReady(boolean) marks it ready; it hands the input texture on.
package com.renvozo.render;

import com.renvozo.core.MTFilterGLRender;

public class SmoothRender extends MTFilterGLRender {
    private String configPath;
    private boolean ready;

    public void a() {
        ready = false;
    }

    public void setConfigPath(String configPath) {
        this.configPath = configPath;
    }

    public void setReady(boolean ready) {
        this.ready = ready && configPath != null;
    }

    public boolean isReady() {
        return ready;
    }
}
