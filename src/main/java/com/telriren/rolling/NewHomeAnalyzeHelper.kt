/*
 * Reports home-screen module and content exposure and click events to AnalyticsAgent2, and writes
 * the selected module and item into the top PageTracker model. Each exposure method builds a
 * string key from the module id, the item number and an optional content type, and records it in
 * one of four maps. It logs only the first time a key appears, so repeated visibility callbacks
 * produce one event per key. Clicks are logged on every call, after being passed to
 * HomeDeepLinkAnalyze. resetAnalyze empties all four maps so that the next pass reports everything
 * again.
 */
package com.telriren.rolling

import com.elrovio.statistics.AnalyticsAgent2
import com.telriren.rolling.entity.BannerItem
import com.telriren.rolling.entity.ContentModule
import com.telriren.rolling.entity.MaterialItem
import com.telriren.rolling.entity.NumberedEntity
import com.telriren.rolling.entity.SlideshowItem
import com.zenralor.arrayone.serviceone.spm.PageTracker as SpmManager

/**
 *描述：新版首页数据分析
 *
 **/
class NewHomeAnalyzeHelper {

    /**
     * Each map serves as a set of keys already reported for one event kind; only presence is
     * checked, and stored values are always true. The maps are independent, so one module can be
     * logged both as shown and as completely shown.
     */
    private val hasAnalyzeShowModule = HashMap<String, Boolean>(16)
    private val hasAnalyzeCompleteShowModule = HashMap<String, Boolean>(16)
    private val hasAnalyzeCompleteShowContent = HashMap<String, Boolean>(16)
    private val hasAnalyzeShowContent = HashMap<String, Boolean>(16)


    /**
     * 入口模块完全曝光
     */
    fun analyzeModuleCompleteShow(modulePosition: Int, module: ContentModule?) {
        // A null module returns before the map is touched, so a later call with a real module can
        // still log.
        module ?: return
        val key = getHashKey(module)
        // The key depends only on the module id; for example, id 7 gives "7_null_null". Two
        // positions holding the same module id therefore log once, with the first position seen.
        if (hasAnalyzeCompleteShowModule[key] == null) {
            hasAnalyzeCompleteShowModule[key] = true
            val map = HashMap<String, String>(8)
            map["模块位置"] = modulePosition.toString()
            map["模块ID"] = module.id.toString()
            map["模块类型"] = getModuleTypeName(module)
            AnalyticsAgent2.logEvent("home_module_show_f",map)
        }
    }

    /**
     * 入口模块曝光
     */
    fun analyzeModuleShow(modulePosition: Int, module: ContentModule?) {
        module ?: return
        val key = getHashKey(module)
        // Uses a separate map from the complete-show path and sends "home_module_show" instead of
        // the "_f" event.
        if (hasAnalyzeShowModule[key] == null) {
            hasAnalyzeShowModule[key] = true
            val map = HashMap<String, String>(8)
            map["模块位置"] = modulePosition.toString()
            map["模块ID"] = module.id.toString()
            map["模块类型"] = getModuleTypeName(module)
            AnalyticsAgent2.logEvent("home_module_show", map)
        }
    }

    /**
     * 入口完全曝光,包含广告
     */
    fun analyzeContentCompleteShow(modulePosition: Int, module: ContentModule?, position: Int, content: NumberedEntity?, contentType: String? = null) {
        content ?: return
        module ?: return
        // The key includes contentType, so the same item reported under two different type strings
        // is counted separately. For example, module 3, item "A12" and a null type give
        // "3_A12_null".
        val key = getHashKey(module, content, contentType)
        // The key is marked before the type checks. Content that is not a BannerItem, or a
        // BannerItem whose linkType matches no branch, still uses up its key here.
        if (hasAnalyzeCompleteShowContent[key] == null) {
            hasAnalyzeCompleteShowContent[key] = true
            if (content is BannerItem) {
                when (content.linkType) {
                    4 -> {
                        if (SOURCE_ANDROID_WALL == contentType) {
                            val adHolder = content.adHolder
                            var adSource: String? = null
                            if (adHolder != null) {
                                val ad = adHolder.primaryMixAd
                                ad?.let {
                                    adSource = ad.currentPlatform
                                }
                            }
                        } else if (SOURCE_PROGRAMMATIC_AD == contentType) {
                            val programmaticAdHolder = content.adHolder
                        }
                    }
                    -1 -> {   //安卓应用墙
                        val adHolder = content.adHolder
                        var adSource: String? = null
                        if (adHolder != null) {
                            val ad = adHolder.primaryMixAd
                            ad?.let {
                                adSource = ad.currentPlatform
                            }
                        }
                    }
                    // The VIP icon impression is sent only when both the item and the module's own
                    // banner have linkType 99.
                    99 -> {
                        var linkType = module.banner?.linkType
                        if (linkType != null && 99 == linkType) {
                            AnalyticsAgent2.logEventSimple("home_vip_icon_imp")
                        }
                    }
                }

            }
        }
    }

