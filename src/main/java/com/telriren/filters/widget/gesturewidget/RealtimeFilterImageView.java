package com.telriren.filters.widget.gesturewidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * 在底图上叠画美颜图与滤镜图（滤镜带透明度）的 GestureImageView；可临时显示原图，
 * 也可随屏幕方向把整张图转到横屏
 */
public class RealtimeFilterImageView extends GestureImageView {
    private Bitmap sourceBitmap;
    private Bitmap beautyBitmap;
    private Bitmap filterBitmap;
    private Bitmap blurDarkBitmap;
    private final Paint filterPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint blurDarkPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Matrix layerMatrix = new Matrix();
    private boolean showOriginalBitmap;
    private boolean renderPaused;
    private float screenRotation;
    private Runnable afterDraw;
    private final MakeupEffect makeupEffect = new MakeupEffect(this);
    private OnShowOriBitmapListener showOriBitmapListener;
    private OnRotationListener rotationListener;
    private OnChangeListener changeListener;

    public RealtimeFilterImageView(Context context) {
        this(context, null);
    }

    public RealtimeFilterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealtimeFilterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSourceBitmap(Bitmap bitmap, boolean recycleOld) {
        sourceBitmap = replace(sourceBitmap, bitmap, recycleOld);
        invalidate();
    }

    public void setBeautyBitmap(Bitmap bitmap, boolean recycleOld) {
        beautyBitmap = replace(beautyBitmap, bitmap, recycleOld);
        invalidate();
    }

    public void setFilterBitmap(Bitmap bitmap, boolean recycleOld) {
        filterBitmap = replace(filterBitmap, bitmap, recycleOld);
        invalidate();
    }

    public void setEffectBitmap(Bitmap bitmap, boolean recycleOld) {
        setFilterBitmap(bitmap, recycleOld);
    }

    private static Bitmap replace(Bitmap old, Bitmap bitmap, boolean recycleOld) {
        if (recycleOld && old != null && old != bitmap && !old.isRecycled()) {
            old.recycle();
        }
        return bitmap;
    }

    public Bitmap getFilterBitmap() {
        return filterBitmap;
    }

    public void setBlurDarkBitmap(Bitmap bitmap) {
        blurDarkBitmap = bitmap;
        invalidate();
    }

    public Bitmap getBlurDarkBitmap() {
        return blurDarkBitmap;
    }

    public Paint getBlurDarkPaint() {
        return blurDarkPaint;
    }

    public Paint getFilterPaint() {
        return filterPaint;
    }

    /**
     * The bitmap the view shows as its base, or null when it holds none.
     */
    public Bitmap getImageBitmap() {
        Drawable drawable = getDrawable();
        if (drawable instanceof android.graphics.drawable.BitmapDrawable) {
            return ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    /**
     * @param alpha 0 hides the filter, 1 draws it fully
     */
    public void setFilterAlpha(float alpha) {
        filterPaint.setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
        invalidate();
    }

    /**
     * Plays the reveal of the filter over the blurred dark bitmap.
     */
    public void playEntranceAnimation(Runnable onEnd) {
        makeupEffect.playEntranceAnimation(onEnd);
    }

    public void setShowOriginalBitmap(boolean show) {
        setShowOriginalBitmapValue(show);
        if (showOriBitmapListener != null) {
            showOriBitmapListener.onShowOriBitmap(show);
        }
    }

    /**
     * Switches to the original without telling the listener.
     */
    public void setShowOriginalBitmapValue(boolean show) {
        showOriginalBitmap = show;
        invalidate();
    }

    public boolean getShowOriginalBitmap() {
        return showOriginalBitmap;
    }

    public void refreshOriginalBitmap() {
        invalidate();
    }

    public void setOnShowOriBitmapListener(OnShowOriBitmapListener listener) {
        this.showOriBitmapListener = listener;
    }

    public void setGestImageViewRotationListener(OnRotationListener listener) {
        this.rotationListener = listener;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * Turns the picture by -degree (the screen turned by degree) and scales it so it still fits,
     * then reports the insets between the view and the turned picture.
     */
    public void setScreenRotation(Context context, float degree) {
        screenRotation = degree;
        if (rotationListener != null) {
            rotationListener.onRotateStart();
        }
        post(() -> {
            boolean landscape = Math.round(degree) % 180 != 0;
            float scale = 1f;
            if (landscape && getWidth() > 0 && getHeight() > 0) {
                scale = Math.min((float) getWidth() / getHeight(), (float) getHeight() / getWidth());
            }
            setPivotX(getWidth() / 2f);
            setPivotY(getHeight() / 2f);
            setRotation(-degree);
            setScaleX(scale);
            setScaleY(scale);
            float horizontalInset = landscape ? (getWidth() - getHeight() * scale) / 2f : 0f;
            float verticalInset = landscape ? (getHeight() - getWidth() * scale) / 2f : 0f;
            if (rotationListener != null) {
                rotationListener.onRotate(scale, -degree, horizontalInset, verticalInset, verticalInset, horizontalInset);
            }
            if (changeListener != null) {
                changeListener.onChange(landscape);
            }
        });
    }

    public float getScreenRotation() {
        return screenRotation;
    }

    public void pauseRender() {
        renderPaused = true;
    }

    public void resumeRender() {
        renderPaused = false;
        invalidate();
    }

    /**
     * Runs once, after the next frame is drawn.
     */
    public void runAfterDraw(Runnable runnable) {
        afterDraw = runnable;
        invalidate();
    }

    public void release() {
        sourceBitmap = null;
        beautyBitmap = null;
        filterBitmap = null;
        blurDarkBitmap = null;
        afterDraw = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderPaused) {
            return;
        }
        if (makeupEffect.isAnimating()) {
            concatLayerMatrix(canvas, blurDarkBitmap);
            makeupEffect.drawBlurOverlay(canvas);
        } else if (showOriginalBitmap && sourceBitmap != null) {
            drawLayer(canvas, sourceBitmap, bitmapPaint);
        } else {
            super.onDraw(canvas);
            if (!showOriginalBitmap) {
                drawLayer(canvas, beautyBitmap, bitmapPaint);
                drawLayer(canvas, filterBitmap, filterPaint);
            }
        }
        if (afterDraw != null) {
            Runnable runnable = afterDraw;
            afterDraw = null;
            post(runnable);
        }
    }

    /**
     * Draws a layer over the base picture, stretched to the base picture's place on screen.
     */
    private void drawLayer(Canvas canvas, Bitmap bitmap, Paint paint) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int save = canvas.save();
        concatLayerMatrix(canvas, bitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restoreToCount(save);
    }

    private void concatLayerMatrix(Canvas canvas, Bitmap bitmap) {
        Drawable drawable = getDrawable();
        layerMatrix.set(getImageMatrix());
        if (drawable != null && bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            layerMatrix.preScale((float) drawable.getIntrinsicWidth() / bitmap.getWidth(),
                    (float) drawable.getIntrinsicHeight() / bitmap.getHeight());
        }
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.concat(layerMatrix);
    }

    public interface OnChangeListener {
        void onChange(boolean landscape);
    }
}
