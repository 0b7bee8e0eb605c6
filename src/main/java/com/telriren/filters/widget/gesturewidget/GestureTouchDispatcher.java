package com.telriren.filters.widget.gesturewidget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * 把触摸事件分解成手势（按下/抬起、主副手指、点击、双击、长按、滚动、四个方向的甩动）交给 GestureListener
 */
public class GestureTouchDispatcher {
    private static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

    private final GestureListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlopSquare;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private MotionEvent downEvent;
    private MotionEvent previousDownEvent;
    private MotionEvent previousUpEvent;
    private float lastX;
    private float lastY;
    private boolean scrolling;
    private boolean longPressed;
    private boolean multiTouch;
    private boolean waitingSecondTap;

    private final Runnable showPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (downEvent != null) {
                listener.onShowPress(downEvent);
            }
        }
    };
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (downEvent != null) {
                longPressed = true;
                listener.onLongPress(downEvent);
            }
        }
    };
    private final Runnable singleTapRunnable = new Runnable() {
        @Override
        public void run() {
            waitingSecondTap = false;
            if (previousDownEvent != null && previousUpEvent != null) {
                listener.onSingleTap(previousDownEvent, previousUpEvent);
            }
        }
    };

    public GestureTouchDispatcher(Context context, GestureListener listener) {
        this.listener = listener;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        int touchSlop = configuration.getScaledTouchSlop();
        touchSlopSquare = touchSlop * touchSlop;
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        boolean handled = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handled = onDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                cancelPress();
                handled = listener.onMinorFingerDown(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                handled = listener.onMinorFingerUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handled = onMove(event);
                break;
            case MotionEvent.ACTION_UP:
                handled = onUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelPress();
                handled = listener.onMajorFingerUp(event);
                listener.onTouchUp(this);
                recycleTracker();
                break;
            default:
                break;
        }
        return handled;
    }

    private boolean onDown(MotionEvent event) {
        scrolling = false;
        longPressed = false;
        multiTouch = false;
        if (downEvent != null) {
            downEvent.recycle();
        }
        downEvent = MotionEvent.obtain(event);
        lastX = event.getX();
        lastY = event.getY();
        handler.postDelayed(showPressRunnable, TAP_TIMEOUT);
        handler.postDelayed(longPressRunnable, LONG_PRESS_TIMEOUT);
        listener.onTouchDown(this);
        listener.onMajorFingerDown(event);
        // The down is always taken, so the rest of the gesture reaches this dispatcher.
        return true;
    }

    private boolean onMove(MotionEvent event) {
        listener.onTouchMove(this);
        if (downEvent == null || longPressed) {
            return false;
        }
        float dx = event.getX() - downEvent.getX();
        float dy = event.getY() - downEvent.getY();
        if (!scrolling && dx * dx + dy * dy > touchSlopSquare) {
            scrolling = true;
            cancelPress();
        }
        boolean handled = false;
        if (scrolling) {
            float distanceX = lastX - event.getX();
            float distanceY = lastY - event.getY();
            handled = listener.onScroll(downEvent, event, distanceX, distanceY);
            if (!multiTouch) {
                handled |= listener.onMajorScroll(downEvent, event, distanceX, distanceY);
            }
        }
        lastX = event.getX();
        lastY = event.getY();
        return handled;
    }

    private boolean onUp(MotionEvent event) {
        cancelPress();
        boolean handled = listener.onMajorFingerUp(event);
        if (longPressed) {
            handled |= listener.onLongPressUp(event);
        } else if (!scrolling && !multiTouch && downEvent != null) {
            handled |= listener.onTap(downEvent, event);
            if (waitingSecondTap && previousDownEvent != null
                    && event.getEventTime() - previousUpEvent.getEventTime() <= DOUBLE_TAP_TIMEOUT) {
                handler.removeCallbacks(singleTapRunnable);
                waitingSecondTap = false;
                handled |= listener.onDoubleTap(previousDownEvent, downEvent, event);
            } else {
                rememberTap(event);
                waitingSecondTap = true;
                handler.postDelayed(singleTapRunnable, DOUBLE_TAP_TIMEOUT);
            }
        } else if (scrolling && downEvent != null) {
            velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            float vx = velocityTracker.getXVelocity();
            float vy = velocityTracker.getYVelocity();
            if (Math.abs(vx) > minFlingVelocity || Math.abs(vy) > minFlingVelocity) {
                handled |= listener.onFling(downEvent, event, vx, vy);
                if (Math.abs(vx) >= Math.abs(vy)) {
                    handled |= vx > 0 ? listener.onFlingFromLeftToRight(downEvent, event, vx, vy)
                            : listener.onFlingFromRightToLeft(downEvent, event, vx, vy);
                } else {
                    handled |= vy > 0 ? listener.onFlingFromTopToBottom(downEvent, event, vx, vy)
                            : listener.onFlingFromBottomToTop(downEvent, event, vx, vy);
                }
            }
        }
        handled |= listener.onTouchUp(this);
        recycleTracker();
        return handled;
    }

    private void rememberTap(MotionEvent up) {
        if (previousDownEvent != null) {
            previousDownEvent.recycle();
        }
        if (previousUpEvent != null) {
            previousUpEvent.recycle();
        }
        previousDownEvent = MotionEvent.obtain(downEvent);
        previousUpEvent = MotionEvent.obtain(up);
    }

    private void cancelPress() {
        handler.removeCallbacks(showPressRunnable);
        handler.removeCallbacks(longPressRunnable);
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public interface GestureListener {
        boolean onTouchDown(GestureTouchDispatcher dispatcher);

        boolean onTouchUp(GestureTouchDispatcher dispatcher);

        void onTouchMove(GestureTouchDispatcher dispatcher);

        void onSingleTap(MotionEvent down, MotionEvent up);

        boolean onDoubleTap(MotionEvent firstDown, MotionEvent secondDown, MotionEvent secondUp);

        void onLongPress(MotionEvent down);

        boolean onLongPressUp(MotionEvent up);

        void onShowPress(MotionEvent down);

        boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY);

        boolean onMajorScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY);

        boolean onMajorFingerDown(MotionEvent event);

        boolean onMajorFingerUp(MotionEvent event);

        boolean onMinorFingerDown(MotionEvent event);

        boolean onMinorFingerUp(MotionEvent event);

        boolean onTap(MotionEvent down, MotionEvent up);

        boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY);

        boolean onFlingFromLeftToRight(MotionEvent down, MotionEvent up, float velocityX, float velocityY);

        boolean onFlingFromRightToLeft(MotionEvent down, MotionEvent up, float velocityX, float velocityY);

        boolean onFlingFromTopToBottom(MotionEvent down, MotionEvent up, float velocityX, float velocityY);

        boolean onFlingFromBottomToTop(MotionEvent down, MotionEvent up, float velocityX, float velocityY);
    }

    /**
     * Every gesture ignored; a caller overrides the ones it wants.
     */
    public abstract static class GestureCallbacks implements GestureListener {
        @Override
        public boolean onTouchDown(GestureTouchDispatcher dispatcher) {
            return false;
        }

        @Override
        public boolean onTouchUp(GestureTouchDispatcher dispatcher) {
            return false;
        }

        @Override
        public void onTouchMove(GestureTouchDispatcher dispatcher) {
        }

        @Override
        public void onSingleTap(MotionEvent down, MotionEvent up) {
        }

        @Override
        public boolean onDoubleTap(MotionEvent firstDown, MotionEvent secondDown, MotionEvent secondUp) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent down) {
        }

        @Override
        public boolean onLongPressUp(MotionEvent up) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent down) {
        }

        @Override
        public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public boolean onMajorScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public boolean onMajorFingerDown(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onMajorFingerUp(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onMinorFingerDown(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onMinorFingerUp(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onTap(MotionEvent down, MotionEvent up) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onFlingFromLeftToRight(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onFlingFromRightToLeft(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onFlingFromTopToBottom(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onFlingFromBottomToTop(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
            return false;
        }
    }
}
