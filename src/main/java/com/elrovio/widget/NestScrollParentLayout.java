/*
 * Lets another object act as this RelativeLayout's NestedScrollingParent by handing each callback
 * to the object given to setNestScrollingListener. With none set, the layout declines nested
 * scrolling: no axes, onStartNestedScroll false, flings not consumed, pre-scroll left unconsumed.
 * A child only goes on to the accepted, scroll and stop callbacks after onStartNestedScroll
 * returns true, so the listener's answer there decides whether the rest of a gesture reaches it.
 * EmptyNestedScrollingParent gives the same declining answers as an explicit object.
 */
package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent;

import com.renvozo.library.util.Debug.Debug;

/**
 * Forwards nested scrolling callbacks to an optional listener.
 */
public class NestScrollParentLayout extends RelativeLayout implements NestedScrollingParent {
    /**
     * Null by default. Each callback reads it at call time, so replacing it mid-gesture sends the
     * rest of the gesture to the new object.
     */
    private NestedScrollingParent nestScrollingListener;
    public NestScrollParentLayout(Context context) {
        super(context);
    }

    @Override
    public int getNestedScrollAxes() {
        Debug.verbose("NestScrollParentLayout", " getNestedScrollAxes");
        if (nestScrollingListener != null) {

            return nestScrollingListener.getNestedScrollAxes();
        }
        return 0;
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        Debug.verbose("NestScrollParentLayout", "onNestedFling");
        if (nestScrollingListener != null) {
            return nestScrollingListener.onNestedFling(target, velocityX, velocityY, consumed);
        }
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        Debug.verbose("NestScrollParentLayout", "onNestedPreFling");
        if (nestScrollingListener != null) {
            return nestScrollingListener.onNestedPreFling(target, velocityX, velocityY);
        }
        return false;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        if (nestScrollingListener != null) {
            nestScrollingListener.onNestedPreScroll(target, dx, dy, consumed);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (nestScrollingListener != null) {
            nestScrollingListener.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        Debug.verbose("NestScrollParentLayout", "onNestedScrollAccepted:" + axes);
        if (nestScrollingListener != null) {
            nestScrollingListener.onNestedScrollAccepted(child, target, axes);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        Debug.verbose("NestScrollParentLayout", "onStartNestedScroll:" + axes);
        if (nestScrollingListener != null) {
            return nestScrollingListener.onStartNestedScroll(child, target, axes);
        }
        return false;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        Debug.verbose("NestScrollParentLayout", "onStopNestedScroll");
        if (nestScrollingListener != null) {
            nestScrollingListener.onStopNestedScroll(target);
        }
    }

    public void setNestScrollingListener(NestedScrollingParent listener) {
        nestScrollingListener = listener;
    }

    /**
     * Declines every nested scroll: start returns false, no axes are reported, flings are left
     * unconsumed and the void callbacks do nothing, so installing it behaves like clearing the
     * listener.
     */
    public static class EmptyNestedScrollingParent implements NestedScrollingParent {
        @Override
        public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
            return false;
        }

        @Override
        public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {

        }

        @Override
        public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

        }

        @Override
        public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {

        }

        @Override
        public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
            return false;
        }

        @Override
        public void onStopNestedScroll(@NonNull View target) {

        }

        @Override
        public int getNestedScrollAxes() {
            return 0;
        }
    }

    /**
     * Like the one-argument constructor, these do no extra setup; the listener comes only from
     * setNestScrollingListener.
     */
    public NestScrollParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestScrollParentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
