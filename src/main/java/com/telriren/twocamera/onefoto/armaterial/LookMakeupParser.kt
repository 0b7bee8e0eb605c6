/*
 * Turns a look material into the effect state the camera applies. It reads a style effect plist
 * through StyleEffectDegree, derives filter, AR, face-lift and per-part makeup parameters from it,
 * and stores them on the material. buildLookPath picks an asset-relative folder for built-in looks
 * (isInside == 1) and a folder under the app files directory for the rest; the degree, filter, AR
 * and makeup steps skip existence checks for built-in looks. buildEffectBean drives the chain and
 * is marked for worker threads. mergeBeautyDegree later folds beauty progress values and edited
 * makeup strengths into a cloned degree, and collectMakeupParams flattens an EffectState into one
 * map keyed by makeup type.
 */
package com.telriren.twocamera.onefoto.armaterial

import android.os.Environment
import android.text.TextUtils
import android.util.SparseArray
import androidx.annotation.WorkerThread
import com.renvozo.global.billing.util.AppContext
import com.quarerio.cameraselfie.telriren.sweetcamera.data.BeautyFaceBodyEntity
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
import com.elrovio.camera.lookwheel.StyleEffectDegree
import com.elrovio.camera.makeup.MakeupEntity
import com.elrovio.camera.makeup.MakeupUtils
import com.elrovio.camera.param.MakeupParam
import com.elrovio.util.printLog
import com.renvozo.library.util.Debug.Debug
import com.elrovio.camera.makeup.MakeupEntity as MakeupEffect
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.SlideMakeupEffect
import com.zenralor.sweetphoto.bean.EffectState
import com.zenralor.sweetphoto.bean.Filter
import com.zenralor.sweetphoto.bean.LookMaterial
import java.io.File

/**
 * 风格素材与美妆效果的映射工具类
 *   - 从 plist 文件解析 sdk 可用的美妆参数，依赖 StyleEffectDegree
 */
object LookMakeupParser {

    /**
     * Absolute path of a DebugPlist folder at the external storage root. buildEffectBean passes it
     * as the first EffectState argument, while the default material passes an empty string.
     */
    private val debugPlistDir = Environment.getExternalStorageDirectory().absolutePath + "/DebugPlist"

    /**
     * Relative folder name ending in a slash, so appending an onlineId directly gives
     * look_material/<onlineId>. Both asset-based and files-directory paths use it.
     */
    private val lookMaterialDirName = "look_material/"

    /**
     * 调试用 plist 文件所在目录
     */
    fun getDebugPlistDir() = debugPlistDir


    /**
     * Same base folder that buildLookPath uses for downloaded looks, resolved inside the app files
     * path.
     */
    fun getLookMaterialDir(): String {
        return PathUtil.getFilesPath(AppContext.getContext(), lookMaterialDirName)
    }

    /**
     * Flattens an EffectState into one map keyed by makeup type, and insertion order settles
     * conflicts. The 146 entry goes in first, so a 146 key in makeupMap replaces it. The 149 entry
     * goes in last, so it replaces any 149 in makeupMap. Null parts are skipped, so an empty state
     * yields an empty map.
     */
    fun collectMakeupParams(lookEffectBean: EffectState): HashMap<Int, MakeupParam> {
        val resultMap = HashMap<Int, MakeupParam>(8)
        lookEffectBean.secondaryMakeup?.let {
            resultMap[146] = it
        }
        lookEffectBean.makeupMap?.let {
            resultMap.putAll(it)
        }
        lookEffectBean.primaryMakeup?.let {
            resultMap[149] = it
        }
        return resultMap
    }

