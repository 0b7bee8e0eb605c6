/*
 * Holds the effect values for one recognition pipeline and pushes them onto its processor nodes by
 * type. Public constructors fill it from selfie photo data (optionally using the movie filter),
 * from a StyleInfo effect bean, or from an EffectState with a merged StyleEffectDegree. The
 * package-private constructor starts empty for setters. applyToNodes reads the photo-data fields
 * such as beautyValues, blur and dark. applyLookToNodes reads effectDegree, arConfig and the
 * filter's user alpha. Each apply method tests every node against each processor type
 * independently, so a node may receive several settings and nodes of other types are left alone.
 */
package com.elrovio.camera.detect;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import app.beauty.prefs.CameraConfig2;
import com.elrovio.camera.datas.BeautyDefaultConfigVaule;
import com.elrovio.camera.effect.BeautyRenderProxy;
import com.elrovio.camera.effect.BlurAlongRenderProxy;
import com.elrovio.camera.effect.FilterRenderProxy;
import com.elrovio.camera.effect.FilterRendererProxy;
import com.elrovio.camera.effect.MakeupPlistUtils;
import com.elrovio.camera.effect.MakeupRenderer;
import com.elrovio.camera.effect.RecognizeProcessor;
import com.elrovio.camera.effect.RtEffectHelper;
import com.elrovio.camera.effect.SoftHairRenderProxy;
import com.elrovio.camera.ar.tracking.FaceLiftEffect;
import com.elrovio.camera.ar.tracking.FaceLiftProcessor;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.camera.lookwheel.EffectBean;
import com.elrovio.camera.lookwheel.StyleEffectDegree;
import com.elrovio.camera.lookwheel.StyleInfo;
import com.elrovio.camera.newrender.recognize.BitmapYuvFrame;
import com.elrovio.camera.param.MakeupParam;
import com.elrovio.camera.support.BeautyConfigLoader;
import com.elrovio.util.ArParamUtils;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;
import com.zenralor.sweetphoto.bean.EffectState;
import com.zenralor.sweetphoto.bean.Filter;

import java.util.HashMap;
import java.util.List;

/**
 * description ：检测渲染管线接受的参数
 */
public class PipelineParams {

    /**
     * Filter handed to FilterRendererProxy nodes. When it is null, both apply methods pass alpha
     * 100.
     */
    private Filter filter;
    /**
     * Integer levels that are divided by 100 when applied. Slot 4 is beauty blur; slots 0, 1, 2,
     * 3, 10 and 11 feed face-lift levels; slot 12 derives defaultAlpha; slot 13 is the light
     * module intensity.
     */
    private int[] beautyValues;
    //美颜：祛黑眼圈
    private float removeBlackEye = -1f;
    //美颜：亮眼
    private float lightenEye = -1f;
    //美颜：美白牙齿
    private float whitenTeeth = -1f;
    //美颜：磨皮
    private int smoothLevel = -1;
    //键值对，Map<特效类型,MakeUpParam>
    private HashMap<Integer, MakeupParam> makeupParams;
    /**
     * Face color level for beauty nodes. It is 25 when a filter with a non-zero id is set,
     * otherwise (beautyValues[12] - 50) * 2, e.g. 80 gives 60.
     */
    private int defaultAlpha;

    /**
     * blur and dark become the ready flags of BlurAlongRenderProxy and FilterRenderProxy nodes in
     * applyToNodes, while applyLookToNodes sets both to false.
     */
    private boolean blur;
    private boolean dark;

    /**
     * Beauty type for beauty nodes. It is read from RtEffectHelper for photo data and fixed at 5
     * by the StyleInfo and EffectState constructors.
     */
    @RtEffectHelper.ConfigMode
    private int mode;
    //ArConfig
    private String arConfig;

    /**
     * Merged look degree. Only the StyleInfo and EffectState constructors set it, and only
     * applyLookToNodes reads it.
     */
    private StyleEffectDegree effectDegree;

    /**
     * Leaves every field at its default, including the -1 beauty levels, for callers that fill it
     * through setters, as buildFilterOnly does.
     */
    PipelineParams() {
    }

