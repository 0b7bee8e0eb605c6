/*
 * Replaces LinearLayoutManager's smooth scroll with a scroller that reads its snap side and a
 * pixel offset from setScrollConfig at scroll time and always uses a fixed scroll time.
 */
package com.elrovio.camera.makeup;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollLeftLayoutManager extends LinearLayoutManager {

    private int snapPreference;
    private int scrollOffset;

    public ScrollLeftLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // -1 is RecyclerView.NO_POSITION, so no scroll is started for it.
        if (position == -1) {
            return;
        }
        SnapScroller snapScroller = new SnapScroller(recyclerView.getContext());
        snapScroller.setTargetPosition(position);
        startSmoothScroll(snapScroller);
    }

    public void setScrollConfig(int snapPreference, int scrollOffset) {
        this.snapPreference = snapPreference;
        this.scrollOffset = scrollOffset;
    }

    private final class SnapScroller extends LinearSmoothScroller {

        public SnapScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // The offset is subtracted on both axes. With snap-to-start, viewStart 300, boxStart 0
            // and offset 40 give -340, leaving the view's start at -40.
            return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) - scrollOffset;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            // 0 is also SNAP_TO_ANY, so here it only selects the superclass choice and can't force
            // SNAP_TO_ANY.
            if (snapPreference == 0) {
                return super.getHorizontalSnapPreference();
            } else {
                return snapPreference;
            }
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // Returns 100 for any dx, so long and short scrolls take the same time.
            return 100;
        }
    }
}
