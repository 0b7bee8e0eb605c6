/*
 * Contract for grading strategies; the constants run from LEVEL_LOW 0 to LEVEL_VERY_HIGH 3, and 4
 * marks no level.
 */
package com.renvozo.library.devicelevel

import android.content.Context

interface LevelStrategy {
    fun level(context: Context): Int

    companion object {
        const val LEVEL_LOW = 0
        const val LEVEL_MIDDLE = 1
        const val LEVEL_HIGH = 2
        const val LEVEL_VERY_HIGH = 3
        const val LEVEL_FALLBACK = 4
    }
}
