/*
 * Adapts the gesture node callbacks to a single LiveData signal: only a(MotionEvent, MotionEvent,
 * boolean) acts, setting true on the given MutableLiveData, while every other callback is empty or
 * returns false. Observers therefore learn that this one gesture happened, not which events led to
 * it or where.
 */
package com.telriren.cropper;

import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.lifecycle.MutableLiveData;

import com.renvozo.library.camera.o.CameraNodesServer;
import com.renvozo.library.camera.o.i.GestureNode;

/**
 * 在监听到状态的时候，使用LiveData来通知消费者
 */
public class LiveDataGestureListener implements GestureNode {

    /**
     * Supplied by the owner and shared with its observers; it is never replaced here, and a null
     * one would make a(...) throw on its first call.
     */
    private MutableLiveData<Boolean> liveData;

    public LiveDataGestureListener(MutableLiveData<Boolean> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void a(MotionEvent e1, MotionEvent e2, boolean flag) {
        // setValue must run on the main thread and notifies active observers on each call, even
        // when the value is already true, so every such gesture is delivered.
        liveData.setValue(true);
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
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onTap(MotionEvent e1, MotionEvent e2) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e1, MotionEvent e2, MotionEvent e3) {
        return false;
    }

    @Override
    public boolean onMajorScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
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
    public void onCancel(PointF pointF, MotionEvent motionEvent) {

    }

    /**
     * Returns false, as each boolean callback in this class does; none of them reads its event.
     */
    @Override
    public boolean isGestureEnabled() {
        return false;
    }

    @Override
    public void onGesturesEnd() {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float x, float y) {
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

    /**
     * No nodes server is kept: a(CameraNodesServer) ignores the one it receives, and this always returns null.
     */
    @Override
    public CameraNodesServer getNodesServer() {
        return null;
    }

    @Override
    public void a(com.renvozo.library.camera.o.CameraNodesServer nodesServer) {

    }

    /**
     * This and the other void callbacks have empty bodies, so pinch, cancel and end events leave
     * the LiveData unchanged.
     */
    @Override
    public void onPinch(float rotation) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onLongPressUp(MotionEvent e) {
        return false;
    }
}
