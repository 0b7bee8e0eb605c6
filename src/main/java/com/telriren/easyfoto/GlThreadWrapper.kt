/*
 * Adapts an EglThread to EglProvider by forwarding each call to it. eglThread is mutable, so each
 * call reaches whichever thread is assigned at that moment.
 */
package com.telriren.easyfoto

import com.telriren.fotoeditor.utils.opengl.EglProvider
import com.telriren.fotoeditor.utils.opengl.EglThread

class GlThreadWrapper(var eglThread: EglThread): EglProvider {
    override fun start() {
        eglThread.startGl()
    }

    override fun post(runnable: Runnable?) {
        eglThread.postTask(runnable)
    }

    override fun release() {
        eglThread.releaseGl()
    }

    override fun runOnGlThread(runnable: Runnable?) {
        eglThread.runTask(runnable)
    }

    /**
     * Same call as runOnGlThread, so the two behave identically here.
     */
    override fun runDirect(runnable: Runnable?) {
        eglThread.runTask(runnable)
    }
}
