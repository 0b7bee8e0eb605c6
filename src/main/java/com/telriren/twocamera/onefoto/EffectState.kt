/*
 * Holds a mutable snapshot of filter, beauty, AR and look selections plus flags. It works out
 * which filter and filter id are in effect from whether an AR material is set.
 */
package com.telriren.twocamera.onefoto

import com.quarerio.cameraselfie.telriren.sweetcamera.data.BeautyFaceBodyEntity
import com.elrovio.util.ViewUtils2
import com.zenralor.sweetphoto.bean.ArMaterial
import com.zenralor.sweetphoto.bean.Filter
import com.zenralor.sweetphoto.bean.EffectState as FilterMaterial
import com.zenralor.sweetphoto.bean.LookMaterial
import app.beauty.prefs.AppSettings
import com.renvozo.global.billing.util.AppContext

/**
 * 特效状态快照。
 */
class EffectState {
    var filter: Filter? = null
    var beautyEntities: List<BeautyFaceBodyEntity>? = null
    var selectedIndex: Int = 0
    var arMaterial: ArMaterial? = null
    var lookMaterial: LookMaterial? = null
    /**
     * 无 AR 素材时提供滤镜与滤镜 id 的素材。
     */
    var arFilterMaterial: FilterMaterial? = null
    var secondaryMaterial: FilterMaterial? = null
    var isPending: Boolean = false
    /**
     * This is evaluated once per instance, at construction, by asking AppSettings about GL3
     * support with the app context.
     */
    var isSupported: Boolean = AppSettings.checkGl3Support(AppContext.getContext(), true)
    var isEnabled: Boolean = false
    var isMirrored: Boolean = false
    var level: Int = 0
    var filterPair: Pair<Filter, Boolean>? = null

    /**
     * A null arMaterial gives a null group number, and 0 is passed to ViewUtils2.orDefault as the
     * fallback.
     */
    val groupNumber: Int get() = ViewUtils2.orDefault(arMaterial?.groupNumber, 0)
    /**
     * This is -1 when arMaterial is null; otherwise it is the material's number as is.
     */
    val arMaterialNumber: Int get() = arMaterial?.number ?: -1

    /** 实际应用或展示的滤镜：无 AR 素材时取 [arFilterMaterial] 的滤镜，否则取 [filter]。 */
    val activeFilter: Filter?
        get() = if (arMaterial == null) {
            arFilterMaterial?.secondaryFilter
        } else {
            filter
        }

    /** 实际应用或展示的滤镜 id：无 AR 素材时取 [arFilterMaterial] 的 id，否则取 [filter] 的 id，缺省为 0。 */
    val filterId: Int
        get() = if (arMaterial == null) {
            // For example, with arMaterial null and arFilterMaterial null, filterId is 0 even if
            // filter's id is 12, because filter is consulted only when an AR material exists.
            arFilterMaterial?.filterId ?: 0
        } else {
            filter?.filterId ?: 0
        }
}
