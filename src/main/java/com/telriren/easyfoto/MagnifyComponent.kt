/*
 * Shows a square magnifier in the top corner of the editor while the user touches the photo layer.
 * It registers a scroll listener on the shared layer view model. Each down or up event, and each
 * move event when isShowOnStartEvent is set, clamps the view-port touch point, rebuilds matrixBox
 * and passes the focus region to the GL view. A decorate view on top draws magnifyBitmap through
 * that matrix, then the listeners held by MagnifyViewModel, then a white border. Any scroll or
 * zoom of the layer hides both views.
 */
package com.telriren.easyfoto

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.opengl.EGLContext
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.common.ColorUtils
import com.elrovio.util.gone
import com.elrovio.util.invisible
import com.elrovio.util.setLeftMargin
import com.elrovio.util.setTopMargin
import com.elrovio.util.visible
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.component.ComponentView
import com.telriren.easyfoto.component.LayerViewModel as LayerScrollViewModel
import com.telriren.easyfoto.layer.BaseLayer
import com.telriren.easyfoto.layer.BaseScrollLayer
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import java.util.LinkedList

/*
 *
 * 1.handle driver draw,display draw content
 *
 *
 */
class MagnifyComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ComponentView(context, attrs, defStyleAttr) {

    /**
     * Assigned at the end of onInitOwner; the decorate view's onDraw reads it, so it must not draw
     * before then.
     */
    lateinit var layerScrollViewModel: LayerScrollViewModel
    /**
     * Stays null until initMagnifyTexture has run on the main thread, so every use goes through a
     * safe call.
     */
    var magnifyTextureView: MagnifyGLView? = null

    /**
     * When false, move events leave the magnifier as it is and only down and up events update it.
     */
    var isShowOnStartEvent = false

    /**
     * 底层框的View
     */
    val magnifyDecorateView: MagnifyDecorateView
    /**
     * When null the bitmap step is skipped, but overlays and the border are still drawn.
     */
    var magnifyBitmap: Bitmap? = null
    /**
     * Side length in pixels of both magnifier views, and the on-screen size of the magnified
     * region.
     */
    private val magnifySize = DeviceUtils.dipToPx(100f)
    val MAGNIFY_SIZE: Int
        get() = magnifySize

    private val magnifyMarginHorizon = DeviceUtils.dipToPx(20f)
    val MAGNIFY_MAGIN_HORIZON: Int
        get() = magnifyMarginHorizon

    private val magnifyMarginVertical = DeviceUtils.dipToPx(20f)
    val MAGNIFY_MAGIN_VERTICAL: Int
        get() = magnifyMarginVertical

    /**
     * Reused buffer holding the clamped focus point as x, y in view-port units.
     */
    private val focusViewPortPoint = FloatArray(2)

    /**
     * Maps view-port coordinates into the magnifier square; read again by the decorate view when
     * it draws.
     */
    val matrixBox = MatrixBox()

    val viewModel: MagnifyViewModel by lazy { getViewModel2(MagnifyViewModel::class.java) }

    init {
        // Added hidden with a fixed top margin; the left margin is chosen on each touch.
        magnifyDecorateView = MagnifyDecorateView(getContext())
        magnifyDecorateView.gone()
        addView(magnifyDecorateView, magnifySize, magnifySize)
        magnifyDecorateView.setTopMargin(magnifyMarginVertical)
    }

    override fun onInitOwner(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        super.onInitOwner(storeOwner, lifecycleOwner)

        val layermode = getViewModel2<LayerScrollViewModel>(LayerScrollViewModel::class.java)
        layermode.addTouchListener(object : BaseScrollLayer.ScrollListener {
            override fun onTouchMove(viewPortX: Float, viewPortY: Float, event: MotionEvent) {
                if (isShowOnStartEvent)
                    drawMagnifyFrame(viewPortX, viewPortY, event, layermode.layer)
            }

            override fun onTouchDown(viewPortX: Float, viewPortY: Float, event: MotionEvent) {
                drawMagnifyFrame(viewPortX, viewPortY, event, layermode.layer)
            }

            override fun onTouchUp(viewPortX: Float, viewPortY: Float, event: MotionEvent) {
                drawMagnifyFrame(viewPortX, viewPortY, event, layermode.layer)
            }

            override fun onLayerScrollChanged(focusViewPortX: Float, focusViewPortY: Float, isMove: Boolean, isScaled: Boolean) {
                magnifyTextureView?.invisible()
                magnifyDecorateView.invisible()
            }
        })
        // Assigned only after the listener is registered.
        layerScrollViewModel = layermode
    }

