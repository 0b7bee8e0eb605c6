/*
 * Camera render manager that feeds ARCore camera frames into the render engine through a custom
 * ArCoreInput instead of a regular camera input. The constructor registers a weakly referencing
 * lifecycle listener with the engine. That listener records the render handler and whether a GL
 * context exists, and pushes both to the ArCoreCamera whenever one is bound. On session creation,
 * the texture size, frame count and facing direction go to the input provider and input, and the
 * camera's frame listener is wired into ArCoreInput so render requests pull frames from the
 * session. Render prepared and stopped events are forwarded to node observers that implement
 * ArCameraCallback.
 */
package com.renvozo.library.arcore.render.core;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ar.core.CameraConfig;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.renvozo.library.arcore.ArCoreCamera;
import com.renvozo.library.arcore.ArCoreCamera.CameraInfo;
import com.renvozo.library.ar.camera.ArCameraCallback;
import com.renvozo.library.ar.camera.ArCameraListener;
import com.renvozo.library.arcore.render.partner.ArCoreRenderPartnerLifecycleManager;
import com.renvozo.library.camera.CameraContainer;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.nodes.observer.base.NodesObserver;
import com.renvozo.library.render.core.RenderPartner;
import com.renvozo.library.render.core.engine.EngineListener;
import com.renvozo.library.render.core.engine.EngineStateListener;
import com.renvozo.library.render.core.engine.RenderEngine;
import com.renvozo.library.render.core.engine.lifecycle.LifecycleProvider;
import com.renvozo.library.render.egl.EglCore;
import com.renvozo.library.renderarch.arch.input.camerainput.CameraRenderManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * ARCore相机渲染
 */
