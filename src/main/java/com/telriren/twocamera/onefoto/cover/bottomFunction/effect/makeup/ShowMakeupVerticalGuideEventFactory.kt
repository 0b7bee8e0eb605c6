/*
 * Stateless factory object giving a fresh MutableLiveData of Boolean on each call, never a shared
 * instance.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import androidx.lifecycle.MutableLiveData

/**
 * 显示竖直方向的指引
 */
internal object ShowMakeupVerticalGuideEventFactory :
    () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData<Boolean>()
}
