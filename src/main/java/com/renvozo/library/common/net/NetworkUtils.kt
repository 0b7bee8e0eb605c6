package com.renvozo.library.common.net

/**
 * The name some Kotlin screens use for [com.renvozo.library.util.net.NetworkUtils]: the same class.
 */
typealias NetworkUtils = com.renvozo.library.util.net.NetworkUtils
