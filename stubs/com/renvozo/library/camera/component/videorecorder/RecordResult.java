// Stand-in for the camera SDK's record result (component.videorecorder.e_2, named RecordResult here;
// not served by any registry): where the video was saved and how long it is.
package com.renvozo.library.camera.component.videorecorder;

public class RecordResult {

    private final String path;
    private final long duration;

    public RecordResult(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }
}
