/*
 * Builds Chinese-keyed analytics parameter maps describing a captured selfie and sends them
 * through AnalyticsAgent2. logSelfieTakeEvent turns a SelfiePhotoData into beauty, makeup, Look,
 * AR, filter and camera-setting entries, logs them, and keeps a copy in the shared selfie map.
 * logSelfieSaveEvent later adds save mode, watermark and AI slider entries to that same map and
 * logs it, so a take must come before its save. Makeup entries are read from SparseArrays keyed by
 * makeup part, through extension properties that accept either kind of makeup entity. A separate
 * private builder turns an EffectState into filter, Look and AR entries.
 */
package com.telriren.twocamera.onefoto.armaterial

import android.util.SparseArray
import app.beauty.prefs.CameraConfig2
import com.renvozo.global.billing.util.AppContext
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils
import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.elrovio.camera.fastcapture.SelfiePhotoData
import com.elrovio.camera.montage.bean.MontageAdjustManager
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.ResourcesUtils
import com.elrovio.util.ViewUtils2
import com.telriren.twocamera.onefoto.EffectState
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.beauty.BeautyFragment
import com.elrovio.camera.makeup.MakeupEntity as MakeupEffect
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupWrapper

/**
 * The makeup fields logged here, read from the selfie's entities (camera MakeupEntity) or the
 * studio's (MakeupWrapper), the two kinds of makeup entity the callers hold.
 */
private val Any.title: String get() = when (this) { is MakeupEffect -> title; is MakeupWrapper -> getTitle(); else -> "" }
/**
 * Any other object yields 0, so a SparseArray slot holding an unrelated type still logs a slider
 * value of "0" instead of failing.
 */
private val Any.subType: Int get() = when (this) { is MakeupEffect -> subType; is MakeupWrapper -> subType; else -> 0 }
/**
 * Other types count as not editable, which sends the color lookup below to the style-material
 * path.
 */
private val Any.isEditable: Boolean get() = when (this) { is MakeupEffect -> isEditable; is MakeupWrapper -> isEditable(); else -> false }
/**
 * Null for other types, and a null name means no color key is written.
 */
private val Any.displayNameValue: String? get() = when (this) { is MakeupEffect -> displayNameValue; is MakeupWrapper -> getDisplayName(); else -> null }

/**
 * Per-instance state lives in paramsMapForSelfie, which carries the last shot's parameters from
 * logSelfieTakeEvent to logSelfieSaveEvent.
 */
class EffectUseLogger private constructor() {