    /**
     * A null node list is ignored.
     */
    public void applyToNodes(List<RecognizeProcessor> nodes) {
        if (nodes == null) {
            return;
        }
        for (RecognizeProcessor node : nodes) {
            if (node instanceof BlurAlongRenderProxy) {
                ((BlurAlongRenderProxy) node).setReady(blur);
            }
            if (node instanceof FilterRenderProxy) {
                ((FilterRenderProxy) node).setReady(dark);
            }
            if (node instanceof BeautyRenderProxy) {
                BeautyRenderProxy beautyRenderProxy = ((BeautyRenderProxy) node);
                beautyRenderProxy.setRemovePouchLevel(removeBlackEye);
                beautyRenderProxy.setBrightEyeLevel(lightenEye);
                beautyRenderProxy.setWhiteTeethLevel(whitenTeeth);
                beautyRenderProxy.setSharpenLevel(smoothLevel);
                if (beautyValues != null) {
                    // Blur level is slot 4 over 100, e.g. 60 gives 0.6. Face color is
                    // defaultAlpha, unscaled.
                    beautyRenderProxy.setBlurLevel(beautyValues[4] / 100.0f);
                    beautyRenderProxy.setFaceColorLevel(defaultAlpha);
                }
                // Beauty type is set even when beautyValues is null, always with the second flag
                // true.
                beautyRenderProxy.setBeautyType(mode,true);
            }
            if (node instanceof FilterRendererProxy) {
                FilterRendererProxy filterRendererProxy = (FilterRendererProxy) node;
                // A null filter is passed through with alpha 100. Otherwise the filter's default
                // alpha is used.
                filterRendererProxy.setFilterWithAlpha(filter, filter != null ? filter.getFilterDefaultAlpha() : 100);
            }
            // The photo-data constructor always creates makeupParams with at least key 12, so this
            // branch runs for photo-data params on makeup nodes.
            if (node instanceof MakeupRenderer && makeupParams != null) {
                MakeupRenderer makeupRenderer = ((MakeupRenderer) node);
                // A new task receives the whole params map and applyEffect(true) is called on it
                // before the face-lift levels are set.
                makeupRenderer
                        .createTask()
                        .setParams(makeupParams)
                        .applyEffect(true);
                FaceLiftEffect faceLiftController = makeupRenderer.getEffectModule();
                // Slots map one-to-one to face-lift indices 1, 3, 2, 0, 10 and 11, each divided by
                // 100, e.g. 45 gives 0.45.
                faceLiftController.setFaceLiftLevel(1, beautyValues[1] / 100.0f);
                faceLiftController.setFaceLiftLevel(3, beautyValues[3] / 100.0f);
                faceLiftController.setFaceLiftLevel(2, beautyValues[2] / 100.0f);
                faceLiftController.setFaceLiftLevel(0, beautyValues[0] / 100.0f);
                faceLiftController.setFaceLiftLevel(10, beautyValues[10] / 100.0f);
                faceLiftController.setFaceLiftLevel(11, beautyValues[11] / 100.0f);
                FaceLiftProcessor faceliftEffect = makeupRenderer.getLightModule();
                // The light module may be absent. When present, its intensity is slot 13 over 100.
                if (faceliftEffect != null) {
                    faceliftEffect.setIntensity(beautyValues[13] / 100.0f);
                }
            }
        }
    }

