package com.telriren.fotoeditor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 效果面板打开时在 GL 预览上方画一条原图对比带：图片与预览同样摆放（顶点框 + 当前缩放矩阵），左侧显示原图
 */
public class EasyEditorGuideView extends View {
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageRect = new RectF();
    private final Matrix drawMatrix = new Matrix();
    private final float[] glMatrix = new float[16];
    private float[] cubeVertices;
    private Bitmap srcBitmap;
    private boolean guideShown;

    public EasyEditorGuideView(Context context) {
        this(context, null);
    }

    public EasyEditorGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerPaint.setColor(0xFFFFFFFF);
        dividerPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        android.opengl.Matrix.setIdentityM(glMatrix, 0);
    }

    public void setSrcBitmap(Bitmap bitmap) {
        srcBitmap = bitmap;
        invalidate();
    }

    /**
     * The picture's quad in GL coordinates (x, y per corner), as the preview draws it.
     */
    public void setAdjustCube(float[] vertices) {
        cubeVertices = vertices == null ? null : vertices.clone();
        postInvalidate();
    }

    public void updateMatrix(float[] matrix) {
        updateMatrix(matrix, false);
    }

    /**
     * The preview's current GL transform; show true also shows the guide.
     */
    public void updateMatrix(float[] matrix, boolean show) {
        System.arraycopy(matrix, 0, glMatrix, 0, Math.min(16, matrix.length));
        if (show) {
            guideShown = true;
        }
        invalidate();
    }

    public void showGuide() {
        guideShown = true;
        invalidate();
    }

    public void hideGuide() {
        guideShown = false;
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!guideShown || srcBitmap == null || srcBitmap.isRecycled() || cubeVertices == null
                || cubeVertices.length < 8 || getWidth() == 0) {
            return;
        }
        // GL corners (-1..1, y up) to view pixels, after the preview's scale and translation.
        float scale = glMatrix[0];
        float tx = glMatrix[12];
        float ty = glMatrix[13];
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (int i = 0; i < 8; i += 2) {
            float x = (cubeVertices[i] * scale + tx + 1f) / 2f * getWidth();
            float y = (1f - (cubeVertices[i + 1] * scale + ty)) / 2f * getHeight();
            left = Math.min(left, x);
            right = Math.max(right, x);
            top = Math.min(top, y);
            bottom = Math.max(bottom, y);
        }
        imageRect.set(left, top, right, bottom);
        drawMatrix.setRectToRect(new RectF(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight()), imageRect, Matrix.ScaleToFit.FILL);
        float split = getWidth() / 2f;
        int save = canvas.save();
        canvas.clipRect(0, 0, split, getHeight());
        canvas.drawBitmap(srcBitmap, drawMatrix, bitmapPaint);
        canvas.restoreToCount(save);
        canvas.drawLine(split, Math.max(0, top), split, Math.min(getHeight(), bottom), dividerPaint);
    }
}
