/*
 * Static helpers that set up effect configurations parsed by the AR kernel and the part and
 * parameter controls inside them. Callers parse configurations from a file path or a JSON buffer,
 * and each is prepared right after parsing. Callers keep them in maps keyed by integer type,
 * adjust them here (apply flags, draw layers, colors, slider values) and finally delete them. Most
 * category-based setters choose parts with two checks: matchesPartType, which reads the MU type of
 * static parts or the part type of other parts, and matchesCustomName, which reads the part's
 * custom name. setSliderValueOnPart is the shared slider writer. Intensity and some color values
 * are sent as text messages through postMessage rather than through parameter controls.
 */
package com.elrovio.camera.effect;

import android.text.TextUtils;

import com.quarerio.cameraselfie.telriren.sweetcamera.constants.ModeFlags;
import com.elrovio.camera.datas.BeautyDefaultConfigVaule;
import com.elrovio.camera.support.BeautyConfigLoader;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.camera.util.CameraUtils;
import com.renvozo.library.common.io.FileUtils;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPartControlInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ParamControl.ARKernelParamColorControlJNI;
import com.renvozo.mtlab.arkernelinterface.core.ParamControl.ARKernelParamControlJNI;
import com.renvozo.mtlab.arkernelinterface.core.ParamControl.ARKernelParamSliderControlJNI;
import com.renvozo.mtlab.arkernelinterface.core.PartControl.ARKernelStaticPartControlInterfaceJNI;

import app.beauty.prefs.AppSettings;

import java.util.Iterator;
import java.util.Map;

/**
 * 用于Gl绘制部分，美妆套装的相关设置
 *
 */
public class MakeupSuitConfig {
    /**
     * Log tag passed to Debug.error in setMakeupRgba.
     */
    private static final String TAG = "l";
    public static final int MAX_FACE_COUNT = 5;
    /**
     * Key under which postIntensityMessage posts its intensity string.
     */
    private static final String FACE_ID_MESSAGE_KEY = "2P5ALPHAANDFACEIDS";
    /**
     * Key under which postMakeupRgba posts its color string.
     */
    private static final String MAKEUP_RGBA_MESSAGE_KEY = "faceMakeupRGBA";

    public static final String HAPPY_MODE = "Happy";

    /**
     * Makeup category IDs passed as partType to matchesPartType, matchesCustomName and the public
     * setters built on them. TYPE_NONE, and any ID without a case, matches no part. TYPE_8 matches
     * non-static parts in matchesPartType but has no custom name, so setters that need both checks
     * never act on it.
     */
    public static class MakeupTypeIds {
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int TYPE_6 = 6;
        public static final int TYPE_7 = 7;
        public static final int TYPE_8 = 8;
        public static final int TYPE_9 = 9;
        public static final int TYPE_10 = 10;
        public static final int TYPE_11 = 11;
        public static final int TYPE_12 = 12;
        public static final int TYPE_13 = 13;
        public static final int TYPE_14 = 14;
        public static final int TYPE_15 = 15;

        public static final int TYPE_NONE = -1;
    }



    public @interface FrameModeDef {
        int MODE_0 = 0;
        int MODE_1 = 1;
        int MODE_2 = 2;
        int MODE_3 = 3;
        int MODE_4 = 4;
        int MODE_5 = 5;
        int MODE_6 = 6;
    }

    /**
     * Maps mode values 1 to 4 to fixed camera mode flags. Any other mode returns 0.
     */
    public static int toCameraModeFlag(@ModeFlags int mode) {
        switch (mode) {
            case 1:
                return 4103;
            case 2:
                return 4164;
            case 3:
                return 4105;
            case 4:
                return 4162;
            default:
                return 0;
        }
    }

    /**
     * Turns a camera orientation in degrees into a code from 1 to 8: front cameras get 1 to 4 and
     * back cameras get 5 to 8. On an inverted camera the angle is first turned by 180. Only 0, 180
     * and 270 have their own cases, so 90 and any other value take the default. Example: front
     * camera at 90 that is inverted becomes 270 and returns 3; a front camera at 90 that is not
     * inverted returns 1.
     */
    public static int getOrientationCode(boolean isFront, int orientation) {
        boolean isInversionCamera = CameraUtils.isInversionCamera(isFront);
        if (isInversionCamera) {
            orientation = (orientation + 180) % 360;
        }
        switch (orientation) {
            case 0:
                return isFront ? 2 : 6;
            case 180:
                return isFront ? 4 : 8;
            case 270:
                return isFront ? 3 : 7;
            default:
                return isFront ? 1 : 5;
        }
    }


