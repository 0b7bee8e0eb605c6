package com.telriren.fotoeditor.utils.opengl;

import com.elrovio.camera.detect.TaskDispatcher;

/**
 * 提供 GL 线程：执行任务与请求重绘；渲染器（RecognizeProcessor）以它为任务派发者
 */
public interface EglProvider extends TaskDispatcher {
    /**
     * Starts the GL thread when needed and draws one frame.
     */
    void start();

    /**
     * Queues the task on the GL thread.
     */
    @Override
    void post(Runnable runnable);

    /**
     * A provider without a queue of its own to jump queues the task like post.
     */
    @Override
    default void postAtFront(Runnable runnable) {
        post(runnable);
    }

    void release();

    /**
     * Runs the task now when called on the GL thread, else queues it there.
     */
    void runOnGlThread(Runnable runnable);

    void runDirect(Runnable runnable);

    default void postOnGlThread(Runnable runnable) {
        post(runnable);
    }

    default void requestRender() {
        start();
    }
}
