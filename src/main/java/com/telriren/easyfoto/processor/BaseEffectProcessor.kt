package com.telriren.easyfoto.processor

import com.elrovio.camera.effect.RecognizeProcessor
import com.telriren.easyfoto.EffectRenderer
import com.telriren.easyfoto.FBOPool
import com.telriren.easyfoto.GlThreadWrapper
import com.telriren.easyfoto.RecognizeResults
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telriren.fotoeditor.utils.opengl.TextureHelper

/**
 * 子功能的一个渲染步骤：从 srcFBOEntity（上次确认的效果图）渲染到 disFBOEntity（屏幕显示的预览图）。
 * 所有 GL 操作都在渲染线程上执行。
 */
abstract class BaseEffectProcessor {

    /** 输入：上次确认的效果图 */
    lateinit var srcFBOEntity: FBOEntity

    /** 输出：预览图 */
    lateinit var disFBOEntity: FBOEntity

    lateinit var fboPool: FBOPool
    lateinit var eglProvider: GlThreadWrapper
    lateinit var recognizeResults: RecognizeResults

    /** 渲染代理识别数据更新时的任务派发 */
    val recognizeListener: GlThreadWrapper
        get() = eglProvider

    var isGlResourceInit = false
        private set
    var isReleased = false
        private set

    /**
     * 绑定到渲染器：输入为上次确认的效果图，输出为渲染器的预览图。
     */
    open fun attach(renderer: EffectRenderer, recognizeResults: RecognizeResults) {
        this.eglProvider = renderer.eglProvider
        this.fboPool = renderer.fboPool
        this.recognizeResults = recognizeResults
        this.srcFBOEntity = renderer.lastConfirmEffectFBOEntity!!
        this.disFBOEntity = renderer.generateProxyFBO()!!
    }

    /**
     * 把效果画到 disFBO。默认：预览图已由处理器写好，只把它显示出来。
     */
    open fun render(disFBO: FBOEntity) {
        if (disFBO != disFBOEntity) {
            TextureHelper.copyFbo(disFBOEntity, disFBO)
        }
        eglProvider.start()
    }

    /** 上次确认的效果图换了（例如确认了一步），之后从它渲染 */
    open fun refreshSourceFbo(fboEntity: FBOEntity) {
        srcFBOEntity = fboEntity
    }

    /** GL 线程：创建资源 */
    open fun onGlResourceInit() {
        isGlResourceInit = true
        isReleased = false
    }

    /** GL 线程：释放资源 */
    open fun onGlResourceRelease() {
        isGlResourceInit = false
        isReleased = true
    }

    /** 释放 GL 资源（release 留给 GestureTarget 的撤销） */
    fun releaseGlResource() {
        if (isGlResourceInit) {
            onGlResourceRelease()
        }
    }

    /** 在渲染线程上执行 */
    fun queueEvent(action: () -> Unit) {
        eglProvider.post { action() }
    }

    /** 重新渲染预览并刷新屏幕 */
    fun requestRender() {
        eglProvider.post {
            if (!isReleased) {
                render(disFBOEntity)
            }
        }
        eglProvider.start()
    }

    /** 在屏幕上显示 fbo 的内容（复制到预览图） */
    fun display(fbo: FBOEntity) {
        if (fbo != disFBOEntity) {
            TextureHelper.copyFbo(fbo, disFBOEntity)
        }
        eglProvider.start()
    }

    fun refresh() {
        requestRender()
    }

    /**
     * 用渲染代理把 src 处理到 dst；代理没有写出结果时 dst 为 src 的副本。
     */
    fun renderTo(src: FBOEntity, dst: FBOEntity, renderProxy: RecognizeProcessor) {
        recognizeResults.registerRenderers(renderProxy)
        val result = renderProxy.processFrame(src.fboId, dst.fboId, src.textureId, dst.textureId, src.width, src.height, true)
        if (result != dst.textureId) {
            TextureHelper.copyFbo(src, dst)
        }
    }

    /**
     * 依次用多个渲染代理处理 src，结果写到 dst；两块同尺寸的缓存轮流作输入输出。
     */
    fun requestRenderWith(src: FBOEntity, dst: FBOEntity, renderProxies: List<RecognizeProcessor>) {
        if (renderProxies.isEmpty()) {
            TextureHelper.copyFbo(src, dst)
            return
        }
        val buffers = arrayOf(fboPool.getFBO(src, "requestRenderWith 0"), fboPool.getFBO(src, "requestRenderWith 1"))
        TextureHelper.copyFbo(src, buffers[0])
        var read = 0
        for (proxy in renderProxies) {
            renderTo(buffers[read], buffers[1 - read], proxy)
            read = 1 - read
        }
        TextureHelper.copyFbo(buffers[read], dst)
        fboPool.recyclerFBO(buffers[0])
        fboPool.recyclerFBO(buffers[1])
    }
}