    /**
     * 解析素材的 plist，组装效果并设置到 material 上
     * - plist 路径需要根据 isInside 区分
     */
    @WorkerThread
    fun buildEffectBean(material: LookMaterial) {
        /*
            lookEffectBean.secondaryMakeup：脸型
            lookEffectBean.primaryMakeup：Ar
            lookEffectBean.makeupMap：各个部位美妝
         */
        val effectBean = EffectState(debugPlistDir, false)
        // Built-in looks give a relative folder such as look_material/20002; downloaded looks give
        // a files-directory path.
        val folderPath = buildLookPath(material)
        val insideLook = material.isInside == 1
        // A null degree means a downloaded folder is missing; the material's effectBean is then
        // left as it was.
        val styleEffect = parseEffectDegree(folderPath, insideLook)
        if (styleEffect != null) {
            effectBean.styleDegree = styleEffect
            effectBean.secondaryFilter = parseFilterEffect(insideLook, styleEffect, material.title)
            // Both filter slots hold the same Filter instance, so a property change made through
            // one is visible through the other.
            effectBean.primaryFilter = effectBean.secondaryFilter

            effectBean.primaryMakeup = parseArEffect(insideLook, styleEffect)
            // styleDegree was just set to the non-null styleEffect, so the !! cannot throw here.
            effectBean.label = effectBean.styleDegree!!.beautyPath
            effectBean.secondaryMakeup = parseFaceLiftEffect(insideLook, styleEffect.faceliftPath)
            effectBean.makeupMap = parseMakeupEffect(styleEffect, insideLook)
            // Built after makeupMap so the loop below can add one MakeupParam per entity into that
            // map.
            effectBean.makeupItems = buildMakeupEntities(material, effectBean.styleDegree)

            effectBean.makeupItems?.let {
                for (i in 0 until it.size()) {
                    // createParam may return null, and makeupMap is null when parseMakeupEffect
                    // found no makeup plist. In either case the entity adds no param. Each param
                    // is keyed by its own makeupType, so an existing key such as 2 is replaced.
                    MakeupUtils.createParam(it.keyAt(i), it.valueAt(i))?.let { param -> effectBean.makeupMap?.put(param.makeupType, param) }
                }
            }
            // Stores the overall makeup strength as a percent, e.g. 0.5 becomes 50.
            // mergeBeautyDegree divides it back by 100.
            effectBean.index = (styleEffect.makeupWholeValue * 100).toInt()
            // Assigned last, so the material only receives a fully assembled bean.
            material.effectBean = effectBean
        }
    }

    private fun parseEffectDegree(folderPath: String, insideLook: Boolean): StyleEffectDegree? {
        // Built-in looks use an asset-relative path that File cannot see, so only downloaded looks
        // are checked for existence before parsing.
        return if (!insideLook && !File(folderPath).exists()) {
            null
        } else {
            StyleEffectDegree.parseEffectDegreePlist(folderPath)
        }
    }

    /**
     * 构建滤镜效果 {@link Filter}
     */
    private fun parseFilterEffect(insideLook: Boolean, degree: StyleEffectDegree, title: String?): Filter? {
        return try {
            var effect: Filter? = null
            // Keeps the directory of the filter file, e.g. a/b/filter.plist gives a/b. A path with
            // no separator makes lastIndexOf return -1, so substring throws and the catch returns
            // null.
            val filterRootPath = degree.filterPath.substring(0, degree.filterPath.lastIndexOf(File.separator))
            Debug.debug("lookdev", "filterRootPath = $filterRootPath")
            // Built-in filters skip the disk check because their directory lives in assets.
            if (filterRootPath != null && (insideLook || com.renvozo.library.k.g.FileUtils.exists(filterRootPath))) {
                effect = Filter(-17111, filterRootPath).apply {
                    internalState = 1
                    // Alpha becomes a percent, e.g. 0.8 gives 80, and the same value is copied
                    // into filterDefaultAlpha.
                    userAlpha = (degree.filterAlphaValue * 100).toInt()
                    filterDefaultAlpha = userAlpha
                    // Built-in thumbnails become an android_asset file URI; downloaded ones keep
                    // the plist path unchanged.
                    filterThumbnail = if (insideLook) "file:///android_asset/" + degree.filterIconPath else degree.filterIconPath
                    lookName = title
                }
            }
            effect

        } catch (e: Exception) {
            // A parse failure only logs and yields no filter, so buildEffectBean still builds the
            // other effects.
            Debug.error("lookdev", "parseFilterEffect error: $e")
            null
        }
    }

    /**
     * @param degree 风格效果系数
     */
    private fun parseArEffect(insideLook: Boolean, degree: StyleEffectDegree): MakeupParam? {
        return try {
            var effect: MakeupParam? = null
            val plistPath = degree.arPath
            Debug.debug("lookdev", "arPlistPath = $plistPath")
            // The AR param is created only when the plist path is set and the look is built in or
            // the file exists. Otherwise primaryMakeup stays null.
            if (plistPath != null && (insideLook || com.renvozo.library.k.g.FileUtils.exists(plistPath))) {
                effect = MakeupParam().apply {
                    this.plistPath = plistPath
                    // Type 149 is the same key collectMakeupParams uses for primaryMakeup.
                    makeupType = 149
                }
            }
            effect
        } catch (e: Exception) {
            Debug.error("lookdev", "parseArEffect error: $e")
            null
        }
    }

