/*
 * Paints mosaic strokes over the source image through a native GL pen and keeps undo/redo state in
 * step with it. onGlResourceInit must run first, because it creates the pen that every later call
 * uses. applyMosaic then loads a brush configuration into that pen. addObserver links the
 * processor to the undo/redo view model and turns single-finger drags into pen down, move and up
 * calls queued on the GL thread. Each finished stroke pushes the current entity onto a history
 * buffer that moves with the pen's own Undo and Redo.
 */
package com.telriren.easyfoto.processor

import android.util.Log
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.renvozo.core.magicpen.NativeGLMagicPen
import com.renvozo.core.magicpen.parser.PEXXmlParser
import com.telriren.easyfoto.GestureTarget
import com.telriren.easyfoto.LinkedHistoryBuffer
import com.telriren.easyfoto.component.LayerViewModel
import com.telriren.easyfoto.component.UndoRedoComponent
import com.telriren.easyfoto.layer.BaseScrollLayer
import com.telriren.filters.data.MosaicLocalEntity
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telriren.fotoeditor.utils.opengl.TextureHelper
import com.renvozo.global.billing.util.AppContext
import java.io.FileInputStream
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException

class MosaicProcessor : BaseEffectProcessor(), GestureTarget {
    private var mosaicLocalEntity: MosaicLocalEntity? = null
    private lateinit var magicPen: NativeGLMagicPen

    override fun onGlResourceInit() {
        // The pen's background is taken from a bitmap of the source FBO at this moment.
        val bitmap = TextureHelper.toBitmap(srcFBOEntity)
        magicPen = NativeGLMagicPen()
        magicPen.setMobileLevel(true)
        magicPen.backGroundInit(bitmap)
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        // GL-side resources are freed before the pen itself is released.
        magicPen.GLRelease()
        magicPen.Release()
    }

    /**
     * 当前是否含有付费镶嵌
     */
    fun isDrawMosaicNeedPaid(): Boolean {
        // Null entries count as free, and the loop stops at the first entity whose isPaid is 1.
        val allMosaic = mosaicEntityStack.snapshot()
        var result = false
        for (mosaic in allMosaic) {
            if (mosaic?.isPaid == 1) {
                result = true
                break
            }
        }
        return result
    }

    override fun render(disFBO: FBOEntity) {
        // The output is drawn at the source's width and height.
        magicPen.OnDrawFrame(srcFBOEntity.textureId,srcFBOEntity.fboId, disFBO.textureId,disFBO.fboId, srcFBOEntity.width, srcFBOEntity.height)
    }

    /**********************************************************
     *
     * 撤销重做机制
     *
     ***********************************************************/
    lateinit var undoRedoViewModel: UndoRedoComponent.UndoRedoViewModel
    //记录所有操作
    var mosaicEntityStack: LinkedHistoryBuffer<MosaicLocalEntity?> = LinkedHistoryBuffer()

    override fun update() {
        // The history steps forward at once on the calling thread. The pen's Redo and the button
        // refresh run later on the GL thread, so CanUndo and CanRedo are read after the pen has
        // changed.
        mosaicEntityStack.redo()
        queueEvent {
            magicPen.Redo()
            undoRedoViewModel.setUndoRedoState(isActive, isVisible)
        }
        requestRender()
    }

    override fun release() {
        // This mirrors update: the history steps back now, while the pen's Undo and the state
        // refresh are queued.
        mosaicEntityStack.undo()
        queueEvent {
            magicPen.Undo()
            undoRedoViewModel.setUndoRedoState(isActive, isVisible)
        }
        requestRender()
    }

    /**
     * Undo availability comes from the pen, not from mosaicEntityStack, so update and release must
     * move both together.
     */
    override val isActive: Boolean
        get() = magicPen.CanUndo()

    override fun clear() {
    }

    override val isVisible: Boolean
        get() = magicPen.CanRedo()

