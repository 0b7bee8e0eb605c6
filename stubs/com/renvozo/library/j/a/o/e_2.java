// Stand-in for the render engine's GL host (obfuscated j.a.o.e; the render SDK is not served by any
// registry): the thread a renderer posts its GL work to. A test host has no GL thread, so the task
// runs at once on the caller's thread.
package com.renvozo.library.j.a.o;

public class e_2 {

    /** The GL thread's queue. */
    public static class a {
        public void b(Runnable runnable) {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    private final a queue = new a();

    public a e() {
        return queue;
    }
}
