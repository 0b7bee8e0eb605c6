package com.telriren.filters.widget.gesturewidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.telriren.filters.widget.EditCropView;
import com.telriren.fotoeditor.entity.CropState;
import com.telriren.fotoeditor.utils.opengl.Rotation;

/**
 * The easy editor's crop and rotate panel: the picture turned by quarter turns (getCurrentAngle)
 * and mirrored (flip vectors 1 or -1, as CropState's width and height hold them) is shown under the
 * crop frame; a free angle turns it further, zoomed by getRotateScale so that it still covers the
 * frame's area. The frame's fractions are given back in the picture's own orientation, the way
 * CropState keeps them.
 */
public class EditRotateCropView extends EditCropView {

    public interface DragListener {
        void onDragEnd();
    }

    private Bitmap targetBitmap;
    private Rotation rotation = Rotation.NORMAL;
    private int flipHorizon = 1;
    private int flipVertical = 1;
    private float freeAngle;
    private RectF pendingDisplayRect;
    private DragListener dragListener;

    public EditRotateCropView(Context context) {
        super(context);
    }

    public EditRotateCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetBitmap(Bitmap bitmap) {
        this.targetBitmap = bitmap;
        rebuildPicture();
    }

    public void setDragListener(DragListener listener) {
        this.dragListener = listener;
    }

    /** Takes the state's turn, mirror, angle, ratio and frame. */
    public void setCrfEntity(CropState state) {
        rotation = state.getRotation();
        flipHorizon = state.getWidth() < 0 ? -1 : 1;
        flipVertical = state.getHeight() < 0 ? -1 : 1;
        freeAngle = state.getAngle();
        cutMode = state.getCropEnum().getCutMode();
        pendingDisplayRect = state.getDisplayRect();
        rebuildPicture();
    }

    public void rotate90() {
        rotation = Rotation.values()[(rotation.ordinal() + 1) % 4];
        rebuildPicture();
    }

    /** Mirrors the picture left to right. */
    public void flip() {
        flipHorizon = -flipHorizon;
        rebuildPicture();
    }

    public void setFreeRotate(float angle) {
        freeAngle = angle;
        invalidate();
    }

    public float getFreeAngle() {
        return freeAngle;
    }

    public Rotation getCurrentAngle() {
        return rotation;
    }

    public int getFlipHorizonVector() {
        return flipHorizon;
    }

    public int getFlipVerticalVector() {
        return flipVertical;
    }

    /** The zoom at which the picture turned by the free angle still covers its unturned area. */
    public float getRotateScale() {
        if (imageRect.isEmpty()) {
            return 1f;
        }
        double a = Math.toRadians(Math.abs(freeAngle));
        float w = imageRect.width();
        float h = imageRect.height();
        return (float) Math.max((w * Math.cos(a) + h * Math.sin(a)) / w, (w * Math.sin(a) + h * Math.cos(a)) / h);
    }

    /** The frame as fractions of the picture in its own (unturned) orientation. */
    @Override
    public RectF getCropSelectedRectFRatio() {
        RectF d = super.getCropSelectedRectFRatio();
        switch (rotation) {
            case ROTATION_90:
                return new RectF(d.top, 1 - d.right, d.bottom, 1 - d.left);
            case ROTATION_270:
                return new RectF(1 - d.bottom, d.left, 1 - d.top, d.right);
            case ROTATION_180:
                return new RectF(1 - d.right, 1 - d.bottom, 1 - d.left, 1 - d.top);
            default:
                return d;
        }
    }

    private void rebuildPicture() {
        if (targetBitmap == null || targetBitmap.isRecycled()) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(flipHorizon, flipVertical);
        matrix.postRotate(rotation.asInt());
        Bitmap shown = matrix.isIdentity() ? targetBitmap
                : Bitmap.createBitmap(targetBitmap, 0, 0, targetBitmap.getWidth(), targetBitmap.getHeight(), matrix, true);
        setBitmap(shown, cutMode);
        applyPendingRect();
    }

    private void applyPendingRect() {
        if (pendingDisplayRect == null || imageRect.isEmpty()) {
            return;
        }
        RectF d = pendingDisplayRect;
        cropRect.set(imageRect.left + d.left * imageRect.width(), imageRect.top + d.top * imageRect.height(),
                imageRect.left + d.right * imageRect.width(), imageRect.top + d.bottom * imageRect.height());
        pendingDisplayRect = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyPendingRect();
    }

    @Override
    protected void drawPicture(Canvas canvas, Paint paint) {
        canvas.save();
        float scale = getRotateScale();
        canvas.rotate(freeAngle, imageRect.centerX(), imageRect.centerY());
        canvas.scale(scale, scale, imageRect.centerX(), imageRect.centerY());
        super.drawPicture(canvas, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (handled && dragListener != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            dragListener.onDragEnd();
        }
        return handled;
    }
}
