/*
 * Singleton factory whose invoke makes a new MutableLiveData of MakeupWrapper with no initial
 * value, never a shared one.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import androidx.lifecycle.MutableLiveData

/**
 * 下载成功的事件
 */
internal object DownloadSuccessEventFactory : () -> MutableLiveData<MakeupWrapper> {
    override fun invoke() = MutableLiveData<MakeupWrapper>()
}
