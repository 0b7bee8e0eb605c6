/*
 * Each invoke yields a separate MutableLiveData of Boolean, whose value stays null until a flag is
 * set.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import androidx.lifecycle.MutableLiveData

/**
 * 网络问题的事件
 */
internal object NetErrorEventFactory : () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData<Boolean>()
}
