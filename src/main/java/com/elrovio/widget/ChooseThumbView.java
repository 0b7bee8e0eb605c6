/*
 * Horizontal selector with five stops over a background image; its thumb bitmap can be tapped to a
 * stop, or dragged and then snapped to one. The stop x values are written for a 336-unit design
 * width and are scaled to the real width once, on the first size change. Choosing a stop moves
 * thumbMatrix, selectedRect and position together. Drags report the thumb's fraction of travel,
 * stops chosen by touch go to the listener, and onStop follows each release.
 */
package com.elrovio.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

/**
 * 五个档位的拖动选择条
 */
public class ChooseThumbView extends ImageView {

    private static final int POSITION_COUNT = 5; //滑块位置的个数.及 start -> index0... index_4.
    private int designWidth = 336;
    private boolean sizeReady = false;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private Bitmap thumbBitmap = null;
    private int thumbWidth = 0;
    private int thumbHeight = 0;
    /**
     * Left x of the thumb at each stop, in design units until the first onSizeChanged and in view
     * pixels after it.
     */
    private float[] stopPositions = {0, 60, 128.6f, 204.5f, 286.3f};
    private Matrix thumbMatrix;
    private Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private float thumbX;
    /**
     * View width minus thumb width; the denominator of the drag fraction.
     */
    private float maxThumbX;
    /**
     * Thumb bounds at the current stop; a touch down inside it keeps the stop.
     */
    private RectF selectedRect;
    private RectF baseRect;
    private int position = 0;
    private boolean enabled = true;
    private float thumbWidthFloat = 0;
    private OnCheckedPositionListener checkedListener = null;
    private static final int INVALID_POINTER = -1;

    /**
     * The ‘active pointer’ is the one currently moving our object.
     */
    private int activePointerId = INVALID_POINTER;
    private int thumbTop;

