/*
 * Wraps ArCoreCameraManager in a string-based state machine. Requests such as open, resume, pause,
 * switch and close become CameraStateAction objects posted to the camera Handler. Each action
 * checks the state only when it runs and is skipped with a warning if the state does not allow it.
 * The state is changed by manager callbacks through stateListener, which then forwards events to
 * the outer listener, and by NotifyPreviewingAction. onFrameRequest runs on the render thread and
 * gates frame processing on the GL-context flag and the state, while setCameraHandler must come
 * before any request.
 */
package com.renvozo.library.arcore;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.ar.core.CameraConfig;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.renvozo.library.ar.callback.ArSessionCallback;
import com.renvozo.library.arcore.render.core.ArCoreInput;
import com.renvozo.library.camera.CameraHost;
import com.renvozo.library.camera.util.CameraLogger;
import com.renvozo.library.gl.annotation.thread.RenderThread;

import java.nio.FloatBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * arCore camera with state machine
 *
 */

public class ArCoreStateCamera implements ArCoreCamera.FrameListener {

    final static String IDLE = "IDLE";
    final static String OPENING = "OPENING";
    final static String OPENED = "OPENED";
    final static String RESUMING = "RESUMING";
    final static String RESUMED = "RESUMED";
    final static String PREVIEWING = "PREVIEWING";
    final static String PAUSING = "PAUSING";
    final static String CLOSING = "CLOSING";
    final static String CAPTURING = "CAPTURING";


    private final static String TAG = "ArCoreStateCamera";

    /**
     * Starts in IDLE and is shared between onFrameRequest on the render thread, which reads it,
     * and the queued actions and manager callbacks that write it.
     */
    volatile AtomicReference<String> state = new AtomicReference<>(IDLE);

    final ArCoreCameraManager camera;

    ArSessionCallback listener;
    private Handler cameraHandler;
    private boolean glContextEnabled;

    public ArCoreStateCamera(ArCoreCameraManager camera, ArSessionCallback listener) {
        this.camera = camera;
        this.listener = listener;
        // Registers the internal stateListener with the manager, so for events that change state
        // the new state is set before the outer listener is called.
        camera.setStateListener(stateListener);
    }

    /**
     * onSessionStarted, onDetach, onSessionReset, onAttach and onInitialized are swallowed here
     * and never reach listener; onTrackingStateChanged and onSurfaceChanged are forwarded with no
     * state change.
     */
    private ArSessionCallback stateListener = new ArSessionCallback() {

        @Override
        public void onResume() {
            changeState(RESUMED);
            listener.onResume();
        }

        @Override
        public void onPause() {
            changeState(PAUSING);
            listener.onPause();
        }

        @Override
        public void onStop() {
            changeState(RESUMING);
            listener.onStop();
        }

        @Override
        public void onDestroy() {
            changeState(IDLE);
            listener.onDestroy();
        }

        @Override
        public void onSessionStarted() {

        }

        @Override
        public void onTrackingStateChanged(TrackingState previousState, TrackingState currentState) {
            listener.onTrackingStateChanged(previousState, currentState);
        }

        @Override
        public void onSessionReady(ArCoreCamera camera, Session session, ArCoreCamera.CameraInfo cameraInfo) {
            // OPENED is the state ResumeAction and CloseAction require; onTrackingFound sets it
            // too.
            changeState(OPENED);
            listener.onSessionReady(camera, session, cameraInfo);
        }

        @Override
        public void onErrorMessage(String message) {
            changeState(IDLE);
            listener.onErrorMessage(message);
        }

        @Override
        public void onDetach() {

        }

        @Override
        public void onSessionReset() {

        }

        @Override
        public void onAttach() {

        }

        @Override
        public void onInitialized() {

        }

        @Override
        public void onSurfaceChanged() {
            listener.onSurfaceChanged();
        }

        @Override
        public void onCameraOpened() {
            changeState(CLOSING);
            listener.onCameraOpened();
        }

        @Override
        public void onTrackingLost() {
            changeState(OPENING);
            listener.onTrackingLost();
        }

        @Override
        public void onTrackingFound() {
            changeState(OPENED);
            listener.onTrackingFound();
        }
    };

