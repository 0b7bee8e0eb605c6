package com.telriren.twocamera.onefoto.cover

import android.view.KeyEvent
import android.view.MotionEvent
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity

/**
 * Something the [CoverContainer] attaches and dispatches to: covers (which add a view) and
 * transactions (logic only). The container calls the first name of each pair; a cover or a
 * transaction overrides whichever name it uses, the default hands one to the other.
 */
interface IAttachTransaction {

    /** Back-press order: higher first. */
    val priority: Int
        get() = 0

    /** Physical-key order: higher first. */
    val layerType: Int
        get() = 0

    fun attach(container: CoverContainer) = onAttach(container)

    fun detach(container: CoverContainer) = onDetach(container)

    fun onAttach(container: CoverContainer) {}

    fun onDetach(container: CoverContainer) {}

    fun onWebEntityReceived(webEntity: WebEntity) = onHandleProtocol(webEntity)

    fun onUIProtocol(webEntity: WebEntity) = onHandleUIProtocol(webEntity)

    fun onHandleProtocol(webEntity: WebEntity) {}

    fun onHandleUIProtocol(webEntity: WebEntity) {}

    fun onBackPressed(): Boolean = onDispatchBackPressed()

    fun onDispatchBackPressed(): Boolean = false

    fun onKeyEvent(event: KeyEvent?): Boolean = onDispatchPhysicKeyEvent(event)

    fun onDispatchPhysicKeyEvent(event: KeyEvent?): Boolean = false

    fun onTouchEvent2(event: MotionEvent?): Boolean = onDispatchScreenGestureEvent(event)

    fun onDispatchScreenGestureEvent(event: MotionEvent?): Boolean = false
}
