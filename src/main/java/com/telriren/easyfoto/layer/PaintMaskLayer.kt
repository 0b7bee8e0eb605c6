/*
 * Turns one-finger drags into brush or eraser strokes and reports each finished stroke as a mask
 * bitmap. While the finger moves, drawOn previews the live path, or in eraser mode draws the
 * eraser path into the full-canvas mask and shows that mask translucently. On finger lift,
 * onStopSingleFinger filters out taps and touches outside the viewport, merges brush strokes into
 * totalMasker, renders the single stroke in white into onePaintMasker, and passes it to
 * paintMaskConfirmCallback. View models supply brush size, pen visibility, contrast and eraser
 * toggling.
 */
package com.telriren.easyfoto.layer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.MagnifyComponent
import com.telriren.easyfoto.component.ContrastComponent
import com.telriren.easyfoto.component.PaintSelectComponent
import com.telriren.easyfoto.component.ToggleViewModel
import com.telriren.easyfoto.CanvasDrawer
import com.telriren.filters.widget.gesturewidget.ImageMasker

class PaintMaskLayer(context: Context) : BaseScrollLayer(context), CanvasDrawer, BaseScrollLayer.ScrollListener {
    /**
     * Holds the stroke being drawn; shared by the live preview and by both masks on commit.
     */
    val paintPathDraw = PaintPathLayerDrawable(this).also { it.setColor(COLOR_DEFAULT) }

    //brush or eraser
    var isEraserMode = false
        set(value) {
            field = value
            layerView.postInvalidate()
        }

    //是否显示实时的绘制路径。
    var isShowRealtimePath = true
        set(value) {
            field = value
            layerView.postInvalidate()
        }

    //描边的实时显示，类似于PS内部标记笔刷的蒙版一样。
    private val eraserDraw = EraserLayerDrawable(this)

    /**
     * Pen outline is a 2dp ring; its radius follows the brush size from the view model.
     */
    private val penDraw = PenLayerDrawable(this)
        .apply { strokeWidth = DeviceUtils.dipToPxFloatDefault(2f) }

    /**
     * Ranges from 0 to 1 and scales the 128 base alpha of the eraser-mode mask, so 0.5 gives alpha
     * 64.
     */
    private var maskAlpha = 1f
        set(value) {
            field = value
            layerView.postInvalidate()
        }

    /**
     * Shows the mask at full strength, waits 300 ms, then fades it to 0 over 500 ms; each frame
     * goes through the setter and redraws.
     */
    private fun showMaskBriefly() {
        maskAlpha = 1f
        val hidden = ValueAnimator.ofFloat(1f, 0f).apply {
            this.duration = 500
            this.startDelay = 300
        }
        hidden.addUpdateListener { maskAlpha = it.animatedValue as Float }
        hidden.start()
    }
    /**
     * Maps the view centre into canvas coordinates so the pen preview appears mid-screen after a
     * mode change.
     */
    private fun showPenInCenter(){
        val x = layerView.width / 2f
        val y = layerView.height / 2f
        val center = floatArrayOf(x, y)
        mapPointContainerToCanvas(center)
        penDraw.center.set(center[0], center[1])
        layerView.invalidate()

    }

    inner class DrawPathView(context: Context) : View(context) {
        override fun onDraw(canvas: Canvas?) {
            // Shifts the origin to the viewport corner and clips to the canvas so that
            // canvas-space drawing lines up with the image.
            canvas?.translate(viewPortLeft, viewPortTop)
            canvas?.clipRect(0f, 0f, canvasWidth, canvasHeight)
            drawOn(canvas!!)
        }
    }

    /**
     * Its alpha is recomputed on every eraser-mode draw.
     */
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { alpha = 0 }

    /**
     * 用来过滤一笔或者橡皮的蒙版。
     */
    private val onePaintMasker = ImageMasker()

    /**
     * 整个画布的蒙版，用来直接绘制在画面上，以及橡皮擦的时候。
     */
    val totalMasker = ImageMasker()

    init {
        //最底层，第一个被绘制
        addScrollListener(this, 0)
    }

    override fun onAttachToContainer() {
        // The full mask needs a backing bitmap before any stroke can be merged into it.
        totalMasker.resize(canvasWidth.toInt(), canvasHeight.toInt())
    }

    override fun onCreateView(): View = DrawPathView(context)

