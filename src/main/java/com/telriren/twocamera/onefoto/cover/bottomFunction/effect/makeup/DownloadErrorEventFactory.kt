/*
 * Factory object producing a separate MutableLiveData of MakeupWrapper on every invoke, with no
 * value at creation.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import androidx.lifecycle.MutableLiveData

/**
 * 下载失败的事件
 */
internal object DownloadErrorEventFactory : () -> MutableLiveData<MakeupWrapper> {
    override fun invoke() = MutableLiveData<MakeupWrapper>()
}
