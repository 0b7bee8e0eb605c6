/*
 * Shows a long toast with the space_unable_to_edit string when run on the main thread.
 */
package com.telriren.easyfoto.doodle

import app.toast.ToastUtils
import com.quarerio.cameraselfie.telriren.sweetcamera.R

internal object UnableToEditToast : Runnable {
    override fun run() {
        ToastUtils.showLongRes(R.string.space_unable_to_edit)
    }
}
