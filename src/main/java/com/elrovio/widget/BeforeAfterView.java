/*
 * Shows two images split by a vertical divider: the before image fills the left of the divider and
 * the after image the right, each with a text label, and an indicator handle sits on the divider.
 * setBitmaps scales both images to the view size off the UI thread, then on the UI thread stores
 * them with labels, paints and clip rects, centres the divider and sets ready, which onDraw waits
 * for. Touches go to a GestureTouchDispatcher. A drag only moves the divider when it starts inside
 * hotArea, the box around the handle that onDraw recomputes on each draw.
 */
package com.elrovio.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.bitmap.BitmapUtils;
import com.renvozo.library.device.DeviceUtils;
import com.telriren.filters.widget.gesturewidget.GestureTouchDispatcher;

/**
 * 滚动对比
 */

public class BeforeAfterView extends View {

    /**
     * Divider x in view pixels, kept within 0..getWidth() by drags; afterClipRect.left and
     * beforeClipRect.right follow it.
     */
    private float position = 0;
    private Bitmap afterBitmap, beforeBitmap;
    /**
     * Each rect serves as both source and destination, which lines up because setBitmaps scales
     * both bitmaps to the view size; after covers position..width and before covers 0..position.
     */
    private Rect afterClipRect, beforeClipRect;
    private String afterLabel, beforeLabel;
    private int afterLabelWidth, afterLabelHeight;
    private int beforeLabelWidth, beforeLabelHeight;
    private Paint strokePaint, textPaint;
    private TouchHotListener touchHotListener;
    private Bitmap indicatorBitmap;
    private boolean dragging;
    /**
     * Stays empty until the first draw with an indicator, so no touch can start a drag before
     * then.
     */
    private RectF hotArea;
    private GestureTouchDispatcher gestureDetector;
    /**
     * Set only at the end of the setBitmaps UI-thread block, after the bitmaps, labels, paints and
     * clip rects it guards for onDraw exist.
     */
    private boolean ready;

