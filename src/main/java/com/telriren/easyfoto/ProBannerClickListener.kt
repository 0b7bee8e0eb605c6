/*
 * Records which entry point opened the subscription flow, then passes the click to the activity's
 * current sub-fragment. It writes the same "source_click_position" key that the save handler later
 * sets to "保存".
 */
package com.telriren.easyfoto

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ImageStudioActivityBinding
import com.elrovio.widget.ProView
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap

class ProBannerClickListener(
    private val binding: ImageStudioActivityBinding,
    private val activity: TelriRen18Activity
) : ProView.OnClickProBannerListener {

    override fun onClick() {
        // Both banner modes of proBadge are stored as "横幅"; any other mode falls back to "默认入口".
        SharedStringMap.put(
            "source_click_position",
            if (binding.proBadge.currentMode == ProView.Mode.PROBANNER ||
                binding.proBadge.currentMode == ProView.Mode.NOTPROBANNER
            ) {
                "横幅"
            } else {
                "默认入口"
            }
        )
        // When no sub-fragment is active, only the position is recorded.
        activity.currentSubFragment?.onProClick()
    }
}
