/*
 * Coordinates a normal MTCamera and an ArCoreCamera so that the host's lifecycle, view and
 * permission calls are routed to the side the current state selects, and swaps between the two
 * sides as a close-then-open sequence. The shared switchState string picks the side for every
 * dispatch. The arCoreCreated, arCoreStarted and arCoreResumed flags remember which side received
 * create, start and resume, so teardown still reaches that side after a switch. The two inner
 * listener classes collect the camera and render managers from each nodes server, and their other
 * bodies advance switchState. A switch sets a closing state; the matching listener method posts
 * the open through mainHandler; the listener method that fires the first-frame hook marks the new
 * side available, with SwitchCallback hooks fired at each stage when a callback is set.
 */
package com.renvozo.library.arcore.switcher;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.renvozo.library.arcore.ArCoreCamera;
import com.renvozo.library.ar.camera.ArCameraCallback;
import com.renvozo.library.ar.camera.ArCameraListener;
import com.renvozo.library.arcore.preview.ArCoreCameraPreviewManager;
import com.renvozo.library.arcore.render.core.ArCoreCameraRenderManager;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.MTCameraLayout;
import com.renvozo.library.camera.component.preview.MTSurfaceView;
import com.renvozo.library.camera.o.CameraNodesServer;
import com.renvozo.library.camera.o.i.LayoutNode;
import com.renvozo.library.camera.o.i.CameraStateNode;
import com.renvozo.library.camera.o.i.z;
import com.renvozo.library.camera.util.CameraSdkLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 使用CameraSwitchController的注意事项：
 * 1、尽可能模拟Activity的生命周期去处理
 * 2、对于Activity的配置变化，无法保存当前的切换状态。
 */
public class CameraSwitchController {

    /**
     * The state starts at one of the two opening states, and none of the camera or manager fields
     * is set yet. They arrive through NormalCameraListener.a(MTCamera, long) and
     * ArCoreCameraListener.onSessionBound, and a lifecycle method that reaches a side before its
     * field is set throws NullPointerException.
     */
    public CameraSwitchController(Context context, boolean isUsingArCoreAtBeginning) {
        this.context = context;
        switchState.set(isUsingArCoreAtBeginning ? SwitchStateDef.openingArCoreCamera : SwitchStateDef.openingNormalCamera);
    }

    /**
     * Compares the e0() results of the two render managers by reference with ==. It does nothing
     * until both managers are known, which is why both binding callbacks call it: only the second
     * of them performs the comparison. A mismatch throws IllegalArgumentException out of that
     * callback.
     */
    private void checkEngineConsistency() {
        if (arCoreRenderManager != null && cameraRenderManager != null
                && !(arCoreRenderManager.e0() == cameraRenderManager.e0())) {
            throw new IllegalArgumentException("ArCoreCameraRenderManger and CameraRenderManger " +
                    "reference a different mtEngine,please use the same mtEngine to setMTEngine from each builder." +
                    "Tips:If you do not need a custom-egl-lifecycle mtEngine,please use 'new MTEngine()' instead of 'new MTCustomLifecycleEglEngine()'");
        }
    }

    /**
     * As with the engine check, each step needs objects from both sides and is skipped until the
     * second binding callback has run. The call made by the first binding does nothing, and the
     * second call does the work.
     */
    private void syncRenderManagers() {
        //Copy cameraNodesServer's value to arCoreNodesServer
        if (cameraNodesServer != null && arCoreNodesServer != null) {
            arCoreNodesServer.setShared(cameraNodesServer.getShared());
        }
        //Copy the camera component's value to arCoreComponent
        if (cameraPreviewComponent != null && arCoreComponent != null) {
            arCoreComponent.a(cameraPreviewComponent.getSurfaceView());
        }
        //Set the render managers' flag by the camera in use
        if (cameraRenderManager != null && arCoreRenderManager != null) {
            // Only the exact state openingArCoreCamera counts as ArCore here. In any other state,
            // including arCoreCameraAvailable, the normal manager gets e(true) and the ArCore
            // manager gets e(false).
            boolean isUsingArCore = isInState(SwitchStateDef.openingArCoreCamera);
            arCoreRenderManager.e(isUsingArCore);
            cameraRenderManager.e(!isUsingArCore);
        }
    }

    /**
     * Every read goes through get() and every write through set(), with no compare-and-set, so
     * when a posted runnable and a lifecycle method both write, the later value stays. The
     * constructor replaces defaultState, and it comes back only through the open-failure handlers
     * in c() and b().
     */
    private final AtomicReference<String> switchState = new AtomicReference<>(SwitchStateDef.defaultState);

    private Context context;
    /**
     * Holds the last lifecycle method entered. The switch methods require resume, and the open
     * runnables posted by l() and X() read it when they run: stop or destroy skips the open, and
     * pause opens without starting preview. onViewCreated, onSaveInstanceState and
     * dispatchPermissionResult leave it unchanged.
     */
    private String lifeCycleState = LifeCycleDef.defaultLifeCycle;
    /**
     * Set in onCreate and read in onDestroy's tail, so destroy reaches the side that was created
     * even after a switch. In defaultState onCreate leaves it unchanged.
     */
    private boolean arCoreCreated;
    /**
     * Set in onStart and read in onStop's tail to choose between arCoreCamera.onDetach() and
     * camera.K().
     */
    private boolean arCoreStarted;
    /**
     * Set in onResume for every state of a side, closing states included. onPause, onStop and
     * onDestroy compare it with the current state to decide whether the now-active side needs an
     * extra closing call.
     */
    private boolean arCoreResumed;

