package com.renvozo.library.devicelevel

import android.content.Context

/**
 * A caller's own level source, asked when no level has been computed yet.
 */
interface LevelProvider {
    fun level(context: Context): Int
}
