// Stand-in for the camera SDK's Camera2-API device info (not served by any registry).
package com.renvozo.library.camera.basecamera.v2;

import com.renvozo.library.camera.MTCamera;

public class CameraInfoImpl2 extends MTCamera.h_2 {

    public CameraInfoImpl2(boolean front) {
        super(front);
    }
}
