// Stand-in for the camera SDK's preview manager under its readable name (not served by any
// registry; only the ARCore preview manager builds on it): a camera node for one host and camera
// type, showing its render manager's frames on a surface view and told of the first frame.
package com.renvozo.library.camera.component.preview;

import com.renvozo.library.camera.nodes.observer.core.NodeObserver;
import com.renvozo.library.renderarch.arch.input.camerainput.CameraRenderManager;

public abstract class CameraPreviewManager implements NodeObserver {

    /** Builds a preview manager for a host (activity or fragment), a camera type and its renderer. */
    public abstract static class Builder<T extends Builder<T>> {
        final Object host;
        final int type;
        final CameraRenderManager inputDataProvider;

        public Builder(Object host, int type, CameraRenderManager inputDataProvider) {
            this.host = host;
            this.type = type;
            this.inputDataProvider = inputDataProvider;
        }

        public abstract CameraPreviewManager build();
    }

    private final Object host;
    private final int type;
    private final CameraRenderManager inputDataProvider;
    private MTSurfaceView surfaceView;

    protected CameraPreviewManager(Builder<?> builder) {
        host = builder.host;
        type = builder.type;
        inputDataProvider = builder.inputDataProvider;
    }

    protected abstract CameraRenderManager.FirstFrameListener getFirstFrameRenderCallback();

    protected abstract String getTag();

    /** The surface the preview is drawn on; from then on the first frame is told to this manager. */
    public void a(MTSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        if (inputDataProvider != null) {
            inputDataProvider.addFirstFrameRenderCallback(getFirstFrameRenderCallback());
        }
    }
}