    companion object {
        /**
         * Taken from the holder object, so every caller shares one logger and therefore one cached
         * selfie map.
         */
        val instance: EffectUseLogger = EffectUseLoggerHolder.getInstance()

        fun generateMakeupParamsFromData(selfiePhotoData: SelfiePhotoData?): HashMap<String, String> {
            // Null data makes both arrays null and so returns an empty map.
            return generateMakeupEffectParams(selfiePhotoData?.makeupWrappers, selfiePhotoData?.makeupStyleMaterials)
        }

        /**
         * Each makeup part is read from makeupWrappers by a fixed SparseArray key, and only parts
         * present there produce entries; makeupStyleMaterials at the same key can supply the
         * slider value or the color name. Null arrays or absent keys just leave those entries out,
         * so an empty map is a valid result.
         */
        fun generateMakeupEffectParams(makeupWrappers: SparseArray<*>?,
                                               makeupStyleMaterials: SparseArray<*>?): HashMap<String, String> {
            // Read once so every color entry below follows the same switch; when it is off, no
            // color key is written for any part.
            val open = MakeupViewModel.isMakeupColorOpen()
            // 化妆数据
            val params = HashMap<String, String>()

            // 口红素材ID、口红滑竿值、口红颜色
            makeupWrappers?.get(3)?.let { lipMakeupWrapper ->
                params["口红素材ID"] = lipMakeupWrapper.title
                (makeupStyleMaterials?.get(3)
                        ?: lipMakeupWrapper).subType.apply {
                    // For lipstick the slider value comes from the style material at key 3 when
                    // one exists, otherwise from the wrapper; e.g. wrapper subType 40 with style
                    // subType 70 logs "70".
                    params["口红滑竿值"] = toString()
                }

                if (open) {
                    // An editable wrapper reports the fixed label "Preset"; otherwise the style
                    // material's display name is used, and nothing is written when that material
                    // or its name is missing.
                    if (lipMakeupWrapper.isEditable) {
                        params["口红颜色"] = "Preset"
                    }  else {
                        makeupStyleMaterials?.get(3)?.displayNameValue?.let { styleName ->
                            params["口红颜色"] = styleName
                        }
                    }
                }
            }

            // 睫毛素材ID、睫毛滑竿值、睫毛颜色
            makeupWrappers?.get(9)?.let { eyeLashMakeupWrapper ->
                params["睫毛素材ID"] = eyeLashMakeupWrapper.title
                // Unlike lipstick and blush, lashes take the slider value from the wrapper alone,
                // ignoring any style material.
                params["睫毛滑竿值"] = eyeLashMakeupWrapper.subType.toString()
                if (open) {
                    if (eyeLashMakeupWrapper.isEditable) {
                        params["睫毛颜色"] = "Preset"
                    } else {
                        makeupStyleMaterials?.get(9)?.displayNameValue?.let { styleName ->
                            params["睫毛颜色"] = styleName
                        }
                    }
                }
            }

            // 腮红素材ID、腮红滑竿值、腮红颜色
            makeupWrappers?.get(10)?.let { cheekMakeupWrapper ->
                params["腮红素材ID"] = cheekMakeupWrapper.title
                (makeupStyleMaterials?.get(10)
                        ?: cheekMakeupWrapper).subType.apply {
                    // Same style-first fallback as lipstick, here on key 10.
                    params["腮红滑竿值"] = toString()
                }

                if (open) {
                    if (cheekMakeupWrapper.isEditable) {
                        params["腮红颜色"] = "Preset"
                    }  else {
                        makeupStyleMaterials?.get(10)?.displayNameValue?.let { styleName ->
                            params["腮红颜色"] = styleName
                        }
                    }
                }
            }

            // 眼妆素材ID、眼妆滑竿值
            makeupWrappers?.get(7)?.let { eyeShaderMakeupWrapper ->
                params["眼妆素材ID"] = eyeShaderMakeupWrapper.title
                // Eye shadow, hair dye, contour and contacts log only an ID and a slider, never a
                // color, whatever the color switch says.
                params["眼妆滑竿值"] = eyeShaderMakeupWrapper.subType.toString()
            }

            // 染发素材ID、染发滑竿值
            makeupWrappers?.get(14)?.let { hairMakeupWrapper ->
                params["染发素材ID"] = hairMakeupWrapper.title
                params["染发滑竿值"] = hairMakeupWrapper.subType.toString()
            }

            // 修容素材ID、修容滑竿值
            makeupWrappers?.get(11)?.let { contourMakeupWrapper ->
                params["修容素材ID"] = contourMakeupWrapper.title
                params["修容滑竿值"] = contourMakeupWrapper.subType.toString()
            }

            // 眉毛素材ID、眉毛滑竿值、眉毛颜色
            makeupWrappers?.get(4)?.let { eyebrowMakeupWrapper ->
                params["眉毛素材ID"] = eyebrowMakeupWrapper.title
                params["眉毛滑竿值"] = eyebrowMakeupWrapper.subType.toString()
                if (open) {
                    if (eyebrowMakeupWrapper.isEditable) {
                        params["眉毛颜色"] = "Preset"
                    } else {
                        makeupStyleMaterials?.get(4)?.displayNameValue?.let { styleName ->
                            params["眉毛颜色"] = styleName
                        }
                    }
                }
            }

            // 美瞳素材ID、美瞳滑竿值
            makeupWrappers?.get(5)?.let { eyesMakeupWrapper ->
                params["美瞳素材ID"] = eyesMakeupWrapper.title
                params["美瞳滑竿值"] = eyesMakeupWrapper.subType.toString()
            }

            return params
        }
    }

    private val paramsMapForVideo = HashMap<String, String>(8)

    // 自拍保存
    private val paramsMapForSelfie = HashMap<String, String>(32)

    private val paramsMapForMovie = HashMap<String, String>(8)

    /**
     * Kotlin object initialized on first access, holding the logger built through the private
     * constructor.
     */
    private object EffectUseLoggerHolder {
        private val logger = EffectUseLogger()

        fun getInstance(): EffectUseLogger {
            return logger
        }
    }

