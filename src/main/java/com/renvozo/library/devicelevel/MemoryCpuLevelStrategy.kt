/*
 * Splits devices into just two grades, low or high.
 */
package com.renvozo.library.devicelevel

import android.content.Context
import com.renvozo.library.deviceinfo.DeviceInfo

/**
 * 通过内存大小、屏幕分辨率以及CPU核心数定义设备能力等级。
 */
class MemoryCpuLevelStrategy : LevelStrategy {
    override fun level(context: Context): Int {
        val info = DeviceInfo(context)
        val memory = info.totalMemory().toFloat()
        val widthHeight = info.screenSize()
        // Any one test makes a device low, so memory 6144 with a first screen value of 720 is low
        // even with eight cores.
        val isLowDevice = memory < 4096 || widthHeight[0] <= 720 || info.cpuCoreCount() < 4
        // 低于4G内存、720p及以下分辨率或少于4核的机型为低端机
        return if (isLowDevice) LevelStrategy.LEVEL_LOW else LevelStrategy.LEVEL_HIGH
    }
}
