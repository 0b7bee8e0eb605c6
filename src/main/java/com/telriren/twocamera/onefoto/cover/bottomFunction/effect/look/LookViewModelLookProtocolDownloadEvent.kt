package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look

import androidx.lifecycle.MutableLiveData

/**
 * 协议下载
 */
val LookViewModelLookProtocolDownloadEvent by lazy { MutableLiveData<Boolean?>() }
