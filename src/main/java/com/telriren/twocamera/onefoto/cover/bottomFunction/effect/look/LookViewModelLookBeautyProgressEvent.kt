/*
 * Shares one top-level MutableLiveData of nullable Int values, created lazily on first access.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look

import androidx.lifecycle.MutableLiveData

val LookViewModelLookBeautyProgressEvent by lazy { MutableLiveData<Int?>() }
