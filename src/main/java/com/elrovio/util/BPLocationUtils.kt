package com.elrovio.util

/**
 * The name some screens use for [LocationUtils]: the same class.
 */
typealias BPLocationUtils = LocationUtils
