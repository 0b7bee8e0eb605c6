package com.elrovio.util

import com.bumptech.glide.Glide
import com.renvozo.global.billing.util.AppContext

/**
 * The exit hook run when the home page is left with Back: frees the image memory cache the
 * closed screens no longer need.
 */
object ExitHelper {

    @JvmStatic
    fun onAppExit() {
        Glide.get(AppContext.getContext()).clearMemory()
    }
}
