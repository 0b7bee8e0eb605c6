/*
 * Provides the abstract ARCore camera contract and static helpers that check whether ARCore is
 * available or installed before any camera is built. A caller configures an ArCoreCameraBuilder
 * with feature nodes, callbacks and flags. build() then wires those nodes to a new
 * ArCoreCameraImpl, the only concrete camera this code creates. The builder's GL and debug setters
 * write process-wide settings in GlConfig and CameraLogger, so they reach every camera and also
 * the logging in the static helpers. Lifecycle work (open, resume, pause, close, release) is left
 * to the implementation, and several of those methods are restricted to the library group.
 */
package com.renvozo.library.arcore;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.ar.core.ArCoreApk;
import com.renvozo.library.ar.camera.ArCameraListener;
import com.renvozo.library.ar.provider.ArCoreDetectProvider;
import com.renvozo.library.ar.provider.ArCoreInfoProvider;
import com.renvozo.library.ar.provider.AugmentedFacesProvider;
import com.renvozo.library.arcore.render.core.ArCoreInput;
import com.renvozo.library.camera.CameraGlobal;
import com.renvozo.library.camera.CameraHost;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.component.preview.MTSurfaceView;
import com.renvozo.library.camera.nodes.Node;
import com.renvozo.library.camera.nodes.NodeManager;
import com.renvozo.library.camera.nodes.observer.ResetObserver;
import com.renvozo.library.camera.nodes.observer.core.NodeObserver;
import com.renvozo.library.camera.util.CameraLogger;
import com.renvozo.library.camera.util.GlConfig;
import com.renvozo.library.renderer.thread.annotation.CameraThread;
import com.renvozo.library.gl.annotation.thread.RenderThread;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * camera for ar core
 */
