/*
 * Factory object; each call yields a new MediatorLiveData of MakeupWrapper, to which callers can
 * add LiveData sources.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import androidx.lifecycle.MediatorLiveData

/**
 * 自动应用的事件
 */
internal object AutoApplyEventFactory :
    () -> MediatorLiveData<MakeupWrapper> {
    override fun invoke() = MediatorLiveData<MakeupWrapper>()
}
