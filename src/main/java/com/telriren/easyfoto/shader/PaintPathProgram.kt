/*
 * Paints a soft brush or eraser trail into an offscreen mask. Touch points go through
 * StrokeSmoother, and each returned point becomes a quad about paintSize pixels across, stamped
 * with the cover texture into maskFBO, where passes accumulate in red. link must run before
 * drawing or delete, because maskFBO and maskPaintTexture are lateinit and assigned only there.
 * Geometry is built on the caller's thread, and the GL work is posted through
 * eglProvider.runOnGlThread.
 */
package com.telriren.easyfoto.shader

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.opengl.GLES20
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.telriren.easyfoto.StrokeSmoother
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telriren.fotoeditor.utils.opengl.GlTexture
import com.telriren.fotoeditor.utils.opengl.TextureHelper
import com.renvozo.global.billing.util.AppContext
import java.nio.ByteBuffer
import java.nio.ByteOrder

class PaintPathProgram(var width: Int, var height: Int) : ShaderProgram<CommonVertexShader, PaintFragmentShader>(
    CommonVertexShader(),
    PaintFragmentShader()
) {
    /**
     * 橡皮擦效果FBO
     */
    lateinit var maskFBO: FBOEntity

    private lateinit var maskPaintTexture: GlTexture

    private val glBezierPath = StrokeSmoother()

    /**
     * 画笔像素大小
     */
    var paintSize = 10.0f
        set(value) {
            // Step length follows brush size: paintSize 10 gives 1.0 and 40 gives 4.0.
            field = value
            //控制插值画笔轨迹密度
            glBezierPath.stepLength = value / 10f
        }

    /**
     * 橡皮擦模式，否则画笔模式
     */
    var isEraser = false

    override fun link() {
        // The parent link comes first. The FBO is sized from width and height as they are now,
        // while mapPointToOpenGL later divides by the FBO size.
        super.link()

        //生成蒙图FBO，用于在其上画笔
        maskFBO = TextureHelper.createFBO(width, height)
        //生成蒙图
        val context: Context = AppContext.getContext()
        maskPaintTexture =
            TextureHelper.createTexture(BitmapFactory.decodeResource(context.resources, R.drawable.cover))
        fragmentShader.params.maskTextureId = maskPaintTexture.textureId
    }

    override fun delete() {
        super.delete()

        // Both objects exist only after link; calling delete earlier throws on the uninitialized
        // lateinit property.
        maskFBO.delete()
        maskPaintTexture.delete()
    }


    fun reset() {
        glBezierPath.reset()
    }

    /**
     * 小手擦除迹线
     */
    fun drawOnMove(viewPortX: Float, viewPortY: Float) {
        //贝塞尔轨迹点平滑＋路径节点插值
        val index = glBezierPath.smoothStroke(
            floatArrayOf(
                viewPortX,
                viewPortY
            )
        )

        // A null or empty result from the smoother draws nothing.
        if (index != null && index.isNotEmpty()) {
            val pointFBuffer = FloatArray(index.size * 8)
            val uvFBuffer = FloatArray(index.size * 8)
            val drawIndex = ShortArray(index.size * 6)

            // Each quad is centred on (point.x, -point.y). For example, screen (250, 250) in a
            // 1000x1000 FBO maps to (-0.5, 0.5), and with paintSize 10 the quad spans x from -0.51
            // to -0.49 and y from -0.51 to -0.49.
            index.forEachIndexed { i, floatArray ->
                val point = mapPointToOpenGL(floatArray)

                //注意OpenGl顶点数组与纹理坐标数组关系，数组顺序不能错乱
                //上方两个顶点
                pointFBuffer[i * 8 + 0] = point.x - getPaintWidthInGL()
                pointFBuffer[i * 8 + 1] = getPaintHeightInGL() - point.y
                pointFBuffer[i * 8 + 2] = point.x + getPaintWidthInGL()
                pointFBuffer[i * 8 + 3] = getPaintHeightInGL() - point.y
                //下方两个顶点
                pointFBuffer[i * 8 + 4] = point.x - getPaintWidthInGL()
                pointFBuffer[i * 8 + 5] = -point.y - getPaintHeightInGL()
                pointFBuffer[i * 8 + 6] = point.x + getPaintWidthInGL()
                pointFBuffer[i * 8 + 7] = -point.y - getPaintHeightInGL()

                //纹理坐标映射
                uvFBuffer[i * 8 + 0] = 0f
                // The vertex order is top-left, top-right, bottom-left, bottom-right. The top
                // vertices get v=1 and the bottom ones v=0, so the mask covers each quad exactly
                // once.
                uvFBuffer[i * 8 + 1] = 1f
                uvFBuffer[i * 8 + 2] = 1f
                uvFBuffer[i * 8 + 3] = 1f
                uvFBuffer[i * 8 + 4] = 0f
                uvFBuffer[i * 8 + 5] = 0f
                uvFBuffer[i * 8 + 6] = 1f
                uvFBuffer[i * 8 + 7] = 0f

                //注意：要重复利用顶点，因为索引只会传递一个短整型数组
                //一个矩形的构造有两个三角形（上下），这里用drawIndex[]来绘制此矩形，因此，一个矩形由6个点组成
                //上方三角形
                drawIndex[i * 6 + 0] = (i * 4 + 0).toShort()
                // Quad i owns vertices 4i to 4i+3. Indices are read as unsigned shorts, so 4i+3
                // fits only for up to 16384 points per call.
                drawIndex[i * 6 + 1] = (i * 4 + 1).toShort()
                drawIndex[i * 6 + 2] = (i * 4 + 2).toShort()
                //下方三角形
                drawIndex[i * 6 + 3] = (i * 4 + 1).toShort()
                drawIndex[i * 6 + 4] = (i * 4 + 3).toShort()
                drawIndex[i * 6 + 5] = (i * 4 + 2).toShort()
            }

            // The Runnable captures the arrays. Direct buffers in native byte order are built
            // inside it, because GL reads vertex data from native memory.
            eglProvider.runOnGlThread(Runnable {
                val pointFB = ByteBuffer.allocateDirect(pointFBuffer.size * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer()
                pointFB.put(pointFBuffer).position(0)
                vertexShader.params.positionBuffer = pointFB
                val uvFB = ByteBuffer.allocateDirect(uvFBuffer.size * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer()
                uvFB.put(uvFBuffer).position(0)
                vertexShader.params.textureCoordinatesBuffer = uvFB

                //画笔透明度，每次移动透明度只有此透明度（叠加）
                fragmentShader.params.opacity = 0.066f

                // Opacity is placed in params first, so onPrepareShaderAttrOrUniform can upload
                // it. With ONE/ONE blending, about 16 overlapping stamps at full mask reach full
                // red.
                drawPoints(drawIndex)
            })
        }
    }


    private fun drawPoints(drawIndex: ShortArray) {
        use()

        //绘制圆点到FBO
        this.apply {
            //开启FBO
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, maskFBO.fboId)
            //开启混合，否则之前的像素会被新的绘制覆盖
            GLES20.glEnable(GLES20.GL_BLEND)
            // The factors are ONE and ONE: the brush adds the stamp to the mask, while the eraser
            // subtracts it from what is stored, using the same stamp and opacity.
            if (isEraser)
                GLES20.glBlendEquation(GLES20.GL_FUNC_REVERSE_SUBTRACT)
            else
                GLES20.glBlendEquation(GLES20.GL_FUNC_ADD)

            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE)
            GLES20.glViewport(0, 0, maskFBO.width, maskFBO.height)

            val drawBuffer = ByteBuffer.allocateDirect(drawIndex.size * 2)
                .order(ByteOrder.nativeOrder())
                .asShortBuffer()
            drawBuffer.put(drawIndex).position(0)
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawIndex.size, GLES20.GL_UNSIGNED_SHORT, drawBuffer)
        }

        //关闭FBO
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        //关闭混合
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD)
        // The blend equation and enable flag are global GL state, so they are set back to ADD and
        // off for later draws.
        GLES20.glDisable(GLES20.GL_BLEND)
    }


    /**
     * 转换屏幕坐标到GL坐标点
     */
    private fun mapPointToOpenGL(point: FloatArray): PointF {
        // Maps pixels to -1..1 and flips y, overwriting the input array in place. For example, x
        // 750 of width 1000 gives 0.5, and y 750 of height 1000 gives -0.5.
        point[0] = point[0] / maskFBO.width.toFloat() * 2 - 1
        point[1] = -(point[1] / maskFBO.height.toFloat() * 2 - 1)
        return PointF(point[0], point[1])
    }

    private fun getPaintHeightInGL(): Float {
        //适配短边，圆形形状不失真
        return if (width < height)
            // The half height is paintSize / height: 10 / 1000 gives 0.01, a quad 0.02 tall, which
            // is 10 pixels on a 1000-pixel FBO.
            paintSize / height
        else
            paintSize / height
    }

    private fun getPaintWidthInGL(): Float {
        //适配短边，圆形形状不失真
        return if (width > height)
            paintSize / width
        else
            paintSize / width
    }
}
