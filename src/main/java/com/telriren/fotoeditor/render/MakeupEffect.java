/*
 * Turns an input frame into a rotated, scaled and cropped frame in two offscreen passes driven by
 * a CropState. setSize and setParams both recompute the transform matrices and then the crop
 * texture coordinates, in that order, because the crop pixel size is derived from the output size
 * that the transform step sets. process runs the transform pass into one framebuffer and then the
 * crop pass into another. It skips each pass whose state reports no change, and returns the input
 * unchanged when no state has been set. Both passes share one GlDrawer; release frees it together
 * with both framebuffers.
 */
package com.telriren.fotoeditor.render;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.telriren.fotoeditor.entity.CropState;
import com.telriren.fotoeditor.utils.opengl.FBOEntity;
import com.telriren.fotoeditor.utils.opengl.GlBuffers;
import com.telriren.fotoeditor.utils.opengl.GlDrawer;
import com.telriren.fotoeditor.utils.opengl.Rotation;
import com.telriren.fotoeditor.utils.opengl.TextureCoords;

import java.nio.FloatBuffer;

/**
 * @describe 旋转、缩放的渲染处理
 */
public class MakeupEffect {
    /**
     * Starts as identity and becomes projection × view × model once updateMatrices runs with a
     * state and a non-zero view size.
     */
    private float[] mvpMatrix = new float[16];
    private float[] projectionMatrix = new float[16];
    private float[] viewMatrix = new float[16];
    private float[] modelMatrix = new float[16];
    /**
     * Holds projection × view before the model matrix is multiplied in.
     */
    private float[] tempMatrix = new float[16];
    /**
     * Set to identity in the constructor and not changed anywhere in this class, so the crop pass
     * draws its quad without any transformation.
     */
    private float[] cropMatrix = new float[16];
    /**
     * Four (s, t) pairs built from the crop rect corners and copied into cropTexBuffer.
     */
    private float[] cropCoords = new float[8];
    private Matrix rotateMatrix = new Matrix();
    private FBOEntity transformTarget;//旋转容器
    private final FloatBuffer vertexBuffer;
    private final FloatBuffer texCoordBuffer;
    private final FloatBuffer cropVertexBuffer;
    private final FloatBuffer cropTexBuffer;
    private GlDrawer drawer;
    private CropState params;
    private FBOEntity cropTarget;

    private int viewWidth;
    private int viewHeight;
    /**
     * Size of the transform pass target. It equals the view size, or the view size with width and
     * height swapped when the rotation is neither NORMAL nor ROTATION_180.
     */
    private int outputWidth;
    private int outputHeight;

    private int cropWidth;
    private int cropHeight;

    public void release() {
        // Both targets are nulled after release so that the next process call obtains fresh ones.
        drawer.release();
        if (cropTarget != null) {
            cropTarget.release();
            cropTarget = null;
        }
        if (transformTarget != null) {
            transformTarget.release();
            transformTarget = null;
        }
    }

    /**
     * 初始化
     */
    public MakeupEffect() {
        drawer = new GlDrawer();
        vertexBuffer = GlBuffers.createBuffer(true);
        texCoordBuffer = GlBuffers.createTexCoordBuffer();
        cropVertexBuffer = GlBuffers.createBuffer(true);
        cropTexBuffer = GlBuffers.createBuffer(true);
        android.opengl.Matrix.setIdentityM(mvpMatrix, 0);
        android.opengl.Matrix.setIdentityM(cropMatrix, 0);

    }

    /**
     * 设置尺寸
     */
    public void setSize(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.outputWidth = viewWidth;
        this.outputHeight = viewHeight;
        // updateMatrices must run first because it may swap outputWidth and outputHeight, which
        // updateCropCoords reads to size the crop target.
        updateMatrices();
        updateCropCoords();
    }

    public void setParams(CropState state) {
        this.params = state;
        updateMatrices();
        updateCropCoords();
    }

    public void clearDrawer() {
        drawer.clear();
    }

    public FBOEntity process(FBOEntity entity) {
        if (params == null) {
            return entity;
        }
        return applyCrop(applyTransform(entity));
    }

    /**
     * 处理旋转、翻转
     */
    private FBOEntity applyTransform(FBOEntity entity) {
        if (!params.hasChanges()) {
            return entity;
        }
        // The viewport is set to the same size the target is obtained with, so the draw fills the
        // whole framebuffer.
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        transformTarget = FBOEntity.obtain(transformTarget, outputWidth, outputHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, transformTarget.fboId);
        drawer.draw(entity.textureId, mvpMatrix, vertexBuffer, texCoordBuffer);
        drawer.endDraw();

        return transformTarget;
    }

