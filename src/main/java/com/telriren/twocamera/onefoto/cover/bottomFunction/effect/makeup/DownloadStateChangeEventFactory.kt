/*
 * Each call returns a fresh MediatorLiveData of MakeupWrapper that can merge the emissions of
 * other LiveData sources.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import androidx.lifecycle.MediatorLiveData

/**
 * 下载状态更新
 */
internal object DownloadStateChangeEventFactory :
    () -> MediatorLiveData<MakeupWrapper> {
    override fun invoke() = MediatorLiveData<MakeupWrapper>()
}
