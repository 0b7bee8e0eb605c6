/*
 * Runs a camera backed by ARCore. It decides when the camera held by an ArCoreStateCamera is
 * opened, closed, paused, resumed or switched, and it forwards session, layout and orientation
 * events to an ArCoreSessionController. The camera opens only when canOpenCamera is set and a
 * camera handler is present; the support check, lifecycle calls and the permission grant all go
 * through tryOpenArCoreCamera. A preview parameter change goes from applyParameters through
 * configPreviewParams. It ends either in an in-place cover update or in an aspect-ratio switch
 * that restarts the preview or resets the session in steps posted on callbackHandler. Several
 * AtomicBoolean flags together make up isOpened, which makes applyParameters and isReady refuse
 * new work until the current transition ends.
 */
package com.renvozo.library.arcore;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.content.ContextCompat;

import com.google.ar.core.CameraConfig;
import com.google.ar.core.Config;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.renvozo.library.ar.camera.ArCameraCallback;
import com.renvozo.library.ar.callback.ArSessionCallback;
import com.renvozo.library.ar.provider.AugmentedFacesProvider;
import com.renvozo.library.ar.provider.ArCoreDetectProvider;
import com.renvozo.library.ar.provider.ArCoreInfoProvider;
import com.renvozo.library.camera.CameraHost;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.MTCameraLayout;
import com.renvozo.library.camera.PreviewRectManager;
import com.renvozo.library.camera.component.preview.MTSurfaceView;
import com.renvozo.library.camera.nodes.NodeManager;
import com.renvozo.library.camera.nodes.observer.core.NodeObserver;
import com.renvozo.library.camera.util.AppContextHolder;
import com.renvozo.library.camera.util.CameraLogger;
import com.renvozo.library.camera.util.OrientationDetector;
import com.renvozo.library.gl.annotation.thread.RenderThread;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 基于ar core 生成的相机。
 * */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@SuppressLint("ClassNameUpperCameCase")
public class ArCoreCameraImpl extends ArCoreCamera {

    private static final String TAG = "MTARCoreCameraImpl";

    /**
     * Does the actual open, close, pause, switch and preview-restart work, and reports session
     * events back through sessionListener.
     */
    private ArCoreStateCamera cameraHelper;
    /**
     * Passed on to cameraHelper; while it is null, tryOpenArCoreCamera only logs and does not
     * open.
     */
    private Handler cameraHandler;

    /**
     * Set only by release(); onHostPause resumes cameraHelper only once this is true, and nothing
     * in this class clears it again.
     */
    private boolean resumed;
    /**
     * Set by onCreate2, pause and onResume3, and cleared by close; it is one of the two
     * preconditions of tryOpenArCoreCamera.
     */
    private boolean canOpenCamera;
    /**
     * Becomes true after open() has done its first-frame work. It is cleared when the session
     * stops, becomes ready, finds tracking or is reset for a ratio switch, so the next open()
     * repeats that work. While false, isOpened reports busy.
     */
    private final AtomicBoolean firstFrameAvailable = new AtomicBoolean(false);
    /**
     * Set at the start of switchAspectRatio and cleared by open() or resume(); while set,
     * onTrackingFound refreshes the surface layout.
     */
    private final AtomicBoolean aspectRatioChanging = new AtomicBoolean(false);
    /**
     * Set by applyParameters before configuring. It is cleared when the new params are rejected,
     * when they leave the ratio unchanged, or by open().
     */
    private final AtomicBoolean previewParamsPending = new AtomicBoolean(false);
    /**
     * Set by isReady when a camera switch starts, and cleared by the session's onAttach or by
     * resume().
     */
    private final AtomicBoolean switchingCamera = new AtomicBoolean(false);
    /**
     * Captured in the session listener's onStop; isReady refuses to switch cameras until it is
     * non-null.
     */
    private CameraConfig arCoreConfig;
    /**
     * Current preview params. configPreviewParams and setMirror replace the whole object rather
     * than editing it.
     */
    private ArCoreCameraParams previewParams = new ArCoreCameraParams();
    /**
     * Set when runtime camera permission is granted and an open is tried, so that onResume3 does
     * not try again; resume() clears it.
     */
    private final AtomicBoolean permissionGranted = new AtomicBoolean(false);
    /**
     * A no-argument Handler binds to the looper of the thread that builds this object.
     * runOnCameraThread and every posted ratio-switch step run on that thread.
     */
    private Handler callbackHandler = new Handler();

    private final CameraHost cameraParams;
    /**
     * Supplies the default camera id, adjusted preview params, the preferred preview size and the
     * sensor orientation.
     */
    private CameraCallbacks cameraSelector;
    /**
     * Filled from the session in onSessionReady; it carries the current aspect ratio
     * (setCameraCallback/getCameraCallback) and the current preview size.
     */
    private ArCoreCameraInfoImpl cameraInfo = new ArCoreCameraInfoImpl();
    /**
     * Computes preview rects from the params and the preview size and reports the results through
     * previewRectListener.
     */
    private PreviewRectManager previewManager;
    private OrientationDetector orientationSensor;
    /**
     * Created once by setSurfaceView; every layout step in this class is skipped while it is null.
     */
    private MTCameraLayout cameraLayout;
    /**
     * Last buffer rect reported by onPreviewRectUpdated; adjustFullScreenAspectRatio uses it as a
     * fallback and as its "ready" test (width > 0).
     */
    private Rect previewRect = new Rect();
    /**
     * Observers in this manager that implement ArCameraCallback get the camera-changed and
     * ratio-switched callbacks.
     */
    protected NodeManager featureManager;

