/*
 * Shows an aiming circle over the image viewport and, when the main finger lifts, reports the aim
 * point and radius to confirmCallback in viewport-relative terms. onInitOwner ties the circle to
 * PaintSelectViewModel: the size LiveData sets its radius, and the size-changing flag re-centers
 * it and shows or hides it. DrawPathView clips and shifts its canvas to the viewport before
 * calling drawOn. onStopSingleFinger reads the stored view model, so onInitOwner must run first.
 */
package com.telriren.easyfoto.layer

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.telriren.easyfoto.MagnifyComponent
import com.telriren.easyfoto.component.PaintSelectComponent.PaintSelectViewModel
import com.telriren.easyfoto.layer.BaseScrollLayer.ScrollListener
import com.telriren.easyfoto.CanvasDrawer

/**
 * 眼睛编辑图层
 */
class EyeEnlargeLayer @JvmOverloads constructor(
    context: Context,
) :
    BaseScrollLayer(context), CanvasDrawer, ScrollListener {

    val aimingDraw = AimingLayerDrawable(this)
    /**
     * Set in onInitOwner; onStopSingleFinger reads it, so a finger-up before that would throw.
     */
    lateinit var paintSelectViewModel: PaintSelectViewModel
    var confirmCallback: ((EyesEnlargeEntity) -> Unit)? = null
    init {
        // Registers this object as a listener before construction finishes.
        @Suppress("LeakingThis")
        addScrollListener(this, 0)
    }

    private fun showPenInCenter() {
        val point = floatArrayOf(
            layerView.width.toFloat() / 2f,
            layerView.height.toFloat() / 2f
        )
        // Converts the container center into viewport coordinates, in place, so the circle starts
        // at the middle of the visible area.
        mapPointContainerToViewPort(point)
        aimingDraw.point.set(point[0], point[1])
        layerView.invalidate()
    }

    override fun onCreateView(): View = DrawPathView(context)
    /**
     * These overrides call the ScrollListener implementations explicitly.
     */
    override fun onSingleFingerDown(x: Float, y: Float, receivedEvent: MotionEvent) {
        super<ScrollListener>.onSingleFingerDown(x, y, receivedEvent)
    }

    override fun onSingleFingerMove(x: Float, y: Float, receivedEvent: MotionEvent) {
        super<ScrollListener>.onSingleFingerMove(x, y, receivedEvent)
    }

    override fun onSingleFingerUp(x: Float, y: Float, receivedEvent: MotionEvent) {
        super<ScrollListener>.onSingleFingerUp(x, y, receivedEvent)
    }

    inner class DrawPathView(context: Context) : View(context) {
        override fun onDraw(canvas: Canvas?) {
            canvas ?: return
            // Translating and then clipping lets drawOn work in viewport coordinates and keeps
            // anything outside the viewport from showing.
            canvas.translate(this@EyeEnlargeLayer.viewPortLeft, this@EyeEnlargeLayer.viewPortTop) // 偏移坐标，将画布移动到可绘制区域的位置
            canvas.clipRect(
                0f, 0f, this@EyeEnlargeLayer.viewPortWidth, this@EyeEnlargeLayer.viewPortHeight
            ) // 过滤内容，只显示可绘制区域内的
            this@EyeEnlargeLayer.drawOn(canvas)
        }
    }

    override fun onInitOwner(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        super.onInitOwner(storeOwner, lifecycleOwner)
        // Registers this layer with the MagnifyViewModel as an on-draw listener.
        getViewModel(MagnifyComponent.MagnifyViewModel::class.java).addOnDrawListener(this)
        getViewModel(PaintSelectViewModel::class.java).also {
            it.getSizeChangingLiveData().observe(lifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    // Each change of the flag moves the circle back to the center; it stays
                    // visible only while the flag is true.
                    showPenInCenter()
                    aimingDraw.isEnabled = t
                }
            })
            it.sizeLiveData().observe(lifecycleOwner, object : Observer<Float> {
                override fun onChanged(t: Float) {
                    aimingDraw.radius = t
                    layerView.invalidate()
                }
            })
        }.also {
            this.paintSelectViewModel = it
        }
    }

    override fun drawOn(canvas: Canvas) {
        aimingDraw.draw(canvas)
    }

    override fun onStopSingleFinger(
        viewPortX: Float,
        viewPortY: Float,
        isStartScroll: Boolean,
        isMajorFingerUp: Boolean,
    ) {
        if (isMajorFingerUp) {
            // Nothing is reported when inViewPort rejects the aim point.
            if (!inViewPort(aimingDraw.point.x, aimingDraw.point.y)) return
            val point = PointF()
            val previewImageWidth = viewPortWidth
            val previewImageHeight = viewPortHeight
            // The aim point is normalized by the viewport size, for example (150, 200) in a
            // 300x400 viewport gives (0.5, 0.5).
            point.x = aimingDraw.point.x / previewImageWidth
            point.y = aimingDraw.point.y / previewImageHeight
            // The size is divided by containerScale and by the viewport width, for example 60 / 2
            // / 300 = 0.1; a missing size gives 0.
            val radius = (paintSelectViewModel.sizeLiveData().value ?: 0f) / containerScale / previewImageWidth
            confirmCallback?.invoke(EyesEnlargeEntity(point, radius, 50))
        }
    }

    class EyesEnlargeEntity(val eyesRatio: PointF, val enlargeRatio: Float, val radius: Int)
}
