/*
 * Drives one ARCore session for a camera pipeline: it checks whether the device supports ARCore,
 * requests installation, creates a front- or back-camera session, and then resumes, pauses and
 * closes it. The listener must be set first, because every lifecycle method and the per-frame path
 * report to it. After createSession and resumeSession, processFrame runs on the render thread once
 * per frame and hands camera matrices, frame info and tracked faces to three providers. The
 * session, the stopping flag and the last display geometry are shared between those calls. A
 * nested matcher checks Build.MODEL against a fixed model list and caches the answer.
 */
package com.renvozo.library.arcore;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.MainThread;

import com.google.ar.core.ArCoreApk;
import com.google.ar.core.AugmentedFace;
import com.google.ar.core.Camera;
import com.google.ar.core.Config;
import com.google.ar.core.Coordinates2d;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableApkTooOldException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableSdkTooOldException;
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException;
import com.renvozo.library.ar.callback.ArSessionCallback;
import com.renvozo.library.ar.provider.ArCoreDetectProvider;
import com.renvozo.library.ar.provider.ArCoreInfoProvider;
import com.renvozo.library.ar.provider.AugmentedFacesProvider;
import com.renvozo.library.camera.CameraHost;
import com.renvozo.library.camera.util.SlideMakeupEffect;
import com.renvozo.library.render.core.TextureCoordinates;
import com.renvozo.library.gl.annotation.thread.RenderThread;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * 负责管理Ar Core的状态相关。
 *
 * 主要负责管理ArCore库里面ArSession状态
 */
public class ArCoreCameraManager {

    /**
     * Receives every lifecycle and tracking notification. It is dereferenced without a null check
     * in createSession, resumeSession, pauseSession, closeSession and processFrame, so
     * setStateListener must run before any of them.
     */
    private ArSessionCallback stateListener;

    /**
     * Starts false and becomes true after the first requestInstall that returns false. Later
     * createSession calls then pass userRequestedInstall as false instead of true.
     */
    private boolean installPrompted;


    /**
     * Together with viewHeight and displayRotation, this holds the geometry last pushed to the
     * session. Zero means none has been pushed yet, and closeSession resets all three to zero.
     */
    private int viewWidth;

    private int viewHeight;

    /**
     * Holds the rotation value passed to processFrame. It is forwarded unchanged to
     * Session.setDisplayGeometry.
     */
    private int displayRotation;

    /**
     * A tri-state value: null until checkSupport reaches a decision, then true or false. A later
     * call can overwrite it.
     */
    private Boolean arSupported;

    /**
     * Receives the view and projection matrices each frame, but only while isEnabled returns true.
     */
    private ArCoreDetectProvider renderer;

    /**
     * Receives the list of faces in the TRACKING state each frame, but only while isEnabled
     * returns true.
     */
    private AugmentedFacesProvider faceTracker;

    /**
     * Gets the session, camera and frame each frame, but only while isEnabled returns true.
     */
    private ArCoreInfoProvider frameProcessor;


    /**
     * Null whenever no session exists. createSession sets it; closeSession clears it, and so does
     * a failed resume. Most methods do nothing while it is null.
     */
    private Session session;

    /**
     * Set through setStopping. processFrame checks it between its stages, so a stop request cuts a
     * frame short at the next check instead of waiting for the whole update.
     */
    private boolean stopping;

    /**
     * A reused 4x4 matrix (16 floats) that camera.getProjectionMatrix overwrites each frame. The
     * same array is handed to the renderer every time.
     */
    private float[] projectionMatrix = new float[16];

    /**
     * A reused 16-float view matrix that camera.getViewMatrix overwrites each frame. Like the
     * projection matrix, it is passed to the renderer by reference.
     */
    private float[] viewMatrix = new float[16];

    /**
     * The tracking state seen on the previous frame. It starts null, so the first frame always
     * reports a change from null to the current state.
     */
    private TrackingState trackingState;

    /**
     * A list to hold the currently tracked faces.
     */
    private List<AugmentedFace> trackedFaces = new ArrayList<>();

    /**
     * Stores the three consumers of per-frame results. No session is created here; that waits for
     * createSession.
     */
    public ArCoreCameraManager(ArCoreDetectProvider renderer,
                               AugmentedFacesProvider faceTracker, ArCoreInfoProvider frameProcessor) {
        this.renderer = renderer;
        this.faceTracker = faceTracker;
        this.frameProcessor = frameProcessor;
    }

    /**
     * Sync the display rotation, width, and height with ARCore.
     */
    private void updateDisplayGeometry(int displayRotation, int width, int height) {
        // A zero or negative width or height is ignored and leaves the session's geometry
        // untouched. This guards against frames that arrive before the surface has a size.
        if (width > 0 && height > 0) {
            // The geometry is pushed only when it changes. For example, the first call with
            // rotation 0 and size 1080x1920 differs from the zeroed fields and is pushed; an
            // identical second call is skipped; a rotation to 1 is pushed again.
            if (this.displayRotation != displayRotation
                    || width != this.viewWidth || height != this.viewHeight) {
                this.viewWidth = width;
                this.viewHeight = height;
                this.displayRotation = displayRotation;

                SlideMakeupEffect.log("ArCoreCameraManager", "updateSessionIfNeeded 0 " + width + " " + height);

                // Dereferences session, so this method, and therefore processFrame, requires
                // createSession to have produced a session.
                session.setDisplayGeometry(this.displayRotation, width, height);
            }
        }
    }

