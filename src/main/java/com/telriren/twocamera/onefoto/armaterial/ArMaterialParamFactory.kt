/*
 * Turns a downloaded AR material into rendering inputs in two steps. parseMaterialInfo reads the
 * material's configuration.plist through RuleParser and fills an EffectConfig with the label,
 * filter, face counts and flags; it may also write beauty and makeup levels back onto the
 * material. getMakeupParams then uses that EffectConfig to build MakeupParams keyed by makeup
 * type. The AR param comes from the montage directory for group 6, or from the material's own
 * folder, picked by label and current AR index. A missing config resets the material's download
 * flag and persists that change through ArMaterialManager.
 */
package com.telriren.twocamera.onefoto.armaterial

import android.content.Context
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils
import com.elrovio.camera.montage.MontagePaths
import com.elrovio.camera.param.MakeupParam
import com.elrovio.util.AppTools
import com.elrovio.util.ArParamUtils
import com.elrovio.util.LocationUtils
import com.elrovio.widget.ArCoreHelper
import com.renvozo.core.parse.MteDict
import com.renvozo.library.util.Debug.Debug
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager
import com.telriren.twocamera.onefoto.makeup.EffectConfig
import com.zenralor.sweetphoto.bean.ArMaterial
import com.zenralor.sweetphoto.bean.Filter
import com.renvozo.global.billing.util.AppContext
import app.toast.ToastUtils
import java.io.File

object ArMaterialParamFactory {

    /**
     * Every Filter made by buildFilter gets this id, whichever plist it came from.
     */
    const val AR_FILTER_ID = 111

    /**
     * Default folder name when the EffectConfig has no label; the montage path always reads its
     * config from this folder.
     */
    const val AR_FOLDER = "ar"

    /**
     * Keys read from the plist dictionary that RuleParser hands to adjustRule.
     */
    const val KEY_FILTER = "Filter"
    const val KEY_FILTER1 = "Filter1"
    const val KEY_FILTER2 = "Filter2"
    const val KEY_AR = "AR"
    const val KEY_SPECIAL_FACELIFT = "SpecialFacelift"
    const val KEY_FACE_MESH = "Facemesh"
    const val KEY_TEXT = "Text"
    const val KEY_TIP_TYPE = "TipType"
    const val KEY_MAX_FACE_COUNT = "MaxFaceCount"
    const val KEY_TEXT_TYPE = "TextType"
    const val KEY_FACELIFT_SLIDER_MODE = "FaceliftSliderMode"

    /**
     * When TextType holds exactly this value, EffectConfig.ready is set.
     */
    const val VALUE_DATE = "Date"
    const val RESOURCE_FOLDER = "res"
    const val FILTER_CONFIG_NAME = "filterConfig.plist"
    const val CONFIG_NAME = "configuration.plist"
    const val ARCORE_CONFIG_NAME = "configuration_arcore.plist"