    /**
     * @param faceLiftPlistPath 脸型效果对应的 plist 文件路径
     */
    private fun parseFaceLiftEffect(insideLook: Boolean, faceLiftPlistPath: String?): MakeupParam? {
        return try {
            var effect: MakeupParam? = null
            Debug.debug("lookdev", "faceLiftPlistPath = $faceLiftPlistPath")
            // Unlike the AR and makeup steps, this step runs no file-existence check; it rejects
            // only an empty or null path.
            if (!TextUtils.isEmpty(faceLiftPlistPath)) {
                effect = MakeupParam().apply {
                    makeupType = 146
                    plistPath = faceLiftPlistPath
                    val resourceRootPath = faceLiftPlistPath?.let {
                        // Keeps the text up to and including the last separator, e.g.
                        // x/face/lift.plist gives x/face/ and a resource path of x/face/res. With
                        // no separator the prefix is empty and the resource path is just res.
                        val fileRootName = it.substring(0, it.lastIndexOf(File.separator) + 1)
                        fileRootName
                    }
                    resourcePath = resourceRootPath + "res"
                }
            }
            effect
        } catch (e: Exception) {
            Debug.error("lookdev", "parseFaceLiftEffect error: $e")
            null
        }
    }

    /**
     * @param degree 风格效果系数
     */
    private fun parseMakeupEffect(degree: StyleEffectDegree, insideLook: Boolean): HashMap<Int, MakeupParam>? {
        return try {
            var resultMap: HashMap<Int, MakeupParam>? = null
            val plistPath = degree.makeupPath
            if (plistPath != null && (insideLook || com.renvozo.library.k.g.FileUtils.exists(plistPath))) {
                // The map starts with one whole-face entry under key 2. buildEffectBean later adds
                // per-part params into this same map.
                resultMap = HashMap(8)
                resultMap[2] = MakeupParam().apply {
                    // The whole makeup strength stays as the raw plist fraction here, unlike the
                    // entities, which use percents.
                    alpha = degree.makeupWholeValue
                    makeupType = 2
                    this.plistPath = plistPath
                    // Uses the same prefix rule as the face-lift step: resources sit in a res
                    // folder beside the plist, and a missing separator gives just res.
                    val resourcePathString = plistPath.substring(0, plistPath.lastIndexOf(File.separator) + 1)
                    this.resourcePath = resourcePathString + "res"
                }
            }
            resultMap
        } catch (e: Exception) {
            Debug.error("lookdev", "parseMakeupEffect error: $e")
            null
        }
    }