    /**
     * 内容点击
     */
    fun analyzeContentClick(modulePosition: Int, module: ContentModule?, position: Int, content: NumberedEntity?, contentType: String? = null) {
        content ?: return
        module ?: return
        // Click handling is not deduplicated. Deep-link analysis starts before the click event is
        // logged.
        HomeDeepLinkAnalyze.getInstance().startDeepLink(modulePosition, module, position, content)
        val map = HashMap<String, String>(8)
        map["模块位置"] = modulePosition.toString()
        map["模块ID"] = module.id.toString()
        map["模块类型"] = getModuleTypeName(module)
        map["内容ID"] = content.number
        // An explicit contentType replaces the computed label, even if the computed label would
        // differ.
        map["内容类型"] = contentType ?: getContentTypeName(content, module)
        map["内容位置"] = position.toString()
        AnalyticsAgent2.logEvent("home_content_clk", map)
    }

    /**
     * 内容曝光
     */
    fun analyzeContentShow(modulePosition: Int, module: ContentModule?, position: Int, content: NumberedEntity?, contentType: String? = null) {
        content ?: return
        module ?: return
        val key = getHashKey(module, content, contentType)
        // Uses the same key format as the complete-show path but a separate map, so the two events
        // are deduplicated independently.
        if (hasAnalyzeShowContent[key] == null) {
            hasAnalyzeShowContent[key] = true
            val map = HashMap<String, String>(8)
            map["模块位置"] = modulePosition.toString()
            map["模块ID"] = module.id.toString()
            map["模块类型"] = getModuleTypeName(module)
            map["内容ID"] = content.number
            map["内容类型"] = contentType ?: getContentTypeName(content, module)
            map["内容位置"] = position.toString()
            AnalyticsAgent2.logEvent("home_content_show_f", map)
        }
    }

    /**
     * 更新埋点参数
     */
    fun updateSpmContent(prefix: String, modulePosition: Int, module: ContentModule?, position: Int, content: NumberedEntity?, contentType: String? = null) {
        // When either argument is missing, the top model's fields are set to "0" so they do not
        // keep the previous item's values. If getTopModel returns null, nothing is written.
        if (content == null || module == null) {
            SpmManager.getInstance().getTopModel()?.run {
                this.content = "0"
                this.block = "0"
                this.position = "0"
            }
            return
        }
        SpmManager.getInstance().getTopModel()?.run {
            // For example, prefix "h_", module id 5 and item "88" give content "h_5_88".
            this.content = "$prefix${module.id}_${content.number}"
            this.block = modulePosition.toString()
            this.position = position.toString()
        }
    }

    /**
     * 重置分析记录
     */
    fun resetAnalyze() {
        // After this call, every module and content exposure event can fire once more.
        hasAnalyzeShowContent.clear()
        hasAnalyzeCompleteShowContent.clear()
        hasAnalyzeCompleteShowModule.clear()
        hasAnalyzeShowModule.clear()
    }

    private fun getHashKey(module: ContentModule, content: NumberedEntity? = null, tag: Any? = null): String {
        // Null content or a null tag becomes the literal text "null" in the key, so keys with and
        // without a type do not collide.
        return "${module.id}_${content?.number}_${tag}"
    }

    companion object {

        const val SOURCE_ANDROID_WALL = "安卓应用墙"
        const val SOURCE_PROGRAMMATIC_AD = "程序化广告"
        const val PROGRAMMATIC_AD_DEFAULT_IMAGE = "程序化广告默认图"

        /**
         * 模块名称
         */
        fun getModuleTypeName(contentModule: ContentModule): String {
            // An unknown type gives an empty string, and that empty string is still stored in the
            // event maps.
            when (contentModule.type) {
                1 -> return "Topbanner"
                2 -> return "素材"
                3 -> return "Banner"
                4 -> return "文章"
                else -> return ""
            }
        }


        /**
         * 内容类型名称
         */
        fun getContentTypeName(content: NumberedEntity, contentModule: ContentModule): String {
            var linkType: Int? = null
            if (content is SlideshowItem) {
                // Module id -2 is checked before linkType, so every SlideshowItem in that module
                // gets the default-image label.
                if (contentModule.id == -2) {
                    return "Topbanner默认图"
                }
                linkType = content.linkType
                when (linkType) {
                    1 -> return "WebviewURL"
                    2 -> return "Deeplink"
                    5 -> return "外链URL"
                    else -> return ""
                }
            } else if (content is BannerItem) {
                // Besides the shared link types, banners map 4 and -1 to the same strings as
                // SOURCE_PROGRAMMATIC_AD and SOURCE_ANDROID_WALL.
                linkType = content.linkType
                when (linkType) {
                    1 -> return "WebviewURL"
                    2 -> return "Deeplink"
                    5 -> return "外链URL"
                    4 -> return "程序化广告"
                    -1 -> return "安卓应用墙"
                    else -> return ""
                }
            } else if (content is MaterialItem) {
                // For materials, the label comes from the module's materialType, not from the item
                // itself.
                if (contentModule.id == -3) {
                    return "素材默认图"
                }
                return when (contentModule.materialType) {
                    2 -> "滤镜素材"
                    1 -> "AR素材"
                    else -> ""
                }
            }
            // Any other NumberedEntity subtype gets an empty label.
            return ""
        }
    }
}
