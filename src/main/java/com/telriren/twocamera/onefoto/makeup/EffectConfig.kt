/*
 * Mutable holder for one effect's settings, filled in through its public properties after
 * construction, with no checks tying the fields together.
 */
package com.telriren.twocamera.onefoto.makeup

import com.renvozo.mtarruleparsesdk.RuleConfig
import com.zenralor.sweetphoto.bean.Filter

class EffectConfig {

    var faceCount = 0
    var label: String? = null

    var enabled = false
    var visible = false
    var ready = false


    var rules: Array<RuleConfig>? = null


    var resourcePath: String? = null
    var mode: Int? = null

    /**
     * False when mode is null, so an unset mode never counts as mode one.
     */
    fun isModeOne() = mode != null && mode == 1


    var maxCount = 5
    var strength = 0

    var tag: String? = null

    var filter: Filter? = null
}
