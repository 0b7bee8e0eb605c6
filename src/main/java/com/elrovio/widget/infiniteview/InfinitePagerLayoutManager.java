package com.elrovio.widget.infiniteview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovio.util.common.ValueCallback2;

/**
 * A pager over a recycler list: pages snap to the centre, and the centred page is reported to the
 * listeners when a scroll settles. Scrolling can be switched off; with looping on, a fling past the
 * last page goes on to the first one (and back from the first to the last).
 */
public class InfinitePagerLayoutManager extends LinearLayoutManager {

    public interface OnPageChangeListener {
        void onPageChange(int position);
    }

    private boolean infinite;
    private boolean enabled = true;
    private boolean centerSnapEnabled = true;
    private int itemSpace;
    private int currentPosition;
    private ValueCallback2<Integer> onPageSelectedListener;
    private ValueCallback2<Integer> positionCallback;
    private OnPageChangeListener onPageChangeListener;
    private RecyclerView recyclerView;

    private final PagerSnapHelper snapHelper = new PagerSnapHelper() {
        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            int target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            int count = getItemCount();
            if (infinite && count > 1 && target != RecyclerView.NO_POSITION) {
                boolean forward = (getOrientation() == HORIZONTAL ? velocityX : velocityY) > 0;
                if (forward && currentPosition == count - 1) {
                    return 0;
                }
                if (!forward && currentPosition == 0) {
                    return count - 1;
                }
            }
            return target;
        }
    };

    private final RecyclerView.ItemDecoration spaceDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            if (getOrientation() == HORIZONTAL) {
                outRect.set(itemSpace / 2, 0, itemSpace / 2, 0);
            } else {
                outRect.set(0, itemSpace / 2, 0, itemSpace / 2);
            }
        }
    };

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                View center = snapHelper.findSnapView(InfinitePagerLayoutManager.this);
                if (center != null) {
                    selectPage(getPosition(center));
                }
            }
        }
    };

    public InfinitePagerLayoutManager() {
        this(false);
    }

    public InfinitePagerLayoutManager(boolean infinite) {
        super(null, HORIZONTAL, false);
        this.infinite = infinite;
    }

    private void selectPage(int position) {
        if (position == RecyclerView.NO_POSITION || position == currentPosition) {
            return;
        }
        currentPosition = position;
        if (onPageSelectedListener != null) {
            onPageSelectedListener.onResult(position);
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChange(position);
        }
        if (positionCallback != null) {
            positionCallback.onResult(position);
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        if (centerSnapEnabled && view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
        view.removeItemDecoration(spaceDecoration);
        if (itemSpace > 0) {
            view.addItemDecoration(spaceDecoration);
        }
        view.removeOnScrollListener(scrollListener);
        view.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnScrollListener(scrollListener);
        snapHelper.attachToRecyclerView(null);
        recyclerView = null;
    }

    @Override
    public boolean canScrollHorizontally() {
        return enabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return enabled && super.canScrollVertically();
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        selectPage(position);
    }

    public boolean isInfinite() {
        return infinite;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public void setLoopEnabled(boolean loopEnabled) {
        setInfinite(loopEnabled);
    }

    /** Whether the user may scroll the pages. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCenterSnapEnabled(boolean centerSnapEnabled) {
        this.centerSnapEnabled = centerSnapEnabled;
        if (recyclerView != null) {
            snapHelper.attachToRecyclerView(centerSnapEnabled ? recyclerView : null);
        }
    }

    /** Space in px between two pages. */
    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        if (recyclerView != null) {
            recyclerView.removeItemDecoration(spaceDecoration);
            if (itemSpace > 0) {
                recyclerView.addItemDecoration(spaceDecoration);
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOnPageSelectedListener(ValueCallback2<Integer> listener) {
        this.onPageSelectedListener = listener;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    public void setPositionCallback(ValueCallback2<Integer> callback) {
        this.positionCallback = callback;
    }
}
