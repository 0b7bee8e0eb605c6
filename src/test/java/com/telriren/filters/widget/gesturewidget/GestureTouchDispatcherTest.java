package com.telriren.filters.widget.gesturewidget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A quick sideways swipe is a fling in its direction; a touch that stays put is a tap (easy editor filter swipe). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GestureTouchDispatcherTest {

    private final StringBuilder calls = new StringBuilder();

    private GestureTouchDispatcher dispatcher() {
        return new GestureTouchDispatcher(ApplicationProvider.getApplicationContext(), new GestureTouchDispatcher.GestureCallbacks() {
            @Override
            public boolean onTap(MotionEvent down, MotionEvent up) {
                calls.append("tap;");
                return true;
            }

            @Override
            public boolean onFlingFromLeftToRight(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                calls.append("right;");
                return true;
            }

            @Override
            public boolean onFlingFromRightToLeft(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                calls.append("left;");
                return true;
            }
        });
    }

    @Test
    public void fastSwipeToTheRightIsALeftToRightFling() {
        GestureTouchDispatcher dispatcher = dispatcher();
        dispatcher.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        dispatcher.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
        dispatcher.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 400, 100, 0));
        dispatcher.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 400, 100, 0));
        assertEquals("right;", calls.toString());
    }

    @Test
    public void touchThatDoesNotMoveIsATap() {
        GestureTouchDispatcher dispatcher = dispatcher();
        dispatcher.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        dispatcher.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 50, 50, 0));
        assertEquals("tap;", calls.toString());
    }
}
