/*
 * Shows a pen-size preview on a scrawl layer. Once owners are bound, it observes paint size,
 * size-changing and toggle data from ViewModels to update a PenLayerDrawable and two flags, and
 * passes itself as a draw listener to the magnify ViewModel. Its view clips to the viewport and
 * calls drawOn, which paints the pen only while the toggle is on or the size is changing.
 */
package com.telriren.easyfoto.layer

import android.content.Context
import android.graphics.Canvas
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

import com.telriren.easyfoto.CanvasDrawer
import com.telriren.easyfoto.MagnifyComponent
import com.telriren.easyfoto.component.PaintSelectComponent
import com.telriren.easyfoto.component.ToggleViewModel

class ScrawlLayer(context: Context) : BaseScrollLayer(context), CanvasDrawer {

    override fun onCreateView(): View = DrawPathView(context)

    /**
     * Mirrors the toggle's enabledLiveData; together with isPintSizeChanging it decides whether
     * drawOn paints the pen.
     */
    private var isPenDrawEnable = false
    private var isPintSizeChanging = false
    private val penDraw = PenLayerDrawable(this)
    override fun onInitOwner(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        super.onInitOwner(storeOwner, lifecycleOwner)
        getViewModel(PaintSelectComponent.PaintSelectViewModel::class.java).apply {
                getPaintSizeLiveData().observe(lifecycleOwner) {
                    penDraw.radius = it
                    layerView.invalidate()
                }
                // While the size is changing, the pen is enabled and placed at the middle of the
                // view so the new size can be seen.
                getSizeChangingLiveData().observe(lifecycleOwner) {
                    penDraw.isEnabled = it
                    isPintSizeChanging = it
                    showPenInCenter()
                    layerView.invalidate()
                }
        }
        getViewModel(ToggleViewModel::class.java).apply {
            enabledLiveData.observe(lifecycleOwner) {
                isPenDrawEnable = it
            }
        }
        // Hands this CanvasDrawer to the magnify ViewModel as a draw listener.
        getViewModel(MagnifyComponent.MagnifyViewModel::class.java).addOnDrawListener(this)
    }

    private fun showPenInCenter() {
        // Starts from the view's centre in container coordinates, for example (540, 960) for a
        // 1080x1920 view, then maps it into viewport coordinates in place.
        val location = floatArrayOf(
            layerView.width / 2f,
            layerView.height / 2f
        )
        mapPointContainerToViewPort(location)
        penDraw.center.set(location[0], location[1])
        layerView.invalidate()
    }

    override fun drawOn(canvas: Canvas) {
        if (isPenDrawEnable || isPintSizeChanging) {
            penDraw.draw(canvas)
        }
    }

    inner class DrawPathView(context: Context) : View(context) {
        override fun onDraw(canvas: Canvas?) {
            // Translating to the viewport's top-left and clipping to its size makes drawOn work in
            // viewport coordinates and keeps it from painting outside the viewport.
            canvas?.translate(viewPortLeft, viewPortTop)
            canvas?.clipRect(0f, 0f, viewPortWidth, viewPortHeight)
            drawOn(canvas!!)
        }
    }
}
