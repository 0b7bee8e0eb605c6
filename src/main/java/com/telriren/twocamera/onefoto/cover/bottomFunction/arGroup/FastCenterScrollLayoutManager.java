package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表：smoothScrollToPosition 快速滚动，并把目标项停在列表中间。
 */
public class FastCenterScrollLayoutManager extends LinearLayoutManager {

    /** Milliseconds per inch while scrolling (the default is 25). */
    private static final float MILLISECONDS_PER_INCH = 10f;

    public FastCenterScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /** 0: the next smooth scroll puts the target at the list's start; 2 (default): in the middle. */
    private int scrollMode = 2;

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                if (scrollMode == 0) {
                    return boxStart - viewStart;
                }
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
