/*
 * Factory object creating one new MutableLiveData of MakeupWrapper per invoke, so holders never
 * share emissions.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import androidx.lifecycle.MutableLiveData

/**
 * 下载过程中的更新
 */
internal object DownloadUpdateEventFactory : () -> MutableLiveData<MakeupWrapper> {
    override fun invoke() = MutableLiveData<MakeupWrapper>()
}
