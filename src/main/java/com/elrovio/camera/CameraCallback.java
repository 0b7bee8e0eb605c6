/*
 * Declares the two calls a camera listener answers: a mode-change notice and a busy query.
 */
package com.elrovio.camera;

import com.elrovio.camera.mvp.CameraConstants;

public interface CameraCallback {
    void onStateChanged(@CameraConstants.ModeType int oldMode, @CameraConstants.ModeType int newMode, boolean fromGuide);

    boolean isBusy();
}
