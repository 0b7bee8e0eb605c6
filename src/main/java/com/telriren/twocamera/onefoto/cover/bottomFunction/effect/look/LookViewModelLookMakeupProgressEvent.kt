/*
 * Shares one top-level GestureLiveData of nullable Int values, created lazily on first access.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look

import com.telriren.twocamera.onefoto.cover.GestureLiveData

val LookViewModelLookMakeupProgressEvent by lazy { GestureLiveData<Int?>() }
