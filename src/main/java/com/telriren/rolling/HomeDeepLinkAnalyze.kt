/*
 * Tracks one home-screen deep-link session for analytics. When a home content item is tapped,
 * startDeepLink sorts its link into a material type (1, 2 or 3) and a material id, stores a source
 * pair, and builds a parameter map. It opens the session only when the link matched or is a
 * special scheme. Later callbacks from the save, selfie, album and filter screens check the
 * session flag, type and id, add a parameter and log an event, and most of them then call
 * resetState. A single instance from getInstance holds this state, so startDeepLink must run
 * before the follow-up callbacks.
 */
package com.telriren.rolling

import android.net.Uri
import com.telsatec.fotosweet.sweetselfieplus.xfoto.DeepLinkEntity
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebLinkRouter
import com.elrovio.camera.fastcapture.SelfiePhotoData
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.common.ColorUtils
import com.telriren.rolling.entity.BannerItem
import com.telriren.rolling.entity.ContentModule
import com.telriren.rolling.entity.MaterialItem
import com.telriren.rolling.entity.NumberedEntity
import com.telriren.rolling.entity.SlideshowItem
import java.util.Locale

/**
 * Description: 首页deepLink事件统计帮助类
 */
class HomeDeepLinkAnalyze private constructor() {

    /**
     * True only between a startDeepLink that matched or hit a special scheme and the next
     * resetState. Every logging method except anlayzeEventOnBeautyFuncSave checks it before
     * logging.
     */
    private var mInDeepLinkLifecycle = false
    /**
     * Parameters built by startDeepLink and reused by each later event. The field is null outside
     * a session, so the ?.put calls then do nothing.
     */
    private var mParamsMap: HashMap<String, String>? = null

    // 1: 美妆素材, 2: 滤镜素材, 3: 美化功能
    private var mMaterialType = 0
    /**
     * Material id parsed from the tapped link or item, or 0 when reset. The save callbacks compare
     * their own id against it.
     */
    var materialId = 0
    /**
     * (id, eventKey) for the last tapped item, with id -1 for subscribe links. resetState does not
     * clear it; only clearSourceRecord does.
     */
    var sourcePair: Pair<Int, String>? = null

    /**
     * A link counts as a beauty function when its host is "magic", or when the host equals the
     * other listed value and the link carries a non-empty mode.
     */
    private fun isBeautyFunc(webEntity: WebEntity): Boolean {
        return webEntity.host == "magic" || (webEntity.host == "" && !webEntity.mode.isNullOrEmpty())
    }

    /**
     * 消除已经记录的数据
     */
    fun clearSourceRecord() {
        sourcePair = null
    }

    //重置全局变量数值
    fun resetState() {
        mInDeepLinkLifecycle = false
        mParamsMap = null
        materialId = 0
        mMaterialType = 0
    }

    /**
     * 美化功能保存
     *
     */
    fun endDeepLink() {
        // Only type 3 sessions log here, because types 1 and 2 are logged by the material-specific
        // callbacks. resetState runs even when nothing is logged, so the session always ends.
        if (mMaterialType == 3 && mInDeepLinkLifecycle) {
            mParamsMap?.put("", "")
            AnalyticsAgent2.logEvent("home_intro_features_save", mParamsMap)
        }
        resetState()
    }

    /**
     * 美化小程序保存
     */
    fun anlayzeEventOnMiniAppFeatureSave() {
        // Logs for any material type as long as a session is open.
        if (mInDeepLinkLifecycle) {
            mParamsMap?.put("", "MiniApp")
            AnalyticsAgent2.logEvent("home_intro_features_save", mParamsMap)
        }
        resetState()
    }

    /**
     * 美化滤镜统计
     */
    fun anlayzeEventOnBeautyAppr() {
        // Only filter sessions (type 2) log here. State is not reset, so a later save callback can
        // still log.
        if (mInDeepLinkLifecycle) {
            if (mMaterialType == 2) {
                mParamsMap?.put("", "")
                AnalyticsAgent2.logEvent("home_intro_fea_beauty_appr", mParamsMap)
            }
        }
    }

