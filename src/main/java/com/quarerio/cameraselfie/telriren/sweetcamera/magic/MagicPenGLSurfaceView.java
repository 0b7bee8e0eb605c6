/*
 * Extends the library pen surface view with a circle that previews the brush size over the
 * drawing, an optional scrawl-start callback, and loading of an image as the view's background.
 * onTouchEvent records the finger position and toggles showDrawPoint before passing the event to
 * the superclass. While finishSetPen is false, touches are consumed and dropped. onDraw draws the
 * circle at the last recorded point when showDrawPoint is set, with a size taken from penRadius,
 * which setPenSize sets.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.magic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.renvozo.core.imageloader.MteImageLoader;
import com.renvozo.core.types.NativeBitmap;
import com.renvozo.core.magicpen.MtPenGLSurfaceView;
import com.renvozo.library.device.DeviceUtils;

import app.beauty.prefs.PictureQualityConfig;

public class MagicPenGLSurfaceView extends MtPenGLSurfaceView {

    public interface OnScrawlStartListener {
        void onScrawlStart();
    }

    /**
     * 画笔默认半径大小
     */
    public static final float DEFAULT_BRUSH_RADIUS = 14f;

    /**
     * 橡皮大小档位
     */
    public static final float PARTICLE_SIZE_1 = 1.36f;
    public static final float PARTICLE_SIZE_2 = 1.02f;
    public static final float PARTICLE_SIZE_3 = 0.68f;
    public static final float PARTICLE_SIZE_4 = 0.34f;
    public static final float PARTICLE_SIZE_5 = 3.0f;
    public static final float PARTICLE_SIZE_6 = 1.7f;

    /**
     * 画笔半径
     */
    private int penRadius = 15;
    /**
     * 橡皮大小
     */
    private float eraserParticleSize = PARTICLE_SIZE_2;
    private int eraserParticleSizePosition = 3;
    /**
     * 是否显示手指触摸点
     */
    private boolean showDrawPoint;
    /**
     * 手指触摸位置
     */
    private float touchX, touchY;
    private Paint outlinePaint;// 描边
    private Paint   fillPaint;// 内部填充
    private OnScrawlStartListener onScrawlStartListener;
    /**
     * While false, onTouchEvent swallows every touch, so neither drawing nor the preview circle
     * reacts; it starts true.
     */
    private boolean finishSetPen=true;
    public MagicPenGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MagicPenGLSurfaceView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Shared by both constructors so the scale detector, density and background colour are set the
     * same way whichever one builds the view.
     */
    private void init(Context context) {
        setScaleGestureDetector(new ScaleGestureDetector(context, new MtPenGLSurfaceView.ScaleGestureListener(0.5f, 3.5f, 1f, 3f)));
        setDensity(DeviceUtils.getDensity(context));
        setBackgroundColor(243, 243, 243, 243);
    }


    public void setOnScrawlStartListener(MagicPenGLSurfaceView.OnScrawlStartListener onScrawlStartListener){
        this.onScrawlStartListener=onScrawlStartListener;
    }
    public int getCurrentEraserParticleSizePosition() {
        return eraserParticleSizePosition;
    }

    public void setCurrentEraserParticleSizePosition(int eraserParticleSizePosition) {
        this.eraserParticleSizePosition = eraserParticleSizePosition;
    }

    public void setCurrentEraserParticleSize(float particleSize) {
        eraserParticleSize = particleSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paints are made once on the first draw and reused; the circle is filled first and then
        // outlined in white, so the outline sits on top.
        if (outlinePaint == null) {
            outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setColor(Color.WHITE);
            outlinePaint.setAntiAlias(true);
            outlinePaint.setStrokeWidth(2);
        }

        if (fillPaint == null) {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(Integer.MAX_VALUE);
            fillPaint.setAntiAlias(true);
        }

        if (showDrawPoint) {
            // The radius is penRadius / 2 in integer division, so a penRadius of 54 draws radius
            // 27, and 55 also gives 27.
            canvas.drawCircle(touchX, touchY, penRadius / 2, fillPaint);
            canvas.drawCircle(touchX, touchY, penRadius / 2, outlinePaint);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!finishSetPen){
            return true;
        }
        // Both values come from the first pointer for every action, including pointer up and down.
        this.touchX = event.getX();
        this.touchY = event.getY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, one finger stays down, so the preview shows
                // again; a second finger landing hides it during a pinch.
                if (event.getPointerCount() == 2) {
                    showDrawPoint = true;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                showDrawPoint = false;
                break;
            // onScrawlStart fires only for the first finger of a gesture, not for extra fingers.
            case MotionEvent.ACTION_DOWN:
                showDrawPoint = true;
                if (onScrawlStartListener != null) {
                    onScrawlStartListener.onScrawlStart();
                }
                break;
            case MotionEvent.ACTION_UP:
                showDrawPoint = false;
                break;
        }
        // The superclass still gets every event that passes the finishSetPen check, so drawing and
        // pinch zoom carry on beside the preview logic.
        return super.onTouchEvent(event);
    }

    public void setPenSize(float penSize) {
        // Centres the preview so the new size shows in the middle of the view; it appears only if
        // showDrawPoint is already true. penSize 0 gives 12 times the density.
        this.touchX = getWidth() / 2;
        this.touchY = getHeight() / 2;
        // With penSize 0.5 and a density of 2: (12 + 15) * 2 = 54.
        penRadius = (int) ((12 + 30.0f * penSize) * DeviceUtils.getDensity(getContext()));
        invalidate();
    }

    public void setShowDrawPoint(boolean showDrawPoint) {
        this.showDrawPoint = showDrawPoint;
    }
    public void setImage(NativeBitmap nativeBitmap) {
        // Null or recycled bitmaps are ignored; with no callback passed, the caller keeps
        // ownership of nativeBitmap.
        if (nativeBitmap == null || nativeBitmap.isRecycled()) return;
        setBackground(nativeBitmap, null);
    }

    public void setImage(String imagePath) {
        // The bitmap loaded here is recycled in the callback once the background has been set, so
        // it must not be used after that.
        final NativeBitmap bitmap = MteImageLoader.loadImageFromFileToNativeBitmap(imagePath, PictureQualityConfig.getQualityLimit(getContext()));
        setBackground(bitmap, new MtPenGLSurfaceView.FinishSetNativeBitmapBackgroundCallback() {
            @Override
            public void successfulSetBackground() {
                bitmap.recycle();
            }
        });
    }
    public void setFinishSetPen(boolean finishSetPen){
        this.finishSetPen=finishSetPen;
    }
}
