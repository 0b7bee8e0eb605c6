/*
 * Shows an ImageTranslateView as this layer's view and keeps it in translateView, which exists
 * only after onCreateView has run.
 */
package com.telriren.easyfoto.layer

import android.content.Context
import android.view.View
import com.elrovio.widget.ImageTranslateView
import com.telriren.easyfoto.MatrixBox

/**
 * 移动式图显示页面
 */
class TranslateLayer(context: Context) : ComponentLayer(context) {

    lateinit var translateView: ImageTranslateView
    /**
     * Canvas matrix changes are ignored by this layer.
     */
    override fun onCanvasMatrixChange(matrixBox: MatrixBox) {
    }

    override fun onCreateView(): View {
        return ImageTranslateView(context).also {
            translateView = it
        }
    }
}
