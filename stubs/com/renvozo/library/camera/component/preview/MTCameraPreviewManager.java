// Stand-in for the camera SDK's preview manager of the normal camera (not served by any
// registry); see component.preview.PreviewComponent.
package com.renvozo.library.camera.component.preview;

import android.app.Activity;

import com.renvozo.library.renderarch.arch.input.AbsRenderManager;

public class MTCameraPreviewManager extends PreviewComponent {

    public static class b_2 {
        private final Activity activity;
        private final int cameraLayoutId;
        private final AbsRenderManager renderManager;

        public b_2(Activity activity, int cameraLayoutId, AbsRenderManager renderManager) {
            this.activity = activity;
            this.cameraLayoutId = cameraLayoutId;
            this.renderManager = renderManager;
        }

        public MTCameraPreviewManager a() {
            return new MTCameraPreviewManager(activity, cameraLayoutId, renderManager);
        }
    }

    protected MTCameraPreviewManager(Activity activity, int cameraLayoutId, AbsRenderManager renderManager) {
        super(activity, cameraLayoutId, renderManager);
    }
}