    /**
     * Unlike applyToNodes, this turns blur-along and dark filter nodes off. Face-lift and makeup
     * opacities come from effectDegree instead of beautyValues.
     */
    public void applyLookToNodes(List<RecognizeProcessor> nodes) {
        if (nodes == null) {
            return;
        }
        for (RecognizeProcessor node : nodes) {
            // Soft hair blur alpha comes from effectDegree and is skipped when no degree is set.
            if (node instanceof SoftHairRenderProxy && effectDegree != null) {
                ((SoftHairRenderProxy) node).setBlurAlpha(effectDegree.softHairBlurAlpha);
            }
            if (node instanceof BlurAlongRenderProxy) {
                ((BlurAlongRenderProxy) node).setReady(false);
            }
            if (node instanceof FilterRenderProxy) {
                ((FilterRenderProxy) node).setReady(false);
            }
            // Beauty nodes get the mode, then the degree's beauty defaults, then a BitmapYuvFrame
            // recognizer flag, in that order.
            if (node instanceof BeautyRenderProxy) {
                ((BeautyRenderProxy) node).setBeautyType(mode, true);

                // The spot-flaw switch stays on only if it was already on and the CameraConfig2
                // check returns true. The result is written back into the shared effectDegree
                // before the defaults are applied.
                effectDegree.beautyDefaults.fleckFlawSwitch =
                        effectDegree.beautyDefaults.fleckFlawSwitch && CameraConfig2.isNeedLogEncodeTime(BaseApplication.getApplication());
                ((BeautyRenderProxy) node).applyParameter(effectDegree.beautyDefaults, false);

                ((BeautyRenderProxy) node).setRecognizerFlag(true, BitmapYuvFrame.class);
            }
            if (node instanceof FilterRendererProxy) {
                // Uses the filter's user alpha, not the default alpha that applyToNodes uses, and
                // 100 when there is no filter.
                int filterAlpha = filter == null ? 100 : filter.getUserAlpha();
                FilterRendererProxy filterRendererProxy = (FilterRendererProxy) node;
                filterRendererProxy.setFilterWithAlpha(filter, filterAlpha);
                // Filters whose new-mode value is 1 take the alpha through applyFilterAlpha, and
                // others through setFilterAlpha. Both paths come after setFilterWithAlpha with the
                // same value.
                if (filter != null && filter.getNeedNewMode() == 1) {
                    filterRendererProxy.applyFilterAlpha(filterAlpha);
                } else {
                    filterRendererProxy.setFilterAlpha(filterAlpha);
                }
            }
            if (node instanceof MakeupRenderer && makeupParams != null) {
                MakeupRenderer makeupRenderer = ((MakeupRenderer) node);
                // Unlike applyToNodes, the task also receives the AR config path, which may be
                // null.
                makeupRenderer
                        .createTask()
                        .setParams(makeupParams)
                        .setConfigPath(arConfig)
                        .applyEffect(true);

                // Everything below needs effectDegree. Without it, only the makeup task is
                // applied.
                if (effectDegree != null) {
                    FaceLiftEffect faceLiftController = makeupRenderer.getEffectModule();
                    faceLiftController.setFaceLiftLevel(1, effectDegree.faceliftChinValue);
                    faceLiftController.setFaceLiftLevel(3, effectDegree.faceliftNoseValue);
                    // Eye and slim levels pass through enlargeCurve, while chin, nose, mouth and
                    // nose-length levels are used unchanged.
                    faceLiftController.setFaceLiftLevel(2, enlargeCurve(effectDegree.faceliftEyeValue));
                    faceLiftController.setFaceLiftLevel(0, enlargeCurve(effectDegree.faceliftSlimValue));
                    faceLiftController.setFaceLiftLevel(10, effectDegree.faceliftMouthValue);
                    faceLiftController.setFaceLiftLevel(11, effectDegree.faceliftNoseLongerValue);

                    // A negative whole value means unset and becomes 1.0, so part values are used
                    // as they are. For example, mouth 0.8 with whole 0.5 gives opacity 0.4.
                    float fwholeValue = effectDegree.makeupWholeValue >= 0 ? effectDegree.makeupWholeValue : 1.0f;
                    // Part opacities are written to the plist interface stored under key 2 of the
                    // renderer's plist map.
                    ARKernelPlistDataInterfaceJNI dataInterface = (ARKernelPlistDataInterfaceJNI) makeupRenderer.getPlistMap().get(2);

                    // Each part is written only when its value is non-negative, so a negative
                    // value leaves that part untouched.
                    if (effectDegree.makeupMouthValue >= 0)
                        MakeupPlistUtils.setPartOpacityByType(dataInterface, 3, effectDegree.makeupMouthValue * fwholeValue);
                    if (effectDegree.makeupEyeBrowValue >= 0)
                        MakeupPlistUtils.setPartOpacityByType(dataInterface, 4, effectDegree.makeupEyeBrowValue * fwholeValue);
                    if (effectDegree.makeupEyePupilValue >= 0)
                        MakeupPlistUtils.setPartOpacityByType(dataInterface, 5, effectDegree.makeupEyePupilValue * fwholeValue);

                    if (effectDegree.makeupEyeLineValue >= 0)
                        MakeupPlistUtils.setPartOpacityByType(dataInterface, 6, effectDegree.makeupEyeLineValue * fwholeValue);
                    if (effectDegree.makeupEyeShadowValue >= 0)
                        MakeupPlistUtils.setPartOpacityByType(dataInterface, 7, effectDegree.makeupEyeShadowValue * fwholeValue);
                    if (effectDegree.makeupEyeLashValue >= 0)
                        MakeupPlistUtils.setPartOpacityByType(dataInterface, 9, effectDegree.makeupEyeLashValue * fwholeValue);
                    if (effectDegree.makeupCheekValue >= 0)
                        MakeupPlistUtils.setPartOpacityByType(dataInterface, 10, effectDegree.makeupCheekValue * fwholeValue);

                    if (effectDegree.makeupHighLightValue >= 0)
                        MakeupPlistUtils.setPartOpacityByType(dataInterface, 11, effectDegree.makeupHighLightValue * fwholeValue);

                    FaceLiftProcessor faceliftEffect = makeupRenderer.getLightModule();
                    if (faceliftEffect != null) {
                        // A negative head scale means unset and gives intensity 0. The max head
                        // scale is set only when it is non-negative.
                        faceliftEffect.setIntensity(effectDegree.faceliftHeadScaleValue >= 0 ? effectDegree.faceliftHeadScaleValue : 0);

                        if (effectDegree.faceliftHeadScaleMaxValue >= 0) {
                            faceliftEffect.setHeadScaleIntensity(effectDegree.faceliftHeadScaleMaxValue);
                        }
                    }
                }
            }
        }
    }