    //camera runtime manager
    private MTCamera camera;
    /**
     * Set by onSessionBound, just as camera is set by NormalCameraListener.a(MTCamera, long). Each
     * listener's a(MTCameraLayout) uses the opposite side's field, so that side must be bound
     * first.
     */
    private ArCoreCamera arCoreCamera;
    /**
     * Stored by NormalCameraListener.a(CameraNodesServer). It must be stored before a(MTCamera,
     * long) scans its node list, and that list must hold a CameraInputManager or the scan throws.
     */
    private CameraNodesServer cameraNodesServer;
    /**
     * Stored by ArCoreCameraListener.a(CameraNodesServer) and scanned by onSessionBound in the
     * same way.
     */
    private CameraNodesServer arCoreNodesServer;
    /**
     * Optional, found by the scan in a(MTCamera, long). While it is null, syncRenderManagers skips
     * handing its surface view to arCoreComponent.
     */
    private com.renvozo.library.camera.component.preview.PreviewComponent cameraPreviewComponent;
    /**
     * Optional ArCore preview manager found by onSessionBound. syncRenderManagers passes it the
     * normal preview component's surface view.
     */
    private ArCoreCameraPreviewManager arCoreComponent;
    /**
     * Required ArCore render manager; onSessionBound throws without it. Its e(boolean) flag is
     * always set opposite to cameraRenderManager's. Its frame gate is closed when ArCore is left
     * and opened in the posted ArCore open outside pause.
     */
    private ArCoreCameraRenderManager arCoreRenderManager;
    /**
     * Required normal render manager; a(MTCamera, long) throws without it. switchToArCoreCamera
     * checks isCapturing() on it, and the posted normal open calls startPreview() and opens its
     * frame gate.
     */
    private com.renvozo.library.renderarch.arch.input.camerainput.CameraInputManager cameraRenderManager;

    /**
     * May stay null, and every hook call checks it first. In c() and b(), a null callback also
     * sends an opening-state failure to defaultState.
     */
    private SwitchCallback switchCallback;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the controller, so
     * that thread needs a Looper. Posted failure handling and switch openings run on that thread.
     */
    private Handler mainHandler = new Handler();
    /**
     * Created once with the controller. Both listeners are non-static inner classes, so they read
     * and write the controller's fields directly.
     */
    private NormalCameraListener normalCameraListener = new NormalCameraListener();
    private ArCoreCameraListener arCoreCameraListener = new ArCoreCameraListener();

    public ArCoreCameraListener getArCoreCameraListener() {
        return arCoreCameraListener;
    }

    public NormalCameraListener getNormalCameraListener() {
        return normalCameraListener;
    }

    /**
     * Returns one of the SwitchStateDef strings, read without locking; a posted runnable or
     * listener call may change it right afterwards.
     */
    public String getSwitchState() {
        return switchState.get();
    }

    public void setSwitchCallback(SwitchCallback switchCallback) {
        this.switchCallback = switchCallback;
    }

    /**
     * True only after ArCoreCameraListener.a() has run, or after onStartWith jumped straight to
     * the available state from switchingToNormalCameraClosing.
     */
    public boolean isArCoreCameraAvailable() {
        return isInState(SwitchStateDef.arCoreCameraAvailable);
    }

    /**
     * True only after NormalCameraListener.a() has run, or after onStartWith set it directly from
     * switchingToArCoreCameraClosing.
     */
    public boolean isNormalCameraAvailable() {
        return isInState(SwitchStateDef.normalCameraAvailable);
    }

    /**
     * Counts the ArCore opening state, both switching-to-ArCore states and ArCore available. For
     * example, switchingToArCoreCameraClosing counts as ArCore active while the normal camera is
     * still being closed. The two active checks never both hold, and both are false only in
     * defaultState.
     */
    public boolean isArCoreCameraActive() {
        return isInState(SwitchStateDef.openingArCoreCamera, SwitchStateDef.switchingToArCoreCameraClosing, SwitchStateDef.switchingToArCoreCameraOpening, SwitchStateDef.arCoreCameraAvailable);
    }

    public boolean isNormalCameraActive() {
        return isInState(SwitchStateDef.openingNormalCamera, SwitchStateDef.switchingToNormalCameraClosing, SwitchStateDef.switchingToNormalCameraOpening, SwitchStateDef.normalCameraAvailable);
    }

    /**
     * Compares the current state with each argument using equals, reading switchState afresh on
     * each pass. An empty argument list returns false. The state is only ever set to
     * SwitchStateDef constants, so it is never null and equals cannot throw.
     */
    private boolean isInState(String... state) {
        for (String s : state) {
            if (switchState.get().equals(s)) {
                return true;
            }
        }
        return false;
    }

    private String getLogTag() {
        return "MTArCorT" + "CameraSwitchController";
    }