@SuppressLint({"AbstractClassName", "ClassNameUpperCameCase"})
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public abstract class ArCoreCamera {
    private static final String TAG = "MTArCoreCamera";

    /**
     * 检测 ArCore 是否可用
     */
    public static ArCoreApk.Availability checkArCoreAvailability(Context context) {
        // Defaults to checkList true, so an unlisted device model gets
        // UNSUPPORTED_DEVICE_NOT_CAPABLE without ever reaching checkAvailability.
        return checkArCoreAvailability(context, true);
    }

    /**
     * 检测 ArCore 是否可用
     */
    public static ArCoreApk.Availability checkArCoreAvailability(Context context, boolean checkList) {
        ArCoreApk.Availability result;
        // With checkList false the model list is never consulted, and the answer comes from
        // ArCoreCameraManager.checkAvailability alone.
        if (checkList && !ArCoreCameraManager.DeviceModelMatcher.isListedModel()) {
            result = ArCoreApk.Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE;
        } else {
            result = ArCoreCameraManager.checkAvailability(context);
        }
        // Logging only follows the global flag that ArCoreCameraBuilder.setDebug sets; the
        // returned result is the same either way.
        if (CameraLogger.isEnabled()) {
            Log.d(TAG, "checkArCoreSupport," + "result is " + result);
        }
        return result;
    }

    /**
     * check is ArCore install in current android machine
     *
     * @param activity              current activity
     */
    public static boolean checkArCoreInstall(Activity activity, boolean skipDialogToInstall, boolean checkList) {
        // Whether an install prompt can appear is decided by requestInstall from
        // skipDialogToInstall and checkList; this method only logs the outcome.
        boolean result = ArCoreCameraManager.requestInstall(activity, skipDialogToInstall, checkList);
        if (CameraLogger.isEnabled()) {
            Log.d(TAG, "checkArCoreInstall," + "skipDialogToInstall:" + skipDialogToInstall
                    + "，install:" + checkList + "," + "result is " + result);
        }
        return result;
    }

    /**
     * check is ArCore install in current android machine
     *
     * @param activity              current activity
     */
    public static boolean checkArCoreInstall(Activity activity, boolean skipDialogToInstall) {
        // Passes checkList true, so the device-model list takes part in the install check exactly
        // as in the three-argument form.
        return checkArCoreInstall(activity, skipDialogToInstall, true);
    }

    // Instances come from ArCoreCameraBuilder.build(), which returns an ArCoreCameraImpl.
    ArCoreCamera() {
        // Package-private to prevent subclassing outside the package
    }

    // open is marked for the camera thread while setGlContextEnabled is marked for the render
    // thread, so callers have two threads to respect.
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @CameraThread
    public abstract void open();
    public abstract void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    public abstract void onCreate2(@Nullable Bundle savedInstanceState);
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract void setCameraHandler(Handler handler);
    public abstract void onViewCreated(View view, @Nullable Bundle savedInstanceState);
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract void setSurfaceView(MTSurfaceView surfaceView);
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract void setMirror(boolean mirror);
    /**
     * apply parameters to this camera
     */
    public abstract boolean applyParameters(ArCoreCameraParams Params);
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract void resume();
    public abstract void onSaveInstanceState2(@NonNull Bundle outState);
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @RenderThread
    public abstract void setGlContextEnabled(boolean enable);
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract void pause();
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract void close();
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract void release();
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract void reset();

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract FrameListener getFrameListener();
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract NodeManager getPreviewParams();
    public abstract ArCoreCameraParams getCameraParams();
    public abstract boolean isOpened();
    public abstract boolean isPreviewing();

    public abstract void onStart3();
    public abstract void onStop();
    public abstract void onDestroy();
    public abstract void onResume3();
    public abstract void onDetach();
    public abstract boolean isReady();

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract void onHostResume();

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract void onHostPause();

    // With source retention the annotation is stripped at compile time, so only the String
    // constants remain usable at runtime.
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
        String UNKNOWN_ERROR = "UNKNOWN";
        String OPEN_SESSION_ERROR = "OPEN_AR_CORE_SESSION_ERROR";
        // AR Core 不能打开相机时出现的 ErrorCode
        String CAMERA_NOT_AVAILABLE = "AR_CORE_CAMERA_NOT_AVAILABLE";
    }

    // Default hooks meant to be overridden: without overrides there is no default camera id and no
    // preview size (both null), parameters pass through unchanged, and sensor orientation is 0.
    public static class CameraCallbacks {
        public @interface SizeMode {
            /**
             * 默认 preview size
             */
            int MODE_DEFAULT = 0;
            /* 自定义的 preview size
             */
            int MODE_CUSTOM = 1;
        }

        protected String getDefaultCameraId() {
            return null;
        }

        protected ArCoreCameraParams adjustParameters(@NonNull ArCoreCameraParams cameraParams) {
            return cameraParams;
        }

        protected MTCamera.PreviewSize getPreviewSize(@NonNull CameraInfo cameraUtils) {
            return null;
        }
        @SizeMode
        protected int getSensorOrientation(CameraInfo cameraUtils) {
            return 0;
        }
    }

    public static class ArCoreCameraBuilder {
        CameraHost camera;
        /**
         * Each builder gets its own fresh NodeManager, built with the name argument ARCORE, so
         * features never leak between builders.
         */
        NodeManager settings = new NodeManager.Builder().build("ARCORE");
        CameraCallbacks cameraCallbacks = new CameraCallbacks();
        /**
         * muted is only stored by setMuted, which returns void and so cannot be chained like the
         * other setters.
         */
        boolean glEnabled = false;
        boolean muted = false;

        public ArCoreCameraBuilder(Object owner) {
            camera = new CameraHost(owner);
        }

        /**
         * Every node added here is visited by build(), which resets it or binds it to the new
         * camera.
         */
        public ArCoreCameraBuilder addFeature(Node feature) {
            settings.addNode(feature);
            return this;
        }

        public ArCoreCameraBuilder setCameraCallbacks(CameraCallbacks cameraCallbacks) {
            this.cameraCallbacks = cameraCallbacks;
            return this;
        }
        /**
         * Returns the first node that is an ArCoreInfoProvider, or null when none was added, so
         * build() can reuse a caller-supplied provider instead of creating a second one.
         */
        private ArCoreInfoProvider findStateCamera() {
            ArrayList<NodeObserver> listenerList = settings.getNodes();
            for (int i = 0; i < listenerList.size(); i++) {
                if (listenerList.get(i) instanceof ArCoreInfoProvider) {
                    return (ArCoreInfoProvider) listenerList.get(i);
                }
            }
            return null;
        }

        public ArCoreCamera build() {
            // CameraGlobal is initialised with the owner's context before any provider or camera
            // object is created.
            CameraGlobal.init(camera.getContext());
            ArCoreDetectProvider detectProvider = new ArCoreDetectProvider();
            AugmentedFacesProvider augmentedFacesProvider = new AugmentedFacesProvider();
            ArCoreInfoProvider arCoreInfoProvider = findStateCamera();
            // A caller's own ArCoreInfoProvider wins; only when none exists is a new one created
            // and added to settings, and this happens before the camera is constructed.
            if (arCoreInfoProvider == null) {
                arCoreInfoProvider = new ArCoreInfoProvider();
                settings.addNode(arCoreInfoProvider);
            }
            ArCoreCameraImpl arCoreCamera = new ArCoreCameraImpl(this, detectProvider,augmentedFacesProvider, arCoreInfoProvider);
            // The detect and face providers are added after ArCoreCameraImpl receives them but
            // before the loop below, so the loop visits them like any other node.
            settings.addNode(detectProvider);
            settings.addNode(augmentedFacesProvider);
            //Set feature listener
            ArrayList<NodeObserver> listenerList = settings.getNodes();
            // Each node gets at most one call: a ResetObserver is reset with null and 0L, and
            // because of the else-if, a node that is also an ArCameraListener is then not bound;
            // other listeners get onSessionBound with the new camera.
            for (int i = 0; i < listenerList.size(); i++) {
                if (listenerList.get(i) instanceof ResetObserver) {
                    ResetObserver resetObserver = (ResetObserver) listenerList.get(i);
                    resetObserver.reset(null, 0L);
                } else if (listenerList.get(i) instanceof ArCameraListener) {
                    ((ArCameraListener) listenerList.get(i)).onSessionBound(arCoreCamera);
                }
            }
            return arCoreCamera;
        }

        public void setMuted(boolean muted) {
            this.muted = muted;
        }

        public ArCoreCameraBuilder setGlEnabled(boolean glEnabled) {
            this.glEnabled = glEnabled;
            // Also writes the process-wide GlConfig flag, so the last builder to call this sets
            // the value for all cameras.
            GlConfig.setEnabled(glEnabled);
            return this;
        }

        public ArCoreCameraBuilder setDebug(boolean debug) {
            // Switches CameraLogger globally; every isEnabled check in these classes, including
            // the static availability and install helpers, follows it.
            CameraLogger.setEnabled(debug);
            return this;
        }
    }

    // A read-only view of the camera a session uses; ArCoreCameraInfoImpl fills it from an ARCore
    // Session, and there getCameraId yields FRONT_FACING, BACK_FACING or null.
    public interface CameraInfo {

        MTCamera.PreviewSize getPreviewSize();

        List<MTCamera.PreviewSize> getPreviewSizes();

        String getCameraId();

        MTCamera.AspectRatio getCameraCallback();
    }

    @SuppressLint("WrongConstant")
    public static class ArCoreCameraParams extends MTCamera.Params {
        public ArCoreCameraParams() {
            // A new params object starts in MTCamera.Modes.DEFAULT; the copy constructor instead
            // leaves initialisation to super(params).
            mode = MTCamera.Modes.DEFAULT;
        }

        ArCoreCameraParams(ArCoreCameraParams params) {
            super(params);
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        @Override
        public ArCoreCameraParams copy() {
            // Going through the copy constructor keeps the copy an ArCoreCameraParams rather than
            // a plain MTCamera.Params.
            return new ArCoreCameraParams(this);
        }

    }

    // ArCoreStateCamera implements this on the render thread and answers every frame request
    // through frameUpdateCallback with a status code and a reason.
    @SuppressLint("WrongConstant")
    public interface FrameListener {

        @RenderThread
        void onFrameRequest(int[] oesTextureId, int width, int height, int facing, FloatBuffer matrix,
                            ArCoreInput.FrameUpdateCallback frameUpdateCallback);
        void setStopping(boolean stopping);
    }

}
