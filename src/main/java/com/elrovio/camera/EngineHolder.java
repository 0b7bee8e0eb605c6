package com.elrovio.camera;

import com.renvozo.library.j.a.n.a;
import com.renvozo.library.j.a.o.b;
import com.renvozo.library.j.b.EglCore;

public class EngineHolder {

    private static a engine;

    private static final String TAG = "s0";

    /**
     * Returns null until init() has run.
     */
    public static a getEngine() {
        return engine;
    }

    public static void init() {
        // A second call returns here and keeps the first engine and its listener.
        if (engine != null) {
            return;
        }
        engine = new a();
        engine.d(true);
        engine.m();
        engine.e().a(new b() {
            @Override
            public void c() {

            }

            @Override
            public void a(EglCore event) {

            }

            @Override
            public void f() {

            }
        });
    }

}
