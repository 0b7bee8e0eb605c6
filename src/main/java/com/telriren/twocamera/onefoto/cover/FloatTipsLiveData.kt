package com.telriren.twocamera.onefoto.cover

import androidx.lifecycle.MutableLiveData

/**
 * 浮动提示的 LiveData：enabled 表示提示从左向右滑入（false 时从右向左）。
 */
class FloatTipsLiveData<T> : MutableLiveData<T> {

    var enabled = true

    /** Whether the floating tip slides in from the left (the value set last in [enabled]). */
    val leftToRight: Boolean get() = enabled

    /** How long the floating tip stays, in ms. */
    var duration = 800L

    constructor() : super()

    constructor(value: T) : super(value)
}
