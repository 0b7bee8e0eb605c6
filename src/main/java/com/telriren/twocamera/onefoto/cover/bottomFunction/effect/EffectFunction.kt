/*
 * Enumerates the effect tabs. Each tab carries a tag string, two resource ids and the fragment
 * class that shows its panel. getTargetFgClass resolves which fragment class a tab opens. For
 * Filter, that choice depends on an A/B test flag. EffectFunctionViewModel matches on the tag
 * values to pick a tracking page code.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect

import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper
import com.telriren.twocamera.onefoto.cover.bottomFunction.BaseBottomSubFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.beauty.BeautyFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.CameraFilterFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.CameraNewFilterFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look.LookFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupHorizontalFragment

/**
 * Effect功能页分类
 *
 */
enum class EffectFunction(var tag: String, var drawableResId: Int, var nameResId: Int, var fgClass: Class<out BaseBottomSubFragment>? = null,
                          var fgClass2: Class<out BaseBottomSubFragment>? = null) {

    Look("LOOK", R.string.if_effect_tab_look, R.string.camera_look, LookFragment::class.java, null),
    Beauty("BEAUTY", R.string.if_effect_tab_beauty, R.string.camera_beauty, BeautyFragment::class.java, null),
    Makeup("MAKEUP", R.string.if_effect_tab_makeup, R.string.camera_makeup, MakeupHorizontalFragment::class.java, null),
    /**
     * Filter is the only entry with a second fragment class. Every other entry passes null for it.
     */
    Filter("FILTER", R.string.if_effect_tab_filter, R.string.camera_filter, CameraFilterFragment::class.java, CameraNewFilterFragment::class.java);

    /**
     * Filter returns fgClass2 when AbTestHelper.isFilterAEnabled() is true, and fgClass otherwise.
     * Every other entry always returns fgClass. The !! throws if the chosen class is null.
     */
    fun getTargetFgClass(): Class<out BaseBottomSubFragment> {
        return if (this == Filter) {
            if (AbTestHelper.isFilterAEnabled()) {
                fgClass2!!
            } else fgClass!!
        } else fgClass!!
    }
}
