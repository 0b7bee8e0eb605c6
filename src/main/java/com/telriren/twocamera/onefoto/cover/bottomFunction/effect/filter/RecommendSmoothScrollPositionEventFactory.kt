/*
 * Zero-argument factory that returns a new MutableLiveData of Int, with no value set, on each
 * call.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import androidx.lifecycle.MutableLiveData

internal object RecommendSmoothScrollPositionEventFactory :
    Function0<MutableLiveData<Int>> {
    override fun invoke(): MutableLiveData<Int> = MutableLiveData()
}
