/*
 * Feeds per-frame body recognition data into the AR kernel and forwards body-shape slider changes
 * to it. onDrawFrame takes the BodyData the manager recognized, copies it through BodyJniBridge
 * into one reused native object, and hands that object to the kernel. setBodyParam either posts a
 * text message to the kernel (mode 5) or writes a slider on plist 148, remembering mode-3 strength
 * so later mode-5 messages can include it. Both methods do nothing while the manager is not ready.
 */
package com.elrovio.camera.ar.tracking;

import com.quarerio.cameraselfie.telriren.sweetcamera.constants.ModeFlags;
import com.elrovio.camera.effect.MakeupPlistUtils;
import com.elrovio.camera.newrender.recognize.BodyData;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelBodyInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;

import ai.body.BodyJniBridge;

public class BodyEffect extends BaseArHandler {
    /**
     * Allocated once in the constructor and refilled on every frame.
     */
    private ARKernelBodyInterfaceJNI bodyData;
    /**
     * Last strength set with mode 3. It starts at 0, so a mode-5 message sent before any mode-3
     * call carries 0 in its second field.
     */
    private float lastSlimValue = 0;

    public BodyEffect() {
        this.bodyData = new ARKernelBodyInterfaceJNI();
    }

    @Override
    public void onDrawFrame(int textureID, int textureType, boolean textureFlipped) {
        if (!this.manager.isReady()) return;

        BodyData origin = this.manager.getRecognizedValue(BodyData.class);
        BodyJniBridge.pushBodyData(origin, this.bodyData);
        this.manager.getKernel()
                .setNativeData(this.bodyData);
    }

    public void setBodyParam(@ModeFlags int modeFlags, float strength) {
        if (!this.manager.isReady()) return;
        ARKernelPlistDataInterfaceJNI defaultPlist = getManager().getPlistMap().get(148);
        if (modeFlags == 5) {
            // Each strength is scaled by 100 and truncated: strength 0.75 with lastSlimValue 0.4
            // gives "75;40;0".
            String message = (int) (strength * 100) + ";" + (int) (this.lastSlimValue * 100) + ";" + 0;
            this.getManager().getKernel().postMessage("BODYBEAUTYINFO", message);
        } else {
            // Mode 3 is remembered here and still falls through to the plist slider write below.
            if (modeFlags == 3)
                this.lastSlimValue = strength;

            MakeupPlistUtils.setSliderValueByFlag(defaultPlist, MakeupPlistUtils.toCameraModeFlag(modeFlags), strength);
        }

    }

}
