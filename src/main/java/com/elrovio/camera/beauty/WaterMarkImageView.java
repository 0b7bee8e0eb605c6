/*
 * An image view that draws up to two overlays on top of the filtered image: a watermark bitmap and
 * an AR watermark bitmap. Setting the image, the watermark or the AR bitmap recomputes the overlay
 * rectangles from the current filter bitmap. onDraw paints both overlays after the base image
 * while overlayHidden is false. The image mode is only stored and reported to a listener.
 */
package com.elrovio.camera.beauty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.IntDef;

import com.renvozo.library.device.DeviceUtils;
import com.telriren.filters.widget.gesturewidget.RealtimeFilterImageView;

public class WaterMarkImageView extends RealtimeFilterImageView {

    @IntDef({ImageMode.MODE_NONE, ImageMode.MODE_WATER_MARK, ImageMode.MODE_AR, ImageMode.MODE_AR_WATER_MARK})
    public @interface ImageMode{
        int MODE_NONE = 0;
        int MODE_WATER_MARK = 1;
        int MODE_AR = 2;
        public static final int MODE_AR_WATER_MARK = 3;
    }


    private boolean overlayHidden;
    private Bitmap waterMarkBitmap;
    private Bitmap arWaterMarkBitmap;
    private RectF waterMarkRect = new RectF();
    /**
     * Stays null until updateArRect runs with both an image and an AR bitmap, which is why onDraw
     * checks it.
     */
    private RectF arWaterMarkRect;

    private int lastImageMode;

    public int imageMode;

    public OnModeChangeListener modeChangeListener;

    public WaterMarkImageView(Context context) {
        this(context,null);
    }

    public WaterMarkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterMarkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sizes the AR overlay from the image's shorter side: 160 units of width per 750 units of that
     * side, at a 160:130 aspect, anchored to the bottom-right corner and inset by 5dp. Example:
     * for a 1080x1440 image the shorter side is 1080, so the width is 1080*160/750 = 230.4 and the
     * height is 130*230.4/160 = 187.2. If either bitmap is missing, the previous rect is kept.
     */
    public void updateArRect(Bitmap bitmap){
        if (bitmap != null && arWaterMarkBitmap != null){
            float horizontalReal = 160f;
            float verticalReal = 130f;
            float horizontalBaseUsed = 750f;
            float viewerHorizontal = 0f;
            if (bitmap.getWidth() < bitmap.getHeight()){
                viewerHorizontal = bitmap.getWidth();
            }else {
                viewerHorizontal = bitmap.getHeight();
            }
            float realWidth = viewerHorizontal * horizontalReal / horizontalBaseUsed;
            float realHeight = verticalReal * realWidth / horizontalReal;
            //偏移
            int offset = DeviceUtils.dipToPx(5f);

            arWaterMarkRect = new RectF(bitmap.getWidth() - realWidth - offset,
                    bitmap.getHeight() - realHeight - offset,
                    bitmap.getWidth() - offset,
                    bitmap.getHeight() - offset);

         }

    }


    @Override
    public void setFilterBitmap(Bitmap src, boolean recycleOld) {
        // The rects are recomputed before the super call so they match the new image; a null src
        // leaves the old rects in place.
        if (src != null && waterMarkBitmap != null){
            waterMarkRect = WatermarkUtils.getScaledWatermarkRect(src.getWidth(), src.getHeight(),
                    waterMarkBitmap.getWidth(), waterMarkBitmap.getHeight());
        }
        updateArRect(src);
        super.setFilterBitmap(src, recycleOld);
    }

    public int getImageMode() {
        return imageMode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The overlays are drawn after super.onDraw so they sit above the image, each one scaled
        // into its rect.
        if (!overlayHidden) {
            if (waterMarkBitmap != null) {
                canvas.drawBitmap(waterMarkBitmap, null, waterMarkRect, null);
            }
            if (arWaterMarkBitmap != null && arWaterMarkRect != null){
                canvas.drawBitmap(arWaterMarkBitmap,null,arWaterMarkRect,null);
            }
        }
    }

    /**
     * 设置ar渲染的图片
     * @param arWaterMarkBitmap
     */
    public void setArWaterMarkBitmap(Bitmap arWaterMarkBitmap) {
        this.arWaterMarkBitmap = arWaterMarkBitmap;
        // The rect is recomputed against the current image, so a new AR bitmap is placed correctly
        // without waiting for setFilterBitmap.
        updateArRect(getFilterBitmap());
        invalidate();
    }

    /**
     *设置水印图片
     * @param waterMarkBitmap
     */
    public void setWaterMarkBitmap(Bitmap waterMarkBitmap) {
        this.waterMarkBitmap = waterMarkBitmap;

        if (getFilterBitmap() != null){
            if (this.waterMarkBitmap != null) {
                waterMarkRect = WatermarkUtils.getScaledWatermarkRect(getFilterBitmap().getWidth(), getFilterBitmap().getHeight(),
                        waterMarkBitmap.getWidth(), waterMarkBitmap.getHeight());
            }
        }

        invalidate();
    }

    /**
     * 设置当前所在的模式:水印开启，ar开启，水印和ar共存
     * @param imageMode
     */
    public void setImageMode(@ImageMode int imageMode) {
        // The listener is called on every call, even when the mode is unchanged; assigning the
        // public field directly skips it.
        this.imageMode = imageMode;

        if (modeChangeListener != null){
            modeChangeListener.onModeChanged(imageMode);
        }
    }

    public void setOnModeChangeListener(OnModeChangeListener modeChangeListener) {
        this.modeChangeListener = modeChangeListener;
    }

    public interface  OnModeChangeListener{
        void onModeChanged(@ImageMode int imageMode);
    }
}
