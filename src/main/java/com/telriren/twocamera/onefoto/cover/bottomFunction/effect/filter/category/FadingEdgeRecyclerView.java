package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.category;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表，两端的条目渐隐（滚到头的一端不渐隐）。
 */
public class FadingEdgeRecyclerView extends RecyclerView {

    public FadingEdgeRecyclerView(Context context) {
        this(context, null);
    }

    public FadingEdgeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadingEdgeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalFadingEdgeEnabled(true);
        setFadingEdgeLength((int) (24 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        return canScrollHorizontally(-1) ? 1f : 0f;
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        return canScrollHorizontally(1) ? 1f : 0f;
    }
}
