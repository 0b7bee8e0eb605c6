/*
 * Applies makeup strengths, opacities and visibility to kernel plists keyed by makeup type. A
 * keyed level (with its target key) and a face level are kept in fields, where -1 means unset.
 * Their setters post an immediate application through the manager, and onNeedData reapplies them
 * whenever a new plist map arrives, after writing each type's switch and saved alpha. onNeedData
 * then either resets part layers or binds each plist's parts to a layer from remapKey.
 * setMakeupAlpha routes an opacity change by makeup type, with type 2's alpha multiplying other
 * types' opacities. setAllVisible toggles the parts of every stored type.
 */
package com.elrovio.camera.ar.tracking;

import androidx.annotation.NonNull;

import com.elrovio.camera.effect.MakeupPlistUtils;
import com.elrovio.camera.effect.MakeupRenderer;
import com.elrovio.camera.param.MakeupParam;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPartControlInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ParamControl.ARKernelParamControlJNI;
import com.renvozo.mtlab.arkernelinterface.core.ParamControl.ARKernelParamSliderControlJNI;
import com.renvozo.mtlab.arkernelinterface.core.PartControl.ARKernelStaticPartControlInterfaceJNI;

import java.util.Map;

public class MakeupEffect extends BaseArHandler {
    /**
     * Plist key that onNeedData passes to applyLevelToParams when reapplying keyedLevel. It
     * defaults to 148, and setDefaultLevel resets it to 148.
     */
    private int keyIndex = 148;
    /**
     * -1 means no keyed level is stored, and onNeedData skips it.
     */
    private float keyedLevel = -1.0F;
    /**
     * -1 means unset. applySliderStrength also overwrites this field whenever it runs while the
     * manager is ready.
     */
    private float faceLevel = -1.0F;

    /**
     * Scales each matching slider from its own default rather than setting it outright. Only
     * whitelisted part types count, part type 1 also needs MU type 1, 2, 3, 4 or 7, and only
     * slider params with the listed flags are changed.
     */
    private void applySliderStrength(int makeupType, float strength) {
        if (getManager().isReady() && getManager().getPlistMap() != null) {
            float targetStrength = strength;
            // Recorded here so onNeedData can reapply the same level to a newly loaded plist map.
            this.faceLevel = strength;
            ARKernelPlistDataInterfaceJNI plistDataInterfaceJNI = getManager().getPlistMap().get(makeupType);
            if (plistDataInterfaceJNI == null) return;
            ARKernelPartControlInterfaceJNI[] partControlInterfaceJNIS = plistDataInterfaceJNI.getPartControl();
            if (partControlInterfaceJNIS == null || partControlInterfaceJNIS.length < 1) return;
            for (ARKernelPartControlInterfaceJNI partControlInterfaceJNI : partControlInterfaceJNIS) {
                int type = partControlInterfaceJNI.getPartType();
                if (type != 301 && type != 302 && type != 303 && type != 304 && type != 305 && type != 306 && type != 307 && type != 308 && type != 309 && type != 310 && type != 311 && type != 312 && type != 313 && type != 1 && type != 135 && type != 102 && type != 83 && type != 82 && type != 14)
                    continue;
                if (partControlInterfaceJNI.getPartType() == 1) {
                    // Part type 1 is read as a static part control so its MU type can be checked.
                    ARKernelStaticPartControlInterfaceJNI part = (ARKernelStaticPartControlInterfaceJNI) partControlInterfaceJNI;
                    int mtType = part.getMUType();
                    if (mtType != 1 && mtType != 2 && mtType != 3 && mtType != 4 && mtType != 7) continue;
                }
                ARKernelParamControlJNI[] param = partControlInterfaceJNI.getParamControl();
                if (param == null || param.length == 0) continue;
                for (ARKernelParamControlJNI paramItem : param) {
                    if (paramItem.getParamType() == 1) {
                        ARKernelParamSliderControlJNI sliderParam = (ARKernelParamSliderControlJNI) paramItem;
                        int typeFlag = paramItem.getParamFlag();
                        if (typeFlag == 4192 || typeFlag == 4193 || typeFlag == 4194 || typeFlag == 4195 || typeFlag == 4196 || typeFlag == 4197 || typeFlag == 4198 || typeFlag == 4199 || typeFlag == 4200 || typeFlag == 4201 || typeFlag == 4202 || typeFlag == 4203 || typeFlag == 4204 || typeFlag == 4133 || typeFlag == 4106) {
                            // Example: a default of 0.8 at strength 0.5 becomes 0.4.
                            sliderParam.setCurrentValue(sliderParam.getDefaultValue() * targetStrength);
                            sliderParam.dispatch();
                        }
                    }
                }
            }
        }
    }

