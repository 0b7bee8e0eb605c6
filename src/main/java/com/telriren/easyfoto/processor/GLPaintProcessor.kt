/*
 * Paints a brush-stroke mask and sets up a blend of the source texture, an effect texture and that
 * mask. GL resource init creates the programs and the effect framebuffer. addObserver wires in a
 * touch listener and LiveData observers that feed brush size and eraser mode into the path
 * program. The listener fixes the brush size on touch down, adds a point on each move and requests
 * a render each time.
 */
package com.telriren.easyfoto.processor

import android.opengl.GLES20
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telriren.easyfoto.component.LayerViewModel
import com.telriren.easyfoto.component.PaintSelectComponent.PaintSelectViewModel
import com.telriren.easyfoto.component.ToggleViewModel
import com.telriren.easyfoto.component.UndoRedoComponent.UndoRedoViewModel
import com.telriren.easyfoto.layer.BaseScrollLayer.ScrollListener
import com.telriren.easyfoto.shader.MixPaintProgram
import com.telriren.easyfoto.shader.PaintPathProgram
import com.telriren.fotoeditor.utils.opengl.FBOEntity

class GLPaintProcessor(var width: Int, var height: Int): BaseEffectProcessor() {

    lateinit var paintPathProgram: PaintPathProgram
    lateinit var maxEffectFBOEntity: FBOEntity

    lateinit var undoRedoViewModel: UndoRedoViewModel

    //存储的为画笔大小，没有乘以缩放倍数
    private var paintSizeInViewPort = 0f

    private val mixPaintProgram = MixPaintProgram()


    /**
     * The effect framebuffer takes its size from srcFBOEntity, so the source must already be set
     * when this runs, while the path program uses the processor's own width and height.
     */
    override fun onGlResourceInit() {
        paintPathProgram = PaintPathProgram(width, height)
        paintPathProgram.link()
        mixPaintProgram.link()
        maxEffectFBOEntity = fboPool.getFBO(srcFBOEntity.width, srcFBOEntity.height, "maxEffectFBOEntity")
    }

    /**
     * The base release runs first, then both programs are deleted and the effect framebuffer goes
     * back to the pool that supplied it.
     */
    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        mixPaintProgram.delete()
        paintPathProgram.delete()
        fboPool.recyclerFBO(maxEffectFBOEntity)
    }

    override fun render(disFBO: FBOEntity) {
        //blend
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, disFBO.fboId)
        GLES20.glViewport(0, 0, disFBO.width, disFBO.height)
        // The three textures are set while disFBO is bound with a viewport covering all of it, and
        // afterwards the default framebuffer (0) is bound again.
        mixPaintProgram.setTextureIds(srcFBOEntity.textureId, maxEffectFBOEntity.textureId, paintPathProgram.maskFBO.textureId)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }


    fun addObserver(fragment: Fragment){
        val layerViewModel = ViewModelProvider(fragment).get(LayerViewModel::class.java)
        layerViewModel.addTouchListener(
            PaintTouchListener(layerViewModel, this)
        )

        ViewModelProvider(fragment).get(PaintSelectViewModel::class.java).paintSizeLiveData.observe(fragment.viewLifecycleOwner){
            // The slider value is kept doubled, so 10 is stored as 20.
            paintSizeInViewPort = it * 2f
        }

        ViewModelProvider(fragment).get(ToggleViewModel::class.java).enabledLiveData.observe(fragment.viewLifecycleOwner){
            // An enabled toggle switches the path program into eraser mode.
            paintPathProgram.isEraser = it
        }
    }

    class PaintTouchListener(
        private val layerViewModel: LayerViewModel,
        private val processor: GLPaintProcessor
    ): ScrollListener{

        /**
         * True once any point of the current stroke has fallen inside the layer's viewport.
         */
        private var hitPaint = false
        override fun onTouchDown(x: Float, y: Float, event: MotionEvent) {
            hitPaint = layerViewModel.layer.inViewPort(x, y)
            // The size is fixed here for the whole stroke, for example a stored 20 at
            // containerScale 2 gives a brush size of 10, and later moves do not update it.
            processor.paintPathProgram.paintSize = processor.paintSizeInViewPort / layerViewModel.layer.containerScale
            processor.paintPathProgram.drawOnMove(x, y)
            processor.requestRender()
        }

        override fun onMove(x: Float, y: Float, event: MotionEvent) {
            if (layerViewModel.layer.inViewPort(x,y)){
                hitPaint = true
            }
            processor.paintPathProgram.drawOnMove(x, y)
            processor.requestRender()
        }

        override fun onTouchUp(x: Float, y: Float, cancel: Boolean, secondFinger: Boolean) {
            // The path is reset only for strokes that reached the viewport; a stroke entirely
            // outside it is left as is.
            if (hitPaint.not()){
                return
            }
            processor.paintPathProgram.reset()
        }
    }
}
