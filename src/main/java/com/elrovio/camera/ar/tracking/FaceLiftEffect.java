/*
 * Keeps face-lift slider strengths and writes them into the face-shape plists keyed 12 and 146.
 * setFaceLiftLevel first records the strength in the shared faceLiftParams, then posts a task to
 * the manager that writes only that value to the live plists. onNeedData reapplies every stored
 * value whenever a plist map is supplied, so strengths set before the kernel was ready still take
 * effect. applyFaceLiftParams walks matching part controls and their slider params, and
 * applyFaceLiftParam fills one slider. setFaceShapeLevel and setFaceShapeParam post writes to
 * plist 12 only.
 */
package com.elrovio.camera.ar.tracking;

import com.elrovio.camera.BeautyConfigHelper;
import com.elrovio.camera.effect.MakeupPlistUtils;
import com.elrovio.camera.effect.MakeupRenderer;
import com.elrovio.camera.param.FaceLiftParams;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.SliderUtils;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPartControlInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ParamControl.ARKernelParamControlJNI;
import com.renvozo.mtlab.arkernelinterface.core.ParamControl.ARKernelParamSliderControlJNI;

import java.util.Map;

public class FaceLiftEffect extends BaseArHandler {
    /**
     * Accumulates the values from every setFaceLiftLevel call. onNeedData reads it to restore all
     * of them at once.
     */
    private final FaceLiftParams faceLiftParams;

