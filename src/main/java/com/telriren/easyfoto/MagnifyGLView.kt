package com.telriren.easyfoto

import android.content.Context
import android.opengl.EGLContext
import android.opengl.GLES20
import com.telriren.easyfoto.shader.ImageProgram
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telriren.fotoeditor.utils.opengl.GLTextureView
import com.telriren.fotoeditor.utils.opengl.Renderable

/**
 * 放大镜的 GL 画面：把 imageFBO 中以焦点为中心的一块区域画满整个视图。
 * 纹理属于渲染线程的上下文，shareContext 为那个上下文。
 */
class MagnifyGLView(context: Context) : GLTextureView(context), Renderable {

    private var shareContext: EGLContext? = null
    private var imageFBO: FBOEntity? = null
    private val imageProgram = ImageProgram()
    private var viewWidth = 0
    private var viewHeight = 0

    /** 区域的纹理坐标（与默认的四个顶点同序） */
    private val regionCoordinates = floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)

    init {
        setRenderer(this)
    }

    fun setShareContext(shareContext: EGLContext?) {
        this.shareContext = shareContext
    }

    fun setImageFBO(fbo: FBOEntity?) {
        imageFBO = fbo
        requestRender()
    }

    /**
     * focus 为可视区坐标；显示的区域边长为视图边长除以 scale（可视区单位）。
     */
    fun updateFocusRegion(focus: FloatArray, viewPortWidth: Float, viewPortHeight: Float, scale: Float) {
        if (viewPortWidth <= 0f || viewPortHeight <= 0f || scale <= 0f) return
        val halfW = width / 2f / scale / viewPortWidth
        val halfH = height / 2f / scale / viewPortHeight
        val cx = focus[0] / viewPortWidth
        // 纹理的 y 轴与可视区相反
        val cy = 1f - focus[1] / viewPortHeight
        val left = cx - halfW
        val right = cx + halfW
        val bottom = cy - halfH
        val top = cy + halfH
        synchronized(regionCoordinates) {
            regionCoordinates[0] = left; regionCoordinates[1] = bottom
            regionCoordinates[2] = right; regionCoordinates[3] = bottom
            regionCoordinates[4] = left; regionCoordinates[5] = top
            regionCoordinates[6] = right; regionCoordinates[7] = top
        }
        requestRender()
    }

    override fun onCreate() {
        imageProgram.link()
    }

    override fun onSurfaceCreated() {}

    override fun setViewSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }

    override fun onDrawFrame() {
        val fbo = imageFBO ?: return
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glViewport(0, 0, viewWidth, viewHeight)
        val coordinates = synchronized(regionCoordinates) { regionCoordinates.copyOf() }
        imageProgram.drawTexture(fbo, coordinates)
    }

    override fun onDestroy() {
        imageProgram.delete()
    }
}
