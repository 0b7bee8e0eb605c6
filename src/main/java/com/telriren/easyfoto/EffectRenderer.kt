/*
 * Shows an edited image on the GL surface by keeping it in framebuffer objects taken from fboPool.
 * initImage must run before anything is drawn: it fills the source FBO and the two working FBOs
 * (original and effect), sets the image and detection data, and marks the renderer initialized.
 * resetImage later swaps in new image data and replaces the working pair.
 * generateUnCuringRenderProxy builds recognizer proxies by reflection. Each frame,
 * renderWithProxies chains those proxies through two pooled FBOs into the effect FBO, and
 * renderMode chooses which FBO drawFboToScreen fits into the view.
 */
package com.telriren.easyfoto

import android.graphics.Point
import android.graphics.RectF
import android.opengl.GLES20
import com.elrovio.camera.effect.RecognizeProcessor
import com.elrovio.camera.newrender.recognize.FaceRegionInfo
import com.elrovio.util.common.ColorUtils
import com.telriren.easyfoto.effect.UnCuringResult
import com.telriren.easyfoto.processor.BaseEffectProcessor
import com.telriren.easyfoto.shader.ImageProgram
import com.telriren.fotoeditor.easyeditor.EasyEditorConfig
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telriren.fotoeditor.utils.opengl.Renderable
import com.telriren.fotoeditor.utils.opengl.TextureHelper
import java.util.LinkedList

/**
 * 将特效结果绘制到屏幕的 OpenGL Renderer
 */
class EffectRenderer : Renderable {


    companion object {
        const val MODE_PROXY = 0
        const val MODE_SOURCE = 1
        const val MODE_COMPOSITE = 2
    }

    /**
     * Once initImage has run, a mode change calls eglProvider.start(), so eglProvider must already
     * be assigned or the lateinit read throws.
     */
    var renderMode : Int = MODE_PROXY
        set(value) {
            field = value
            if (isInitialed) {
                eglProvider.start()
            }
        }
    lateinit var eglProvider: GlThreadWrapper
    /**
     * Both lateinit fields are first set by initImage. resetImage reads detectData before
     * assigning it, so calling it first throws.
     */
    private lateinit var imageData: FrameData
    private lateinit var detectData: RecognizeResults
    var srcFBOEntity: FBOEntity? = null
    var lastConfirmEffectFBOEntity: FBOEntity? = null
    var lastConfirmOriFBOEntity: FBOEntity? = null
    /**
     * Snapshot made by generateProxyFBO. While it is non-null, MODE_PROXY draws it instead of
     * re-running the proxies.
     */
    private var proxyFBOEntity: FBOEntity? = null

    /**
     * Set only by initImage and never cleared.
     */
    private var isInitialed = false
    var fboPool = FBOPool()

    private val imageProgram = ImageProgram()
    val viewSize = Point()
    val lastViewPortRectF = RectF()


