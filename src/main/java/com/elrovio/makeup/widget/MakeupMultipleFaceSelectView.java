package com.elrovio.makeup.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a box around every face and lets the user tap faces to pick them: one at a time when
 * single selection is on, else any number. The listener hears every pick and, once faces are
 * set, all boxes as [left, top, right, bottom, ...].
 */
public class MakeupMultipleFaceSelectView extends View {

    public interface OnMultipleFaceSelectListener {
        void onAllFaceRect(int[] allFaceRect);

        void onFaceSelect(int index, boolean select);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SparseArray<MakeupFaceData> faces = new SparseArray<>();
    private OnMultipleFaceSelectListener listener;
    private boolean selectSingleFace;
    private boolean showOkOnlySelected;
    private boolean needShowBlingAnimation;
    private int normalRectColor = Color.WHITE;
    private int selectedRectColor = Color.BLUE;
    private float blingAlpha = 1f;
    private ValueAnimator blingAnimator;

    public MakeupMultipleFaceSelectView(Context context) {
        this(context, null);
    }

    public MakeupMultipleFaceSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    public void setNeedShowBlingAnimation(boolean need) {
        needShowBlingAnimation = need;
    }

    public void setIsSelectSingleFace(boolean single) {
        selectSingleFace = single;
    }

    public void setNormalRectColor(int color) {
        normalRectColor = color;
    }

    public void setSelectedRectColor(int color) {
        selectedRectColor = color;
    }

    /** When on, only picked faces are drawn as confirmed (solid); the others blink. */
    public void setShowOkOnlySelected(boolean showOkOnlySelected) {
        this.showOkOnlySelected = showOkOnlySelected;
    }

    public void setOnMultipleFaceSelectListener(OnMultipleFaceSelectListener listener) {
        this.listener = listener;
        notifyAllRects();
    }

    public void setFaceDataSource(SparseArray<MakeupFaceData> faces) {
        this.faces = faces == null ? new SparseArray<>() : faces;
        notifyAllRects();
        invalidate();
        if (needShowBlingAnimation && this.faces.size() > 0) {
            startBling();
        }
    }

    private void notifyAllRects() {
        if (listener == null || faces.size() == 0) {
            return;
        }
        int[] rects = new int[faces.size() * 4];
        for (int i = 0; i < faces.size(); i++) {
            RectF rect = faces.valueAt(i).getFaceRect();
            rects[i * 4] = (int) rect.left;
            rects[i * 4 + 1] = (int) rect.top;
            rects[i * 4 + 2] = (int) rect.right;
            rects[i * 4 + 3] = (int) rect.bottom;
        }
        listener.onAllFaceRect(rects);
    }

    private void startBling() {
        if (blingAnimator != null) {
            blingAnimator.cancel();
        }
        blingAnimator = ValueAnimator.ofFloat(1f, 0.3f, 1f);
        blingAnimator.setDuration(900);
        blingAnimator.setRepeatCount(2);
        blingAnimator.addUpdateListener(animation -> {
            blingAlpha = (float) animation.getAnimatedValue();
            invalidate();
        });
        blingAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (blingAnimator != null) {
            blingAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < faces.size(); i++) {
            MakeupFaceData face = faces.valueAt(i);
            boolean selected = face.isSelected();
            paint.setColor(selected ? selectedRectColor : normalRectColor);
            paint.setAlpha(selected || !showOkOnlySelected ? 255 : (int) (255 * blingAlpha));
            canvas.drawRect(face.getFaceRect(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return faces.size() > 0;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        for (int i = 0; i < faces.size(); i++) {
            MakeupFaceData face = faces.valueAt(i);
            if (face.getFaceRect().contains(event.getX(), event.getY())) {
                boolean select = !face.isSelected();
                if (selectSingleFace && select) {
                    for (int j = 0; j < faces.size(); j++) {
                        faces.valueAt(j).setIsSelected(false);
                    }
                }
                face.setIsSelected(select);
                invalidate();
                if (listener != null) {
                    listener.onFaceSelect(face.getIndex(), select);
                }
                performClick();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
