package com.telriren.rolling

import com.renvozo.library.device.DeviceUtils

/**
 * Spacing of the home feed's modules (TelriRen11Activity's item decoration), in pixels.
 */
object HomeDimens {

    /** Space above the first module, unless it is the slide show that sits flush at the top. */
    @JvmStatic
    fun firstModuleTop(): Int = DeviceUtils.dipToPx(16f)

    /** Space below every module. */
    @JvmStatic
    fun moduleSpacing(): Int = DeviceUtils.dipToPx(12f)
}
