/*
 * Each invoke builds a new GestureLiveData holding a MakeupGroup, and the object itself keeps no
 * state.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import com.telriren.twocamera.onefoto.cover.GestureLiveData

/**
 * 展开的事件
 */
internal object ExpandEventFactory : () -> GestureLiveData<MakeupGroup> {
    override fun invoke() = GestureLiveData<MakeupGroup>()
}
