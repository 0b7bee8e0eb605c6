/*
 * Static scrolling helpers for a RecyclerView with a LinearLayoutManager, using the first and last
 * visible positions. smoothScrollToItem scrolls so the target item is fully visible together with
 * its neighbour. smoothScrollToCenter and scrollToCenter aim past the target by half a screen so
 * the target lands near the middle; they differ only in animated versus instant scrolling.
 */
package com.elrovio.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScrollHelper {

    public static void smoothScrollToItem(final LinearLayoutManager layoutManager, final RecyclerView recyclerView, final int i) {
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // A partly visible edge item is brought fully into view by scrolling to its neighbour
        // beyond it; position 0 has no previous neighbour, so it scrolls to itself.
        if (firstVisibleItemPosition == i)//目标是第一个不完整可见的item
        {
            if (i > 0) {
                recyclerView.smoothScrollToPosition(i - 1);
            } else {
                recyclerView.smoothScrollToPosition(0);
            }
        } else if (lastVisibleItemPosition == i)//目标是最后一个不完整可见的item
        {
            recyclerView.smoothScrollToPosition(i + 1);

        } else if (firstCompletelyVisibleItemPosition == i)//目标是第一个完全可见的item
        {
            if (i > 0) {
                // The zero-delay post runs the scroll on a later pass of the view's message queue
                // instead of right away.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.smoothScrollToPosition(i - 1);
                    }
                }, 0);
            } else {
                recyclerView.smoothScrollToPosition(0);
            }

        } else if (lastCompletelyVisibleItemPosition == i)//目标是最后一个完全可见的item
        {
            recyclerView.smoothScrollToPosition(i + 1);

        } else {
            // A target in the middle is already fully visible, and a target off screen only needs
            // to be brought into view.
            recyclerView.smoothScrollToPosition(i);
        }
    }


    public static void smoothScrollToCenter(LinearLayoutManager layoutManager, RecyclerView m_viewRecycler, int idx, int itemCount) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // Example: first 10 and last 16 give center 13 and itemsOnScreen 6. Target 11 moves to 8,
        // the scroll stops with 8 at the top and shows 8 to 14, so 11 sits in the middle. Target
        // 15 moves to 18, clamped to itemCount - 1.
        int center = (first + last + 1) / 2;
        int itemsOnScreen = last - first;
        int move = idx;
        // A target equal to center keeps move equal to idx, which is already visible, so nothing
        // scrolls.
        if (idx < center) {
            move = idx - itemsOnScreen / 2;
            if (move <= 0) {
                move = 0;
            }
        }
        if (idx > center) {
            move = idx + itemsOnScreen / 2;
            if (move >= itemCount - 1) {
                move = itemCount - 1;
            }
        }
        m_viewRecycler.smoothScrollToPosition(move);
    }

    public static void scrollToCenter(LinearLayoutManager layoutManager, RecyclerView m_viewRecycler, int idx, int itemCount) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        int center = (first + last + 1) / 2;
        // itemsOnScreen is one less than the visible count, so half of it is how far past the
        // target the scroll must aim; the bounds clamp the aim to 0 and itemCount - 1.
        int itemsOnScreen = last - first;
        int move = idx;
        if (idx < center) {
            move = idx - itemsOnScreen / 2;
            if (move <= 0) {
                move = 0;
            }
        }
        if (idx > center) {
            move = idx + itemsOnScreen / 2;
            if (move >= itemCount - 1) {
                move = itemCount - 1;
            }
        }
        // Same target as smoothScrollToCenter, but scrollToPosition jumps there without animation.
        m_viewRecycler.scrollToPosition(move);
    }
}
