/*
 * Keeps the selected and enabled flags and the colors that a child item view, such as
 * MakeupNoneViewHolder, reads while binding.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import android.content.Context
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter

class MakeupChildAdapter constructor(context: Context): BaseRecyclerViewAdapter(context) {

    /**
     * When true, item holders use the dark mask backgrounds and a white label.
     */
    var selected: Boolean = false
    var enabled: Boolean = true

    /**
     * MakeupNoneViewHolder uses this as the label color when enabled is false.
     */
    val enableColor = 0x2A333333
    val enableTextColor = 0xFF333333.toInt()
    val whiteColor = 0xFFFFFFFF.toInt()
    val unenableColor = 0xFFFA3274.toInt()


}