@SuppressLint("ClassNameUpperCameCase")
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ArCoreCameraRenderManager extends CameraRenderManager implements ArCameraCallback, ArCameraListener {

    /**
     * Camera from the latest onSessionBound or onSessionCreated; the apply methods read it under
     * this object's lock and do nothing while it is null.
     */
    private ArCoreCamera renderer;
    /**
     * Incremented on each session creation and passed to the input provider, so the first session
     * gives 1, the second 2, and so on.
     */
    private int frameCount;

    /**
     * Set to null by unregisterListener, which makes later unregister calls return at once.
     */
    private EngineStateListener lifecycleListener = new LifecycleListener(this);
    /**
     * True between onGlContextCreated and onGlContextReleased; mirrored to the camera as its
     * GL-context-enabled flag.
     */
    private boolean visible;
    /**
     * Engine render handler from onHandlerPrepared, reset to null by onHandlerReleased.
     */
    private Handler handler;

    private final ArCoreInput arInput;

    public ArCoreCameraRenderManager(Factory factory) {
        super(factory);
        // The cast throws ClassCastException if the provider's input is not an ArCoreInput.
        arInput = (ArCoreInput) getInputProvider().getInput();
        // Registered before any session exists, so handler and GL-context state is captured early
        // and can be applied as soon as a camera is bound.
        getInputProvider().getRenderEngine().getLifecycleProvider().addListener(lifecycleListener);
    }


    /**
     * Called on destroy. The listener is moved to a local and the field cleared before removal,
     * and a missing engine or lifecycle provider is tolerated.
     */
    private void unregisterListener() {
        if (lifecycleListener == null) {
            return;
        }
        RenderEngine root = getInputProvider().getRenderEngine();
        EngineStateListener tmp = lifecycleListener;
        lifecycleListener = null;
        if (root != null) {
            LifecycleProvider server = root.getLifecycleProvider();
            if (server != null) {
                server.removeListener(tmp);
            }
        }
    }

    /**
     * Runs both when the handler changes and when a camera is bound, so whichever of the two
     * arrives second completes the pairing; a null handler is passed through as is.
     */
    private synchronized void applyHandler() {
        if (renderer != null) {
            renderer.setCameraHandler(handler);
        }
    }

    /**
     * Same pairing as applyHandler, for the GL-context flag: it runs on GL context changes and on
     * camera binding.
     */
    private synchronized void applyVisible() {
        if (renderer != null) {
            renderer.setGlContextEnabled(visible);
        }
    }


    @Override
    protected RenderPartner onCreateRenderPartner(RenderEngine manager, boolean exclusiveTextureMode) {
        return createRenderPartner(manager, exclusiveTextureMode);
    }

    /**
     * Overridable hook with a narrowed return type; getRenderPartner casts the base partner back
     * to this type.
     */
    protected ArCoreRenderPartnerLifecycleManager createRenderPartner(RenderEngine manager, boolean exclusiveTextureMode) {
        return new ArCoreRenderPartnerLifecycleManager(manager, this, exclusiveTextureMode);
    }

    @Override
    public ArCoreRenderPartnerLifecycleManager getRenderPartner() {
        return (ArCoreRenderPartnerLifecycleManager) super.getRenderPartner();
    }

    @Override
    protected boolean isCustomInput() {
        return true;
    }

    @Override
    public boolean isTakePictureSupported() {
        return false;
    }

    /**
     * Render requests become frame pulls on ArCoreInput, which only logs and ignores them unless
     * it is prepared and not stopping.
     */
    @Override
    protected void onRequestRender() {
        arInput.requestFrame();
    }


    @Override
    protected String getLogTag() {
        return "MTARCoreCameraRenderManager";
    }


    @Override
    public void onCameraClosed() {

    }

    @Override
    public void onInstallRequested() {

    }

    @Override
    public void onInstallFinished() {

    }

    @Override
    public void onUnsupportedDevice() {

    }

    @Override
    public void onSessionDestroyed() {

    }

    @Override
    public void onCameraOpened() {

    }

    @Override
    public void onSessionPaused() {

    }

    @Override
    public void onSessionResumed() {

    }

    @Override
    public void onArRenderStopped() {

    }

    /**
     * Fans the stop event out to each registered node that is an ArCameraCallback; other nodes are
     * skipped, and nothing happens without a nodes server.
     */
    @Override
    protected void onRenderStopped() {
        if (getNodesServer() != null) {
            ArrayList<NodesObserver> nodes = getNodesServer().getNodes();

            for (int i = 0; i < nodes.size(); i++) {
                NodesObserver node = nodes.get(i);

                if (node instanceof ArCameraCallback) {
                    ((ArCameraCallback) node).onArRenderStopped();
                }
            }
        }

    }

    @Override
    public void onCameraPermissionDenied() {

    }

    @Override
    public void onArCoreReady() {

    }

    @Override
    public void onCameraChanged(@NonNull MTCamera.AspectRatio aspectRatio) {

    }

    @Override
    public void onCameraSwitched(@NonNull MTCamera.AspectRatio newAspectRatio, @NonNull MTCamera.AspectRatio oldAspectRatio) {

    }

    /**
     * Same fan-out as onRenderStopped, but for the prepared event.
     */
    @Override
    protected void onRenderPrepared() {
        if (getNodesServer() != null) {
            ArrayList<NodesObserver> nodes = getNodesServer().getNodes();

            for (int i = 0; i < nodes.size(); i++) {
                NodesObserver node = nodes.get(i);

                if (node instanceof ArCameraCallback) {
                    ((ArCameraCallback) node).onArRenderPrepared();
                }
            }
        }
    }

    @Override
    public void onArRenderPrepared() {
    }

    @Override
    public void onSessionReleased() {

    }

    @Override
    public void onTrackingStateChanged(@Nullable TrackingState last, TrackingState now) {

    }

    /**
     * Binding applies the current handler and GL state at once, which covers engine events that
     * arrived before any camera existed.
     */
    @Override
    public void onSessionBound(ArCoreCamera manager) {
        renderer = manager;
        applyHandler();
        applyVisible();
    }

    @Override
    public void onSessionCreated(ArCoreCamera manager, Session session, CameraInfo info) {
        renderer = manager;
        applyHandler();
        applyVisible();
        // The session texture size serves as both preview and texture size; for example, a
        // 1920x1080 camera texture gives a 1920x1080 preview.
        Size size = session.getCameraConfig().getTextureSize();
        // The size and frame-count writes are grouped between beginUpdate and endUpdate.
        getInputProvider().beginUpdate();
        getInputProvider().setPreviewSize(new MTCamera.PreviewSize(size.getWidth(), size.getHeight()));
        getInputProvider().setTextureSize(size.getWidth(), size.getHeight());

        frameCount += 1;
        getInputProvider().setFrameCount(frameCount);
        getInputProvider().endUpdate();

        // Without this listener, ArCoreInput reports an error on each prepared frame attempt
        // instead of drawing.
        arInput.setFrameRequestListener(manager.getFrameListener());

        // Only a FRONT facing direction in the session's camera config marks the input as front
        // facing.
        arInput.setFrontFacing(session.getCameraConfig().getFacingDirection() == CameraConfig.FacingDirection.FRONT);
    }

    @Override
    public void onSessionCreateFailed(String err) {

    }

    @Override
    public void onPreviewFrame(byte[] data, int width, int height) {
    }

    @Override
    public void onDestroy(CameraContainer listener) {
        // Base teardown runs first, then the engine lifecycle listener is removed.
        super.onDestroy(listener);
        unregisterListener();
    }

    /**
     * Static and weakly referencing, so the engine's listener does not keep the manager reachable;
     * each event returns silently once the manager is collected.
     */
    private static class LifecycleListener implements EngineStateListener {

        private WeakReference<ArCoreCameraRenderManager> managerRef;

        private LifecycleListener(ArCoreCameraRenderManager manager) {
            this.managerRef = new WeakReference<>(manager);
        }
        @Override
        public void onEnginePrepareBefore() {

        }

        @Override
        public void onHandlerReleased() {
            ArCoreCameraRenderManager manager = managerRef.get();
            if (manager == null) {
                return;
            }
            manager.handler = null;
            manager.applyHandler();
        }

        @Override
        public void onHandlerPrepared(Handler handler) {
            ArCoreCameraRenderManager manager = managerRef.get();
            if (manager == null) {
                return;
            }
            manager.handler = handler;
            manager.applyHandler();
        }

        @Override
        public void onGlContextCreated(EglCore engine) {
            ArCoreCameraRenderManager manager = managerRef.get();
            if (manager == null) {
                return;
            }
            manager.visible = true;
            manager.applyVisible();
        }

        @Override
        public void onEngineStarted() {

        }

        @Override
        public void onGlContextReleased() {
            ArCoreCameraRenderManager manager = managerRef.get();
            if (manager == null) {
                return;
            }
            manager.visible = false;
            manager.applyVisible();
        }

        @Override
        public void onEngineStopped() {
        }

        @Override
        public void onEnginePrepared() {

        }

        @Override
        public void onEngineReleased() {

        }
    }

    /**
     * build() creates the manager, whose constructor registers the lifecycle listener immediately.
     */
    public static class Factory extends CameraRenderManager.Builder<Factory> {

        @Override
        public ArCoreCameraRenderManager build() {
            return new ArCoreCameraRenderManager(this);
        }
    }
}
