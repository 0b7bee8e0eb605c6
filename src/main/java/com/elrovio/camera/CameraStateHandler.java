package com.elrovio.camera;

import com.renvozo.library.camera.o.i.CameraStateNode;

/**
 * Handles the camera's state changes (opened, first frame, closed, errors) for a camera screen.
 */
public interface CameraStateHandler extends CameraStateNode {
}
