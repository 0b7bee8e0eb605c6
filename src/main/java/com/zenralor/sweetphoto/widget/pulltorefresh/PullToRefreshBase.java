package com.zenralor.sweetphoto.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A view that refreshes its content when pulled down from its start: the content view
 * (getRefreshableView) fills it; a downward drag of more than the refresh distance while the
 * content is at its start (and the mode allows pulling from the start) starts a refresh, which
 * the listener performs and the owner ends with onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final int refreshDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode curMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private float downY;
    private boolean pulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 8;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the content shows its very start, so that a pull can begin.
     */
    protected abstract boolean isReadyForPullStart();

    public T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        this.curMode = mode;
    }

    /**
     * The direction the current (or next) refresh goes in.
     */
    public void setCurMode(Mode curMode) {
        this.curMode = curMode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Starts a refresh as if the user had pulled.
     */
    public void startRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    public void finishRefreshing() {
        onRefreshComplete();
    }

    /**
     * New data arrived: the refresh is over.
     */
    public void onDataLoaded() {
        onRefreshComplete();
    }

    /**
     * There is nothing more to load at the end: only pulling from the start stays possible.
     */
    public void showNoMoreData() {
        if (mode == Mode.BOTH || mode == Mode.PULL_FROM_END) {
            mode = mode == Mode.BOTH ? Mode.PULL_FROM_START : Mode.DISABLED;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || mode == Mode.PULL_FROM_END || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPullStart() && ev.getY() - downY > refreshDistance / 8f) {
                    pulling = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            pulling = false;
            if (event.getY() - downY > refreshDistance) {
                curMode = Mode.PULL_FROM_START;
                startRefreshing();
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pulling = false;
        }
        return true;
    }
}
