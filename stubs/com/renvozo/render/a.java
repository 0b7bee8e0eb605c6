// Stand-in for the vendor GL smoothing renderer (obfuscated as com.renvozo.render.a; not served by any registry).
// a() prepares it, a(String) takes its config path, a(boolean) marks it ready; it hands the input texture on.
package com.renvozo.render;

import com.renvozo.core.MTFilterGLRender;

public class a extends MTFilterGLRender {
    private String configPath;
    private boolean ready;

    public void a() {
        ready = false;
    }

    public void a(String configPath) {
        this.configPath = configPath;
    }

    public void a(boolean ready) {
        this.ready = ready && configPath != null;
    }

    public boolean isReady() {
        return ready;
    }
}
