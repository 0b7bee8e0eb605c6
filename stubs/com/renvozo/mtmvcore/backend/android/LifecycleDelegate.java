// Stand-in for the vendor video engine (mtmvcore / media, native, not served by any registry; no .so here).
// Ties the engine to a fragment's lifecycle (obfuscated name j_2 in the library; named LifecycleDelegate where
// the code imports it). It makes the render view (a plain view: no frames are drawn here), runs queued work on
// one engine thread, and forwards create/pause/resume/destroy to the engine.
package com.renvozo.mtmvcore.backend.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import engine.api.RenderEngine;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LifecycleDelegate<T> {
    /** The host hears that the render view is ready. */
    public interface a {
        void a();
    }

    private final ExecutorService engineThread = Executors.newSingleThreadExecutor();
    private Context context;
    private RenderEngine engine;
    private T host;

    /** onAttach: keeps the host and its context. */
    public void onAttach(T host, Activity activity) {
        this.host = host;
        this.context = activity;
        if (activity instanceof a) {
            ((a) activity).a();
        }
    }

    /** Makes the render view for the engine and starts it at the configured size. */
    public View createRenderView(RenderEngine engine, Object listener) {
        this.engine = engine;
        View view = new View(context);
        // Like a GL view, the engine is created once the view is set up (after the caller's setup code).
        new Handler(Looper.getMainLooper()).post(() -> engine.create(
                com.renvozo.media.mtmvcore.MTMVConfig.getMVSizeWidth(),
                com.renvozo.media.mtmvcore.MTMVConfig.getMVSizeHeight()));
        return view;
    }

    /** Runs the work on the engine thread. */
    public void runOnEngineThread(Runnable runnable) {
        engineThread.execute(runnable);
    }

    /** onCreate. */
    public void onCreate(T host) {
        this.host = host;
    }

    /** onResume. */
    public void onResume(T host) {
        if (engine != null) engine.resume();
    }

    /** onPause. */
    public void onPause(T host) {
        if (engine != null) engine.pause();
    }

    /** onDestroy. */
    public void onDestroy(T host) {
        if (engine != null) engine.dispose();
    }

    /** onDetach. */
    public void onDetach(T host) {
        this.host = null;
    }

    /** Releases the engine thread. */
    public void release() {
        engineThread.shutdown();
        context = null;
    }
}
