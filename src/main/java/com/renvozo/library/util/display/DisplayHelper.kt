package com.renvozo.library.util.display

import com.renvozo.library.device.DeviceUtils

/**
 * Display measures for Kotlin views: dp to pixels on the app's display.
 */
object DisplayHelper {

    @JvmStatic
    fun dpToPx(dp: Float): Float = DeviceUtils.dipToPxFloatDefault(dp)
}
