// Stand-in for the camera SDK's render manager of the AR camera (not served by any registry):
// the same plain render manager as the normal camera's; it is not active while no AR session
// runs.
package com.renvozo.library.arcore.renderarch.arch.input;

import com.renvozo.library.renderarch.arch.customlifecycle.MTCustomLifecycleEglEngine;
import com.renvozo.library.renderarch.arch.input.AbsRenderManager;

public class MTArCoreCameraRenderManager extends AbsRenderManager {

    public static class Builder {
        private MTCustomLifecycleEglEngine engine;
        private boolean shareEngine;
        private AbsRenderManager.OnFrameCapturedListener listener;

        public Builder a(MTCustomLifecycleEglEngine engine) {
            this.engine = engine;
            return this;
        }

        public Builder a(boolean shareEngine) {
            this.shareEngine = shareEngine;
            return this;
        }

        public Builder a(AbsRenderManager.OnFrameCapturedListener listener) {
            this.listener = listener;
            return this;
        }

        public MTArCoreCameraRenderManager a() {
            MTArCoreCameraRenderManager manager = new MTArCoreCameraRenderManager();
            manager.engine = engine;
            manager.frameCapturedListener = listener;
            manager.e(false);
            return manager;
        }
    }

    public static Builder b() {
        return new Builder();
    }
}
