/*
 * Holds the current camera, beauty and AR state as a process-wide singleton and, on each save,
 * turns it into one string map logged as the "selfiesave" event. Other code records state through
 * the setters, and reportSave reads those fields together with its per-save arguments, so the
 * setters must run first. No method here clears the fields, so values carry over into later
 * reports. Many entries depend on entryMode (4 skips the AR, face-shape and makeup entries), on
 * faceCount, and on arMaterialId, where 0 or -1 means no AR material.
 */
package com.elrovio.statistics;

import android.content.Context;
import android.util.Log;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.elrovio.beautyfilter.NewBeautyFilterManager;
import com.elrovio.camera.ArMaterialHelper;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.camera.montage.bean.MontageAdjustManager;
import com.elrovio.camera.param.MakeupParam;
import com.elrovio.camera.skintone.SkinToneConverter;
import com.elrovio.comic.entity.WaterEntity;
import com.elrovio.materialmanager.MaterialLevelManager;
import com.elrovio.util.LocationUtils;
import com.renvozo.library.application.BaseApplication;
import com.telriren.twocamera.onefoto.armaterial.EffectUseLogger;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.zenralor.sweetphoto.bean.FilterGroup;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.CameraConfig2;

import java.util.HashMap;
import java.util.Map;

public class SelfieAnalytics {
    public static final String TAG = SelfieAnalytics.class.getName();
    /**
     * Gates logMessage; with the constant true, every message goes to verbose logcat.
     */
    private static final boolean DEBUG_ENABLED = true;
    private static SelfieAnalytics instance;
    /**
     * Placed between the NT or OL prefix and the effect id in the effect entry.
     */
    private static final String FLAG_PREFIX = "PFI";
    //数据通用信息
    private boolean frontCamera = false; // 是否前置摄像头  true前置  false后置
    private String materialId; // 素材ID
    private long montageId; // 素材包ID
    private String flashMode = null; //闪光灯状态
    private int delayMode = 0; // 延迟拍照时间  0：不延时 1：3s 2：6s
    private boolean autoFlash = false; // 是否自动开启闪光灯
    @ShutterModeDef
    private int shutterMode = 0; // 拍摄方式 0：点击拍照按钮 1：音量键 2：触摸屏
    private SelectionType selectionType = SelectionType.NONE; //是否选择滤镜/特效
    private int saveMode = 0; //保存模式：0打钩保存，1音量保存，2分享保存，3快速保存自拍，4美学评分，5去人像美颜
    private int effectId = 0; //特效id
    private int sliderValue = 0; // 特效滑竿值
    private int filterId = 0; // 滤镜id
    private int skinValue = 0;
    private boolean arOnly;
    //自拍部分小脸数据

    private int maleCount; //男
    private int femaleCount; //女
    private int lightLevel;//上亮
    private int shadowLevel;//下暗
    private boolean autoBrightness;//智能补光
    private int exposureLevel;//曝光
    private boolean vignetteOn; //暗角
    private boolean bokehOn; //虚化
    private int[] faceParams; //脸型专用参数
    private boolean watermarkOn;//水印开关
    private WaterEntity waterEntity; // 水印
    private int exposureAdjusted; //是否调节了曝光
    private boolean frontFlashOn; //前置闪光灯模式
    private boolean quickCapture; //快速自拍 is or not

    private String lastId = "0";
    private boolean pendingFlag;

    /**
     * AI美颜滑竿值
     */
    private int aiSliderValue;
    private boolean skinToneEnabled;

    //风格mode，4 为风格
    private int entryMode;
    //已选风格素材ID
    private String styleMaterialId;

     /**
     * AR素材id
     */
    private int arMaterialId;

    private boolean resultReady;
    //是否是giphy素材
    private boolean giphyAr;
    //来源类型
    private int sourceType;

