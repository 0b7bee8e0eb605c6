/*
 * Serves as the base for a layer placed in a layers container. Each layer builds its view and
 * gesture listener lazily through subclass hooks, and fetches the image studio view model scoped
 * to its hosting activity. Canvas and viewport geometry comes live from the container, so
 * layersContainer must be assigned before any geometry getter, point mapping or queueEventOnGL is
 * used. Otherwise the lateinit access throws. Enabling a layer sets a flag, the gesture listener's
 * enabled state and the view's visibility together. Canvas matrix changes are copied onto the
 * view's scale and translation.
 */
package com.telriren.easyfoto.layer

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.elrovio.util.ViewUtils2
import com.telriren.easyfoto.BpGestureDetector.NestOnGestureListener
import com.telriren.easyfoto.ImageStudioViewModel
import com.telriren.easyfoto.LayersContainerLayout
import com.telriren.easyfoto.MatrixBox

abstract class BaseLayer(var context: Context) {
    open var gestureEnable = true
        set(value) {
            field = value
            // Touching gestureListener here builds it through onCreateGestureListener if it was
            // not built yet.
            gestureListener.enabled = value
        }
    open var viewEnable = true
        set(value) {
            field = value
            if (value) {
                // Reading layerView here calls onCreateView on first use, so a subclass must be
                // able to build its view whenever this setter runs.
                ViewUtils2.show(layerView)
            } else {
                ViewUtils2.hide(layerView)
            }
        }
    lateinit var layersContainer: LayersContainerLayout
    var studioViewModel: ImageStudioViewModel
    val layerView by lazy {
        onCreateView()
    }
    val gestureListener by lazy {
        onCreateGestureListener()
    }
    private var enable = true

    init {
        // The cast throws ClassCastException unless context is a BaseActivity. Because the view
        // model is scoped to that activity, all layers in one activity get the same instance.
        val activity = context as BaseActivity
        studioViewModel = ViewModelProvider(activity).get(ImageStudioViewModel::class.java)
    }


    /**
     * 创建手势监听器
     */
    open fun onCreateGestureListener(): NestOnGestureListener {
        return NestOnGestureListener()
    }

    abstract fun onCreateView(): View


    /**
     * 设置layer enable
     * 	-- 1、gesture enable
     * 	-- 2、view enable
     */
    open fun setEnable(enable: Boolean) {
        // Only setEnable writes this flag. gestureEnable and viewEnable can still be set on their
        // own later, so isEnable may then differ from them.
        this.enable = enable
        gestureEnable = enable
        viewEnable = enable
    }

    open fun isEnable(): Boolean {
        return enable
    }


    /**
     * 获取可视区宽高比
     */
    val canvasAspectRatio: Float
        get() = viewPortWidth / viewPortHeight

    /**
     * 获取画布高度
     */
    val canvasHeight: Float
        get() = layersContainer.canvasHeight

    /**
     * 获取画布初始矩阵
     */
    val canvasInitMatrixBox: MatrixBox
        get() = layersContainer.canvasInitMatrix

    /**
     * 获取画布宽度
     */
    val canvasWidth: Float
        get() = layersContainer.canvasWidth


    /**
     * 获取container矩阵
     */
    val containerMatrixBox: MatrixBox
        get() = layersContainer.containerMatrix

    /**
     * 获取当前外部矩阵状态 缩放值
     */
    val containerScale: Float
        get() = containerMatrixBox.scale

    /**
     * 获取当前外部矩阵状态 translateX值
     */
    val containerTransX: Float
        get() = containerMatrixBox.transX

    /**
     * 获取当前外部矩阵状态 translateY值
     */
    val containerTransY: Float
        get() = containerMatrixBox.transY

    /**
     * 获取viewport bottom
     */
    val viewPortBottom: Float
        get() = layersContainer.viewPortBottom

    /**
     * 获取可视区的高度
     */
    val viewPortHeight: Float
        get() = viewPortBottom - layersContainer.viewPortTop

    /**
     * 获取viewport left
     */
    val viewPortLeft: Float
        get() = layersContainer.viewPortLeft

    /**
     * 获取viewport right
     */
    val viewPortRight: Float
        get() = layersContainer.viewPortRight

    /**
     * 获取viewport top
     */
    val viewPortTop: Float
        get() = layersContainer.viewPortTop

    /**
     * 获取可视区的宽度
     */
    val viewPortWidth: Float
        get() = viewPortRight - layersContainer.viewPortLeft

    /**
     * container 坐标转化为viewport坐标
     */
    fun mapPointContainerToViewPort(point: FloatArray) {
        // Mutates the x,y pair in place. For example, if the matrix maps (10,20) to (110,220) and
        // the viewport's left and top are 100 and 200, the result is (10,20).
        containerMatrixBox.matrix.mapPoints(point)
        point[0] -= viewPortLeft
        point[1] -= viewPortTop
    }

    /**
     * viewport 坐标转换为画布坐标
     */
    fun mapPointViewPortToCanvas(point: FloatArray) {
        //画布缩放
        point[0] /= canvasInitMatrixBox.scale
        // Divides by the initial canvas scale only and applies no translation. For example, a
        // scale of 2 turns (50,80) into (25,40).
        point[1] /= canvasInitMatrixBox.scale
    }

    /**
     * container 坐标转换为画布坐标
     */
    fun mapPointContainerToCanvas(point: FloatArray) {
        // Applies the container matrix first and the initial canvas matrix second, changing the
        // array in place.
        containerMatrixBox.matrix.mapPoints(point)
        canvasInitMatrixBox.matrix.mapPoints(point)
    }


    /**
     * 画布矩阵变化时同步layerView的缩放与位移
     */
    open fun onCanvasMatrixChange(matrixBox: MatrixBox) {
        // A top-left pivot makes scaling grow from the view's origin, so transX and transY act as
        // offsets of that corner.
        layerView.pivotX = 0f
        layerView.pivotY = 0f
        layerView.scaleX = matrixBox.scale
        layerView.scaleY = matrixBox.scale
        layerView.translationX = matrixBox.transX
        layerView.translationY = matrixBox.transY
    }


    /**
     * 重载方法
     * 回调方法 -- 画布位置变化时
     */
    open fun onCanvasLocationChange(left: Float, top: Float, right: Float, bottom: Float) {}


    /**
     * 重载方法
     * 回调方法 -- 画布尺寸变化时
     */
    open fun onCanvasSizeChange(width: Int, height: Int) {}


    /**
     * 加gestureListener到layer
     * 需设置layer
     */
    fun addLayGestureListener(listener: LayerGestureListener) {
        // The layer is set before registration so the listener's callbacks can read it.
        listener.layer = this
        gestureListener.addListener(listener)
    }

    open fun onAttachToContainer() {

    }

    /**
     * render线程 queue事件方法
     */
    fun queueEventOnGL(action: () -> Unit) {
        // The action runs later on the renderer's provider thread, not on the caller's thread.
        layersContainer.imageLayer.getStudioRenderer().eglProvider.post { action() }
    }

    /**
     * container 坐标 是否在viewport内, 含border
     */
    fun inViewPort(x: Float, y: Float): Boolean {
        // The bounds are inclusive and start at 0, so x and y must already be relative to the
        // viewport's top-left. With a width of 300, x = 300 is inside and x = 300.5 is outside.
        return x >= 0 && x <= viewPortWidth && y >= 0 && y <= viewPortHeight
    }

    open fun onDetachToContainer() {

    }


    open class LayerGestureListener : NestOnGestureListener() {
        /**
         * addLayGestureListener assigns this field. Reading it before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var layer: BaseLayer
    }
}
