package com.telriren.fotoeditor.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.telriren.fotoeditor.utils.opengl.EglProvider;

/**
 * 简易编辑的 GL 预览：GLES 2.0，只在请求时重绘；getGLThreadExecutor 把任务交给它的 GL 线程
 */
public class EasyEditorSurfaceView extends GLSurfaceView {
    private final EglProvider glThreadExecutor = new EglProvider() {
        @Override
        public void start() {
            requestRender();
        }

        @Override
        public void post(Runnable runnable) {
            if (runnable != null) {
                queueEvent(runnable);
            }
        }

        @Override
        public void release() {
            onPause();
        }

        @Override
        public void runOnGlThread(Runnable runnable) {
            post(runnable);
        }

        @Override
        public void runDirect(Runnable runnable) {
            post(runnable);
        }

        @Override
        public void requestRender() {
            EasyEditorSurfaceView.this.requestRender();
        }
    };

    public EasyEditorSurfaceView(Context context) {
        this(context, null);
    }

    public EasyEditorSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public EglProvider getGLThreadExecutor() {
        return glThreadExecutor;
    }
}
