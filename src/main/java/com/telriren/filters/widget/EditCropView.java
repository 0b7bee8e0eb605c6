package com.telriren.filters.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪框：图片按 fit-center 摆放，其上一个可拖动、可拉角缩放的裁剪框，比例由 CutMode 决定
 */
public class EditCropView extends View {
    public enum CutMode {
        MODE_ORIGINAL(0, 0), MOED_FREE_CUT(0, 0), MOED_1_1(1, 1), MOED_9_16(9, 16), MOED_16_9(16, 9),
        MOED_2_3(2, 3), MOED_3_2(3, 2), MOED_3_4(3, 4), MOED_4_3(4, 3);

        final int width;
        final int height;

        CutMode(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private static final int DRAG_NONE = 0;
    private static final int DRAG_MOVE = 1;
    private static final int DRAG_LEFT_TOP = 2;
    private static final int DRAG_RIGHT_TOP = 3;
    private static final int DRAG_LEFT_BOTTOM = 4;
    private static final int DRAG_RIGHT_BOTTOM = 5;

    protected Bitmap bitmap;
    protected CutMode cutMode = CutMode.MOED_FREE_CUT;
    /**
     * Where the picture is drawn, in view coordinates.
     */
    protected final RectF imageRect = new RectF();
    /**
     * The crop frame, in view coordinates, always inside imageRect.
     */
    protected final RectF cropRect = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final float touchSlop;
    private final float minCropSize;
    private int dragMode = DRAG_NONE;
    /**
     * A width/height ratio set by setCropRatio, which takes the place of the mode's; 0 when none.
     */
    private float targetRatio;
    private float lastX;
    private float lastY;

    public EditCropView(Context context) {
        this(context, null);
    }

    public EditCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minCropSize = 48 * density;
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStrokeWidth(density);
    }

    public void setBitmap(Bitmap bitmap, CutMode cutMode) {
        this.bitmap = bitmap;
        this.cutMode = cutMode;
        layoutImage();
    }

    public void setCutMode(CutMode cutMode) {
        this.cutMode = cutMode;
        targetRatio = 0;
        resetCropRect();
        invalidate();
    }

    public CutMode getCutMode() {
        return cutMode;
    }

    public void refresh() {
        invalidate();
    }

    /** Shows the bitmap under the frame, keeping the cut mode or ratio set. */
    public void setTargetBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
    }

    /** Fixes the frame to width:height, e.g. 3:4. */
    public void setCropRatio(int width, int height) {
        targetRatio = width > 0 && height > 0 ? width / (float) height : 0;
    }

    public void refreshCropView() {
        invalidate();
    }

    /** True once a picture is shown and the frame covers some of it. */
    public boolean canCrop() {
        return bitmap != null && !bitmap.isRecycled() && !cropRect.isEmpty();
    }

