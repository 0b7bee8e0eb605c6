package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler view that pages: the item nearest the centre snaps there and becomes the selected
 * one; listeners hear when a drag starts and when the selected index changes.
 */
public class CustomRecyclerView extends RecyclerView {

    public interface OnPagerChangedListener {
        void onPageChanged(int oldSelectIndex, int newSelectIndex);

        void onScrollStarted();
    }

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private OnPagerChangedListener onPagerChangedListener;
    private int currentSelectIndex;

    public CustomRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        snapHelper.attachToRecyclerView(this);
    }

    public void setOnPagerChangedListener(OnPagerChangedListener listener) {
        this.onPagerChangedListener = listener;
    }

    public int getCurrentSelectIndex() {
        return currentSelectIndex;
    }

    /**
     * Selects an item and glides it to the centre; with notify false the listener does not hear
     * of this change (the caller made it).
     */
    public void setCurrentSelectIndex(int index, boolean notify) {
        if (!notify) {
            currentSelectIndex = index;
        }
        scrollToItem(index, true);
    }

    /** Brings an item to the centre and selects it. */
    public void scrollToItem(int position, boolean smooth) {
        if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
            return;
        }
        if (smooth) {
            smoothScrollToPosition(position);
        } else {
            scrollToPosition(position);
        }
        post(() -> {
            LayoutManager lm = getLayoutManager();
            View view = lm == null ? null : lm.findViewByPosition(position);
            if (view != null) {
                int[] d = snapHelper.calculateDistanceToFinalSnap(lm, view);
                if (d != null && (d[0] != 0 || d[1] != 0)) {
                    if (smooth) {
                        smoothScrollBy(d[0], d[1]);
                    } else {
                        scrollBy(d[0], d[1]);
                    }
                }
            }
            if (getScrollState() == SCROLL_STATE_IDLE && (lm == null || !lm.isSmoothScrolling())) {
                updateSelected();
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            if (onPagerChangedListener != null) {
                onPagerChangedListener.onScrollStarted();
            }
        } else if (state == SCROLL_STATE_IDLE) {
            updateSelected();
        }
    }

    private void updateSelected() {
        LayoutManager lm = getLayoutManager();
        if (lm == null) {
            return;
        }
        View snap = snapHelper.findSnapView(lm);
        if (snap == null) {
            return;
        }
        int index = getChildAdapterPosition(snap);
        if (index != NO_POSITION && index != currentSelectIndex) {
            int old = currentSelectIndex;
            currentSelectIndex = index;
            if (onPagerChangedListener != null) {
                onPagerChangedListener.onPageChanged(old, index);
            }
        }
    }
}
