/*
 * A staggered-grid layout manager whose smooth scroll moves the target item to the center, start
 * or end of the list's visible box, not just far enough to bring it into view. Each
 * smoothScrollToPosition call builds a new inner scroller. That scroller reads the manager's
 * alignment and speed fields whenever it computes a distance or a duration, so values passed to
 * setAlignment and setSpeed apply to the next calculation.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renvozo.library.device.DeviceUtils;

public class CenterPosLayoutManager extends StaggeredGridLayoutManager {
    /**
     * 200dp converted to pixels once, when the class loads; it is the default for speed.
     */
    private static final int DEFAULT_SIZE = DeviceUtils.dipToPx(200);

    /**
     * Pixel distance that maps to the full 350 ms in calculateTimeForScrolling, so a larger value
     * scrolls faster; it is a divisor and must not be zero.
     */
    private int speed = DEFAULT_SIZE;
    @Alignment
    private int alignment = Alignment.ALIGN_CENTER;

    public CenterPosLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    private class CenterSmoothScroller extends LinearSmoothScroller {
        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            if (alignment == Alignment.ALIGN_CENTER) {
                // Moves the view's midpoint onto the box's midpoint, each midpoint rounded down by
                // integer division. Example: box 0..1000 and view 1200..1400 give 500 - 1300 =
                // -800, which shifts the view back by 800px.
                return (boxStart + boxEnd) / 2 - (viewEnd + viewStart) / 2;
            } else if (alignment == Alignment.ALIGN_START) {
                return boxStart - viewStart;
            } else if (alignment == Alignment.ALIGN_END) {
                return boxEnd - viewEnd;
            }
            // Any value outside the three Alignment constants gives no offset, so the target is
            // not repositioned.
            return 0;
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            int time = 350;
            // Duration grows linearly with distance and is capped at 350 ms. Example: speed 600
            // and dx 300 give 300*350/600 = 175 ms, while dx 1000 gives 583, which is capped to
            // 350.
            return Math.min(time, dx * time / speed);
        }
    }

    /**
     * Holds the three values setAlignment expects; the annotation itself does not check what is
     * passed.
     */
    public @interface Alignment {
        int ALIGN_START = 0;
        int ALIGN_END = 1;
        int ALIGN_CENTER = 2;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Positions outside 0..itemCount-1 are ignored, and no scroll is started for them.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        LinearSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void setAlignment(@Alignment int alignment) {
        this.alignment = alignment;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
