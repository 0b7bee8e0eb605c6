/*
 * Draws the editor preview for a host that calls either the GLSurfaceView.Renderer or the
 * Renderable callbacks; the GL10 versions just forward to the parameterless ones. Each frame
 * clears to black, hands a newly set source bitmap to the FaceEffectRenderer chain, draws the
 * preview texture, and then draws the chain output to the default framebuffer. Setters do no GL
 * work themselves: they store state and call requestRender on the host. updateViewport derives the
 * screen quad from the view and image sizes and reports it to an optional listener. It runs on
 * view size changes, on bitmap loads, and whenever the chain output size differs from the last
 * known image size.
 */
package com.telriren.fotoeditor.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.elrovio.util.common.BitmapBytes;
import com.telriren.fotoeditor.easyeditor.EasyEditorConfig;
import com.telriren.fotoeditor.utils.opengl.EglProvider;
import com.telriren.fotoeditor.utils.opengl.FBOEntity;
import com.telriren.fotoeditor.utils.opengl.GlBuffers;
import com.telriren.fotoeditor.utils.opengl.GlDrawer;
import com.telriren.fotoeditor.utils.opengl.GlTexture;
import com.telriren.fotoeditor.utils.opengl.Renderable;
import com.telriren.fotoeditor.utils.opengl.TextureHelper;

