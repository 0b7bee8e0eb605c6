package com.renvozo.library.common.io

/**
 * The name some Kotlin screens use for [com.renvozo.library.util.io.FileUtils]: the same class.
 */
typealias FileUtils = com.renvozo.library.util.io.FileUtils
