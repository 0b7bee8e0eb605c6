// Stand-in for the camera SDK's preview manager of the AR camera (not served by any registry);
// see component.preview.PreviewComponent.
package com.renvozo.library.arcore.preview;

import android.app.Activity;

import com.renvozo.library.renderarch.arch.input.AbsRenderManager;

public class MTArCoreCameraPreviewManager extends com.renvozo.library.camera.component.preview.PreviewComponent {

    public static class Builder {
        private final Activity activity;
        private final int cameraLayoutId;
        private final AbsRenderManager renderManager;

        Builder(Activity activity, int cameraLayoutId, AbsRenderManager renderManager) {
            this.activity = activity;
            this.cameraLayoutId = cameraLayoutId;
            this.renderManager = renderManager;
        }

        public MTArCoreCameraPreviewManager a() {
            return new MTArCoreCameraPreviewManager(activity, cameraLayoutId, renderManager);
        }
    }

    public static Builder b(Activity activity, int cameraLayoutId, AbsRenderManager renderManager) {
        return new Builder(activity, cameraLayoutId, renderManager);
    }

    protected MTArCoreCameraPreviewManager(Activity activity, int cameraLayoutId, AbsRenderManager renderManager) {
        super(activity, cameraLayoutId, renderManager);
    }
}
