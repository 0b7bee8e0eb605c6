/*
 * Each emitted PosterChain pops up a StudioGuider tip, inflated from the activity's tipsStub and
 * filled with the chain's title, content and video. The guider is placed near the right and bottom
 * screen edges and then stored on the activity.
 */
package com.telriren.easyfoto

import android.graphics.Point
import androidx.lifecycle.Observer
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.sticker.PosterChain
import com.telriren.easyfoto.sticker.StudioGuider
import com.telriren.easyfoto.sub.SubTabViewHolder

class StickerChainObserver(
    private val activity: TelriRen18Activity,
) : Observer<PosterChain> {
    override fun onChanged(t: PosterChain) {
        val screenMinSide = DeviceUtils.getScreenMinSide()
        val screenMaxSide = DeviceUtils.getScreenMaxSide()
        val xOffset = SubTabViewHolder.collapsedWidth
        // For example, with a min side of 1080 px, collapsedWidth 120 and 8 dp = 24 px, x = 1080 -
        // 60 - 24 = 996. The halving is integer division, so odd widths round down.
        val x = screenMinSide - xOffset / 2 - DeviceUtils.dipToPx(8f)
        // x uses the shorter screen side and y the longer one, whatever the current orientation.
        val y = screenMaxSide - DeviceUtils.dipToPx(50f)
        val guider = StudioGuider.create(activity.binding.tipsStub)
        guider.position = Point(x, y)
        guider.content = t.content
        guider.title = t.title
        guider.videoPath = t.videoPath
        // Tapping "try" posts the chain's subModule, paired with null, to subModuleEvent.
        guider.onClickTry = {
            activity.viewModel.subModuleEvent
                .setValue(Pair(t.subModule, null))
        }
        guider.show()
        activity.stickerGuider = guider
    }
}