    public static final int MODE_INVALID = -1;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    /**
     * Builds and logs the save event. The arguments describe only this save; everything else comes
     * from fields set earlier. The saveMode parameter, not the field of the same name, selects the
     * save-mode entry.
     */
    public void reportSave(Context context, SelfiePhotoData data,
                           int saveMode, HashMap<Integer, MakeupParam> makeupParams, HashMap<String, String> extraAnalyticsMap, int faceCount) {
        HashMap<String, String> paramMap = new HashMap<>(32);
        //人脸数
        paramMap.put("人脸识别", String.valueOf(faceCount));

        // When only AR is in use, the filter effect id and slider value are left out entirely.
        if (!arOnly) {
            FilterGroup filterGroup = NewBeautyFilterManager.Companion.getInstance().getFilterGroup(getFilterId());


            // NT is chosen only when the filter group for the current filterId exists with
            // internal state 1. A null group or any other state gives OL, so effectId 12 yields
            // NTPFI12 or OLPFI12.
            if (null != filterGroup && filterGroup.getInternalState() == 1) {
                paramMap.put("特效ID", "NT" + FLAG_PREFIX + effectId);
            } else {
                paramMap.put("特效ID", "OL" + FLAG_PREFIX + effectId);
            }
            // The slider value is reported only for a positive effect id.
            if (effectId > 0) {
                paramMap.put("滑竿值", "" + sliderValue);
            }
        }

        //统计添加ar素材ID
        if (entryMode != 4) {
            // AR entries need at least one detected face, and a giphy material takes precedence
            // over any AR id.
            if (faceCount > 0) {
                if (isGiphyAr()) {
                    paramMap.put("AR素材ID", "giphy");
                } else {
                    if (arMaterialId != 0 && arMaterialId != -1) {

                        // For source type TAII_FACE, the montage statistics category replaces the
                        // AR id.
                        if (sourceType == TAII_FACE) {
                            paramMap.put("AR素材ID", MontageAdjustManager.getStatisticsCategory(montageId));
                        } else {
                            paramMap.put("AR素材ID", "AR" + arMaterialId);

                            // The lookup takes a callback. When it yields a material with
                            // adjustable levels, the makeup and shape levels are written as one
                            // entry, with -1 shown as 无.
                            ArMaterialManager.getInstance().findMaterialByNumber(arMaterialId, material -> {
                                MaterialLevelManager materialLevelManager = MaterialLevelManager.getInstance();
                                if (material != null
                                        && ArMaterialUtils.hasAdjustableLevel(material)) {
                                    //统计滑竿值
                                    int makeLevel = materialLevelManager.getMakeLevel(material);
                                    int beautyLevel = materialLevelManager.getBeautyLevel(material);
                                    paramMap.put("AR滑竿值", "妆容:" + (makeLevel == -1 ? "无" : makeLevel) + ",美型:" + (beautyLevel == -1 ? "无" : beautyLevel));
                                }

                            });
                        }
                    } else {
                        paramMap.put("AR素材ID", "AR0");//为0或-1是未添加素材，无找脸不统计
                    }
                }
            }

        }

        //添加男女人数统计
        if (faceCount > 0) {
            paramMap.put("男:女", "男" + maleCount + "女" + femaleCount);
        }

        //统计暗角开关状态
        if (this.vignetteOn) {
            paramMap.put("暗角", "开启");
        } else {
            paramMap.put("暗角", "关闭");
        }

        // 统计虚化开关状态
        if (bokehOn) {
            paramMap.put("虚化", "开启");
        } else {
            paramMap.put("虚化", "关闭");
        }

        //属性参数统计
        if (entryMode != 4) {
            // Face-shape and beauty-level entries need exactly 14 parameters; a null array or any
            // other length skips both blocks.
            if (faceParams != null && faceParams.length == 14) {

                if (faceCount > 0) {
                    // Shape sliders are reported only without an AR material. The chin value is
                    // stored offset by 50, so 70 reports 20 and 30 reports -20.
                    if (arMaterialId == 0 || arMaterialId == -1) {
                        paramMap.put("瘦脸滑竿值", faceParams[0] + "");
                        paramMap.put("大眼滑竿值", faceParams[2] + "");
                        paramMap.put("下巴滑竿值", (faceParams[1] - 50) + "");
                        paramMap.put("瘦鼻滑竿值", faceParams[3] + "");
                        if (arMaterialId == 0 || arMaterialId == -1) {
                            paramMap.put("缩头滑竿值", faceParams[13] + "");
                        }

                    }
                    // Skin tone is checked whenever a face is present, even with an AR material,
                    // because fillSkinTone applies its own AR test.
                    fillSkinTone(paramMap);
                }
            }
            if (faceParams != null && faceParams.length == 14) {
                // Unlike the shape sliders, the beauty level is reported without requiring a face.
                paramMap.put("美颜级别滑竿值", faceParams[4] + "");
            }

        }

        //统计拍摄方式参数
        if (shutterMode == 1) {
            paramMap.put("拍摄按钮方式", "音量键拍摄");
        } else if (shutterMode == 2) {
            paramMap.put("拍摄按钮方式", "触屏拍摄");
        } else {
            paramMap.put("拍摄按钮方式", "点击拍照按钮");
        }
        //统计前后摄像头
        if (frontCamera) {
            paramMap.put("摄像头", "前置");
        } else {
            paramMap.put("摄像头", "后置");
        }
        //统计闪光灯 ——手电筒优先级高于闪光灯
        if (frontCamera) {
            if (frontFlashOn) {
                paramMap.put("闪光灯", "前置开启");
            } else {
                paramMap.put("闪光灯", "前置关闭");
            }
        } else {
            if (flashMode != null && flashMode.equals("torch")) {
                paramMap.put("闪光灯", "后置手电筒");
            } else if (flashMode != null && flashMode.equals("on")) {
                paramMap.put("闪光灯", "后置开启");
            } else if (flashMode != null && flashMode.equals("off")) {
                paramMap.put("闪光灯", "后置关闭");
            } else if (flashMode != null && flashMode.equals("auto")) {
                paramMap.put("闪光灯", "后置自动");
            }

        }
        //统计延时方式
        if (delayMode == 2) {
            paramMap.put("延时方式", "延时6s");
        } else if (delayMode == 1) {
            paramMap.put("延时方式", "延时3s");
        } else {
            paramMap.put("延时方式", "不延时");
        }
        //统计快速自拍模式
        if (quickCapture) {
            paramMap.put("拍照模式", "快速自拍");
        } else {
            paramMap.put("拍照模式", "正常拍照");
        }

        //统计比例
        int pictureRatio = CameraConfig2.getPictureRatio(context);
        // Ratio values other than 1, 2 and 3 add no ratio entry.
        if (pictureRatio == 2) {
            paramMap.put("比例", "1:1");
        } else if (pictureRatio == 1) {
            paramMap.put("比例", "4:3");
        } else if (pictureRatio == 3) {
            paramMap.put("比例", "全屏");
        }

        //统计保存模式
        switch (saveMode) {
            case 0:
                paramMap.put(context.getString(R.string.meitu_statistics_selfiesave_save_mode),
                        context.getString(R.string.meitu_statistics_selfiesave_save_tick));
                break;
            case 1:
                paramMap.put(context.getString(R.string.meitu_statistics_selfiesave_save_mode),
                        context.getString(R.string.meitu_statistics_selfiesave_save_volume));
                break;
            case 2:
                paramMap.put(context.getString(R.string.meitu_statistics_selfiesave_save_mode),
                        context.getString(R.string.meitu_statistics_selfiesave_save_share));
                break;
            case 3:
                paramMap.put(context.getString(R.string.meitu_statistics_selfiesave_save_mode),
                        context.getString(R.string.meitu_statistics_selfiesave_save_fast_capture));
                break;
            case 4:
                paramMap.put(context.getString(R.string.meitu_statistics_selfiesave_save_mode),
                        "美学评分");
                break;
            case 5:
                paramMap.put(context.getString(R.string.meitu_statistics_selfiesave_save_mode),
                        "去人像美颜");
                break;
        }
        //是否调整过曝光滑竿
        paramMap.put("是否调整过曝光滑竿", exposureAdjusted == 0 ? "否" : "是");

        //添加美妆统计
        if (entryMode != 4 && faceCount > 0 && arMaterialId <= 0) {
            // Makeup entries need a non-style entry mode, a face and no positive AR id. They
            // replace any keys of the same name already in the map.
            paramMap.putAll(getBeautyParams(makeupParams, data));
        }

        // The AR watermark is chosen only when the location check passes, the AR id is positive
        // and not an IP material, and the watermark switch is on.
        boolean useArWaterMark = LocationUtils.isArWatermarkEnabled()
                && arMaterialId > 0 && !ArMaterialHelper.isIpMaterialById(arMaterialId) && watermarkOn;
        //水印
        String waterId;
        if (useArWaterMark) {
            waterId = "ar_watermark";
        } else if (waterEntity == null) {
            waterId = "0";
        } else {
            // A watermark entity with id 0 is reported as 1000, and no entity is reported as 0.
            waterId = waterEntity.getId() == 0 ? "1000" : String.valueOf(waterEntity.getId());
        }
        paramMap.put("水印ID", waterId);
        //统计祛痘开关是否打开
        if (arMaterialId <= 0 && faceCount > 0) {
            // The acne-removal switch is read from camera config only when there is a face and no
            // positive AR id.
            boolean pimpleOn = CameraConfig2.isAcneRemovalOn(BaseApplication.getApplication()) ? true : false;
            paramMap.put("祛痘开关", pimpleOn ? "开" : "关");
        }
        // The AI slider needs no AR material and normal capture. A negative aiSliderValue hides
        // the entry, while 0 is still reported.
        boolean galdaRixEnabled = (arMaterialId == 0 || arMaterialId == -1) && !quickCapture && aiSliderValue >= 0;
        if (galdaRixEnabled) {
            paramMap.put("AI美颜滑竿值", "" + aiSliderValue);
        }
        if (extraAnalyticsMap != null && !extraAnalyticsMap.isEmpty()) {
            // The caller's extra entries overwrite any key already in the map. If they set the
            // background-enhance switch to 开, the skin tone slider is written regardless of
            // fillSkinTone's conditions.
            paramMap.putAll(extraAnalyticsMap);
            if ("开".equals(paramMap.get("背景增强开关"))) {
                paramMap.put("肤色滑竿值", String.valueOf(SkinToneConverter.toSliderValue(CameraConfig2.getBeautyTypeAlpha(12))));

            }
        }

        // Mode entries are added only under this A/B flag. Entry modes other than 0 and 4 get
        // none, and style mode also records styleMaterialId.
        if (AbTestHelper.isFeatureG()) {
            if (entryMode == 4) {
                paramMap.put("mode_s", "style");
                paramMap.put("风格素材ID", styleMaterialId);
            } else if (entryMode == 0) {
                paramMap.put("mode_s", "shoot");
            }
        }

        AnalyticsAgent2.logEventWithContext(context, "selfiesave", paramMap);
    }