    private float softenCurve(float level) {
        if (level <= 0.7f) {
            return level;
        } else {
            return level * 0.667f + 0.233f;
        }
    }

    /**
     * Keeps levels up to 0.8 and compresses the rest as level * 0.5 + 0.4, so the curve meets at
     * 0.8 and 1.0 becomes 0.9.
     */
    private float enlargeCurve(float level) {
        if (level <= 0.8f) {
            return level;
        } else {
            return level * 0.5f + 0.4f;
        }
    }

    public void setWhitenTeeth(float whitenTeeth) {
        this.whitenTeeth = whitenTeeth;
    }

    public Filter getFilter() {
        return filter;
    }

    public float getLightenEye() {
        return lightenEye;
    }

    public HashMap<Integer, MakeupParam> getMakeupParams() {
        return makeupParams;
    }

    public int[] getBeautyValues() {
        return beautyValues;
    }

    public float getRemoveBlackEye() {
        return removeBlackEye;
    }

    public float getWhitenTeeth() {
        return whitenTeeth;
    }

    public boolean isBlur() {
        return blur;
    }

    public boolean isDark() {
        return dark;
    }

    public int getDefaultAlpha() {
        return defaultAlpha;
    }

    public void setDefaultAlpha(int defaultAlpha) {
        this.defaultAlpha = defaultAlpha;
    }

    /**
     * Delegates with movie mode off, so the regular filter is used.
     */
    public PipelineParams(SelfiePhotoData photoData) {
        this(photoData, false);
    }

