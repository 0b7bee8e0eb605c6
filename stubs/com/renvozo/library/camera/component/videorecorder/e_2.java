// Stand-in for the camera SDK's record result (component.videorecorder.e_2; not served by any
// registry): where the video was saved and how long it is.
package com.renvozo.library.camera.component.videorecorder;

public class e_2 {

    private final String path;
    private final long duration;

    public e_2(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String b() {
        return path;
    }

    public long a() {
        return duration;
    }
}
