// Stand-in for the camera SDK's AR session controller (readable half; not served by any registry):
// hands the AR camera's session, lifecycle, layout and orientation events to the camera's nodes
// (those that take them), while enabled.
package com.renvozo.library.arcore;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.renvozo.library.ar.callback.ArSessionCallback;
import com.renvozo.library.camera.CameraContainer;
import com.renvozo.library.camera.CameraHost;
import com.renvozo.library.camera.MTCameraLayout;
import com.renvozo.library.camera.component.preview.MTSurfaceView;
import com.renvozo.library.camera.nodes.NodeManager;
import com.renvozo.library.camera.nodes.observer.ContainerLifecycleObserver;
import com.renvozo.library.camera.nodes.observer.LayoutObserver;
import com.renvozo.library.camera.nodes.observer.OrientationObserver;
import com.renvozo.library.camera.nodes.observer.ar.ArNodesObserver;
import com.renvozo.library.camera.nodes.observer.core.NodeObserver;

import java.util.ArrayList;
import java.util.List;

public class ArCoreSessionController implements MTCameraLayout.Callback {

    private final NodeManager nodes;
    private final ArCoreCamera camera;
    private boolean enabled;
    private CameraContainer container;
    private MTCameraLayout cameraLayout;
    private int sensorDegree;
    private int displayRotation;
    private final RectF previewRectF = new RectF();
    private final Rect previewRect = new Rect();