    /**
     * Dispatches on the current state, records the created side in arCoreCreated, and calls
     * camera.a(Bundle) or arCoreCamera.onCreate2. In defaultState neither camera is created and
     * arCoreCreated keeps its old value. The chosen side's camera field must already be bound.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        lifeCycleState = LifeCycleDef.create;
        if (CameraSdkLog.isEnabled()) {
            CameraSdkLog.d(getLogTag(), "[LifeCycle]onCreate called,mSwitchState:" + switchState);
        }
        switch (switchState.get()) {
            case SwitchStateDef.openingNormalCamera:
            case SwitchStateDef.normalCameraAvailable:
            case SwitchStateDef.switchingToNormalCameraClosing:
            case SwitchStateDef.switchingToNormalCameraOpening:
                arCoreCreated = false;
                camera.a(savedInstanceState);
                break;
            case SwitchStateDef.openingArCoreCamera:
            case SwitchStateDef.arCoreCameraAvailable:
            case SwitchStateDef.switchingToArCoreCameraClosing:
            case SwitchStateDef.switchingToArCoreCameraOpening:
                arCoreCreated = true;
                arCoreCamera.onCreate2(savedInstanceState);
                break;
            default:
                break;
        }
    }

    /**
     * Lets the host choose a side at start time by rewriting the state before calling onStart,
     * which then performs or completes the switch. Example: from normalCameraAvailable with
     * useArCore true, the render flags flip and the state becomes switchingToArCoreCameraClosing.
     * onStart then calls setMirror(false), sets switchingToArCoreCameraOpening, fires
     * onBeforeOpenArCoreCamera and calls arCoreCamera.onResume3(). When the requested side already
     * matches, the state is left alone.
     */
    public void onStartWith(boolean useArCore) {
        if (CameraSdkLog.isEnabled()) {
            CameraSdkLog.d(getLogTag(), "[LifeCycle]onStart to " + (useArCore ? "ArCoreCamera" : "NormalCamera") + " called,mSwitchState:" + switchState);
        }
        switch (switchState.get()) {
            case SwitchStateDef.normalCameraAvailable:
            case SwitchStateDef.openingNormalCamera:
                if (useArCore) {
                    cameraRenderManager.e(false);
                    arCoreRenderManager.e(true);
                    switchState.set(SwitchStateDef.switchingToArCoreCameraClosing);
                }
                break;
            case SwitchStateDef.arCoreCameraAvailable:
            case SwitchStateDef.openingArCoreCamera:
                if (!useArCore) {
                    cameraRenderManager.e(true);
                    arCoreRenderManager.e(false);
                    switchState.set(SwitchStateDef.switchingToNormalCameraClosing);
                }
                break;
            // A switch to normal was still closing the ArCore side, and asking for ArCore again
            // jumps straight to arCoreCameraAvailable. onStart then takes its plain ArCore branch,
            // and the later ArCoreCameraListener.a() fires no first-frame hook, because the state
            // is no longer switchingToArCoreCameraOpening.
            case SwitchStateDef.switchingToNormalCameraClosing:
                if (useArCore) {
                    cameraRenderManager.e(false);
                    arCoreRenderManager.e(true);
                    switchState.set(SwitchStateDef.arCoreCameraAvailable);
                }
                break;
            // The normal side was being opened. The state becomes a switch toward ArCore again, so
            // onStart treats the normal side as closed and opens ArCore.
            case SwitchStateDef.switchingToNormalCameraOpening:
                if (useArCore) {
                    cameraRenderManager.e(false);
                    arCoreRenderManager.e(true);
                    switchState.set(SwitchStateDef.switchingToArCoreCameraClosing);
                }
                break;
            // Mirror of the switchingToNormalCameraClosing case: the normal side is taken as
            // already available.
            case SwitchStateDef.switchingToArCoreCameraClosing:
                if (!useArCore) {
                    cameraRenderManager.e(true);
                    arCoreRenderManager.e(false);
                    switchState.set(SwitchStateDef.normalCameraAvailable);
                }
                break;
            // Mirror of the switchingToNormalCameraOpening case: the state becomes a switch toward
            // normal again.
            case SwitchStateDef.switchingToArCoreCameraOpening:
                if (!useArCore) {
                    cameraRenderManager.e(true);
                    arCoreRenderManager.e(false);
                    switchState.set(SwitchStateDef.switchingToNormalCameraClosing);
                }
                break;
            default:
                break;
        }
        // onStart sets the lifecycle and dispatches on the state just written above, so the
        // rewrite must come first.
        onStart();
    }

    /**
     * The opening and available states start their side directly. The two closing states finish a
     * switch whose open has not run yet, for example because l() or X() found stop or destroy and
     * skipped it. In that case the state moves to the matching opening state, the before-open hook
     * fires, and the target side is started.
     */
    public void onStart() {
        lifeCycleState = LifeCycleDef.start;
        if (CameraSdkLog.isEnabled()) {
            CameraSdkLog.d(getLogTag(), "[LifeCycle]onStart called,mSwitchState:" + switchState);
        }
        switch (switchState.get()) {
            case SwitchStateDef.openingNormalCamera:
            case SwitchStateDef.normalCameraAvailable:
            case SwitchStateDef.switchingToNormalCameraOpening:
                arCoreStarted = false;
                camera.J();
                break;
            case SwitchStateDef.openingArCoreCamera:
            case SwitchStateDef.arCoreCameraAvailable:
            case SwitchStateDef.switchingToArCoreCameraOpening:
                arCoreStarted = true;
                arCoreCamera.onResume3();
                break;
            case SwitchStateDef.switchingToNormalCameraClosing:
                arCoreStarted = false;
                camera.a(false);
                // Once this opening state is set, a late X() no longer matches
                // switchingToNormalCameraClosing and posts no second open.
                // NormalCameraListener.a() will then fire onNormalCameraFirstFrameAvailable.
                switchState.set(SwitchStateDef.switchingToNormalCameraOpening);
                if (switchCallback != null) {
                    if (CameraSdkLog.isEnabled()) {
                        CameraSdkLog.d(getLogTag(), "onBeforeOpenNormalCamera");
                    }
                    switchCallback.onBeforeOpenNormalCamera();
                }
                camera.J();
                break;
            case SwitchStateDef.switchingToArCoreCameraClosing:
                arCoreCamera.setMirror(false);
                arCoreStarted = true;
                // The same holds for the ArCore side: a late l() stops matching, and
                // ArCoreCameraListener.a() will report the first frame.
                switchState.set(SwitchStateDef.switchingToArCoreCameraOpening);
                if (switchCallback != null) {
                    if (CameraSdkLog.isEnabled()) {
                        CameraSdkLog.d(getLogTag(), "onBeforeOpenArCoreCamera");
                    }
                    switchCallback.onBeforeOpenArCoreCamera();
                }
                arCoreCamera.onResume3();
                break;
            default:
                break;
        }
    }

    /**
     * Routes all four states of a side, closing states included, and records the side in
     * arCoreResumed. Example: in switchingToArCoreCameraClosing the ArCore side is chosen,
     * arCoreResumed becomes true and arCoreCamera.onDestroy() is called, even though the normal
     * camera may still be closing.
     */
    public void onResume() {
        lifeCycleState = LifeCycleDef.resume;
        if (CameraSdkLog.isEnabled()) {
            CameraSdkLog.d(getLogTag(), "[LifeCycle]onResume called,mSwitchState:" + switchState);
        }
        switch (switchState.get()) {
            case SwitchStateDef.openingNormalCamera:
            case SwitchStateDef.normalCameraAvailable:
            case SwitchStateDef.switchingToNormalCameraOpening:
            case SwitchStateDef.switchingToNormalCameraClosing:
                arCoreResumed = false;
                camera.I();
                break;
            case SwitchStateDef.openingArCoreCamera:
            case SwitchStateDef.arCoreCameraAvailable:
            case SwitchStateDef.switchingToArCoreCameraOpening:
            case SwitchStateDef.switchingToArCoreCameraClosing:
                arCoreResumed = true;
                arCoreCamera.onDestroy();
                break;
            default:
                break;
        }
    }