    /**
     * Does file and plist work, so it is meant for a background thread. It returns null if parsing
     * or the callback throws.
     */
    @WorkerThread
    fun parseMaterialInfo(arMaterial: ArMaterial) : EffectConfig? {
        val result = EffectConfig()
        // The directory and the material number are joined with no separator between them.
        val arPath= ArMaterialUtils.getArFileDir(AppContext.getContext()) + arMaterial.number
        val plistPath = arPath + File.separator + CONFIG_NAME
        if (arMaterial.isMontageAr) {
            // 蒙太奇AR素材的人脸数设为2
            result.faceCount = 2
        }

        try {
            // RuleParser calls adjustRule while parsing and keeps the returned config unchanged.
            // Every value in result is written from inside this callback, and a later call
            // overwrites an earlier one.
            result.rules = com.renvozo.mtarruleparsesdk.RuleParser.parse(plistPath, AppContext.getContext().assets, object : com.renvozo.mtarruleparsesdk.RuleAdjuster {
                override fun adjustRule(config: com.renvozo.mtarruleparsesdk.RuleConfig, dict: MteDict<Any>?, index: Int): com.renvozo.mtarruleparsesdk.RuleConfig {
                    // A placeholder label; it is overwritten by the AR key below whenever a
                    // dictionary is passed.
                    result.label = config.arPath
                    //美颜
                    if (config.specialFace == 0 && arMaterial.beautyLevel < 0) {
                        // A negative level counts as unset, so only an unset level is raised to
                        // 100.
                        arMaterial.beautyLevel = 100
                    }
                    //美型
                    if (config.specialStaticMakeup == 1 && arMaterial.makeLevel < 0) {
                        arMaterial.makeLevel = 100
                    }

                    dict?.let {
                        // A key that is absent gives -1, which the > -1 checks below leave out.
                        val filterIndex = it.indexOfKey(ArMaterialParamFactory.KEY_FILTER)
                        val filter1Index = it.indexOfKey(ArMaterialParamFactory.KEY_FILTER1)
                        val filter2Index = it.indexOfKey(ArMaterialParamFactory.KEY_FILTER2)
                        val arIndex = it.indexOfKey(ArMaterialParamFactory.KEY_AR)
                        result.label = it.objectForKey(ArMaterialParamFactory.KEY_AR) as String?
                        result.enabled = (filterIndex < arIndex && filterIndex > -1) || (filter1Index < arIndex && filter1Index > -1)
                                || (filter2Index < arIndex && filter2Index > -1)

                        // Only when both Filter1 and Filter2 exist, location availability chooses
                        // between them. For example, a Filter1 value of f1 gives <plist
                        // dir>/f1/filterConfig.plist.
                        if (filter1Index > -1 && filter2Index > -1) {
                            val parentPath = File(plistPath).parent
                            if (LocationUtils.isLocationAvailable(AppContext.getContext())) {
                                result.resourcePath = parentPath + File.separator + (it.objectForKey(ArMaterialParamFactory.KEY_FILTER1) as String?) + File.separator + ArMaterialParamFactory.FILTER_CONFIG_NAME
                            } else {
                                result.resourcePath = parentPath + File.separator + (it.objectForKey(ArMaterialParamFactory.KEY_FILTER2) as String?) + File.separator + ArMaterialParamFactory.FILTER_CONFIG_NAME
                            }
                            arMaterial.setChangeMakeAndBeautyLevel(true)
                        }

                        // A value of another type makes this cast throw, which the catch below
                        // turns into a null result.
                        result.mode = it.objectForKey(ArMaterialParamFactory.KEY_SPECIAL_FACELIFT) as Int?
                        result.visible = ((it.objectForKey(ArMaterialParamFactory.KEY_FACE_MESH) as Boolean?) ?: false)
                        (it.objectForKey(ArMaterialParamFactory.KEY_MAX_FACE_COUNT) as Int?)?.also { count ->
                            result.maxCount = count
                        }
                        if (ArMaterialParamFactory.VALUE_DATE == it.objectForKey(ArMaterialParamFactory.KEY_TEXT_TYPE)) {
                            result.ready = true
                        }
                        result.tag = it.objectForKey(ArMaterialParamFactory.KEY_TEXT) as String?

                        val filter =
                            if (!TextUtils.isEmpty(result.resourcePath)) buildFilter(result.resourcePath)
                            else buildFilter(config.filterPath)
                        // Only a positive alpha overrides; zero or less leaves userAlpha as Filter
                        // sets it.
                        if (filter != null && config.filterAlpha.toInt() > 0) {
                            filter.userAlpha = config.filterAlpha.toInt()
                        }
                        result.filter = filter

                        result.strength = it.intValueForKey(ArMaterialParamFactory.KEY_FACELIFT_SLIDER_MODE)
                    }

                    return config
                }
            })
        } catch (exception : Exception) {
            // Any exception from parse or the callback is logged and ends with null instead of a
            // partial EffectConfig.
            Debug.debug(exception)
            return null
        }

        return result
    }

    /**
     * 构造滤镜
     */
    private fun buildFilter(path: String?): Filter? {
        // A null or empty path yields no filter.
        if (!path.isNullOrEmpty()) {
            val filter = Filter()
            filter.filterId = AR_FILTER_ID
            // path指向配置文件，如../ar/filterConfig.plist；
            // 滤镜素材路径取其上一级目录，即../ar/
            filter.configPath = path
            filter.materialPath = File(path).parent
            // The default alpha is always 100; a positive filterAlpha can still replace userAlpha
            // in parseMaterialInfo.
            filter.filterDefaultAlpha = 100
            return filter
        }
        return null
    }

    /**
     * Returns null only when the main AR param can't be built. Otherwise the map always holds 144,
     * and holds 145 and 148 when those params exist.
     */
    fun getMakeupParams(arMaterial: ArMaterial, effectConfig: EffectConfig?): HashMap<Int, MakeupParam>? {
        // A null EffectConfig counts as not being mode one.
        val hasMode1 = effectConfig?.isModeOne() ?: false
        val context = AppContext.getContext()

        val paramMakeup = selectMakeupParam(context, arMaterial, effectConfig)
        if (paramMakeup == null) {
            //ar类型素材解析失败
            if (AppTools.isLegacyMode()) {
                ToastUtils.showShortFormatted2("AR素材完整性校验不通过")
            }
            // The download flag is reset and persisted, so the material reads as not downloaded
            // afterwards. No background or extra param is built.
            arMaterial.setIsDownload(0)
            ArMaterialManager.getInstance().updateMaterial(arMaterial)
            return null
        }

        var paramBg: MakeupParam? = null
        // A background failure doesn't abort: it only resets isBgDownload, and the map then lacks
        // key 145.
        if (arMaterial.dbgEnable == 1 && arMaterial.isDyeHair != 1) {
            paramBg = ArParamUtils.buildParamFromDebugMaterial(arMaterial)
            if (paramBg == null) {
                //背景素材解析失败
                if (AppTools.isLegacyMode()) {
                    ToastUtils.showShortFormatted2("背景素材完整性校验不通过")
                }
                arMaterial.isBgDownload = 0
                ArMaterialManager.getInstance().updateMaterial(arMaterial)
            }
        }

        var paramSweetArParam: MakeupParam? = null
        // Needs no mode one, a beauty level that is set (parseMaterialInfo may have raised it to
        // 100), and an info mode other than 1.
        if (!hasMode1 && arMaterial.beautyLevel >= 0 &&
                (arMaterial.arMaterialInfo == null || arMaterial.arMaterialInfo!!.mode != 1)) {
            paramSweetArParam = ArParamUtils.sweetArParam()
        }

        // Each key matches the makeupType written onto its param just before.
        val hashMap = HashMap<Int, MakeupParam>(8)
        paramMakeup.makeupType = 144
        hashMap[144] = paramMakeup

        if (paramBg != null) {
            paramBg.makeupType = 145
            hashMap[145] = paramBg
        }

        if (paramSweetArParam != null) {
            paramSweetArParam.makeupType = 148
            hashMap[148] = paramSweetArParam
        }

        return hashMap
    }