    public ArCoreSessionController(NodeManager nodes, ArCoreCamera camera) {
        this.nodes = nodes;
        this.camera = camera;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private <T> List<T> nodesOf(Class<T> type) {
        List<T> list = new ArrayList<>();
        if (!enabled) {
            return list;
        }
        for (NodeObserver node : nodes.getNodes()) {
            if (type.isInstance(node)) {
                list.add(type.cast(node));
            }
        }
        return list;
    }

    private CameraContainer container(CameraHost host) {
        if (container == null || container.getOwner() != host.getOwner()) {
            container = new CameraContainer(host.getOwner());
        }
        return container;
    }

    // session events

    public void start() {
        for (ArSessionCallback node : nodesOf(ArSessionCallback.class)) {
            node.onSessionStarted();
        }
    }

    public void reset() {
        for (ArSessionCallback node : nodesOf(ArSessionCallback.class)) {
            node.onSessionReset();
        }
    }

    public void attach() {
        for (ArSessionCallback node : nodesOf(ArSessionCallback.class)) {
            node.onAttach();
        }
    }

    public void detach() {
        for (ArSessionCallback node : nodesOf(ArSessionCallback.class)) {
            node.onDetach();
        }
    }

    public void resume() {
        for (ArSessionCallback node : nodesOf(ArSessionCallback.class)) {
            node.onResume();
        }
        for (ArNodesObserver node : nodesOf(ArNodesObserver.class)) {
            node.onSessionResumed();
        }
    }

    public void pause() {
        for (ArSessionCallback node : nodesOf(ArSessionCallback.class)) {
            node.onPause();
        }
        for (ArNodesObserver node : nodesOf(ArNodesObserver.class)) {
            node.onSessionPaused();
        }
    }

    public void stop() {
        for (ArSessionCallback node : nodesOf(ArSessionCallback.class)) {
            node.onStop();
        }
    }

    public void destroy() {
        for (ArSessionCallback node : nodesOf(ArSessionCallback.class)) {
            node.onDestroy();
        }
        for (ArNodesObserver node : nodesOf(ArNodesObserver.class)) {
            node.onSessionDestroyed();
        }
    }

    public void onErrorMessage(String message) {
        for (ArSessionCallback node : nodesOf(ArSessionCallback.class)) {
            node.onErrorMessage(message);
        }
    }

    public void onTrackingStateChanged(TrackingState previous, TrackingState current) {
        for (ArSessionCallback node : nodesOf(ArSessionCallback.class)) {
            node.onTrackingStateChanged(previous, current);
        }
    }

    public void onSessionReady(ArCoreCamera arCoreCamera, Session session, ArCoreCamera.CameraInfo info) {
        for (ArSessionCallback node : nodesOf(ArSessionCallback.class)) {
            node.onSessionReady(arCoreCamera, session, info);
        }
        for (ArNodesObserver node : nodesOf(ArNodesObserver.class)) {
            node.onSessionCreated(arCoreCamera, session, info);
        }
    }

    public void surfaceChanged() {
        for (ArSessionCallback node : nodesOf(ArSessionCallback.class)) {
            node.onSurfaceChanged();
        }
    }

    public void cameraOpened() {
        for (ArSessionCallback node : nodesOf(ArSessionCallback.class)) {
            node.onCameraOpened();
        }
    }

    public void trackingLost() {
        for (ArSessionCallback node : nodesOf(ArSessionCallback.class)) {
            node.onTrackingLost();
        }
    }

    public void trackingFound() {
        for (ArSessionCallback node : nodesOf(ArSessionCallback.class)) {
            node.onTrackingFound();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (Manifest.permission.CAMERA.equals(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                for (ArNodesObserver node : nodesOf(ArNodesObserver.class)) {
                    node.onCameraPermissionDenied();
                }
            }
        }
    }

    // layout and orientation

    public MTCameraLayout createCameraLayout(MTSurfaceView surfaceView) {
        MTCameraLayout layout = new MTCameraLayout(container == null ? surfaceView.getContext() : container.getContext());
        if (surfaceView != null) {
            layout.setPreviewView(surfaceView);
        }
        return layout;
    }

    public void setCameraLayout(MTCameraLayout layout) {
        cameraLayout = layout;
        for (LayoutObserver node : nodesOf(LayoutObserver.class)) {
            node.onCameraLayoutCreated(layout);
        }
    }

    public MTCameraLayout getCameraLayout() {
        return cameraLayout;
    }

    @Override
    public void onCameraLayoutChanged(MTCameraLayout layout, Rect relayoutRect, Rect layoutSize) {
        for (LayoutObserver node : nodesOf(LayoutObserver.class)) {
            node.onCameraLayoutChanged(layout, relayoutRect, layoutSize);
        }
    }

    public void onPreviewRectChanged(RectF targetRectF, Rect targetRect) {
        previewRectF.set(targetRectF);
        previewRect.set(targetRect);
    }

    public void onPreviewRectUpdated(RectF srcRectF, boolean srcIsPortrait, Rect srcRect, boolean bufferRectIsPortrait, Rect bufferRect) {
        for (LayoutObserver node : nodesOf(LayoutObserver.class)) {
            node.onPreviewRectChanged(srcRectF, srcIsPortrait, srcRect, bufferRectIsPortrait, bufferRect);
        }
    }

    public void updateSensorOrientation(int degree) {
        sensorDegree = degree;
        for (OrientationObserver node : nodesOf(OrientationObserver.class)) {
            node.onOrientationChanged(degree);
        }
    }

    public void updateDisplayRotation(int rotation) {
        displayRotation = rotation;
    }

    public int getSensorDegree() {
        return sensorDegree;
    }

    public int getDisplayRotation() {
        return displayRotation;
    }

    // the container's lifecycle

    public void onCreate(CameraHost host, Bundle savedInstanceState) {
        for (ContainerLifecycleObserver node : nodesOf(ContainerLifecycleObserver.class)) {
            node.onCreate(container(host), savedInstanceState);
        }
    }

    public void onAttach(CameraHost host, Bundle savedInstanceState) {
        for (ContainerLifecycleObserver node : nodesOf(ContainerLifecycleObserver.class)) {
            node.onViewCreated(container(host), savedInstanceState);
        }
    }

    public void onStart(CameraHost host) {
        for (ContainerLifecycleObserver node : nodesOf(ContainerLifecycleObserver.class)) {
            node.onStart(container(host));
        }
    }

    public void onResume(CameraHost host) {
        for (ContainerLifecycleObserver node : nodesOf(ContainerLifecycleObserver.class)) {
            node.onResume(container(host));
        }
    }

    public void onPause(CameraHost host) {
        for (ContainerLifecycleObserver node : nodesOf(ContainerLifecycleObserver.class)) {
            node.onPause(container(host));
        }
    }

    public void onSaveInstanceState(CameraHost host, Bundle outState) {
        for (ContainerLifecycleObserver node : nodesOf(ContainerLifecycleObserver.class)) {
            node.onSaveInstanceState(container(host), outState);
        }
    }

    public void onDestroy(CameraHost host) {
        for (ContainerLifecycleObserver node : nodesOf(ContainerLifecycleObserver.class)) {
            node.onDestroy(container(host));
        }
    }

    public void onDetach(CameraHost host) {
        container = null;
    }
}
