// Stand-in for the render engine's state listener (readable half; not served by any registry): the
// engine's thread, GL context and run state as they change.
package com.renvozo.library.render.core.engine;

import android.os.Handler;

import com.renvozo.library.render.egl.EglCore;

public interface EngineStateListener {

    void onEnginePrepareBefore();

    void onHandlerPrepared(Handler handler);

    void onGlContextCreated(EglCore eglCore);

    void onEnginePrepared();

    void onEngineStarted();

    void onEngineStopped();

    void onGlContextReleased();

    void onHandlerReleased();

    void onEngineReleased();
}
