/*
 * Factory object; every call returns a new MutableLiveData of Boolean whose value starts as null.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import androidx.lifecycle.MutableLiveData

/**
 * 是否需要重置
 */
internal object IsNeedResetEventFactory :
    () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData<Boolean>()
}