    /**
     * 选择生成的MakeupParam
     */
    private fun selectMakeupParam(context: Context, material: ArMaterial, effectConfig: EffectConfig?): MakeupParam? {
        //组号6的素材使用蒙太奇素材目录
        return if (material.groupNumber == 6) {
            // For group 6 the montage root comes from MontagePaths instead of the AR file
            // directory.
            ArMaterialParamFactory.buildMakeupParamFromPath(MontagePaths.getMaterialRootDir(material), effectConfig)
        } else {
            ArMaterialParamFactory.buildMakeupParam(context, material, effectConfig)
        }
    }

    /**
     * 根据path组装MakeupParam
     * @param path    AR素材的存储根目录
     */
    private fun buildMakeupParamFromPath(path: String?, effectConfig: EffectConfig?): MakeupParam? {
        // A null EffectConfig yields null, which getMakeupParams treats as a failed AR material.
        if (effectConfig != null) {
            val label = effectConfig.label
            if (!TextUtils.isEmpty(path)) {
                // The config is always read from the ar folder, but resources follow the label.
                // With path /m and label arB, this gives /m/ar/configuration.plist and
                // /m/arB/res/.
                val configPath = path + File.separator + AR_FOLDER + File.separator + CONFIG_NAME
                if (com.renvozo.library.k.g.FileUtils.exists(configPath)) {
                    val resPath = if (!TextUtils.isEmpty(label)) {
                        path + File.separator + label + File.separator + RESOURCE_FOLDER + File.separator
                    } else {
                        path + File.separator + AR_FOLDER + File.separator + RESOURCE_FOLDER + File.separator
                    }
                    return MakeupParam().apply {
                        plistPath = configPath
                        resourcePath = resPath
                    }
                }
            }
        }
        return null
    }

    /**
     * 组装MakeupParam
     */
    private fun buildMakeupParam(context: Context, material: ArMaterial, effectConfig: EffectConfig?): MakeupParam? {
        // Built the same way as the path in parseMaterialInfo.
        val mArPath = ArMaterialUtils.getArFileDir(context) + material.number
        //存储的Label
        var arFolderName = effectConfig?.label ?: AR_FOLDER
        //按当前AR索引选择目录
        val currentAr = material.currentArIndex
        // Index 0 keeps the name, 1 appends 2, and any other value, negatives included, appends 3.
        // For example, no label and index 1 gives ar2.
        arFolderName += when (currentAr) {
            0 -> ""
            1 -> "2"
            else -> "3"
        }

        //arcore的使用条件需要判断
        var isUseArCore = ArCoreHelper.isArCoreAllowed() && !ArCoreHelper.isDeviceUnsupported()

        var configPath = mArPath + File.separator + arFolderName + File.separator + CONFIG_NAME
        // The ARCore config is tried only for ARCore materials on an allowed, supported device. If
        // it is missing, the replace falls back to configuration.plist in the same folder.
        if (ArMaterialUtils.isArCore(material) && isUseArCore) {
            val arCoreConfigPath = mArPath + File.separator + arFolderName + File.separator + ARCORE_CONFIG_NAME
            configPath = if (com.renvozo.library.k.g.FileUtils.exists(arCoreConfigPath)) {
                arCoreConfigPath
            } else {
                arCoreConfigPath.replace(ARCORE_CONFIG_NAME, CONFIG_NAME)
            }
        }

        // No config file means no param, and the caller resets the download flag.
        if (!com.renvozo.library.k.g.FileUtils.exists(configPath)) {
            return null
        }

        val resPath = mArPath + File.separator + arFolderName + File.separator + RESOURCE_FOLDER+ File.separator

        val paramAR = MakeupParam.parseFromArMaterial(material)

        if (!isUseArCore) {
            // Runs before the Facemesh check, so a true Facemesh value still sets type 4 here.
            paramAR.arCoreType = 0
        }

        effectConfig?.also {
            // Without an EffectConfig, these fields keep the values taken from the material.
            paramAR.maxFaceCount = it.maxCount
            paramAR.defaultArString = it.tag

            if (it.visible) {
                paramAR.arCoreType = 4
            }
        }
        paramAR.soundEffect = material.isBgm
        paramAR.plistPath = configPath
        paramAR.resourcePath = resPath

        return paramAR
    }
}
