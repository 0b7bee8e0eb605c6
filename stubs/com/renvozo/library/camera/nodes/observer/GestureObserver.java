// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

import android.graphics.PointF;
import android.view.MotionEvent;

/** Gestures on the camera preview; a true result consumes the gesture. */
public interface GestureObserver extends NodesObserver {

    default boolean onDown(MotionEvent e) {
        return false;
    }

    default void onShowPress(MotionEvent e) {
    }

    default boolean onTap(MotionEvent down, MotionEvent up) {
        return false;
    }

    default boolean onDoubleTap(MotionEvent e, MotionEvent down, MotionEvent up) {
        return false;
    }

    default boolean onLongPress(MotionEvent e) {
        return false;
    }

    default boolean onLongPressUp(MotionEvent e) {
        return false;
    }

    default boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    default boolean onMajorScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    default boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        return false;
    }

    default boolean onFlingFromLeftToRight(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    default boolean onFlingFromRightToLeft(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    default boolean onFlingFromTopToBottom(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    default boolean onFlingFromBottomToTop(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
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

    /** A two-finger gesture (isMajor: the first finger). */
    default void onTouchGesture(MotionEvent e1, MotionEvent e2, boolean isMajor) {
    }

    /** Pinch zoom by a scale factor. */
    default void onZoom(float scale) {
    }

    default void onCancel(PointF point, MotionEvent e) {
    }

    /** A single tap; isVerticalFirstEvent: the first event of a vertical gesture. */
    default void onSingleTap(MotionEvent e, MotionEvent up, boolean isVerticalFirstEvent) {
    }

    /** True while the node handles a gesture itself. */
    default boolean isProcessing() {
        return false;
    }

    default boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
