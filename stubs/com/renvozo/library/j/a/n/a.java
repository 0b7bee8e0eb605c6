// Stand-in for the render engine (obfuscated j.a.n.a; the render SDK is not served by any registry):
// the shared GL host the camera renders with. d(flag) sets whether it keeps its context between
// previews; m() prepares it.
package com.renvozo.library.j.a.n;

import com.renvozo.library.j.a.o.e_2;

public class a extends e_2 {

    private boolean keepContext;
    private boolean prepared;

    public void d(boolean keepContext) {
        this.keepContext = keepContext;
    }

    public boolean isKeepContext() {
        return keepContext;
    }

    public void m() {
        prepared = true;
    }

    public boolean isPrepared() {
        return prepared;
    }
}