    /**
     * 启动deepLink点选
     * @param modulePosition 推荐模块位置
     * @param module 推荐模块
     * @param position 推荐素材位置
     * @param content  推荐素材
     */
    fun startDeepLink(
        modulePosition: Int,
        module: ContentModule,
        position: Int,
        content: NumberedEntity
    ) {
        // Clears any earlier session first, so a leftover type, id or map cannot leak into this
        // tap. sourcePair is kept.
        resetState()
        var matchSucceed = false
        var isSpecialLink = false
        // A MaterialItem always matches. BannerItem and SlideshowItem go through the same link
        // parsing.
        when (content) {
            is BannerItem -> {
                if (!content.linkAddress.isNullOrEmpty()) {
                    val webEntity = WebEntity.generateWebEntity(Uri.parse(content.linkAddress))
                    // sourcePair is derived in one of three ways. A subscribe host
                    // (case-insensitive) gives id -1. Links with the listed prefix read the id
                    // from a DeepLinkEntity parameter. Others use resolveItemId; for example,
                    // filter mode with item "12" gives Pair(12, key).
                    sourcePair = if ("subscribe".equals(webEntity.host, true)) {
                        val buildEventKey = buildEventKey(module, content, webEntity)
                        Pair(-1, buildEventKey)
                    } else if (content.linkAddress?.startsWith("beautyplus://2") == true) {
                        val id: Int = DeepLinkEntity(webEntity.uriString).getParameterInt("")
                        val eventKey: String = buildEventKey(module, content, webEntity)
                        Pair(id, eventKey)
                    } else {
                        val id = resolveItemId(webEntity)
                        val eventKey = buildEventKey(module, content, webEntity)
                        Pair(id, eventKey)
                    }
                }
                // Only links with linkType 2 can open a session through material matching.
                if (content.linkType == 2 && content.linkAddress != null) {
                    //美化功能以及部分滤镜素材特殊处理
                    val webEntity = WebEntity.generateWebEntity(Uri.parse(content.linkAddress))
                    when {
                        webEntity.host == "" || webEntity.host == "1" || webEntity.host == "" || webEntity.host == "magic" -> {
                            // The mode picks the type. For example, filter mode with item "25"
                            // sets type 2 and id 25, and matches only because 25 > 0. Modes not
                            // listed match as type 3 only if isBeautyFunc holds.
                            matchSucceed = when (webEntity.mode) {
                                "" -> {
                                    mMaterialType = 1
                                    materialId = ColorUtils.parseInt(webEntity.item)
                                    materialId > 0
                                }

                                "filter" -> {
                                    mMaterialType = 2
                                    materialId = ColorUtils.parseInt(webEntity.item)
                                    materialId > 0
                                }

                                else -> {
                                    if (isBeautyFunc(webEntity)) {
                                        mMaterialType = 3
                                        true
                                    } else {
                                        false
                                    }
                                }
                            }
                        }
                    }
                    // 未匹配到素材时判断是否为特殊跳转链接
                    if (!matchSucceed) {
                        // Checked only when nothing matched. A special scheme still opens the
                        // session, but no material entries are added below.
                        isSpecialLink = WebLinkRouter.isSpecialScheme(content.linkAddress)
                    }
                }
            }

            is SlideshowItem -> {
                if (!content.linkAddress.isNullOrEmpty()) {
                    val webEntity = WebEntity.generateWebEntity(Uri.parse(content.linkAddress))
                    sourcePair = if ("subscribe".equals(webEntity.host, true)) {
                        val buildEventKey = buildEventKey(module, content, webEntity)
                        Pair(-1, buildEventKey)
                    } else if (content.linkAddress?.startsWith("beautyplus://2") == true) {
                        val id: Int = DeepLinkEntity(webEntity.uriString).getParameterInt("")
                        val eventKey: String = buildEventKey(module, content, webEntity)
                        Pair(id, eventKey)
                    } else {
                        val id = resolveItemId(webEntity)
                        val eventKey = buildEventKey(module, content, webEntity)
                        Pair(id, eventKey)
                    }
                }
                if (content.linkType == 2 && content.linkAddress != null) {
                    //美化功能以及部分滤镜素材特殊处理
                    val webEntity = WebEntity.generateWebEntity(Uri.parse(content.linkAddress))
                    when {
                        webEntity.host == "" || webEntity.host == "1" || webEntity.host == "" || webEntity.host == "magic" -> {
                            // Same classification as the banner branch, so any change to one
                            // should be mirrored in the other.
                            matchSucceed = when (webEntity.mode) {
                                "" -> {
                                    mMaterialType = 1
                                    materialId = ColorUtils.parseInt(webEntity.item)
                                    materialId > 0
                                }

                                "filter" -> {
                                    mMaterialType = 2
                                    materialId = ColorUtils.parseInt(webEntity.item)
                                    materialId > 0
                                }

                                else -> {
                                    if (isBeautyFunc(webEntity)) {
                                        mMaterialType = 3
                                        true
                                    } else {
                                        false
                                    }
                                }
                            }
                        }
                    }
                    // 未匹配到素材时判断是否为特殊跳转链接
                    if (!matchSucceed) {
                        isSpecialLink = WebLinkRouter.isSpecialScheme(content.linkAddress)
                    }
                }

            }

            is MaterialItem -> {
                // The type comes from the module, not the item, and the id is content.number
                // parsed with a default of 0.
                matchSucceed = true
                mMaterialType = module.materialType
                materialId = ColorUtils.parseIntOrDefault(content.number, 0)
                val eventMaterialId = ColorUtils.parseIntOrDefault(content.number, 0)
                val eventKey = buildEventKey(module, content, null)
                sourcePair = Pair(eventMaterialId, eventKey)
            }
        }
        // Without a match or a special link the state stays reset, so later callbacks log nothing.
        if (matchSucceed || isSpecialLink) {
            // Holds the module position, module id, module type name, item number, content type
            // name and item position, each as a string.
            val paramsMap = HashMap<String, String>(8)
            paramsMap.put("", "$modulePosition")
            paramsMap.put("", "${module.id}")
            paramsMap.put("", NewHomeAnalyzeHelper.getModuleTypeName(module))
            paramsMap.put("", content.number)
            paramsMap.put("", NewHomeAnalyzeHelper.getContentTypeName(content, module))
            paramsMap.put("", position.toString())
            // Material entries, valued with materialId, are added only for non-special links of
            // type 1 or 2.
            if (!isSpecialLink) {
                when (mMaterialType) {
                    1, 2 -> {
                        if (mMaterialType == 1) {
                            paramsMap.put("", "")
                            paramsMap.put("", "$materialId")
                        } else {
                            paramsMap.put("", "")
                            paramsMap.put("", "$materialId")
                        }
                    }
                }
            }
            // The map is stored and the flag set only after every put, so callbacks never see a
            // half-built map.
            mParamsMap = paramsMap
            mInDeepLinkLifecycle = true
        }
    }

