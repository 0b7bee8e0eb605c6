/*
 * Lays out adapter items in one endless horizontal row, where item 0 follows the last item again.
 * childWindows is a left-to-right list of records, each pairing an attached view with its adapter
 * position and current bounds. shiftAndFill is the one routine that both layout and scrolling go
 * through: it shifts every record by dx, recycles records that left the screen, then adds items at
 * both ends until the width is covered. onItemsChanged sets needsFullLayout so that the next
 * layout starts over.
 */
package com.elrovio.widget.infiniteview;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

/**
 * 无限循环的LayoutManager,作为横向布局使用
 */

public class InfiniteLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    /**
     * When true, the next layout pass clears childWindows; otherwise a relayout keeps the scroll
     * position by reusing the recorded bounds.
     */
    private boolean needsFullLayout = true;

    private List<ChildWindow> childWindows = new LinkedList<>();

    /**
     * Both ends come from the first and last records after shifting, even when those records were
     * just recycled. With no records, both edges are 0 and the right loop starts at position (-1 +
     * 1) % n = 0 from x 0.
     */
    private void shiftAndFill(RecyclerView.Recycler recycler, int dx, boolean fresh) {
        List<ChildWindow> toRemove = new LinkedList<>();

        //左侧移除边界
        int leftAdapterPosition = -1;
        int leftRemoval = 0;
        int rightAdapterPosition = -1;
        int rightRemoval = 0;
        for (int i = 0; i < childWindows.size(); i++) {
            ChildWindow childWindow = childWindows.get(i);

            rightAdapterPosition = childWindow.position;

            childWindow.bounds.offset(dx, 0);


            if (isOutOfBounds(childWindow.bounds)) {
                toRemove.add(childWindow);
                removeAndRecycleView(childWindow.view, recycler);
            } else {
                // Views detached by detachAndScrapAttachedViews in onLayoutChildren have no
                // parent, so they are measured and attached again here.
                if (childWindow.view.getParent() == null) {
                    measureChildWithMargins(childWindow.view, 0, 0);
                    addView(childWindow.view);
                }

                // Only a full layout places existing views at their bounds; during a scroll,
                // offsetChildrenHorizontal below moves them instead.
                if (fresh) {
                    layoutDecoratedWithMargins(childWindow.view,
                            childWindow.bounds.left,
                            0,
                            childWindow.bounds.right,
                            childWindow.bounds.bottom);
                }
            }

            if (i == 0) {
                leftAdapterPosition = childWindow.position;
                leftRemoval = childWindow.bounds.left;
            }
            rightRemoval = childWindow.bounds.right;
        }

        childWindows.removeAll(toRemove);

        //我们需要在左侧边界添加，直到填充屏幕
        while (leftRemoval > 0) {
            // Steps back one position with wraparound; for example, from 0 with 5 items it goes to
            // (0 - 1 + 5) % 5 = 4.
            leftAdapterPosition = (leftAdapterPosition - 1 + getItemCount()) % getItemCount();

            // The view is placed at the pre-shift edge leftRemoval - dx because
            // offsetChildrenHorizontal(dx) later moves it along with the others. Its record is
            // shifted by dx directly so that it matches where the view ends up.
            ChildWindow leftChild = layoutWindow(recycler, leftAdapterPosition, leftRemoval - dx, false);
            leftChild.bounds.offset(dx, 0);

            if (isOutOfBounds(leftChild.bounds)) {
                removeAndRecycleView(leftChild.view, recycler);
            } else {
                childWindows.add(0, leftChild);
            }
            leftRemoval = leftChild.bounds.left;
        }

        //添加在右边界

        while (rightRemoval < getWidth()) {
            // Fills rightward with wraparound until the last right edge reaches the width; for
            // example, position 4 of 5 is followed by 0.
            rightAdapterPosition = (rightAdapterPosition + 1) % getItemCount();

            ChildWindow rightChild = layoutWindow(recycler, rightAdapterPosition, rightRemoval - dx, true);
            rightChild.bounds.offset(dx, 0);

            if (isOutOfBounds(rightChild.bounds)) {
                removeAndRecycleView(rightChild.view, recycler);
            } else {
                childWindows.add(rightChild);
            }
            rightRemoval = rightChild.bounds.right;
        }

        //全部偏移由于滚动!
        if (dx != 0) {
            offsetChildrenHorizontal(dx);
        }

    }

    @Override
    public boolean canScrollHorizontally() {
        // A single item never scrolls.
        return getItemCount() > 1;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Positions wrap, so every target is reported as lying in the positive x direction.
        return new PointF(1, 0);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        super.onItemsChanged(recyclerView);
        needsFullLayout = true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returning early with no items also keeps shiftAndFill from taking a modulo by zero.
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }

        //预回收所有孩子!

        detachAndScrapAttachedViews(recycler);

        if (needsFullLayout) {
            childWindows.clear();
            needsFullLayout = false;
        }

        shiftAndFill(recycler, 0, true);
    }


    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        shiftAndFill(recycler, -dx, false);
        // Always consumes the full distance, since an endless row has no edge to stop at.
        return dx;
    }

    private ChildWindow layoutWindow(RecyclerView.Recycler recycler, int adapterPosition, int offset, boolean atEnd) {
        View child = recycler.getViewForPosition(adapterPosition);
        addView(child);
        measureChildWithMargins(child, 0, 0);

        // atEnd places the child to the right of offset, otherwise to its left; for example,
        // offset 100 with decorated width 40 gives 100..140 or 60..100. Top is always 0.
        int left = atEnd ? offset : offset - getDecoratedMeasuredWidth(child);
        int right = atEnd ? offset + getDecoratedMeasuredWidth(child) : offset;
        layoutDecoratedWithMargins(child, left, 0, right, getDecoratedMeasuredHeight(child));

        ChildWindow childWindow = new ChildWindow();
        childWindow.view = child;
        childWindow.position = adapterPosition;
        childWindow.bounds = new Rect(left, 0, right, getDecoratedMeasuredHeight(child));

        return childWindow;
    }


    private boolean isOutOfBounds(Rect childBounds) {
        // A child that only touches an edge, such as right == 0, counts as out.
        return (childBounds.left >= getWidth()) || (childBounds.right <= 0);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public void scrollToPosition(int position) {
    }

    private class ChildWindow {
        private View view;
        private int position;
        private Rect bounds = new Rect();
    }

}
