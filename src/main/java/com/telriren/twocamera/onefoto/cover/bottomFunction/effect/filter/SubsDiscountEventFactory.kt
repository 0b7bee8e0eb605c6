/*
 * Zero-argument factory that creates a new NoStickLiveData of Int on every invoke.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import com.elrovio.beautyfilter.NoStickLiveData

internal object SubsDiscountEventFactory :
    Function0<NoStickLiveData<Int>> {
    override fun invoke(): NoStickLiveData<Int> = NoStickLiveData()
}
