package com.telriren.fotoeditor.utils.opengl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.telriren.easyfoto.GlThreadWrapper;

/**
 * 由自带的 EglThread 绘制的 TextureView
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private final EglThread eglThread = new EglThread("GLTextureView");
    private final GlThreadWrapper eglProvider = new GlThreadWrapper(eglThread);

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public GlThreadWrapper getEglProvider() {
        return eglProvider;
    }

    public void setRenderer(Renderable renderer) {
        eglThread.setRenderer(renderer);
    }

    public void requestRender() {
        eglThread.startGl();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        eglThread.setSurface(surface, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        eglThread.setSurface(surface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        eglThread.setSurface(null, 0, 0);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        eglThread.releaseGl();
        super.onDetachedFromWindow();
    }
}