    @SuppressLint("UseSparseArrays")
    public PipelineParams(@NonNull SelfiePhotoData photoData, boolean mIsMovieMode) {
        // The chosen filter also drives the makeup-filter check and defaultAlpha below.
        Filter temp = mIsMovieMode ? photoData.getMovieFilter() : photoData.getFilter();
        filter = temp;
        // Without alpha values a zeroed 14-slot array is used, so every index from 0 to 13 that
        // the apply code reads exists.
        beautyValues = photoData.getMkingAlpha() == null ? new int[14] : photoData.getMkingAlpha();
        blur = photoData.ismIsBlur();
        dark = photoData.ismIsDark();
        // The face-lift param is always stored under key 12, so this map is never empty for photo
        // data.
        makeupParams = new HashMap<>(8);
        makeupParams.put(12, ArParamUtils.buildFaceliftParam(BaseApplication.getApplication()));
        // A makeup filter supplies key 2 from its material path, and the photo's own makeup map is
        // then not used. A null param from the path adds nothing.
        if (filter != null && filter.isMakeupFilter()) {
            MakeupParam param = ArParamUtils.buildParamForPath(filter.getMaterialPath());
            if (param != null) {
                makeupParams.put(2, param);
            }
        } else if (photoData.getMakeupParamMap() != null) {
            makeupParams.putAll(photoData.getMakeupParamMap());
        }
        // 获取美颜的风格
        smoothLevel = RtEffectHelper.getCurrentLevel();
        // Mode is copied at construction, so later changes in RtEffectHelper do not reach this
        // object.
        mode = RtEffectHelper.getCurrentMode();

        BeautyDefaultConfigVaule defaultConfig = BeautyConfigLoader.getDefaultConfig(BaseApplication.getApplication());
        // Config defaults are taken only when the config exists, has a beauty section and is
        // ready. Otherwise the -1 levels remain.
        if (defaultConfig != null && defaultConfig.beauty != null && BeautyConfigLoader.isConfigReady()) {
            removeBlackEye = defaultConfig.beauty.getRemoveBlackEye();
            whitenTeeth = defaultConfig.beauty.getWhitenTeeth();
            lightenEye = defaultConfig.beauty.getLightenEye();


            // Nose width goes to slot 11 as round(value * 100) + 50, e.g. 0.2 gives 70. Mouth goes
            // to slot 10 as round(value * 100).
            beautyValues[11] = Math.round(defaultConfig.face.getNoseWidthValue() * 100) + 50;
            beautyValues[10] = Math.round(defaultConfig.face.getMouthValue() * 100);
        }

        // Computed last, after the filter and slot 12 are settled. With no filter, slot 12 at 75
        // gives 50 and slot 12 at 50 gives 0.
        defaultAlpha = (filter != null && filter.getFilterId() != 0) ? 25 : (beautyValues[12] - 50) * 2;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public void setBeautyValues(int[] beautyValues) {
        this.beautyValues = beautyValues;
    }

    public void setBlur(boolean blur) {
        this.blur = blur;
    }

    public void setLightenEye(float lightenEye) {
        this.lightenEye = lightenEye;
    }

    public void setMakeupParams(HashMap<Integer, MakeupParam> makeupParams) {
        this.makeupParams = makeupParams;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Builds look params from the style info's effect bean: makeup keys 149 and 146, then the
     * bean's own map, plus mode 5 and the bean's filter and degree.
     */
    public PipelineParams(@NonNull StyleInfo styleInfo, String arConfig) {
        //解析特效参数
        EffectBean bean = styleInfo.getEffectBean();

        makeupParams = new HashMap<>(8);

        //待检测 做空处理
        MakeupParam primary = bean.getArMakeupParam();
        MakeupParam secondary = bean.getFaceLiftMakeupParam();
        HashMap<Integer, MakeupParam> makeupMap = bean.getParamHashMap();

        if (primary != null) {
            // Each param's makeup type is set to the same number as its map key.
            primary.setMakeupType(149);
            makeupParams.put(149, primary);
        }

        if (secondary != null) {
            secondary.setMakeupType(146);
            makeupParams.put(146, secondary);
        }

        if (makeupMap != null) {
            // The bean's map is copied last, so any 149 or 146 entry it holds replaces the primary
            // or secondary param.
            makeupParams.putAll(makeupMap);
        }

        // A null arConfig leaves the field null.
        if (arConfig != null) {
            this.arConfig = arConfig;
        }

        mode = 5;

        filter = bean.getFilter();
        effectDegree = bean.getEffectDegreeBean();
    }

    public void setDark(boolean dark) {
        this.dark = dark;
    }

    public void setRemoveBlackEye(float removeBlackEye) {
        this.removeBlackEye = removeBlackEye;
    }

    public int getSmoothLevel() {
        return smoothLevel;
    }

    public void setSmoothLevel(int smoothLevel) {
        this.smoothLevel = smoothLevel;
    }

    /**
     * Same layout as the StyleInfo constructor, but the AR config comes from getExtraInfo, the
     * filter is the secondary filter, and the degree is stored as given.
     */
    public PipelineParams(EffectState effectState, StyleEffectDegree degree) {
        makeupParams = new HashMap<>(8);

        //待检测 做空处理
        MakeupParam primary = effectState.getPrimaryMakeup();
        MakeupParam secondary = effectState.getSecondaryMakeup();
        HashMap<Integer, MakeupParam> makeupMap = effectState.getMakeupMap();

        if (primary != null) {
            primary.setMakeupType(149);
            makeupParams.put(149, primary);
        }

        if (secondary != null) {
            secondary.setMakeupType(146);
            makeupParams.put(146, secondary);
        }

        if (makeupMap != null) {
            makeupParams.putAll(makeupMap);
        }

        arConfig = effectState.getExtraInfo();

        mode = 5;

        filter = effectState.getSecondaryFilter();

        effectDegree = degree;
    }
}
