/*
 * Wraps a BaseCamera and tracks its lifecycle in a string state, which its own actions and the
 * wrapped camera's callbacks both update. Open, close, start or stop preview, release and camera
 * swaps are queued as actions on the camera's Handler. ActionExecutor runs the head action once
 * its state gate holds, drops it after about a second, and reposts itself while work remains.
 * Zoom, capture and preview-target calls check the state at once and delegate directly. Focus and
 * extra-event calls are posted and check the state when they run.
 */
package com.renvozo.library.camera.basecamera;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.basecamera.v2.Camera2Base;
import com.renvozo.library.camera.settings.CameraSettings;
import com.renvozo.library.camera.util.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 该类保证状态转换的流程正确，辅助检查是否允许操作
 */
public class StateCamera implements BaseCamera, BaseCamera.OpenListener,
        BaseCamera.PreviewListener, BaseCamera.FocusListener, BaseCamera.ErrorListener, CameraEventListener {
    private static final String TAG = "StateCamera";

    /**
     * This queue is only filled inside runnables posted to the camera Handler, so additions happen
     * on that Handler's thread.
     */
    private ArrayDeque<CameraAction> actionQueue = new ArrayDeque<>();
    private ActionExecutor executor = new ActionExecutor();
    /**
     * Holds one of the CameraState strings and starts at IDLE. The open, focus, stop and error
     * callbacks below move it.
     */
    private volatile AtomicReference<String> state = new AtomicReference<>(CameraState.STATE_IDLE);

    private BaseCamera baseCamera;

    public StateCamera(BaseCamera baseCamera) {
        bindBaseCamera(baseCamera);
    }

    /**
     * One queued lifecycle step. isEnabled is its state gate, and execute does the work.
     */
    private abstract static class CameraAction {
        /**
         * startTime is taken when the action object is created on the caller's thread, so time
         * spent waiting in the Handler also counts toward the timeout.
         */
        private long startTime = System.currentTimeMillis();

        public abstract boolean isEnabled();

        public abstract void execute();

        /**
         * The one-second limit is how long an action may wait for its gate before the executor
         * drops it without running it.
         */
        public boolean isTimeout() {
            return System.currentTimeMillis() - startTime > 1000;
        }
    }

    /**
     * Runs one step per Handler turn. It looks only at the head action, which keeps queued actions
     * in strict order; an action whose gate is closed blocks all actions behind it.
     */
    private class ActionExecutor implements Runnable {
        /**
         * While this is true, a run of the executor is already posted or in progress.
         * enqueueAction reads it to avoid starting a second loop.
         */
        private volatile AtomicBoolean running = new AtomicBoolean(false);

        @Override
        public void run() {
            try {
                long start = System.currentTimeMillis();
                CameraAction action = actionQueue.peek();
                boolean isActionEnabled = false;
                if (action != null) {
                    isActionEnabled = action.isEnabled();
                    if (Logger.isEnabled() && isActionEnabled) {
                        Logger.debug(TAG, "check camera action:" + action.toString() + " enabled is " + isActionEnabled);
                    }

                    if (isActionEnabled) {
                        action.execute();
                        // If execute has cleared the queue, for example through resetActionQueue,
                        // calling removeFirst on the empty deque would throw; the contains check
                        // prevents this.
                        if (actionQueue.contains(action)) {
                            actionQueue.removeFirst();
                        }
                    } else if (action.isTimeout()) {
                        if (Logger.isEnabled()) {
                            Logger.warn(TAG, "Action[" + action + "] timeout.");
                        }
                        if (actionQueue.contains(action)) {
                            actionQueue.removeFirst();
                        }
                    }
                }

                Handler handler = getHandler();
                // With no Handler, the loop stops and the flag is cleared, even if actions are
                // still queued.
                if (handler != null && !actionQueue.isEmpty()) {
                    handler.post(this);
                } else {
                    running.set(false);
                }
                if (Logger.isEnabled() && isActionEnabled) {
                    Logger.debug(TAG, "run ActionExecutor action name:" + action + " cost time:" + (System.currentTimeMillis() - start));
                }
            } catch (Exception e) {
                if (Logger.isEnabled()) {
                    Logger.logException(TAG, " camera action error:", e);
                }
                // Drops the head action that threw, so one failing action cannot stall the queue,
                // then continues the loop just as a normal run does.
                actionQueue.poll();
                Handler handler = getHandler();
                if (handler != null && !actionQueue.isEmpty()) {
                    handler.post(this);
                } else {
                    running.set(false);
                }
            }
        }
    }

    private synchronized boolean isPreviewActive() {
        return isPreviewingOrFocusing();
    }

    private synchronized boolean isPreviewActiveForCallback() {
        return isPreviewingOrFocusing();
    }

    /**
     * If the Handler is null the action is dropped without a log line. Otherwise it is added on
     * the Handler thread, and the executor is started inline only if it is idle.
     */
    private void enqueueAction(final CameraAction action) {
        Handler handler = getHandler();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (Logger.isEnabled()) {
                        Logger.debug(TAG, "addCameraAction :" + action.toString() + "  curr state:" + state);
                    }
                    actionQueue.add(action);
                    if (!executor.running.get()) {
                        executor.running.set(true);
                        executor.run();
                    }
                }
            });
        }
    }

    /**
     * Posts straight to the Handler without the queue or its gates. A runnable posted this way
     * still runs in post order with the executor's own posts.
     */
    protected void enqueueRunnable(Runnable runnable) {
        Handler handler = getHandler();
        if (handler != null) {
            handler.post(runnable);
        }
    }

    private void changeState(String newState) {
        if (Logger.isEnabled()) {
            Logger.debug(TAG, "Camera state change from " + state.get() + " to " + newState);
        }
        state.set(newState);
    }

    /**
     * getHandler delegates to the bound camera, so after a rebind, later actions are posted to the
     * new camera's Handler.
     */
    private void bindBaseCamera(@NonNull BaseCamera baseCamera) {
        this.baseCamera = baseCamera;

        // Open, preview, focus and error callbacks are registered on the new camera.
        // Listeners on the previous camera are left as they were.
        baseCamera.addPreviewListener(this);
        baseCamera.addFocusListener(this);
        baseCamera.addErrorListener(this);

        baseCamera.addOpenListener(this);
    }

    /**
     * True in every transitional state, where the camera is in the middle of an operation.
     */
    public synchronized boolean isBusy() {
        return isInStates(CameraState.STATE_OPENING, CameraState.STATE_STARTING_PREVIEW, CameraState.STATE_STOPPING_PREVIEW,
                CameraState.STATE_CAPTURING, CameraState.STATE_CLOSING);
    }

    public synchronized boolean isReadyOrPreviewing() {
        return isInStates(CameraState.STATE_OPENED, CameraState.STATE_PREPARED) || isPreviewingOrFocusing();
    }

    public synchronized boolean canSetMeteringAreas() {
        return isInStates(CameraState.STATE_PREVIEWING, CameraState.STATE_FOCUSING);
    }

    /**
     * True when the state is not IDLE, OPENING or CLOSING. closeCamera uses it as its gate, so a
     * close waits until an open has finished.
     */
    public synchronized boolean canOpenCamera() {
        return isNotInStates(CameraState.STATE_IDLE, CameraState.STATE_OPENING, CameraState.STATE_CLOSING);
    }

    public boolean isPreviewingNow() {
        return isPreviewingOrFocusing();
    }

    public synchronized boolean isPreviewingOrFocusing() {
        return isInStates(CameraState.STATE_PREVIEWING, CameraState.STATE_FOCUSING);
    }

    public synchronized boolean canStartPreview() {
        return isInStates(CameraState.STATE_PREPARED);
    }

    public synchronized boolean canStartCapture() {
        return isPreviewingOrFocusing();
    }

    /**
     * Removes every pending callback and message on the Handler, including executor reposts, focus
     * runnables and not-yet-added actions. Clearing running lets the next enqueue start a fresh
     * loop.
     */
    public synchronized void resetActionQueue() {
        actionQueue.clear();
        getHandler().removeCallbacksAndMessages(null);
        executor.running.set(false);
    }

    public synchronized boolean canStopPreview() {
        return isPreviewingOrFocusing();
    }

    public synchronized boolean canSetPreviewTarget() {
        return isNotInStates(CameraState.STATE_IDLE, CameraState.STATE_OPENING, CameraState.STATE_CLOSING);
    }

    /**
     * Returns true only when the state is neither IDLE nor OPENING.
     */
    public synchronized boolean isIdleOrOpening() {
        return isNotInStates(CameraState.STATE_IDLE, CameraState.STATE_OPENING);
    }

    /**
     * Check if zoom can be changed now
     *
     * @return True if zoom can be changed
     */
    public synchronized boolean canChangeZoom() {
        // Allowed from OPENED through the preview states, including CAPTURING and
        // STOPPING_PREVIEW. It is not allowed in IDLE, OPENING, PREPARED or CLOSING.
        return isInStates(CameraState.STATE_OPENED, CameraState.STATE_STARTING_PREVIEW, CameraState.STATE_PREVIEWING,
                CameraState.STATE_CAPTURING, CameraState.STATE_FOCUSING, CameraState.STATE_STOPPING_PREVIEW);
    }

    public synchronized boolean canPrepareCapture() {
        return isInStates(CameraState.STATE_OPENED, CameraState.STATE_PREPARED, CameraState.STATE_PREVIEWING,
                CameraState.STATE_FOCUSING, CameraState.STATE_CAPTURING);
    }

    public String getState() {
        return state.get();
    }

    @Override
    public synchronized void stopPreview() {
        // The gate accepts PREVIEWING or FOCUSING. onBaseCameraStopped later moves
        // STOPPING_PREVIEW to PREPARED, and a STOP_PREVIEW_ERROR through handleInternalError moves
        // it back to PREVIEWING.
        enqueueAction(new CameraAction() {
            @Override
            public boolean isEnabled() {
                return canStopPreview();
            }

            @Override
            public void execute() {
                if (Logger.isEnabled()) {
                    Logger.debug(TAG, "Execute stop preview action.");
                }
                if (isPreviewingOrFocusing()) {
                    changeState(CameraState.STATE_STOPPING_PREVIEW);
                }
                baseCamera.stopPreview();
            }

            @Override
            public String toString() {
                return "Stop Preview";
            }
        });
    }

    @Override
    public synchronized void setZoom(int zoom) {
        // Not queued: outside the allowed states the zoom request is ignored without notice.
        if (canChangeZoom()) {
            baseCamera.setZoom(zoom);
        }
    }

    @Override
    public void setFocusAndMeteringAreas(final int screenX, final int screenY, final Rect displaySize, final int focusSize, final int meteringSize, final boolean multi) {
        // The state is checked when the runnable runs on the Handler, not at call time. Requests
        // made outside PREVIEWING or FOCUSING are dropped.
        enqueueRunnable(new Runnable() {
            @Override
            public void run() {
                if (canSetMeteringAreas()) {
                    baseCamera.setFocusAndMeteringAreas(screenX, screenY, displaySize, focusSize, meteringSize, multi);
                }
            }
        });
    }

    @Override
    public void setFocusAndMeteringAreasEx(final int screenX, final int screenY, final Rect displaySize, final int focusSize, final int meteringSize, final boolean autoFocusAfterSet, final boolean multi) {
        enqueueRunnable(new Runnable() {
            @Override
            public void run() {
                if (canSetMeteringAreas()) {
                    baseCamera.setFocusAndMeteringAreasEx(screenX, screenY, displaySize, focusSize, meteringSize, autoFocusAfterSet, multi);
                }
            }
        });
    }

    @Override
    public synchronized void takePicture(int orientation, boolean stillCapture, boolean immediately) {
        // Runs at once on the caller's thread. onBaseCameraReady and onPreviewResumed set
        // PREVIEWING again from any state.
        if (canStartCapture()) {
            changeState(CameraState.STATE_CAPTURING);
            baseCamera.takePicture(orientation, stillCapture, immediately);
        }
    }

    @SuppressLint("WrongThread")
    @Override
    public synchronized void setPreviewTexture(SurfaceTexture surfaceTexture) {
        if (canSetPreviewTarget()) {
            baseCamera.setPreviewTexture(surfaceTexture);
            // Clearing the target while PREPARED drops back to OPENED. startPreview's gate stays
            // closed until onBaseCameraPrepared fires again.
            if (surfaceTexture == null && isInStates(CameraState.STATE_PREPARED)) {
                changeState(CameraState.STATE_OPENED);
            }
        }
    }

    @SuppressLint("WrongThread")
    @Override
    public synchronized void setPreviewDisplay(SurfaceHolder holder) {
        if (canSetPreviewTarget()) {
            baseCamera.setPreviewDisplay(holder);
            if (holder == null && isInStates(CameraState.STATE_PREPARED)) {
                changeState(CameraState.STATE_OPENED);
            }
        }
    }

    @Override
    public synchronized void onPreviewStarting() {

    }

    @Override
    public void setDisplayRotation(int orientation) {
        baseCamera.setDisplayRotation(orientation);
    }

    @Override
    public void setDeviceOrientation(int orientation) {
        baseCamera.setDeviceOrientation(orientation);
    }

    @Override
    public synchronized void onStateEvent(MTCamera.StateEvent event) {
    }

    @Override
    public void onCameraEvent(@NonNull MTCamera.CameraEvent event) {

    }

    @Override
    public void onSurfaceEvent(@NonNull MTCamera.SurfaceEvent event) {

    }

    @Override
    public synchronized void addOpenListener(OpenListener listener) {
        baseCamera.addOpenListener(listener);
    }

    @Override
    public synchronized void removeOpenListener(OpenListener listener) {
        baseCamera.removeOpenListener(listener);
    }

    @Override
    public synchronized void addPreviewListener(PreviewListener listener) {
        baseCamera.addPreviewListener(listener);
    }

    @Override
    public synchronized void removePreviewListener(PreviewListener listener) {
        baseCamera.removePreviewListener(listener);
    }

    @Override
    public synchronized void addFocusListener(FocusListener listener) {
        baseCamera.addFocusListener(listener);
    }

    @Override
    public synchronized void removeFocusListener(FocusListener listener) {
        baseCamera.removeFocusListener(listener);
    }

    @Override
    public void addShutterListener(ShutterListener listener) {
        baseCamera.addShutterListener(listener);
    }

    @Override
    public boolean addCaptureListener(CaptureListener listener) {
        return baseCamera.addCaptureListener(listener);
    }

    @Override
    public void removeCaptureListener(CaptureListener listener) {
        baseCamera.removeCaptureListener(listener);
    }

    @Override
    public synchronized void addErrorListener(ErrorListener listener) {
        baseCamera.addErrorListener(listener);
    }

    @Override
    public synchronized void removeErrorListener(ErrorListener listener) {
        baseCamera.removeErrorListener(listener);
    }

    @Override
    public synchronized void onBaseCameraIdle() {

    }

    /**
     * The base camera signals that a preview target is set. PREPARED is the only state in which
     * startPreview's gate opens.
     */
    @Override
    public synchronized void onBaseCameraPrepared(BaseCamera baseCamera) {
        changeState(CameraState.STATE_PREPARED);
    }

    @Override
    public synchronized void onBaseCameraOpened(BaseCamera baseCamera, @NonNull MTCamera.CameraInfo cameraInfo) {
        changeState(CameraState.STATE_OPENED);
    }

    @Override
    public synchronized void onBaseCameraChanged(BaseCamera baseCamera) {

    }

    /**
     * The gate opens only in IDLE. If the camera does not reach IDLE within about a second, the
     * swap is dropped and completeCallback never runs.
     */
    public synchronized void changeBaseCamera(final BaseCamera baseCamera, final Runnable completeCallback) {
        enqueueAction(new CameraAction() {
            @Override
            public boolean isEnabled() {
                return isInStates(CameraState.STATE_IDLE);
            }

            @Override
            public void execute() {
                if (Logger.isEnabled()) {
                    Logger.debug(TAG, "Execute change baseCamera action.");
                }
                bindBaseCamera(baseCamera);
                if (completeCallback != null) {
                    completeCallback.run();
                }
            }

            @Override
            public String toString() {
                return "Change BaseCamera";
            }
        });

    }

    /**
     * An error resets the state to IDLE from any state, whatever the error code.
     */
    @Override
    public synchronized void onBaseCameraError(BaseCamera baseCamera, @NonNull String errorCode) {
        changeState(CameraState.STATE_IDLE);
    }

    @Override
    public void onBaseCameraMessage(@NonNull String message) {

    }

    @Override
    public void onBaseCameraWarning(@NonNull String message) {

    }

    @Override
    public synchronized void onBaseCameraReleased(BaseCamera baseCamera) {
        changeState(CameraState.STATE_IDLE);
    }

    @Override
    public synchronized void onBaseCameraReady(BaseCamera baseCamera) {
        changeState(CameraState.STATE_PREVIEWING);
    }

    @Override
    public synchronized void onPreviewResumed() {
        changeState(CameraState.STATE_PREVIEWING);
    }

    @Override
    public synchronized void onBaseCameraStopped(BaseCamera baseCamera) {
        // PREPARED is set only when a stop was requested through stopPreview. A stop callback in
        // any other state leaves the state as it is.
        if (CameraState.STATE_STOPPING_PREVIEW.equals(state.get())) {
            changeState(CameraState.STATE_PREPARED);
        }
    }

    @Override
    public synchronized void onBaseCameraFocused(BaseCamera baseCamera) {

    }

    @Override
    public synchronized boolean isBaseCameraReady() {
        return baseCamera.isBaseCameraReady();
    }

    @Override
    public synchronized void onFocusFinished() {
        if (CameraState.STATE_FOCUSING.equals(state.get())) {
            changeState(CameraState.STATE_PREVIEWING);
        }
    }

    @Override
    public synchronized void onFocusStarted() {
        // Focus moves only between PREVIEWING and FOCUSING. A focus callback in any other state,
        // such as CAPTURING, does not overwrite it.
        if (CameraState.STATE_PREVIEWING.equals(state.get())) {
            changeState(CameraState.STATE_FOCUSING);
        }
    }

    @Override
    public synchronized void onFocusAborted() {
        if (CameraState.STATE_FOCUSING.equals(state.get())) {
            changeState(CameraState.STATE_PREVIEWING);
        }
    }

    @Override
    public synchronized void onFocusSuccess() {
        if (CameraState.STATE_FOCUSING.equals(state.get())) {
            changeState(CameraState.STATE_PREVIEWING);
        }
    }

    @Override
    public synchronized void closeCamera() {
        // The state becomes CLOSING before delegating; onBaseCameraReleased or onBaseCameraError
        // later returns it to IDLE.
        enqueueAction(new CameraAction() {
            @Override
            public boolean isEnabled() {
                return canOpenCamera();
            }

            @Override
            public void execute() {
                if (Logger.isEnabled()) {
                    Logger.debug(TAG, "Execute close camera action.");
                }
                changeState(CameraState.STATE_CLOSING);
                baseCamera.closeCamera();
            }

            @Override
            public String toString() {
                return "Close Camera";
            }
        });
    }

    @Override
    public BaseCamera.CameraStatus getCameraStatus() {
        return baseCamera.getCameraStatus();
    }

    @Override
    public synchronized void openCameraById(final String cameraId) {
        // Always enabled, so it runs as soon as it reaches the head of the queue, in any state.
        enqueueAction(new CameraAction() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public void execute() {
                if (Logger.isEnabled()) {
                    Logger.debug(TAG, "Execute open camera action.");
                }
                changeState(CameraState.STATE_OPENING);
                baseCamera.openCameraById(cameraId);
            }

            @Override
            public String toString() {
                return "Open Camera";
            }
        });
    }

    @Override
    public synchronized void openCameraWithTimeout(final String cameraId, final long timeout) {
        // Logs under the same name as openCameraById, so log lines do not tell the two apart.
        enqueueAction(new CameraAction() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public void execute() {
                changeState(CameraState.STATE_OPENING);
                baseCamera.openCameraWithTimeout(cameraId, timeout);
            }

            @Override
            public String toString() {
                return "Open Camera";
            }
        });
    }

    @Override
    public void onExtraEvent(final String key, final String value) {
        enqueueRunnable(new Runnable() {
            @Override
            public void run() {
                // Forwarded only during preview, focus or capture, and only if the wrapped camera
                // implements CameraEventListener. Otherwise the event is dropped.
                if (isInStates(CameraState.STATE_PREVIEWING, CameraState.STATE_FOCUSING, CameraState.STATE_CAPTURING)
                        && baseCamera instanceof CameraEventListener) {
                    ((CameraEventListener) baseCamera).onExtraEvent(key, value);
                }
            }
        });
    }

    @Override
    @Nullable
    public synchronized String getCameraId() {
        return baseCamera.getCameraId();
    }

    @Override
    @Nullable
    public synchronized String getCameraName() {
        return baseCamera.getCameraName();
    }

    @Override
    public synchronized boolean isMeteringSupported() {
        return baseCamera.isMeteringSupported();
    }

    @Override
    public Camera.Parameters getParameters() {
        return baseCamera.getParameters();
    }

    @Override
    public void startPreview() {
        // Gated on PREPARED. onBaseCameraReady moves the state to PREVIEWING, and
        // onInternalStartPreviewError moves it back to PREPARED.
        enqueueAction(new CameraAction() {
            @Override
            public boolean isEnabled() {
                return canStartPreview();
            }

            @Override
            public void execute() {
                if (Logger.isEnabled()) {
                    Logger.debug(TAG, "Execute start preview action.");
                }
                changeState(CameraState.STATE_STARTING_PREVIEW);
                baseCamera.startPreview();
            }

            @Override
            public String toString() {
                return "Start Preview";
            }
        });
    }

    @Override
    public int getSensorOrientation() {
        return baseCamera.getSensorOrientation();
    }

    @Override
    public void onPause() {
        if (baseCamera != null) {
            baseCamera.onPause();
        }
    }

    @Override
    public void onResume() {
        if (baseCamera != null) {
            baseCamera.onResume();
        }
    }

    @Override
    public void onStart() {
        if (baseCamera != null) {
            baseCamera.onStart();
        }
    }

    @Override
    public void onStop() {
        if (baseCamera != null) {
            baseCamera.onStop();
        }
    }

    @Override
    public synchronized boolean isVideoRecording() {
        return baseCamera.isVideoRecording();
    }

    @Override
    public synchronized boolean isOpened() {
        return baseCamera.isOpened();
    }

    @Override
    public synchronized boolean isSwitchingCamera() {
        return baseCamera.isSwitchingCamera();
    }

    @Override
    public synchronized void release() {
        // Always enabled and changes no state itself. IDLE is set when onBaseCameraReleased
        // arrives.
        enqueueAction(new CameraAction() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public void execute() {
                baseCamera.release();
            }

            @Override
            public String toString() {
                return "Release Camera";
            }
        });
    }

    @Override
    public synchronized void handleInternalError(String errorCode) {
        //应该根据错误码的情况来恢复到正常的Preview, Prepared之类的状态。
        String toState = null;
        // errorCode must not be null, since a switch on a null String throws NullPointerException.
        // Codes not listed leave the state as it is.
        switch (errorCode) {
            case "START_PREVIEW_ERROR":
                toState = CameraState.STATE_PREPARED;
                break;
            case "STOP_PREVIEW_ERROR":
                toState = CameraState.STATE_PREVIEWING;
                break;
        }
        if (toState != null) {
            changeState(toState);
        }
    }

    /**
     * 主动恢复到Opened状态.
     */
    @Override
    public void restoreOpenedState() {
        if (isInStates(CameraState.STATE_PREPARED)) {
            changeState(CameraState.STATE_OPENED);
        } else {
            if (Logger.isEnabled()) {
                Logger.error(TAG, "try to back to opened,but current state is " + state);
            }
        }
    }

    @Override
    public void onInternalStartPreviewError(String errorMsg) {
        switch (errorMsg) {
            case "INTERNAL_START_PREVIEW_ERROR":
                //启动预览失败时回退到 PREPARED 状态
                if (CameraState.STATE_STARTING_PREVIEW.equals(state.get())) {
                    changeState(CameraState.STATE_PREPARED);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void tryStopPreview() {
        enqueueAction(new CameraAction() {
            @Override
            public boolean isEnabled() {
                return isPreviewActive();
            }

            @Override
            public void execute() {
                baseCamera.tryStopPreview();
            }
        });
    }

    @Override
    public Handler getHandler() {
        return baseCamera.getHandler();
    }

    @Override
    public CameraSettings getCameraSettings() {
        return baseCamera.getCameraSettings();
    }

    @Override
    public void closePreviewCallbackWithBuffer() {
        // isTimeout is always true, so if the gate is closed on the first check the action is
        // dropped at once instead of waiting.
        enqueueAction(new CameraAction() {
            @Override
            public boolean isEnabled() {
                return isPreviewActiveForCallback();
            }

            @Override
            public void execute() {
                baseCamera.closePreviewCallbackWithBuffer();
            }

            @Override
            public boolean isTimeout() {
                return true;
            }

            @Override
            public String toString() {
                return "tryClosePreviewCallbackWithBuffer";
            }
        });
    }

    /**
     * Reads the current state again for each candidate. With no arguments, this returns true and
     * isInStates returns false.
     */
    public boolean isNotInStates(String... states) {
        for (String s : states) {
            if (s.equals(state.get())) {
                return false;
            }
        }
        return true;
    }

    public boolean isInStates(String... states) {
        for (String s : states) {
            if (state.get().equals(s)) {
                return true;
            }
        }
        return false;
    }

    public boolean isCamera2() {
        return baseCamera instanceof Camera2Base;
    }

    /**
     * Used only as a holder for the state strings, which are compared with equals. Source
     * retention means the annotation type itself is not kept in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraState {
        String STATE_IDLE = "IDLE";
        String STATE_OPENING = "OPENING";
        String STATE_OPENED = "OPENED";
        String STATE_PREPARED = "PREPARED";
        String STATE_STARTING_PREVIEW = "STARTING_PREVIEW";
        String STATE_PREVIEWING = "PREVIEWING";
        String STATE_STOPPING_PREVIEW = "STOPPING_PREVIEW";
        String STATE_CAPTURING = "CAPTURING";
        String STATE_FOCUSING = "FOCUSING";
        String STATE_CLOSING = "CLOSING";
    }
}
