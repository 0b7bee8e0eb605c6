/*
 * Runnable singleton that, each time it is run, shows a short toast from the
 * cur_filter_no_support_makeup string resource.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import app.toast.ToastUtils
import com.quarerio.cameraselfie.telriren.sweetcamera.R

internal object NoSupportMakeupToast : Runnable {
    override fun run() {
        ToastUtils.showShortRes(R.string.cur_filter_no_support_makeup)
    }
}
