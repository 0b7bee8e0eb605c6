/*
 * Draws an outline around its text by keeping a second TextView, built from the same attributes,
 * whose paint draws in stroke style. Every measure and layout pass copies this view's text,
 * measure specs and bounds onto that inner view. onDraw paints the inner view first, so the normal
 * fill text lands on top and only the edge of the stroke shows. Alpha, layout params and color
 * changes are also passed to the inner view. The stroke width comes from the StrokeTextView
 * styleable, or from one dip if it is not set.
 */
package com.elrovio.comic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.library.device.DeviceUtils;

public class StrokeTextView extends AppCompatTextView {
    // Second text view drawn underneath with a stroked paint to form the outline.
    private TextView shadowView = null;
    private int strokeColor = Color.WHITE;
    private float strokeWidth = DeviceUtils.dipToPx(1.0F);
    /**
     * When false, onDraw skips the inner view and only the plain text is drawn.
     */
    private boolean strokeEnabled = true;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The same attrs and style give the inner view the same text size and typeface. It is
        // never attached to a parent and is only drawn by hand in onDraw.
        this.shadowView = new TextView(context, attrs, defStyle);
        initStroke(context, attrs);
    }

    public void initStroke(Context context, AttributeSet attrs) {
        TextPaint tp = this.shadowView.getPaint();
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
            // Stroke width is read from index 0 of the styleable and falls back to DeviceUtils.dipToPx(1.0F)
            // when unset.
            strokeWidth = ta.getDimension(0, DeviceUtils.dipToPx(1.0F));
            ta.recycle();
        }

        // Only the inner view's paint is changed, so this view's own fill paint stays solid.
        tp.setStrokeWidth(strokeWidth);
        tp.setStyle(Paint.Style.STROKE);
        // The outline starts as translucent black (alpha 0x4d of 0xff) until setStrokeColor or
        // setOutlineTextColor replaces it.
        this.shadowView.setTextColor(0x4d000000);
        // Gravity is copied only once, so a later setGravity on this view is not passed to the
        // outline.
        this.shadowView.setGravity(getGravity());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline must be drawn before super.onDraw so the fill text covers its inner half.
        if (strokeEnabled) {
            shadowView.draw(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Gives the inner view the same size as this view, so its text lines up with the fill
        // text.
        shadowView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text is synced here because measure runs before every layout. For example, after
        // setText("Hi") the inner text no longer equals "Hi", so it is copied and a redraw is
        // posted.
        CharSequence cs = this.shadowView.getText();
        if (cs == null || !cs.equals(getText())) {
            this.shadowView.setText(getText());
            postInvalidate();
        }
        // Uses the same specs as this view so both views break lines at the same points.
        this.shadowView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        if (this.shadowView != null) {
            this.shadowView.setAlpha(alpha);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        shadowView.setLayoutParams(params);
    }

    public void setOutlineTextColor(int color) {
        if (this.shadowView != null) {
            this.shadowView.setTextColor(color);
        }
    }

    public void setStroke(boolean enabled) {
        this.strokeEnabled = enabled;
    }

    /**
     * Also requests a redraw, unlike setOutlineTextColor, so the new color shows at once.
     */
    public void setStrokeColor(int color) {
        strokeColor = color;
        if (shadowView != null) {
            shadowView.setTextColor(color);
        }
        invalidate();
    }

    /**
     * Changes only the paint and asks for a redraw; no new measure is requested.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        shadowView.getPaint().setStrokeWidth(strokeWidth);
        invalidate();
    }

    public boolean isStroke() {
        return strokeEnabled;
    }
}