    /**
     * The type and strength are stored even when strength is -1, which clears reapplication in
     * onNeedData. Only other values post an immediate write.
     */
    public void setKeyedLevel(int type, float strength) {
        keyIndex = type;
        keyedLevel = strength;
        if (strength == -1) return;
        getManager().post(() -> this.applyLevelToParams(type, strength));
    }

    public void setDefaultLevel(float strength) {
        keyIndex = 148;
        keyedLevel = strength;
        if (strength == -1) return;
        // The lambda reads the keyIndex field when it runs, not when it is posted, so a
        // setKeyedLevel call in between changes its target.
        getManager().post(() -> this.applyLevelToParams(keyIndex, strength));
    }

    /**
     * Stores the level for onNeedData and posts a scaled write to plist 144 unless it is -1.
     */
    public void setFaceLevel(float strength) {
        faceLevel = strength;
        if (strength == -1) return;
        getManager().post(() -> applySliderStrength(144, strength));
    }

    /**
     * Gives every part of every plist the layer remapKey returns for that plist's key: key 122
     * uses layer 11, and other keys use their own value.
     */
    private void bindPartLayers(@NonNull Map<Integer, ARKernelPlistDataInterfaceJNI> keyPlistMap) {
        for (Map.Entry<Integer, ARKernelPlistDataInterfaceJNI> dataInterfaceJNIEntry : keyPlistMap.entrySet()) {
            Integer makeupType = dataInterfaceJNIEntry.getKey();
            ARKernelPlistDataInterfaceJNI plist = dataInterfaceJNIEntry.getValue();
            ARKernelPartControlInterfaceJNI[] controlInterfaceJNIS = plist.getPartControl();
            if (controlInterfaceJNIS != null && controlInterfaceJNIS.length > 0) {
                for (ARKernelPartControlInterfaceJNI interfaceJNI : controlInterfaceJNIS) {
                    interfaceJNI.setPartControlLayer(remapKey(makeupType));
                }
            }
        }
    }

    @Override
    public boolean onNeedData(Map<Integer, ARKernelPlistDataInterfaceJNI> keyPlistMap, MakeupRenderer.MakeupTask renderTask) {
        // A null or empty map returns false without touching anything.
        if (keyPlistMap == null || keyPlistMap.isEmpty()) return false;

        for (Map.Entry<Integer, ARKernelPlistDataInterfaceJNI> dataInterfaceJNIEntry : keyPlistMap.entrySet()) {
            ARKernelPlistDataInterfaceJNI plistDataInterfaceJNI = dataInterfaceJNIEntry.getValue();
            MakeupPlistUtils.applyMakeupSwitch(dataInterfaceJNIEntry.getKey(), plistDataInterfaceJNI);
            MakeupParam makeupParam = (MakeupParam) getManager().getMakeupParamMap().get(dataInterfaceJNIEntry.getKey());
            // The saved alpha goes to slider 0x100A unless it is the unset marker -1.
            if (makeupParam != null && makeupParam.getAlpha() != -1.0f) {
                MakeupPlistUtils.setSliderValueByFlag(plistDataInterfaceJNI, 0x100A, makeupParam.getAlpha());
            }
        }

        ARKernelPlistDataInterfaceJNI eyeController = keyPlistMap.get(148);
        // When key 148 is present, disableEyeParts runs over the whole map.
        if (eyeController != null) {
            MakeupPlistUtils.disableEyeParts(keyPlistMap);
        }

        // The stored levels are applied after the switches and alphas above, keyed level first and
        // face level second.
        if (keyedLevel != -1) {
            applyLevelToParams(keyIndex, keyedLevel);
        }

        if (faceLevel != -1) {
            applySliderStrength(144, faceLevel);
        }

        // The result comes from resetPartLayers when face configs exist. Otherwise the layers are
        // bound and the method returns true.
        if (MakeupPlistUtils.hasFaceConfigs(keyPlistMap)) {
            return MakeupPlistUtils.resetPartLayers(keyPlistMap);
        } else {
            bindPartLayers(keyPlistMap);
        }
        return true;
    }

