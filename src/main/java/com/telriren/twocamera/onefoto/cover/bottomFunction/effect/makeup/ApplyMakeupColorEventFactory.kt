/*
 * Singleton function object; each invoke builds a fresh, empty GestureLiveData holding a
 * SparseArray of MakeupWrapper, so callers share no state.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import android.util.SparseArray

import com.telriren.twocamera.onefoto.cover.GestureLiveData

/**
 * 应用颜色的事件
 */
internal object ApplyMakeupColorEventFactory :
    () -> GestureLiveData<SparseArray<MakeupWrapper>> {
    override fun invoke() = GestureLiveData<SparseArray<MakeupWrapper>>()
}
