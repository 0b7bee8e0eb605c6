package com.telriren.fotoeditor.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovio.widget.recycler.BaseRecyclerViewAdapter;

/**
 * 横向效果列表的布局：被选中的一项滚到正中；用户拖动停下后，离中线最近的一项成为选中项
 */
public class EffectLayoutManager extends CenterScrollLayoutManager {
    private RecyclerView recyclerView;
    private int currentPosition = -1;
    private boolean userScrolling;
    private OnSelectedListener onSelectedListener;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                userScrolling = true;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE && userScrolling) {
                userScrolling = false;
                int centre = findCentrePosition();
                if (centre != RecyclerView.NO_POSITION && centre != currentPosition) {
                    select(centre, false);
                } else if (centre != RecyclerView.NO_POSITION) {
                    centerOn(centre);
                }
            }
        }
    };

    public EffectLayoutManager(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        view.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnScrollListener(scrollListener);
        recyclerView = null;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Selects the item, centres it and tells the listener.
     */
    public void selectPosition(int position, boolean fromUser) {
        select(position, fromUser);
    }

    private void select(int position, boolean fromUser) {
        markSelected(position);
        centerOn(position);
        if (onSelectedListener != null) {
            onSelectedListener.onSelected(position, fromUser);
        }
    }

    /**
     * Selects and centres the item without telling the listener.
     */
    public void centerOn(int position) {
        markSelected(position);
        if (recyclerView != null && position >= 0 && position < getItemCount()) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        markSelected(position);
        super.scrollToPosition(position);
    }

    private void markSelected(int position) {
        currentPosition = position;
        if (recyclerView != null && recyclerView.getAdapter() instanceof BaseRecyclerViewAdapter) {
            ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).selectItem(position);
        }
    }

    private int findCentrePosition() {
        int centre = getWidth() / 2;
        int best = RecyclerView.NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            int childCentre = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2;
            int distance = Math.abs(childCentre - centre);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        return best;
    }

    public interface OnSelectedListener {
        /**
         * @param fromUser true when the user picked the item by tapping it
         */
        void onSelected(int position, boolean fromUser);
    }
}
