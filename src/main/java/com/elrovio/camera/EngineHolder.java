/*
 * Creates one process-wide GlEngine lazily on the first init() call; later calls return early.
 * getEngine() returns null until init() has run. The GL queue's state listener has empty handlers,
 * so prepare, EGL-creation and release events have no effect here.
 */
package com.elrovio.camera;

import com.renvozo.library.j.a.n.GlEngine;
import com.renvozo.library.j.a.o.GlStateListener;
import com.renvozo.library.j.b.EglCore;

public class EngineHolder {

    private static GlEngine engine;

    private static final String TAG = "s0";

    public static GlEngine getEngine() {
        return engine;
    }

    public static void init() {
        if (engine != null) {
            return;
        }
        engine = new GlEngine();
        engine.d(true);
        engine.m();
        engine.getGlQueue().addStateListener(new GlStateListener() {
            @Override
            public void onPrepared() {

            }

            @Override
            public void onEglCoreCreated(EglCore event) {

            }

            @Override
            public void onReleased() {

            }
        });
    }

}
