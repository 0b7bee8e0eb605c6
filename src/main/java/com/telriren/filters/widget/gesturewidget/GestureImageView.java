package com.telriren.filters.widget.gesturewidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可双指缩放、拖动、双击放大的图片 View；图片先按 fit-center 放置，缩放在 1 倍到 MAX_SCALE 倍之间
 */
public class GestureImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rawImageBounds = new RectF();
    private final RectF currentImageBounds = new RectF();
    private final float[] matrixValues = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean longPressing;
    private boolean gesturing;

    private OnMatrixChangeListener matrixChangeListener;
    private OnSingleClickListener singleClickListener;
    private OnLongPressListener longPressListener;
    private OnGestureListener gestureListener;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getCurrentScale() > 1f) {
                    userMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleClickListener != null) {
                    singleClickListener.onSingleClick(GestureImageView.this, e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getCurrentScale() > 1f) {
                    resetMatrix();
                } else {
                    postScale(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                longPressing = true;
                if (longPressListener != null) {
                    longPressListener.onLongPress(GestureImageView.this);
                }
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may call this before this class's fields are initialised
        if (baseMatrix != null) {
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /**
     * Fits the drawable into the view, centred, and clears the user's zoom.
     */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        userMatrix.reset();
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            rawImageBounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            baseMatrix.setRectToRect(rawImageBounds, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void postScale(float factor, float focusX, float focusY) {
        float target = Math.max(1f, Math.min(MAX_SCALE, getCurrentScale() * factor));
        factor = target / getCurrentScale();
        userMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /**
     * Keeps the zoomed image covering the view: no gap opens at an edge the image is larger than,
     * and a smaller side stays centred.
     */
    private void keepInBounds() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        userMatrix.postTranslate(dx, dy);
    }

    private void applyMatrix() {
        keepInBounds();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        setImageMatrix(drawMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            currentImageBounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(currentImageBounds);
            RectF fitted = new RectF(rawImageBounds);
            baseMatrix.mapRect(fitted);
            if (matrixChangeListener != null) {
                matrixChangeListener.onMatrixChanged(new Matrix(drawMatrix), fitted, new RectF(currentImageBounds));
            }
        }
    }

    private float getCurrentScale() {
        userMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    public float getCurrentScaleY() {
        userMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_Y];
    }

    /**
     * Where the image is drawn now, in view coordinates.
     */
    public RectF getCurrentImageBounds() {
        return currentImageBounds;
    }

    public void resetMatrix() {
        userMatrix.reset();
        applyMatrix();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            gesturing = true;
            if (gestureListener != null) {
                gestureListener.onGestureStart(this);
            }
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (longPressing) {
                longPressing = false;
                if (longPressListener != null) {
                    longPressListener.onLongPressEnd(this);
                }
            }
            if (gesturing) {
                gesturing = false;
                if (gestureListener != null) {
                    gestureListener.onGestureEnd(this);
                }
            }
        }
        return true;
    }

    public void setMatrixChangeListener(OnMatrixChangeListener listener) {
        this.matrixChangeListener = listener;
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        this.singleClickListener = listener;
    }

    public void setOnLongClickListener(OnLongPressListener listener) {
        this.longPressListener = listener;
    }

    public void setOnLongClickListener(OnGestureListener listener) {
        this.gestureListener = listener;
    }

    public interface OnMatrixChangeListener {
        void onMatrixChanged(Matrix matrix, RectF rawImageBounds, RectF currentImageBounds);
    }

    public interface OnSingleClickListener {
        void onSingleClick(GestureImageView view, MotionEvent event);
    }

    public interface OnLongPressListener {
        void onLongPress(GestureImageView view);

        void onLongPressEnd(GestureImageView view);
    }

    /**
     * Told when a finger goes down on the view and when the last one lifts.
     */
    public interface OnGestureListener {
        void onGestureStart(GestureImageView view);

        void onGestureEnd(GestureImageView view);
    }

    public interface OnRotationListener {
        void onRotateStart();

        void onRotate(float scale, float angle, float rightInset, float topInset, float bottomInset, float leftInset);
    }

    public interface OnShowOriBitmapListener {
        void onShowOriBitmap(boolean keyDown);
    }
}