    private ArCoreSessionController sessionController;
    /**
     * Copied from builder.muted. When it is false, the constructor enables the controller once.
     * When it is true, onCreate2 and tryOpenArCoreCamera enable it and resume() disables it.
     */
    private boolean arCoreEnabled = false;
    /**
     * Concrete ratio that FULL_SCREEN resolves to; it is computed once and never cleared in this
     * class.
     */
    private MTCamera.AspectRatio realAspectRatio;

    public ArCoreCameraImpl(ArCoreCameraBuilder builder, ArCoreDetectProvider detectProvider,
            AugmentedFacesProvider facesProvider, ArCoreInfoProvider infoProvider) {
        // The controller is built from the same builder.settings object that later becomes
        // featureManager.
        sessionController = new ArCoreSessionController(builder.settings, this);
        ArCoreCameraManager supportHelper =
                new ArCoreCameraManager(detectProvider, facesProvider, infoProvider);
        // sessionListener is a field initializer, so it has already been assigned when this
        // constructor body runs.
        cameraHelper = new ArCoreStateCamera(supportHelper, sessionListener);
        // If this callback runs synchronously, canOpenCamera is still false and cameraHandler is
        // still null, so tryOpenArCoreCamera only logs; the real open then comes from onCreate2,
        // pause, onResume3, setCameraHandler or the permission grant.
        supportHelper.checkSupport(builder.camera.getContext(),
                new ArCoreCameraManager.ArSupportCallback() {
                    @Override
                    public void onSupportResult(boolean supported) {
                        if (supported) {
                            tryOpenArCoreCamera();
                        }
                    }
                });

        // Apply arguments.
        cameraParams = builder.camera;
        featureManager = builder.settings;
        cameraSelector = builder.cameraCallbacks;
        arCoreEnabled = builder.muted;
        // Initialize other components.
        previewManager = new PreviewRectManager(previewRectListener);
        // release() enables this detector and reset() disables it; its callbacks only forward
        // values to the controller.
        orientationSensor = new OrientationDetector(cameraParams.getContext(), new OrientationCallback());
        if (!arCoreEnabled) {
            sessionController.setEnabled(true);
        }
    }

    /**
     * Pushes previewParams.aspectRatio into cameraInfo; the assert is checked only when assertions
     * are enabled.
     */
    private void configureAspectRatio() {
        assert cameraInfo != null
                : "Camera info must not be null on config aspect ratio.";
        cameraInfo.setCameraCallback(previewParams.aspectRatio);
    }

    private MTCamera.AspectRatio getRealAspectRatio() {
        return realAspectRatio;
    }

    /**
     * Goes through runOnCameraThread, so it runs at once on callbackHandler's thread and is posted
     * from any other thread.
     */
    private void postShowPreviewCover() {
        CameraLogger.debug("MTCameraImpl", "callbackOnShowPreviewCover is called and waite to run");
        runOnCameraThread(new Runnable() {
            @Override
            public void run() {
                showPreviewCover();
                CameraLogger.debug("MTCameraImpl", "callbackOnShowPreviewCover is already run");
            }
        });
    }

    private void postHidePreviewCover() {
        CameraLogger.debug("MTCameraImpl", "callbackOnHidePreviewCover is called and waite to run");
        runOnCameraThread(new Runnable() {
            @Override
            public void run() {
                hidePreviewCover();
                CameraLogger.debug("MTCameraImpl", "callbackOnHidePreviewCover is already run");
            }
        });
    }

