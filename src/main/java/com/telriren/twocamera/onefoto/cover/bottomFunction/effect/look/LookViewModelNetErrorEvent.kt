/*
 * Shares one top-level MutableLiveData of nullable Boolean values, created lazily on first access.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look

import androidx.lifecycle.MutableLiveData

val LookViewModelNetErrorEvent by lazy { MutableLiveData<Boolean?>() }
