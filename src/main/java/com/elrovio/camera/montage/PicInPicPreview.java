/*
 * Output node that shows the texture produced by PicInPicRenderer on a TextureView through its own
 * EGL window surface. setEglCore creates a Handler on the calling thread and marks the node
 * started. createRenderer builds the window surface only once it is started, has an EGL core and
 * has an available SurfaceTexture, whichever of these arrives last. draw copies the renderer's
 * texture to that surface, rotated from the render info. stop and surface destruction tear the
 * surface down, and the three volatile flags gate drawing between the UI thread and the handler's
 * thread.
 */
package com.elrovio.camera.montage;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.widget.RoundedOutlineProvider;
import com.renvozo.library.camera.CameraActivityContainer;
import com.renvozo.library.j.a.DrawParams;
import com.renvozo.library.j.a.DrawingConstants;
import com.renvozo.library.j.a.TextureDrawer;
import com.renvozo.library.j.b.EglCore;
import com.renvozo.library.j.b.WindowSurface;
import com.renvozo.library.util.Debug.Debug;

public class PicInPicPreview extends com.renvozo.library.j.a.r.OutputNode implements com.renvozo.library.camera.o.i.ContainerLifecycleNode,
        TextureView.SurfaceTextureListener {
    private volatile boolean started = false;
    private volatile boolean textureAvailable = false;
    private volatile boolean rendererReady;

    private TextureView textureView;
    private EglCore eglCore;
    private WindowSurface surfaceRenderer;
    private PicInPicRenderer picInPicRenderer;
    private Handler handler;
    private SurfaceListener callback;

    /**
     * A one-element array reused each frame to pass the texture id to drawTexture.
     */
    private int[] textureBuffer;

    public PicInPicPreview(FrameLayout container, PicInPicRenderer renderer) {
        this.textureView = (TextureView) container.findViewById(R.id.preview_surface);
        this.picInPicRenderer = renderer;
        textureView.setSurfaceTextureListener(this);
        if (Build.VERSION.SDK_INT >= 21) {
            // Clips the preview to rounded corners of radius 6 on API 21 and above.
            textureView.setOutlineProvider(new RoundedOutlineProvider(6f));
            textureView.setClipToOutline(true);
        }
    }

    /**
     * Leaves textureView null, so createRenderer does nothing until setTextureView is called.
     */
    public PicInPicPreview() {
    }

    private boolean isMirrored(com.renvozo.library.renderarch.arch.data.b.RenderInfo info) {
        // Mirrored means a front camera; a null info or camera counts as not mirrored.
        return info != null && info.camera != null && !info.camera.isBackCamera;
    }

    private float[] getTexCoords(int orientation) {
        // 90 selects TEXTURE_MATRIX_0 and 0 selects TEXTURE_MATRIX_90; 180 and 270 map to their
        // own names, and any other value returns null, which goes straight to drawTexture.
        switch (orientation) {
            case 90:
                return DrawingConstants.TEXTURE_MATRIX_0;
            case 0:
                return DrawingConstants.TEXTURE_MATRIX_90;
            case 180:
                return DrawingConstants.TEXTURE_MATRIX_180;
            case 270:
                return DrawingConstants.TEXTURE_MATRIX_270;
            default:
                return null;
        }
    }

    /**
     * 创建渲染器
     */
    private void createRenderer() {
        // Needs the EGL environment from setEglCore and a started state. rendererReady stops a second
        // surface from being made.
        if (textureView == null || eglCore == null || rendererReady || !started) {
            return;
        }
        if (surfaceRenderer != null) {
            surfaceRenderer.release();
            surfaceRenderer = null;
        }
        if (textureAvailable) {
            surfaceRenderer = new WindowSurface(eglCore, textureView.getSurfaceTexture(), false);
            // rendererReady is set only when makeCurrent succeeds; a surface that failed stays in
            // surfaceRenderer until the next attempt or stop releases it.
            if (surfaceRenderer.makeCurrent()) {
                rendererReady = true;
                Debug.debug("PicInPicWindowSurfaceCreated");
            }
        }
    }

    /**
     * The same setup as the container constructor, for instances built with the no-argument one.
     */
    public void setTextureView(TextureView textureView) {
        this.textureView = textureView;
        this.textureView.setSurfaceTextureListener(this);
        if (Build.VERSION.SDK_INT >= 21) {
            this.textureView.setOutlineProvider(new RoundedOutlineProvider(6f));
            this.textureView.setClipToOutline(true);
        }
    }

    @Override
    public void stop() {
        // Clear the flags first so the draw in draw(...) stops. Removing pending callbacks stops
        // a queued createRenderer from rebuilding after shutdown.
        rendererReady = false;
        started = false;
        if (picInPicRenderer != null) {
            // Also frees the renderer's offscreen texture and framebuffer, so the GL context must
            // be current here.
            picInPicRenderer.releaseResources();
        }
        if (surfaceRenderer != null) {
            surfaceRenderer.release();
            surfaceRenderer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // Set before posting so that createRenderer, whenever it runs, sees the surface as
        // available.
        textureAvailable = true;
        if (handler != null) {
            // createRenderer is posted to the handler made in setEglCore. If that has not run yet,
            // setEglCore calls createRenderer itself later and picks up textureAvailable then.
            handler.post(this::createRenderer);
        }
        // The callback fires at once, whether or not the window surface has been built yet.
        if (callback != null) {
            callback.onSurfaceAvailable();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Flags are cleared first so draw stops using the surface that is going away.
        textureAvailable = false;
        rendererReady = false;
        if (callback != null) {
            callback.onSurfaceDestroyed();
        }
        // The surface renderer and the SurfaceTexture are released on the handler's thread after
        // any frame in progress there. Returning true tells TextureView to release it itself.
        if (handler != null && handler.post(() -> {
            if (surfaceRenderer != null) {
                surfaceRenderer.release();
                surfaceRenderer = null;
            }
            surfaceTexture.release();
        })) {
            // false because the posted task releases the SurfaceTexture itself; true is returned
            // only when there is no handler or the post was refused.
            return false;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public boolean isReady() {
        // Besides checking, this makes the window surface current on the calling thread.
        return started && textureAvailable && rendererReady && surfaceRenderer != null && surfaceRenderer.makeCurrent();
    }

    public void setPicInPicRenderer(PicInPicRenderer renderer) {
        this.picInPicRenderer = renderer;
    }

    @Override
    public void setEglCore(EglCore environment) {
        this.eglCore = environment;
        // Cleared so createRenderer builds a new surface for the new EGL core.
        this.rendererReady = false;
        // The handler is made once and bound to the looper of the thread that calls setEglCore.
        if (handler == null) {
            handler = new Handler();
        }
        this.started = true;
        createRenderer();
    }

    @Override
    public void a(com.renvozo.library.camera.o.CameraNodesServer server) {

    }

    @Override
    public void a(CameraActivityContainer camera, Bundle bundle) {

    }

    @Override
    public void b(CameraActivityContainer camera, Bundle bundle) {

    }

    @Override
    public void d(CameraActivityContainer camera) {

    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public boolean f() {
        return true;
    }

    @Override
    public void e(CameraActivityContainer camera) {

    }

    @Override
    public void f(CameraActivityContainer camera) {

    }

    @Override
    public void e(CameraActivityContainer camera, Bundle bundle) {

    }

    @Override
    public void i(CameraActivityContainer camera) {

    }

    @Override
    public boolean draw(DrawParams param, com.renvozo.library.renderarch.arch.data.b.RenderInfo info, int flag) {
        // Draws only when all three flags are set; a false return means nothing was shown this
        // frame.
        if (started && rendererReady && textureAvailable) {
            if (picInPicRenderer == null) {
                return false;
            }
            int textureId = picInPicRenderer.getTexture();
            // Texture id 0 means the renderer has not yet built its offscreen texture.
            if (textureId == 0 || surfaceRenderer == null) {
                return false;
            }
            if (textureBuffer == null) {
                textureBuffer = new int[1];
            }
            textureBuffer[0] = textureId;
            // The viewport matches the window surface, not the source frame.
            GLES20.glViewport(0, 0, surfaceRenderer.getWidth(), surfaceRenderer.getHeight());
            TextureDrawer textureDrawer = param.getTextureDrawer();
            int rotation = info.rotation;
            // Adds half a turn when MirrorRotation.isTurnedHalf holds for the mirror state, e.g.
            // 90 becomes 270 and 270 becomes 90.
            if (com.renvozo.library.j.c.MirrorRotation.isTurnedHalf(isMirrored(info))) {
                rotation = (info.rotation + 180) % 360;
            }
            // Framebuffer 0 targets the current window surface, which swapBuffers then presents.
            textureDrawer.drawTexture(DrawingConstants.VERTEX_BUFFER, DrawingConstants.TEXTURE_COORD_BUFFER, textureBuffer, GLES20.GL_TEXTURE_2D, 0, DrawingConstants.MVP_MATRIX, getTexCoords(rotation));
            surfaceRenderer.swapBuffers();
            return true;
        }
        return false;
    }

    @Override
    public void j(CameraActivityContainer camera) {

    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public com.renvozo.library.camera.o.CameraNodesServer getNodesServer() {
        return null;
    }

    public void setCallback(SurfaceListener callback) {
        this.callback = callback;
    }

    /**
     * Notified from the TextureView listener when the preview surface appears and when it is
     * destroyed.
     */
    public interface SurfaceListener {
        void onSurfaceAvailable();

        void onSurfaceDestroyed();
    }
}
