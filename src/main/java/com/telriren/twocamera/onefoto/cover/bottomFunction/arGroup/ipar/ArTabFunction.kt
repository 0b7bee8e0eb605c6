package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ipar

import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.util.ResourceUtils

/**
 * The AR panel's top tabs: the AR materials and the IP AR store.
 */
enum class ArTabFunction(val drawableResId: Int, private val nameResId: Int) {

    BAr(R.string.if_ar_tab_ar, R.string.ar_tab_ar),
    IPAr(R.string.if_ar_tab_ipar, R.string.ar_tab_ipar);

    val funcName: String
        get() = ResourceUtils.getString(nameResId)
}
