/*
 * Draws a before/after comparison of two images split at a vertical divider that the user drags by
 * a handle or that an animation sweeps. setImagePaths posts decoding, which runs on a background
 * task, scales both images to the view size, loads the handle image, labels and paints, and then
 * sets isReady. leftRect and rightRect are kept in step with dividerX, so the after image
 * (rightBitmap) fills 0 to the divider and the before image (leftBitmap) fills the divider to the
 * right edge. Touches start a drag only inside the hit area computed during drawing.
 */
package com.telriren.themes;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.widget.RoundedOutlineProvider;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.bitmap.BitmapUtils;
import com.renvozo.library.device.DeviceUtils;
import com.telriren.filters.widget.gesturewidget.GestureTouchDispatcher;

public class AiEditorEffectView extends View {
    private Bitmap leftBitmap;
    private Bitmap rightBitmap;
    /**
     * Divider position in pixels, kept within 0 and the view width by dragging; setPosition does
     * not clamp it.
     */
    private float dividerX = 0;
    private Bitmap indicatorBitmap;
    private Paint dividerPaint;
    private Paint textPaint;
    /**
     * Each rect is used as both source and destination, which works because decoding scales both
     * bitmaps to exactly the view size.
     */
    private Rect leftRect = new Rect();
    private Rect rightRect = new Rect();
    private String leftImagePath;
    private String rightImagePath;
    private boolean isReady;
    private String beforeText;
    private String afterText;
    private int beforeTextWidth;
    private int afterTextWidth;
    /**
     * Cleared by stopAutoPlay and checked once, when the delayed auto-play start fires.
     */
    private boolean canAutoPlay = true;
    private ValueAnimator autoPlayAnimator;

    public AiEditorEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn, not even the handle, until decoding has finished and set up the
        // paints.
        if (!isReady) {
            return;
        }
        if (BitmapUtils.isAvailable(leftBitmap) && BitmapUtils.isAvailable(rightBitmap) && afterText != null && beforeText != null) {
            // Each label is covered when the other image is drawn over its spot, e.g. with the
            // divider at 10 px the before image starts at x 10 and is drawn after the after label
            // at 15 dp, hiding that label.
            if (dividerX < (getWidth() / 2f)) {
                canvas.drawBitmap(rightBitmap, rightRect, rightRect, null);
                canvas.drawText(afterText, DeviceUtils.dipToPx(15), DeviceUtils.dipToPx(24), textPaint);
                canvas.drawBitmap(leftBitmap, leftRect, leftRect, null);
                canvas.drawText(beforeText, getWidth() - beforeTextWidth - DeviceUtils.dipToPx(15), DeviceUtils.dipToPx(24), textPaint);
                int saveCount = canvas.saveLayer(dividerX, 0, dividerX, rightBitmap.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                canvas.translate(dividerX, 0);
                canvas.restoreToCount(saveCount);
            } else {
                canvas.drawBitmap(leftBitmap, leftRect, leftRect, null);
                canvas.drawText(beforeText, getWidth() - beforeTextWidth - DeviceUtils.dipToPx(15), DeviceUtils.dipToPx(24), textPaint);
                canvas.drawBitmap(rightBitmap, rightRect, rightRect, null);
                canvas.drawText(afterText, DeviceUtils.dipToPx(15), DeviceUtils.dipToPx(24), textPaint);
                int saveCount = canvas.saveLayer(dividerX, 0, dividerX, rightBitmap.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                canvas.translate(dividerX, 0);
                canvas.restoreToCount(saveCount);
            }
        }
        // The handle is centered on the divider and vertically in the view, with divider lines
        // running from the top and bottom edges to the handle.
        if (BitmapUtils.isAvailable(indicatorBitmap)) {
            canvas.drawBitmap(indicatorBitmap, dividerX - indicatorBitmap.getWidth() / 2f, (getHeight() - indicatorBitmap.getHeight()) / 2f, null);
            canvas.drawLine(dividerX, 0, dividerX, (getHeight() - indicatorBitmap.getHeight()) / 2f, dividerPaint);
            canvas.drawLine(dividerX, getHeight(), dividerX, (getHeight() + indicatorBitmap.getHeight()) / 2f, dividerPaint);
            // The hit area is a square sized by the handle's width on both axes and centered on
            // it; it exists only after the first full draw.
            touchArea.set(dividerX - indicatorBitmap.getWidth() / 2f, (getHeight() - indicatorBitmap.getWidth()) / 2f,
                    dividerX + indicatorBitmap.getWidth() / 2f, (getHeight() + indicatorBitmap.getWidth()) / 2f);
        }
    }

    private RectF touchArea = new RectF();
    private boolean isDragging;
    private boolean autoPlay;

    /**
     * Built in a field initializer, which runs after the View constructor has set the context that
     * getContext() returns.
     */
    private GestureTouchDispatcher gestureDetector = new GestureTouchDispatcher(getContext(), new GestureTouchDispatcher.GestureCallbacks() {
        @Override
        public boolean onMajorFingerDown(MotionEvent event) {
            // A drag starts only when the finger goes down on the handle; it also notifies the
            // listener and stops auto-play for good.
            isDragging = touchArea.contains(event.getX(), event.getY());
            if (isDragging) {
                if (hotListener != null) {
                    hotListener.onTouchHot();
                }
                stopAutoPlay();
            }
            return true;
        }

        @Override
        public boolean onMajorScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (isDragging) {
                // The divider moves by -distanceX, e.g. dividerX 300 with distanceX -20 becomes
                // 320, and it is then clamped to the view width.
                dividerX = dividerX - distanceX;
                if (dividerX < 0) {
                    dividerX = 0;
                } else if (dividerX > getWidth()) {
                    dividerX = getWidth();
                }
                leftRect.left = (int) dividerX;
                rightRect.right = (int) dividerX;
                postInvalidate();
            }
            return true;
        }

    });

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    // 设置是否自动播放
    public void setAutoPlay(boolean autoPlay) {
        // Read once, after decoding succeeds, so it has to be set before setImagePaths' decoding
        // finishes to take effect.
        this.autoPlay = autoPlay;
    }

