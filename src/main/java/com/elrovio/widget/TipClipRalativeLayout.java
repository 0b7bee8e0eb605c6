package com.elrovio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A dimming layer with a clear window: everything but the clip rect is shaded, so a tip points
 * at what lies under the window.
 */
public class TipClipRalativeLayout extends RelativeLayout {

    private static final int SHADE_COLOR = 0x99000000;
    private final Rect clipRect = new Rect();

    public TipClipRalativeLayout(Context context) {
        this(context, null);
    }

    public TipClipRalativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipClipRalativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setClipRect(Rect rect) {
        if (rect == null) {
            clipRect.setEmpty();
        } else {
            clipRect.set(rect);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        if (!clipRect.isEmpty()) {
            canvas.clipRect(clipRect, Region.Op.DIFFERENCE);
        }
        canvas.drawColor(SHADE_COLOR);
        canvas.restore();
        super.onDraw(canvas);
    }
}
