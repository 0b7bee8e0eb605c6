/*
 * Keeps list-wide state for a makeup list on top of BaseRecyclerViewAdapter: two view type ids,
 * flags for enabled, expanded-group and white styling, and fixed ARGB colors for each styling.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import android.content.Context
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter

class MakeupAdapter constructor(context: Context, val makeupViewModel: MakeupViewModel) : BaseRecyclerViewAdapter(context) {

    companion object {
        /**
         * Both ids live in the companion and are vars, so a change affects every adapter instance.
         */
        var normalViewType: Int = 10002
        var expandViewType: Int = 10003
    }

    var isEnable: Boolean = true

    var isExpandMakupGroup: Boolean = false

    var isWhiteStyle: Boolean = false

    val enableColor = 0xFF333333.toInt()
    val enableTextColor = 0xCC333333.toInt()
    val selectColor = 0xFFFA3274.toInt()
    /**
     * No toInt() is needed here because alpha 0x2A is below 0x80, so the literal already fits in a
     * signed Int.
     */
    val unenableColor = 0x2A333333

    val enableWhiteStyleColor = 0xE6FFFFFF.toInt()
    val enableWhiteStyleTextColor = 0xFFFFFFFF.toInt()


}
