/*
 * Runnable singleton that shows the same short toast string resource as NoSupportMakeupToast each
 * time it is run.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import app.toast.ToastUtils
import com.quarerio.cameraselfie.telriren.sweetcamera.R

internal object NoSupportMakeupToast2 : Runnable {
    override fun run() {
        ToastUtils.showShortRes(R.string.cur_filter_no_support_makeup)
    }
}
