package com.renvozo.library.common.bitmap

/**
 * The name some Kotlin screens use for [com.renvozo.library.util.bitmap.BitmapUtils]: the same class.
 */
typealias BitmapUtils = com.renvozo.library.util.bitmap.BitmapUtils