    /**
     * 设置配置文件的不透明度
     * @param opacity  0~1
     */
    public static void setPartOpacityByType(ARKernelPlistDataInterfaceJNI arKernelPlistDataJNI, int partType, float opacity) {
        if (arKernelPlistDataJNI == null) {
            return;
        }
        // The opacity, in the range 0 to 1, is written to slider flag 4106 of each matching part.
        // setMakeupRgba writes its gray value to the same flag.
        ARKernelPartControlInterfaceJNI[] partControlArray = arKernelPlistDataJNI.getPartControl();
        if (partControlArray == null || partControlArray.length == 0) {
            return;
        }
        for (ARKernelPartControlInterfaceJNI controlInterfaceJNI : partControlArray) {
            // Both the category-by-type check and the custom-name check must pass. On makeup parts
            // setSliderValueOnPart scales the opacity by the slider's default value, so opacity 1
            // restores the default.
            if (MakeupSuitConfig.matchesPartType(controlInterfaceJNI, partType) && MakeupSuitConfig.matchesCustomName(controlInterfaceJNI, partType)) {
                setSliderValueOnPart(controlInterfaceJNI, 4106, opacity);
            }
        }
    }

    /**
     * 重置素材内所有的状态
     */
    public static void resetAllStates(Map<Integer, ARKernelPlistDataInterfaceJNI> configs){
        if (configs == null || configs.isEmpty()) {
            return;
        }

        Iterator<ARKernelPlistDataInterfaceJNI> it = configs.values().iterator();
        while (it.hasNext()) {
            ARKernelPlistDataInterfaceJNI arKernelPlistDataInterfaceJNI = it.next();
            // Null map values are skipped; every other configuration has its state reset.
            if (arKernelPlistDataInterfaceJNI != null) {
                arKernelPlistDataInterfaceJNI.resetState();
            }

        }
    }

    public static boolean hasFaceConfigs(Map<Integer, ARKernelPlistDataInterfaceJNI> configMap) {
        if (configMap == null) {
            return true;
        }

        // The result is true if either key 144 or key 145 holds a configuration. Both lookups run,
        // because the single bar does not short-circuit.
        return configMap.get(144) != null | configMap.get(145) != null;
    }

    /**
     * 重置部件的图层关系（根据配置文件的type），目的是确保各部件按照预设方式绘制
     * @return 完成设置返回true，否则返回false
     */
    public static boolean resetPartLayers(Map<Integer, ARKernelPlistDataInterfaceJNI> configMap) {
        if (configMap == null) {
            return false;
        }

        // Both the 144 and the 148 configurations must exist. If either is missing, no layer
        // changes and the method returns false.
        if (configMap.get(148) == null
                || configMap.get(144) == null) {
            return false;
        }
        ARKernelPlistDataInterfaceJNI arKernelPlistDataInterfaceJNI1 = configMap.get(144);
        ARKernelPlistDataInterfaceJNI arKernelPlistDataInterfaceJNI2 = configMap.get(148);
        if (arKernelPlistDataInterfaceJNI1 == null || arKernelPlistDataInterfaceJNI2 == null) {
            return false;
        }

        // Parts of the 144 configuration are layered first, then those of the 148 configuration.
        // Each part's layer depends only on its own part type, through setPartLayer.
        ARKernelPartControlInterfaceJNI[] normalFaceParts = arKernelPlistDataInterfaceJNI1.getPartControl();
        if (normalFaceParts != null && normalFaceParts.length > 0) {
            for (int i = 0; i < normalFaceParts.length; i++) {
                setPartLayer(normalFaceParts[i]);
            }
        }

        ARKernelPartControlInterfaceJNI[] backgroundParts = arKernelPlistDataInterfaceJNI2.getPartControl();
        if (backgroundParts != null && backgroundParts.length > 0) {
            for (int i = 0; i < backgroundParts.length; i++) {
                setPartLayer(backgroundParts[i]);
            }
        }

        return true;
    }