    public void release() {
        bitmap = null;
        imageRect.setEmpty();
        cropRect.setEmpty();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    protected void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(availableWidth / bitmap.getWidth(), availableHeight / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (availableWidth - width) / 2f;
        float top = getPaddingTop() + (availableHeight - height) / 2f;
        imageRect.set(left, top, left + width, top + height);
        resetCropRect();
    }

    /**
     * The width/height ratio of the frame, or 0 when it is free.
     */
    protected float getCropRatio() {
        if (targetRatio > 0) {
            return targetRatio;
        }
        if (cutMode == CutMode.MODE_ORIGINAL) {
            return imageRect.height() == 0 ? 0 : imageRect.width() / imageRect.height();
        }
        if (cutMode.width == 0 || cutMode.height == 0) {
            return 0;
        }
        return cutMode.width / (float) cutMode.height;
    }

    /**
     * The largest frame of the mode's ratio, centred on the picture.
     */
    public void resetCropRect() {
        cropRect.set(imageRect);
        float ratio = getCropRatio();
        if (ratio > 0 && !imageRect.isEmpty()) {
            float width = imageRect.width();
            float height = width / ratio;
            if (height > imageRect.height()) {
                height = imageRect.height();
                width = height * ratio;
            }
            cropRect.set(imageRect.centerX() - width / 2f, imageRect.centerY() - height / 2f,
                    imageRect.centerX() + width / 2f, imageRect.centerY() + height / 2f);
        }
        invalidate();
    }

    /**
     * The frame as fractions of the picture: (0, 0, 1, 1) is the whole picture.
     */
    public RectF getCropSelectedRectFRatio() {
        if (imageRect.isEmpty()) {
            return new RectF(0f, 0f, 1f, 1f);
        }
        return new RectF((cropRect.left - imageRect.left) / imageRect.width(),
                (cropRect.top - imageRect.top) / imageRect.height(),
                (cropRect.right - imageRect.left) / imageRect.width(),
                (cropRect.bottom - imageRect.top) / imageRect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled() || imageRect.isEmpty()) {
            return;
        }
        drawPicture(canvas, bitmapPaint);
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(imageRect, Path.Direction.CW);
        maskPath.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        for (int i = 1; i < 3; i++) {
            float x = cropRect.left + cropRect.width() * i / 3f;
            float y = cropRect.top + cropRect.height() * i / 3f;
            canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint);
            canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint);
        }
        canvas.drawRect(cropRect, framePaint);
    }

    /**
     * Draws the picture under the frame; a subclass may turn it.
     */
    protected void drawPicture(Canvas canvas, Paint paint) {
        canvas.drawBitmap(bitmap, null, imageRect, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || imageRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = findDragMode(x, y);
                lastX = x;
                lastY = y;
                return dragMode != DRAG_NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_MOVE) {
                    moveCrop(x - lastX, y - lastY);
                } else if (dragMode != DRAG_NONE) {
                    resizeCrop(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragMode = DRAG_NONE;
                return true;
        }
    }

    private int findDragMode(float x, float y) {
        boolean nearLeft = Math.abs(x - cropRect.left) < touchSlop;
        boolean nearRight = Math.abs(x - cropRect.right) < touchSlop;
        boolean nearTop = Math.abs(y - cropRect.top) < touchSlop;
        boolean nearBottom = Math.abs(y - cropRect.bottom) < touchSlop;
        if (nearLeft && nearTop) return DRAG_LEFT_TOP;
        if (nearRight && nearTop) return DRAG_RIGHT_TOP;
        if (nearLeft && nearBottom) return DRAG_LEFT_BOTTOM;
        if (nearRight && nearBottom) return DRAG_RIGHT_BOTTOM;
        return cropRect.contains(x, y) ? DRAG_MOVE : DRAG_NONE;
    }

    private void moveCrop(float dx, float dy) {
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    /**
     * Moves the dragged corner to (x, y) while the opposite corner stays, keeping the ratio.
     */
    private void resizeCrop(float x, float y) {
        boolean left = dragMode == DRAG_LEFT_TOP || dragMode == DRAG_LEFT_BOTTOM;
        boolean top = dragMode == DRAG_LEFT_TOP || dragMode == DRAG_RIGHT_TOP;
        float anchorX = left ? cropRect.right : cropRect.left;
        float anchorY = top ? cropRect.bottom : cropRect.top;
        x = Math.max(imageRect.left, Math.min(imageRect.right, x));
        y = Math.max(imageRect.top, Math.min(imageRect.bottom, y));
        float width = Math.max(minCropSize, Math.abs(x - anchorX));
        float height = Math.max(minCropSize, Math.abs(y - anchorY));
        float ratio = getCropRatio();
        if (ratio > 0) {
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float maxWidth = left ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxHeight = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        if (width > maxWidth || height > maxHeight) {
            float shrink = Math.min(maxWidth / width, maxHeight / height);
            width *= shrink;
            height *= shrink;
        }
        cropRect.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
    }
}