    private void hidePreviewCover() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.debug(TAG, "onHidePreviewCover() called");
        }
        if (cameraLayout != null) {
            cameraLayout.hideCover();
        }
    }

    /**
     * Forces the layout to redraw its cover on the callback thread; it does nothing while
     * cameraLayout is null.
     */
    private void updateCoverView() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.debug("MTCameraImpl", "updateCoverView is called and waite to run");
        }
        runOnCameraThread(new Runnable() {
            @Override
            public void run() {
                if (cameraLayout != null) {
                    cameraLayout.updateCover(true);
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.debug("MTCameraImpl", "updateCoverView is already run");
                    }
                }
            }
        });
    }

    private void showPreviewCover() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.debug(TAG, "onShowPreviewCover() called");
        }
        if (cameraLayout != null) {
            cameraLayout.showCover();
        }
    }

    /**
     * Returns ENABLED only when the selector reports a sensor orientation of exactly 1 for this
     * camera info; every other value disables instant placement.
     */
    @NonNull
    private Config.InstantPlacementMode getInstantPlacementMode(CameraInfo info) {
        if (cameraSelector.getSensorOrientation(info) != 1) {
            return Config.InstantPlacementMode.DISABLED;
        }
        return Config.InstantPlacementMode.ENABLED;
    }

    /**
     * Reads the session's current config, changes only the placement mode and applies it again; it
     * must run after cameraInfo has been updated from the session.
     */
    private void applyInstantPlacementMode(Session session) {
        Config config = session.getConfig();
        config.setInstantPlacementMode(getInstantPlacementMode(cameraInfo));
        session.configure(config);
    }

    /**
     * Chooses between a full ratio switch and a plain cover refresh, comparing ratios after
     * FULL_SCREEN has been resolved to a concrete ratio.
     */
    private void onPreviewParamsChanged(@NonNull ArCoreCameraParams newParams,
            @NonNull ArCoreCameraParams oldParams) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.debug(TAG, "On preview params changed:\nNewParams: " + newParams
                    + "\nOldParams: " + oldParams);
        }

        final MTCamera.AspectRatio oldAspectRatio = oldParams.aspectRatio;
        final MTCamera.AspectRatio newAspectRatio = newParams.aspectRatio;
        // Returns early without clearing previewParamsPending, so isOpened stays busy until open()
        // clears the flag.
        if (oldAspectRatio == null || newAspectRatio == null) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.error(TAG, "old or new aspectRatio is null ");
            }
            return;
        }
        if (isAspectRatioChanged(oldAspectRatio, newAspectRatio)) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.debug(TAG, "Aspect ratio changed from " + oldParams.aspectRatio + " to "
                        + newParams.aspectRatio);
            }
            switchAspectRatio(newParams.aspectRatio, oldParams.aspectRatio);
        } else {
            // Same ratio: cameraInfo gets the ratio, and the cover is refreshed only if
            // previewManager reports that the rects changed. Only this path clears the pending
            // flag here; after a switch, open() clears it.
            configureAspectRatio();
            if (previewManager.applyPreviewParams(previewParams)) {
                updateCoverView();
            }
            if (CameraLogger.isEnabled()) {
                CameraLogger.debug(TAG, "Aspect ratio no changed.");
            }

            previewParamsPending.set(false);
        }
    }

    private void setRealAspectRatio(MTCamera.AspectRatio aspectRatio) {
        realAspectRatio = aspectRatio;
    }

    /**
     * Steps of a ratio switch: mark it as changing, push the ratio into cameraInfo, show the cover
     * if the layout or preview size changed, notify observers, then on later looper passes either
     * restart the preview or relayout and reset the session.
     */
    private void switchAspectRatio(@NonNull final MTCamera.AspectRatio newAspectRatio,
            @NonNull final MTCamera.AspectRatio oldAspectRatio) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.debug(TAG, "----------------------- Switch Aspect Ratio Start ------------------------");
            CameraLogger.debug(TAG, "Switch aspect ratio from " + oldAspectRatio + " to " + newAspectRatio);
        }
        // Evaluated before the flag and cameraInfo change; the result only decides whether the
        // posted step refreshes the cover.
        final boolean updateCover = previewManager.applyPreviewParams(previewParams);

        aspectRatioChanging.set(true);
        configureAspectRatio();

        // Computed after configureAspectRatio, so cameraInfo already carries the new ratio when
        // the selector is asked for a preview size.
        final boolean previewSizeChanged = isPreviewSizeChanged();

        // The cover hides the transition; open() hides it again once frames come back.
        if ((cameraLayout != null && cameraLayout.isLayoutChanged()) || previewSizeChanged) {
            postShowPreviewCover();
        }

        // Observers are told synchronously, before any posted step runs.
        onAspectRatioChanged(newAspectRatio, oldAspectRatio);

        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.debug(TAG, "onAspectRatioChanged post run");
                }
                if (updateCover) {
                    updateCoverView();
                }
                // A new preview size needs a restart from cameraHelper; when the size is
                // unchanged, a session reset is enough.
                if (previewSizeChanged) {
                    cameraHelper.restartPreview();
                } else {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.debug(TAG, "onAspectRatioChanged post firstFrameAvailable : "
                                + firstFrameAvailable.get());
                    }
                    if (cameraLayout != null && cameraLayout.isLayoutChanged()) {
                        // Cleared so that isOpened stays busy and the next open() repeats the
                        // first-frame work.
                        firstFrameAvailable.set(false);
                        // Each step is posted separately, so the relayout happens on a later
                        // looper pass and the reset on the pass after it.
                        callbackHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateSurfaceViewLayout();
                                callbackHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        resetSession();
                                    }
                                });
                            }
                        });
                    } else {
                        firstFrameAvailable.set(false);
                        callbackHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                resetSession();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Acts only while cameraHelper reports previewing; otherwise it returns false and leaves
     * previewParamsPending as it was. Null params, or params equal to the current ones, are
     * rejected and clear the flag.
     */
    private boolean configPreviewParams(ArCoreCameraParams params) {
        if (cameraHelper.isPreviewing()) {
            if (params == null || previewParams.equals(params)) {
                previewParamsPending.set(false);
                if (CameraLogger.isEnabled()) {
                    CameraLogger.debug(TAG,
                            "configPreviewParams fail previewParams:" + params + ",mPreviewParams:"
                                    + previewParams);
                }
                return false;
            } else {
                // The old values are copied before previewParams is pointed at the caller's
                // object, so the change is judged against the previous state.
                ArCoreCameraParams oldParams = previewParams.copy();
                previewParams = params;
                onPreviewParamsChanged(params, oldParams);
                return true;
            }
        }
        return false;
    }

    /**
     * Runs only for FULL_SCREEN, only while realAspectRatio is unset and only once previewRect has
     * a positive width. Example: a layout 1080 wide and 2340 high gives 2340/1080 ≈ 2.1667; if
     * that equals neither constant exactly, the loop keeps the entry of REAL_ASPECT_RATIOS with
     * the smallest absolute difference.
     */
    private void adjustFullScreenAspectRatio(@NonNull MTCamera.AspectRatio aspectRatio) {
        //比例为全屏
        if (aspectRatio == MTCamera.AspectRatios.FULL_SCREEN &&
                getRealAspectRatio() == null) {
            if (previewRect != null && previewRect.width() > 0) {
                CameraLogger.debug(TAG,
                        "afterAspectRatioChanged,AspectRatio is full screen,calc nearest real ratio");
                float ratio;
                // The layout's own size is preferred; the buffer rect is used only while no layout
                // exists.
                if (cameraLayout != null) {
                    ratio = (float) cameraLayout.getHeight() / (float) cameraLayout.getWidth();
                } else {
                    ratio = (float) previewRect.height() / (float) previewRect.width();
                }
                MTCamera.AspectRatio matchRatio = null;
                // Exact float equality; any ratio off by rounding falls through to the
                // nearest-match loop.
                if (ratio == MTCamera.AspectRatios.RATIO_WIDE.getValue()) {
                    matchRatio = MTCamera.AspectRatios.RATIO_WIDE;
                } else if (ratio == MTCamera.AspectRatios.RATIO_STANDARD.getValue()) {
                    matchRatio = MTCamera.AspectRatios.RATIO_STANDARD;
                } else {
                    float currentRatio = Float.MAX_VALUE;
                    // A strict < means the first of two equally close candidates wins; an empty
                    // list leaves matchRatio null, so realAspectRatio stays unset.
                    for (MTCamera.AspectRatio candidate : MTCamera.REAL_ASPECT_RATIOS) {
                        if (Math.abs(candidate.getValue() - ratio) < currentRatio) {
                            currentRatio = Math.abs(candidate.getValue() - ratio);
                            matchRatio = candidate;
                        }
                    }
                }
                if (CameraLogger.isEnabled()) {
                    CameraLogger.debug(TAG, "calc nearest real ratio is " + matchRatio);
                }
                setRealAspectRatio(matchRatio);
            }
        }
    }

    /**
     * Each FULL_SCREEN side is replaced by the resolved real ratio when one exists. Example: old
     * FULL_SCREEN resolves to ratio R and new is R, so there is no change and no switch. A null
     * new ratio also counts as unchanged.
     */
    private boolean isAspectRatioChanged(MTCamera.AspectRatio oldAspectRatio,
            MTCamera.AspectRatio newAspectRatio) {
        if (oldAspectRatio == MTCamera.AspectRatios.FULL_SCREEN) {
            adjustFullScreenAspectRatio(oldAspectRatio);
            if (getRealAspectRatio() != null) {
                oldAspectRatio = getRealAspectRatio();
            }
        }
        if (newAspectRatio == MTCamera.AspectRatios.FULL_SCREEN) {
            adjustFullScreenAspectRatio(newAspectRatio);
            if (getRealAspectRatio() != null) {
                newAspectRatio = getRealAspectRatio();
            }
        }
        return newAspectRatio != null && !newAspectRatio.equals(oldAspectRatio);
    }

    /**
     * Synchronized because the support callback, the lifecycle methods, setCameraHandler and the
     * permission grant can all call it. "FRONT_FACING" is used when there is no selector or it
     * returns no id.
     */
    private synchronized void tryOpenArCoreCamera() {
        if (canOpenCamera && cameraHandler != null) {
            if (arCoreEnabled) {
                sessionController.setEnabled(true);
            }
            String defaultCameraId;
            if(cameraSelector != null && cameraSelector.getDefaultCameraId() != null){
                defaultCameraId = cameraSelector.getDefaultCameraId();
            }else {
                defaultCameraId = "FRONT_FACING";
            }
            cameraHelper.openCamera(cameraParams, this, defaultCameraId);
        } else {
            if (CameraLogger.isEnabled()) {
                CameraLogger.warn(TAG, "tryOpenArCoreCamera fail,mCanOpenCamera:" + canOpenCamera
                        + ",mCameraHandler:" + cameraHandler);
            }
        }
    }

    private void resetSession() {
        sessionController.reset();
    }

    /**
     * A null context counts as no permission.
     */
    private boolean hasCameraPermission() {
        Context context = cameraParams.getContext();
        return context != null
                && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The selector adjusts a copy; configPreviewParams then applies the result only while
     * previewing and only if it differs.
     */
    private void initPreviewParams() {
        ArCoreCameraParams params = cameraSelector.adjustParameters(previewParams.copy());
        if (CameraLogger.isEnabled()) {
            CameraLogger.debug(TAG, "Initialize preview params: " + params);
        }
        configPreviewParams(params);
    }

    /**
     * Hands the current preview size to previewManager before the layout recomputes its surface;
     * it is skipped while either cameraInfo or cameraLayout is null.
     */
    private void updateSurfaceViewLayout() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.debug("MTCameraImpl", "updateSurfaceViewLayout is called and waite to run");
        }
        runOnCameraThread(new Runnable() {
            @Override
            public void run() {
                if (cameraInfo == null || cameraLayout == null) {
                    return;
                }
                if (CameraLogger.isEnabled()) {
                    CameraLogger.debug(TAG, "Update surface rect.");
                }
                previewManager.setPreviewSize(cameraInfo.getPreviewSize());
                cameraLayout.updateSurfaceLayout();
                if (CameraLogger.isEnabled()) {
                    CameraLogger.debug("MTCameraImpl", "updateSurfaceViewLayout is already run");
                }
            }
        });
    }

    /**
     * A null size from the selector counts as no change.
     */
    private boolean isPreviewSizeChanged() {
        assert cameraInfo != null
                : "Camera info must not be null on config preview size.";
        MTCamera.PreviewSize newSize =
                cameraSelector.getPreviewSize(cameraInfo);
        if (newSize == null) {
            return false;
        }

        if (!newSize.equals(cameraInfo.getPreviewSize())) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.debug(TAG, "Preview size changed from " + cameraInfo.getPreviewSize() + " to "
                        + newSize);
            }
            return true;
        }
        return false;
    }

    /**
     * Turns cameraHelper's session events into this class's state changes and controller calls.
     */
    private ArSessionCallback sessionListener = new ArSessionCallback() {

        // Stored by onSessionReady; onStop reads it, so it relies on a session having become ready
        // first.
        private Session session;

        // Picks the camera config that matches the selector's preview size, or null when the
        // selector gives no size.
        private CameraConfig findCameraConfig(Session session) {
            MTCamera.PreviewSize previewSize = cameraSelector.getPreviewSize(cameraInfo);
            if (previewSize != null) {
                return cameraInfo.findCameraConfig(previewSize);
            }
            return null;
        }

        @Override
        public void onInitialized() {
        }

        @Override
        public void onAttach() {
            // Ends a camera switch started by isReady.
            switchingCamera.set(false);
            sessionController.attach();
        }

        // The session is reset before the controller resumes.
        @Override
        public void onResume() {

            if (cameraLayout != null) {
                cameraLayout.setAnimEnabled(true);
            }
            resetSession();
            sessionController.resume();
        }

        @Override
        public void onPause() {
            sessionController.pause();
        }

        // Keeps the session's config for isReady, then replaces it with the config that matches
        // the wanted preview size when one is found, so the next camera start uses that size.
        @Override
        public void onStop() {
            ArCoreCameraImpl.this.arCoreConfig = session.getCameraConfig();
            ArCoreCameraImpl.this.arCoreConfig.getFacingDirection();

            CameraConfig selectConfig = findCameraConfig(session);
            if (selectConfig != null) {
                arCoreConfig = selectConfig;
                session.setCameraConfig(selectConfig);
            }

            // cameraInfo must already hold a preview size here; a null one would fail on the field
            // reads below.
            MTCamera.PreviewSize previewSize = cameraInfo.getPreviewSize();
            previewManager.setPreviewSize(new MTCamera.Size(previewSize.width, previewSize.height));
            firstFrameAvailable.set(false);
            sessionController.stop();
        }

        @Override
        public void onDestroy() {
            sessionController.destroy();
            if (cameraLayout != null) {
                cameraLayout.setAnimEnabled(false);
            }
        }

        @Override
        public void onErrorMessage(String msg) {
            sessionController.onErrorMessage(msg);
        }

        @Override
        public void onDetach() {
            sessionController.detach();
        }

        @Override
        public void onSessionStarted() {
            // Ignore this callback.
        }

        @Override
        public void onTrackingStateChanged(@Nullable TrackingState previous,
                TrackingState current) {
            sessionController.onTrackingStateChanged(previous, current);
        }

        // cameraInfo is updated first because initPreviewParams, configureAspectRatio and
        // applyInstantPlacementMode all read it; the controller is told last.
        @Override
        public void onSessionReady(ArCoreCamera cameraHelper, final Session session,
                CameraInfo newCameraInfo) {
            this.session = session;

            // Update camera info.
            cameraInfo.updateFromSession(session);

            initPreviewParams();

            configureAspectRatio();

            applyInstantPlacementMode(session);

            firstFrameAvailable.set(false);
            // Marking the layout opened and relaying it out must run on the callback thread.
            runOnCameraThread(new Runnable() {
                @Override
                public void run() {
                    if (cameraLayout != null) {
                        cameraLayout.setCameraOpened(true);
                        updateSurfaceViewLayout();
                    } else {
                        if (CameraLogger.isEnabled()) {
                            CameraLogger.error(TAG, "mCameraLayout is null");
                        }
                    }
                }
            });

            sessionController.onSessionReady(cameraHelper, session, cameraInfo);
        }

        @Override
        public void onSessionReset() {
        }

        @Override
        public void onSurfaceChanged() {
            sessionController.surfaceChanged();
        }

        @Override
        public void onCameraOpened() {
            sessionController.cameraOpened();
        }

        @Override
        public void onTrackingLost() {
            sessionController.trackingLost();
        }

        // When tracking returns during a ratio switch, the surface layout is recomputed for the
        // new preview size.
        @Override
        public void onTrackingFound() {
            firstFrameAvailable.set(false);
            if (aspectRatioChanging.get()) {
                updateSurfaceViewLayout();
            }
            sessionController.trackingFound();
        }
    };

    /**
     * Forwards preview rect changes to the controller, keeping the latest buffer rect locally.
     */
    private PreviewRectManager.Listener previewRectListener = new PreviewRectManager.Listener() {
        @Override
        public void onPreviewRectChanged(RectF targetRectF, Rect targetBufferRect) {
            sessionController.onPreviewRectChanged(targetRectF, targetBufferRect);
        }

        @Override
        public void onPreviewRectUpdated(RectF srcRectF, boolean srcIsPortrait, Rect srcRect,
                boolean bufferRectIsPortrait, Rect bufferRect) {
            // Saved for adjustFullScreenAspectRatio.
            previewRect.set(bufferRect);
            sessionController.onPreviewRectUpdated(srcRectF, srcIsPortrait, srcRect,
                    bufferRectIsPortrait, bufferRect);
        }
    };

    /**
     * Marks previewing and hides the cover. The first call after firstFrameAvailable was cleared
     * also ends any pending transition, resolves FULL_SCREEN and tells observers the current
     * ratio. The flag is set inside the runnable, so if the runnable is posted, a second open()
     * before it runs repeats this block.
     */
    @Override
    public void open() {
        cameraHelper.notifyPreviewing();
        postHidePreviewCover();

        if (!firstFrameAvailable.get()) {
            runOnCameraThread(new Runnable() {
                @Override
                public void run() {
                    postHidePreviewCover();
                    firstFrameAvailable.set(true);
                }
            });

            aspectRatioChanging.set(false);
            previewParamsPending.set(false);
            adjustFullScreenAspectRatio(
                    cameraInfo.getCameraCallback());
            onCameraChanged(cameraInfo.getCameraCallback());
        }

        sessionController.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // The last CAMERA entry wins. Example: permissions [CAMERA, RECORD_AUDIO] with results
        // [GRANTED, DENIED] gives index 0, which is granted, so the camera is opened.
        int cameraPermissionIndex = -1;
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.CAMERA)) {
                cameraPermissionIndex = i;
            }
        }
        if (cameraPermissionIndex != -1
                && grantResults.length > 0
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && grantResults[cameraPermissionIndex] == PackageManager.PERMISSION_GRANTED) {
            onCameraPermissionGranted();
        }

        // The controller always gets the result, whether or not the camera was granted.
        sessionController.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Allows opening, opens at once if permission is held, then lets the controller and the
     * optional attach run. The AppContextHolder attach is undone by onStart3.
     */
    @Override
    public void onCreate2(@Nullable Bundle savedInstanceState) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.debug(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        }

        if (arCoreEnabled) {
            // Enable ARCore.
            sessionController.setEnabled(true);
        }

        canOpenCamera = true;
        // 在权限允许的情况下才能打开摄像头.
        if (hasCameraPermission()) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.debug(TAG, "try open ar core camera onCreate");
            }
            tryOpenArCoreCamera();
        } else {
            if (CameraLogger.isEnabled()) {
                CameraLogger.warn(TAG,
                        "Failed to open camera on start due to camera permission denied at runtime.");
            }
        }

        sessionController.onCreate(cameraParams, savedInstanceState);

        if (cameraParams.shouldAttachOnCreate()) {
            attachCamera(cameraParams, savedInstanceState);
        }
        AppContextHolder.getInstance().attach(cameraParams.getContext());
    }


    /**
     * Acts only when the handler really changes. A new non-null handler triggers an open attempt
     * and then onHostPause, which resumes cameraHelper only once release() has run.
     */
    @Override
    public void setCameraHandler(Handler cameraHandler) {
        if (this.cameraHandler != cameraHandler) {
            this.cameraHandler = cameraHandler;
            cameraHelper.setCameraHandler(cameraHandler);
            if (cameraHandler != null) {
                tryOpenArCoreCamera();
                onHostPause();
            }
        } else {
            if (CameraLogger.isEnabled()) {
                CameraLogger.debug(TAG,
                        "set the same camera handler,glPrimaryHandler:" + cameraHandler
                                + ",mCameraHandler:" + this.cameraHandler);
            }
        }

    }

    /**
     * Can be the second attach, after onCreate2 when shouldAttachOnCreate is true; setSurfaceView
     * ignores the second layout creation.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        attachCamera(cameraParams, savedInstanceState);
    }

    /**
     * Only features that implement ArCameraCallback are told; all other nodes are skipped.
     */
    protected void onCameraChanged(@NonNull MTCamera.AspectRatio aspectRatio) {
        ArrayList<NodeObserver> features =
                featureManager.getFeatures();

        if (features.size() > 0) {
            for (int i = 0; i < features.size(); i++) {
                if (features.get(i) instanceof ArCameraCallback) {
                    ((ArCameraCallback) features.get(i)).onCameraChanged(aspectRatio);
                }
            }
        }
    }

    /**
     * Forwarded as onCameraSwitched with the new ratio first.
     */
    protected void onAspectRatioChanged(@NonNull MTCamera.AspectRatio newAspectRatio,
            @NonNull MTCamera.AspectRatio oldAspectRatio) {
        ArrayList<NodeObserver> features =
                featureManager.getFeatures();

        if (features.size() > 0) {
            for (int i = 0; i < features.size(); i++) {
                if (features.get(i) instanceof ArCameraCallback) {
                    ((ArCameraCallback) features.get(i))
                            .onCameraSwitched(newAspectRatio, oldAspectRatio);
                }
            }
        }
    }

    /**
     * Creates the layout only once; later calls, even with a different surface view, change
     * nothing.
     */
    @Override
    public void setSurfaceView(MTSurfaceView surfaceView) {
        // 创建相机布局.
        if (cameraLayout == null) {
            cameraLayout = sessionController.createCameraLayout(surfaceView);
            cameraLayout.setCallback(sessionController);
            if (cameraParams != null) {
                if (cameraParams.getActivity() != null
                        && cameraParams.getActivity().getResources() != null) {
                    cameraLayout.setActivityOrientation(
                            cameraParams.getActivity().getResources().getConfiguration().orientation);
                }
            }
            cameraLayout.setPreviewRectManager(previewManager);
            sessionController.setCameraLayout(cameraLayout);
        }
    }

    /**
     * Passes a null surface view to setSurfaceView, then re-adjusts the params through
     * setMirror(false).
     */
    protected void attachCamera(@NonNull CameraHost params, Bundle savedInstanceState) {
        sessionController.onAttach(params, savedInstanceState);
        // Init camera layout.
        setSurfaceView(null);
        setMirror(false);
    }

    /**
     * Runs inline on callbackHandler's thread and posts otherwise; nothing runs while
     * callbackHandler is null.
     */
    @AnyThread
    protected void runOnCameraThread(Runnable runnable) {
        if (callbackHandler != null) {
            Looper looper = callbackHandler.getLooper();
            if (Thread.currentThread() == looper.getThread()) {
                runnable.run();
            } else {
                callbackHandler.post(runnable);
            }
        }
    }

    /**
     * The selector re-adjusts a copy of the params and the rect manager is reset before the params
     * are applied again; the flag itself only switches layout animation.
     */
    @Override
    public void setMirror(boolean mirror) {
        previewParams = cameraSelector.adjustParameters(previewParams.copy());
        previewManager.reset();

        if (cameraLayout != null) {
            cameraLayout.setAnimEnabled(mirror);
        }
        if (previewManager.applyPreviewParams(previewParams)) {
            cameraLayout.updateCover(true);
        }

    }

    /**
     * Refused while isOpened reports any transition. For FULL_SCREEN, the passed object's margins
     * are set to 0 in place. Example: margins top 10 and bottom 20 become 0 before configuring.
     */
    @Override
    public boolean applyParameters(ArCoreCameraParams params) {

        boolean isCameraProcessing = isOpened();
        if (isCameraProcessing) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.warn(TAG, "Failed to set preview params: isCameraProcessing = "
                        + isCameraProcessing);
            }
            return false;
        }

        //MTARCoreCamera特殊处理，比例是全屏时，边距设置为0
        if (params != null) {
            if (params.aspectRatio == MTCamera.AspectRatios.FULL_SCREEN) {
                if (params.marginTop != 0) {
                    params.marginTop = 0;
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.warn(TAG, "Rest preview margin top 0.");
                    }
                }
                if (params.marginBottom != 0) {
                    params.marginBottom = 0;
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.warn(TAG, "Rest preview margin bottom 0.");
                    }
                }
                if (params.marginLeft != 0) {
                    params.marginLeft = 0;
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.warn(TAG, "Rest preview margin left 0.");
                    }
                }
                if (params.marginRight != 0) {
                    params.marginRight = 0;
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.warn(TAG, "Rest preview margin right 0.");
                    }
                }
            }
        }
        // Set before configuring; configPreviewParams clears it on rejection, and
        // onPreviewParamsChanged clears it when the ratio is unchanged.
        previewParamsPending.set(true);
        return configPreviewParams(params);
    }

    /**
     * Turns the controller off when arCoreEnabled, clears the permission, switching and ratio
     * flags, closes the camera and shows the cover.
     */
    @Override
    public void resume() {
        if (arCoreEnabled) {
            // Disable ARCore and close camera.
            sessionController.setEnabled(false);
        }
        permissionGranted.set(false);
        switchingCamera.set(false);
        aspectRatioChanging.set(false);
        cameraHelper.close();
        postShowPreviewCover();
    }

    @Override
    public void onSaveInstanceState2(@NonNull Bundle outState) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.debug(TAG, "onSaveInstanceState() called with: outState = [" + outState + "]");
        }

        sessionController.onSaveInstanceState(cameraParams, outState);
    }

    @Override
    @RenderThread
    public void setGlContextEnabled(boolean enabled) {
        cameraHelper.setGlContextEnabled(enabled);
    }


    /**
     * Allows opening and tries to open the camera at once.
     */
    @Override
    public void pause() {
        canOpenCamera = true;
        tryOpenArCoreCamera();
    }

    /**
     * Blocks later open attempts until canOpenCamera is set again.
     */
    @Override
    public void close() {
        canOpenCamera = false;
        cameraHelper.close();
    }


    /**
     * Enables the orientation detector, then resumes cameraHelper through onHostPause now that
     * resumed is true.
     */
    @Override
    public void release() {
        orientationSensor.enable();
        resumed = true;
        onHostPause();
    }

    /**
     * Disables the orientation detector and pauses cameraHelper through onHostResume.
     */
    @Override
    public void reset() {
        orientationSensor.disable();
        onHostResume();
    }

    /**
     * cameraHelper itself receives the frames.
     */
    @Override
    public FrameListener getFrameListener() {
        return cameraHelper;
    }


    @Override
    public NodeManager getPreviewParams() {
        return featureManager;
    }

    @Override
    public ArCoreCameraParams getCameraParams() {
        return previewParams.copy();
    }

    /**
     * True while params are pending, a camera switch or ratio change is running, cameraHelper is
     * busy, or the first frame has not been handled by open().
     */
    @Override
    public boolean isOpened() {
        return previewParamsPending.get() ||
                switchingCamera.get() ||
                aspectRatioChanging.get() ||
                cameraHelper.isBusy() || !firstFrameAvailable.get();
    }

    @Override
    public boolean isPreviewing() {
        return firstFrameAvailable.get();
    }

    /**
     * Closes the camera before the controller tears down, then detaches the app context that
     * onCreate2 attached.
     */
    @Override
    public void onStart3() {
        close();
        sessionController.onDestroy(cameraParams);
        AppContextHolder.getInstance().detach();
    }

    @Override
    public void onStop() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.debug(TAG, "onPause() called");
        }
        // Disables orientation and pauses cameraHelper before the controller's onPause.
        reset();
        sessionController.onPause(cameraParams);
    }


    @Override
    public void onDestroy() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.debug(TAG, "onResume() called");
        }
        // Enables orientation and resumes cameraHelper before the controller's onResume.
        release();
        sessionController.onResume(cameraParams);
    }

    @Override
    public void onResume3() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.debug(TAG, "onStart() called");
        }

        canOpenCamera = true;
        postShowPreviewCover();

        // 在权限允许的情况下才能打开摄像头.
        if (hasCameraPermission()) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.debug(TAG, "Open camera onStart");
            }
            // Skipped when the permission grant has already started an open.
            if (!permissionGranted.get()) {
                tryOpenArCoreCamera();
            }
        } else {
            if (CameraLogger.isEnabled()) {
                CameraLogger.warn(TAG,
                        "Failed to open camera on start due to camera permission denied at runtime.");
            }
        }

        sessionController.onStart(cameraParams);
    }

    @Override
    public void onDetach() {
        // resume() closes the camera and clears flags before the controller detaches.
        resume();
        sessionController.onDetach(cameraParams);
    }

    /**
     * Starts a camera switch and returns true only if a config was captured and nothing is in
     * progress; switchingCamera then stays set until onAttach or resume() clears it.
     */
    @Override
    public synchronized boolean isReady() {

        if (arCoreConfig == null) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.warn(TAG, "Failed to switch camera for mCurrentArCoreConfig is null.");
            }
            return false;
        }

        if (isOpened()) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.warn(TAG, "Failed to switch camera for camera is processing.");
            }
            return false;
        }

        switchingCamera.set(true);
        cameraHelper.switchCamera(arCoreConfig, cameraParams, ArCoreCameraImpl.this);
        return true;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public synchronized void onHostResume() {
        // Pauses cameraHelper; reset() reaches it and so does onStop.
        cameraHelper.pause();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public synchronized void onHostPause() {
        // cameraHelper is resumed only after release() has set resumed.
        if (resumed) {
            cameraHelper.resume();
        }
    }

    /**
     * Subclasses that override this must call it, because the flag stops onResume3 from opening a
     * second time.
     */
    @CallSuper
    protected void onCameraPermissionGranted() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.debug(TAG, "Camera permission has been granted at runtime.");
            CameraLogger.debug(TAG, "Open camera on permission granted.");
        }
        permissionGranted.set(true);
        tryOpenArCoreCamera();
    }

    /**
     * Passes sensor degree and display rotation straight to the controller.
     */
    private class OrientationCallback implements OrientationDetector.Callback {

        @Override
        public void onSensorDegreeChanged(int sensorDegree) {
           sessionController.updateSensorOrientation(sensorDegree);
        }

        @Override
        public void onDisplayRotationChanged(int displayRotation) {
            sessionController.updateDisplayRotation(displayRotation);
        }
    }
}