    /**
     * Unlike applySliderStrength, this method checks no part type and writes strength directly,
     * not scaled by a default, to sliders with flags 0x1001–0x1006 and 0x100F.
     */
    private void applyLevelToParams(int makeupType, float strength) {
        if (getManager().isReady() && getManager().getPlistMap() != null) {
            ARKernelPlistDataInterfaceJNI plistDataInterfaceJNI = getManager().getPlistMap().get(makeupType);
            if (plistDataInterfaceJNI == null) return;
            ARKernelPartControlInterfaceJNI[] partControlInterfaceJNIS = plistDataInterfaceJNI.getPartControl();
            if (partControlInterfaceJNIS == null || partControlInterfaceJNIS.length < 1) return;
            for (ARKernelPartControlInterfaceJNI partControlInterfaceJNI : partControlInterfaceJNIS) {
                ARKernelParamControlJNI[] param = partControlInterfaceJNI.getParamControl();
                if (param == null || param.length == 0) continue;
                for (ARKernelParamControlJNI paramItem : param) {
                    if (paramItem.getParamType() == 1) {
                        ARKernelParamSliderControlJNI sliderParam = (ARKernelParamSliderControlJNI) paramItem;
                        int typeFlag = paramItem.getParamFlag();
                        switch (typeFlag) {
                            case 0x1001:
                            case 0x1002:
                            case 0x1003:
                            case 0x1004:
                            case 0x1005:
                            case 0x1006:
                            case 0x100F:
                                sliderParam.setCurrentValue(strength);
                                sliderParam.dispatch();
                                break;
                        }
                    }
                }
            }
        }
    }

