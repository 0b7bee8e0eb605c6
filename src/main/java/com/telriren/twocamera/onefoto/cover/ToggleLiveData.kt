/*
 * MutableLiveData that also carries an active flag, which starts false; its constructors mirror
 * the superclass ones.
 */
package com.telriren.twocamera.onefoto.cover

import androidx.lifecycle.MutableLiveData

/**
 * 携带激活标记的 LiveData
 */
class ToggleLiveData<T> : MutableLiveData<T> {

    var isActive = false

    constructor() : super()

    constructor(action: T) : super(action)

}