    private void updateMatrices() {
        // Without a state, or with a zero view dimension, the previous matrices, buffers and
        // output size are kept as they are.
        if (params == null || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        // Projection matrix.
        float xAspect = isRotated() ? 1F : (float) viewWidth / (float) viewHeight;
        float yAspect = isRotated() ? (float) viewWidth / (float) viewHeight : 1F;
        // The eye sits at z = 1 looking at the origin with near = 1, so the model plane z = 0 lies
        // on the near plane and these bounds are its visible extent. Example: a 1080×1920 view
        // with NORMAL rotation gives xAspect 1 and yAspect 0.5625, so x spans -1..1 and y about
        // -1.78..1.78.
        android.opengl.Matrix.frustumM(projectionMatrix, 0, -1F / xAspect,
                1F / xAspect, -1F / yAspect, 1F / yAspect, 1, 2);

        // View matrix
        android.opengl.Matrix.setLookAtM(viewMatrix, 0,
                0, 0, 1, // Eye
                0, 0, 0, // Center
                0, 1, 0); // Up

        // Model matrix.
        android.opengl.Matrix.setIdentityM(modelMatrix, 0);
        float scale = computeScale();
        float imageWidth = (isRotated() ? params.getWidth() : params.getHeight()) * scale;
        float imageHeight = (isRotated() ? params.getHeight() : params.getWidth()) * scale;
        // scaleM followed by rotateM post-multiplies, so vertices are rotated by the angle first
        // and scaled afterwards.
        android.opengl.Matrix.scaleM(modelMatrix, 0, imageWidth, imageHeight, 1);
        android.opengl.Matrix.rotateM(modelMatrix, 0, params.getAngle(), 0, 0, 1);

        // vertices.
        float[] coord = GlBuffers.MODEL_VERTICES;
        // Each x is divided by xAspect and each y by yAspect, the same factors that set the
        // frustum bounds above.
        float[] vertices = new float[]{
                coord[0] / xAspect, coord[1] / yAspect,
                coord[2] / xAspect, coord[3] / yAspect,
                coord[4] / xAspect, coord[5] / yAspect,
                coord[6] / xAspect, coord[7] / yAspect
        };
        vertexBuffer.clear();
        vertexBuffer.put(vertices).position(0);

        // The texture coordinates follow the state's rotation, with neither flip applied.
        float[] texCoord = TextureCoords.forRotation(params.getRotation(), false, false);
        texCoordBuffer.clear();
        texCoordBuffer.put(texCoord).position(0);
        texCoordBuffer.position(0);

        // MVP matrix.
        android.opengl.Matrix.multiplyMM(tempMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
        android.opengl.Matrix.multiplyMM(mvpMatrix, 0, tempMatrix, 0, modelMatrix, 0);

        // Example: a 1080×1920 view gives a 1080×1920 output for NORMAL or ROTATION_180, and a
        // 1920×1080 output for any other rotation.
        outputWidth = isRotated() ? viewWidth : viewHeight;
        outputHeight = !isRotated() ? viewWidth : viewHeight;
    }

    /**
     * Rotates the view rectangle by the state's angle about its centre and compares the bounding
     * box to the view. Height is used when the view is wider than tall, width otherwise. Example:
     * a 1080×1920 view at 90° has a 1920×1080 box, giving 1920/1080 ≈ 1.78; at 0° the result is 1.
     */
    private float computeScale() {
        RectF rect = new RectF(0, 0, viewWidth, viewHeight);
        rotateMatrix.reset();
        rotateMatrix.postRotate(params.getAngle(), rect.centerX(), rect.centerY());
        rotateMatrix.mapRect(rect);

        float scale = viewWidth > viewHeight
                ? rect.height() / (float) viewHeight
                : rect.width() / (float) viewWidth;
        return scale;
    }

    /**
     * True for NORMAL and ROTATION_180 and false for every other rotation. The frustum, the model
     * size and the output size all branch on it.
     */
    private boolean isRotated() {
        return params.getRotation() == Rotation.NORMAL ||
                params.getRotation() == Rotation.ROTATION_180;
    }

    /**
     * 处理裁剪
     */
    private FBOEntity applyCrop(FBOEntity entity) {
        // Without a crop, the transform result (or the original input) passes straight through.
        if (!params.isCropped()) {
            return entity;
        }
        GLES20.glViewport(0, 0, cropWidth, cropHeight);
        cropTarget = FBOEntity.obtain(cropTarget, cropWidth, cropHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, cropTarget.fboId);
        drawer.draw(entity.textureId, cropMatrix, cropVertexBuffer, cropTexBuffer);
        drawer.endDraw();
        return cropTarget;
    }


    private void updateCropCoords() {
        if (params == null) {
            return;
        }
        // The rect is multiplied by the output size below, so its edges are fractions of the
        // output. The pairs are stored in the order (left, bottom), (right, bottom), (left, top),
        // (right, top).
        RectF rect = params.getCropRect();
        cropCoords[0] = rect.left;
        cropCoords[1] = rect.bottom;
        cropCoords[2] = rect.right;
        cropCoords[3] = rect.bottom;
        cropCoords[4] = rect.left;
        cropCoords[5] = rect.top;
        cropCoords[6] = rect.right;
        cropCoords[7] = rect.top;
        cropTexBuffer.clear();
        cropTexBuffer.put(cropCoords).position(0);
        // Adding .5 before the int cast rounds non-negative sizes to the nearest pixel. Example:
        // an output width of 1000 and a rect width of 0.3337 give 333.7 + .5 = 334.2, which
        // becomes 334.
        cropWidth = (int) ((outputWidth * rect.width()) + .5f);
        cropHeight = (int) ((outputHeight * rect.height()) + .5f);
    }
}
