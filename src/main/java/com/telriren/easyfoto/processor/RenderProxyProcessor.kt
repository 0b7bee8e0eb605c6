/*
 * Adapts a recognize-based renderer into the sequential effect chain. GL init attaches the shared
 * recognize listener and prepares the renderer. Each render draws from the source FBO into the
 * target through it, and release frees it.
 */
package com.telriren.easyfoto.processor

import com.elrovio.camera.effect.RecognizeProcessor
import com.telriren.fotoeditor.utils.opengl.FBOEntity

/**
 * 简单的封装
 * 把ALL的渲染器封装为能顺序执行的render
 */
open class RenderProxyProcessor<R : RecognizeProcessor>(var renderProxy :R) : BaseEffectProcessor(){


    override fun render(disFBO: FBOEntity) {
        renderTo(srcFBOEntity , disFBO, renderProxy)
    }

    override fun onGlResourceInit() {
        super.onGlResourceInit()
        // The listener is attached before onPrepare runs.
        renderProxy.setListener(recognizeListener)
        renderProxy.onPrepare()
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        renderProxy.release()
    }

    override fun toString(): String {
        return renderProxy.toString()
    }
}
