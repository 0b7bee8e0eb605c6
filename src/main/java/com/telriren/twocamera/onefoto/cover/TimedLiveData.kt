/*
 * MutableLiveData that also carries a duration, which defaults to 800, and an enabled flag, which
 * starts false.
 */
package com.telriren.twocamera.onefoto.cover

import androidx.lifecycle.MutableLiveData

/**
 * 携带时长与启用标记的 LiveData
 */
class TimedLiveData<T> : MutableLiveData<T> {

    var duration = 800L

    var isEnabled = false

    constructor() : super()

    constructor(action: T) : super(action)

}