    /**
     * 组装各部位的美妆效果 {@link MakeupEntity}
     * - 图标：可编辑时取 singleMakeup 中对应部位的图标，否则取 plist 中的图标路径
     */
    fun buildMakeupEntities(material: LookMaterial, degree: StyleEffectDegree?): SparseArray<MakeupEffect> {
        // Each makeup part whose plist value is not -1 gets one preset entity, marked selected and
        // keyed by its category, with its strength converted to a percent. A value of -1 means the
        // look lacks that part. A null degree yields an empty array.
        val entities = SparseArray<MakeupEffect>()
        if (degree != null) {

            // With an editor, icons come from the material's singleMakeup map, looked up by the
            // part's online id, and are null when that map or entry is missing. Without an editor,
            // icons come from the plist, as asset URIs for built-in looks.
            val hasEditor = MakeupViewModel.hasEditor()

            val insideMaterial = material.isInside == 1
            if (degree.makeupMouthValue != -1f) {
                val resolveIconUrl = if (hasEditor) {
                    val singleMakeup = material.singleMakeup
                    if (singleMakeup != null) {
                        singleMakeup[SlideMakeupEffect.getOnlineIdForType(3)]?.icon
                    } else null
                } else {
                    if (insideMaterial) PathUtil.getAssetUri(degree.makeupMouthIconPath) else degree.makeupMouthIconPath
                }
                entities.put(
                    3,
                    createMakeupEntity(material, degree.makeupMouthValue.toPercent(), 3).apply {
                        icon = resolveIconUrl
                        setSelected(true)
                    })
            }
            if (degree.makeupCheekValue != -1f) {
                val resolveIconUrl = if (hasEditor) {
                    val singleMakeup = material.singleMakeup
                    if (singleMakeup != null) {
                        singleMakeup[SlideMakeupEffect.getOnlineIdForType(10)]?.icon
                    } else null
                } else {
                    if (insideMaterial) PathUtil.getAssetUri(degree.makeupCheekIconPath) else degree.makeupCheekIconPath
                }
                entities.put(
                    10,
                    createMakeupEntity(material, degree.makeupCheekValue.toPercent(), 10).apply {
                        icon = resolveIconUrl
                        setSelected(true)
                    })
            }
            // The eye is split differently by mode. With an editor, the lash (9), pupil (5) and
            // shadow (7) values become separate entities. Without one, only the whole-eye value
            // fills key 7.
            if (hasEditor) {
                if (degree.makeupEyeLashValue != -1f) {
                    val resolveIconUrl = material.singleMakeup?.let {
                        it[SlideMakeupEffect.getOnlineIdForType(9)]?.icon
                    }
                    entities.put(
                        9,
                        createMakeupEntity(material, degree.makeupEyeLashValue.toPercent(), 9).apply {
                            icon = resolveIconUrl
                            setSelected(true)
                        })
                }
                if (degree.makeupEyePupilValue != -1f) {
                    val resolveIconUrl = material.singleMakeup?.let {
                        it[SlideMakeupEffect.getOnlineIdForType(5)]?.icon
                    }
                    entities.put(
                        5,
                        createMakeupEntity(material, degree.makeupEyePupilValue.toPercent(), 5).apply {
                            icon = resolveIconUrl
                            setSelected(true)
                        })
                }
                if (degree.makeupEyeShadowValue != -1f) {
                    val resolveIconUrl = material.singleMakeup?.let {
                        it[SlideMakeupEffect.getOnlineIdForType(7)]?.icon
                    }
                    entities.put(
                        7,
                        createMakeupEntity(material, degree.makeupEyeShadowValue.toPercent(), 7).apply {
                            icon = resolveIconUrl
                            setSelected(true)
                        })
                }
                "${degree.makeupEyeLashValue} - ${degree.makeupEyePupilValue} - ${degree.makeupEyeShadowValue}".printLog("makeupdev")
            } else {
                if (degree.makeupEyeWholeValue != -1f) {
                    val resolveIconUrl = if (insideMaterial) PathUtil.getAssetUri(degree.makeupEyeIconPath) else degree.makeupEyeIconPath
                    entities.put(
                        7,
                        createMakeupEntity(material, degree.makeupEyeWholeValue.toPercent(), 7).apply {
                            icon = resolveIconUrl
                            setSelected(true)
                        })
                }
            }
            if (degree.makeupEyeBrowValue != -1f) {
                val resolveIconUrl = if (hasEditor) {
                    val singleMakeup = material.singleMakeup
                    if (singleMakeup != null) {
                        singleMakeup[SlideMakeupEffect.getOnlineIdForType(4)]?.icon
                    } else null
                } else {
                    if (insideMaterial) PathUtil.getAssetUri(degree.makeupEyeBrowIconPath) else degree.makeupEyeBrowIconPath
                }

                entities.put(
                    4,
                    createMakeupEntity(material, degree.makeupEyeBrowValue.toPercent(), 4).apply {
                        icon = resolveIconUrl
                        setSelected(true)
                    })
            }
            /*
                高光
             */
            if (degree.makeupHighLightValue != -1f) {
                // Same icon rule as the other parts, written with ?.let instead of an explicit
                // null check.
                val resolveIconUrl = if (hasEditor) {
                    material.singleMakeup?.let {
                        it[SlideMakeupEffect.getOnlineIdForType(11)]?.icon
                    }
                } else {
                    if (insideMaterial) PathUtil.getAssetUri(degree.makeupHighLightIconPath) else degree.makeupHighLightIconPath
                }
                entities.put(
                    11,
                    createMakeupEntity(material, degree.makeupHighLightValue.toPercent(), 11).apply {
                        icon = resolveIconUrl
                        setSelected(true)
                    })
            }
        }
        return entities
    }

