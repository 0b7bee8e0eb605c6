// Stand-in for the camera SDK's video recorder (component.videorecorder.b, named DefaultVideoRecorder
// here; not served by any registry); see MTVideoRecorder.
package com.renvozo.library.camera.component.videorecorder;

public class DefaultVideoRecorder extends MTVideoRecorder {

    DefaultVideoRecorder(f_2 listener) {
        this.listener = listener;
    }
}
