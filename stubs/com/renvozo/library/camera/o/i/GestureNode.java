// Stand-in for the camera library's gesture node interface o.i.b0 (named GestureNode here; not
// served by any registry): the camera layout hands touch gestures to every gesture node; each
// callback defaults to "not handled".
package com.renvozo.library.camera.o.i;

import android.graphics.PointF;
import android.view.MotionEvent;

public interface GestureNode extends com.renvozo.library.camera.o.CameraNode {

    /** Whether this node wants gestures now. */
    default boolean isGestureEnabled() {
        return false;
    }

    /** Gestures end (the layout is detached). */
    default void onGesturesEnd() {
    }

    /** Pinch scale or rotation. */
    default void onPinch(float value) {
    }

    default void a(MotionEvent last, MotionEvent current, boolean scaleFromLast) {
    }

    default boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    default boolean onDown(MotionEvent e) {
        return false;
    }

    default void onShowPress(MotionEvent e) {
    }

    default boolean onTap(MotionEvent down, MotionEvent up) {
        return false;
    }

    default boolean onDoubleTap(MotionEvent e1, MotionEvent e2, MotionEvent anotherDown) {
        return false;
    }

    default boolean onLongPress(MotionEvent e) {
        return false;
    }

    default boolean onLongPressUp(MotionEvent e) {
        return false;
    }

    default boolean onMajorFingerDown(MotionEvent e) {
        return false;
    }

    default boolean onMajorFingerUp(MotionEvent e) {
        return false;
    }

    default boolean onMinorFingerDown(MotionEvent e) {
        return false;
    }

    default boolean onMinorFingerUp(MotionEvent e) {
        return false;
    }

    default boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        return false;
    }

    default boolean onMajorScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        return false;
    }

    default boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        return false;
    }

    default boolean onFlingFromLeftToRight(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        return false;
    }

    default boolean onFlingFromRightToLeft(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        return false;
    }

    default boolean onFlingFromTopToBottom(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        return false;
    }

    default boolean onFlingFromBottomToTop(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        return false;
    }

    default void onCancel(PointF point, MotionEvent event) {
    }
}
