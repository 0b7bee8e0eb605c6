/*
 * Every invoke creates a distinct, unset MutableLiveData carrying a MakeupWrapper, and instances
 * are never reused.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import androidx.lifecycle.MutableLiveData

/**
 * 开始下载事件
 */
internal object DownloadStartEventFactory : () -> MutableLiveData<MakeupWrapper> {
    override fun invoke() = MutableLiveData<MakeupWrapper>()
}