    public ChooseThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.thumbviewback);
        thumbBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.thumbviewthumb_b);
        thumbWidth = thumbBitmap.getWidth();
        thumbHeight = thumbBitmap.getHeight();
        thumbMatrix = new Matrix();
    }

    public interface OnCheckedPositionListener {
        /**
         * position发生变化
         */
        void onPositionChecked(int position);

        /**
         * 拖拽过程中的百分比回调，只有进入拖拽状态才会触发
         *
         * @param pro 百分比(0 - 1之间的值)
         */
        void onPositionDrag(float pro);

        void onStop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!enabled) {
            return;
        } else {
            canvas.drawBitmap(thumbBitmap, thumbMatrix, thumbPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sized from the background drawable set in the constructor, so the natural size is that
        // image's size.
        Drawable background = getBackground();
        int intrinsicWidth = background.getIntrinsicWidth();
        int intrinsicHeight = background.getIntrinsicHeight();
        setMeasuredDimension(resolveSize(intrinsicWidth, widthMeasureSpec),
                resolveSize(intrinsicHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h,
                                 int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs once because the stops are scaled in place, and a second pass would scale values
        // already in pixels. A width of 672 turns {0, 60, 128.6, 204.5, 286.3} into {0, 120,
        // 257.2, 409, 572.6}.
        if (sizeReady) {
            return;
        } else {
            viewWidth = w;
            viewHeight = h;
            for (int i = 0; i < stopPositions.length; i++) {
                stopPositions[i] = w * stopPositions[i] / designWidth;
            }
            // The thumb is centred vertically and placed at the current position, which
            // setmPosition may have set earlier.
            thumbTop = (viewHeight - thumbHeight) / 2;
            maxThumbX = viewWidth - thumbWidth;
            thumbX = stopPositions[position];
            thumbWidthFloat = thumbWidth;
            thumbMatrix.setTranslate(stopPositions[position], thumbTop);
            baseRect = new RectF(0, thumbTop, thumbWidth, thumbTop
                    + thumbHeight);
            selectedRect = new RectF(stopPositions[position], thumbTop,
                    stopPositions[position] + thumbWidth, thumbTop
                    + thumbHeight);
            sizeReady = true;
            return;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        // Find the index of the active pointer and fetch its position
        final int pointerIndex = event.findPointerIndex(activePointerId);
        // On ACTION_DOWN the id is still the one left by the last release, usually invalid, so x
        // is 0 there; the down case reads its own coordinates.
        final float x = (pointerIndex != -1 ? event.getX(pointerIndex) : 0);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                //表示第一个进来的，那么他的索引一定是0
                activePointerId = event.getPointerId(0);
                float posX = event.getX();
                float posY = event.getY();
                invalidate();
                //如果在选中区域点击
                if (selectedRect.contains(posX, posY)) {
                } else { //在非选中区域点击
                    for (int k = 0; k < POSITION_COUNT; k++) {
                        RectF touchRect = new RectF(baseRect);
                        touchRect.offset(stopPositions[k], 0);
                        if (touchRect.contains(posX, posY)) { //如果点击到某一个区域
                            thumbMatrix.setTranslate(stopPositions[k], thumbTop);
                            selectedRect.set(stopPositions[k], thumbTop, stopPositions[k] + thumbWidth, thumbTop
                                    + thumbHeight);
                            if (checkedListener != null) {
                                checkedListener.onPositionChecked(k);
                            }
                            invalidate();
                            position = k;
                            return true;
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_MOVE:
                if (pointerIndex != -1) {
                    // The thumb's left edge follows the finger minus half its width, clamped
                    // between 0 and the last stop.
                    if (x <= thumbWidth / 2 + 0) {
                        thumbMatrix.setTranslate(0, thumbTop);
                        thumbX = 0;
                    } else if (x >= stopPositions[POSITION_COUNT - 1] + thumbWidth / 2f) {
                        thumbMatrix.setTranslate(stopPositions[POSITION_COUNT - 1], thumbTop);
                        thumbX = stopPositions[POSITION_COUNT - 1];
                    } else {
                        thumbMatrix.setTranslate(x - thumbWidth / 2f, thumbTop);
                        thumbX = x - thumbWidth / 2f;
                    }
                    if (checkedListener != null) {
                        // The fraction is of maxThumbX, not of the last stop: width 336 with a 40
                        // px thumb gives a max of 296, so at the last stop (286.3) the fraction is
                        // about 0.967.
                        checkedListener.onPositionDrag(thumbX / maxThumbX);
                    }
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (pointerIndex != -1) {
                    snapToPosition(x);
                }
                break;
            // Only lifting the tracked finger ends the drag, using that finger's x.
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex1 = event.getActionIndex();
                final int pointerId1 = event.getPointerId(pointerIndex1);
                if (pointerId1 == activePointerId) {
                    snapToPosition(x);
                }
                break;
        }

        return true;
    }

    /**
     * 吸附到 x 所在区段对应的档位
     *
     * @param x 松手时的横坐标
     */
    private void snapToPosition(float x) {
        activePointerId = INVALID_POINTER;
        invalidate();
        int k = 0;
        while (k < POSITION_COUNT) {
            // Splits the width into five equal bands by integer division and picks k with band*k <
            // x <= band*(k+1): width 336 gives bands of 67, so x 150 lands in band 2 (134 to 201).
            if ((x <= viewWidth / POSITION_COUNT * k)
                    || (x > viewWidth / POSITION_COUNT * (k + 1))) {
                k += 1;
                continue;
            }
            thumbMatrix.setTranslate(stopPositions[k], thumbTop);
            selectedRect.set(stopPositions[k], thumbTop, stopPositions[k] + thumbWidth, thumbTop
                    + thumbHeight);
            if (checkedListener != null) {
                checkedListener.onPositionChecked(k);
            }
            invalidate();
            position = k;
            break;
        }

        // x at or below 0 fits no band, since each lower bound is exclusive, so it snaps to the
        // first stop here; x at or past the width goes to the last stop.
        if (x <= 0.0f) {
            thumbMatrix.setTranslate(stopPositions[0], thumbTop);
            selectedRect.set(stopPositions[0], thumbTop, stopPositions[0] + thumbWidth, thumbTop
                    + thumbHeight);
            if (checkedListener != null) {
                checkedListener.onPositionChecked(0);
            }
            invalidate();
            position = 0;
        } else if (x >= viewWidth) {
            thumbMatrix.setTranslate(stopPositions[(POSITION_COUNT - 1)], thumbTop);
            selectedRect.set(stopPositions[(POSITION_COUNT - 1)],
                    thumbTop, stopPositions[(POSITION_COUNT - 1)] + thumbWidth,
                    thumbTop + thumbHeight);
            if (checkedListener != null) {
                checkedListener.onPositionChecked(POSITION_COUNT - 1);
            }
            invalidate();
            position = (POSITION_COUNT - 1);
        }

        // Sent after every release or tracked pointer lift, whether or not a stop was found.
        if (checkedListener != null) {
            checkedListener.onStop();
        }
    }

    public OnCheckedPositionListener getOnCheckedPositionListener() {
        return this.checkedListener;
    }

    public int getmPosition() {
        return position;
    }

    public void setOnCheckedPositionListener(OnCheckedPositionListener listener) {
        checkedListener = listener;
    }

    /**
     * Only hides or shows the thumb; the background still draws and touches are still handled.
     */
    public void setViewEnable(boolean enable) {
        enabled = enable;
        postInvalidate();
    }

    /**
     * Clamps out-of-range input, so 7 selects stop 4 and -1 stop 0. Moves the thumb without
     * calling the listener.
     */
    public void setmPosition(int position) {
        if (position < 0) {
            position = 0;
        } else if (position > stopPositions.length - 1) {
            position = stopPositions.length - 1;
        }
        this.position = position;
        thumbMatrix.setTranslate(stopPositions[position], thumbTop);
        selectedRect = new RectF(stopPositions[this.position], thumbTop, stopPositions[this.position] + thumbWidth, thumbTop + thumbHeight);
        invalidate();
    }

}
