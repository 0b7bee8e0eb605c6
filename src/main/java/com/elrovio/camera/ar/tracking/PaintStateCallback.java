/*
 * Turns kernel undo and freeze notifications, plus per-frame painting state, into a mode shown by
 * the presenter's showHairLevel. Every change goes through switchMode, which ignores repeats of
 * the latest request and uses a main-looper handler to delay some changes. Because of this,
 * pendingMode is the latest request and currentMode is the mode last shown. The owner is held
 * weakly and paths return early once it is gone; reset clears posted changes and both modes. The
 * face reconstruction callbacks do nothing.
 */
package com.elrovio.camera.ar.tracking;

import android.os.Handler;
import android.os.Looper;

import com.elrovio.camera.effect.MakeupPlistUtils;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.mtlab.arkernelinterface.callback.ARKernelCallback;

import java.lang.ref.WeakReference;

public class PaintStateCallback implements ARKernelCallback {
    @MakeupPlistUtils.FrameModeDef
    private volatile int currentMode, pendingMode;
    private volatile boolean paintActive;
    private WeakReference<ArTrackingHandler> owner;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * delayedPending marks a posted 800 ms change. freezeShown, lastPaintCanUndo and brushFlag are
     * not cleared by reset, so the freeze sequence plays once per callback instance.
     */
    private boolean delayedPending, lastPaintCanUndo, freezeShown,brushFlag;
    PaintStateCallback(ArTrackingHandler handler) {
        this.owner = new WeakReference<>(handler);
    }

    public void reset() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        currentMode = 0;
        pendingMode = 0;
    }

    @Override
    public void face3DReconstructorCallback(int i, int i1, int i2, boolean b, boolean b1, long l) {

    }

    @Override
    public long face3DReconstructorGetPerspectMVPCallback(int i, float v, int i1, boolean b) {
        return 0;
    }

    @Override
    public long face3DReconstructorGetMeanFaceCallback() {
        return 0;
    }

    @Override
    public long face3DReconstructorGetNeuFaceCallback(int i) {
        return 0;
    }

    @Override
    public void isExistLastPaintCanUndo(boolean b) {
        ArTrackingHandler handler = owner.get();
        if (handler == null || handler.getMakeupParam() == null) {
            return;
        }
        // The presenter's enabled state follows the kernel's undo flag on every call, before any
        // mode logic.
        handler.getPresenter().setHairEnabled(b);
        lastPaintCanUndo = b;
        // Only for core type 1 while painting: mode 3 when no undo is possible, otherwise mode 0.
        if (paintActive && handler.getMakeupParam().getArCoreType() == 1) {
            if (!b) {
                switchMode(3);
            } else {
                switchMode(0);
            }
        }
    }

    @Override
    public void isInFreezeState(boolean b) {
        // Leaving freeze requests mode 0. The first freeze shows 0, then mode 5 after 2000 ms,
        // then 0 again 2500 ms later; later freezes change nothing. A switchMode call with a new
        // mode in between cancels the remaining steps.
        if (!b) {
            switchMode(0);
        } else {
            if (!freezeShown) {
                switchMode(0);
                mainHandler.postDelayed(() -> {
                    switchMode(5);
                    mainHandler.postDelayed(() -> switchMode(0), 2500);
                }, 2000);
            }
            freezeShown = true;

        }
    }

    @Override
    public void isInPainting(boolean b) {
        Debug.verbose("xyz","isInPainting");
    }

    public void setBrushFlag(boolean brushFlag) {
        if(brushFlag == this.brushFlag){
            return;
        }
        this.brushFlag = brushFlag;
    }

    /**
     * Called every frame. With true, the mode depends on core type: type 1 without undo shows 3,
     * and type 2 shows 4 until the freeze sequence has started, then 0 unless mode 5 is showing.
     * Type 3 shows 6 until the brush flag is set, and everything else shows 0. With false, mode 1
     * is requested.
     */
    public void setPainting(boolean mPainting) {
        ArTrackingHandler handler = owner.get();
        if (handler == null || handler.getMakeupParam() == null) {
            return;
        }
        paintActive = mPainting;
        if (mPainting) {
            if (handler.getMakeupParam().getArCoreType() == 1 && !lastPaintCanUndo) {
                switchMode(3);
            } else if(handler.getMakeupParam().getArCoreType() == 2){
                if (!freezeShown) {
                    switchMode(4);
                } else if (currentMode != 5){
                    switchMode(0);
                }
            } else if(handler.getMakeupParam().getArCoreType() == 3 && !brushFlag){
                switchMode(6);
            } else {
                switchMode(0);
            }
        } else {
            switchMode(1);
        }
    }


    /**
     * Example: from mode 0, requesting 1 shows it after 200 ms. If 0 is requested within those 200
     * ms, the post is cancelled and 0 is shown at once, so a brief tracking loss never shows mode
     * 1.
     */
    public void switchMode(@MakeupPlistUtils.FrameModeDef int mode) {
        final ArTrackingHandler manager = owner.get();
        if (manager == null) {
            return;
        }
        // A request that matches the latest requested mode is ignored, so repeated
        // per-frame calls do not restart the timers.
        if (mode == pendingMode) {
            return;
        }
        delayedPending = false;
        // Clearing every posted runnable, including freeze timers, means only the latest delayed
        // change can still run.
        mainHandler.removeCallbacksAndMessages(null);
        if (mode == 1) {
            pendingMode = mode;
            mainHandler.postDelayed(() -> {
                manager.getPresenter().showHairLevel(mode);
                currentMode = mode;
            }, 200);
        } else if (currentMode == 1) {
            pendingMode = mode;
            if (!delayedPending) {
                delayedPending = true;
                mainHandler.postDelayed(() -> {
                    delayedPending = false;
                    manager.getPresenter().showHairLevel(mode);
                    currentMode = pendingMode;
                }, 800);
            }
        } else {
            manager.getPresenter().showHairLevel(mode);
            currentMode = mode;
            pendingMode = mode;
        }
    }
}