    /**
     * 依据链接二级参数以及mode获取对应链接的素材id
     */
    private fun resolveItemId(webEntity: WebEntity): Int {
        // Filter mode (compared in lowercase) and the other listed mode take item. Otherwise
        // effect 112 or 113 takes id, and any other link parses a fallback string.
        return ColorUtils.parseInt(
            when (webEntity.mode?.lowercase(Locale.getDefault())) {
                "filter" -> webEntity.item
                "" -> webEntity.item
                else -> {
                    if (webEntity.effect == "112" || webEntity.effect == "113") {
                        webEntity.id
                    } else {
                        ""
                    }
                }
            }
        )
    }

    /**
     * 美化素材选中做相应处理
     * @param materialId 美化素材id
     * @param isAr 是否为AR素材
     */
    fun anlayzeEventOnBeautySave(materialId: Int, isAr: Boolean) {
        // Logs only when the saved id equals the tapped one. AR saves count for type 1 and non-AR
        // saves for type 2; for example, after tapping filter 25, a non-AR save of 25 logs and an
        // AR save of 25 does not.
        if (materialId == this.materialId && mInDeepLinkLifecycle) {
            mParamsMap?.put("", "")
            if (isAr && mMaterialType == 1) {
                AnalyticsAgent2.logEvent("home_intro_features_save", mParamsMap)
            } else if (!isAr && mMaterialType == 2) {
                AnalyticsAgent2.logEvent("home_intro_features_save", mParamsMap)
            }
        }
        // Runs on every path, ending the session after any save.
        resetState()
    }

