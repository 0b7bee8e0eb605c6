package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表：smoothScrollToPosition 无论距离远近都在固定时长内滚到目标项，目标项靠左停下。
 */
public class TimingScrollLayoutManager extends LinearLayoutManager {

    /** How long any smooth scroll takes, in ms. */
    private static final int SCROLL_DURATION = 250;

    public TimingScrollLayoutManager(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        final int distance = Math.max(1, Math.abs(position - findFirstVisibleItemPosition()));
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Spread the fixed duration over the items to pass, so the whole scroll takes it.
                return Math.max(1, SCROLL_DURATION / distance);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
