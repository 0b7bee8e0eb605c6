/*
 * Every invoke returns a new MutableLiveData of Boolean, with null as its value until one is set.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import androidx.lifecycle.MutableLiveData

/**
 * 显示气泡指引
 */
internal object ShowMakeupBubbleGuideEventFactory :
    () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData<Boolean>()
}
