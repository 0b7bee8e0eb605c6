/*
 * Singleton factory function that builds a new MakeupTitleItemDecoration on every call.
 */
package com.telriren.easyfoto.function.makeup

import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupTitleItemDecoration

object StudioMakeupFragmentItemDecoration: ()-> MakeupTitleItemDecoration {
    override fun invoke(): MakeupTitleItemDecoration {
        return MakeupTitleItemDecoration()
    }
}