    /**
     * 解析配置文件；前置摄像头时，若存在对应的 front 配置文件则改用它
     */
    public static ARKernelPlistDataInterfaceJNI parseConfiguration(ARKernelInterfaceJNI arKernelInterfaceJNI, String unArchivePath, boolean frontCamera) {
        // A null or empty path returns null before the kernel is called.
        if (TextUtils.isEmpty(unArchivePath)) {
            return null;
        }

        // Front cameras prefer a front-specific variant of the file name, and the arcore name is
        // tested first. replaceConfigName keeps the original path when the variant file does not
        // exist. Example: a path ending in configuration.plist becomes one ending in
        // configuration_front.plist only if that file is on disk.
        if (frontCamera) {
            if (unArchivePath.contains("configuration_arcore.plist")) {
                unArchivePath = replaceConfigName(unArchivePath, "configuration_arcore.plist", "configuration_arcore_front.plist");
            } else {
                unArchivePath = replaceConfigName(unArchivePath, "configuration.plist", "configuration_front.plist");
            }
        }

        ARKernelPlistDataInterfaceJNI plist = arKernelInterfaceJNI.parserConfiguration(unArchivePath);

        // Every successfully parsed configuration is prepared before it is returned. A failed
        // parse returns null without preparing.
        if (plist != null) plist.prepare();

        return plist;
    }

    /**
     * Replaces every occurrence of original, but returns the new path only if a file exists there.
     * Otherwise it returns the input unchanged.
     */
    private static String replaceConfigName(String unArchivePath, String original, String replaceWith) {
        if (!TextUtils.isEmpty(unArchivePath) && unArchivePath.contains(original)) {
            String replaceName = unArchivePath.replace(original, replaceWith);
            if (FileUtils.exists(replaceName)) {
                unArchivePath = replaceName;
            }
        }
        return unArchivePath;
    }

    /**
     * Decides whether a part belongs to a makeup category. Static part controls are judged by MU
     * type and other parts by part type, so one category can match both kinds. For example, TYPE_3
     * matches a static part with MU type 1, or a non-static part of type 14 or 135. TYPE_1,
     * TYPE_2, TYPE_12, TYPE_13 and unknown IDs never match.
     */
    private static boolean matchesPartType(ARKernelPartControlInterfaceJNI controlInterfaceJNI, int partType) {
        if (controlInterfaceJNI instanceof ARKernelStaticPartControlInterfaceJNI) {
            ARKernelStaticPartControlInterfaceJNI staticPartControlInterfaceJNI = (ARKernelStaticPartControlInterfaceJNI) controlInterfaceJNI;
            // For static parts, TYPE_5, TYPE_6, TYPE_7 and TYPE_9 all share MU type 3, so among
            // static parts these categories cannot be told apart without the custom-name check.
            int muType = staticPartControlInterfaceJNI.getMUType();
            switch (partType) {
                case MakeupSuitConfig.MakeupTypeIds.TYPE_1:
                    return false;
                case MakeupTypeIds.TYPE_2:
                    return false;
                case MakeupTypeIds.TYPE_3:
                    return muType == 1;
                case MakeupTypeIds.TYPE_4:
                    return muType == 2;
                case MakeupTypeIds.TYPE_5:
                case MakeupTypeIds.TYPE_6:
                case MakeupTypeIds.TYPE_7:
                case MakeupTypeIds.TYPE_9:
                    return muType == 3;
                case MakeupTypeIds.TYPE_10:
                case MakeupTypeIds.TYPE_11:
                    return muType == 4;
                case MakeupTypeIds.TYPE_12:
                    return false;
                case MakeupTypeIds.TYPE_13:
                    return false;
                default:
                    return false;
            }
        }

        // For non-static parts, each category maps to one or two fixed part types. TYPE_8 matches
        // here even though it has no case for static parts.
        switch (partType) {
            case MakeupTypeIds.TYPE_1:
                return false;
            case MakeupTypeIds.TYPE_2:
                return false;
            case MakeupTypeIds.TYPE_3:
                return controlInterfaceJNI.getPartType() == 14
                        || controlInterfaceJNI.getPartType() == 135;
            case MakeupTypeIds.TYPE_4:
                return controlInterfaceJNI.getPartType() == 305;
            case MakeupTypeIds.TYPE_5:
                return controlInterfaceJNI.getPartType() == 307;
            case MakeupTypeIds.TYPE_6:
                return controlInterfaceJNI.getPartType() == 311;
            case MakeupTypeIds.TYPE_7:
                return controlInterfaceJNI.getPartType() == 309
                        || controlInterfaceJNI.getPartType() == 102;
            case MakeupTypeIds.TYPE_8:
                return controlInterfaceJNI.getPartType() == 312;
            case MakeupTypeIds.TYPE_9:
                return controlInterfaceJNI.getPartType() == 310;
            case MakeupTypeIds.TYPE_10:
                return controlInterfaceJNI.getPartType() == 306;
            case MakeupTypeIds.TYPE_11:
                return controlInterfaceJNI.getPartType() == 308;
            default:
                return false;
        }
    }

