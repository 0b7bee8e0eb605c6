// Stand-in for the camera SDK's video record component (component.videorecorder.a; not served by
// any registry): the node that hands the camera's frames to the recorder.
package com.renvozo.library.camera.component.videorecorder;

public class a implements com.renvozo.library.camera.o.b {

    public static class e_2 {
        public a a() {
            return new a();
        }
    }
}