    override fun onInitOwner(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        super.onInitOwner(storeOwner, lifecycleOwner)
        val paintSelectViewModel = getViewModel(PaintSelectComponent.PaintSelectViewModel::class.java)
        paintSelectViewModel.sizeLiveData.observe(lifecycleOwner, Observer {
            paintPathDraw.setSize(it)
            eraserDraw.strokeWidth = it
            penDraw.radius = it
            layerView.invalidate()
        })
        paintSelectViewModel.eraserModeLiveData.observe(lifecycleOwner, Observer {
            penDraw.isEnabled = it
            showPenInCenter()
            layerView.invalidate()
        })
        getViewModel(ContrastComponent.ContrastState::class.java).contrastLiveData.observe(lifecycleOwner, Observer {
            //是否显示实时的蒙版，领先于即将揭晓的蒙版，
            //在“对比”的时候显示干净底图。
            if (isShowRealtimePath) {
                maskAlpha = if (it) 0f else 1f
                layerView.invalidate()
            }
        })
        getViewModel(ToggleViewModel::class.java).enabledLiveData.observe(lifecycleOwner, Observer {
            //此时是橡皮模式
            isEraserMode = it
            // The else belongs to the inner if, so when live paths are hidden, switching the
            // eraser on flashes the mask once.
            if (it) if (isShowRealtimePath) maskAlpha = 1f else showMaskBriefly()
        })
        getViewModel(MagnifyComponent.MagnifyViewModel::class.java).addOnDrawListener(this)

    }

    override fun onCanvasSizeChange(width: Int, height: Int) {
        onePaintMasker.resize(width, height)
    }


    private var hasScrollInViewPort = false

    override fun onSingleFingerDown(viewPortX: Float, viewPortY: Float, motionEvent: MotionEvent) {
        // Records whether the gesture began inside the viewport; the scroll callbacks set it to
        // true once any point enters.
        hasScrollInViewPort = inViewPort(viewPortX, viewPortY)
    }

    override fun onStopSingleFinger(
        viewPortX: Float,
        viewPortY: Float,
        isStartScroll: Boolean,
        isMajorFingerUp: Boolean
    ) {
        // Skips the commit unless a finished stroke with real movement touched the viewport.
        if (!paintPathDraw.isStroke && !isMajorFingerUp) return//没笔画，又没手指抬起
        if (paintPathDraw.isStroke && !isStartScroll) return // 有笔画，但是没开始滑动
        if (!hasScrollInViewPort) return
        if (!isEraserMode && !paintPathDraw.isStroke && !inViewPort(viewPortX, viewPortY))
            return//此次触摸没在屏幕上

        val totalMasker = totalMasker
        if (!isEraserMode) {
            // Merges brush strokes at full opacity, then restores alpha 128 for the preview.
            paintPathDraw.paint.alpha = 255
            paintPathDraw.draw(totalMasker.canvas!!)
            paintPathDraw.paint.alpha = 128
        }

        onePaintMasker.clear()
        val pieceCanvas = onePaintMasker.canvas ?: return
        pieceCanvas.save()
        // Dividing by the initial scale maps the stroke back to canvas pixels; with scale 2, a
        // 40px stroke becomes 20px.
        pieceCanvas.scale(1f / canvasInitMatrixBox.scale, 1f / canvasInitMatrixBox.scale)
        // The stroke is drawn white so the callback gets a plain mask, and the colour is reset
        // afterwards for the preview.
        paintPathDraw.setColor(COLOR_WHITE)
        paintPathDraw.draw(pieceCanvas)
        paintPathDraw.setColor(PaintMaskLayer.COLOR_DEFAULT)
        pieceCanvas.restore()
        // Nothing is reported if the one-stroke mask has no bitmap.
        paintMaskConfirmCallback?.invoke(isEraserMode, onePaintMasker.bitmap ?: return)

    }

    override fun onSingleFingerScroll(viewPortX: Float, viewPortY: Float, motionEvent: MotionEvent) {
        if (inViewPort(viewPortX, viewPortY))
            hasScrollInViewPort = true

    }

    override fun onStartSingleFingerScroll(
        viewPortX: Float,
        viewPortY: Float,
        motionEvent: MotionEvent
    ) {
        if (inViewPort(viewPortX, viewPortY))
            hasScrollInViewPort = true
    }


    override fun drawOn(canvas: Canvas) {
        if (isEraserMode) {
            // Draws the eraser path into the full mask before showing it, so erasing is visible
            // immediately.
            bitmapPaint.alpha = (128 * maskAlpha).toInt()
            totalMasker.canvas?.let {
                eraserDraw.draw(it)
                canvas.drawBitmap(totalMasker.bitmap!!, 0f, 0f, bitmapPaint)
            }
        } else if (isShowRealtimePath) {
            if (paintPathDraw.isStroke)
                paintPathDraw.draw(canvas)
        }
        penDraw.draw(canvas)

    }

    /**
     * Receives the eraser flag and the single-stroke mask on every commit; it is the only output
     * of a stroke.
     */
    var paintMaskConfirmCallback: ((isEraser: Boolean, maskBitmap: Bitmap) -> Unit)? = null

    companion object {
        const val COLOR_WHITE = Color.WHITE
        const val COLOR_DEFAULT = 0x80fb5986.toInt()
    }


}
