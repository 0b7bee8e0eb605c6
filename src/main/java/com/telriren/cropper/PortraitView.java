/*
 * Draws an oval face frame and, while a change is in progress, a dimmed screen with a rounded
 * label above the frame. setFaceRect supplies the base rectangle, rotation, size factor and
 * orientation, and setPreview gates all drawing. onDraw derives scaledRect in updateMatrix from
 * baseRect, scale, orientation and progress, then draws the label rotated by rotation minus
 * orientation, and last the oval rotated about the base centre, first cleared to transparent and
 * then stroked.
 */
package com.telriren.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.Debug.Debug;

/**
 * 带操作提示的人脸框 View
 */
public class PortraitView extends View {

    /**
     * Oval outline; its alpha is set on each draw, 255 while changing and 100 otherwise.
     */
    private Paint strokePaint;
    private Paint fillPaint;
    private Paint textPaint;
    /**
     * Transparent fill in SRC mode: it replaces the pixels under the oval with transparency,
     * cutting the oval out of the dim colour drawn first.
     */
    private Paint paintBase;

    private RectF localBounds = new RectF();
    private RectF baseRect;

    private RectF labelRect = new RectF();

    private RectF scaledRect;

    private int centerX;
    private int centerY;
    private int progress;
    private float rotation;
    private float scale;
    private boolean preview;
    private int orientation = 0;
    private Matrix matrix = new Matrix();
    private boolean up = false;
    private String upLabel = "Up";
    private String downLabel = "Down";
    private boolean changing = false;

    private int labelTextSize = DeviceUtils.dipToPx(17.0F);

    /**
     * 提供默认的构造函数
     * @param context 上下文
     */
    public PortraitView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * 创建详细的构造函数
     * @param context 上下文
     * @param attrs 属性
     */
    public PortraitView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * 创建详细的构造函数
     * @param context 上下文
     * @param attrs 属性
     * @param defStyleAttr 默认Style属性
     */
    public PortraitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 初始化需要用的画笔，和颜色。
     */
    private void initPaints() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(DeviceUtils.dipToPxFloat(1.0F));
        //人脸框蓝色
        this.strokePaint.setColor(0xFF0088E7);

        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(0xFF0088E7);

