/*
 * Shows a confirm-only dialog over the top activity saying the image cannot be edited for lack of
 * space. StartActivityTask posts this single shared object when its space check fails.
 */
package com.telriren.easyfoto

import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.renvozo.library.util.res.ResourcesUtils

object SpaceWarningRunnable: Runnable {
    override fun run() {
        ConfirmDialog.Builder()
            .setMessage(ResourcesUtils.getString(com.quarerio.cameraselfie.telriren.sweetcamera.R.string.space_unable_to_edit))
            .setConfirmText(ResourcesUtils.getString(com.renvozo.shortcut.R.string.confirm))
            .setCancelable2(true)
            .build()
            .showOnTopActivity()
    }
}
