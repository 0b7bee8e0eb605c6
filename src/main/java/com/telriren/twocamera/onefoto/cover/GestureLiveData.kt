package com.telriren.twocamera.onefoto.cover

import androidx.lifecycle.MutableLiveData

/**
 * 面板上由用户手势（点选、滑动）引起的事件，观察者按事件处理，跟在 [TimedLiveData] 与
 * [ToggleLiveData] 旁边的第三种事件 LiveData。
 */
open class GestureLiveData<T> : MutableLiveData<T> {

    /** Whether the value last set came from the user's gesture. */
    var isFromUser = false

    constructor() : super()

    constructor(value: T) : super(value)
}