    /**
     * Parses several configurations from one JSON buffer and prepares each one. An empty buffer,
     * or a null result from the kernel, gives null.
     */
    public static ARKernelPlistDataInterfaceJNI[] parseConfigurations(ARKernelInterfaceJNI arKernelInterfaceJNI, String buffer) {
        if (TextUtils.isEmpty(buffer)) {
            return null;
        }

        ARKernelPlistDataInterfaceJNI[] configurations = arKernelInterfaceJNI.parserConfigWithJSONBuffer(buffer);
        if (configurations != null) {
            for (int i = 0; i < configurations.length; i++) {
                configurations[i].prepare();
            }
        }
        return configurations;
    }

    /**
     * For each configuration in the map, background music is stopped if present, then the kernel
     * deletes the configuration. The map itself is not cleared, so the caller still holds the
     * deleted entries.
     */
    public static void deleteConfigurations(ARKernelInterfaceJNI arKernelInterfaceJNI, Map<Integer, ARKernelPlistDataInterfaceJNI> configurations) {
        if (configurations == null || arKernelInterfaceJNI == null) {
            return;
        }

        Iterator<ARKernelPlistDataInterfaceJNI> it = configurations.values().iterator();
        while (it.hasNext()) {
            ARKernelPlistDataInterfaceJNI config = it.next();
            if (config.hasBGM()) {
                config.stopBGM();
            }
            arKernelInterfaceJNI.deleteConfiguration(config);
        }
    }

    /**
     * Sets the apply flag on every configuration in the map. A null or empty map does nothing.
     */
    public static void applyAllConfigs(Map<Integer, ARKernelPlistDataInterfaceJNI> configMap) {
        if (configMap == null || configMap.isEmpty()) {
            return;
        }
        Iterator<ARKernelPlistDataInterfaceJNI> it = configMap.values().iterator();
        while (it.hasNext()) {
            ARKernelPlistDataInterfaceJNI plist = it.next();
            plist.setApply(true);
        }
    }

    /**
     * 搜索类型为 5 或 100 的部件，并设置为不应用
     */
    public static void disableEyeParts(Map<Integer, ARKernelPlistDataInterfaceJNI> configMap) {
        if (configMap == null) {
            return;
        }

        // Only the configuration under key 144 is searched. Parts of types 5 and 100 in other
        // configurations stay as they are.
        ARKernelPlistDataInterfaceJNI plist = configMap.get(144);
        if (plist == null) {
            return;
        }

        ARKernelPartControlInterfaceJNI[] parts = plist.getPartControl();

        if (parts == null) {
            return;
        }
        for (ARKernelPartControlInterfaceJNI part : parts) {
            if (part.getPartType() == 5
                    || part.getPartType() == 100) {
                part.setApply(false);
            }
        }
    }

