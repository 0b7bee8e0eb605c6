package com.telriren.easyfoto

import com.renvozo.library.device.g_2

/**
 * Values are computed once, when the object is first accessed.
 */
object DimenConfig {
    var size167 = g_2.a(167f).toInt()

    var size174 = g_2.a(174f).toInt()

    var size152 = g_2.a(152f).toInt()

    var size37 = g_2.a(37f).toInt()

    var size20 = g_2.a(20f).toInt()
}
