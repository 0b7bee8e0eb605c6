// Stand-in for the camera SDK's video recorder factory (component.videorecorder.c_2; not served
// by any registry).
package com.renvozo.library.camera.component.videorecorder;

public class c_2 {

    public static class l_2 {
        private MTVideoRecorder.f_2 listener;

        public l_2 a(MTVideoRecorder.f_2 listener) {
            this.listener = listener;
            return this;
        }

        public b a() {
            return new b(listener);
        }
    }
}