    /**
     * Does nothing until logSelfieTakeEvent has filled the cached map, so a save is reported only
     * after a take. It writes into that cached map itself, so mode, watermark and AI slider
     * entries stay until the next take clears the map.
     */
    fun logSelfieSaveEvent(mode: Int,selfiePhotoData : SelfiePhotoData?=null) {
        if (paramsMapForSelfie.isNotEmpty()) {
            // Modes 0 to 5 set the save-mode entry; any other mode leaves whatever mode value an
            // earlier save of the same shot wrote, or none.
            when (mode) {
                0 -> {
                    paramsMapForSelfie[ResourcesUtils.getString(R.string.meitu_statistics_selfiesave_save_mode)] =
                            ResourcesUtils.getString(R.string.meitu_statistics_selfiesave_save_tick)
                }
                1 -> {
                    paramsMapForSelfie[ResourcesUtils.getString(R.string.meitu_statistics_selfiesave_save_mode)] =
                            ResourcesUtils.getString(R.string.meitu_statistics_selfiesave_save_volume)
                }
                2 -> {
                    paramsMapForSelfie[ResourcesUtils.getString(R.string.meitu_statistics_selfiesave_save_mode)] =
                            ResourcesUtils.getString(R.string.meitu_statistics_selfiesave_save_share)
                }
                3 -> {
                    paramsMapForSelfie[ResourcesUtils.getString(R.string.meitu_statistics_selfiesave_save_mode)] =
                            ResourcesUtils.getString(R.string.meitu_statistics_selfiesave_save_fast_capture)
                }
                4 -> {
                    paramsMapForSelfie[ResourcesUtils.getString(R.string.meitu_statistics_selfiesave_save_mode)] = "美学评分"
                }
                5 -> {
                    paramsMapForSelfie[ResourcesUtils.getString(R.string.meitu_statistics_selfiesave_save_mode)] = "去人像美颜"
                }
            }
            // Without photo data only the save mode is added before logging.
            if (selfiePhotoData!=null){
                selfiePhotoData.waterEntity?.let {
                    // A watermark id of 0 is reported as "1000", any other id as itself, e.g. 7
                    // gives "7"; no watermark entity means no key.
                    if(it.id==0){
                        paramsMapForSelfie["水印ID"] = "1000"
                    }else{
                        paramsMapForSelfie["水印ID"] = it.id.toString()
                    }
                }
                // The AI slider needs at least one face and a non-negative progress; negative
                // progress values are left out.
                if (selfiePhotoData.faceCount>0){
                    if (selfiePhotoData.galdaRixProgress>=0) paramsMapForSelfie["AI美颜滑竿值"] = selfiePhotoData.galdaRixProgress.toString()
                }
            }
            AnalyticsAgent2.logEvent("selfiesave", paramsMapForSelfie)
        }
    }

