/*
 * Adapts the camera's gesture node interface to an ArCoreInfoHitTestProvider. Every gesture
 * callback does nothing and returns false or nothing, except a(MotionEvent, MotionEvent, boolean).
 * That method turns each delivered event into a hit-test request carrying only that event.
 * isGestureEnabled reports false, and the node keeps no CameraNodesServer.
 */
package com.elrovio.camera.ar.tracking;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.renvozo.library.camera.o.CameraNodesServer;
import com.renvozo.library.camera.o.i.GestureNode;
import com.renvozo.library.ar.provider.ArCoreInfoHitTestProvider;

/**
 * <p>
 *  把touch事件转交给控制器。
 *
 */
public class TouchForwarder implements GestureNode {
    /**
     * Set once in the constructor and used without a null check, so a null controller makes
     * a(MotionEvent, MotionEvent, boolean) throw NullPointerException.
     */
    private ArCoreInfoHitTestProvider controller;

    public TouchForwarder(ArCoreInfoHitTestProvider controller) {
        this.controller = controller;
    }

    @Override
    public boolean isGestureEnabled() {
        return false;
    }

    @Override
    public void onGesturesEnd() {

    }

    @Override
    public void onPinch(float ratio) {

    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onLongPressUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Like every boolean callback here, returns false without reading the event.
        return false;
    }

    @Override
    public boolean onTap(MotionEvent e, MotionEvent anotherTap) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e1, MotionEvent e2, MotionEvent anotherDown) {
        return false;
    }

    @Override
    public boolean onMinorFingerDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onMajorFingerDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float scrollX, float scrollY) {
        return false;
    }

    @Override
    public boolean onMajorScroll(MotionEvent e1, MotionEvent e2, float scrollX, float scrollY) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onFlingFromLeftToRight(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onFlingFromRightToLeft(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onFlingFromTopToBottom(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onFlingFromBottomToTop(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onMinorFingerUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onMajorFingerUp(MotionEvent e) {
        return false;
    }

    /**
     * The only callback with an effect. It asks the controller for a hit test and clears its old touches, in that order,
     * then passes it the current event. last and getScaleFromLast are ignored.
     */
    @Override
    public void a(MotionEvent last, MotionEvent current, boolean getScaleFromLast) {
        controller.requestHitTest();
        // Because the clear comes after requestHitTest and before addTouchEvent, current is the
        // only event added since the clear.
        controller.clearTouchEvents();
        controller.addTouchEvent(current);
    }

    @Override
    public void onCancel(PointF point, MotionEvent event) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events arriving here are dropped; the controller receives touches only through
        // a(MotionEvent, MotionEvent, boolean).
        return false;
    }

    /**
     * The server passed in is discarded, so getNodesServer keeps returning null.
     */
    @Override
    public void a(CameraNodesServer nodesServer) {

    }

    @Override
    public CameraNodesServer getNodesServer() {
        return null;
    }
}