    private fun clearCanvas() {
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT or GLES20.GL_COLOR_BUFFER_BIT)
    }


    /**
     * clearSubProcess only drops these references; their GL resources are released only in
     * onDestroy.
     */
    private val subProcessorList: ArrayList<BaseEffectProcessor> = ArrayList()
    val renderProxiesList = LinkedList<RecognizeProcessor>()


    fun clearSubProcess() {
        subProcessorList.clear()
    }


    /**
     * Returns null until an effect FBO exists. The first call takes the snapshot FBO from the
     * pool, and later calls return that same one until releaseProxyFBO.
     */
    fun generateProxyFBO(): FBOEntity? {
        if (lastConfirmEffectFBOEntity == null) {
            return null
        }
        if (proxyFBOEntity == null) {
            proxyFBOEntity = fboPool.getFBO(lastConfirmEffectFBOEntity!!,"generateProxyFBO")
        }
        return proxyFBOEntity
    }


    /**
     * 重新配置图片数据
     */
     fun resetImage(imageData: FrameData, detectData: RecognizeResults) {
         this.imageData = imageData
         // If the detection object differs (by equals), the old one is released before being
         // replaced; the same object is kept as is.
         if (detectData != this.detectData){
             this.detectData.release()
             this.detectData = detectData
         }
        // The old working pair goes back to the pool before new ones are taken. srcFBOEntity is
        // not replaced, so MODE_SOURCE still shows the image given to initImage.
        fboPool.recyclerFBO(lastConfirmOriFBOEntity)
        fboPool.recyclerFBO(lastConfirmEffectFBOEntity)
        lastConfirmOriFBOEntity = fboPool.getFBO(imageData.image,"resetImage -> lastConfirmOriFBOEntity")
        lastConfirmEffectFBOEntity = fboPool.getFBO(imageData.image,"resetImage -> lastConfirmEffectFBOEntity")
    }


    /**
     * 初始化图片数据
     */
    fun initImage(imageData: FrameData, detectData: RecognizeResults) {
        // onDrawFrame draws nothing until all three of these FBOs are non-null.
        srcFBOEntity = fboPool.getFBO(imageData.image,"srcFBOEntity")
        lastConfirmOriFBOEntity = fboPool.getFBO(srcFBOEntity!!,"lastConfirmOriFBOEntity")
        lastConfirmEffectFBOEntity = fboPool.getFBO(srcFBOEntity!!,"lastConfirmEffectFBOEntity")
        this.imageData = imageData
        this.detectData = detectData
        if (!isInitialed) {
            isInitialed = true
        }
    }

    /**
     * 添加子处理流程
     */
    fun addSubProcess(processor: BaseEffectProcessor) {

        subProcessorList.add(processor)
    }

    /**
     * Does nothing without an fgClass, and adds at most one proxy per exact runtime class.
     */
    fun generateUnCuringRenderProxy(unCuringResult: UnCuringResult) {
        if (unCuringResult.effectEnum.fgClass == null) {
            return
        }
        //如果加载过相同的特效了，那么就不再加载
        for (proxy in renderProxiesList) {
            if (proxy.javaClass == unCuringResult.effectEnum.fgClass){
                return
            }
        }

        // The class needs a public constructor taking UnCuringResult, otherwise getConstructor
        // throws.
        val constructor =  unCuringResult.effectEnum.fgClass?.getConstructor(UnCuringResult::class.java)
        val proxy = constructor?.newInstance(unCuringResult) as RecognizeProcessor
        // Uses eglProvider and imageData, so both must already be set. Proxies run in the order
        // they were added.
        proxy.setListener(eglProvider)
        @Suppress("BlockingMethodInNonBlockingContext")
        proxy.setRecognizedValue(imageData, FrameData::class.java)
        proxy.onPrepare()
        renderProxiesList.add(proxy)
    }

    fun clearAllRender() {
        for (proxy in renderProxiesList) {
            proxy.release()
        }
        renderProxiesList.clear()
    }

    fun releaseAllRender() {
        clearAllRender()
    }

    fun releaseProxyFBO() {
        fboPool.recyclerFBO(proxyFBOEntity)
        proxyFBOEntity = null
    }

    private fun drawFboToScreen(fboEntity: FBOEntity) {
        // The view size is not set in onSurfaceChanged, so nothing is drawn until viewSize is
        // filled in.
        if (viewSize.x == 0 || viewSize.y == 0){
            return
        }
        val screenRect =  ColorUtils.fitRect(viewSize.x, viewSize.y, fboEntity.width, fboEntity.height )
        lastViewPortRectF.set(screenRect)
        // Binding 0 targets the default framebuffer, the window surface. The viewport is the
        // fitted rect, truncated to whole pixels.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);//直接上屏
        GLES20.glViewport(screenRect.left.toInt(),screenRect.top.toInt(),screenRect.width().toInt(),screenRect.height().toInt())
        imageProgram.drawTexture(fboEntity)
    }


    override fun onCreate() {
        @Suppress("BlockingMethodInNonBlockingContext")
        EasyEditorConfig.initSmileEffectSupport()
        imageProgram.link()
    }

    override fun onDestroy() {
        for (processor in subProcessorList) {
            processor.releaseGlResource()
        }
        subProcessorList.clear()
        releaseAllRender()
        releaseProxyFBO()
        fboPool.recyclerFBO(srcFBOEntity)
        fboPool.recyclerFBO(lastConfirmOriFBOEntity)
        fboPool.recyclerFBO(lastConfirmEffectFBOEntity)
        srcFBOEntity = null
        lastConfirmOriFBOEntity = null
        lastConfirmEffectFBOEntity = null
        imageProgram.delete()
        fboPool.onDestroy()
    }

    override fun onDrawFrame() {
        // Returns before clearing, so the surface is not cleared either.
        if (srcFBOEntity == null || lastConfirmOriFBOEntity == null || lastConfirmEffectFBOEntity == null){
            return
        }
        clearCanvas()//空纹理先不显示
        if (!isInitialed) {
            return
        }
        when(renderMode){
            MODE_PROXY-> {
                // With a snapshot, the proxies are skipped entirely. Without one, the effect FBO
                // is recomputed and shown.
                if (proxyFBOEntity != null) {
                    drawFboToScreen(proxyFBOEntity!!)
                }else{
                    renderWithProxies(lastConfirmOriFBOEntity!!,lastConfirmEffectFBOEntity!!)
                    drawFboToScreen(lastConfirmEffectFBOEntity!!)
                }
            }
            MODE_SOURCE-> {
                drawFboToScreen(srcFBOEntity!! )
            }
            MODE_COMPOSITE-> {
                renderWithProxies(lastConfirmOriFBOEntity!!,lastConfirmEffectFBOEntity!!)
                drawFboToScreen(lastConfirmEffectFBOEntity!!)
            }
        }
    }


    private fun renderWithProxies(srcFBO: FBOEntity, dstEffectFBO: FBOEntity) {
        // With no proxies, the effect FBO simply mirrors the original.
        if (renderProxiesList.isEmpty()) {
            TextureHelper.copyTexture(srcFBO,dstEffectFBO)
            return
        }
        // Each frame, every proxy gets fresh render data and recognize info and is registered with
        // detectData.
        for (proxy in renderProxiesList) {
            proxy.onRenderDataChanged(imageData.prepareRenderData())
            proxy.setRecognizedValue(imageData.getRecognizeInfo(), FaceRegionInfo::class.java )
            detectData.registerRenderers(proxy)
        }
        // Two image-sized pooled FBOs per frame, both returned to the pool at the end.
        val renderedFBOEntityList = Array(2) { fboPool.getFBO(imageData.width,imageData.height,"renderUnCuredEffect") }
        var readFbo = 0
        var writeFbo: Int
        TextureHelper.copyTexture(srcFBO, renderedFBOEntityList[readFbo])
        for (proxy in renderProxiesList) {
            // Ping-pong between the two FBOs. For example, readFbo 0: proxy A returns a texture
            // other than FBO 0's, so readFbo becomes 1; proxy B returns FBO 1's texture (the read
            // one), so readFbo stays 1 and the result is copied from index 1.
            writeFbo = 1 - readFbo
            if (proxy.processFrame(
                    renderedFBOEntityList[readFbo].fboId,
                    renderedFBOEntityList[writeFbo].fboId,
                    renderedFBOEntityList[readFbo].textureId,
                    renderedFBOEntityList[writeFbo].textureId,
                    imageData.width,
                    imageData.height,
                    true
                ) != renderedFBOEntityList[readFbo].textureId
            ) {
                readFbo = writeFbo
            }
        }
        TextureHelper.copyTexture(renderedFBOEntityList[readFbo],dstEffectFBO)
        fboPool.recyclerFBO(renderedFBOEntityList[1-readFbo])
        fboPool.recyclerFBO(renderedFBOEntityList[readFbo])
    }

    override fun onSurfaceCreated() {
        // Only 2D textures are drawn, so depth testing is not needed.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST) //关闭深度测试
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
    }


}