    fun initMagnifyTexture(shareContext: EGLContext, disFBOEntity: FBOEntity) {
        // The GL view is created and added on the main thread. Index 0 places it beneath the
        // decorate view, so the border and overlays draw on top of it.
        MainThreadHelper.runOnMain({
            magnifyTextureView = MagnifyGLView(getContext())
            magnifyTextureView!!.setShareContext(shareContext)
            magnifyTextureView!!.setImageFBO(disFBOEntity);
            addView(magnifyTextureView, 0, FrameLayout.LayoutParams(magnifySize, magnifySize))
            magnifyTextureView?.gone()
            magnifyTextureView?.setTopMargin(magnifyMarginVertical)
        })
    }


    private fun drawMagnifyFrame(viewPortX: Float, viewPortY: Float, event: MotionEvent, layer: BaseLayer) {
        // keep the magnified region inside the view port
        val magnifyHalfSize = magnifySize.div(2).div(layer.containerScale)
        focusViewPortPoint[0] = ColorUtils.clamp(viewPortX, magnifyHalfSize, layer.viewPortWidth - magnifyHalfSize)
        focusViewPortPoint[1] = ColorUtils.clamp(viewPortY, magnifyHalfSize, layer.viewPortHeight - magnifyHalfSize)

        matrixBox.reset()
        // Moves the region's top-left corner to the origin, then scales about (0, 0). With the
        // focus at x 500, view-port 425 maps to 0 and 575 maps to 300.
        matrixBox.postTranslate(-(focusViewPortPoint[0] - magnifyHalfSize), -(focusViewPortPoint[1] - magnifyHalfSize))
        matrixBox.postScale(layer.containerScale, 0f, 0f)

        magnifyTextureView?.updateFocusRegion(focusViewPortPoint, layer.viewPortWidth, layer.viewPortHeight,
                layer.containerScale)

        // The matrix is always updated, but visibility is tested on the unclamped point.
        if (layer.inViewPort(viewPortX, viewPortY)) {
            displayMagnifyByMotionEvent(event)
        } else {
            magnifyTextureView?.invisible()
            magnifyDecorateView.invisible()
        }
    }

    private fun displayMagnifyByMotionEvent(event: MotionEvent) {
        magnifyDecorateView.visible()
        magnifyTextureView?.visible()
        // move the magnifier to the right side when the touch point would be covered by it
        if (event.x < magnifySize + magnifyMarginHorizon && event.y < magnifySize + magnifyMarginVertical) {
            magnifyTextureView?.setLeftMargin(width - (magnifySize + magnifyMarginHorizon))
            magnifyDecorateView.setLeftMargin(width - (magnifySize + magnifyMarginHorizon))
        } else {
            magnifyTextureView?.setLeftMargin(magnifyMarginHorizon)
            magnifyDecorateView.setLeftMargin(magnifyMarginHorizon)
        }
        // Redraws with the matrix built for this event.
        magnifyDecorateView.invalidate()
    }


    inner class MagnifyDecorateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

        private val bitmapRect = RectF()
        private val borderRect = Rect()
        private val bordPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.setColor(Color.WHITE)
            this.style = Paint.Style.STROKE
            this.strokeWidth = DeviceUtils.dipToPxFloatDefault(2f)
        }

        /**
         * The matrix applies only between save and restore, so the border is drawn in plain view
         * coordinates.
         */
        override fun onDraw(canvas: Canvas?) {
            canvas?.save()
            // The bitmap is stretched over the whole view port so that matrixBox, which works in
            // view-port units, lines up with it.
            bitmapRect.set(0f, 0f, layerScrollViewModel.layer.viewPortWidth, layerScrollViewModel.layer.viewPortHeight)
            canvas?.concat(matrixBox.getMatrix())
            magnifyBitmap?.let { canvas?.drawBitmap(it, null, bitmapRect, null) }
            viewModel.getOnDrawListeners().forEach {
                it.drawOn(canvas!!)
            }
            canvas?.restore()
            canvas?.drawRect(borderRect, bordPaint)
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            borderRect.set(0, 0, width, height)
            // Insets by half the stroke so the whole line stays inside the view. For example, a 6
            // px stroke gives an inset of 3.
            borderRect.inset(bordPaint.strokeWidth.toInt() / 2, bordPaint.strokeWidth.toInt() / 2)
        }
    }



    class MagnifyViewModel(application: Application) : AndroidViewModel(application) {

        /**
         * Drawn in insertion order. Nothing removes entries, and a listener added twice is drawn
         * twice.
         */
        private val onDrawListeners = LinkedList<CanvasDrawer>()

        fun addOnDrawListener(onDrawListener: CanvasDrawer) {
            onDrawListeners.add(onDrawListener)
        }

        fun getOnDrawListeners() = onDrawListeners

    }
}
