/*
 * Base cover that keeps the container it is attached to and hands attach and detach on to abstract
 * hooks. Its key, touch and back handlers return false by default, which marks the event as not
 * handled.
 */
package com.telriren.twocamera.onefoto.cover

import android.view.KeyEvent
import android.view.MotionEvent
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity

abstract class AbsCover2 : IAttachTransaction {
    /**
     * Set only in attach, so reading it before the first attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var container: CoverContainer

    override open fun attach(container: CoverContainer) {
        this.container = container
        getLayoutId()
    }

    override open fun detach(container: CoverContainer) {
        onDetach()
    }

    abstract fun onDetach()

    abstract fun getLayoutId()

    override open fun onWebEntityReceived(webEntity: WebEntity) {

    }
    override open fun onKeyEvent(event: KeyEvent?):Boolean {
        return false
    }

    override open fun onTouchEvent2(event: MotionEvent?):Boolean {
        return false
    }

    override open fun onBackPressed():Boolean {
        return false
    }

}
