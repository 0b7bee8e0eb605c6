// Stand-in for the camera SDK's preview helpers (not served by any registry): whether a render
// interval counts as a stuck frame (longer than two and a half frames at 30 fps).
package com.renvozo.library.camera.component.preview;

public class PreviewUtils {

    public static final long STUCK_FRAME_INTERVAL_MS = 84;

    public static boolean isStuckFrame(Long intervalMs) {
        return intervalMs != null && intervalMs > STUCK_FRAME_INTERVAL_MS;
    }
}
