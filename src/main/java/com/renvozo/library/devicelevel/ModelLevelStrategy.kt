/*
 * Grades a device as low, middle or high from total memory, the first screenSize value, CPU cores,
 * densityDpi and a performance score, with one Build.MODEL value pinned to middle. Devices that
 * pass none of the low, middle or high tests are graded again by computeFallbackLevel, which can
 * still return LEVEL_FALLBACK.
 */
package com.renvozo.library.devicelevel

import android.content.Context
import android.os.Build
import com.renvozo.library.deviceinfo.DeviceInfo

/**
 * 通过内存大小、CPU核心数、屏幕分辨率和屏幕密度等信息定义设备能力等级。
 */
class ModelLevelStrategy : LevelStrategy {

    /**
     * Reached from level only with memory of at least 2048 and densityDpi of at least 320. Memory
     * 3072 with a first screen value of 720 matches no branch and returns LEVEL_FALLBACK.
     */
    private fun computeFallbackLevel(context: Context): Int {
        val info = DeviceInfo(context)
        val memory = info.totalMemory().toFloat()
        val screenAlpha = info.screenSize()[0]
        val isLowDevice = if (Build.VERSION.SDK_INT < 19 || memory < 1024 || screenAlpha < 720) {
            true
        } else {
            false
        }
        var level = if (isLowDevice) {
            LevelStrategy.LEVEL_LOW
        } else {
            LevelStrategy.LEVEL_FALLBACK
        }
        if (!isLowDevice && memory < 1536 && (screenAlpha >= 720 || screenAlpha < 1080)) {
            level = LevelStrategy.LEVEL_MIDDLE
        }
        if (!isLowDevice && memory > 2048 && screenAlpha >= 1080) {
            level = LevelStrategy.LEVEL_HIGH
        }
        return level
    }

    override fun level(context: Context): Int {
        val info = DeviceInfo(context)
        val memory = info.totalMemory().toFloat()
        val widthHeight = info.screenSize()
        val shorestScreenSide = widthHeight[0]
        val isLowDevice =
            memory < 1536 || shorestScreenSide < 720 || info.cpuCoreCount() <= 2

        // 1536MB内存，短边720像素，2核及以下为低端手机
        //标准低端手机
        val isStandardLowDevice =
            !isLowDevice && (memory < 2048 || info.densityDpi() < 320)
        //高于4G内存、短边1440像素及以上或性能分数高于200的机型为高端机
        var isHighDevice = !isLowDevice && !isStandardLowDevice
        if (isHighDevice) {
            isHighDevice =
                memory > 4096 || info.screenSize()[0] >= 1440 || info.performanceScore() > 200
        }

        // This check comes after all DeviceInfo reads, so that device still runs them but always
        // gets middle.
        if (Build.MODEL.equals("vivo Y17T", ignoreCase = true)) {
            //该机型固定设置为中端机
            return LevelStrategy.LEVEL_MIDDLE
        }

        return if (isLowDevice) {
            LevelStrategy.LEVEL_LOW
        } else if (isStandardLowDevice) {
            LevelStrategy.LEVEL_MIDDLE
        } else if (isHighDevice) {
            LevelStrategy.LEVEL_HIGH
        } else {
            computeFallbackLevel(context)
        }
    }
}
