/*
 * Shares one top-level MutableLiveData of nullable LookMaterial, created lazily on first access.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look

import androidx.lifecycle.MutableLiveData
import com.zenralor.sweetphoto.bean.LookMaterial

val LookViewModelErrorEvent by lazy { MutableLiveData<LookMaterial?>() }
