// Stand-in for the camera SDK's video recorder (component.videorecorder.b; not served by any
// registry); see MTVideoRecorder.
package com.renvozo.library.camera.component.videorecorder;

public class b extends MTVideoRecorder {

    b(f_2 listener) {
        this.listener = listener;
    }
}
