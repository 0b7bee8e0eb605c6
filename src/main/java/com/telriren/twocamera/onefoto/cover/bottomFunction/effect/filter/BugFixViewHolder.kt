/*
 * Shows a filter-list item whose width can change after binding. A caller builds a BugFix with
 * calculateBugFixSize and passes it as a bind payload, and onBindViewHolder applies that width to
 * the item view.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import android.content.Context
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.util.ViewUtils
import com.elrovio.util.log
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import kotlin.math.max

class BugFixViewHolder(context: Context?, parent: ViewGroup?) :
    BaseViewHolder<String>(
        context, parent,
        R.layout.item_filter_bug_fix
    ) {

    companion object {
        const val PAYLOAD_BUFFIX_SIZE_CHANGE = 223

        class BugFix {
            var width: Int = DeviceUtils.getScreenMinSide()
        }

        // Width left on screen after a 20dp margin and `size` items of 76dp each, never negative.
        fun calculateBugFixSize(size: Int): BugFix {
            val bugFix = BugFix()
            // With a screen min side of 1080px at density 3, size 4 gives 1080 - 60 - 912 = 108;
            // size 5 goes below zero and is clamped to 0.
            bugFix.width =
                max(
                    0,
                    DeviceUtils.getScreenMinSide() - DeviceUtils.dipToPx(20f) - size * DeviceUtils.dipToPx(
                        76f
                    )
                )
            "${bugFix.width}".log("dev")
            return bugFix
        }
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<String>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)

        payloads?.let {
            // Only the first BugFix payload is applied; if there are no payloads, or none is a
            // BugFix, the width stays as it was.
            val bugfix = it.find { payload -> payload is BugFix }
            if (bugfix != null) {
                "set width".log("dev")
                ViewUtils.setWidth(itemView, (bugfix as BugFix).width)
            }
        }
    }
}