    /**
     * Acts only for types 12 and 146, and only when the default beauty config loads and its
     * makeupSwitch is off. In that case, static parts of type 1 with MU type 1 or 4 stop being
     * applied. If makeupSwitch is on or the config is null, nothing changes.
     */
    public static void applyMakeupSwitch(int type, ARKernelPlistDataInterfaceJNI plist) {
        if (plist == null) {
            return;
        }
        if (type == 12 || type == 146) {
            BeautyDefaultConfigVaule config = BeautyConfigLoader.getDefaultConfig(BaseApplication.getApplication());
            if (config == null || config.makeupDefault.makeupSwitch) {
                return;
            }
            ARKernelPartControlInterfaceJNI[] parts = plist.getPartControl();
            if (parts == null || parts.length < 1) {
                return;
            }
            for (ARKernelPartControlInterfaceJNI part : parts) {
                if (part.getPartType() == 1) {
                    // Parts of type 1 are expected to be static part controls, because they are
                    // cast without a check.
                    ARKernelStaticPartControlInterfaceJNI staticPart = (ARKernelStaticPartControlInterfaceJNI) part;
                    int muType = staticPart.getMUType();
                    if (muType == 1 || muType == 4) {
                        part.setApply(false);
                    }
                }
            }
        }
    }

    /**
     * Picks the draw layer from the part type. Types 5 and 100 go to layer 2. Types 1, 14, 135,
     * 55, 56, 82, 83, 101, 102, 115 to 117 and 301 to 313 go to layer 1. Any other type goes to
     * layer 3.
     */
    private static void setPartLayer(ARKernelPartControlInterfaceJNI arKernelPartControlInterfaceJNI) {
        int partType = arKernelPartControlInterfaceJNI.getPartType();
        switch (partType) {
            case 1:
                arKernelPartControlInterfaceJNI.setPartControlLayer(1);
                return;
            case 14:
            case 135:
                arKernelPartControlInterfaceJNI.setPartControlLayer(1);
                return;
            case 5:
                arKernelPartControlInterfaceJNI.setPartControlLayer(2);
                return;
            case 55:
            case 56:
            case 82:
            case 83:
                arKernelPartControlInterfaceJNI.setPartControlLayer(1);
                return;
            case 101:
            case 102:
                arKernelPartControlInterfaceJNI.setPartControlLayer(1);
                return;
            case 115:
            case 116:
            case 117:
                arKernelPartControlInterfaceJNI.setPartControlLayer(1);
                return;
            case 301:
            case 302:
            case 303:
            case 304:
            case 305:
            case 306:
            case 307:
            case 308:
            case 309:
            case 310:
            case 311:
            case 312:
            case 313:
                arKernelPartControlInterfaceJNI.setPartControlLayer(1);
                return;
            case 100:
                arKernelPartControlInterfaceJNI.setPartControlLayer(2);
                return;
            default:
                arKernelPartControlInterfaceJNI.setPartControlLayer(3);
                return;
        }
    }

    /**
     * 根据设置刷新类型为 17 的部件的可见性
     */
    public static void refreshPartVisibility(ARKernelPlistDataInterfaceJNI plist) {
        // plist must not be null; it is used without a check.
        ARKernelPartControlInterfaceJNI[] partControlArray = plist.getPartControl();
        if (partControlArray != null && partControlArray.length > 0) {
            final int small_logo_layer = 17;
            for (int i = 0; i < partControlArray.length; i++) {
                final ARKernelPartControlInterfaceJNI controlInterfaceJNI = partControlArray[i];
                // Only type 17 parts that are currently visible are touched, and their visibility
                // becomes the checkGl3Support result. A hidden part stays hidden; a visible one
                // may be hidden.
                if (controlInterfaceJNI.getPartType() == small_logo_layer) {
                    if (controlInterfaceJNI.getPartControlVisible()) {
                        boolean showLogo = AppSettings.checkGl3Support(BaseApplication.getApplication(), false);
                        controlInterfaceJNI.setPartControlVisible(showLogo);
                    }
                }
            }
        }
    }