    /**
     * arCoreResumed records which side onResume reached. If a switch since then made the other
     * side active, that side first gets the calls the switch methods use to close it: p() and
     * getFrameGate().close() for the normal side, reset() and getFrameGate().close() for ArCore. The tail then handles the
     * side that was resumed. Closing states take no extra step.
     */
    public void onPause() {
        // Set before dispatch, so that an open runnable from l() or X() that runs after this call
        // sees pause and opens without starting preview.
        lifeCycleState = LifeCycleDef.pause;
        if (CameraSdkLog.isEnabled()) {
            CameraSdkLog.d(getLogTag(), "[LifeCycle]onPause called,mSwitchState:" + switchState);
        }
        switch (switchState.get()) {
            case SwitchStateDef.openingNormalCamera:
            case SwitchStateDef.normalCameraAvailable:
            case SwitchStateDef.switchingToNormalCameraOpening:
                if (arCoreResumed) {
                    camera.p();
                    cameraRenderManager.getFrameGate().close();
                }
                break;
            case SwitchStateDef.openingArCoreCamera:
            case SwitchStateDef.arCoreCameraAvailable:
            case SwitchStateDef.switchingToArCoreCameraOpening:
                // Example: the normal side was resumed, then a switch reached
                // arCoreCameraAvailable. arCoreResumed is false, so this branch calls reset() and
                // closes the ArCore frame gate, and the tail below then calls camera.H() on the
                // normal side.
                if (!arCoreResumed) {
                    arCoreCamera.reset();
                    arCoreRenderManager.getFrameGate().close();
                }
                break;
            default:
                break;
        }

        // The tail is chosen by arCoreResumed rather than by the current state, so pause reaches
        // whichever side onResume reached.
        if (arCoreResumed) {
            if (CameraSdkLog.isEnabled()) {
                CameraSdkLog.d(getLogTag(), "[LifeCycle]onPause call ArCore camera");
            }
            arCoreCamera.onStop();
        } else {
            if (CameraSdkLog.isEnabled()) {
                CameraSdkLog.d(getLogTag(), "[LifeCycle]onPause call normal camera");
            }
            camera.H();
        }
    }

    /**
     * Saves through the side the state selects and leaves lifeCycleState unchanged. In
     * defaultState nothing is written, and switchState itself is never put into the bundle.
     */
    public void onSaveInstanceState(@NonNull Bundle outState) {
        switch (switchState.get()) {
            case SwitchStateDef.openingNormalCamera:
            case SwitchStateDef.normalCameraAvailable:
            case SwitchStateDef.switchingToNormalCameraOpening:
            case SwitchStateDef.switchingToNormalCameraClosing:
                camera.b(outState);
                break;
            case SwitchStateDef.openingArCoreCamera:
            case SwitchStateDef.arCoreCameraAvailable:
            case SwitchStateDef.switchingToArCoreCameraOpening:
            case SwitchStateDef.switchingToArCoreCameraClosing:
                arCoreCamera.onSaveInstanceState2(outState);
                break;
            default:
                break;
        }
    }

    /**
     * Same pattern as onPause. When arCoreResumed names the other side, the current side first
     * gets the second closing call a switch would make, camera.k() or arCoreCamera.resume(), and
     * closing states get none. The tail then chooses by arCoreStarted, not by arCoreResumed.
     */
    public void onStop() {
        if (CameraSdkLog.isEnabled()) {
            CameraSdkLog.d(getLogTag(), "[LifeCycle]onStop called,mSwitchState:" + switchState);
        }
        // Set before dispatch, so a later open runnable from l() or X() finds stop and leaves the
        // closing state in place, which onStart then completes.
        lifeCycleState = LifeCycleDef.stop;
        switch (switchState.get()) {
            case SwitchStateDef.openingNormalCamera:
            case SwitchStateDef.normalCameraAvailable:
            case SwitchStateDef.switchingToNormalCameraOpening:
                if (arCoreResumed) {
                    camera.k();
                }
                break;
            case SwitchStateDef.openingArCoreCamera:
            case SwitchStateDef.arCoreCameraAvailable:
            case SwitchStateDef.switchingToArCoreCameraOpening:
                if (!arCoreResumed) {
                    arCoreCamera.resume();
                }
                break;
            default:
                break;
        }
        if (arCoreStarted) {
            if (CameraSdkLog.isEnabled()) {
                CameraSdkLog.d(getLogTag(), "[LifeCycle]onStop call ArCore camera");
            }
            arCoreCamera.onDetach();
        } else {
            if (CameraSdkLog.isEnabled()) {
                CameraSdkLog.d(getLogTag(), "[LifeCycle]onStop call normal camera");
            }
            camera.K();
        }
    }

    /**
     * Same pattern again. The extra call is camera.n() or arCoreCamera.close(), and the tail
     * chooses by arCoreCreated. Example: the controller was created and resumed on ArCore, then
     * switched to normalCameraAvailable. arCoreResumed is true, so camera.n() runs, and because
     * arCoreCreated is true the tail calls arCoreCamera.onStart3().
     */
    public void onDestroy() {
        if (CameraSdkLog.isEnabled()) {
            CameraSdkLog.d(getLogTag(), "[LifeCycle]onDestroy called,mSwitchState:" + switchState);
        }
        // Set before dispatch, so a switch open posted earlier that runs afterwards is skipped.
        lifeCycleState = LifeCycleDef.destroy;
        switch (switchState.get()) {
            case SwitchStateDef.openingNormalCamera:
            case SwitchStateDef.normalCameraAvailable:
                if (arCoreResumed) {
                    camera.n();
                }
                break;
            case SwitchStateDef.switchingToNormalCameraOpening:
                if (arCoreResumed) {
                    camera.n();
                }
                break;
            case SwitchStateDef.openingArCoreCamera:
            case SwitchStateDef.arCoreCameraAvailable:
                if (!arCoreResumed) {
                    arCoreCamera.close();
                }
                break;
            case SwitchStateDef.switchingToArCoreCameraOpening:
                if (!arCoreResumed) {
                    arCoreCamera.close();
                }
                break;
            default:
                break;
        }

        if (arCoreCreated) {
            if (CameraSdkLog.isEnabled()) {
                CameraSdkLog.d(getLogTag(), "[LifeCycle]onDestroy call ArCore camera");
            }
            arCoreCamera.onStart3();
        } else {
            if (CameraSdkLog.isEnabled()) {
                CameraSdkLog.d(getLogTag(), "[LifeCycle]onDestroy call normal camera");
            }
            camera.G();
        }
    }

