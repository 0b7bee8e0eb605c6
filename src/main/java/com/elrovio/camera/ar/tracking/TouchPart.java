/*
 * Forwards front-camera touches to the AR kernel in coordinates relative to the detected face box.
 * onTouchEvent notifies the listener with the raw event and shifts the event so the box's top-left
 * corner is the origin. It then feeds each pointer into a TouchSlotTracker and shifts the event
 * back. TouchCallback, registered as the tracker's listener, passes touch begin, move and end on
 * to the kernel only while isReady2 holds.
 */
package com.elrovio.camera.ar.tracking;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.elrovio.camera.newrender.recognize.FaceRegionInfo;
import com.elrovio.camera.render.ARRenderListener;
import com.elrovio.camera.render.TouchSlotTracker;

/**
 * <p>
 *  响应屏幕触摸的部件。
 *
 */
public class TouchPart extends BaseArHandler {
    private TouchSlotTracker touchDispatcher;

    public TouchPart() {
        touchDispatcher = new TouchSlotTracker();
        touchDispatcher.setListener(new TouchCallback());
    }

    /**
     * 获取人脸框。
     *
     * @return 人脸框
     */
    public Rect getFaceRect() {
        FaceRegionInfo faceInfo = getManager().getRecognizedValue(FaceRegionInfo.class);
        if (faceInfo != null) {
            return faceInfo.getDisplayRect();
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Rear-camera touches reach neither the listener nor the kernel.
        if (!getManager().isFrontCamera()) {
            return false;
        }

        if (getManager().getListener() != null) {
            // The listener receives the event before the offset, in screen coordinates.
            getManager().getListener().onTouchEvent(event);
        }

        int tx = 0;
        int ty = 0;
        Rect faceRect = getFaceRect();
        if (faceRect != null) {
            tx = faceRect.left;
            ty = faceRect.top;
            touchDispatcher.setSize(faceRect);
        }

        int count = event.getPointerCount();
        int maskedAction = event.getActionMasked();

        // 换算成相对框左上角的坐标，处理完后再移回
        if (tx != 0 || ty != 0) {
            // Example: with a face box at left 100, top 200, a touch at 150, 260 becomes 50, 60.
            // With no face, or a box at 0, 0, no shift is applied.
            event.offsetLocation(-tx, -ty);
        }

        switch (maskedAction) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Every pointer currently down is reported, not only the new one; each is marked
                // not released and uses its pointer id as the slot.
                for(int i = 0; i < count; i++) {
                    int slot = event.getPointerId(i);
                    // Adding 0.5 and casting rounds positive values to the nearest pixel, so 12.6
                    // gives 13. Negative values, from touches above or left of the box, truncate
                    // toward zero, so -2.6 gives -2.
                    int x = (int)(event.getX(i) + 0.5f);
                    int y = (int)(event.getY(i) + 0.5f);
                    touchDispatcher.updateSlot(false, x, y, slot);
                }
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                for(int i = 0; i < count; i++) {
                    int slot = event.getPointerId(i);
                    int x = (int)(event.getX(i) + 0.5f);
                    int y = (int)(event.getY(i) + 0.5f);
                    touchDispatcher.updateSlot(false, x, y, slot);
                }
            }
            break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Only the pointer at the action index is reported as released; on ACTION_CANCEL
                // the other pointers get no release here.
                int slot = event.getPointerId(event.getActionIndex());
                int x = (int)(event.getX(event.getActionIndex()) + 0.5f);
                int y = (int)(event.getY(event.getActionIndex()) + 0.5f);
                touchDispatcher.updateSlot(true, x, y, slot);
            }
            break;
        }

        if (tx != 0 || ty != 0) {
            // Restores the original coordinates for any later consumer of the same event.
            event.offsetLocation(tx, ty);
        }
        // True for any front-camera event, even when no face was found.
        return true;
    }

    private class TouchCallback implements ARRenderListener {
        @Override
        public void onTouchBegin(float x, float y, int pId) {
            if (getManager().isReady2()) {
                getManager().getKernel().onTouchBegin(x, y, pId);
            }
        }

        @Override
        public void onTouchEnd(float x, float y, int pId) {
            if (getManager().isReady2()) {
                getManager().getKernel().onTouchEnd(x, y, pId);
            }
        }

        @Override
        public void onTouchMove(float x, float y, int pId) {
            if (getManager().isReady2()) {
                getManager().getKernel().onTouchMove(x, y, pId);
            }
        }
    }
}