    /**
     * Runs one ARCore update for the current GL frame. It returns null when the frame was
     * processed and the camera image is ready; otherwise it returns a short reason string, or the
     * exception message when the camera is unavailable.
     */
    @RenderThread
    String processFrame(int[] textureIds, int rotation, int width, int height, FloatBuffer vertices) {
        // Geometry is synced before the stopping check, so a size change still reaches the session
        // even on a frame that is then abandoned.
        updateDisplayGeometry(rotation, width, height);

        // This is the first of four stopping checks. Each one returns before the next piece of
        // session work, so a stop that lands mid-frame skips whatever remains.
        if (stopping) {
            return "ARCore input is stopping";
        }

        // Clears the color and depth buffers of the current GL target before the camera texture is
        // bound and updated.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Only the first texture id is used, so the array must have at least one element. ARCore
        // writes the camera image into this texture during session.update.
        session.setCameraTextureName(textureIds[0]);
        try {

            // This check repeats the earlier one because the stopping flag can change while the
            // texture is being bound.
            if (stopping) {
                return "ARCore input is stopping";
            }

            // Can throw CameraNotAvailableException, which is caught below. On success it returns
            // the latest frame, and the camera and tracking state are read from that frame.
            final Frame frame = session.update();
            final Camera camera = frame.getCamera();
            final TrackingState trackingState = camera.getTrackingState();

            // The listener is told only on transitions, with the old state first and the new state
            // second. The cached value is updated after the callback.
            if (this.trackingState != trackingState) {
                stateListener.onTrackingStateChanged(this.trackingState, trackingState);
                this.trackingState = trackingState;
            }

            // The vertex buffer is rewritten only when ARCore reports new display geometry.
            // TextureCoordinates.DISPLAY is read as device coordinates, converted to normalized
            // texture coordinates and written into vertices, so the caller must keep that buffer
            // between frames.
            if (frame.hasDisplayGeometryChanged()) {
                frame.transformCoordinates2d(Coordinates2d.OPENGL_NORMALIZED_DEVICE_COORDINATES,
                        TextureCoordinates.DISPLAY, Coordinates2d.TEXTURE_NORMALIZED, vertices);
            }

            if (stopping) {
                return "ARCore input is stopping";
            }

            // Both matrices are computed only when the renderer is enabled. The near and far
            // planes are 0.001 and 10000.0 in ARCore world units.
            if (renderer.isEnabled()) {
                camera.getProjectionMatrix(projectionMatrix, 0, 0.001f, 10000.0f);
                camera.getViewMatrix(viewMatrix, 0);
                renderer.setDetectResult(viewMatrix, projectionMatrix);
            }

            // This provider receives the live session, camera and frame objects for this update,
            // not copies of them.
            if (frameProcessor.isEnabled()) {
                frameProcessor.updateInfo(session, camera, frame);
            }

            if (stopping) {
                return "ARCore input is stopping";
            }

            // trackedFaces is cleared and refilled every frame, and the same list instance is
            // passed each time. When no face is in TRACKING state, the provider receives an empty
            // list.
            if (faceTracker.isEnabled()) {
                // Get the list of Faces.
                trackedFaces.clear();
                // getAllTrackables returns every face the session knows about, including paused
                // and stopped ones. The check below keeps only faces in TRACKING state.
                for (AugmentedFace face : session.getAllTrackables(AugmentedFace.class)) {
                    if (face.getTrackingState() == TrackingState.TRACKING) {
                        trackedFaces.add(face);
                    }
                }
                faceTracker.setFaces(trackedFaces);
            }

            // 时间戳为0表示相机图像尚未准备好
            if (frame.getTimestamp() == 0) {
                // The providers above have already been updated by this point, so they receive
                // data even for a frame whose image is not ready yet.
                return "camera frame not ready";
            }
        } catch (CameraNotAvailableException e) {
            // The message is logged only when logging is enabled, but it is returned to the caller
            // in every case.
            String message = e.getMessage();
            if (SlideMakeupEffect.isLoggable()) {
                SlideMakeupEffect.logError("ArCoreCameraManager", e);
            }
            return message;
        }

        // Null signals that the frame completed with no error.
        return null;
    }

    /**
     * Resumes an existing session; it does nothing while session is null. The listener is called
     * with onStop before session.resume and with onResume after it.
     */
    public void resumeSession() {
        if (session != null) {
            try {
                stateListener.onStop();
                session.resume();
                stateListener.onResume();
            } catch (CameraNotAvailableException e) {
                // Drop the session so that it is created again, and report the error.
                if (SlideMakeupEffect.isLoggable()) {
                    SlideMakeupEffect.logError("ArCoreCameraManager", "Camera not available. Please restart the app.");
                }
                // Clearing the field, together with the null check at the top of createSession,
                // lets the next createSession call build a new session.
                session = null;
                stateListener.onErrorMessage("AR_CORE_CAMERA_NOT_AVAILABLE");
            }
        }
    }

