package com.renvozo.library.devicelevel

import android.content.Context

/**
 * A caller's own level source (short-named), asked when no level has been computed yet.
 */
interface i_2 {
    fun a(context: Context): Int
}
