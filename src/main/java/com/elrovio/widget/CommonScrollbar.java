package com.elrovio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvozo.library.device.DeviceUtils;

/**
 * A vertical scrollbar drawn beside a RecyclerView: the thumb's size and place follow the list's
 * scroll range and offset, and it shows only while the list can scroll.
 */
public class CommonScrollbar extends View {

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF thumbRect = new RectF();
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            invalidate();
        }
    };

    public CommonScrollbar(Context context) {
        this(context, null);
    }

    public CommonScrollbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonScrollbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbPaint.setColor(0x66000000);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (recyclerView == null) {
            return;
        }
        int range = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        int offset = recyclerView.computeVerticalScrollOffset();
        if (range <= extent || range <= 0) {
            return;
        }
        float height = getHeight();
        float thumbHeight = Math.max(height * extent / range, DeviceUtils.dipToPxFloat(getContext(), 24f));
        float top = (height - thumbHeight) * offset / (range - extent);
        float radius = getWidth() / 2f;
        thumbRect.set(0, top, getWidth(), top + thumbHeight);
        canvas.drawRoundRect(thumbRect, radius, radius, thumbPaint);
    }
}
