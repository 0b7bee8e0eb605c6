package com.telriren.fotoeditor.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 简易编辑预览的缩放与拖动：把手势换成 GL 的 4x4 变换矩阵（以视图中心为缩放中心）
 */
public class EasyEditorGestureController implements View.OnTouchListener {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;
    /** Height in px of the editor's bottom bar; the picture is centred in the space above it. */
    public static final int bottomBarHeight = com.renvozo.library.device.DeviceUtils.dipToPx(100.0F);

    private int viewWidth;
    private int viewHeight;
    private float scale = 1f;
    private float translateX;
    private float translateY;
    private final float[] currentMatrix = new float[16];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private boolean dragging;
    private ValueAnimator animator;
    private OnMatrixChangeListener onMatrixChangeListener;
    private OnGestureListener gestureListener;
    private Runnable onFinished;

    public EasyEditorGestureController() {
        android.opengl.Matrix.setIdentityM(currentMatrix, 0);
    }

    public void setViewport(int width, int height, float[] cubeVertices) {
        viewWidth = width;
        viewHeight = height;
        updateMatrix();
    }

    /**
     * The current transform as a column-major GL matrix; the same array is updated in place.
     */
    public float[] getCurrentMatrix() {
        return currentMatrix;
    }

    public void setOnMatrixChangeListener(OnMatrixChangeListener listener) {
        this.onMatrixChangeListener = listener;
    }

    public void setGestureListener(OnGestureListener listener) {
        this.gestureListener = listener;
    }

    /**
     * Runs after each animation to a matrix has ended.
     */
    public void setOnFinished(Runnable onFinished) {
        this.onFinished = onFinished;
    }

    /**
     * Animates to a view-space matrix (scale and translation of the picture in the view).
     */
    public void animateToMatrix(Matrix matrix, Runnable endAction) {
        float[] values = new float[9];
        matrix.getValues(values);
        float targetScale = values[Matrix.MSCALE_X];
        float centreX = viewWidth / 2f;
        float centreY = viewHeight / 2f;
        animateTo(targetScale, values[Matrix.MTRANS_X] - centreX * (1 - targetScale),
                values[Matrix.MTRANS_Y] - centreY * (1 - targetScale), endAction);
    }

    public void animateToOrigin(Runnable endAction) {
        animateTo(1f, 0f, 0f, endAction);
    }

    private void animateTo(float targetScale, float targetX, float targetY, Runnable endAction) {
        if (animator != null) {
            animator.cancel();
        }
        final float startScale = scale;
        final float startX = translateX;
        final float startY = translateY;
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(250);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            scale = startScale + (targetScale - startScale) * f;
            translateX = startX + (targetX - startX) * f;
            translateY = startY + (targetY - startY) * f;
            updateMatrix();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (endAction != null) {
                    endAction.run();
                }
                if (onFinished != null) {
                    onFinished.run();
                }
            }
        });
        animator.start();
    }

    private void updateMatrix() {
        android.opengl.Matrix.setIdentityM(currentMatrix, 0);
        if (viewWidth > 0 && viewHeight > 0) {
            android.opengl.Matrix.translateM(currentMatrix, 0, translateX * 2f / viewWidth, -translateY * 2f / viewHeight, 0f);
        }
        android.opengl.Matrix.scaleM(currentMatrix, 0, scale, scale, 1f);
        if (onMatrixChangeListener != null) {
            onMatrixChangeListener.onMatrixChanged(currentMatrix);
        }
    }

    /**
     * Keeps the zoomed picture over the view centre: it may move at most half of the extra size.
     */
    private void clampTranslation() {
        float maxX = viewWidth * (scale - 1f) / 2f;
        float maxY = viewHeight * (scale - 1f) / 2f;
        translateX = Math.max(-maxX, Math.min(maxX, translateX));
        translateY = Math.max(-maxY, Math.min(maxY, translateY));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (scaleDetector == null) {
            scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    if (gestureListener != null) {
                        gestureListener.onScaleBegin();
                    }
                    return true;
                }

                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                    clampTranslation();
                    updateMatrix();
                    return true;
                }
            });
            gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    translateX -= distanceX;
                    translateY -= distanceY;
                    clampTranslation();
                    updateMatrix();
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (gestureListener != null) {
                        gestureListener.onImageMatrixChanged(new float[]{e.getX(), e.getY()});
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (scale > MIN_SCALE) {
                        animateToOrigin(null);
                    } else {
                        animateTo(DOUBLE_TAP_SCALE, 0f, 0f, null);
                    }
                    if (gestureListener != null) {
                        gestureListener.onDoubleTapZoom();
                    }
                    return true;
                }
            });
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                if (animator != null) {
                    animator.cancel();
                }
                if (gestureListener != null) {
                    gestureListener.onDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && event.getHistorySize() > 0) {
                    dragging = true;
                    if (gestureListener != null) {
                        gestureListener.onDragBegin();
                    }
                }
                break;
            default:
                break;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP && gestureListener != null) {
            gestureListener.onGestureEnd();
        } else if (action == MotionEvent.ACTION_CANCEL && gestureListener != null) {
            gestureListener.onGestureCancel();
        }
        return true;
    }

    public interface OnMatrixChangeListener {
        void onMatrixChanged(float[] matrix);
    }

    public interface OnGestureListener {
        void onDown();

        void onDragBegin();

        void onScaleBegin();

        void onDoubleTapZoom();

        void onGestureEnd();

        void onGestureCancel();

        /**
         * A single tap, at this point of the view.
         */
        void onImageMatrixChanged(float[] touchPoint);
    }
}
