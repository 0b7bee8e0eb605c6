package com.telriren.fotoeditor.utils.opengl;

/**
 * 提供 GL 线程：执行任务与请求重绘
 */
public interface EglProvider {
    /**
     * Starts the GL thread when needed and draws one frame.
     */
    void start();

    /**
     * Queues the task on the GL thread.
     */
    void post(Runnable runnable);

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