        this.paintBase = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paintBase.setStyle(Paint.Style.FILL);
        this.paintBase.setColor(0);
        this.paintBase.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.textPaint.setTextSize(labelTextSize);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(0xffffffff);
        scaledRect = new RectF();
        baseRect = new RectF();
        // The resource strings replace the Up and Down defaults; an empty one makes onDraw skip
        // the label.
        upLabel = getResources().getString(R.string.group_capture_scale_up);
        downLabel = getResources().getString(R.string.group_capture_scale_down);
    }

    /**
     * First stretches baseRect by 1 + scale - 0.1, along y at 0 and 180 and along x at 90 and 270,
     * anchored at the bottom, right, top or left edge respectively, and widens the other axis by
     * 1.1 about the centre. Example: orientation 0, scale 1.2, baseRect (100, 200, 300, 400) gives
     * (90, -20, 310, 400). Any other orientation leaves scaledRect equal to baseRect.
     */
    private void updateMatrix() {
        matrix.reset();
        float des = (1 - ((float) progress) / 100);
        if (orientation == 0) {
            matrix.postScale(1, 1 + scale - 0.1f, (baseRect.left + baseRect.right) / 2, baseRect.bottom);
            matrix.postScale(1 + 0.1f, 1, (baseRect.left + baseRect.right) / 2, (baseRect.top + baseRect.bottom) / 2);
        } else if (orientation == 90) {
            matrix.postScale(1 + scale - 0.1f, 1, baseRect.right, (baseRect.top + baseRect.bottom) / 2);
            matrix.postScale(1, 1 + 0.1f, (baseRect.left + baseRect.right) / 2, (baseRect.top + baseRect.bottom) / 2);
        } else if (orientation == 180) {
            matrix.postScale(1, 1 + scale - 0.1f, (baseRect.left + baseRect.right) / 2, baseRect.top);
            matrix.postScale(1 + 0.1f, 1, (baseRect.left + baseRect.right) / 2, (baseRect.top + baseRect.bottom) / 2);
        } else if (orientation == 270) {
            matrix.postScale(1 + scale - 0.1f, 1, baseRect.left, (baseRect.top + baseRect.bottom) / 2);
            matrix.postScale(1, 1 + 0.1f, (baseRect.left + baseRect.right) / 2, (baseRect.top + baseRect.bottom) / 2);
        }
        matrix.mapRect(scaledRect, baseRect);
        // Then grows scaledRect about its own centre by 1 + 0.1 * (1 - progress / 100): progress 0
        // gives 1.1, 50 gives 1.05, and 100 leaves it unchanged.
        matrix.reset();
        matrix.postScale(1 + 0.1f * des, 1 + 0.1f * des, (scaledRect.left + scaledRect.right) / 2, (scaledRect.top + scaledRect.bottom) / 2);
        matrix.mapRect(scaledRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn before setPreview(true) and a non-null faceRect have both been given.
        if (!preview || baseRect == null || baseRect.isEmpty()) return;
        updateMatrix();
        if (changing) {
            // The dim covers the whole canvas; the oval drawn later with paintBase clears it again
            // inside the frame.
            canvas.drawColor(0x33000000);
            canvas.save();
            // The label sits above a circle enclosing the oval: half the longer side plus a
            // margin. Example: a 300x400 oval gives 200 plus DeviceUtils.dipToPx(20.0F).
            int max = (int) Math.max(scaledRect.right - scaledRect.left, scaledRect.bottom - scaledRect.top) / 2 + DeviceUtils.dipToPx(20.0F);

            canvas.translate(scaledRect.centerX(), scaledRect.centerY());
            canvas.rotate(rotation - orientation);
            String drawStr = "";
            if (up) {
                drawStr = upLabel;
            } else {
                drawStr = downLabel;
            }
            if (!TextUtils.isEmpty(drawStr)) {
                float labelWidth = textPaint.measureText(drawStr);
                // Label box in the rotated, centred frame: text width plus 10 dp on each side,
                // from the text size plus 3 dp above the baseline at -max down to a third of the
                // text size plus 3 dp below it.
                labelRect.set(-labelWidth / 2 - DeviceUtils.dipToPx(10.0F), -max - labelTextSize - DeviceUtils.dipToPx(3.0F), labelWidth / 2 + DeviceUtils.dipToPx(10.0F), -max + labelTextSize / 3 + DeviceUtils.dipToPx(3.0F));
                canvas.drawRoundRect(labelRect, 8, 8, fillPaint);
                canvas.drawText(
                        drawStr,
                        0,
                        -max, textPaint);
                Debug.debug("PortraitView", "onDraw: degree"+rotation);
            }

            canvas.restore();
        }
        canvas.save();
        matrix.reset();
        // The oval turns about baseRect's centre, not scaledRect's, so a frame stretched from one
        // edge swings around the original face centre.
        matrix.postRotate(rotation, (baseRect.left + baseRect.right) / 2, (baseRect.top + baseRect.bottom) / 2);
        canvas.concat(matrix);

        strokePaint.setAlpha(changing ?  255 : 100);
        canvas.drawOval(scaledRect, paintBase);
        canvas.drawOval(scaledRect, strokePaint);
        canvas.restore();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        onLayoutBounds(left, top, right, bottom);
    }

    private void onLayoutBounds(int left, int top, int right, int bottom) {

    }

    /**
     * setChanging, setProgress and setUp only store values; they appear at the next redraw, such
     * as one posted by setFaceRect or setPreview.
     */
    public void setChanging(boolean changing) {
        this.changing = changing;
    }

    /**
     * 接收人脸的数据
     *
     * @param faceRect 脸的区域
     */
    public void setFaceRect(RectF faceRect, float sc, float rotation, int ori) {
        // Rotation, scale and orientation are stored either way; a null faceRect empties baseRect,
        // which stops onDraw from drawing.
        this.rotation = rotation;
        this.scale = sc;
        this.orientation = ori;
        if (faceRect != null) {
            this.centerX = (int) faceRect.centerX();
            this.centerY = (int) faceRect.centerY();
            int erW = (int) (faceRect.right - faceRect.left);
            int erH = (int) (faceRect.bottom - faceRect.top);
            localBounds.set(-erW / 2,
                    -erH / 2,
                    erW / 2,
                    erH / 2);
            baseRect.set(faceRect);
        } else {
            baseRect.setEmpty();
        }
        postInvalidate();
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
        postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUp(boolean up) {
        this.up = up;
    }
}