    /**
     * Makeup parts are types 14, 82, 83, 102, 135 and 302 to 313, plus type 1 parts whose MU type
     * is 1, 2, 3, 4 or 6. Type 301 is not included. For these parts the slider writers scale by
     * the default value instead of setting the raw proportion. Type 1 parts must be static part
     * controls for the cast to succeed.
     */
    public static boolean isMakeupPart(ARKernelPartControlInterfaceJNI partControlInterfaceJNI) {
        final int partType = partControlInterfaceJNI.getPartType();

        switch (partType) {
            case 14:
            case 302:
            case 303:
            case 304:
            case 305:
            case 306:
            case 307:
            case 308:
            case 309:
            case 310:
            case 311:
            case 312:
            case 313:
            case 135:
            case 102:
            case 83:
            case 82:
                return true;
            case 1:
                int muType = ((ARKernelStaticPartControlInterfaceJNI) partControlInterfaceJNI).getMUType();
                switch (muType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                        return true;
                    default:
                        return false;
                }
            default:
                return false;
        }
    }


    /**
     * 发送强度
     */
    public static void postIntensityMessage(ARKernelInterfaceJNI arKernelInterfaceJNI, float strength) {
        // The strength is scaled to a percentage and truncated, then ";0" is appended. For
        // example, 0.755 gives "75;0" and 1 gives "100;0".
        String message = (int) (strength * 100.0F) + ";0";
        arKernelInterfaceJNI.postMessage(MakeupSuitConfig.FACE_ID_MESSAGE_KEY, message);
    }

    /**
     * 设置精细调整的从参数（0-1）
     *
     * @param proportion 取值0-1
     */
    public static void setSliderValueByFlag(ARKernelPlistDataInterfaceJNI plist, final int flag, float proportion) {
        if (plist == null) {
            return;
        }
        // Walks every parameter of every part. A slider with the given flag on a makeup part is
        // set to its default times the proportion: default 0.8 with proportion 0.5 gives 0.4. On
        // other parts the slider is set to the proportion itself.
        ARKernelPartControlInterfaceJNI[] arrayOfPartControlInterfaceJNI = plist.getPartControl();
        if (arrayOfPartControlInterfaceJNI != null && arrayOfPartControlInterfaceJNI.length > 0) {
            final int length = arrayOfPartControlInterfaceJNI.length;
            for (int i = 0; i < length; i++) {
                //设置滑动条
                ARKernelParamControlJNI[] arrayOfParamControlJNI = arrayOfPartControlInterfaceJNI[i].getParamControl();
                if (arrayOfParamControlJNI == null || arrayOfParamControlJNI.length <= 0) {
                    continue;
                }
                final int length1 = arrayOfParamControlJNI.length;

                for (int j = 0; j < length1; j++) {
                    // Only parameters of type 1 are cast to slider controls; the rest are skipped.
                    if (arrayOfParamControlJNI[j].getParamType() != 1) {
                        continue;
                    }
                    ARKernelParamSliderControlJNI paramSlider = (ARKernelParamSliderControlJNI) arrayOfParamControlJNI[j];

                    if (paramSlider.getParamFlag() == flag) {
                        if (isMakeupPart(arrayOfPartControlInterfaceJNI[i])) {
                            paramSlider.setCurrentValue(paramSlider.getDefaultValue() * proportion);
                        } else {
                            paramSlider.setCurrentValue(proportion);
                        }

                    }
                    // dispatch runs for every slider reached in the loop, whether or not its flag
                    // matched.
                    paramSlider.dispatch();
                }
            }
        }
    }

    /**
     * 设置指定类型部件中指定标识的滑动条参数
     */
    public static void setParamByTypeAndFlag(ARKernelPlistDataInterfaceJNI plist, int partType, int paramFlag, float proportion) {
        if (plist == null) {
            return;
        }

        //设置滑动条
        ARKernelPartControlInterfaceJNI[] arrayOfPartControlInterfaceJNI = plist.getPartControl();
        if (arrayOfPartControlInterfaceJNI == null || arrayOfPartControlInterfaceJNI.length == 0) {
            return;
        }

        for (ARKernelPartControlInterfaceJNI arKernelPartControlInterfaceJNI : arrayOfPartControlInterfaceJNI) {
            // Matches on the raw part type only, without the category or custom-name checks that
            // setPartOpacityByType applies.
            if (arKernelPartControlInterfaceJNI.getPartType() == partType) {
                setSliderValueOnPart(arKernelPartControlInterfaceJNI, paramFlag, proportion);
            }
        }
    }