    fun setMosaicPen(
        pen: NativeGLMagicPen?, mosaicType: Int, configPath: String, isFromAsset: Boolean,
        materialPath: String, maskPath: String
    ) {
        val xmlParser = PEXXmlParser()
        var entity: PEXXmlParser.PEXEntity? = null
        try {
            // When isFromAsset is true, configPath is opened from the app's assets; otherwise it
            // is opened as a file path.
            entity = if (isFromAsset) xmlParser.parse(AppContext.getContext().assets.open(configPath)) else xmlParser.parse(
                FileInputStream(configPath)
            )
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // A parse or I/O failure leaves entity null, so the pen keeps its previous brush and only
        // a log line records the failure.
        if (entity == null) {
            Log.e("RLog", "ERROR: failed to parse config file : $configPath")
            return
        }
        val fs = entity.GetFloatBuffer()
        magicPen.MosaicPenInit(fs, materialPath, maskPath, mosaicType, isFromAsset)
    }

    fun applyMosaic(mosaicLocalEntity: MosaicLocalEntity) {
        this.mosaicLocalEntity = mosaicLocalEntity

        // A brushSize of 0 makes the config, material and mask paths asset paths; any other value
        // makes them file paths.
        val isFromAsset = mosaicLocalEntity.brushSize == 0
        val mosaicType = mosaicLocalEntity.mosaicType.type
        val configPath = mosaicLocalEntity.configPath
        val materialPath = mosaicLocalEntity.thumbnail
        val maskPath = mosaicLocalEntity.maskPath
        setMosaicPen(
            magicPen, mosaicType, configPath, isFromAsset,
            materialPath, maskPath
        )
    }

    /**********************************************************
     *
     *
     *  镶嵌功能的单指手势处理
     *
     ***********************************************************/
    /**
     * 临时存放图片坐标的持有者
     */
    private val tempPoint = FloatArray(2)

    /**
     * 默认0.5，数值越大画笔越大
     */
    private var penSize = 0.5f

    fun addObserver(fragment: Fragment) {

        // This must run before any update, release or finished stroke, since they read the
        // lateinit undoRedoViewModel.
        undoRedoViewModel = fragment.let {
            ViewModelProvider(it).get(UndoRedoComponent.UndoRedoViewModel::class.java)
                .apply { addStackAction(this@MosaicProcessor) }
        }

        val layerViewModel = ViewModelProvider(fragment).get(LayerViewModel::class.java)
        layerViewModel.addTouchListener(object : BaseScrollLayer.ScrollListener {

            // This is set when a drag starts or passes inside the layer's viewport. A lift without
            // it records nothing.
            private var hasStartedScroll = false

            override fun onStartSingleFingerScroll(
                viewPortX: Float,
                viewPortY: Float,
                motionEvent: MotionEvent
            ) {
                // With no entity applied, the type falls back to 0, so the type-7 guard below
                // cannot trigger.
                var mosaicType = mosaicLocalEntity?.mosaicType?.type ?: 0
                //mosaicType为7且尚无可撤销操作时忽略手势
                if (!magicPen.CanUndo() && mosaicType == 7) return
                hasStartedScroll = layerViewModel.layer.inViewPort(viewPortX, viewPortY)
                tempPoint[0] = viewPortX
                tempPoint[1] = viewPortY
                layerViewModel.layer.mapPointViewPortToCanvas(tempPoint)

                // Canvas coordinates are divided by the source size, e.g. (540, 960) on a
                // 1080×1920 source gives (0.5, 0.5). They are copied into locals before queueEvent
                // because later events overwrite tempPoint.
                var touchX = tempPoint[0] / srcFBOEntity.width
                var touchY = tempPoint[1] / srcFBOEntity.height

                queueEvent {
                    /**
                     * 画笔大小除以图片当前的缩放倍率（baseScale()*matrixState().scale()）
                     */
                    val size =
                        layerViewModel.layer.canvasInitMatrixBox.scale * layerViewModel.layer.containerScale
                    // Dividing by the current zoom keeps the brush the same size on screen. For
                    // example, a penSize of 0.5 with a matrix scale of 2 and a container scale of
                    // 1 gives 0.25.
                    magicPen.SetMosaicPenSize(
                        penSize / size,
                        true
                    )
                    magicPen.OnFingerDown(touchX, touchY, true)
                }
                requestRender()
            }

            override fun onSingleFingerScroll(
                viewPortX: Float,
                viewPortY: Float,
                motionEvent: MotionEvent
            ) {
                var mosaicType = mosaicLocalEntity?.mosaicType?.type ?: 0
                //mosaicType为7且尚无可撤销操作时忽略手势
                if (!magicPen.CanUndo() && mosaicType == 7) return
                // A drag that began outside the viewport counts once it enters. Leaving the
                // viewport again does not clear the flag.
                if (layerViewModel.layer.inViewPort(viewPortX, viewPortY)) {
                    hasStartedScroll = true
                }
                tempPoint[0] = viewPortX
                tempPoint[1] = viewPortY
                layerViewModel.layer.mapPointViewPortToCanvas(tempPoint)

                var touchX = tempPoint[0] / srcFBOEntity.width
                var touchY = tempPoint[1] / srcFBOEntity.height
                queueEvent {
                    magicPen.OnFingerMove(touchX, touchY, true)
                }
                requestRender()
            }

            override fun onStopSingleFinger(
                viewPortX: Float,
                viewPortY: Float,
                isStartScroll: Boolean,
                isMajorFingerUp: Boolean
            ) {
                var mosaicType = mosaicLocalEntity?.mosaicType?.type ?: 0
                //mosaicType为7且尚无可撤销操作时忽略手势
                if (!magicPen.CanUndo() && mosaicType == 7) return
                // The flag is not reset here; the next finger-down sets it again.
                if (!hasStartedScroll) return
                //主动操作
                if (isStartScroll) {
                    tempPoint[0] = viewPortX
                    tempPoint[1] = viewPortY
                    layerViewModel.layer.mapPointViewPortToCanvas(tempPoint)

                    var touchX = tempPoint[0] / srcFBOEntity.width
                    var touchY = tempPoint[1] / srcFBOEntity.height
                    //记录操作记录mosaicEntityStack
                    mosaicEntityStack.push(mosaicLocalEntity)
                    queueEvent {
                        magicPen.OnFingerUp(touchX, touchY, true)
                        undoRedoViewModel.setUndoRedoState(isActive, isVisible)
                    }
                    requestRender()
                }
            }

        })
    }

    /**
     * 设置画笔大小
     */
    fun setPenSizeValue(size: Float) {
        // The new size takes effect at the next finger-down, where it is rescaled by the zoom.
        this.penSize = size
    }
}
