/*
 * Shows a five-step size slider: a thumb bitmap is drawn through a translation matrix over a
 * background drawable, and touches move it and report the chosen step to an
 * OnPositionChangeListener. onSizeChanged has to run before touches arrive, because it rescales
 * the positions table to the view width and creates templateRect and selectedRect, which
 * onTouchEvent and selectAt use. A down on a slot's rect snaps to that slot. A drag moves the
 * thumb freely and reports progress as a fraction of maxTranslate. Lifting the tracked pointer
 * snaps to whichever fifth of the width holds x and then calls onStop.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.magic;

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

public class EraseraChooseThumbView extends ImageView {

    /**
     * onPositionSelected gets a slot index from 0 to 4 on each snap, onProgressChanged gets
     * currentX / maxTranslate while dragging, and onStop is called at the end of every selectAt.
     */
    public interface OnPositionChangeListener {
        void onPositionSelected(int position);

        void onProgressChanged(float progress);

        void onStop();
    }

    private static final int INVALID_POINTER_ID = -1;

    private static final int POSITION_COUNT = 5;

    private int top;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private int thumbWidth = 0;
    private int thumbHeight = 0;

    private RectF templateRect;
    private RectF selectedRect;
    /**
     * Left edges of the thumb for each slot, given for a base width of 810 and rescaled in place
     * by onSizeChanged; for a 405-pixel view they become 0, 75, 170, 260 and 347.
     */
    private float[] positions = new float[]{0, 150, 340, 520, 694};
    private Matrix matrix;
    private Bitmap thumbBitmap = null;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int position = 0;
    private float currentX;
    private float maxTranslate;
    private float thumbSpan = 0f;
    private OnPositionChangeListener listener = null;
    private int pointerId = INVALID_POINTER_ID;
    /**
     * Guards the one-time setup so a later size change does not scale positions a second time.
     */
    private boolean initialized = false;

    public EraseraChooseThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.scrawl_erasera_size_bg);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.scrawl_erasera_size_choose_ic);
        thumbWidth = thumbBitmap.getWidth();
        thumbHeight = thumbBitmap.getHeight();
        matrix = new Matrix();
    }

    /**
     * Snaps to the slot whose fifth of the view width holds x, using the bounds (width / 5 * i,
     * width / 5 * (i + 1)]; x at or below 0 is raised to 1 so it lands in slot 0. With viewWidth
     * 500, x 260 falls in (200, 300] and picks slot 2. Clearing pointerId first makes later moves
     * and ups ignored until the next down.
     */
    private void selectAt(float x) {
        pointerId = INVALID_POINTER_ID;
        invalidate();
        if (x <= 0) {
            x = 1;
        } else if (x >= viewWidth) {
            x = viewWidth;
        }
        for (int i = 0; i < POSITION_COUNT; i++) {
            if ((x > viewWidth * 1.0f / POSITION_COUNT * i)
                    && (x <= viewWidth * 1.0f / POSITION_COUNT * (i + 1))) {
                matrix.setTranslate(positions[i], top);
                selectedRect.set(positions[i], top, positions[i] + thumbWidth, top
                        + thumbHeight);
                listener.onPositionSelected(i);
                invalidate();
                position = i;
                break;
            }
        }
        listener.onStop();
    }

    public OnPositionChangeListener getOnCheckedPositionListener() {
        return listener;
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(thumbBitmap, matrix, paint);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        Drawable background = getBackground();
        int width = background.getIntrinsicWidth();
        int height = background.getIntrinsicHeight();
        width = resolveSize(width, widthSpec);
        height = resolveSize(height, heightSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!initialized) {
            viewWidth = w;
            viewHeight = h;
            for (int i = 0; i < positions.length; i++) {
                positions[i] = ((positions[i] * w) / 810);
            }
            // Centres the thumb vertically; maxTranslate is the largest left edge that keeps the
            // thumb inside the view and is the divisor for drag progress.
            top = (viewHeight - thumbHeight) / 2;
            maxTranslate = viewWidth - thumbWidth;
            currentX = positions[position];
            thumbSpan = thumbWidth;
            matrix.setTranslate(positions[position], top);
            // templateRect is the thumb's rect at x 0; a down copies it and offsets the copy by
            // each slot's position to hit-test that slot.
            templateRect = new RectF(0, top, thumbWidth, top + thumbHeight);
            selectedRect = new RectF(positions[position], top, positions[position]
                    + thumbWidth, top + thumbHeight);
            initialized = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        int pointerIndex;
        float x = 0f;
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                final int index = ev.getActionIndex();
                pointerId = ev.getPointerId(index);
                x = ev.getX();
                float y = ev.getY();
                invalidate();
                // A down on the thumb already selected changes nothing, so a drag can start from
                // it; a down elsewhere snaps to the slot rect it hits, if any, without calling
                // onStop. In both cases pointerId is recorded, so the drag follows that finger.
                if (!selectedRect.contains(x, y)) {
                    for (int i = 0; i < POSITION_COUNT; i++) {
                        RectF r = new RectF(templateRect);
                        r.offset(positions[i], 0);
                        if (r.contains(x, y)) {
                            matrix.setTranslate(positions[i], top);
                            selectedRect.set(positions[i], top, positions[i] + thumbWidth,
                                    top + thumbHeight);
                            listener.onPositionSelected(i);
                            invalidate();
                            position = i;
                            break;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                pointerIndex = ev.findPointerIndex(pointerId);
                if (pointerIndex != INVALID_POINTER_ID) {
                    x = ev.getX(pointerIndex);
                    // Centres the thumb under the finger, clamped between 0 and slot 4's left
                    // edge. With thumbWidth 40, x 100 gives currentX 80, and any x at or below 20
                    // pins it to 0.
                    if (x <= thumbWidth / 2.0f) {
                        matrix.setTranslate(0, top);
                        currentX = 0;
                    } else if (x >= positions[4] + thumbWidth / 2.0f) {
                        matrix.setTranslate(positions[4], top);
                        currentX = positions[4];
                    } else {
                        matrix.setTranslate(x - thumbWidth / 2.0f, top);
                        currentX = x - thumbWidth / 2.0f;
                    }
                    // For a 405-wide view with a 40-wide thumb, the right stop at 347 gives 347 /
                    // 365, about 0.95.
                    listener.onProgressChanged(currentX / maxTranslate);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only the pointer recorded on down is honoured; if selectAt cleared it, or the
                // pointer is not in this event, the up does nothing.
                pointerIndex = ev.findPointerIndex(pointerId);
                if (pointerIndex != INVALID_POINTER_ID) {
                    x = ev.getX(pointerIndex);
                    selectAt(x);
                }
                break;
            // A cancel leaves the thumb where the drag left it and reports nothing.
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a secondary finger is ignored; only lifting the tracked one snaps.
                final int pointerId = ev.getPointerId(ev.getActionIndex());
                if (pointerId == this.pointerId) {
                    // use the tracked pointer's x, or 0 when it is no longer present
                    pointerIndex = ev.findPointerIndex(this.pointerId);
                    if (pointerIndex != INVALID_POINTER_ID) {
                        x = ev.getX(pointerIndex);
                    }
                    selectAt(x);
                }
                break;
        }
        // Returning true for every event keeps the gesture's later events coming to this view
        // after ACTION_DOWN.
        return true;
    }

    public void setOnCheckedPositionListener(OnPositionChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the thumb to a slot without notifying the listener; position must be 0 to 4 or the
     * array access throws. If this runs before layout, onSizeChanged later places the thumb again
     * from the stored position.
     */
    public void setPosition(int position) {
        this.position = position;
        matrix.setTranslate(positions[this.position], top);
        selectedRect = new RectF(positions[this.position], top, positions[this.position]
                + thumbWidth, top + thumbHeight);
        invalidate();
    }

}