    /**
     * Forwards the view to the side the state selects and leaves lifeCycleState unchanged. In
     * defaultState the view goes to neither camera.
     */
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (CameraSdkLog.isEnabled()) {
            CameraSdkLog.d(getLogTag(), "[LifeCycle]onViewCreated called,mSwitchState:" + switchState);
        }
        switch (switchState.get()) {
            case SwitchStateDef.openingNormalCamera:
            case SwitchStateDef.normalCameraAvailable:
            case SwitchStateDef.switchingToNormalCameraClosing:
            case SwitchStateDef.switchingToNormalCameraOpening:
                camera.a(view, savedInstanceState);
                break;
            case SwitchStateDef.openingArCoreCamera:
            case SwitchStateDef.arCoreCameraAvailable:
            case SwitchStateDef.switchingToArCoreCameraOpening:
            case SwitchStateDef.switchingToArCoreCameraClosing:
                arCoreCamera.onViewCreated(view, savedInstanceState);
                break;
            default:
                break;
        }
    }

    /**
     * Permission results follow the state in the same way; in defaultState they are dropped.
     */
    public void dispatchPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (switchState.get()) {
            case SwitchStateDef.openingNormalCamera:
            case SwitchStateDef.normalCameraAvailable:
            case SwitchStateDef.switchingToNormalCameraClosing:
            case SwitchStateDef.switchingToNormalCameraOpening:
                camera.a(requestCode, permissions, grantResults);
                break;
            case SwitchStateDef.openingArCoreCamera:
            case SwitchStateDef.arCoreCameraAvailable:
            case SwitchStateDef.switchingToArCoreCameraOpening:
            case SwitchStateDef.switchingToArCoreCameraClosing:
                arCoreCamera.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            default:
                break;
        }
    }

    /**
     * Allowed only from normalCameraAvailable, in the resume lifecycle, with camera.A() and
     * cameraRenderManager.isCapturing() both false. Otherwise it returns false and changes nothing. The
     * state is set to switchingToArCoreCameraClosing before the normal camera is closed, because
     * NormalCameraListener.l() acts only in that state and performs the second half of the switch.
     */
    @MainThread
    public boolean switchToArCoreCamera() {
        boolean curIsNormalCamera = isInState(SwitchStateDef.normalCameraAvailable);
        boolean curIsCameraProcessing = camera.A();
        boolean isLifeCycleResume = LifeCycleDef.resume.equals(lifeCycleState);
        boolean isCapturing = cameraRenderManager.isCapturing();
        if (!curIsNormalCamera || curIsCameraProcessing || !isLifeCycleResume || isCapturing) {
            if (CameraSdkLog.isEnabled()) {
                CameraSdkLog.e(getLogTag(), "switchToArCoreCamera fail ,isNormalCameraActive:" + curIsNormalCamera + ",isCameraProcessing:" + curIsCameraProcessing + ",isLifeCycleResume:" + isLifeCycleResume + ",isCapturing:" + isCapturing);
            }
            return false;
        }
        // The hook runs before the state changes, so getSwitchState() inside
        // onBeforeCloseNormalCamera still returns normalCameraAvailable.
        if (switchCallback != null) {
            if (CameraSdkLog.isEnabled()) {
                CameraSdkLog.d(getLogTag(), "onBeforeCloseNormalCamera");
            }
            switchCallback.onBeforeCloseNormalCamera();
        }
        switchState.set(SwitchStateDef.switchingToArCoreCameraClosing);
        // The render flags flip here, together with the state change, rather than when the ArCore
        // camera opens.
        cameraRenderManager.e(false);
        arCoreRenderManager.e(true);
        camera.p();
        camera.k();
        cameraRenderManager.getFrameGate().close();
        // True means only that closing has begun. Progress then arrives through
        // onAfterCloseNormalCamera, onBeforeOpenArCoreCamera, onAfterOpenArCoreCamera and
        // onArCoreCameraFirstFrameAvailable, or through onOpenArCoreCameraFail.
        return true;
    }

    /**
     * Allowed only from arCoreCameraAvailable, in the resume lifecycle, with
     * arCoreCamera.isOpened() and arCoreRenderManager.isCapturing() both false. Otherwise it returns false
     * and changes nothing. The state
     * is set before the closing calls, because ArCoreCameraListener.X() continues the switch only
     * in switchingToNormalCameraClosing.
     */
    @MainThread
    public boolean switchToNormalCamera() {
        boolean curIsArCore = isInState(SwitchStateDef.arCoreCameraAvailable);
        boolean curIsArCoreCameraProcessing = arCoreCamera.isOpened();
        boolean isLifeCycleResume = LifeCycleDef.resume.equals(lifeCycleState);
        boolean isCapturing = arCoreRenderManager.isCapturing();
        if (!curIsArCore || curIsArCoreCameraProcessing || !isLifeCycleResume || isCapturing) {
            if (CameraSdkLog.isEnabled()) {
                CameraSdkLog.e(getLogTag(), "switchToNormalCamera fail ,isArCoreActive:" + curIsArCore + ",isArCoreCameraProcessing:" + curIsArCoreCameraProcessing + ",isLifeCycleResume:" + isLifeCycleResume + ",isCapturing:" + isCapturing);

            }
            return false;
        }
        // The hook still sees arCoreCameraAvailable, because the state is written after it
        // returns.
        if (switchCallback != null) {
            if (CameraSdkLog.isEnabled()) {
                CameraSdkLog.d(getLogTag(), "onBeforeCloseArCoreCamera");
            }
            switchCallback.onBeforeCloseArCoreCamera();
        }
        switchState.set(SwitchStateDef.switchingToNormalCameraClosing);
        cameraRenderManager.e(true);
        arCoreRenderManager.e(false);

        // reset() and resume() are the same calls that onPause and onStop issue when the ArCore
        // side is active but was not the side resumed.
        arCoreCamera.reset();
        arCoreCamera.resume();
        arCoreRenderManager.getFrameGate().close();
        // As with the other switch, true means only that closing began; X() posts the normal open.
        return true;
    }

    /**
     * Only the nodes-server accessors, a(), c(), a(MTCamera, long), a(MTCamera, h_2), l() and
     * a(MTCameraLayout) have bodies; every other override is empty.
     */
    public class NormalCameraListener implements LayoutNode, CameraStateNode, z {

        @Override
        public void x() {
        }

        @Override
        public void z() {
        }

        @Override
        public void E() {
        }

        @Override
        public CameraNodesServer getNodesServer() {
            return cameraNodesServer;
        }

        @Override
        public void a(CameraNodesServer nodesServer) {
            // Must run before a(MTCamera, long), whose scan reads this value.
            cameraNodesServer = nodesServer;
        }

        @Override
        public void a(final MTCamera.h_2 data) {
        }

        @Override
        public void a() {
            // Whether to report a switch is captured before the unconditional overwrite. From
            // openingNormalCamera the state still becomes normalCameraAvailable but no hook fires,
            // so only switches report a first frame.
            boolean isSwitch2Normal = isInState(SwitchStateDef.switchingToNormalCameraOpening);
            switchState.set(SwitchStateDef.normalCameraAvailable);
            if (isSwitch2Normal && switchCallback != null) {
                if (CameraSdkLog.isEnabled()) {
                    CameraSdkLog.d(getLogTag(), "onNormalCameraFirstFameAvailable");
                }
                switchCallback.onNormalCameraFirstFrameAvailable();
            }
        }

        @Override
        public void a(@NonNull MTCamera.c_2 prev, @NonNull MTCamera.c_2 current) {
        }

        @Override
        public void a(@NonNull MTCamera.c_2 info) {
        }

        /**
         * The decision is made later, on mainHandler's thread, against the state at that moment.
         * In either opening state with a callback set, onOpenNormalCameraFail fires and the state
         * stays. In any other state, or with no callback, the state drops to defaultState, after
         * which the lifecycle switch statements match no case and both switch methods return
         * false.
         */
        @Override
        public void c(String message) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (CameraSdkLog.isEnabled()) {
                        CameraSdkLog.d(getLogTag(), "onOpenNormalCameraFail");
                    }
                    if (isInState(SwitchStateDef.switchingToNormalCameraOpening, SwitchStateDef.openingNormalCamera) && switchCallback != null) {
                        if (CameraSdkLog.isEnabled()) {
                            CameraSdkLog.d(getLogTag(), "onOpenNormalCameraFail in state:" + switchState + ",do not change state");
                        }
                        switchCallback.onOpenNormalCameraFail();
                    } else {
                        if (CameraSdkLog.isEnabled()) {
                            CameraSdkLog.w(getLogTag(), "onOpenNormalCameraFail in state:" + switchState + ",change state to default");
                        }
                        switchState.set(SwitchStateDef.defaultState);
                    }
                }
            });
        }

        @Override
        public void g(String zipId) {
        }

        /**
         * camera and the normal-side managers are taken from cameraNodesServer.getNodeList(), so a(CameraNodesServer) must
         * have stored the nodes server first. If several entries match a type, the last one wins.
         * Throws when no CameraInputManager is found. The engine check and sync need the ArCore side as
         * well, so whichever creation callback runs second completes them.
         */
        @Override
        public void a(@Nullable MTCamera camera, long firstFrameReceived) {
            // Stored before the scan, so the field is set even when the scan then throws.
            CameraSwitchController.this.camera = camera;
            // Works on a raw List with instanceof checks. The fields are not cleared first, so a
            // manager found in an earlier call survives a list that lacks its type.
            List managerList = cameraNodesServer.getNodeList();
            for (int i = 0, size = managerList.size(); i < size; i++) {
                if (managerList.get(i) instanceof com.renvozo.library.renderarch.arch.input.camerainput.CameraInputManager) {
                    cameraRenderManager = (com.renvozo.library.renderarch.arch.input.camerainput.CameraInputManager) managerList.get(i);
                } else if (managerList.get(i) instanceof com.renvozo.library.camera.component.preview.PreviewComponent) {
                    cameraPreviewComponent = (com.renvozo.library.camera.component.preview.PreviewComponent) managerList.get(i);
                }
            }
            // Only the render manager is required; a missing preview component just means
            // syncRenderManagers skips its surface-view step.
            if (cameraRenderManager == null) {
                throw new IllegalArgumentException("Can not find a MTCameraRenderManager instance");
            }
            checkEngineConsistency();
            syncRenderManagers();
        }

        @Override
        public void a(MTCamera camera, MTCamera.h_2 data) {
            // The hook fires only during a switch toward normal; an initial open in
            // openingNormalCamera reports nothing.
            if (isInState(SwitchStateDef.switchingToNormalCameraOpening) && switchCallback != null) {
                if (CameraSdkLog.isEnabled()) {
                    CameraSdkLog.d(getLogTag(), "onAfterOpenNormalCamera");
                }
                switchCallback.onAfterOpenNormalCamera();
            }
        }

        @Override
        public void l() {
            // Acts only mid-switch to ArCore. onAfterCloseNormalCamera fires synchronously on the
            // calling thread, while the open is deferred to mainHandler.
            if (isInState(SwitchStateDef.switchingToArCoreCameraClosing)) {
                if (switchCallback != null) {
                    if (CameraSdkLog.isEnabled()) {
                        CameraSdkLog.d(getLogTag(), "onAfterCloseNormalCamera");
                    }
                    switchCallback.onAfterCloseNormalCamera();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With stop or destroy nothing is opened and the state stays
                        // switchingToArCoreCameraClosing; a later onStart sees that state and
                        // finishes the switch itself.
                        if (lifeCycleState.equals(LifeCycleDef.destroy) || lifeCycleState.equals(LifeCycleDef.stop)) {
                            if (CameraSdkLog.isEnabled()) {
                                CameraSdkLog.e(getLogTag(), "switch to ArCore Camera but lifeCycle is " + lifeCycleState + ",stop open");
                            }
                        } else {
                            // The state changes before the hook and the open, so
                            // onArCoreCameraOpened fires onAfterOpenArCoreCamera and
                            // ArCoreCameraListener.a() reports the first frame.
                            switchState.set(SwitchStateDef.switchingToArCoreCameraOpening);
                            if (switchCallback != null) {
                                if (CameraSdkLog.isEnabled()) {
                                    CameraSdkLog.d(getLogTag(), "onBeforeOpenArCoreCamera");
                                }
                                switchCallback.onBeforeOpenArCoreCamera();
                            }
                            arCoreCamera.open();
                            arCoreCamera.setMirror(true);
                            // In pause the camera is opened with open() and setMirror(true), but
                            // the release, preview start and frame-gate open below are skipped.
                            if (lifeCycleState.equals(LifeCycleDef.pause)) {
                                if (CameraSdkLog.isEnabled()) {
                                    CameraSdkLog.e(getLogTag(), "switch to ArCore Camera but lifeCycle is pause,open but not preview");
                                }
                            } else {
                                // Runs only outside pause, in this order: release, start preview
                                // on the ArCore render manager, then open its frame gate, the same
                                // gate that switchToNormalCamera and onPause close.
                                arCoreCamera.release();
                                arCoreRenderManager.startPreview();
                                arCoreRenderManager.getFrameGate().open();
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void d() {

        }

        @Override
        public void g() {
        }

        @Override
        public void e() {
        }

        @Override
        public void h() {
        }

        /**
         * The normal side's layout preview view is cast to MTSurfaceView and handed to
         * arCoreCamera, so arCoreCamera must already be bound; a view of another type throws
         * ClassCastException.
         */
        @Override
        public void a(MTCameraLayout mtCameraLayout) {
            arCoreCamera.setSurfaceView((MTSurfaceView) mtCameraLayout.getPreviewView());
        }

        @Override
        public void a(MTCameraLayout mtCameraLayout, Rect rect, Rect rect1) {

        }
    }

    /**
     * Mirror of NormalCameraListener. Only the nodes-server accessors, a(MTCameraLayout), a(),
     * b(), onArCoreCameraOpened, X() and onSessionBound have bodies.
     */
    public class ArCoreCameraListener implements ArCameraCallback, ArCameraListener, LayoutNode, com.renvozo.library.ar.camera.ArCameraSessionCallback {

        @Override
        public CameraNodesServer getNodesServer() {
            return arCoreNodesServer;
        }

        @Override
        public void a(CameraNodesServer nodesServer) {
            // Must run before onSessionBound, which scans this server.
            arCoreNodesServer = nodesServer;
        }

        @Override
        public void S() {
        }

        @Override
        public void a(MTCameraLayout view, Rect viewPortRect, Rect pictureRect) {

        }

        @Override
        public void a(MTCameraLayout mtCameraLayout) {
            // Crosses sides as the normal listener does: the ArCore layout's preview view goes to
            // camera, which must already be bound.
            camera.a((MTSurfaceView) mtCameraLayout.getPreviewView());
        }

        @Override
        public void a() {
            // Same capture-then-overwrite as on the normal side: only a switch from
            // switchingToArCoreCameraOpening fires onArCoreCameraFirstFrameAvailable.
            boolean isSwitch2AR = isInState(SwitchStateDef.switchingToArCoreCameraOpening);
            switchState.set(SwitchStateDef.arCoreCameraAvailable);
            if (isSwitch2AR && switchCallback != null) {
                if (CameraSdkLog.isEnabled()) {
                    CameraSdkLog.d(getLogTag(), "onArCoreCameraFirstFameAvailable");
                }
                switchCallback.onArCoreCameraFirstFrameAvailable();
            }
        }

        @Override
        public void b(String errorCode) {
            // Same rule as c(). In an ArCore opening state with a callback set,
            // onOpenArCoreCameraFail fires and the state stays; otherwise the state falls to
            // defaultState.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isInState(SwitchStateDef.switchingToArCoreCameraOpening, SwitchStateDef.openingArCoreCamera) && switchCallback != null) {
                        if (CameraSdkLog.isEnabled()) {
                            CameraSdkLog.d(getLogTag(), "onOpenArCoreCameraFail in state:" + switchState + ",do not change state");
                        }
                        switchCallback.onOpenArCoreCameraFail();
                    } else {
                        if (CameraSdkLog.isEnabled()) {
                            CameraSdkLog.w(getLogTag(), "onOpenArCoreCameraFail in state:" + switchState + ",change state to default");
                        }
                        switchState.set(SwitchStateDef.defaultState);
                    }
                }
            });
        }

        @Override
        public void a(@NonNull MTCamera.c_2 prev, @NonNull MTCamera.c_2 current) {
        }

        @Override
        public void a(@NonNull MTCamera.c_2 info) {
        }

        @Override
        public void onArCoreCameraOpened(ArCoreCamera arCoreCamera, Session arSession, ArCoreCamera.CameraInfo info) {
            // The session and camera info are ignored; the hook fires only during a switch toward
            // ArCore.
            if (isInState(SwitchStateDef.switchingToArCoreCameraOpening)) {
                if (switchCallback != null) {
                    if (CameraSdkLog.isEnabled()) {
                        CameraSdkLog.d(getLogTag(), "onAfterOpenArCoreCamera");
                    }
                    switchCallback.onAfterOpenArCoreCamera();
                }
            }
        }

        @Override
        public void d() {

        }

        @Override
        public void g() {

        }

        @Override
        public void k() {

        }

        @Override
        public void X() {
            // Acts only in switchingToNormalCameraClosing, which switchToNormalCamera sets before
            // its closing calls.
            if (isInState(SwitchStateDef.switchingToNormalCameraClosing)) {
                if (switchCallback != null) {
                    if (CameraSdkLog.isEnabled()) {
                        CameraSdkLog.d(getLogTag(), "onAfterCloseArCoreCamera");
                    }
                    switchCallback.onAfterCloseArCoreCamera();
                }

                // Open the normal camera on the main thread
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With stop or destroy the state stays switchingToNormalCameraClosing, for
                        // onStart to complete.
                        if (lifeCycleState.equals(LifeCycleDef.destroy) || lifeCycleState.equals(LifeCycleDef.stop)) {
                            if (CameraSdkLog.isEnabled()) {
                                CameraSdkLog.e(getLogTag(), "switch to Normal Camera but lifeCycle is " + lifeCycleState + ",stop open");
                            }
                        } else {
                            // Set before the hook and the open, so a() and a(MTCamera, h_2) of the
                            // normal listener recognise the switch.
                            switchState.set(SwitchStateDef.switchingToNormalCameraOpening);
                            if (switchCallback != null) {
                                if (CameraSdkLog.isEnabled()) {
                                    CameraSdkLog.d(getLogTag(), "onBeforeOpenNormalCamera");
                                }
                                switchCallback.onBeforeOpenNormalCamera();
                            }
                            camera.l();
                            camera.a(true);
                            // In pause, camera.l() and camera.a(true) have still run, but preview
                            // and the frame gate wait.
                            if (lifeCycleState.equals(LifeCycleDef.pause)) {
                                if (CameraSdkLog.isEnabled()) {
                                    CameraSdkLog.e(getLogTag(), "switch to Normal Camera but lifeCycle is pause,open but not preview");
                                }
                            } else {
                                // Outside pause this calls camera.o(), then starts preview and
                                // opens the frame gate on the normal render manager, the same gate
                                // that switchToArCoreCamera and onPause close.
                                camera.o();
                                cameraRenderManager.startPreview();
                                cameraRenderManager.getFrameGate().open();
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void s() {

        }

        @Override
        public void i0() {

        }

        /**
         * Same scan for the ArCore side over arCoreNodesServer.getNodeList(), which a(CameraNodesServer) must have set
         * first. The last match wins. Throws when no ArCoreCameraRenderManager is present.
         */
        @Override
        public void onSessionBound(ArCoreCamera arCoreCamera) {
            // Stored before the scan, so the field is set even when the scan then throws.
            CameraSwitchController.this.arCoreCamera = arCoreCamera;
            List managerList = arCoreNodesServer.getNodeList();
            for (int i = 0, size = managerList.size(); i < size; i++) {
                if (managerList.get(i) instanceof ArCoreCameraRenderManager) {
                    arCoreRenderManager = (ArCoreCameraRenderManager) managerList.get(i);
                } else if (managerList.get(i) instanceof ArCoreCameraPreviewManager) {
                    arCoreComponent = (ArCoreCameraPreviewManager) managerList.get(i);
                }
            }
            // As on the normal side, the preview manager may be absent; only the render manager is
            // required.
            if (arCoreRenderManager == null) {
                throw new IllegalArgumentException("Can not find a MTArCoreCameraRenderManager instance");
            }
            checkEngineConsistency();
            syncRenderManagers();
        }

        @Override
        public void onTrackingStateChanged(@Nullable TrackingState currentState, TrackingState prevState) {
        }

        @Override
        public void H() {
        }

        @Override
        public void y() {
        }

        @Override
        public void h() {

        }

        @Override
        public void e() {

        }

        @Override
        public void J() {

        }
    }

    /**
     * Source-retention annotation used only as a holder of plain String constants, which the
     * controller compares with equals.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LifeCycleDef {
        String defaultLifeCycle = "DEFAULT";
        String create = "CREATE";
        String start = "START";
        String resume = "RESUME";
        String pause = "PAUSE";
        String stop = "STOP";
        String destroy = "DESTROY";
    }

    /**
     * A switch to ArCore runs normalCameraAvailable, then switchingToArCoreCameraClosing set by
     * switchToArCoreCamera, then switchingToArCoreCameraOpening set by the runnable that l()
     * posts, then arCoreCameraAvailable set by ArCoreCameraListener.a(). The switch to normal
     * mirrors this, and defaultState is re-entered only from the failure handlers.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SwitchStateDef {
        String defaultState = "DEFAULT";
        String openingNormalCamera = "OPENING_NORMAL_CAMERA";
        String openingArCoreCamera = "OPENING_AR_CORE_CAMERA";
        String switchingToNormalCameraClosing = "SWITCHING_TO_NORMAL_CAMERA_CLOSING";
        String switchingToNormalCameraOpening = "SWITCHING_TO_NORMAL_CAMERA_OPENING";
        String switchingToArCoreCameraClosing = "SWITCHING_TO_AR_CORE_CAMERA_CLOSING";
        String switchingToArCoreCameraOpening = "SWITCHING_TO_AR_CORE_CAMERA_OPENING";
        String arCoreCameraAvailable = "AR_CORE_CAMERA_AVAILABLE";
        String normalCameraAvailable = "NORMAL_CAMERA_AVAILABLE";
    }

    /**
     * Every hook has an empty default, so subclasses override only the ones they need.
     * Before-close hooks run inside the switch methods, after-close hooks run on the thread that
     * calls l() or X(), and before-open hooks run from the posted runnables or from onStart.
     */
    public static abstract class SwitchCallback {
        public void onBeforeOpenArCoreCamera() {
        }

        public void onAfterOpenArCoreCamera() {
        }

        public void onOpenArCoreCameraFail() {
        }

        public void onBeforeOpenNormalCamera() {
        }

        public void onAfterOpenNormalCamera() {
        }

        public void onOpenNormalCameraFail() {
        }

        public void onBeforeCloseArCoreCamera() {
        }

        public void onAfterCloseArCoreCamera() {
        }

        public void onBeforeCloseNormalCamera() {
        }

        public void onAfterCloseNormalCamera() {
        }

        public void onArCoreCameraFirstFrameAvailable() {
        }

        public void onNormalCameraFirstFrameAvailable() {
        }
    }
}
