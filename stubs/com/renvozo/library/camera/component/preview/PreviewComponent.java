// Stand-in for the camera SDK's preview component (component.preview.b, named PreviewComponent
// here; not served by any registry): when its camera is created it puts a preview surface into
// the MTCameraLayout with the given id, and shows the rendered frames there between
// startRenderingToScreen() and stopRenderingToScreen().
package com.renvozo.library.camera.component.preview;

import android.app.Activity;
import android.view.View;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.MTCameraLayout;
import com.renvozo.library.camera.o.CameraNodesServer;
import com.renvozo.library.renderarch.arch.input.AbsRenderManager;

public class PreviewComponent implements com.renvozo.library.camera.o.CameraNode {

    protected final Activity activity;
    protected final int cameraLayoutId;
    protected final AbsRenderManager renderManager;
    private CameraNodesServer server;
    private MTSurfaceView surfaceView;
    private boolean renderingToScreen;

    protected PreviewComponent(Activity activity, int cameraLayoutId, AbsRenderManager renderManager) {
        this.activity = activity;
        this.cameraLayoutId = cameraLayoutId;
        this.renderManager = renderManager;
    }

    @Override
    public CameraNodesServer getNodesServer() {
        return server;
    }

    @Override
    public void a(CameraNodesServer nodesServer) {
        server = nodesServer;
    }

    @Override
    public void a(MTCamera camera, long createdTime) {
        View layout = activity.findViewById(cameraLayoutId);
        if (layout instanceof MTCameraLayout) {
            surfaceView = new MTSurfaceView(activity);
            ((MTCameraLayout) layout).setPreviewView(surfaceView);
        }
    }

    /** The surface the frames are shown on; null before the camera is created. */
    public MTSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public AbsRenderManager getRenderManager() {
        return renderManager;
    }

    /** Starts showing frames on the screen. */
    public void startRenderingToScreen() {
        renderingToScreen = true;
    }

    /** Stops showing frames on the screen. */
    public void stopRenderingToScreen() {
        renderingToScreen = false;
    }

    public boolean isRenderingToScreen() {
        return renderingToScreen;
    }
}
