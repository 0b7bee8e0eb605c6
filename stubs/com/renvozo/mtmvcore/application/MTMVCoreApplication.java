// Stand-in for the vendor video engine (mtmvcore / media, native, not served by any registry; no .so here).
// The engine application: owns the player and the offscreen work. Without the native renderer nothing is
// drawn; lifecycle calls are kept and the listener hears "created" once the view is set up.
package com.renvozo.mtmvcore.application;

import com.renvozo.mtmvcore.backend.android.ArMaterialAdapter;

import engine.api.RenderEngine;

import java.util.concurrent.Callable;

public class MTMVCoreApplication implements RenderEngine {
    /** Application lifecycle listener: a = created, b = destroyed. */
    public interface t {
        void a(MTMVCoreApplication application);

        void b(MTMVCoreApplication application);
    }

    private static MTMVCoreApplication sInstance;

    private final MTMVPlayer player = new MTMVPlayer();
    private t listener;
    private int outputWidth;
    private int outputHeight;
    private final int[] backgroundColor = new int[3];
    private boolean created;
    private boolean paused;
    private EGLContextDelegate eglDelegate;
    private ArMaterialAdapter toggleListener;

    public static synchronized MTMVCoreApplication getInstance() {
        if (sInstance == null) {
            sInstance = new MTMVCoreApplication();
        }
        return sInstance;
    }

    public void attemptInitAllResource() {
    }

    public MTMVPlayer getPlayer() {
        return player;
    }

    public void setListener(t listener) {
        this.listener = listener;
    }

    public void setBackgroundColor(int r, int g, int b) {
        backgroundColor[0] = r;
        backgroundColor[1] = g;
        backgroundColor[2] = b;
    }

    public int getOutput_width() {
        return outputWidth > 0 ? outputWidth : com.renvozo.media.mtmvcore.MTMVConfig.getMVSizeWidth();
    }

    public int getOutput_height() {
        return outputHeight > 0 ? outputHeight : com.renvozo.media.mtmvcore.MTMVConfig.getMVSizeHeight();
    }

    @Override
    public void create(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        if (!created) {
            created = true;
            if (listener != null) {
                listener.a(this);
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    @Override
    public void render() {
    }

    @Override
    public void dispose() {
        if (created) {
            created = false;
            if (listener != null) {
                listener.b(this);
            }
        }
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void touchDown(int id, float x, float y) {
    }

    @Override
    public void touchMove(int[] ids, float[] xs, float[] ys) {
    }

    @Override
    public void touchUp(int id, float x, float y) {
    }

    @Override
    public void touchCancel(int[] ids, float[] xs, float[] ys) {
    }

    @Override
    public boolean isBackgroundSaving() {
        return player.getSaveMode() && player.isPlaying();
    }

    @Override
    public void setEGLDelegate(EGLContextDelegate delegate) {
        eglDelegate = delegate;
    }

    @Override
    public void requestResetFboInOffscreenGlEnv(boolean resetFbo) {
    }

    @Override
    public void runRunnableInOffscreenThread(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void syncRunCallableInOffscreenThread(Callable<Integer> callable) {
        try {
            if (callable != null) {
                callable.call();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setToggleRenderViewListener(ArMaterialAdapter adapter) {
        toggleListener = adapter;
    }

    public void setSurfaceWidth(int width) {
        resize(width, outputHeight);
    }

    public void setSurfaceHeight(int height) {
        resize(outputWidth, height);
    }
}
