package com.elrovio.camera.effect;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.renvozo.mtlab.arkernelinterface.core.ARKernelInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPartControlInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ParamControl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Helpers over the AR kernel's loaded makeup configurations (plists): loading and freeing them,
 * and setting their parts' visibility, opacity, sliders and colours. A part is picked by its
 * makeup type, a parameter by its flag.
 */
public final class MakeupPlistUtils {

    /** The frame modes of a paint/body effect: none, the brush, the eraser. */
    @IntDef({FrameModeDef.MODE_NONE, FrameModeDef.MODE_PAINT, FrameModeDef.MODE_ERASE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FrameModeDef {
        int MODE_NONE = 0;
        int MODE_PAINT = 1;
        int MODE_ERASE = 2;
    }

    /** The slider flag of a part's opacity. */
    public static final int FLAG_OPACITY = 0x100A;

    /** The slider flag of the body effect of mode 1; mode n uses FLAG_BODY_BASE + n - 1. */
    public static final int FLAG_BODY_BASE = 0x2001;

    /** The eye parts: pupil, eyeliner, eyeshadow, eyelashes. */
    private static final int[] EYE_PARTS = {5, 6, 7, 9};

    /** The face (reshape) configuration's key. */
    private static final int FACE_CONFIG = 2;

    private static final String MESSAGE_INTENSITY = "MAKEUP_INTENSITY";
    private static final String MESSAGE_RGBA = "MAKEUP_RGBA";

    private MakeupPlistUtils() {
    }

    /** Loads one configuration; null when the kernel cannot read it. */
    @Nullable
    public static ARKernelPlistDataInterfaceJNI parseConfiguration(ARKernelInterfaceJNI kernel, String plistPath, boolean fastMode) {
        if (kernel == null || plistPath == null) {
            return null;
        }
        ARKernelPlistDataInterfaceJNI plist = kernel.parserConfiguration(plistPath);
        if (plist != null && !fastMode) {
            plist.prepare();
        }
        return plist;
    }

    /** Loads every configuration a JSON file lists; null when the file cannot be read. */
    @Nullable
    public static ARKernelPlistDataInterfaceJNI[] parseConfigurations(ARKernelInterfaceJNI kernel, String jsonPath) {
        if (kernel == null || jsonPath == null) {
            return null;
        }
        File file = new File(jsonPath);
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            return null;
        }
        return kernel.parserConfigWithJSONBuffer(new String(bytes, StandardCharsets.UTF_8));
    }

    /** Frees the configurations of the map. */
    public static void deleteConfigurations(ARKernelInterfaceJNI kernel, @Nullable Map<Integer, ARKernelPlistDataInterfaceJNI> plistMap) {
        if (kernel == null || plistMap == null) {
            return;
        }
        for (ARKernelPlistDataInterfaceJNI plist : plistMap.values()) {
            if (plist != null) {
                kernel.deleteConfiguration(plist);
            }
        }
    }

    /** Turns every loaded configuration on. */
    public static void applyAllConfigs(@Nullable Map<Integer, ARKernelPlistDataInterfaceJNI> plistMap) {
        if (plistMap == null) {
            return;
        }
        for (ARKernelPlistDataInterfaceJNI plist : plistMap.values()) {
            if (plist != null) {
                plist.setApply(true);
            }
        }
    }

    /** Shows exactly the parts that are applied. */
    public static void refreshPartVisibility(@Nullable ARKernelPlistDataInterfaceJNI plist) {
        for (ARKernelPartControlInterfaceJNI part : parts(plist)) {
            part.setPartControlVisible(part.isApply());
        }
    }

    /** Turns a configuration on or off, according to whether its makeup type has a look. */
    public static void applyMakeupSwitch(Integer makeupType, @Nullable ARKernelPlistDataInterfaceJNI plist) {
        if (plist == null || makeupType == null) {
            return;
        }
        plist.setApply(makeupType != 0);
    }

    /** Turns every part of a configuration on or off. */
    public static void setMakeupPartsApply(@Nullable ARKernelPlistDataInterfaceJNI plist, boolean apply) {
        for (ARKernelPartControlInterfaceJNI part : parts(plist)) {
            part.setApply(apply);
        }
    }

    /** Turns the parts of one makeup type on or off. */
    public static void setPartApplyByType(@Nullable ARKernelPlistDataInterfaceJNI plist, int partType, boolean apply) {
        for (ARKernelPartControlInterfaceJNI part : parts(plist)) {
            if (part.getPartType() == partType) {
                part.setApply(apply);
            }
        }
    }

    /** The eye parts of the face configuration are left to the eye controller's own config. */
    public static void disableEyeParts(@Nullable Map<Integer, ARKernelPlistDataInterfaceJNI> plistMap) {
        if (plistMap == null) {
            return;
        }
        ARKernelPlistDataInterfaceJNI face = plistMap.get(FACE_CONFIG);
        for (int type : EYE_PARTS) {
            setPartApplyByType(face, type, false);
        }
    }

    public static boolean hasFaceConfigs(@Nullable Map<Integer, ARKernelPlistDataInterfaceJNI> plistMap) {
        return plistMap != null && plistMap.get(FACE_CONFIG) != null;
    }

    /** Puts every part of every configuration back on layer 0; true when any part was moved. */
    public static boolean resetPartLayers(@Nullable Map<Integer, ARKernelPlistDataInterfaceJNI> plistMap) {
        boolean changed = false;
        if (plistMap == null) {
            return false;
        }
        for (ARKernelPlistDataInterfaceJNI plist : plistMap.values()) {
            for (ARKernelPartControlInterfaceJNI part : parts(plist)) {
                if (part.getPartControlLayer() != 0) {
                    part.setPartControlLayer(0);
                    changed = true;
                }
            }
        }
        return changed;
    }

    /** Clears every configuration's running state (animations, triggers). */
    public static void resetAllStates(@Nullable Map<Integer, ARKernelPlistDataInterfaceJNI> plistMap) {
        if (plistMap == null) {
            return;
        }
        for (ARKernelPlistDataInterfaceJNI plist : plistMap.values()) {
            if (plist != null) {
                plist.resetState();
            }
        }
    }

    public static boolean hasTrackedFace(@Nullable ARKernelInterfaceJNI kernel) {
        return kernel != null && kernel.getTotalFaceState() > 0;
    }

    /** Sets every slider with this flag. */
    public static void setSliderValueByFlag(@Nullable ARKernelPlistDataInterfaceJNI plist, int flag, float value) {
        for (ARKernelPartControlInterfaceJNI part : parts(plist)) {
            setSlider(part, flag, value);
        }
    }

    /** Sets the opacity of the parts of one makeup type. */
    public static void setPartOpacityByType(@Nullable ARKernelPlistDataInterfaceJNI plist, int partType, float opacity) {
        setParamByTypeAndFlag(plist, partType, FLAG_OPACITY, opacity);
    }

    /** Sets the sliders with this flag of the parts of one type. */
    public static void setParamByTypeAndFlag(@Nullable ARKernelPlistDataInterfaceJNI plist, int partType, int flag, float value) {
        for (ARKernelPartControlInterfaceJNI part : parts(plist)) {
            if (part.getPartType() == partType) {
                setSlider(part, flag, value);
            }
        }
    }

    /** Sets the colour of the parts of one makeup type, and tells the kernel. */
    public static void setMakeupRgba(@Nullable ARKernelInterfaceJNI kernel, @Nullable ARKernelPlistDataInterfaceJNI plist, int partType,
                                     float red, float green, float blue, float alpha) {
        float[] rgba = {red, green, blue, alpha};
        for (ARKernelPartControlInterfaceJNI part : parts(plist)) {
            if (part.getPartType() != partType || part.getParamControl() == null) {
                continue;
            }
            for (ParamControl.ARKernelParamControlJNI param : part.getParamControl()) {
                if (param instanceof ParamControl.ARKernelParamColorControlJNI) {
                    ((ParamControl.ARKernelParamColorControlJNI) param).setCurrentRGBAValue(rgba.clone());
                    param.dispatch();
                }
            }
        }
        postMakeupRgba(kernel, red, green, blue, alpha);
    }

    /** Tells the kernel the whole-makeup intensity (0..1). */
    public static void postIntensityMessage(@Nullable ARKernelInterfaceJNI kernel, float intensity) {
        if (kernel != null) {
            kernel.postMessage(MESSAGE_INTENSITY, String.valueOf(intensity));
        }
    }

    /** Tells the kernel a makeup colour; -1 for a channel keeps the material's own. */
    public static void postMakeupRgba(@Nullable ARKernelInterfaceJNI kernel, float red, float green, float blue, float alpha) {
        if (kernel != null) {
            kernel.postMessage(MESSAGE_RGBA, red + ";" + green + ";" + blue + ";" + alpha);
        }
    }

    /**
     * The kernel's device orientation for a frame: 1 to 4 for 0, 90, 180 and 270 degrees, the
     * front camera's being mirrored (90 and 270 swap).
     */
    public static int getOrientationCode(boolean isFrontCamera, int rotation) {
        int quarter = ((rotation % 360) + 360) % 360 / 90;
        if (isFrontCamera && (quarter == 1 || quarter == 3)) {
            quarter = 4 - quarter;
        }
        return quarter + 1;
    }

    /** The slider flag of a body effect mode (1 and up). */
    public static int toCameraModeFlag(int modeFlags) {
        return FLAG_BODY_BASE + Math.max(0, modeFlags - 1);
    }

    private static ARKernelPartControlInterfaceJNI[] parts(@Nullable ARKernelPlistDataInterfaceJNI plist) {
        if (plist == null || plist.getPartControl() == null) {
            return new ARKernelPartControlInterfaceJNI[0];
        }
        return plist.getPartControl();
    }

    private static void setSlider(ARKernelPartControlInterfaceJNI part, int flag, float value) {
        if (part.getParamControl() == null) {
            return;
        }
        for (ParamControl.ARKernelParamControlJNI param : part.getParamControl()) {
            if (param instanceof ParamControl.ARKernelParamSliderControlJNI && param.getParamFlag() == flag) {
                ((ParamControl.ARKernelParamSliderControlJNI) param).setCurrentValue(value);
                param.dispatch();
            }
        }
    }
}
