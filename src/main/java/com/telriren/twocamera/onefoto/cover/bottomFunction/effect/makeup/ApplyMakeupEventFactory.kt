/*
 * Stateless factory object whose every call returns a new GestureLiveData over a SparseArray of
 * MakeupWrapper, unshared between callers.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import android.util.SparseArray

import com.telriren.twocamera.onefoto.cover.GestureLiveData

/**
 * 应用美妆的事件
 */
internal object ApplyMakeupEventFactory :
    () -> GestureLiveData<SparseArray<MakeupWrapper>> {
    override fun invoke() = GestureLiveData<SparseArray<MakeupWrapper>>()
}