    /**
     * Sets the state without checking the previous value, so any transition is accepted; the
     * guards live only in each action's canExecute.
     */
    private void changeState(String newState) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.debug(TAG, "Camera state change from " + state.get() + " to " + newState);
        }
        state.set(newState);
    }

    /**
     * Without a handler the action is only logged, when logging is on, and then discarded rather
     * than run later.
     */
    private void addActionsToQueue(CameraStateAction action) {
        if (cameraHandler != null) {
            cameraHandler.post(action);

            if (CameraLogger.isEnabled()) {
                CameraLogger.debug(TAG, "add a action:" + action.getActionName());
            }
        } else {
            if (CameraLogger.isEnabled()) {
                CameraLogger.debug(TAG, "add a action:" + action.getActionName() + ",but mCameraHandler is null");
            }
        }
    }

    /**
     * These methods only queue; whether a request runs is decided by its action's canExecute when
     * the handler reaches it.
     */
    void switchCamera(@NonNull CameraConfig cameraConfig, CameraHost cameraParams, ArCoreCamera cameraCallbacks) {
        addActionsToQueue(new SwitchCameraAction(cameraConfig, cameraParams, cameraCallbacks));
    }

    void openCamera(CameraHost cameraParams, ArCoreCamera cameraCallbacks, String cameraId) {
        addActionsToQueue(new OpenCameraAction(cameraParams, cameraCallbacks, cameraId));
    }

    void restartPreview() {
        addActionsToQueue(new RestartPreviewAction());
    }

    void resume() {
        addActionsToQueue(new ResumeAction());
    }

    void pause() {
        addActionsToQueue(new PauseAction());
    }

    void close() {
        addActionsToQueue(new CloseAction());
    }

    /**
     * True only for the transient states; RESUMED, PREVIEWING, OPENED and IDLE are not busy.
     */
    boolean isBusy() {
        return isInState(OPENING, RESUMING, PAUSING, CAPTURING, CLOSING);
    }

    /**
     * RESUMED already counts as previewing, even before notifyPreviewing moves the state to
     * PREVIEWING.
     */
    boolean isPreviewing() {
        return isInState(RESUMED, PREVIEWING);
    }

    private boolean isInState(String... states) {
        for (String state : states) {
            if (this.state.get().equals(state)) {
                return true;
            }
        }
        return false;
    }


    public void setCameraHandler(Handler mCameraHandler) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.debug(TAG, "setCameraHandler handler is " + mCameraHandler);
        }
        this.cameraHandler = mCameraHandler;
    }

    @Override
    public void setStopping(boolean mMirror) {
        camera.setStopping(mMirror);
    }

    @RenderThread
    @Override
    public void onFrameRequest(int[] oesTextureId, int width, int height, int facing,
                               FloatBuffer matrix, ArCoreInput.FrameUpdateCallback frameUpdateCallback) {
        // Result codes are 0 only when processFrame returns null, -2 when the state is IDLE with
        // GL enabled, and -1 otherwise. Because the GL check comes first, IDLE with GL disabled
        // reports -1; GL enabled in OPENED also gives -1, with a state-error reason.
        int code = -1;
        String reason;
        if (!glContextEnabled) {
            reason = "GL Context is not enable now,Are you forget to close ArCore Camera?";
        } else if (!isInState(RESUMED, PREVIEWING, CAPTURING)) {
            if (IDLE.equals(state.get())) {
                code = -2;
            }
            reason = "onFrameRequest camera state error.state:" + state;
        } else {
            reason = camera.processFrame(oesTextureId, width, height, facing, matrix);
            if (reason == null) {
                code = 0;
            }
        }
        frameUpdateCallback.onFrameUpdate(code, reason);
    }

    /**
     * Starts false, and while it is false onFrameRequest refuses every frame.
     */
    public void setGlContextEnabled(boolean enable) {
        glContextEnabled = enable;
    }

    /**
     * Queued like the other actions, so the move to PREVIEWING happens on the handler thread and
     * only if the state is still RESUMED when it runs.
     */
    public void notifyPreviewing() {
        addActionsToQueue(new NotifyPreviewingAction());
    }

    /**
     * queue task
     */
    abstract class CameraStateAction implements Runnable {

        public abstract boolean canExecute();

        public abstract void execute();

        public abstract String getActionName();

        /**
         * canExecute is checked at run time rather than when posted, so an action queued in a
         * valid state is skipped if an earlier action or callback has changed the state first.
         */
        @Override
        public void run() {
            if (canExecute()) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.debug(TAG,
                            getActionName() + ",is enable,current state is " + state);
                }
                execute();
            } else {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.warn(TAG,
                            getActionName() + ",not enable,current state is " + state);
                }
            }
        }
    }

    private class ResumeAction extends CameraStateAction {

        @Override
        public boolean canExecute() {
            // Resume starts only from OPENED; the manager's onResume callback later moves the
            // state to RESUMED.
            return OPENED.equals(state.get());
        }

        @Override
        public void execute() {
            camera.resumeSession();
        }

        @Override
        public String getActionName() {
            return "resume";
        }
    }

    private class PauseAction extends CameraStateAction {

        @Override
        public boolean canExecute() {

            return isInState(PREVIEWING, CAPTURING, RESUMED);
        }

        @Override
        public void execute() {
            camera.pauseSession();
        }

        @Override
        public String getActionName() {
            return "pause";
        }
    }

    private class CloseAction extends CameraStateAction {

        @Override
        public boolean canExecute() {
            return OPENED.equals(state.get());
        }

        @Override
        public void execute() {
            camera.closeSession();
        }

        @Override
        public String getActionName() {
            return "close";
        }
    }

    private class OpenCameraAction extends CameraStateAction {
        private final CameraHost params;
        private final ArCoreCamera callbacks;
        private final String facing;
        OpenCameraAction(CameraHost params, ArCoreCamera callbacks, String facing) {
            this.params = params;
            this.callbacks = callbacks;
            this.facing = facing;
        }
        @Override
        public boolean canExecute() {
            // Opening is allowed only from IDLE, the initial state and the one set after onDestroy
            // or onErrorMessage; the facing string is passed on as the camera id.
            return IDLE.equals(state.get());
        }

        @Override
        public void execute() {
            camera.createSession(params, callbacks, facing);
        }

        @Override
        public String getActionName() {
            return "openArCoreCamera";
        }
    }

    private class SwitchCameraAction extends CameraStateAction {

        private final CameraHost params;
        private final ArCoreCamera callbacks;
        private final CameraConfig config;

        SwitchCameraAction(CameraConfig config, CameraHost params, ArCoreCamera callbacks) {
            this.config = config;
            this.params = params;
            this.callbacks = callbacks;
        }

        @Override
        public boolean canExecute() {
            // Switching needs an active preview, PREVIEWING or CAPTURING; RESUMED alone is not
            // enough.
            return isInState(PREVIEWING, CAPTURING);
        }

        @Override
        public void execute() {
            // Runs the whole sequence on the handler thread without rechecking state between
            // steps: detach the listener, pause and close the old session, create one with the
            // opposite facing, resume it, then reattach.
            listener.onDetach();
             CameraConfig.FacingDirection currentFacing = config.getFacingDirection();
            camera.pauseSession();
            camera.closeSession();
            // Picks the opposite of the config's facing: BACK gives FRONT_FACING and FRONT gives
            // BACK_FACING, while any other value keeps the FRONT_FACING default after a warning.
            String cameraId = "FRONT_FACING";
            if (currentFacing == CameraConfig.FacingDirection.BACK) {
                cameraId = "FRONT_FACING";
            } else if (currentFacing == CameraConfig.FacingDirection.FRONT) {
                cameraId = "BACK_FACING";
            } else {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.warn(TAG,"can not access camera facing");
                }
            }
            camera.createSession(params, callbacks, cameraId);
            camera.resumeSession();
            listener.onAttach();
        }

        @Override
        public String getActionName() {
            return "switchCamera";
        }
    }

    private class RestartPreviewAction extends CameraStateAction {

        @Override
        public boolean canExecute() {
            // Allowed in RESUMED or PREVIEWING; the same session is paused and resumed without
            // being closed.
            return isPreviewing();
        }

        @Override
        public void execute() {
            camera.pauseSession();
            camera.resumeSession();
        }

        @Override
        public String getActionName() {
            return null;
        }
    }

    private class NotifyPreviewingAction extends CameraStateAction {

        @Override
        public boolean canExecute() {
            // Only RESUMED advances to PREVIEWING, and this is the one state change not driven by
            // a manager callback.
            return RESUMED.equals(state.get());
        }

        @Override
        public void execute() {
            changeState(PREVIEWING);
        }

        @Override
        public String getActionName() {
            return "notifyPreviewing";
        }
    }
}
