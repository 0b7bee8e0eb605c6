/*
 * A horizontal carousel on an endless layout; every constructor path installs its own
 * CenterLayoutManager. At draw time each child is scaled and faded by its distance from the
 * horizontal center, and a child drawn within half its width of the center becomes currentIndex
 * and is reported to the listener. currentIndex is the shared state the rest reads: fast flings,
 * the snap after a drag and the auto-scroll timer all choose targets from it and reach them with a
 * smooth scroller that centers the target. scrollState keeps the last scroll state so that
 * auto-scroll stays out of the way of touch and settling.
 */
package com.elrovio.widget.infiniteview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class InfinitePageRecyclerView extends RecyclerView {
    //最小缩放
    private float minScale = 0.845f;
    private float minAlpha=0.2f;
    /**
     * Stays -1 until some child has been drawn near the center; smoothScrollToPosition in
     * CenterLayoutManager ignores -1.
     */
    private int currentIndex = -1;
    private int scrollState;
    private OnPagerChangedListener pagerListener;
    private Handler scrollHandler;

    public void setMinAlpha(float minAlpha) {
        this.minAlpha = minAlpha;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public interface OnPagerChangedListener {
        void onPageChanged(int pageIndex);

    }

    public InfinitePageRecyclerView(Context context) {
        this(context, null);
    }

    public InfinitePageRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfinitePageRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutManager();
    }

   private void initLayoutManager(){
        CenterLayoutManager manager=new CenterLayoutManager();
        setLayoutManager(manager);
   }

    /**
     * @return 随着距离中心的变化返回的不同值 0-1
     */
    private float getCenterDistanceRatio(View child){
        // Gives the distance between the child's center and the view's center in units of the
        // child's width, capped at 1. For example, a view 1000 wide and a child 600 wide centered
        // at 650 give 150 / 600 = 0.25.
        int childCenterX = (child.getLeft() + child.getRight()) / 2;
        float center=getWidth()/2f;

        float distance =Math.abs(childCenterX - center * 1f) * 1f / child.getWidth();

        //这些的距离的都设置为1
        distance=Math.min(distance, 1);
        return distance;
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child!=null){

            float distance= getCenterDistanceRatio(child);

            // A value under 0.5 means the child's center is within half a child width of the view
            // center.
            if (distance < .5) {
                int childPosition =getChildAdapterPosition(child);
                if (childPosition != currentIndex) {
                    currentIndex = childPosition;
                    if (pagerListener != null) {
                        pagerListener.onPageChanged(currentIndex);
                    }
                }
            }
            // Both values are linear in distance. With the defaults, distance 0.25 gives scale 1 -
            // 0.155 * 0.25 ≈ 0.961 and alpha 1 - 0.8 * 0.25 = 0.8; distance 1 gives exactly
            // minScale and minAlpha.
            float scale =1-(1 - minScale) * distance;
            float alpha =1-(1 - minAlpha) * distance;
            // Compares doubled centers, which avoids a division. A child on the left scales about
            // its right edge and one on the right about its left edge, so the edge facing the
            // center stays put.
            if (child.getLeft() + child.getRight() <= getLeft() + getRight()) {
                child.setPivotX(child.getWidth());
            } else {
                child.setPivotX(0);
            }
            child.setPivotY(child.getHeight() / 2);

            child.setScaleY(scale);
            child.setScaleX(scale);

            child.setAlpha(alpha);
             return super.drawChild(canvas, child, drawingTime);
        }
       return false;
    }

    @Override
    public void smoothScrollBy(int dx, int dy) {

    }


    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Only flings faster than 500 px/s are handled; slower releases get no fling at all,
        // because super.fling is never called.
        if (Math.abs(velocityX)>500){
            // Stopping first leaves a single auto-scroll chain queued when it restarts with a 3 s
            // delay.
            stopAutoScroll();
            startAutoScroll(3000);
            //处理手指滑动时，高速放手出现的居中视图落差
            int targetIndex=(currentIndex+(velocityX>0?1:-1)+getTotalItemCount())%getTotalItemCount();
            int offset=Integer.MAX_VALUE;
            for (int i = 0; i <getChildCount() ; i++) {
                View  child=getChildAt(i);
                int centerOffset=getCenterOffset(child);
                // Keeps the child nearest the center on the side the fling heads toward; positive
                // velocity looks only at children whose center lies right of the view center.
                if ((velocityX>0)==(centerOffset>0)){
                    if (offset>Math.abs(centerOffset)){
                        targetIndex=getChildAdapterPosition(child);
                        offset=Math.abs(centerOffset);
                    }
                }

            }
            smoothScrollToPosition( targetIndex);
            return true;
        }
        return false;
    }

    private int getCenterOffset(View child) {
        return (child.getRight()+child.getLeft())/2-getWidth()/2;
    }

    public int getCurrentSelectIndex() {
        return currentIndex;
    }

    /**
     * Needs an adapter to be set.
     */
    public int getTotalItemCount() {
        return getAdapter().getItemCount();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Snaps only when a drag goes straight to idle, not after settling. scrollState still
        // holds the previous state during this check and is updated afterwards.
        if (state == RecyclerView.SCROLL_STATE_IDLE
                && scrollState==RecyclerView.SCROLL_STATE_DRAGGING) {
            if (isItemOffCenter(currentIndex)){
                smoothScrollToPosition(currentIndex);
            }
        }
        this.scrollState = state;
    }

    public void smoothScrollIfIdle(int position){
        // Skipped while the user drags or a scroll settles, so auto-scroll never interrupts
        // either.
        if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING
                && scrollState!=RecyclerView.SCROLL_STATE_SETTLING) {
            super.smoothScrollToPosition(position);
        }
    }


    private boolean isItemOffCenter(int index) {
        int childCount = getChildCount();
        if (childCount > 0) {
            View targetView = getLayoutManager().findViewByPosition(index);
            // More than 1 px off counts as off center; a position whose view is not attached
            // counts as centered.
            if (targetView != null && Math.abs((targetView.getLeft() + targetView.getRight()) * 1f / 2 - getWidth() * 1f / 2) > 1) {
                return true;
            }
        }
        return false;
    }

    public void setOnPagerChangedListener(OnPagerChangedListener pagerListener) {
        this.pagerListener = pagerListener;
    }

    static class CenterLayoutManager extends InfiniteLayoutManager {

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView,
                                           RecyclerView.State state,
                                           int position) {
            if (position==-1)return;
            RecyclerView.SmoothScroller smoothScroller =
                    new CenterSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);

            startSmoothScroll(smoothScroller);
        }

        private final class CenterSmoothScroller extends LinearSmoothScroller {

            public CenterSmoothScroller(Context context) {
                super(context);
            }

            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                final RecyclerView.LayoutManager layoutManager = getLayoutManager();
                if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
                    return 0;
                }

                final int start = layoutManager.getDecoratedLeft(view);
                final int end = layoutManager.getDecoratedRight(view);
                final int layoutStart = layoutManager.getPaddingLeft();
                final int layoutEnd = layoutManager.getWidth() - layoutManager.getPaddingRight();
                // Averaging the start and end gaps gives the move that puts the child's center on
                // the center of the padded area; snapPreference is ignored. For example, width
                // 1000, no padding and a child at 600..900 give (-600 + 100) / 2 = -250, which
                // moves its center from 750 to 500.
                final int dtStart = layoutStart - start;
                final int dtEnd = layoutEnd - end;
                //first, try to check the center
                return (dtStart + dtEnd) / 2;
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Time is the distance as a fraction of the width, plus 0.5, times 150 ms, capped
                // at 350 ms. dx 500 on width 1000 takes (0.5 + 0.5) * 150 = 150 ms, while dx 2000
                // would need 375 and is capped.
                return (int) (Math.min((Math.abs(dx) * 1f / getWidth() + .5f) * 150, 350));
            }

            @Override
            protected void updateActionForInterimTarget(final Action action) {
                // With InfiniteLayoutManager the vector is always (1, 0), so the jump-and-stop
                // branch does not run here.
                PointF scrollVector = computeScrollVectorForPosition(getTargetPosition());
                if (scrollVector == null || (scrollVector.x == 0 && scrollVector.y == 0)) {
                    final int target = getTargetPosition();
                    action.jumpTo(target);
                    stop();
                    return;
                }

                normalize(scrollVector);
                mTargetVector = scrollVector;
                // Each interim step asks for only 5 * 1.2 = 6 px over 240 ms, so the scroll creeps
                // right until the target view is laid out and the centering dx from
                // calculateDxToMakeVisible takes over.
                mInterimTargetDx = (int) (5 * scrollVector.x);
                mInterimTargetDy = (int) (5 * scrollVector.y);

                final int time = 240;

                action.update((int) (mInterimTargetDx * 1.2), (int) (mInterimTargetDy * 1.2), time, mLinearInterpolator);
            }
        }
    }

    //开启自动滚动
    public void startAutoScroll(int intervalInMillis) {
        if (scrollHandler == null) {
            // Created lazily on first use and bound to the calling thread's looper.
            scrollHandler = new Handler();
        }
        // Each call posts the task once more, so callers stop first to keep a single chain, as
        // fling does.
        scrollHandler.postDelayed(autoScrollRunnable(intervalInMillis), intervalInMillis);
    }

    //停止自动滚动
    public void stopAutoScroll() {
        if (scrollHandler != null) {
            // A null token removes every pending callback and message on this handler, which ends
            // the chain.
            scrollHandler.removeCallbacksAndMessages(null);
        }
    }

    private Runnable autoScrollTask;

    /**
     * The task is created once, and it reposts with the interval from that first call; later
     * arguments only set the initial delay in startAutoScroll.
     */
    private Runnable autoScrollRunnable(final int interval) {
        if (autoScrollTask == null) {
            autoScrollTask = new Runnable() {
                @Override
                public void run() {
                    int totalItemCount = getTotalItemCount();
                    // With one item or none, the task stops reposting, which ends auto-scroll.
                    if (totalItemCount > 1) {
                        // Advances from currentIndex with wraparound: 4 of 5 goes to 0, and an
                        // unset -1 also goes to 0. While the user is busy the step is skipped, but
                        // the timer keeps running.
                        int smoothScrollToPosition = (getCurrentSelectIndex() + 1) % totalItemCount;
                        smoothScrollIfIdle(smoothScrollToPosition);
                        scrollHandler.postDelayed(this, interval);
                    }
                }
            };
        }
        return autoScrollTask;
    }
}