    /**
     * Face-dependent entries (beauty, makeup, Look, gender, AR) come first, then filter and camera
     * settings that are added whether or not a face was found.
     */
    private fun generateSelfieEffectParams(selfiePhotoData: SelfiePhotoData): HashMap<String, String> {

        val params = HashMap<String, String>(16)

        // 美形数据
        selfiePhotoData.beautyEntities?.forEach {
            // 有人脸时，上报美型滑竿值
            if(BeautyFragment.isAvailableWithAr(it.beautyType)
                || selfiePhotoData.getmArMaterialId() <= 0 ){
                if (selfiePhotoData.faceCount > 0){
                    // Types without a branch here, such as 5 to 7 or 9, add nothing.
                    when (it.beautyType) {
                        0 -> {
                            params["瘦脸滑竿值"] = it.progress.toString()
                        }
                        1 -> {
                            params["下巴滑竿值"] = it.progress.toString()
                        }
                        2 -> {
                            params["大眼滑竿值"] = it.progress.toString()
                        }
                        3 -> {
                            params["瘦鼻滑竿值"] = it.progress.toString()
                        }
                        4 -> {
                            params["美颜级别滑竿值"] = it.progress.toString()
                        }
                        8 -> {
                            params["柔发滑竿值"] = it.progress.toString()
                        }
                        10 -> {
                            params["嘴巴滑竿值"] = it.progress.toString()
                        }
                        11 -> {
                            params["鼻子长短滑竿值"] = it.progress.toString()
                        }
                        12 -> {
                            params["肤色滑竿值"] = it.progress.toString()
                        }
                        13 -> {
                            params["缩头滑竿值"] = it.progress.toString()
                        }
                        14 -> {
                            // Type 14 is reported only when the feature-E test is active and the
                            // entity is enabled; the Look slider is added only for a non-default
                            // Look, since orDefault(..., true) treats a missing Look as default.
                            if (AbTestHelper.isFeatureE()){
                                if (it.isEnable){
                                    if (!ViewUtils2.orDefault(selfiePhotoData.lookMaterial?.isDefaultLook,true)){
                                        params["Look美颜滑竿值"] = it.progress.toString()
                                    }
                                    params["一键美型滑竿值"] = it.progress.toString()
                                }
                            }
                        }
                        15 -> {
                            // Records the acne-removal setting from CameraConfig2 instead of the
                            // entity's progress.
                            params["祛痘开关"] = if (CameraConfig2.isAcneRemovalOn(AppContext.getContext())) "开" else "关"
                        }
                        16 -> {
                            params["祛法令纹滑竿值"] = it.progress.toString()
                        }
                        17 -> {
                            params["祛黑眼圈滑竿值"] = it.progress.toString()
                        }
                        18 -> {
                            params["亮眼滑竿值"] = it.progress.toString()
                        }
                        19 -> {
                            params["美白牙齿滑竿值"] = it.progress.toString()
                        }
                    }
                }
            }
        }

        // 化妆数据
        MakeupViewModel.isMakeupColorOpen()
        // Makeup and Look are reported only for shots with a face and no AR material, so an AR
        // shot carries no makeup keys.
        if (selfiePhotoData.faceCount > 0 && selfiePhotoData.getmArMaterialId() <= 0){
            params.putAll(generateMakeupParamsFromData(selfiePhotoData))
            // LOOK
            selfiePhotoData.lookMaterial?.let { lookMaterial ->
                params["Look素材ID"] = lookMaterial.statisticId

                if (selfiePhotoData.faceCount > 0 && !lookMaterial.isDefaultLook){
                    // Gender 1 maps to male, 2 to female, anything else to none.
                    params["Look素材性别"] = when(lookMaterial.sex){
                        1 -> "男"
                        2 -> "女"
                        else -> "无"
                    }
                    // When effectBean is null this writes the text "null", because Kotlin's
                    // toString on a null reference returns that string.
                    params["Look美妆滑竿值"] = lookMaterial.effectBean?.index.toString()
                }
            }
        }

        // 男女数据
        if (selfiePhotoData.faceCount > 0) {
            // e.g. one male and two females give "男1女2".
            params["男:女"] = "男${selfiePhotoData.maleCount}女${selfiePhotoData.femaleCount}"
        }

        // 滤镜数据
        selfiePhotoData.filter?.let {
            // Both filter keys come from the filter object and do not depend on faces.
            params["特效ID"] = it.getFilterStatisticId()
            params["滤镜分类"] = it.getFilterStatisticCategoryId()
        }

        // AR贴纸 可能出现giphy贴纸
        if (selfiePhotoData.faceCount > 0) {
            // 有人脸才上报
            if(selfiePhotoData.isArGiphy){
                // Checks run in order: a Giphy sticker wins over the AR id, an id <= 0 gives "AR0"
                // before the montage lookup, and otherwise e.g. id 25 gives "AR25".
                params["AR素材ID"] = "giphy"
            } else if (selfiePhotoData.getmArMaterialId() <= 0){
                params["AR素材ID"] = "AR0"
            } else if(ViewUtils2.orDefault(selfiePhotoData.arMaterial?.isMontageAr, false)){
                // 蒙太奇ar上报不一样
                params["AR素材ID"] = MontageAdjustManager.getStatisticsCategory(selfiePhotoData.arMaterialLongId)
            } else {
                params["AR素材ID"] = "AR${selfiePhotoData.getmArMaterialId()}"
            }
        }

        // Any nonzero exposure value, positive or negative, counts as adjusted.
        params["是否调整过曝光滑竿"] = if (selfiePhotoData.exportValue==0) "否" else "是"
        params["摄像头"] =  if (selfiePhotoData.isFront) "前置" else "后置"
        // 人脸识别
        params["人脸识别"] = selfiePhotoData.faceCount.toString()
        // 拍照模式
        params["拍照模式"] = if (selfiePhotoData.isFastCapture) "快速自拍" else "正常拍照"
        // 比例
        when(selfiePhotoData.mTakePictureRatio){
            // Ratios other than 1 to 3 leave the key out; the delay and button switches below
            // likewise skip unlisted values.
            1 -> params["比例"] = "4:3"
            2 -> params["比例"] = "1:1"
            3 -> params["比例"] = "全屏"
        }
        // 延时方式
        when(selfiePhotoData.delayMode){
            0 -> params["延时方式"] = "不延时"
            1 -> params["延时方式"] = "延时3s"
            2 -> params["延时方式"] = "延时6s"
        }
        // 拍摄按钮方式
        when(selfiePhotoData.takePictureBtn){
            0 -> params["拍摄按钮方式"] = "点击拍照按钮"
            1 -> params["拍摄按钮方式"] = "音量键拍摄"
            2 -> params["拍摄按钮方式"] = "触屏拍照"
        }
        // 闪光灯
        params["闪光灯"] = if (selfiePhotoData.isFront) {
            // The front camera reports the fill-light state; the back camera reports any flash
            // mode other than "off" as torch.
            if (selfiePhotoData.isFillLight) "前置开启" else "前置关闭"
        }else{
            if (selfiePhotoData.flashMode != "off") "后置手电筒" else "后置关闭"
        }
        return params
    }


