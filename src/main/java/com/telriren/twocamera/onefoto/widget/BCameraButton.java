package com.telriren.twocamera.onefoto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.elrovio.camera.VideoSessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍摄按钮：拍照时是一个白色圆环；录制时圆环变红（有分段视频时保持白色），并按各段视频的进度画出红色弧线。
 */
public class BCameraButton extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final List<VideoSessionManager.VideoClip> clips = new ArrayList<>();
    private boolean recording;

    public BCameraButton(Context context) {
        this(context, null);
    }

    public BCameraButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BCameraButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.RED);
        setClickable(true);
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecording() {
        recording = true;
        invalidate();
    }

    public void stopRecording() {
        recording = false;
        invalidate();
    }

    /**
     * The clips of the running session; each one draws its share of the ring, from where it
     * started to where it has come.
     */
    public void setClips(List<VideoSessionManager.VideoClip> clips) {
        this.clips.clear();
        if (clips != null) {
            this.clips.addAll(clips);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(4f, Math.min(getWidth(), getHeight()) / 12f);
        ringPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        arcRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        ringPaint.setColor(recording && clips.isEmpty() ? Color.RED : Color.WHITE);
        canvas.drawOval(arcRect, ringPaint);
        for (VideoSessionManager.VideoClip clip : clips) {
            float start = clip.getStartProgress() * 360f;
            float sweep = (clip.getProgress() - clip.getStartProgress()) * 360f;
            canvas.drawArc(arcRect, start - 90f, sweep, false, progressPaint);
        }
    }
}
