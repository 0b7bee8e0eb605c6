/*
 * Lets the user mark the photo region to keep in focus, either by AI-assisted strokes or by
 * painting and erasing a mask by hand. Two canvas-sized maskers hold the same selection in inverse
 * forms: showMasker is the tinted overlay that is drawn, and onePaintMasker is white wherever the
 * overlay is empty, and each is rebuilt from the other after an edit. Single-finger strokes arrive
 * through the scroll callbacks as normalized points. On lift they are drawn into the masks and
 * handed to imageSegment on a single background executor, and a snapshot of showMasker is pushed
 * onto maskStack for undo and redo. onAttachToContainer must size the maskers before
 * initOnWorkThread seeds them or any stroke is drawn.
 */
package com.telriren.easyfoto.layer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import android.view.View
import androidx.annotation.StringRes
import androidx.annotation.WorkerThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.camera.newrender.recognize.FaceDataBox
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.StorageUtils
import com.renvozo.core.processor.BlurProcessor
import com.renvozo.core.processor.ImageSegment
import com.renvozo.core.types.NativeBitmap
import com.renvozo.core.types.NativeCanvas
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.BitmapFileCache
import com.telriren.easyfoto.IStackAction
import com.telriren.easyfoto.FrameData
import com.telriren.easyfoto.MagnifyComponent
import com.telriren.easyfoto.CanvasDrawer
import com.telriren.easyfoto.component.PaintSelectComponent
import com.telriren.easyfoto.component.UndoRedoComponent
import com.telriren.filters.widget.gesturewidget.ImageMasker
import ai.body.AiEngineSegmentUtils
import java.util.concurrent.Executors
import app.toast.ToastUtils

class DeFocusLayer(context: Context) : BaseScrollLayer(context), CanvasDrawer, IStackAction, BaseScrollLayer.ScrollListener {
    companion object {
        const val MASK_COLOR = 0xFF0088E7.toInt()
    }
    /**
     * The setter sets up the shared stroke paint for the live preview. Add paints MASK_COLOR with
     * XOR, so the stroke cancels out where it overlaps overlay already in the layer. Eraser paints
     * transparent with SRC_IN, which clears the pixels it covers when drawn into showMasker. AiAdd
     * paints translucent white over everything. Blur leaves the paint unchanged. postInvalidate
     * lets initOnWorkThread set the mode from a background thread.
     */
    var paintMode: PaintMode = PaintMode.AiAdd
        set(value) {
            field = value
            when (value) {
                PaintMode.Add -> {
                    paintPathDraw.paint.color = MASK_COLOR
                    paintPathDraw.paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
                }
                PaintMode.Eraser -> {
                    paintPathDraw.paint.color = 0
                    paintPathDraw.paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                }
                PaintMode.AiAdd -> {
                    paintPathDraw.paint.color = 0x80FFFFFF.toInt()
                    paintPathDraw.paint.xfermode = null
                }
                else -> {
                }
            }
            layerView.postInvalidate()
        }
    private val paintPathDraw = PaintPathLayerDrawable(this)
    /**
     * Pen preview circle: its radius follows the brush size, and its center is set by
     * showPenInCenter.
     */
    private val penDraw = PenLayerDrawable(this).apply {
        strokeWidth = DeviceUtils.dipToPxFloatDefault(2f)
    }