    /**
     * Builds the shot's parameters, makes them the cached selfie map so the next
     * logSelfieSaveEvent reports this shot, logs selfietakepic, then logs one filter/AR summary
     * event.
     */
    fun logSelfieTakeEvent(selfiePhotoData: SelfiePhotoData) {
        // 单独上报一次自拍数据
        val params = generateSelfieEffectParams(selfiePhotoData)
        if (params.isNotEmpty()) {
            // Cleared before copying so keys from an earlier shot, including save-only keys, do
            // not carry over into this one.
            paramsMapForSelfie.clear()
            paramsMapForSelfie.putAll(params)
            AnalyticsAgent2.logEvent("selfietakepic", params)
        }

        // A negative filter id with no AR gives the no-AR-no-filter event; a negative id with AR
        // logs none of these; 0 logs zeros; a positive id logs the id and its group, e.g. id 120
        // in group 3 gives "120" and "3".
        if (selfiePhotoData.filterId < 0 && selfiePhotoData.getmArMaterialId() <= 0) {
            AnalyticsAgent2.logEventSimple("selfietakepic_noARnofilter")
        } else if (selfiePhotoData.filterId == 0) {
            val param = HashMap<String, String>()
            param["特效ID"] = "0"
            param["滤镜分类"] = "0"
            AnalyticsAgent2.logEvent("selfietakepic_onlyfilter", param)
        } else if (selfiePhotoData.filterId > 0) {
            val effectId = if (selfiePhotoData.filterId == -17111) "Preset" else selfiePhotoData.filterId.toString()
            val effectCategory = if (selfiePhotoData.filterId == -17111) "" else selfiePhotoData.filterGroup.toString()

            val param = HashMap<String, String>()
            param["特效ID"] = effectId
            param["滤镜分类"] = effectCategory
            AnalyticsAgent2.logEvent("selfietakepic_onlyfilter", param)
        }
    }

    /**
     * Builds a smaller map from an EffectState: the filter's own statistic params when the id
     * resolves, a Look id defaulting to "00000", the AR id, and whether the AR material is ARCore.
     */
    private fun generateVideoEffectParams(cameraEffectParam: EffectState): HashMap<String, String> {
        val params = HashMap<String, String>()
        // An unknown filter id adds no filter keys.
        NewBeautyFilterManager.getInstance().getFilter(cameraEffectParam.filterId)?.let { filter ->
            params.putAll(NewBeautyFilterManager.getStatisticParams(filter))
        }
        params["Look素材ID"] = ViewUtils2.textOrDefault(cameraEffectParam.lookMaterial?.statisticId, "00000")

        // A pending state is reported as "giphy"; otherwise the AR0, montage and AR-number rules
        // for photos apply, with the number widened to Long for the montage lookup.
        if (cameraEffectParam.isPending) {
            params["AR素材ID"] = "giphy"
        } else {
            val arId = if (cameraEffectParam.arMaterialNumber <= 0){
                "AR0"
            } else if (ViewUtils2.orDefault(cameraEffectParam.arMaterial?.isMontageAr, false)){
                // 蒙太奇ar上报不一样
                MontageAdjustManager.getStatisticsCategory(cameraEffectParam.arMaterialNumber.toLong())
            } else {
                "AR${cameraEffectParam.arMaterialNumber}"
            }
            params["AR素材ID"] = arId
        }

        // ARCore素材
        val isArCore = ArMaterialUtils.isArCore(cameraEffectParam.arMaterial)
        // Written for every state, so this key is always present in the result.
        params["支持GoogleARcore"] = if (isArCore) "是" else "否"
        return params
    }


}
