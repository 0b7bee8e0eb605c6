/*
 * Each call gives a new MutableLiveData for a list of MakeupGroup, with no value until one is set
 * or posted.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import androidx.lifecycle.MutableLiveData

/**
 * 数据更新事件
 */
internal object DataEventFactory : () -> MutableLiveData<List<MakeupGroup>> {
    override fun invoke() = MutableLiveData<List<MakeupGroup>>()
}
