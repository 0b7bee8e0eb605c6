/*
 * Clears the stored face area and asks for whole-frame auto metering at priority 2; the zero
 * viewport selects the auto path in startMetering.
 */
package com.renvozo.library.camera.component.focusmanager;

import com.renvozo.library.camera.util.Logger;

class FaceLostRunnable implements Runnable {
    MTCameraFocusManager manager;
    @Override
    public void run() {
        manager.mFaceRect.setEmpty();
        if (Logger.isEnabled()) {
            Logger.log(MTCameraFocusManager.TAG, "Try to focus on face lost.");
        }
        manager.startMetering(2, 0, 0, 0, 0);
    }
}
