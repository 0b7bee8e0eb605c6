// Stand-in for the render engine's session (readable half; not served by any registry): one run of
// the engine between its start and stop, as listeners are handed it.
package com.renvozo.library.render.session;

public class RenderSession {

    private final long startTime = System.currentTimeMillis();

    public long getStartTime() {
        return startTime;
    }
}
