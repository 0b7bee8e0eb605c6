package com.renvozo.library.devicelevel

/**
 * Gives a fixed limit that a configuration reads.
 */
interface ConstantLimitSource {
    fun getLimit(): Int
}