    public void setMakeupAlpha(int makupType, float strength) {
        getManager().post(() -> {
            if (getManager().isReady() && getManager().getMakeupParamMap() != null && getManager().getPlistMap() != null) {
                // The type-2 param acts as the suit alpha. It is used both in the type-2 branch
                // and as the multiplier in the fallback at the end.
                MakeupParam params = this.getManager().getMakeupParamMap().get(2);
                if (makupType == 2) {
                    ARKernelPlistDataInterfaceJNI plistDataInterfaceJNI = getManager().getPlistMap().get(2);
                    if (plistDataInterfaceJNI != null && params != null) {
                        params.setAlpha(strength);
                        // When the suit closes other effects, the suit slider is set to 0 while
                        // the requested alpha is still saved on the param.
                        if (!params.isCloseSuitOtherEffect()) {
                            MakeupPlistUtils.setSliderValueByFlag(plistDataInterfaceJNI, 0x100A, strength);
                        } else {
                            MakeupPlistUtils.setSliderValueByFlag(plistDataInterfaceJNI, 0x100A, 0.0F);
                        }
                        for (Map.Entry<Integer, MakeupParam> item : getManager().getMakeupParamMap().entrySet()) {
                            MakeupParam makeupParam2 = item.getValue();
                            // Each param marked as a suit single config gets part opacity in plist
                            // 2 equal to its own alpha times the suit alpha. For example, 0.5 ×
                            // 0.8 gives 0.4.
                            if (makeupParam2.isSuitSingleConfig()) {
                                MakeupPlistUtils.setPartOpacityByType(plistDataInterfaceJNI, makeupParam2.getMakeupType(), makeupParam2.getAlpha() * params.getAlpha());
                            }
                        }

                    }
                } else {
                    MakeupParam target = this.getManager().getMakeupParamMap().get(makupType);
                    // Records whether any plist took the value. If none did, the fallback below
                    // writes it into plist 2 instead.
                    boolean applied = false;
                    // 设置妆容
                    if (makupType == 122) {
                        MakeupPlistUtils.postIntensityMessage(getManager().getKernel(), strength);
                        applied = true;
                    } else if (target == null) {
                        // 设置多妆
                        if (makupType == 7) {
                            // Type 7 with no param of its own fans the strength out to types 5
                            // through 9. It counts as applied if any of those types has a plist.
                            for (int i = 5; i <= 9; i++) {
                                MakeupParam makeupParam = this.getManager().getMakeupParamMap().get(i);
                                if (makeupParam != null) {
                                    makeupParam.setAlpha(strength);
                                    ARKernelPlistDataInterfaceJNI p2 = getManager().getPlistMap().get(i);
                                    MakeupPlistUtils.setSliderValueByFlag(p2, 0x100A, strength);
                                    applied |= p2 != null;
                                }
                            }
                        }
                    } else {
                        target.setAlpha(strength);
                        ARKernelPlistDataInterfaceJNI plistDataInterfaceJNI = getManager().getPlistMap().get(makupType);
                        // Type 11 sets part opacity on its own plist instead of the 0x100A slider.
                        if (makupType == 11) {
                            if (plistDataInterfaceJNI != null) {
                                MakeupPlistUtils.setPartOpacityByType(plistDataInterfaceJNI, makupType, strength);
                                applied = true;
                            }
                        } else if (plistDataInterfaceJNI != null) {
                            MakeupPlistUtils.setSliderValueByFlag(plistDataInterfaceJNI, 0x100A, strength);
                            if (makupType == 10) {
                                // Type 10 also posts an RGBA message carrying strength as its last
                                // value.
                                MakeupPlistUtils.postMakeupRgba(getManager().getKernel(), -1, -1, -1, strength);
                            }
                            applied = true;
                        }
                    }
                    if (!applied && params != null) {
                        // Fallback: this type's parts inside plist 2 get the suit alpha times
                        // strength. For example, a suit alpha of 0.8 at strength 0.5 gives 0.4.
                        MakeupPlistUtils.setPartOpacityByType(getManager().getPlistMap().get(2), makupType, params.getAlpha() * strength);
                    }
                }
            }
        });
    }

    /**
     * Type 2 itself is skipped. A type with its own plist toggles that plist's parts, while a type
     * without one toggles its parts inside plist 2, and the manager is then asked to reapply
     * params.
     */
    public void setAllVisible(boolean visible) {
        getManager().post(() -> {
            if (getManager().isReady() && getManager().getMakeupParamMap() != null && getManager().getPlistMap() != null) {
                Map<Integer, ARKernelPlistDataInterfaceJNI> plists = getManager().getPlistMap();
                Map<Integer, MakeupParam> makeupParams = getManager().getMakeupParamMap();
                ARKernelPlistDataInterfaceJNI faceJNI = plists.get(2);
                for (MakeupParam makeupParam : makeupParams.values()) {
                    int makeupType = makeupParam.getMakeupType();
                    ARKernelPlistDataInterfaceJNI interfaceJNI = plists.get(makeupType);
                    if (makeupParam != null && makeupParam.getMakeupType() == 2)
                        continue;
                    if (interfaceJNI == null) {
                        MakeupPlistUtils.setPartApplyByType(faceJNI, makeupType, visible);
                    } else
                        MakeupPlistUtils.setMakeupPartsApply(interfaceJNI, visible);
                }
                getManager().requestApplyParam();
            }
        });
    }

    /**
     * Only 122 is remapped, to 11. Every other key is returned unchanged.
     */
    private int remapKey(int beautyType) {
        int controllerIndex = beautyType;
        switch (beautyType) {
            case 122:
                controllerIndex = 11;
                break;
        }
        return controllerIndex;
    }
}
