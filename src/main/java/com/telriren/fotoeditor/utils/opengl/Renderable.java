package com.telriren.fotoeditor.utils.opengl;

/**
 * 在 GL 线程上由其宿主驱动的绘制者
 */
public interface Renderable {
    void onCreate();

    void onSurfaceCreated();

    /**
     * A renderer that does not track the view size keeps this as it is.
     */
    default void setViewSize(int width, int height) {
    }

    default void onSurfaceChanged(int width, int height) {
        setViewSize(width, height);
    }

    void onDrawFrame();

    void onDestroy();
}