    /**
     * 美化功能保存统计
     * @param materialId 美化素材id
     * @param mode 功能类型
     */
    fun anlayzeEventOnBeautyFuncSave(materialId: Int, mode: Int) {
        // Adds a mode-dependent value first. Unlike the other callbacks, it never checks the
        // session flag and relies on the type and id check below to decide whether to log.
        mParamsMap?.put("", when (mode) {
            2 -> ""
            3 -> ""
            else -> ""
        })
        if ((mMaterialType == 1 || mMaterialType == 2) && materialId == this.materialId) {
            AnalyticsAgent2.logEvent("home_intro_features_save", mParamsMap)
        }
        resetState()
    }

    /**
     * 统计首页跳转相机拍照后保存的素材统计
     *
     * @param selfiePhotoData 拍摄数据
     */
    fun analyzeEventOnSelfie(selfiePhotoData: SelfiePhotoData?) {
        // Null photo data or a closed session skips logging but still resets. Type 1 needs an AR
        // material with the matching id, and type 2 needs a non-AR filter with the matching id.
        if (selfiePhotoData != null && mInDeepLinkLifecycle) {
            mParamsMap?.put("", "")
            if (mMaterialType == 1) {
                if (selfiePhotoData.ismIsAr() && selfiePhotoData.getmArMaterialId() == materialId) {
                    AnalyticsAgent2.logEvent("home_intro_features_save", mParamsMap)
                }
            } else if (mMaterialType == 2) {
                if (!selfiePhotoData.isUseArFilter && selfiePhotoData.filterId == materialId) {
                    AnalyticsAgent2.logEvent("home_intro_features_save", mParamsMap)
                }
            }
        }
        resetState()
    }

    /**
     * 美化滤镜相册展现统计
     */
    fun anlayzeEventOnAlbumImp() {
        // Like anlayzeEventOnBeautyAppr, it logs without resetting, so a later save can still
        // report.
        if (mInDeepLinkLifecycle && mMaterialType == 2) {
            mParamsMap?.put("", "")
            AnalyticsAgent2.logEvent("home_intro_fea_album_imp", mParamsMap)
        }
    }

    companion object {

        /**
         * 获取素材上下文信息key
         */
        fun buildEventKey(
            module: ContentModule,
            entity: NumberedEntity,
            webEntity: WebEntity?
        ): String {
            // The base key joins the module id, item number and module title with fixed
            // separators, and a suffix is then chosen below.
            var eventKey = "" +
                    module.id +//模块id
                    "" + entity.number +//条目descId
                    "" + module.title//模块标题
            val eventMaterialId = ColorUtils.parseIntOrDefault(entity.number, 0)
            // The first matching case wins. Filter mode appends _filter plus item, effect 112 or
            // subModule 239 append _filter plus id, the other mode appends item, and effect 113
            // appends id. Failing all of these, module type 1 appends the parsed number, type 2
            // appends _filter plus the number, and other types keep the base key. For example,
            // with a null webEntity, type 2 and number "7", the result is the base key plus
            // _filter7.
            eventKey = when {
                webEntity?.mode?.lowercase(Locale.getDefault()) == "filter" -> {
                    "${eventKey}_filter${webEntity.item}"
                }

                webEntity?.effect == "112" -> {
                    "${eventKey}_filter${webEntity.id}"
                }

                webEntity?.subModule == "239" -> {
                    "${eventKey}_filter${webEntity.id}"
                }

                else -> {
                    when {
                        webEntity?.mode?.lowercase(Locale.getDefault()) == "" -> {
                            eventKey + "" + webEntity.item
                        }

                        webEntity?.effect == "113" -> {
                            eventKey + "" + webEntity.id
                        }

                        else -> {
                            when (module.materialType) {
                                1 -> {
                                    eventKey + "" + eventMaterialId
                                }

                                2 -> {
                                    "${eventKey}_filter${eventMaterialId}"
                                }

                                else -> {
                                    eventKey
                                }
                            }
                        }
                    }
                }
            }
            return eventKey
        }

        /**
         * Created on first access under synchronized lazy initialization, so all callers share one
         * instance and its state.
         */
        private val lazyInstance: HomeDeepLinkAnalyze by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HomeDeepLinkAnalyze() }

        /**
         * Lets Java callers call getInstance directly on the class.
         */
        @JvmStatic
        fun getInstance(): HomeDeepLinkAnalyze = lazyInstance
    }
}