    /**
     * Draws the overlay at no more than half opacity. showMaskTips animates this alpha and
     * showMaskAlpha scales it.
     */
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            alpha = 128
        }
    /**
     * Maps 0..1 onto alpha 0..128. For example, 0.5 gives alpha 64.
     */
    var showMaskAlpha: Float = 1f
        set(value) {
            field = value
            bitmapPaint.alpha = (value * 128).toInt()
            layerView.postInvalidate()
        }
    /**
     * Displayed overlay: MASK_COLOR wherever the region is marked.
     */
    private val showMasker = ImageMasker()
    /**
     * Scratch bitmap holding only the latest stroke, which is passed to imageSegment.
     */
    private val segmentMasker = ImageMasker()
    /**
     * Inverse of showMasker: opaque white where nothing is marked. getManualSegmentBitmap exposes
     * it.
     */
    private val onePaintMasker = ImageMasker()

    /**
     * Maps the view center into canvas coordinates in place, then moves the pen preview there.
     */
    private fun showPenInCenter(){
        floatArrayOf(layerView.width/2f,layerView.height/2f).let {
            mapPointContainerToCanvas(it)
            penDraw.apply {
                center.set(it[0], it[1])
            }
        }
        layerView.invalidate()
    }

    /**
     * Starts with a null entry. undo turns a null entry back into a cleared showMasker, so the
     * oldest state is an empty overlay.
     */
    val maskStack = BitmapFileCache("deFocusMask",10).apply {
        push(null)
    }
    @WorkerThread
    override fun clear() {
        maskStack.clear()
    }
    /**
     * Assigned only in initOnWorkThread. Reading it earlier throws, because it is lateinit.
     */
    lateinit var autoSegmentBitmap: Bitmap
    /**
     * Created in onAttachToContainer only when the canvas has a positive size. imageSegment writes
     * its result here on every stroke, undo and redo.
     */
    lateinit var aiSegmentBitmap: Bitmap

    /**
     * Both fields are string resources, one for the label and one for the icon-font glyph. In Blur
     * mode drawOn draws nothing and strokes are ignored.
     */
    enum class PaintMode(@StringRes val nameRes:Int, @StringRes val iconFontRes: Int) {
        Blur(R.string.beauty_defocus_effects,R.string.if_blur),
        AiAdd(R.string.auto_select,R.string.if_blur_select),
        Add(R.string.beauty_defocus_select_zone,R.string.if_studio_defocus_paint),
        Eraser(R.string.beauty_defocus_delete_zone,R.string.if_eraser),
    }

    init {
        addScrollListener(this, 0)
    }

    private lateinit var undoRedoViewModel: UndoRedoComponent.UndoRedoViewModel

    /**
     * Fills the overlay with MASK_COLOR, then removes colour in proportion to onePaintMasker's
     * alpha. Fully opaque white gives empty overlay, and alpha 128 leaves about half the tint.
     * onePaintMasker must already hold a bitmap.
     */
    private fun transSegmentMaskToShowMask() {
        showMasker.clear()
        showMasker.canvas?.drawColor(MASK_COLOR)
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        showMasker.canvas?.drawBitmap(onePaintMasker.bitmap!!, 0f, 0f, p)
    }
    /**
     * Builds the inverse: white everywhere, minus the overlay's alpha.
     */
    private fun transShowMaskerToSegmentMask() {
        onePaintMasker.clear()
        onePaintMasker.canvas?.drawColor(Color.WHITE)
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        onePaintMasker.canvas?.drawBitmap(showMasker.bitmap!!, 0f, 0f, p)
    }
    override fun onAttachToContainer() {
        // All three maskers share the canvas size, so their bitmaps line up pixel for pixel when
        // composited.
        showMasker.resize(canvasWidth.toInt(), canvasHeight.toInt())
        onePaintMasker.resize(canvasWidth.toInt(), canvasHeight.toInt())
        segmentMasker.resize(canvasWidth.toInt(), canvasHeight.toInt())
        if (canvasWidth.toInt() > 0 && canvasHeight.toInt() > 0) {
            aiSegmentBitmap = Bitmap.createBitmap(canvasWidth.toInt(), canvasHeight.toInt(), Bitmap.Config.ARGB_8888)
        }
    }
    private var imageSegment = ImageSegment()
    override fun onCreateView(): View {
        return DrawPathView(context)
    }

    inner class DrawPathView(context: Context) : View(context) {
        /**
         * Shifts to the viewport offset and clips to the canvas, so drawOn can work in canvas
         * coordinates.
         */
        override fun onDraw(canvas: Canvas?) {
            canvas?.translate(viewPortLeft, viewPortTop)
            canvas?.clipRect(0f, 0f, canvasWidth, canvasHeight)
            drawOn(canvas!!)
        }
    }

    /**
     * Registers this layer with the undo/redo component and as a magnifier draw listener, so the
     * magnifier also calls drawOn. The brush size drives the stroke width, the pen radius and the
     * segmenter's brush radius, which is truncated: 12.7 becomes 12. The stroke toggle shows or
     * hides the pen preview at the view center.
     */
    override fun onInitOwner(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        super.onInitOwner(storeOwner, lifecycleOwner)
        val viewModel = getViewModel(UndoRedoComponent.UndoRedoViewModel::class.java)
        viewModel.addStackAction(this)
        undoRedoViewModel = viewModel
        val paintSelectViewModel = getViewModel(PaintSelectComponent.PaintSelectViewModel::class.java)
        paintSelectViewModel.sizeLiveData().observe(lifecycleOwner, Observer<Float> {
            paintPathDraw.setSize(it)
            penDraw.radius = it
            imageSegment.setBrushRadius(it.toInt())
            layerView.invalidate()
        })
        paintSelectViewModel.strokeLiveData().observe(lifecycleOwner, Observer<Boolean> {
            penDraw.isEnabled = it
            showPenInCenter()
            layerView.invalidate()
        })
        getViewModel(MagnifyComponent.MagnifyViewModel::class.java).addOnDrawListener(this)
    }

    /**
     * Returns the live bitmap, so later strokes change what the caller holds.
     */
    fun getManualSegmentBitmap(): Bitmap {
        return onePaintMasker.bitmap!!
    }
    @WorkerThread
    fun initOnWorkThread(imageData: FrameData, faceDataBox: FaceDataBox) {
        val transBitmap = NativeBitmap.createBitmap(canvasWidth.toInt(), canvasHeight.toInt())
        val canvas = NativeCanvas(transBitmap)
        canvas.drawBitmap(imageData.image, null, null)
        val faceData = faceDataBox.faceData
        val interPoint = faceDataBox.interPoint
        imageSegment.setImage(transBitmap, faceData, interPoint, transBitmap.width, transBitmap.height, 40, 2, penDraw.radius.toInt(), true, false)

        if (faceDataBox.faceCount > 0) {
            val bodyMask = AiEngineSegmentUtils.detectBody(transBitmap.image)
            if (bodyMask != null) {
                transBitmap.recycle()
                BlurProcessor.stackBlur_bitmap(bodyMask, 5, true)
                ImageSegment.processMaskToAlpha(bodyMask)
                onePaintMasker.setBitmap(bodyMask)
                transSegmentMaskToShowMask()
                autoSegmentBitmap = bodyMask.copy(Bitmap.Config.ARGB_8888, true)
            }
            maskStack.push(showMasker.bitmap)
            undoRedoViewModel.setUndoRedoState(maskStack.canUndo, maskStack.canRedo)
            paintMode = PaintMode.Eraser
        } else {
            val mask = NativeBitmap.createBitmap(transBitmap.width, transBitmap.height)
            ImageSegment.getMaskWithFocus(mask, 0.5f, 0.5f)
            autoSegmentBitmap = mask.image
            onePaintMasker.canvas?.drawColor(Color.WHITE)
            paintMode = PaintMode.AiAdd
            mask.recycle()
            transBitmap.recycle()
        }
    }

    /**
     * Cuts the AI result out of onePaintMasker, so selected pixels become overlay, then rebuilds
     * showMasker. It runs on the executor after addPoints has filled the bitmap.
     */
    private fun updateMaskerByAiSegment(bitmap: Bitmap) {
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        onePaintMasker.canvas?.drawBitmap(bitmap, 0f, 0f, p)
        transSegmentMaskToShowMask()
    }

    /**
     * Coordinates are fractions of the canvas. On a 1080×1920 canvas, (540, 960) is stored as
     * (0.5, 0.5).
     */
    var scrollPoints = arrayListOf<PointF>()

    /** 蒙版与分割的计算按提交顺序在一条后台线程上执行 */
    private val actionExecutor = Executors.newSingleThreadExecutor()

    private fun runAction(action: () -> Unit) {
        actionExecutor.execute(action)
    }

    override fun canUndo(): Boolean {
        return maskStack.canUndo
    }

    @WorkerThread
    override fun redo() {
        runAction {
            val maskBitmap = maskStack.redo()
            if (maskBitmap != null) {
                showMasker.setBitmap(maskBitmap)
            } else {
                showMasker.clear()
            }
            imageSegment.redo(aiSegmentBitmap,1)
            transShowMaskerToSegmentMask()
            layerView.postInvalidate()
            undoRedoViewModel.setUndoRedoState(canUndo(), canRedo())
        }
    }
    @WorkerThread
    override fun undo() {
        runAction {
            val maskBitmap = maskStack.undo()
            if (maskBitmap != null) {
                showMasker.setBitmap(maskBitmap)
            } else {
                showMasker.clear()
            }
            imageSegment.undo(aiSegmentBitmap,1)
            transShowMaskerToSegmentMask()
            layerView.postInvalidate()
            undoRedoViewModel.setUndoRedoState(canUndo(), canRedo())
        }
    }

    override fun canRedo(): Boolean {
        return maskStack.canRedo
    }
    /**
     * Animates the overlay alpha over values 0 to 1.3. From 0 to 0.3 it fades in to 128, it holds
     * between 0.3 and 1, and from 1 to 1.3 it fades out; at 1.15 the alpha is (0.15 / 0.3) × 128 =
     * 64. action runs when the animation ends.
     */
    fun showMaskTips(action: (() -> Unit)) {
        MainThreadHelper.runOnMain {
            val appearTime = 0.3f
            val totalTime = 1.3f
            val bgColorAnim = ValueAnimator.ofFloat(0f, totalTime).apply {
                addUpdateListener {
                    val fraction = it.animatedValue as Float
                    if (fraction < appearTime) {
                        bitmapPaint.alpha = (fraction / appearTime * 128).toInt()
                    }
                    if (fraction > 1f && fraction <= totalTime) {
                        bitmapPaint.alpha = ((totalTime - fraction) / appearTime * 128).toInt()
                    }
                    layerView.invalidate()
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        action()
                    }
                })
                duration = (totalTime * 1000).toLong()
            }
            bgColorAnim.start()
        }
    }
    override fun onStartSingleFingerScroll(viewPortX: Float, viewPortY: Float, event: MotionEvent) {
        scrollPoints.clear()
    }

    override fun onSingleFingerScroll(viewPortX: Float, viewPortY: Float, event: MotionEvent) {
        scrollPoints.add(PointF(viewPortX / canvasWidth, viewPortY / canvasHeight))
    }

    override fun onStopSingleFinger(viewPortX: Float, viewPortY: Float, isStartScroll: Boolean, isMajorFingerUp: Boolean) {
        // A tap without movement is not a stroke and is ignored.
        if (!isStartScroll) {
            return
        }
        if (paintMode == PaintMode.Blur) {
            return
        }
        // segmentMasker is cleared so that it carries only this stroke to imageSegment.
        segmentMasker.clear()
        val canvas = segmentMasker.canvas!!
        paintPathDraw.draw(canvas)
        // Points are stored as fractions of the view size; the lift point closes the stroke. The
        // queued actions get a copy, as the next stroke clears and refills scrollPoints.
        scrollPoints.add(PointF(viewPortX / canvasWidth, viewPortY / canvasHeight))
        val points = ArrayList(scrollPoints)
        when (paintMode) {
            PaintMode.Add -> {
                // drawOn left the alpha at 128 for the preview. The committed stroke is drawn
                // opaque and without XOR, and XOR is restored afterwards for the next preview.
                paintPathDraw.paint.alpha = 255
                paintPathDraw.paint.xfermode = null
                paintPathDraw.draw(showMasker.canvas!!)
                paintPathDraw.paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
                transShowMaskerToSegmentMask()


                runAction {
                    imageSegment.addPoints(points, false,false,aiSegmentBitmap,segmentMasker.bitmap)
                }

            }
            PaintMode.AiAdd -> {
                runAction {
                    imageSegment.addPoints(points, false,false, aiSegmentBitmap,null)
                    updateMaskerByAiSegment(aiSegmentBitmap)
                }
            }
            PaintMode.Eraser -> {
                // The erase was already drawn into showMasker during drawOn, so only the inverse
                // mask needs rebuilding here.
                transShowMaskerToSegmentMask()
                runAction {
                    imageSegment.addPoints(points, true,false,aiSegmentBitmap,segmentMasker.bitmap)
                }
            }
            else -> {

            }
        }
        // The undo entry is pushed only with at least 30 MB free. Otherwise the stroke stays
        // visible but cannot be undone. Add and Eraser have their mask done here, so the entry
        // gets a copy, as the next stroke draws and erases into showMasker; AiAdd's mask is only
        // done once its queued action has run.
        val mask = if (paintMode == PaintMode.AiAdd) null else showMasker.bitmap!!.copy(Bitmap.Config.ARGB_8888, false)
        runAction {
            if (!StorageUtils.hasFreeSpaceMb(30)) {
                MainThreadHelper.runOnMain {
                    ToastUtils.showLongRes(R.string.space_unable_to_edit)
                }
            } else {
                maskStack.push(mask ?: showMasker.bitmap!!)
                undoRedoViewModel.setUndoRedoState(canUndo(), canRedo())
            }
        }
    }


    override fun drawOn(canvas: Canvas) {
        // Blur returns before the pen preview, so nothing is drawn in that mode.
        when (paintMode) {
            PaintMode.Blur -> return
            PaintMode.Add -> {
                // An offscreen layer confines the XOR preview to the overlay, so it does not
                // combine with the photo underneath.
                val saveLayer = canvas.saveLayer(0F, 0F, canvasWidth, canvasHeight, null, Canvas.ALL_SAVE_FLAG)
                showMasker.bitmap?.let {
                    //画遮罩
                    canvas.drawBitmap(it, 0f, 0f, bitmapPaint)
                }
                paintPathDraw.paint.alpha = 128
                paintPathDraw.draw(canvas)
                canvas.restoreToCount(saveLayer)
            }
            PaintMode.Eraser -> {
                showMasker.bitmap?.let {
                    val maskCanvas = showMasker.canvas!!
                    // Drawing the growing stroke straight into showMasker is how an erase persists
                    // while the finger moves.
                    paintPathDraw.draw(maskCanvas)
                    canvas.drawBitmap(it, 0f, 0f, bitmapPaint)
                }
            }
            PaintMode.AiAdd -> {
                showMasker.bitmap?.let {
                    //画遮罩
                    canvas.drawBitmap(it, 0f, 0f, bitmapPaint)
                }
                paintPathDraw.draw(canvas)
            }
        }

        // Pen preview is drawn last, so it sits above the mask in every mode except Blur.
        penDraw.draw(canvas)
    }


}
