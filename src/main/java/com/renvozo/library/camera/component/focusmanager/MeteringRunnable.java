/*
 * Meters on the center of a face area at priority 3 when the metering mode includes metering, then
 * stores that area, truncated to ints, and its time in the manager even if the request was
 * refused.
 */
package com.renvozo.library.camera.component.focusmanager;

import android.graphics.RectF;

class MeteringRunnable implements Runnable {
    MTCameraFocusManager manager;
    RectF area;
    long time;

    @Override
    public void run() {
        final boolean setMeteringArea = MTCameraFocusManager.FocusMode.METERING_ONLY.equals(manager.mMeteringMode)
                || MTCameraFocusManager.FocusMode.FOCUS_AND_METERING.equals(manager.mMeteringMode);
        if (!setMeteringArea) {
            return;
        }
        final int x = (int) area.centerX();
        final int y = (int) area.centerY();
        manager.startMetering(3, x, y, manager.mFocusWidth, manager.mFocusHeight);
        manager.mFaceRect.set((int) area.left, (int) area.top, (int) area.right, (int) area.bottom);
        manager.mFaceTime = time;
    }
}