    /**
     * Created lazily on the first call and reused for every later call.
     */
    public static SelfieAnalytics getInstance() {
        if (instance == null) {
            instance = new SelfieAnalytics();
        }
        return instance;
    }

    private void logMessage(String message) {
        if (DEBUG_ENABLED) {
            Log.v(TAG, message);
        }
    }

    public void setPendingFlag(boolean pendingFlag) {
        this.pendingFlag = pendingFlag;
    }

    public void setExposureAdjusted(int exposureAdjusted) {
        this.exposureAdjusted = exposureAdjusted;
    }

    public void setFrontCamera(boolean isFront) {
        frontCamera = isFront;
    }

    public String getMaterialId() {
        return materialId;
    }

    /**
     * 设置素材Id
     */
    public void setMaterialId(String matrialEntity) {
        this.materialId = matrialEntity;
    }

    /**
     * reportSave recognises torch, on, off and auto, and only for the rear camera.
     */
    public void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
    }

    public String getFlashMode() {
        return flashMode;
    }

    public void setDelayMode(int delayMode) {
        this.delayMode = delayMode;
    }

    public void setAutoFlash(boolean autoFiash) {
        this.autoFlash = autoFiash;
    }

    public void setShutterMode(@ShutterModeDef int shutterMode) {
        this.shutterMode = shutterMode;
    }

    public void setSaveMode(int saveMode) {
        this.saveMode = saveMode;
    }

    public void setEffectId(int effectId) {
        this.effectId = effectId;
    }

    public void setSliderValue(int sliderValue) {
        this.sliderValue = sliderValue;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setSkinValue(int skinValue) {
        this.skinValue = skinValue;
    }

    public void setArOnly(boolean arOnly) {
        this.arOnly = arOnly;
    }

    public void setFaceNum(int femaleCount) {
        this.femaleCount = femaleCount;
    }

    public void setLightLevel(int lightLevel) {
        this.lightLevel = lightLevel;
    }

    public void setShadowLevel(int shadowLevel) {
        this.shadowLevel = shadowLevel;
    }

    public void setAutoBrightness(boolean autoBrightness) {
        this.autoBrightness = autoBrightness;
    }

    public void setExposureLevel(int exposureLevel) {
        this.exposureLevel = exposureLevel;
    }

    public void setVignetteOn(boolean vignetteOn) {
        this.vignetteOn = vignetteOn;
    }

    public void setBokehOn(boolean bokehOn) {
        this.bokehOn = bokehOn;
    }

    public void setMaleNum(int maleCount) {
        this.maleCount = maleCount;
    }

    /**
     * Expects 14 values. reportSave uses indices 0 to 4 and 13, and ignores the array at any other
     * length.
     */
    public void setFaceParams(int[] faceParams) {
        this.faceParams = faceParams;
    }

    public int getFilterId() {
        return filterId;
    }

    public boolean isPendingFlag() {
        return pendingFlag;
    }

    public void setWaterEntity(WaterEntity waterEntity) {
        this.waterEntity = waterEntity;
    }

    public void setWatermarkOn(boolean watermarkOn) {
        this.watermarkOn = watermarkOn;
    }

    /**
     * Source type value that makes reportSave report the montage category instead of the AR id.
     */
    private static final int TAII_FACE = 6;

    public void setMontageId(long montageId) {
        this.montageId = montageId;
    }

    public void setFrontFlashOn(boolean frontFlashOn) {

        this.frontFlashOn = frontFlashOn;
    }

    public boolean isFrontFlashOn() {
        return frontFlashOn;
    }

    /**
     * 0 and -1 both mean no AR material to reportSave. Positive ids count as AR for the makeup,
     * acne and watermark checks.
     */
    public void setArMaterialId(int ArMaterialId) {
        this.arMaterialId = ArMaterialId;
    }

    public int getArMaterialId() {
        return arMaterialId;
    }

    public void setResultReady(boolean status) {
        this.resultReady = status;
    }

    public boolean isResultReady() {
        return resultReady;
    }

    public void setGiphyAr(boolean giphyAr) {
        this.giphyAr = giphyAr;
    }

    public boolean isGiphyAr() {
        return giphyAr;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setQuickCapture(boolean quickCapture) {
        this.quickCapture = quickCapture;
    }

    /**
     * Negative values keep the AI slider entry out of the report.
     */
    public void setAiSliderValue(int aiSliderValue) {
        this.aiSliderValue = aiSliderValue;
    }

    /**
     * Adds the skin tone slider only when the skin mode is 0, skinToneEnabled is set, no AR
     * material (0 or -1) is active and the aux flag is off. The value is converted from
     * beauty-type alpha 12.
     */
    private void fillSkinTone(Map<String, String> paramMap) {
        //统计皮肤滑竿值
        int eyePosition = CameraConfig2.getSkinMode(BaseApplication.getApplication());
        boolean skinToneVisible = eyePosition == 0;
        boolean skinTone = skinToneVisible && skinToneEnabled && (arMaterialId == 0 || arMaterialId == -1) && !AppSettings.isAuxFlag();

        if (skinTone) {
            paramMap.put("肤色滑竿值", String.valueOf(SkinToneConverter.toSliderValue(CameraConfig2.getBeautyTypeAlpha(12))));
        }
    }

    /**
     * Makeup entries are generated by EffectUseLogger from the photo data.
     */
    public HashMap<String, String> getBeautyParams(HashMap<Integer, MakeupParam> makeupParams, SelfiePhotoData data) {
        return EffectUseLogger.Companion.generateMakeupParamsFromData(data);
    }

    /**
     * Marker for shutterMode values, which reportSave reads as 0 shutter button, 1 volume key and
     * 2 touch screen.
     */
    public @interface ShutterModeDef {
    }

    public enum SelectionType {NONE, RANDOM, MANUAL}
}
