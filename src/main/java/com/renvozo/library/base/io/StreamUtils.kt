package com.renvozo.library.base.io

/**
 * The name some Kotlin screens use for [com.renvozo.library.util.io.IoUtils]: the same class.
 */
typealias StreamUtils = com.renvozo.library.util.io.IoUtils
