// Stand-in for the camera SDK's video record component (component.videorecorder.a, named
// VideoRecordComponent here; not served by any registry): the node that hands the camera's frames
// to the recorder. It takes them from the render manager of the camera that is previewing (the
// render engine stand-in draws its frame).
package com.renvozo.library.camera.component.videorecorder;

import android.graphics.Bitmap;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.renderarch.arch.input.AbsRenderManager;

import java.util.ArrayList;
import java.util.List;

public class VideoRecordComponent implements com.renvozo.library.camera.o.CameraNode {

    public static class Builder {
        public VideoRecordComponent build() {
            return new VideoRecordComponent();
        }
    }

    /** The cameras this node was built into (the normal and the AR one). */
    private final List<MTCamera> cameras = new ArrayList<>();

    @Override
    public void a(MTCamera camera, long createdTime) {
        cameras.add(camera);
    }

    /** The frame the previewing camera renders now, mirrored when asked; null while none previews. */
    Bitmap getFrame(boolean mirror) {
        for (MTCamera camera : cameras) {
            if (!camera.isPreviewing()) {
                continue;
            }
            for (Object node : camera.getNodesServer().getNodeList()) {
                if (node instanceof AbsRenderManager && ((AbsRenderManager) node).isActive()) {
                    return ((AbsRenderManager) node).currentFrame(mirror);
                }
            }
        }
        return null;
    }
}