import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PreviewRenderer implements Renderable, GLSurfaceView.Renderer {
    public static final float ZERO = 0;
    //内部特效渲染器
    private GlDrawer drawer;
    /**
     * Draws only the uploaded preview texture, separately from drawer, which draws the chain
     * output.
     */
    private GlDrawer previewDrawer;
    private FaceEffectRenderer filterChain;
    //渲染标志
    private boolean renderEnabled = true;
    /**
     * When true, the chain's source texture is shown instead of its processed result.
     */
    private boolean flipped;
    /**
     * Cleared by setSourceBitmap so that the next frame hands the new bitmap to the chain.
     */
    private boolean imageLoaded;
    //父容器
    private EglProvider renderHost;
    //当前帧缓存，渲染输出到屏幕
    private FBOEntity currentFrame;
    private int viewWidth;
    private int viewHeight;
    /**
     * Size of the source bitmap at load time, then of the last chain frame drawn. It is compared
     * each frame to detect output size changes.
     */
    private int imageWidth;
    private int imageHeight;
    //外部传进来的图片
    private Bitmap sourceBitmap;
    private Bitmap previewBitmap;//原始预览图
    private GlTexture sourceTexture;
    //顶点缓存&变换矩阵
    private final FloatBuffer vertexBuffer;
    private final FloatBuffer texCoordBuffer;
    /**
     * Applied to the screen quad. It is replaced by setTransformMatrix and reset to identity only
     * through setViewSize.
     */
    private float[] transformMatrix;
    private OnSizeChangedListener listener;

    public PreviewRenderer(EglProvider renderHost) {
        this.drawer = new GlDrawer();
        this.previewDrawer = new GlDrawer();
        this.renderHost = renderHost;
        this.filterChain = new FaceEffectRenderer(this.renderHost);
        transformMatrix = new float[16];
        android.opengl.Matrix.setIdentityM(transformMatrix, 0);
        vertexBuffer = GlBuffers.createBuffer(false);
        texCoordBuffer = GlBuffers.createTexCoordBuffer();
    }

    public void setPreviewBitmap(Bitmap bitmap) {
        previewBitmap = bitmap;
        renderHost.requestRender();
    }

    private void updateTexture() {
        // Runs only while no texture exists. The preview is cropped to the view's aspect ratio,
        // uploaded, and both bitmaps are recycled; once a texture is held, later preview bitmaps
        // are not uploaded.
        if (previewBitmap != null && sourceTexture == null) {
            Bitmap bitmap = BitmapBytes.cropToRatio(previewBitmap, (float) viewWidth / viewHeight, false);
            sourceTexture = TextureHelper.loadTexture(bitmap);
            previewDrawer.prepare();
            BitmapBytes.recycle(bitmap);
            BitmapBytes.recycle(previewBitmap);
        }
        if (sourceTexture != null) {
            // Drawn on every frame before the chain output, so with rendering disabled this is the
            // only image shown.
            previewDrawer.drawTexture(sourceTexture.textureId, viewWidth, viewHeight);
        }
    }

    @Override
    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        // A view size change is the only path that resets the transform matrix to identity.
        updateViewport(true, imageWidth, imageHeight);
    }

    public FaceEffectRenderer getFilterChain() {
        return filterChain;
    }


    public void setSourceBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        imageLoaded = false;
        renderHost.requestRender();

    }


    @Override
    public void onCreate() {
        EasyEditorConfig.initSmileEffectSupport();
        filterChain.resetEffects();
    }

    @Override
    public void onDestroy() {
        if (filterChain != null) {
            filterChain.release();
        }
        previewDrawer.release();
        drawer.release();
    }


    @Override
    public void onDrawFrame(GL10 gl) {
        onDrawFrame();
    }

    @Override
    public void onDrawFrame() {
        GLES20.glClearColor(ZERO, ZERO, ZERO, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Without a usable source bitmap the frame ends right after the clear; the load is retried
        // on the next frame.
        if (!ensureBitmapLoaded()) {
            return;
        }
        updateTexture();
        if (!renderEnabled) {
            return;
        }
        // Only the texture and size of the chain's framebuffer are read here.
        currentFrame = flipped ? filterChain.renderSourceTexture() : filterChain.renderResult();
        // A chain output whose size differs from the known image size recomputes the quad without
        // resetting the transform.
        if (imageWidth != currentFrame.width || imageHeight != currentFrame.height) {
            imageWidth = currentFrame.width;
            imageHeight = currentFrame.height;
            updateViewport(false, imageWidth, imageHeight);
        }
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        // Framebuffer 0 is the window surface, so this draw is what appears on screen.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        drawer.draw(currentFrame.textureId, transformMatrix, vertexBuffer, texCoordBuffer);
        drawer.endDraw();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        setViewSize(width, height);
    }

    @Override
    public void onSurfaceCreated() {
        //关闭深度检测
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        // Attempts the load as soon as the surface exists; if no usable bitmap is set yet,
        // onDrawFrame retries.
        ensureBitmapLoaded();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        onSurfaceCreated();
    }

    /**
     * 是否渲染内部特效滤镜链（如果为false，则只显示预览图）
     */
    public void setRenderEnabled(boolean enabled) {
        this.renderEnabled = enabled;
        renderHost.requestRender();
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
        renderHost.requestRender();
    }


    /**
     * 加载原始图片
     */
    private boolean ensureBitmapLoaded() {
        if (imageLoaded) {
            return true;
        }
        if (!com.renvozo.library.k.e.BitmapUtils.isAvailable(sourceBitmap)) {
            return false;
        }
        // The image size read here is used until the chain's first frame reports its own size.
        filterChain.setInputBitmap(sourceBitmap);
        drawer.clear();
        imageWidth = sourceBitmap.getWidth();
        imageHeight = sourceBitmap.getHeight();
        updateViewport(false, imageWidth, imageHeight);
        imageLoaded = true;
        return true;
    }

    public void setTransformMatrix(float[] matrix) {
        // The array is stored, not copied, so a later setViewSize writes identity into the
        // caller's array.
        this.transformMatrix = matrix;
        renderHost.requestRender();
    }

    /**
     * 更新图片绘制坐标
     *
     * @param resetTransform 是否重置变换矩阵
     * @param imageW         图片宽
     * @param imageH         图片高
     */
    private void updateViewport(boolean resetTransform, int imageW, int imageH) {
        // Any zero size leaves the current quad and the listener untouched, for example before the
        // first setViewSize.
        if (viewWidth == 0 || viewHeight == 0 ||
                imageW == 0 || imageH == 0) {
            return;
        }
        if (resetTransform) {
            // Reset transformation matrix.
            android.opengl.Matrix.setIdentityM(transformMatrix, 0);
        }

        // Compute how to scale image to fill the parent container.
        float factorX = (float) viewWidth / (float) imageW;
        float factorY = (float) viewHeight / (float) imageH;
        // The larger factor makes the image fill the view on both axes, with the other axis
        // overflowing. Example: a 1080×1920 view and a 4000×3000 image give factors 0.27 and 0.64,
        // so the image scales to 2560×1920, with xAspect ≈ 2.37 and yAspect 1.
        float factor = Math.max(factorX, factorY);
        int scaledImageWidth = Math.round(imageW * factor);
        int scaledImageHeight = Math.round(imageH * factor);

        float xAspect = scaledImageWidth / (float) viewWidth;
        float yAspect = scaledImageHeight / (float) viewHeight;
        float[] coord = GlBuffers.SCREEN_VERTICES;
        // x components are divided by yAspect and y components by xAspect. In the example above, x
        // stays as it is and y is divided by about 2.37.
        float[] vertices = new float[]{
                coord[0] / yAspect, coord[1] / xAspect,
                coord[2] / yAspect, coord[3] / xAspect,
                coord[4] / yAspect, coord[5] / xAspect,
                coord[6] / yAspect, coord[7] / xAspect,
        };
        vertexBuffer.clear();
        vertexBuffer.put(vertices).position(0);
        // Texture coordinates are not rewritten here; only their read position is reset.
        texCoordBuffer.position(0);

        if (listener != null) {
            // The listener receives the new vertices array, not the vertex buffer.
            listener.onSizeChanged(viewWidth, viewHeight, vertices);
        }
    }


    public interface OnSizeChangedListener {
        void onSizeChanged(int width, int height, float[] vertexMatrix);
    }

    public void setListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }


}
