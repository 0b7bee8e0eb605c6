package com.telriren.easyfoto

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.telriren.easyfoto.layer.BaseLayer
import com.telriren.easyfoto.layer.DecorateLayer
import com.telriren.easyfoto.layer.GlImageLayer
import java.util.LinkedList

/**
 * 图片编辑页的画布：按顺序叠放各个 layer（图片、贴纸/涂鸦，以及子功能加入的 layer），
 * 把触摸分发给它们的手势监听，并维护画布的初始矩阵（图片适配可视区）与容器矩阵（缩放/平移）。
 */
class LayersContainerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    val imageLayer = GlImageLayer(context)
    val decorateLayer = DecorateLayer(context)
    private val layers = LinkedList<BaseLayer>()

    /** 画布（图片）尺寸，单位为图片像素 */
    var canvasWidth = 0f
        private set
    var canvasHeight = 0f
        private set

    /** 图片适配可视区的矩阵 */
    val canvasInitMatrix = MatrixBox()

    /** 手势缩放/平移的矩阵 */
    val containerMatrix = MatrixBox()

    var viewPortLeft = 0f
        private set
    var viewPortTop = 0f
        private set
    var viewPortRight = 0f
        private set
    var viewPortBottom = 0f
        private set

    private val canvasGestureListener = CanvasGestureListener()
    private val rootGestureListener = BpGestureDetector.NestOnGestureListener()
    private val gestureDetector = BpGestureDetector(rootGestureListener)

    init {
        canvasGestureListener.setMatrixChangeCallback(object : CanvasGestureListener.MatrixChangeCallback {
            override fun onMatrixChanged(box: MatrixBox) {
                containerMatrix.set(box)
                for (layer in layers) {
                    layer.onCanvasMatrixChange(box)
                }
            }
        })
        rootGestureListener.addListener(canvasGestureListener)
        addLayer(imageLayer)
        addLayer(decorateLayer)
    }

    fun addLayer(layer: BaseLayer) {
        if (layers.contains(layer)) {
            return
        }
        layer.layersContainer = this
        layers.add(layer)
        addView(layer.layerView)
        // Layers added later sit on top and get the touch first.
        rootGestureListener.addListener(layer.gestureListener)
        layer.onAttachToContainer()
        if (canvasWidth > 0 && canvasHeight > 0) {
            layer.onCanvasSizeChange(canvasWidth.toInt(), canvasHeight.toInt())
            layer.onCanvasLocationChange(viewPortLeft, viewPortTop, viewPortRight, viewPortBottom)
            layer.onCanvasMatrixChange(containerMatrix)
        }
    }

    fun removeLayer(layer: BaseLayer) {
        if (!layers.remove(layer)) {
            return
        }
        rootGestureListener.removeListener(layer.gestureListener)
        removeView(layer.layerView)
        layer.onDetachToContainer()
    }

    /**
     * 设置画布（图片）尺寸，布局完成后计算可视区。
     */
    fun setCanvasSize(width: Int, height: Int) {
        canvasWidth = width.toFloat()
        canvasHeight = height.toFloat()
        if (this.width == 0 || this.height == 0) {
            post { layoutCanvas() }
        } else {
            layoutCanvas()
        }
    }

    private fun layoutCanvas() {
        if (canvasWidth <= 0 || canvasHeight <= 0 || width == 0 || height == 0) {
            return
        }
        // Fit the picture inside the container, centred: e.g. 1000x2000 in 1080x1080 gives a
        // scale of 0.54 and a viewport 540 wide starting at x 270.
        val scale = minOf(width / canvasWidth, height / canvasHeight)
        val viewWidth = canvasWidth * scale
        val viewHeight = canvasHeight * scale
        viewPortLeft = (width - viewWidth) / 2
        viewPortTop = (height - viewHeight) / 2
        viewPortRight = viewPortLeft + viewWidth
        viewPortBottom = viewPortTop + viewHeight
        canvasInitMatrix.reset()
        canvasInitMatrix.postScale(scale, 0f, 0f)
        canvasInitMatrix.postTranslate(viewPortLeft, viewPortTop)
        canvasGestureListener.setViewSize(width, height, viewPortLeft, viewPortTop, viewPortRight, viewPortBottom)
        containerMatrix.reset()
        for (layer in layers) {
            layer.onCanvasSizeChange(canvasWidth.toInt(), canvasHeight.toInt())
            layer.onCanvasLocationChange(viewPortLeft, viewPortTop, viewPortRight, viewPortBottom)
            layer.onCanvasMatrixChange(containerMatrix)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutCanvas()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    /**
     * 画布回到初始位置（进入、退出子功能时）
     */
    fun resetCanvas() {
        canvasGestureListener.back2OriAnim()
    }

    /**
     * 子功能打开时隐藏贴纸/涂鸦
     */
    fun hideDecorateLayer() {
        decorateLayer.setEnable(false)
    }

    /**
     * 子功能退出后显示贴纸/涂鸦
     */
    fun showDecorateLayer() {
        decorateLayer.setEnable(true)
    }

    /**
     * 除图片外，子功能加入的 layer 是否响应
     */
    fun setEnableLayers(enable: Boolean) {
        for (layer in layers) {
            if (layer !== imageLayer && layer !== decorateLayer) {
                layer.setEnable(enable)
            }
        }
    }
}
