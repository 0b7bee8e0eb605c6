/*
 * Hosts the rendered effect image in a GLTextureView and keeps the view's size and transform in
 * step with the canvas. On a canvas location change it sizes the view, builds an initial matrix,
 * combines it with the container matrix and applies the result as scale and translation about a
 * top-left pivot, then in a posted task hands the size to the EffectRenderer and starts its EGL
 * provider. Canvas matrix changes reapply the same composition without resizing. getImageRectF
 * maps the renderer's last viewport through layerMatrix.
 */
package com.telriren.easyfoto.layer

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewUtils2
import com.telriren.easyfoto.BpGestureDetector
import com.telriren.easyfoto.MatrixBox
import com.telriren.easyfoto.EffectRenderer
import com.telriren.fotoeditor.utils.opengl.GLTextureView

/**
 * GLTextureView方式实现的效果图显示layer
 */
class GlImageLayer(context: Context) : BaseLayer(context) {

    /**
     * Holds initMatrixBox followed by the current canvas matrix; written by both canvas callbacks.
     */
    private val layerMatrix = Matrix()
    /**
     * Identity when the canvas starts enlarged, otherwise a uniform scale by the canvas's initial
     * scale.
     */
    private val initMatrixBox = MatrixBox()
    private val studioRenderer = EffectRenderer()

    override fun onCreateGestureListener(): BpGestureDetector.NestOnGestureListener {
        return ImageLayerFactory()
    }

    override fun onCreateView(): View {
        return GLTextureView(context).also {
            it.setOpaque(false)
            // The renderer gets the view's EGL provider, which onCanvasLocationChange later
            // starts.
            studioRenderer.eglProvider = it.eglProvider
            it.setRenderer(studioRenderer)
            // Starts at zero size; the real size is set in onCanvasLocationChange.
            it.layoutParams = FrameLayout.LayoutParams(0, 0)
        }
    }

    fun getImageRectF(): RectF {
        // Copies the viewport so mapRect does not change the renderer's own rect.
        val rectF = RectF(studioRenderer.lastViewPortRectF)
        layerMatrix.mapRect(rectF)
        return rectF
    }

    fun getInitMatrixBox(): MatrixBox {
        return initMatrixBox
    }

    fun getLayerMatrix(): Matrix {
        return layerMatrix
    }

    fun getStudioRenderer(): EffectRenderer {
        return studioRenderer
    }

    class ImageLayerFactory : BpGestureDetector.NestOnGestureListener()

    override fun onCanvasLocationChange(left: Float, top: Float, width: Float, height: Float) {
        super.onCanvasLocationChange(left, top, width, height)
        /**
         * Zeroed here and filled with the new size only in the posted task below.
         */
        studioRenderer.viewSize.set(0, 0)
        if (canvasInitMatrixBox.getScale() > 1) {//代表图片放大了，
            ViewUtils.setWidth(layerView, layersContainer.width)
            ViewUtils.setHeight(layerView, layersContainer.height)
            initMatrixBox.reset()
        } else {
            // Keeps the container's aspect ratio: container 1080x1920 with canvasWidth 540 gives a
            // 540x960 view.
            if (viewPortLeft == 0f) { //宽度撑满
                ViewUtils.setWidth(layerView, canvasWidth.toInt())
                ViewUtils.setHeight(
                    layerView,
                    (layersContainer.height * canvasWidth / layersContainer.width).toInt()
                )
            } else {
                ViewUtils.setWidth(
                    layerView,
                    (layersContainer.width * canvasHeight / layersContainer.height).toInt()
                )
                ViewUtils.setHeight(layerView, canvasHeight.toInt())
            }
            initMatrixBox.reset()
            initMatrixBox.postScale(
                canvasInitMatrixBox.getScale(),
                canvasInitMatrixBox.getScale()
            )
        }
        val layerMatrix = layerMatrix
        layerMatrix.set(initMatrixBox.getMatrix())
        layerMatrix.postConcat(containerMatrixBox.getMatrix())
        val matrixBox = MatrixBox(layerMatrix)
        /**
         * A top-left pivot makes the view's scale and translation match the matrix, which scales
         * about the origin.
         */
        layerView.pivotX = 0f
        layerView.pivotY = 0f
        layerView.scaleX = matrixBox.getScale()
        layerView.scaleY = matrixBox.getScale()
        layerView.translationX = matrixBox.getTransX()
        layerView.translationY = matrixBox.getTransY()
        /**
         * Posting defers reading the layout size, handing it to the renderer and starting EGL
         * until after the size changes above are queued.
         */
        layerView.post(object : Runnable {
            override fun run() {
                ViewUtils2.log(
                    "onCanvasLocationChange:${layerView.layoutParams.width}x${layerView.layoutParams.height}",
                    "dev"
                )
                studioRenderer.viewSize.set(
                    layerView.layoutParams.width,
                    layerView.layoutParams.height
                )
                layerView.requestLayout()
                studioRenderer.eglProvider.start()
            }
        })
    }

    /**
     * Rebuilds layerMatrix from the unchanged initial matrix and the new canvas matrix, then
     * applies it to the view the same way as onCanvasLocationChange.
     */
    override fun onCanvasMatrixChange(matrixBox: MatrixBox) {
        val layerMatrix = layerMatrix
        layerMatrix.set(initMatrixBox.getMatrix())
        layerMatrix.postConcat(matrixBox.getMatrix())
        val layerMatrixBox = MatrixBox(layerMatrix)
        layerView.pivotX = 0f
        layerView.pivotY = 0f
        layerView.scaleX = layerMatrixBox.getScale()
        layerView.scaleY = layerMatrixBox.getScale()
        layerView.translationX = layerMatrixBox.getTransX()
        layerView.translationY = layerMatrixBox.getTransY()
    }
}