    /**
     * For each slider whose flag equals the given flag, sets the value (scaled by the default on
     * makeup parts, raw on other parts) and dispatches it. Sliders with other flags are not
     * changed or dispatched.
     */
    private static void setSliderValueOnPart(ARKernelPartControlInterfaceJNI partControlJNI, final int flag, float proportion) {
        ARKernelParamControlJNI[] arrayOfParamControlJNI = partControlJNI.getParamControl();

        if (arrayOfParamControlJNI == null || arrayOfParamControlJNI.length == 0) {
            return;
        }

        for (ARKernelParamControlJNI paramControlJNI : arrayOfParamControlJNI) {
            if (paramControlJNI.getParamType() != 1) {
                continue;
            }
            ARKernelParamSliderControlJNI paramSlider = (ARKernelParamSliderControlJNI) paramControlJNI;
            if (paramSlider.getParamFlag() == flag) {
                if (isMakeupPart(partControlJNI)) {
                    paramSlider.setCurrentValue(paramSlider.getDefaultValue() * proportion);
                } else {
                    paramSlider.setCurrentValue(proportion);
                }
                paramSlider.dispatch();
            }
        }
    }


    /**
     * 搜索所有指定类型的部件，根据设置套装设置颜色控制参数
     */
    public static void setMakeupRgba(ARKernelInterfaceJNI arKernelInterfaceJNI, ARKernelPlistDataInterfaceJNI plist, int partType, float r, float g, float b, float gray) {
        if (plist == null) {
            Debug.error(TAG, "setMakeupRGBAValue fail ! plist为空 ");
            return;
        }
        ARKernelPartControlInterfaceJNI[] arrayOfPartControlInterfaceJNI = plist.getPartControl();
        if (arrayOfPartControlInterfaceJNI == null || arrayOfPartControlInterfaceJNI.length == 0) {
            Debug.error(TAG, "setMakeupRGBAValue fail ! plist的partControlArray为空 ");
            return;
        }
        // A part that matches the category by type gets its color set and its slider 4106 set to
        // the gray value. Custom names are not checked here.
        for (ARKernelPartControlInterfaceJNI partControlJNI : arrayOfPartControlInterfaceJNI) {
            if (matchesPartType(partControlJNI, partType)) {
                setColorParams(partControlJNI, r, g, b);
                setSliderValueOnPart(partControlJNI, 4106, gray);
                continue;
            }

            // For TYPE_10, a part of type 92 instead sends a color message through postMakeupRgba,
            // once for each such part found.
            if (partType == MakeupTypeIds.TYPE_10
                    && partControlJNI.getPartType() == 92) {
                postMakeupRgba(arKernelInterfaceJNI, r, g, b, gray);
            }
        }
    }

    /**
     * Only the red, green and blue channels are overwritten, and only with values from 0 to 1. An
     * out-of-range value such as -1 leaves that channel as it was, and alpha is never changed. The
     * array read from the control is changed, written back and then dispatched.
     */
    private static void setColorParams(ARKernelPartControlInterfaceJNI partControlJNI, float r, float g, float b) {
        ARKernelParamControlJNI[] arrayOfParamControlJNI = partControlJNI.getParamControl();

        if (arrayOfParamControlJNI == null || arrayOfParamControlJNI.length == 0) {
            return;
        }
        for (ARKernelParamControlJNI paramControlJNI : arrayOfParamControlJNI) {
            if (paramControlJNI != null && paramControlJNI.getParamType() == 4) {
                ARKernelParamColorControlJNI arKernelParamColorControlJNI = (ARKernelParamColorControlJNI) paramControlJNI;
                float[] rgba = arKernelParamColorControlJNI.getCurrentRGBAValue();
                if (r >= 0 && r <= 1) {
                    rgba[0] = r;
                }
                if (g >= 0 && g <= 1) {
                    rgba[1] = g;
                }
                if (b >= 0 && b <= 1) {
                    rgba[2] = b;
                }
                arKernelParamColorControlJNI.setCurrentRGBAValue(rgba);
                arKernelParamColorControlJNI.dispatch();
            }
        }
    }

