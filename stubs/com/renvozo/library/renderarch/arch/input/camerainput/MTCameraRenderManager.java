// Stand-in for the render engine's render manager of the normal camera (not served by any
// registry): built with its engine, frame-rate counter and capture listener; captures come as
// the plain test frame of AbsRenderManager.
package com.renvozo.library.renderarch.arch.input.camerainput;

import com.renvozo.library.renderarch.arch.customlifecycle.MTCustomLifecycleEglEngine;
import com.renvozo.library.renderarch.arch.input.AbsRenderManager;

public class MTCameraRenderManager extends CameraInputManager {

    public static class d_2 {
        private MTRenderFpsManager fpsManager;
        private MTCustomLifecycleEglEngine engine;
        private AbsRenderManager.OnFrameCapturedListener listener;

        public d_2 a(MTRenderFpsManager fpsManager) {
            this.fpsManager = fpsManager;
            return this;
        }

        public d_2 a(MTCustomLifecycleEglEngine engine) {
            this.engine = engine;
            return this;
        }

        /** The render host the camera renders with; an EGL holder (as EngineHolder's engine is) drives the manager. */
        public d_2 a(com.renvozo.library.j.a.o.GlHost host) {
            return a(host instanceof MTCustomLifecycleEglEngine ? (MTCustomLifecycleEglEngine) host : null);
        }

        public d_2 a(AbsRenderManager.OnFrameCapturedListener listener) {
            this.listener = listener;
            return this;
        }

        public MTCameraRenderManager a() {
            MTCameraRenderManager manager = new MTCameraRenderManager();
            manager.engine = engine;
            manager.frameCapturedListener = listener;
            manager.fpsManager = fpsManager;
            return manager;
        }
    }

    private MTRenderFpsManager fpsManager;

    public MTRenderFpsManager getFpsManager() {
        return fpsManager;
    }
}