    public interface OnTouchHotListener {
        void onTouchHot();
    }

    private OnTouchHotListener hotListener;

    public void setOnTouchHotListener(OnTouchHotListener listener) {
        this.hotListener = listener;
    }

    public void setPosition(float value) {
        // The value is a fraction of the current width, e.g. 0.25 on an 800 px view gives 200.
        this.dividerX = getWidth() * value;
        leftRect.left = (int) dividerX;
        rightRect.right = (int) dividerX;
        postInvalidate();
    }

    public void setRadius(int radius) {
        // Posted so it runs later on the UI thread; clipping to the rounded outline only applies
        // from API 21 onward.
        post(() -> {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setClipToOutline(true);
                setOutlineProvider(new RoundedOutlineProvider(radius));
            }
        });
    }

    private void updateTextWidths() {
        // Widths are measured only when both labels are non-empty, using tight text bounds;
        // otherwise the previous widths stay.
        if (!TextUtils.isEmpty(beforeText) && !TextUtils.isEmpty(afterText)) {
            Rect rect = new Rect();
            textPaint.getTextBounds(beforeText, 0, beforeText.length(), rect);
            beforeTextWidth = rect.width();
            Rect rect2 = new Rect();
            textPaint.getTextBounds(afterText, 0, afterText.length(), rect2);
            afterTextWidth = rect2.width();
        }
    }

    private void startAutoPlay() {
        // The 300 ms delay lets a handle touch that comes first cancel the sweep through
        // canAutoPlay.
        MainThreadHelper.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!canAutoPlay) {
                    return;
                }
                // Sweeps the divider as a fraction of the width from 0 to the right edge and then
                // back to the middle over 1800 ms.
                autoPlayAnimator = ValueAnimator.ofFloat(0, 1, 0.5f);
                autoPlayAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        dividerX = getWidth() * (float) animation.getAnimatedValue();
                        leftRect.left = (int) dividerX;
                        rightRect.right = (int) dividerX;
                        postInvalidate();
                    }
                });
                autoPlayAnimator.setDuration(1800);
                autoPlayAnimator.start();
            }
        }, 300);
    }

    private void initPaints() {
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.WHITE);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(2);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DeviceUtils.dipToPx(14));
        textPaint.setShadowLayer(4, 0, 2, Color.parseColor("#6F000000"));
        updateTextWidths();
        // Requires a decoded leftBitmap; rightRect starts with zero width until the divider is
        // placed.
        int w = leftBitmap.getWidth();
        int h = leftBitmap.getHeight();
        leftRect.set(0, 0, w, h);
        rightRect.set(0, 0, 0, h);
    }

    private void decodeImages() {
        // Runs off the UI thread and reads the view size there; if either decode fails or the view
        // has no size yet, isReady stays false and the view stays blank.
        TaskExecutor.submitFast(new TimedTask("AI_EDITOR_DECODE") {
            @Override
            public void execute() {
                leftBitmap = BitmapFactory.decodeFile(leftImagePath);
                rightBitmap = BitmapFactory.decodeFile(rightImagePath);
                if (BitmapUtils.isAvailable(leftBitmap) && BitmapUtils.isAvailable(rightBitmap) && getWidth() > 0 && getHeight() > 0) {
                    leftBitmap = Bitmap.createScaledBitmap(leftBitmap, getWidth(), getHeight(), false);
                    rightBitmap = Bitmap.createScaledBitmap(rightBitmap, getWidth(), getHeight(), false);
                    indicatorBitmap = BitmapFactory.decodeResource(BaseApplication.getApplication().getResources(), R.drawable.ai_editor_view_indicator);
                    // The labels are always replaced with resource strings here, overriding any
                    // earlier setLabels call.
                    setLabels(ResourceUtils.getString(R.string.ai_editor_before), ResourceUtils.getString(R.string.ai_editor_after));
                    initPaints();
                    if (autoPlay) {
                        startAutoPlay();
                    } else {
                        // Without auto-play the divider starts in the middle, showing half of each
                        // image.
                        dividerX = getWidth() * 0.5f;
                        leftRect.left = (int) dividerX;
                        rightRect.right = (int) dividerX;
                    }
                    // Set after every other field is filled so that draws before this point are
                    // skipped.
                    isReady = true;
                    postInvalidate();
                }
            }
        });


    }

    public void setLabels(String before, String after) {
        beforeText = before;
        afterText = after;
    }

    public void setImagePaths(String leftImagePath, String rightImagePath) {
        this.leftImagePath = leftImagePath;
        this.rightImagePath = rightImagePath;
        // Posted, so the view's width and height are read later on the UI thread rather than at
        // call time.
        post(this::decodeImages);
    }

    public void stopAutoPlay() {
        // Stopping is permanent for this view, since canAutoPlay is never set back to true here.
        canAutoPlay = false;
        if(autoPlayAnimator!=null) {
            autoPlayAnimator.cancel();
            autoPlayAnimator = null;
        }
    }

}