    private fun createMakeupEntity(material: LookMaterial, percent: Int, category: Int): MakeupEntity {
        // Every field here is a preset default, and alpha starts equal to defaultAlpha. Callers
        // overwrite the empty icon right after creation.
        return MakeupEntity(computeMakeupId(material, category)).apply {
            defaultAlpha = percent
            alpha = percent
            name = "Preset"
            isPreset = true
            isDownloaded = true
            // 如果是内置资源就置为 true
            isInternal = material.isInside == 1
            type = category
            icon = ""
        }
    }

    /**
     * 美妝效果 id：type * 1_000_000 + onlineId
     */
    private fun computeMakeupId(lookMaterial: LookMaterial, type: Int): Int {
        // Spaces ids by category, e.g. category 3 with onlineId 20002 gives 3020002. Different
        // parts of one look get different ids as long as onlineId stays below 1,000,000.
        return type * 1_000_000 + lookMaterial.onlineId.toInt()
    }

    /**
     * 组装单个风格素材所在的文件路径
     */
    fun buildLookPath(material: LookMaterial): String {
        // Built-in looks return a path relative to the assets root; the other branch matches
        // getLookMaterialDir plus the id.
        return if (material.isInside == 1) {
            lookMaterialDirName + material.onlineId
        } else {
            PathUtil.getFilesPath(AppContext.getContext(), lookMaterialDirName) + material.onlineId
        }
    }

    /**
     * 创建默认的 LookMaterial
     * - 该 look 不带美妆和 AR 效果
     */
    fun createDefaultMaterial(): LookMaterial {
        // Asset folder used only for the default look's icon; its effects are parsed from
        // look_material/look_default instead.
        val resourceRootDir = "look_material/20002/"
        val material = LookMaterial(
            0,
            0,
            "blink",
            1,
            "dlgjlsdf",
            2,
            PathUtil.getAssetUri(resourceRootDir + "icon/blink.jpg"),
            "#B69D71",
            1,
            0,
            "-",
            1,
            0
        )
        // Parsed as a built-in look, so no disk check runs. If parsing yields null, the material
        // is returned without an effectBean.
        parseEffectDegree(lookMaterialDirName + "look_default", true)?.let {
            material.effectBean = EffectState("", true).apply {
                styleDegree = it
                // 移除 AR 效果
                primaryMakeup = null
                // Always set with type 146, but plistPath and resourcePath stay unset when the
                // default degree has no face-lift path.
                secondaryMakeup = MakeupParam().apply {
                    makeupType = 146
                    it.faceliftPath?.let { faceLiftPath ->
                        plistPath = faceLiftPath
                        resourcePath = faceLiftPath.substring(0, faceLiftPath.lastIndexOf(File.separator) + 1) + "res"
                    }
                }

                label = it.beautyPath
                // 美妆不启用
                makeupMap = null
                makeupItems = null
            }
        }
        return material
    }