    public FaceLiftEffect() {
        this.faceLiftParams = new FaceLiftParams();
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    @Override
    public boolean onNeedData(Map<Integer, ARKernelPlistDataInterfaceJNI> keyPlistMap, MakeupRenderer.MakeupTask renderTask) {
        if (keyPlistMap == null || this.getManager().getMakeupParamMap() == null) {
            return false;
        }
        for (Map.Entry<Integer, ARKernelPlistDataInterfaceJNI> dataInterfaceJNIEntry : keyPlistMap.entrySet()) {
            int makeupType = dataInterfaceJNIEntry.getKey();
            ARKernelPlistDataInterfaceJNI plistDataInterfaceJNI = dataInterfaceJNIEntry.getValue();
            // Only keys 12 and 146 receive face-lift values; every other plist in the map is
            // ignored.
            switch (makeupType) {
                case 12:
                case 146:
                    applyFaceLiftParams(plistDataInterfaceJNI, this.faceLiftParams);
                    break;
            }
        }
        // Returns false whether or not any value was applied.
        return false;
    }


    public void setFaceLiftLevel(@BeautyConfigHelper.BeautyTypeIndex int beautyIndex, float strength) {
        int beautyType = BeautyConfigHelper.getBeautyCameraCode(beautyIndex);
        // Stored before the readiness check, so a value set while the manager is not ready is
        // still applied later through onNeedData.
        this.faceLiftParams.setValue(beautyType, strength);

        if (!this.getManager().isReady())
            return;
        // The posted task runs later, so the plist map and readiness are checked again inside it.
        this.getManager().post(() -> {
            if (this.getManager().getPlistMap() == null)
                return;
            if (!this.getManager().isReady()) {
                return;
            }
            Map<Integer, ARKernelPlistDataInterfaceJNI> keyPlistMap = this.getManager().getPlistMap();
            // Index 1 bypasses FaceLiftParams and writes slider flag 0x1003 directly on both
            // plists.
            if (beautyIndex == 1) {
                ARKernelPlistDataInterfaceJNI subPlistFaceShape = keyPlistMap.get(146);
                if (this.manager.isReady() && subPlistFaceShape != null) {
                    MakeupPlistUtils.setSliderValueByFlag(subPlistFaceShape, 0x1003, strength);
                }
                ARKernelPlistDataInterfaceJNI plistFaceShape = keyPlistMap.get(12);
                if (this.manager.isReady() && plistFaceShape != null) {
                    MakeupPlistUtils.setSliderValueByFlag(plistFaceShape, 0x1003, strength);
                }
            } else {
                ARKernelPlistDataInterfaceJNI subPlistFaceShape = keyPlistMap.get(146);
                if (SliderUtils.isFaceLiftType(beautyIndex) && subPlistFaceShape != null) {
                    // A one-value FaceLiftParams limits the write to this slider, instead of
                    // replaying the whole stored set.
                    FaceLiftParams faceLiftParams = new FaceLiftParams();
                    faceLiftParams.setValue(beautyType, strength);
                    applyFaceLiftParams(subPlistFaceShape, faceLiftParams);
                }
                ARKernelPlistDataInterfaceJNI plistFaceShape = keyPlistMap.get(12);
                if (SliderUtils.isFaceLiftType(beautyIndex) && plistFaceShape != null) {
                    FaceLiftParams faceLiftParams = new FaceLiftParams();
                    faceLiftParams.setValue(beautyType, strength);
                    applyFaceLiftParams(plistFaceShape, faceLiftParams);
                }
            }
        });
    }

    public void setFaceShapeLevel(float strength) {
        this.getManager().post(() -> {
            if (this.getManager().getPlistMap() == null || !this.getManager().isReady())
                return;
            ARKernelPlistDataInterfaceJNI plistFaceShape = this.getManager().getPlistMap().get(12);
            if (plistFaceShape != null) {
                // Writes the param with type 0x7C and flag 0x1002, not a plain slider write.
                MakeupPlistUtils.setParamByTypeAndFlag(plistFaceShape, 0x7C, 0x1002, strength);
            }
        });

    }

    public void setFaceShapeParam(int flagType, float strength) {
        this.getManager().post(() -> {
            if (this.getManager().getPlistMap() == null || !this.getManager().isReady()) return;
            ARKernelPlistDataInterfaceJNI plistFaceShape = this.getManager().getPlistMap().get(12);
            if (plistFaceShape != null) {
                MakeupPlistUtils.setSliderValueByFlag(plistFaceShape, flagType, strength);
            }
        });
    }


    /**
     * Does nothing for a null plist, null params, or a plist without part controls. Only part
     * types 0x5 and 0x64 are visited, and within them only params of type 0x1, which are cast to
     * slider controls.
     */
    private void applyFaceLiftParams(ARKernelPlistDataInterfaceJNI plistDataInterfaceJNI, FaceLiftParams params) {
        if (plistDataInterfaceJNI == null || params == null) return;

        ARKernelPartControlInterfaceJNI[] mPartControlInterfaceJNIS = plistDataInterfaceJNI
                .getPartControl();
        if (mPartControlInterfaceJNIS == null || mPartControlInterfaceJNIS.length <= 0) {
            return;
        }

        for (int i = 0; i < mPartControlInterfaceJNIS.length; i++) {
            int type = mPartControlInterfaceJNIS[i].getPartType();
            if (type == 0x5 || type == 0x64) {
                ARKernelParamControlJNI[] mControlJNIS
                        = mPartControlInterfaceJNIS[i].getParamControl();
                if (mControlJNIS == null || mControlJNIS.length <= 0) {
                    continue;
                }

                for (int j = 0; j < mControlJNIS.length; j++) {
                    if (mControlJNIS[j].getParamType() == 0x1) {
                        // a single-type parameter set is done once one slider takes its value
                        if (applyFaceLiftParam((ARKernelParamSliderControlJNI) mControlJNIS[j], params) && params.getType() == 1) {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up a value by the slider's own flag. It sets and dispatches the slider only when
     * params holds a value for that flag, and reports whether it did.
     */
    private boolean applyFaceLiftParam(ARKernelParamSliderControlJNI sliderControlJNI, FaceLiftParams params) {
        Float value = params.getValue(sliderControlJNI.getParamFlag());
        if (value != null) {
            sliderControlJNI.setCurrentValue(value);
            sliderControlJNI.dispatch();
            return true;
        }
        return false;
    }
}
