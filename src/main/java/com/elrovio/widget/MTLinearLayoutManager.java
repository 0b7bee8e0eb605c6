/*
 * Makes RecyclerView smooth scrolls run through SpeedScroller, optionally with a speed set by
 * setSpeed. smoothScrollToPosition keeps one scroller per RecyclerView. When the same view is
 * passed again, the stored scroller is given the new target and restarted. A different view gets a
 * new scroller whose direction comes from this manager's computeScrollVectorForPosition.
 */
package com.elrovio.widget;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvozo.library.util.Debug.Debug;

import java.lang.ref.WeakReference;

public class MTLinearLayoutManager extends LinearLayoutManager {

    /**
     * Only positive values are pushed to the static SpeedScroller.setGlobalSpeed, so the default
     * of zero leaves whatever speed was set before.
     */
    private float speed = 0.0F;
    private WeakReference<RecyclerView> recyclerViewRef;
    private SpeedScroller smoothScroller = null;

    public MTLinearLayoutManager(Context context) {
        super(context);
    }

    public MTLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        try {
            RecyclerView.SmoothScroller scroller = null;
            if (speed > 0) {
                SpeedScroller.setGlobalSpeed(speed);
            }
            // Held weakly, so this manager does not keep a detached RecyclerView from being
            // collected. A cleared reference compares unequal and leads to a fresh scroller.
            if (recyclerViewRef != null && recyclerViewRef.get() == recyclerView) {
                scroller = smoothScroller;
            } else {
                scroller = new SpeedScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return MTLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                    }
                };
                if (recyclerViewRef != null) {
                    recyclerViewRef.clear();
                }
                recyclerViewRef = new WeakReference<RecyclerView>(recyclerView);
                smoothScroller = (SpeedScroller) scroller;
            }
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        } catch (Exception e) {
            Debug.error(e);
        }
    }
}
