package com.renvozo.library.util.res

/**
 * The name some Kotlin screens use for [com.elrovio.util.ResourceUtils]: the same class.
 */
typealias ResourcesUtils = com.elrovio.util.ResourceUtils