    /**
     * 合并美颜效果与 look 的效果系数
     *
     * @param lookEffectBean look 的效果
     * @param styleEffectDegree look 的效果系数
     * @param beautyFaceBodyList 美颜的效果列表
     */
    fun mergeBeautyDegree(
        lookEffectBean: EffectState,
        styleEffectDegree: StyleEffectDegree,
        beautyFaceBodyList: List<BeautyFaceBodyEntity>?
    ): StyleEffectDegree {
        // All changes below are written to the clone, and the clone is what gets returned.
        val resultDegree = styleEffectDegree.clone()
        // Restores the whole makeup strength from the stored percent, e.g. an index of 50 gives
        // 0.5.
        resultDegree.makeupWholeValue = lookEffectBean.index / 100f
        val beautyMakeupConfig = styleEffectDegree.beautyDefaults.clone()
        // With no beauty list the method returns early, so neither the beautyDefaults copy nor any
        // makeupItems strength is applied.
        if (beautyFaceBodyList == null) {
            return resultDegree
        }
        for (i in 0 until beautyFaceBodyList.size) {
            val beautyFaceBodyEntity = beautyFaceBodyList[i]
            // Progress is mapped from a percent to a fraction, e.g. 40 gives 0.4, and unlisted
            // beauty types are ignored. Face-lift and hair-blur values go to the degree itself;
            // the others go to the beautyDefaults copy.
            when (beautyFaceBodyEntity.beautyType) {
                0 -> resultDegree.faceliftSlimValue = beautyFaceBodyEntity.progress / 100.0f
                8 -> resultDegree.softHairBlurAlpha = beautyFaceBodyEntity.progress / 100.0f
                2 -> resultDegree.faceliftEyeValue = beautyFaceBodyEntity.progress / 100.0f
                3 -> resultDegree.faceliftNoseValue = beautyFaceBodyEntity.progress / 100.0f
                4 -> beautyMakeupConfig.blurAlpha = beautyFaceBodyEntity.progress / 100.0f
                12 -> beautyMakeupConfig.faceColorAlpha = beautyFaceBodyEntity.progress / 100.0f
                13 -> resultDegree.faceliftHeadScaleValue = beautyFaceBodyEntity.progress / 100.0f
                14 -> resultDegree.faceliftWholeValue = beautyFaceBodyEntity.progress / 100.0f
                // This entry is a switch rather than a strength: it is on only when progress is
                // exactly 100.
                15 -> beautyMakeupConfig.acneCleanSwitch = beautyFaceBodyEntity.progress == 100
                16 -> beautyMakeupConfig.laughLineAlpha = beautyFaceBodyEntity.progress / 100.0f
                17 -> beautyMakeupConfig.removePouchAlpha = beautyFaceBodyEntity.progress / 100.0f
                18 -> beautyMakeupConfig.brightEyeAlpha = beautyFaceBodyEntity.progress / 100.0f
                19 -> beautyMakeupConfig.whiteTeethAlpha = beautyFaceBodyEntity.progress / 100.0f
                else -> {
                }
            }

        }
        // The modified copy is written back only after every beauty entry has been applied.
        resultDegree.beautyDefaults = beautyMakeupConfig
        val makeupItems = lookEffectBean.makeupItems
        makeupItems?.let {
            for (i in 0 until it.size()) {
                val effect = it.valueAt(i)
                // Each entity's subType is read as a percent strength, e.g. 70 gives 0.7. Category
                // 7 spreads one value over all five eye fields, and unlisted categories are
                // skipped.
                when (effect.category) {
                    2 -> resultDegree.makeupWholeValue = effect.subType / 100.0f
                    3 -> resultDegree.makeupMouthValue = effect.subType / 100.0f
                    4 -> resultDegree.makeupEyeBrowValue = effect.subType / 100.0f
                    7 -> {
                        resultDegree.makeupEyeWholeValue = effect.subType / 100.0f
                        resultDegree.makeupEyeLashValue = effect.subType / 100.0f
                        resultDegree.makeupEyeShadowValue = effect.subType / 100.0f
                        resultDegree.makeupEyeLineValue = effect.subType / 100.0f
                        resultDegree.makeupEyePupilValue = effect.subType / 100.0f
                    }
                    14 -> resultDegree.makeupHairValue = effect.subType / 100.0f
                    10 -> resultDegree.makeupCheekValue = effect.subType / 100.0f
                    11 -> resultDegree.makeupHighLightValue = effect.subType / 100.0f
                }
            }
        }
        return resultDegree
    }

    /**
     * 日志：打印出各个美妝效果的 id
     */
    fun logMakeupParams(makeupMap: HashMap<Int, MakeupParam>?, ) {
        // Prints one debug line per entry's id; a null map prints nothing.
        val tempMap = makeupMap
        if (null != tempMap) {
            val iterator = tempMap.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                Debug.debug("lookdev", "makeup id = ${entry.value.id}")
            }
        }
    }

    fun logMakeupEntities(makeupEntities: SparseArray<MakeupEntity>?) {
        // A null array logs a marker line; otherwise each entity's materialId is logged in
        // ascending key order.
        if (makeupEntities == null) {
            "entities == null".printLog("lookdev")
        } else {
            val sizeInfo = "MakeupEntity size = ${makeupEntities.size()}"
            for (index in 0 until makeupEntities.size()) {
                "MakeupEntity id = ${makeupEntities.valueAt(index).materialId}".printLog("lookdev")
            }
        }
    }

    private fun Float.toPercent(): Int {
        // Truncates toward zero, e.g. 0.456 gives 45. Callers filter out the -1 value before
        // calling this.
        return (this * 100).toInt()
    }

}