    /**
     * Must run on a thread with a Looper, since new Handler() binds to the calling thread's looper
     * for the retry. It reports the result through the callback only once a decision has been
     * made.
     */
    @MainThread
    public void checkSupport(
            final Context context,
            final ArSupportCallback callback) {
        // ARCore may return UNKNOWN_CHECKING while its availability query is still running. That
        // state is handled by retrying below.
        final ArCoreApk.Availability availability = checkAvailability(context);
        // Re-posts the whole check every 200 ms for as long as the state stays UNKNOWN_CHECKING.
        // There is no retry limit. arSupported is not changed on this path.
        if (availability == ArCoreApk.Availability.UNKNOWN_CHECKING) {
            if (SlideMakeupEffect.isLoggable()) {
                SlideMakeupEffect.log("ArCoreCameraManager", "ArCore support request is running,check later");
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkSupport(context, callback);
                }
            }, 200);
        } else if (availability == ArCoreApk.Availability.SUPPORTED_INSTALLED ||
                availability == ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED ||
                availability == ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD) {
            if (SlideMakeupEffect.isLoggable()) {
                SlideMakeupEffect.log("ArCoreCameraManager", "ar core is support status is " + availability.toString());
            }
            // Not-installed and outdated installs count as supported here. createSession later
            // goes through requestInstall, which installs or updates ARCore before a session is
            // built.
            arSupported = true;
            if (SlideMakeupEffect.isLoggable()) {
                SlideMakeupEffect.log("ArCoreCameraManager", "ArCore check is support");
            }
        } else if (availability == ArCoreApk.Availability.UNKNOWN_ERROR ||
                availability == ArCoreApk.Availability.UNKNOWN_TIMED_OUT) {
            // A query error or timeout is treated the same as an unsupported device.
            arSupported = false;
            if (SlideMakeupEffect.isLoggable()) {
                SlideMakeupEffect.logError("ArCoreCameraManager", "get ar core support error : " + availability.toString());
            }
        } else {
            if (SlideMakeupEffect.isLoggable()) {
                SlideMakeupEffect.log("ArCoreCameraManager", "ArCore check is not support");
            }
            // Every other availability value ends here, marked as unsupported.
            arSupported = false;
        }
        // On the checking path, arSupported is whatever an earlier call stored. It is null on the
        // very first call, so the callback is skipped then and fires from a later retry.
        if (arSupported != null && callback != null) {
            callback.onSupportResult(arSupported);
        }
    }

    /**
     * A thin static wrapper around the ARCore availability query. It can return UNKNOWN_CHECKING
     * until that query finishes.
     */
    public static ArCoreApk.Availability checkAvailability(final Context context) {
        return ArCoreApk.getInstance().checkAvailability(context);
    }

    /**
     * Returns true when ARCore is installed and a session can be built now. It returns false when
     * an install was just requested or any exception occurred. The install behavior is always
     * REQUIRED.
     */
    public static boolean requestInstall(Activity activity,
                                         boolean isInstallDelegate, boolean userRequestedInstall) {
        // Starts as true. Only the INSTALL_REQUESTED case and the exception branches change it, so
        // any other status returned by the switch counts as success.
        boolean result = true;
        String logMessage = null;
        Exception e = null;

        // A delegate caller gets USER_ALREADY_INFORMED, so ARCore shows no explanation of its own;
        // otherwise the FEATURE message type is used.
        ArCoreApk.UserMessageType messageType =
                isInstallDelegate ? ArCoreApk.UserMessageType.USER_ALREADY_INFORMED :
                        ArCoreApk.UserMessageType.FEATURE;

        try {

            // userRequestedInstall is passed straight through. createSession supplies
            // !installPrompted: true on the first attempt and false after an attempt has returned
            // false.
            switch (ArCoreApk.getInstance().requestInstall(activity, userRequestedInstall,
                    ArCoreApk.InstallBehavior.REQUIRED, messageType)) {
                // Returns false because the install flow has started instead of finishing. The
                // caller must try again, as createSession does on its next call.
                case INSTALL_REQUESTED:
                    result = false;
                    if (SlideMakeupEffect.isLoggable()) {
                        SlideMakeupEffect.log("ArCoreCameraManager", "requestInstall INSTALL_REQUESTED");
                    }
                    break;
                case INSTALLED:
                    result = true;
                    if (SlideMakeupEffect.isLoggable()) {
                        SlideMakeupEffect.log("ArCoreCameraManager", "requestInstall INSTALLED");
                    }
                    break;
            }
        } catch (UnavailableUserDeclinedInstallationException e1) {
            result = false;
            e = e1;
            logMessage = "Please install ARCore";
        } catch (UnavailableDeviceNotCompatibleException e1) {
            result = false;
            e = e1;
            logMessage = "This device does not support AR";
        } catch (Exception e1) {
            result = false;
            e = e1;
            logMessage = "Failed to create AR session";
        }

        // A log message and an exception are set together in every catch, so this block runs
        // exactly when an exception was caught.
        if (logMessage != null && e != null) {
            if (SlideMakeupEffect.isLoggable()) {
                SlideMakeupEffect.log("ArCoreCameraManager", logMessage, e);
            }
            result = false;
        }
        return result;
    }

    /**
     * Creates and configures a session once; it returns right away if one already exists.
     * "FRONT_FACING" selects the front camera with 3D face meshes, and any other value, including
     * null, selects the default camera.
     */
    public void createSession(CameraHost cameraParameters, ArCoreCamera arCoreCamera, String facing) {

        if (session != null) {
            return;
        }

        // When ARCore is not ready, the method marks that the user has been prompted, notifies the
        // listener through onSurfaceChanged and returns. No session is attempted until a later
        // call finds requestInstall returning true.
        if (!requestInstall(cameraParameters.getActivity(), false, !installPrompted)) {
            installPrompted = true;
            stateListener.onSurfaceChanged();
            return;
        }

        // Every catch below reassigns both values, so the initial message only matters if no
        // exception is thrown, and then it is never logged.
        Exception exception = null;
        String logMessage = "Failed to create AR session";
        try {
            // Called before the Session constructor, so the listener hears this even when
            // construction then fails.
            stateListener.onSessionStarted();
            // The literal comes first, so a null facing value falls through to the back-camera
            // branch instead of throwing.
            if ("FRONT_FACING".equals(facing)) {
                // The front camera has to be requested as a Session feature at construction time;
                // it cannot be chosen through Config afterwards. Face mesh mode is enabled only on
                // this path.
                session = new Session(cameraParameters.getContext(), EnumSet.of(Session.Feature.FRONT_CAMERA));
                Config frontFaceConfig = new Config(session);
                frontFaceConfig.setAugmentedFaceMode(Config.AugmentedFaceMode.MESH3D);
                frontFaceConfig.setFocusMode(Config.FocusMode.AUTO);
                session.configure(frontFaceConfig);
            } else {
                // Uses the default camera with no extra features. Only auto focus is configured.
                session = new Session(cameraParameters.getContext());
                Config backFaceConfig = new Config(session);
                backFaceConfig.setFocusMode(Config.FocusMode.AUTO);
                session.configure(backFaceConfig);
            }
            // Reached only after configure succeeds. The listener gets the configured session
            // together with the caller's camera object.
            stateListener.onSessionReady(arCoreCamera, session, null);

            if (SlideMakeupEffect.isLoggable()) {
                SlideMakeupEffect.log("ArCoreCameraManager", "create session success");
            }

        } catch (UnavailableArcoreNotInstalledException e) {
            logMessage = "Please install ARCore";
            exception = e;
        } catch (UnavailableApkTooOldException e) {
            logMessage = "Please update ARCore";
            exception = e;
        } catch (UnavailableSdkTooOldException e) {
            logMessage = "Please update this app";
            exception = e;
        } catch (UnavailableDeviceNotCompatibleException e) {
            logMessage = "This device does not support AR";
            exception = e;
        } catch (Exception e) {
            logMessage = "Failed to create AR session";
            exception = e;
        }

        if (exception != null) {
            // Construction may have succeeded before a later step threw, so a half-built session
            // is closed and cleared. That leaves createSession able to retry from scratch.
            if (session != null) {
                session.close();
                session = null;
            }
            if (SlideMakeupEffect.isLoggable()) {
                SlideMakeupEffect.log("ArCoreCameraManager", logMessage, exception);
            }
            // The listener gets one fixed error code regardless of which exception occurred; the
            // specific message goes only to the log.
            stateListener.onErrorMessage("OPEN_AR_CORE_SESSION_ERROR");
        }
    }


    /**
     * Must be called before any method that uses the listener. The reference is stored as given.
     */
    void setStateListener(ArSessionCallback listener) {
        this.stateListener = listener;
    }

    /**
     * Read by processFrame at several points. Setting it true makes frames return early with a
     * reason string instead of touching the session.
     */
    void setStopping(boolean stopping) {
        this.stopping = stopping;
    }

    /**
     * Does nothing without a session. The listener is called with onPause before session.pause and
     * with onTrackingFound after it.
     */
    void pauseSession() {
        if (session != null) {
            stateListener.onPause();
            session.pause();
            stateListener.onTrackingFound();
        }
    }

    /**
     * Closes and releases the session, calling onCameraOpened before the close and onDestroy after
     * it. It does nothing while session is null.
     */
    void closeSession() {
        if (session != null) {
            stateListener.onCameraOpened();
            session.close();
            session = null;
            // Zeroing the cached geometry makes the next session receive setDisplayGeometry even
            // when the view size is unchanged. For example, 1080x1920 is pushed again because the
            // cache now reads 0x0.
            viewWidth = 0;
            viewHeight = 0;
            displayRotation = 0;
            stateListener.onDestroy();
        }
    }


    /**
     * Implemented by checkSupport callers to receive the true or false result. It is called only
     * once a decision has been reached.
     */
    interface ArSupportCallback {
        void onSupportResult(boolean isSupport);
    }

    /**
     * Holds a fixed table of Build.MODEL strings that DeviceModelMatcher compares against.
     */
    public static class DeviceModelList {
        /**
         * A public, mutable array that DeviceModelMatcher sets to null after a match. Repeated
         * entries do not change the result, since the scan returns at the first hit.
         */
        public static String[] modelNames = {
                "ASUS_Z01QD",
                "ZS600KL",
                "ASUS_I001D",
                "ZS660KL",
                "ASUS_T00G",
                "ASUS_T00G",
                "ASUS_Z002",
                "ASUS_I01WD",
                "ZS630KL",
                "ASUS_A002A",
                "ASUS_A002",
                "ASUS_A002",
                "Nexus 5X",
                "Nexus 6P",
                "Pixel",
                "Pixel 2",
                "Pixel 2 XL",
                "Pixel 3",
                "Pixel 3 XL",
                "Pixel 3a",
                "Pixel 3a XL",
                "Pixel 4",
                "Pixel 4 XL",
                "Pixel XL",
                "TA-1000",
                "TA-1003",
                "TA-1054",
                "TA-1021",
                "TA-1025",
                "TA-1033",
                "TA-1039",
                "Nokia 6.1",
                "Nokia 6.1",
                "Nokia 6.1 Plus",
                "Nokia 7 plus",
                "Nokia 7 plus",
                "Nokia 7.1",
                "TA-1004",
                "TA-1012",
                "TA-1052",
                "Nokia 8 Sirocco",
                "Nokia 8 Sirocco",
                "Nokia 8.1",
                "Nokia 8.1",
                "JSN-L21",
                "JSN-L22",
                "JSN-L23",
                "JSN-L42",
                "COL-AL00",
                "COL-AL10",
                "COL-L29",
                "COL-TL10",
                "PCT-TL10",
                "SNE-LX1",
                "SNE-LX1",
                "SNE-LX2",
                "SNE-LX3",
                "HMA-L09",
                "HMA-L29",
                "HMA-AL00",
                "HMA-L09",
                "HMA-L29",
                "HMA-TL00",
                "LYA-L0C",
                "LYA-L29",
                "LYA-AL00",
                "LYA-AL10",
                "LYA-L09",
                "LYA-L29",
                "LYA-TL00",
                "EVR-AN00",
                "EVR-N29",
                "EVR-L29",
                "EVR-TL00",
                "EVR-N29",
                "EVR-AL00",
                "PAR-AL00",
                "PAR-L21",
                "PAR-L29",
                "PAR-LX1",
                "PAR-LX1M",
                "PAR-LX9",
                "PAR-TL00",
                "PAR-TL20",
                "INE-LX1",
                "INE-LX2r",
                "INE-AL00",
                "INE-LX1",
                "INE-LX1r",
                "INE-LX2",
                "INE-TL00",
                "VCE-AL00",
                "VCE-L22",
                "VCE-TL00",
                "Nova_4G",
                "EML-AL00",
                "EML-L09",
                "EML-L29",
                "EML-TL00",
                "P20",
                "P20",
                "HW-01K",
                "CLT-AL00",
                "CLT-AL00l",
                "CLT-AL01",
                "CLT-L04",
                "CLT-L09",
                "CLT-L29",
                "CLT-TL00",
                "CLT-TL01",
                "CLT-L09",
                "CLT-L29",
                "P30",
                "ELE-AL00",
                "ELE-L04",
                "ELE-L09",
                "ELE-L14",
                "ELE-L29",
                "ELE-L39",
                "ELE-L49",
                "ELE-TL00",
                "ELE-L09",
                "XT1943-1",
                "P30",
                "P30 Pro",
                "HW-02L",
                "VOG-AL00",
                "VOG-AL10",
                "VOG-L04",
                "VOG-L09",
                "VOG-L29",
                "VOG-TL00",
                "NEO-AL00",
                "NEO-L29",
                "LYA-AL00P",
                "JKM-LX1",
                "JKM-LX2",
                "JKM-LX3",
                "JKM-AL00a",
                "STK-L21",
                "STK-L22",
                "STK-LX3",
                "Infinix X610B",
                "G6",
                "G6",
                "HUAWEI G6-T00",
                "LG-AS993",
                "LG-H870",
                "LG-H870AR",
                "LG-H870DS",
                "LG-H870I",
                "LG-H870S",
                "LG-H871",
                "LG-H871S",
                "LG-H872",
                "LG-H872PR",
                "LG-H873",
                "LG-LS993",
                "LGM-G600K",
                "LGM-G600L",
                "LGM-G600S",
                "LGUS997",
                "VS988",
                "LM-Q850",
                "LM-Q850",
                "LM-Q910",
                "LG-G710",
                "LM-G710",
                "LM-G710N",
                "LM-G710VM",
                "LM-G820",
                "LM-G820",
                "LM-G820N",
                "LM-G810",
                "901LG",
                "LM-G850",
                "LG-M700",
                "LG-M700",
                "LG-M703",
                "LG-US700",
                "LGM-X600K",
                "LGM-X600L",
                "LGM-X600S",
                "LM-Q730N",
                "LG-H970",
                "LGM-X800K",
                "LGM-X800L",
                "LM-Q815K",
                "LM-Q815L",
                "LM-Q815S",
                "L-01L",
                "LGL722DL",
                "LM-Q720",
                "LG-AS998",
                "LG-H930",
                "LG-H931",
                "LG-H932",
                "LG-H932PR",
                "LG-H933",
                "LG-LS998",
                "LG-US998",
                "LGM-V300K",
                "LGM-V300L",
                "LGM-V300S",
                "VS996",
                "L-01K",
                "LGV35",
                "L-02K",
                "LM-V350",
                "LM-V350N",
                "LM-V405",
                "LM-V409N",
                "LM-V500",
                "LM-V500N",
                "LM-V450",
                "LM-V500",
                "Moto G (5S) Plus",
                "Moto G (4)",
                "Moto G (5S) Plus",
                "Moto G (4)",
                "Moto G (5S) Plus",
                "XT1925-10",
                "moto g(6)",
                "moto g(6) (XT1925DL)",
                "XT1790",
                "moto g(6)",
                "moto g(6) plus",
                "Moto G (5) Plus",
                "moto g(6) plus",
                "moto g(6) plus",
                "moto g(6)",
                "moto g(7)",
                "moto g(7)",
                "moto g(6)",
                "moto g(7) play",
                "XT1965-6",
                "moto g(6) plus",
                "moto g(7) plus",
                "moto g(6) play",
                "moto g(7) power",
                "moto g(7) power",
                "motorola one",
                "motorola one",
                "motorola one action",
                "motorola one action",
                "moto x4",
                "motorola one power",
                "motorola one vision",
                "moto z4",
                "motorola one zoom",
                "XT1789-05",
                "moto x4",
                "moto x4",
                "Moto Z (2)",
                "XT1789-05",
                "Moto Z (2)",
                "XT1929-15",
                "moto z3",
                "Moto Z3 Play",
                "Moto Z3 Play",
                "moto z4",
                "ONEPLUS A3000",
                "ONEPLUS A5000",
                "ONEPLUS A6003",
                "GM1905",
                "GM1925",
                "GM1917",
                "GM1915",
                "GM1920",
                "HD1905",
                "HD1907",
                "HD1913",
                "HD1925",
                "ONEPLUS A5010",
                "ONEPLUS A6013",
                "ONEPLUS A6013",
                "CPH1969",
                "CPH1987",
                "CPH1877",
                "PBDM00",
                "PBDT00",
                "RMX1911",
                "RMX1911",
                "RMX1915",
                "RMX1919",
                "RMX1925",
                "RMX1926",
                "RMX1971",
                "RMX1971",
                "RMX1971",
                "RMX1973",
                "RMX1971",
                "RMX1901",
                "RMX1851",
                "RMX1991",
                "RMX1992",
                "RMX1993",
                "RMX1931",
                "RMX1931",
                "RMX1921",
                "RMX1921",
                "RMX1922",
                "RMX1851",
                "CPH1917",
                "CPH1917",
                "PCAM00",
                "PCAT00",
                "PCKM70",
                "PCKT00",
                "PCKM00",
                "CPH1907",
                "CPH1989",
                "PCKM70",
                "PCKT00",
                "PCKM00",
                "CPH1945",
                "CPH1951",
                "CPH1919",
                "CPH1919",
                "CPH1983",
                "CPH1979",
                "CPH1979",
                "PCDM10",
                "PCDT10",
                "SM-A320Y",
                "SM-A320F",
                "SM-A320FL",
                "SM-A320X",
                "SM-A520F",
                "SM-A520X",
                "SM-A520W",
                "SM-A520K",
                "SM-A520L",
                "SM-A520S",
                "SM-A600AZ",
                "SM-A600A",
                "SM-A600T1",
                "SM-A600P",
                "SM-A600T",
                "SM-A600U",
                "SM-A600F",
                "SM-A600FN",
                "SM-A600G",
                "SM-A600GN",
                "SM-A600N",
                "SM-A750F",
                "SM-A750FN",
                "SM-A750G",
                "SM-A750GN",
                "SM-A750N",
                "SM-A720F",
                "SM-A720S",
                "SCV32",
                "SM-A800F",
                "SM-A800YZ",
                "SM-A800S",
                "SM-A800I",
                "SM-A800IZ",
                "SM-A8000",
                "SM-A800X",
                "SM-A810F",
                "SM-A810YZ",
                "SM-A810S",
                "SM-A530F",
                "SM-A530X",
                "SM-A530W",
                "SM-A530N",
                "SM-A730F",
                "SM-A730X",
                "SCV43",
                "SCV43-j",
                "SCV43-u",
                "SM-A305F",
                "SM-A305FN",
                "SM-A305G",
                "SM-A305GN",
                "SM-A305GT",
                "SM-A305N",
                "SM-A305YN",
                "SM-A405FM",
                "SM-A405FN",
                "SM-A405S",
                "SM-A505F",
                "SM-A505FM",
                "SM-A505FN",
                "SM-A505G",
                "SM-A505GN",
                "SM-A505GT",
                "SM-A505N",
                "SM-A505U",
                "SM-A505U1",
                "SM-A505W",
                "SM-A505YN",
                "SM-S506DL",
                "SM-A5070",
                "SM-A507FN",
                "SM-A6060",
                "SM-A606Y",
                "SM-A7050",
                "SM-A705F",
                "SM-A705FN",
                "SM-A705GM",
                "SM-A705MN",
                "SM-A705U",
                "SM-A705W",
                "SM-A705YN",
                "SM-A8050",
                "SM-A805F",
                "SM-A805N",
                "SM-A9080",
                "SM-A908B",
                "SM-A908N",
                "SCV44",
                "SM-F9000",
                "SM-F900F",
                "SM-F900U",
                "SM-F900U1",
                "SM-F900W",
                "SM-F907B",
                "SM-F907N",
                "SM-J530F",
                "SM-J530Y",
                "SM-J530FM",
                "SM-J530G",
                "SM-J530YM",
                "SM-J530L",
                "SM-J530S",
                "SM-J530K",
                "SM-J530G",
                "SM-J530GM",
                "SM-J530Y",
                "SM-J530YM",
                "SM-J730G",
                "SM-J730GM",
                "SM-J730K",
                "SM-M3070",
                "SM-M307F",
                "SM-M307FN",
                "GT-N5100",
                "GT-N5105",
                "GT-N5120",
                "SAMSUNG-SGH-I467",
                "SGH-I467M",
                "GT-N5110",
                "SHW-M500W",
                "SM-N970F",
                "SM-N9700",
                "SM-N970U",
                "SM-N970U1",
                "SM-N970W",
                "SM-N971N",
                "SC-01M",
                "SCV45",
                "SM-N9750",
                "SM-N975C",
                "SM-N975U",
                "SM-N975U1",
                "SM-N975W",
                "SM-N975F",
                "SM-N976B",
                "SM-N976N",
                "SM-N9760",
                "SM-N976Q",
                "SM-N976V",
                "SM-N976U",
                "SC-01K",
                "SCV37",
                "SM-N950F",
                "SM-N950N",
                "SM-N950XN",
                "SM-N950U",
                "SM-N9500",
                "SM-N9508",
                "SM-N950W",
                "SM-N950U1",
                "SC-01L",
                "SCV40",
                "SM-N960F",
                "SM-N960N",
                "SM-N9600",
                "SM-N960W",
                "SM-N960U",
                "SM-N960U1",
                "SC-03L",
                "SCV41",
                "SM-G973F",
                "SM-G973N",
                "SM-G9730",
                "SM-G9738",
                "SM-G973C",
                "SM-G973U",
                "SM-G973U1",
                "SM-G973W",
                "SM-G977B",
                "SM-G977N",
                "SM-G977P",
                "SM-G977T",
                "SM-G977U",
                "SC-04L",
                "SCV42",
                "SM-G975F",
                "SM-G975N",
                "SM-G9750",
                "SM-G9758",
                "SM-G975U",
                "SM-G975U1",
                "SM-G975W",
                "SM-G970F",
                "SM-G970N",
                "SM-G9700",
                "SM-G9708",
                "SM-G970U",
                "SM-G970U1",
                "SM-G970W",
                "SM-G930F",
                "SM-G930X",
                "SM-G930W8",
                "SM-G930K",
                "SM-G930L",
                "SM-G930S",
                "SM-G930R7",
                "SAMSUNG-SM-G930AZ",
                "SAMSUNG-SM-G930A",
                "SM-G930VC",
                "SM-G9300",
                "SM-G9308",
                "SM-G930R6",
                "SM-G930T1",
                "SM-G930P",
                "SM-G930VL",
                "SM-G930T",
                "SM-G930U",
                "SM-G930R4",
                "SM-G930V",
                "SC-02H",
                "SCV33",
                "SM-G935X",
                "SM-G935W8",
                "SM-G935K",
                "SM-G935S",
                "SAMSUNG-SM-G935A",
                "SM-G935VC",
                "SM-G935P",
                "SM-G935T",
                "SM-G935R4",
                "SM-G935V",
                "SM-G935F",
                "SM-G935L",
                "SM-G9350",
                "SM-G935U",
                "SC-02J",
                "SCV36",
                "SM-G950F",
                "SM-G950N",
                "SM-G950W",
                "SM-G9500",
                "SM-G9508",
                "SM-G950U",
                "SM-G950U1",
                "SC-03J",
                "SCV35",
                "SM-G955F",
                "SM-G955N",
                "SM-G955W",
                "SM-G9550",
                "SM-G955U",
                "SM-G955U1",
                "SC-02K",
                "SCV38",
                "SM-G960F",
                "SM-G960N",
                "SM-G9600",
                "SM-G9608",
                "SM-G960W",
                "SM-G960U",
                "SM-G960U1",
                "SC-03K",
                "SCV39",
                "SM-G965F",
                "SM-G965N",
                "SM-G9650",
                "SM-G965W",
                "SM-G965U",
                "SM-G965U1",
                "SM-T545",
                "SM-T547",
                "SM-T547U",
                "SM-T540",
                "SM-T825",
                "SM-T825C",
                "SM-T825X",
                "SM-T827",
                "SM-T825N0",
                "SM-T827R4",
                "SM-T827V",
                "SM-T820",
                "SM-T820X",
                "SM-T820",
                "SM-T825",
                "SM-T825Y",
                "SM-T825C",
                "SM-T835",
                "SM-T837",
                "SM-T837A",
                "SM-T835C",
                "SM-T835N",
                "SM-T837P",
                "SM-T837T",
                "SM-T837R4",
                "SM-T837V",
                "SM-T830",
                "SM-T830",
                "SM-T725",
                "SM-T725C",
                "SM-T725N",
                "SM-T727",
                "SM-T727A",
                "SM-T727R4",
                "SM-T727U",
                "SM-T727V",
                "SM-T720",
                "SM-T720",
                "SM-T865",
                "SM-T867",
                "SM-T867R4",
                "SM-T867U",
                "SM-T867V",
                "SM-T860",
                "808SH",
                "SH-04L",
                "SH-R10A",
                "SHV44",
                "SHV45-u",
                "SH-M12",
                "SH-02M",
                "SHV45",
                "901SH",
                "SH-M11",
                "SH-RM11",
                "SHV46",
                "G8141",
                "G8142",
                "G8188",
                "SO-04J",
                "701SO",
                "G8341",
                "G8342",
                "G8343",
                "SO-01K",
                "SOV36",
                "G8441",
                "SO-02K",
                "702SO",
                "H8216",
                "H8266",
                "H8276",
                "H8296",
                "SO-03K",
                "SOV37",
                "H8314",
                "H8324",
                "SO-05K",
                "H8116",
                "H8166",
                "SO-04K",
                "SOV38",
                "801SO",
                "H8416",
                "H9436",
                "H9493",
                "SO-01L",
                "SOV39",
                "802SO",
                "J8110",
                "J8170",
                "J9110",
                "J9180",
                "SO-03L",
                "SOV40",
                "901SO",
                "J8210",
                "J8270",
                "J9210",
                "SO-01M",
                "SOV41",
                "TECNO CC9",
                "TECNO AB7",
                "vivo NEX S",
                "V1821A",
                "1813",
                "W-P611-EEA",
                "W-P611-OPE",
                "W-P611-TVM",
                "MI 8",
                "MI 8 SE",
                "sirius",
                "MI 9",
                "MI 9 SE",
                "Mi 9 SE",
                "Mi A3",
                "Mi MIX 2S",
                "MIX 2S",
                "Mi MIX 2S",
                "Mix3",
                "MIX 3",
                "Mi MIX 3",
                "Mi MIX 3 5G",
                "M1805E10A",
                "Mi 9T",
                "Redmi K20",
                "Redmi K20",
                "Mi 9T Pro",
                "Redmi K20 Pro",
                "Redmi K20 Pro Premium Edition",
                "Redmi Note 7",
                "Redmi Note 7",
                "Redmi Note 7 Pro",
                "TC52",
                "TC57",
                "TC72",
                "TC77",
                "COL-AL00",
                "COL-AL10",
                "COL-L29",
                "COL-TL10",
                "TNY-AL00",
                "TNY-TL00",
                "PCT-TL10",
                "SNE-AL00",
                "HMA-L09",
                "HMA-L29",
                "LYA-L0C",
                "LYA-L29",
                "EVR-AN00",
                "EVR-N29",
                "EVR-L29",
                "EVR-TL00",
                "EVR-N29",
                "HMA-AL00",
                "HMA-L09",
                "HMA-L29",
                "HMA-TL00",
                "LYA-AL00",
                "LYA-AL10",
                "LYA-L09",
                "LYA-L29",
                "LYA-TL00",
                "PAR-AL00",
                "PAR-L21",
                "PAR-L29",
                "PAR-LX1",
                "PAR-LX1M",
                "PAR-LX9",
                "PAR-TL00",
                "PAR-TL20",
                "INE-LX1",
                "INE-LX2r",
                "INE-AL00",
                "INE-LX1",
                "INE-LX1r",
                "INE-LX2",
                "INE-TL00",
                "VCE-AL00",
                "VCE-L22",
                "VCE-TL00",
                "EML-AL00",
                "EML-L09",
                "EML-L29",
                "EML-TL00",
                "HW-01K",
                "CLT-AL00",
                "CLT-AL00l",
                "CLT-AL01",
                "CLT-L04",
                "CLT-L09",
                "CLT-L29",
                "CLT-TL00",
                "CLT-TL01",
                "CLT-L09",
                "CLT-L29",
                "ELE-AL00",
                "ELE-L04",
                "ELE-L09",
                "ELE-L14",
                "ELE-L29",
                "ELE-L39",
                "ELE-L49",
                "ELE-TL00",
                "ELE-L09",
                "HW-02L",
                "VOG-AL00",
                "VOG-AL10",
                "VOG-L04",
                "VOG-L09",
                "VOG-L29",
                "VOG-TL00",
                "NEO-AL00",
                "NEO-L29",
                "LYA-AL00P",
                "RMX1971",
                "RMX1901",
                "RMX1851",
                "RMX1991",
                "RMX1992",
                "RMX1993",
                "RMX1931",
                "RMX1931",
                "CPH1917",
                "CPH1917",
                "PCAM00",
                "PCAT00",
                "CPH1919",
                "CPH1919",
                "PCLM10",
                "CPH1979",
                "CPH1979",
                "PCDM10",
                "PCDT10",
                "PCKM70",
                "PCKT00",
                "PCKM00",
                "CPH1907",
                "PCKM70",
                "PCKT00",
                "PCKM00",
                "CPH1945",
                "CPH1951",
                "SC-01L",
                "SCV40",
                "SM-N960F",
                "SM-N960N",
                "SM-N9600",
                "SM-N960W",
                "SM-N960U",
                "SM-N960U1",
                "SC-02K",
                "SCV38",
                "SM-G960F",
                "SM-G960N",
                "SM-G9600",
                "SM-G9608",
                "SM-G960W",
                "SM-G960U",
                "SM-G960U1",
                "SC-03K",
                "SCV39",
                "SM-G965F",
                "SM-G965N",
                "SM-G9650",
                "SM-G965W",
                "SM-G965U",
                "SM-G965U1",
                "SM-G970F",
                "SM-G970N",
                "SM-G9700",
                "SM-G9708",
                "SM-G970U",
                "SM-G970U1",
                "SM-G970W",
                "SC-03L",
                "SCV41",
                "SM-G973F",
                "SM-G973N",
                "SM-G9730",
                "SM-G9738",
                "SM-G973C",
                "SM-G973U",
                "SM-G973U1",
                "SM-G973W",
                "SM-G977B",
                "SM-G977N",
                "SM-G977P",
                "SM-G977T",
                "SM-G977U",
                "SC-04L",
                "SCV42",
                "SM-G975F",
                "SM-G975N",
                "SM-G9750",
                "SM-G9758",
                "SM-G975U",
                "SM-G975U1",
                "SM-G975W",
                "V1824A",
                "V1824BA",
                "vivo NEX S",
                "Mi MIX 2S",
                "MIX 2S",
                "Mi MIX 2S",
                "Mix3",
                "MIX 3",
                "Mi MIX 3",
                "Mi MIX 3 5G",
                "MI 8",
                "MI 8 SE",
                "sirius",
                "MI 9"
        };
    }

    /**
     * Answers whether the current device's model string appears in DeviceModelList. The first
     * answer is computed once and then reused for the life of the process.
     */
    public static class DeviceModelMatcher {
        /**
         * Null until the first call, then true or false forever. It is volatile and only written
         * inside the synchronized method.
         */
        private volatile static Boolean matchCache = null;

        /**
         * Synchronized so that concurrent first calls scan the list only once. Later calls return
         * the cached value right away.
         */
        public static synchronized boolean isListedModel() {
            if (matchCache != null)
                return matchCache;
            // Build.MODEL is compared as-is: exact and case-sensitive, with no trimming.
            final String deviceModel = Build.MODEL;
            // The list is null after an earlier match. In practice the cached value returns before
            // this point, but the null check keeps the scan from failing either way.
            if (DeviceModelList.modelNames != null) {
                for (int i = 0; i < DeviceModelList.modelNames.length; i++) {
                    // contentEquals needs the full string to match. For example, a model "Pixel 3"
                    // matches only the "Pixel 3" entry, not "Pixel 3 XL" or "Pixel 3a".
                    if (DeviceModelList.modelNames[i].contentEquals(deviceModel)) {
                        matchCache = true;
                        // The list is not needed once a match is cached.
                        DeviceModelList.modelNames = null;
                        return true;
                    }
                }
            }
            // A miss is cached too, and the list is kept, so a device that is not listed scans the
            // table only once.
            matchCache = false;
            return false;
        }
    }
}
