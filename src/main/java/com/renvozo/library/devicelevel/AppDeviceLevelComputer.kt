package com.renvozo.library.devicelevel

import android.content.Context
import com.renvozo.global.billing.util.AppContext
import com.renvozo.library.deviceinfo.DeviceInfo

/**
 * The app's device-level computer: the level comes from [ModelLevelStrategy]
 * (memory, CPU cores and clock, screen) and is cached per OS and app version by
 * [DeviceLevelComputer]; [INSTANCE] is the one instance.
 */
class AppDeviceLevelComputer private constructor() : DeviceLevelComputer() {

    override fun computeLevel(context: Context): Int {
        setLevelSourceCode(SOURCE_CPU_FREQ)
        return ModelLevelStrategy().level(context)
    }

    /** The computed level, or LEVEL_FALLBACK while none is known. */
    fun deviceLevel(): Int = deviceLevel(AppContext.getContext())

    /** The computed level, or what the caller's source answers while none is known. */
    fun deviceLevel(context: Context, fallback: LevelProvider?): Int {
        val strategy = fallback?.let { source ->
            object : LevelStrategy {
                override fun level(context: Context): Int = source.level(context)
            }
        }
        return deviceLevel(context, strategy)
    }

    /** The device's CPU score (see [DeviceInfo.performanceScore]). */
    fun performanceScore(): Int = DeviceInfo(AppContext.getContext()).performanceScore()

    companion object {
        /** levelSource code of a level worked out from the CPU clock and the hardware. */
        private const val SOURCE_CPU_FREQ = 4

        @JvmField
        val INSTANCE = AppDeviceLevelComputer()
    }
}