    public BeforeAfterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        afterClipRect = new android.graphics.Rect();
        beforeClipRect = new android.graphics.Rect();
        hotArea = new RectF();
        gestureDetector = new GestureTouchDispatcher(getContext(), new GestureTouchDispatcher.GestureCallbacks() {
            @Override
            public boolean onMajorFingerDown(MotionEvent ev) {
                // Decides from where this touch lands whether the following scrolls move the
                // divider; a touch outside the handle leaves dragging false.
                dragging = hotArea.contains(ev.getX(), ev.getY());

                if (dragging && touchHotListener != null)
                    touchHotListener.onHotTouch(true);

                return true;
            }

            @Override
            public boolean onMajorFingerUp(MotionEvent ev) {
                // Reports false on every lift, even when the touch never hit the hot area.
                if (touchHotListener != null)
                    touchHotListener.onHotTouch(false);

                return super.onMajorFingerUp(ev);
            }

            @Override
            public boolean onMajorScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (dragging) {
                    // Clamped to the view: with width 400 and position 390, a distanceX of -20
                    // gives 410, which becomes 400.
                    position -= distanceX;
                    if (position < 0) {
                        position = 0;
                    } else if (position > getWidth()) {
                        position = getWidth();
                    }

                    afterClipRect.left = (int) position;
                    beforeClipRect.right = (int) position;

                    postInvalidate();
                }
                return true;
            }
        });

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!ready) {
            return;
        }

        if (BitmapUtils.isAvailable(afterBitmap) && BitmapUtils.isAvailable(beforeBitmap) && beforeLabel != null && afterLabel != null) {
            // Draw order depends on which half holds the divider: left of centre the after pair
            // goes last, otherwise the before pair does, and the pair drawn second can cover any
            // part of the first pair's label that reaches into its clip rect.
            if (position < getWidth() / 2.0f) {
                // 画前图
                canvas.drawBitmap(beforeBitmap, beforeClipRect, beforeClipRect, null);
                // The before label sits 15 dp from the left edge, on the same baseline as the
                // after label: 7 dp plus afterLabelHeight above the bottom.
                canvas.drawText(
                        beforeLabel,
                        DeviceUtils.dpToPx(15),
                        getHeight() - DeviceUtils.dpToPx(7) - afterLabelHeight,
                        textPaint
                );

                // 画后图
                canvas.drawBitmap(afterBitmap, afterClipRect, afterClipRect, null);
                // Right-aligned 15 dp from the right edge using the measured label width.
                canvas.drawText(
                        afterLabel,
                        getWidth() - afterLabelWidth - DeviceUtils.dpToPx(15),
                        getHeight() - DeviceUtils.dpToPx(7) - afterLabelHeight,
                        textPaint
                );
            } else {
                // 画后图
                canvas.drawBitmap(afterBitmap, afterClipRect, afterClipRect, null);
                canvas.drawText(
                        afterLabel,
                        getWidth() - afterLabelWidth - DeviceUtils.dpToPx(15),
                        getHeight() - DeviceUtils.dpToPx(7) - afterLabelHeight,
                        textPaint
                );

                // 画前图
                canvas.drawBitmap(beforeBitmap, beforeClipRect, beforeClipRect, null);
                canvas.drawText(
                        beforeLabel,
                        DeviceUtils.dpToPx(15),
                        getHeight() - DeviceUtils.dpToPx(7) - afterLabelHeight,
                        textPaint
                );
            }

            int relPos = canvas.saveLayer(position, 0, position, beforeBitmap.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            canvas.translate(position, 0);
            canvas.restoreToCount(relPos);
        }

        if (BitmapUtils.isAvailable(indicatorBitmap)) {
            // The handle sits 22 dp above the bottom, centred on the divider; the two lines run
            // from the top down to the handle and from under it to the bottom, leaving the handle
            // clear.
            int y = getHeight() - DeviceUtils.dpToPx(22) - indicatorBitmap.getHeight();
            canvas.drawBitmap(indicatorBitmap, position - indicatorBitmap.getWidth() / 2.0f, y, null);
            canvas.drawLine(position, 0, position, y, strokePaint);
            canvas.drawLine(position, getHeight(), position, y + indicatorBitmap.getHeight(), strokePaint);
            // hotArea is the handle's bounds grown by 10 dp on each side, so touches near the
            // handle also start a drag.
            float extraArea = DeviceUtils.dpToPxF(10);
            hotArea.set(
                    position - indicatorBitmap.getWidth() / 2.0f - extraArea,
                    y - extraArea,
                    position + indicatorBitmap.getWidth() / 2.0f + extraArea,
                    y + indicatorBitmap.getHeight() + extraArea
            );
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    // 热区触碰监听接口
    public void setOnTouchHotListener(TouchHotListener listener) {
        touchHotListener = listener;
    }

    /**
     * 根据百分比设置滑动的位置
     *
     * @param position
     */
    public void setPosition(float position) {
        // Takes a fraction of the width: 0.25 on a 400 px view gives x = 100. Before layout the
        // width is 0, so any value gives 0. The clip rects move with the divider, as in a drag.
        this.position = position * getWidth();
        afterClipRect.left = (int) this.position;
        beforeClipRect.right = (int) this.position;
        postInvalidate();
    }


    /**
     * Skipped unless both labels are non-empty, which leaves the sizes at their old values (0
     * before the first measure). It needs textPaint, so initPaints calls it after setting the text
     * size.
     */
    private void measureLabels() {
        if (!TextUtils.isEmpty(afterLabel) && !TextUtils.isEmpty(beforeLabel)) {
            Rect afterLabelRect = new Rect();
            textPaint.getTextBounds(afterLabel, 0, afterLabel.length(), afterLabelRect);
            afterLabelWidth = afterLabelRect.width();
            afterLabelHeight = afterLabelRect.height();

            Rect beforeLabelRect = new Rect();
            textPaint.getTextBounds(beforeLabel, 0, beforeLabel.length(), beforeLabelRect);
            beforeLabelWidth = beforeLabelRect.width();
            beforeLabelHeight = beforeLabelRect.height();
        }

    }

    /**
     * Must run after afterBitmap and the labels are set: it measures the labels and resets
     * afterClipRect to the whole bitmap and beforeClipRect to zero width, which setBitmaps then
     * moves to the divider.
     */
    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);


        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DeviceUtils.dpToPx(12));
        textPaint.setShadowLayer(4, 0, 2, Color.parseColor("#00000000"));

        measureLabels();

        int width = afterBitmap.getWidth();
        int height = afterBitmap.getHeight();

        afterClipRect.set(0, 0, width, height);
        beforeClipRect.set(0, 0, 0, height);
    }

    /**
     * The first argument goes into afterLabel and the second into beforeLabel; setBitmaps passes
     * the after string first. Nothing redraws here.
     */
    public void setLabels(String pLBeforeLabel, String pLAfterLabel) {
        afterLabel = pLBeforeLabel;
        beforeLabel = pLAfterLabel;
    }

    public void setBitmaps(final Bitmap afterBitmap, final Bitmap beforeBitmap) {
        final String taskName = "AI_EDITOR_DECODE";
        // The bitmaps are scaled inside a TimedTask submitted to TaskExecutor; the fields that
        // onDraw and dragging read are then set on the UI thread, which redraws.
        TaskExecutor.submitFast(new TimedTask(taskName) {
            @Override
            public void execute() {
                // With no layout yet (width or height 0) or an unavailable bitmap nothing changes,
                // so before a first success ready stays false and the view draws nothing.
                if (BitmapUtils.isAvailable(afterBitmap) && BitmapUtils.isAvailable(beforeBitmap) && BeforeAfterView.this.getWidth() > 0 && BeforeAfterView.this.getHeight() > 0) {
                    final Bitmap scaledAfter = Bitmap.createScaledBitmap(afterBitmap, BeforeAfterView.this.getWidth(), BeforeAfterView.this.getHeight(), false);
                    final Bitmap scaledBefore = Bitmap.createScaledBitmap(beforeBitmap, BeforeAfterView.this.getWidth(), BeforeAfterView.this.getHeight(), false);

                    final Bitmap indicator = BitmapFactory.decodeResource(BaseApplication.getApplication().getResources(), R.drawable.before_after_indicator);

                    // post runs the block on the UI thread, so the fields onDraw reads are changed
                    // there.
                    post(() -> {
                        BeforeAfterView.this.afterBitmap = scaledAfter;
                        BeforeAfterView.this.beforeBitmap = scaledBefore;
                        indicatorBitmap = indicator;

                        BeforeAfterView.this.setLabels(
                                ResourceUtils.getString(R.string.ai_editor_after),
                                ResourceUtils.getString(R.string.ai_editor_before)
                        );

                        initPaints();

                        // Starts the divider at the centre: width 400 gives 200, so each clip rect
                        // covers half.
                        BeforeAfterView.this.position = getWidth() * 0.5f;
                        afterClipRect.left = (int) position;
                        beforeClipRect.right = (int) position;

                        ready = true;

                        invalidate();
                    });
                }
            }
        });

    }

    /**
     * Called with true when a touch starts in the hot area and with false on every finger lift.
     */
    public interface TouchHotListener {
        void onHotTouch(boolean avaliable);
    }
}
