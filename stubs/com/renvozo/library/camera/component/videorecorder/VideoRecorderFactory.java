// Stand-in for the camera SDK's video recorder factory (component.videorecorder.c_2, named
// VideoRecorderFactory here; not served by any registry).
package com.renvozo.library.camera.component.videorecorder;

public class VideoRecorderFactory {

    public static class Builder {
        private MTVideoRecorder.f_2 listener;

        public Builder setListener(MTVideoRecorder.f_2 listener) {
            this.listener = listener;
            return this;
        }

        public DefaultVideoRecorder build() {
            return new DefaultVideoRecorder(listener);
        }
    }
}
