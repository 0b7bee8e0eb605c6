/*
 * Factory object; each call creates a new, unset MutableLiveData carrying a MakeupWrapper, so
 * callers share no state.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import androidx.lifecycle.MutableLiveData

/**
 * 选择子项的事件
 */
internal object SelectChildEventFactory : () -> MutableLiveData<MakeupWrapper> {
    override fun invoke() = MutableLiveData<MakeupWrapper>()
}
