/*
 * Factory object returning a new MutableLiveData of MakeupAlphaChangeEvent on each call, holding
 * no value until one is set.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import androidx.lifecycle.MutableLiveData

internal object ChangeMakeupAlphaEventFactory :
    () -> MutableLiveData<MakeupAlphaChangeEvent> {
    override fun invoke() = MutableLiveData<MakeupAlphaChangeEvent>()
}
