/*
 * Paints the canvas area of a layer solid red. The layer stores the canvas bounds it is given and
 * redraws its view, which clips to those bounds before filling.
 */
package com.telriren.easyfoto.layer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.view.View

class BackgroundLayer(context: Context) : BaseLayer(context) {

    /**
     * Empty until the first location change, so until then the clip covers nothing and nothing is
     * painted.
     */
    private val canvasRectF = RectF()

    override fun onCreateView(): View = BackgroundView(context)

    override fun onCanvasLocationChange(left: Float, top: Float, right: Float, bottom: Float) {
        canvasRectF.set(left, top, right, bottom)
        layerView.invalidate()
    }

    /**
     * Declared inner so that onDraw can read the outer layer's canvasRectF.
     */
    inner class BackgroundView(context: Context) : View(context) {

        override fun onDraw(canvas: Canvas?) {
            super.onDraw(canvas)
            canvas?.clipRect(canvasRectF)
            canvas?.drawColor(Color.RED)
        }
    }

}
