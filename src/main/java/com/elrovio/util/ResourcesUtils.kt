package com.elrovio.util

/**
 * The name some screens use for [ResourceUtils]: the same class.
 */
typealias ResourcesUtils = ResourceUtils
