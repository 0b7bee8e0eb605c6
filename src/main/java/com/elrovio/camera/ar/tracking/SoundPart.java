/*
 * Keeps the AR kernel's sound service and music volume in step with the current makeup and the
 * user's sound switch. onMakeupChanged records whether any selected makeup has a sound effect and
 * starts the service when first needed. onNeedData plays background music only while an effect is
 * present and the service runs. setSoundEnabled and refreshSoundState set the volume, and
 * onRelease stops the service. Volume goes to 1 only when the service is running and sound is
 * enabled.
 */
package com.elrovio.camera.ar.tracking;

import android.os.Looper;

import com.elrovio.camera.effect.MakeupRenderer;
import com.elrovio.camera.param.MakeupParam;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelGlobalInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 *  声音
 *
 */
public class SoundPart extends BaseArHandler {
    /**
     * Volatile because these flags are written by callers and also read from lambdas passed to
     * post. soundServiceStarted is set only from startSoundService's result and cleared in
     * onRelease.
     */
    private volatile boolean soundServiceStarted = false;
    private volatile boolean soundEnabled = false;
    private volatile boolean hasSoundEffect = false;

    @Override
    public void onMakeupChanged(HashMap<Integer, MakeupParam> makeupParams) {
        // Reset on every call, so a null or effect-free map stops onNeedData from playing
        // background music.
        hasSoundEffect = false;
        if (makeupParams != null) {
            for (MakeupParam param : makeupParams.values()) {
                if (param.getSoundEffect()) {
                    hasSoundEffect = true;
                    // Started at most once while the flag stays true; if startSoundService returns
                    // false, the next sound-effect param tries again.
                    if (!soundServiceStarted) {
                        soundServiceStarted = ARKernelGlobalInterfaceJNI.startSoundService();
                    }
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        Debug.info("SoundPart_dev","MainLooper, isSoundServiceStarted=" + soundServiceStarted + ", isSoundEnable=" + soundEnabled);
                    } else {
                        Debug.info("SoundPart_dev","No in MainLooper, isSoundServiceStarted=" + soundServiceStarted + ", isSoundEnable=" + soundEnabled);
                    }
                    // These two calls run once per matching param, each time with the same values.
                    getManager().getKernel().setOption(3, soundServiceStarted);
                    getManager().getKernel().setMusicVolume(soundEnabled && soundServiceStarted ? 1.0f : 0.0f);
                }
            }
        }
    }

    @Override
    public boolean onNeedData(Map<Integer, ARKernelPlistDataInterfaceJNI> plistMap, MakeupRenderer.MakeupTask task) {
        if (plistMap != null && !plistMap.isEmpty()) {
            for (ARKernelPlistDataInterfaceJNI plistData : plistMap.values()) {
                if (plistData.hasBGM()) {
                    if (hasSoundEffect && soundServiceStarted) {
                        plistData.playBGM();
                    }
                }
            }
        }
        // Always false, whatever was played.
        return false;
    }

    /**
     * 设置kernel声音开关状态。
     */
    public void setSoundEnabled(boolean enable) {
        // The posted task reads the enable argument rather than the field, so it does not depend
        // on the assignment below having run.
        getManager().post(() -> {
            if (!getManager().isReady2()) {
                return;
            }
            if (enable && soundServiceStarted) {
                getManager().getKernel().setMusicVolume(1.0f);
            } else {
                getManager().getKernel().setMusicVolume(0.0f);
            }
        });
        soundEnabled = enable;
    }

    public void refreshSoundState(boolean isRecording) {
        if (!getManager().isReady2()) {
            return;
        }
        // Non-short-circuit & on booleans: sound opens only when recording, started and enabled
        // are all true. Unlike setSoundEnabled, this runs directly on the caller's thread.
        boolean open = isRecording & soundServiceStarted & soundEnabled;
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Debug.info("SoundPart_dev","MainLooper, open=" + open);
        } else {
            Debug.info("SoundPart_dev","No in MainLooper, open=" + open);
        }
        getManager().getKernel().setOption(3, open);
        getManager().getKernel().setMusicVolume(open ? 1.0f : 0.0f);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Clearing the flag lets a later onMakeupChanged start the service again.
        if (soundServiceStarted) {
            ARKernelGlobalInterfaceJNI.stopSoundService();
            soundServiceStarted = false;
        }
    }
}