    public static void postMakeupRgba(ARKernelInterfaceJNI arKernelInterfaceJNI, float r, float g, float b, float gray) {
        // Channels are scaled to 0 to 255 and truncated, so r = 0.5 gives 127 and gray = 1 gives
        // 255. The message ends with a trailing separator.
        arKernelInterfaceJNI.postMessage(MAKEUP_RGBA_MESSAGE_KEY, "MakeupRGBA;" + (int) (r * 255) + ";" + (int) (g * 255) + ";" + (int) (b * 255) + ";" + (int) (gray * 255) + ";");
    }

    public static void setPartApplyByType(ARKernelPlistDataInterfaceJNI plist, int partType, boolean apply) {
        if (plist == null) {
            return;
        }

        ARKernelPartControlInterfaceJNI[] partControls = plist.getPartControl();
        if (partControls == null || partControls.length == 0) {
            return;
        }
        for (ARKernelPartControlInterfaceJNI partControlInterfaceJNI : partControls) {
            // Both the category-by-type check and the custom-name check must pass, as in
            // setPartOpacityByType.
            if (matchesPartType(partControlInterfaceJNI, partType) && matchesCustomName(partControlInterfaceJNI, partType)) {
                partControlInterfaceJNI.setApply(apply);
            }

        }
    }

    public static boolean hasPartOfType(ARKernelPlistDataInterfaceJNI plist, int partType) {
        if (plist == null) {
            return false;
        }

        ARKernelPartControlInterfaceJNI[] partControls = plist.getPartControl();
        if (partControls == null || partControls.length == 0) {
            return false;
        }

        for (ARKernelPartControlInterfaceJNI partControlInterfaceJNI : partControls) {
            // Only the custom name is checked, so a part can count here even if matchesPartType
            // would reject it. Categories without a name, such as TYPE_8, always give false.
            if (matchesCustomName(partControlInterfaceJNI, partType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置所有美妆部件是否应用
     */
    public static void setMakeupPartsApply(ARKernelPlistDataInterfaceJNI plist, boolean apply) {
        if (plist == null) {
            return;
        }

        ARKernelPartControlInterfaceJNI[] partControls = plist.getPartControl();
        if (partControls == null || partControls.length == 0) {
            return;
        }

        // Uses the same makeup set as isMakeupPart, with no category filter.
        for (ARKernelPartControlInterfaceJNI partControlInterfaceJNI : partControls) {
            if (isMakeupPart(partControlInterfaceJNI)) {
                partControlInterfaceJNI.setApply(apply);
            }
        }
    }

    /**
     * Maps each category to its expected custom names. TYPE_6 and TYPE_7 both accept the two
     * eyeliner names, so a setter given either category can affect those parts. The custom name
     * must not be null, because equals is called on it.
     */
    private static boolean matchesCustomName(ARKernelPartControlInterfaceJNI controlInterfaceJNI, int partType) {
        final String customName = controlInterfaceJNI.getCustomName();
        switch (partType) {
            case MakeupTypeIds.TYPE_3:
                return customName.equals("MUFACE_MOUTH");
            case MakeupTypeIds.TYPE_4:
                return customName.equals("MUFACE_EYEBROW");
            case MakeupTypeIds.TYPE_5:
                return customName.equals("MUFACE_EYEPUPIL");
            case MakeupTypeIds.TYPE_6:
                return customName.equals("MUFACE_EYELINE")
                        || customName.equals("MUFACE_EYELINER");
            case MakeupTypeIds.TYPE_7:
                return customName.equals("MUFACE_EYESHADOW")
                        || customName.equals("MUFACE_EYELINE")
                        || customName.equals("MUFACE_EYELINER");
            case MakeupTypeIds.TYPE_9:
                return customName.equals("MUFACE_EYELASH");
            case MakeupTypeIds.TYPE_10:
                return customName.equals("MUFACE_CHEEK");
            case MakeupTypeIds.TYPE_11:
                return customName.equals("MUFACE_HIGHLIGHT");
            default:
                return false;
        }
    }


    /**
     * 人脸算法模块是否已经识别出人脸
     */
    public static boolean hasTrackedFace(ARKernelInterfaceJNI arKernelInterfaceJNI) {
        // Returns true only when the kernel's total face state is 2; any other state counts as no
        // tracked face.
        return arKernelInterfaceJNI.getTotalFaceState() == 2;
    }
}
