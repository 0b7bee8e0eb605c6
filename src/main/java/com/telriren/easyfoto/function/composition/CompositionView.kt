/*
 * Shows a bitmap under a resizable crop frame and lets the user pan, pinch-zoom, free-rotate, flip
 * and turn it in 90° steps, then renders the framed part at the bitmap's own resolution. A bitmap
 * point reaches the screen through three matrices, innermost first: bitmapMatrixBox holds the
 * user's edits in bitmap pixel coordinates, viewPortMatrixBox fits the bitmap into the padded
 * view, and bitmapInitMatrixBox is non-identity only during a 90° turn. Touches go through
 * BpGestureDetector to GestureListener. There a touch either moves the bitmap or, when finger down
 * hit a handle, drags sides of viewPortRectF. After most changes transToValidBitmapMatrix pulls
 * the bitmap back so it covers the frame and its scale stays within MAX_SCALE.
 */
package com.telriren.easyfoto.function.composition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.util.ResourceUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.util.common.ColorUtils
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.BpGestureDetector
import com.telriren.easyfoto.MatrixBox
import com.telriren.fotoeditor.entity.CropEnum

class CompositionView : View {
    companion object {
        /**
         * Upper bound for bitmapMatrixBox.getScale(); transToValidBitmapMatrix scales back down to
         * it whenever it is exceeded.
         */
        const val MAX_SCALE = 16F
        /**
         * Width of the frame outline and grid lines: 1dp converted to pixels.
         */
        private val STROKE_WIDTH = DeviceUtils.dipToPxFloatDefault(1F)

        fun getStrokeWidth(): Float = STROKE_WIDTH
    }

    /**
     * Handle grabbed by the current finger down, or null when the finger moves the bitmap instead;
     * onMajorFingerUp clears it.
     */
    private var activeAdjustBarEntity: AdjustBarEntity? = null

    /**
     * Setting the bitmap refits the viewport, which only takes effect once the view has a size;
     * otherwise onSizeChanged does the same later.
     */
    var targetBitmap: Bitmap? = null
        set(value) {
            field = value
            initBitmapMatrix(targetBitmap)
        }
    /**
     * Outer transform animated by rotate90 around the view centre; its end listener folds it into
     * bitmapMatrixBox and viewPortRectF and resets it, so it is identity except while a turn runs.
     */
    private val bitmapInitMatrixBox = MatrixBox()
    /**
     * User edits (pan, zoom, rotation, flip), applied in bitmap pixel coordinates before
     * viewPortMatrixBox; identity means the bitmap sits exactly as first fitted.
     */
    val bitmapMatrixBox = MatrixBox()
    /**
     * Fit-centre mapping from bitmap pixels into generateViewRectF(), set by initBitmapMatrix.
     */
    private val viewPortMatrixBox = MatrixBox()
    private val bpGestureDetector: BpGestureDetector = BpGestureDetector(GestureListener())

    /**
     * Crop frame in view coordinates, drawn under bitmapInitMatrixBox. It starts as the fitted
     * bitmap's bounds, and handles, cropEnum and rotate90 change it; each change is followed by
     * updateAdjustEntities so the handle rects stay on its sides.
     */
    val viewPortRectF = RectF()

    private val adjustCornerBitmap =
            ResourceUtils.getBitmap(R.drawable.ic_studio_composition_corner)
    private val adjustHBarBitmap =
            ResourceUtils.getBitmap(R.drawable.ic_studio_composition_bar)
    private val adjustVBarBitmap =
            ResourceUtils.getBitmap(R.drawable.ic_studio_composition_bar_v)

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * When true, the next transToValidBitmapMatrix scales the bitmap to exactly fill the frame
     * along one axis even if it already covers it. Pan and pinch clear it; the clamp sets it again
     * whenever it had to scale.
     */
    var needShrinkToFitSize = true

    private val paint = Paint()
    private var rotationDegrees = 0


    /**
     * Drives the 90° turn; while it runs, drawCropRectF hides the frame outline, handles and grid.
     */
    private val rotateAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
        duration = 200L
    }
    /**
     * Animates viewPortRectF between two rects, for cropEnum changes and for the delayed re-centre
     * after a handle drag.
     */
    private val rectAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
        duration = 200L
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, i: Int) : super(context, attrs, i)

    enum class AdjustEnum {
        LeftTop, LeftBottom, RightTop, RightBottom, Left, Right, Top, Bottom
    }

    /**
     * A drag handle: the side or corner it moves, its image, and rect, its on-screen bounds kept
     * in step with the frame by updateAdjustEntities.
     */
    class AdjustBarEntity constructor(val adjustEnum: AdjustEnum, val bitmap: Bitmap) {
        val rect = RectF()
        /**
         * Grows the handle rect by 5dp on each side, so a touch slightly outside the drawn image
         * still grabs it.
         */
        fun hitTest(x: Float, y: Float): Boolean {
            val testRect = RectF(rect).apply {
                inset(-DeviceUtils.dipToPxFloatDefault(5F), -DeviceUtils.dipToPxFloatDefault(5F))
            }
            return testRect.contains(x, y)
        }
    }

    /**
     * One handle per AdjustEnum value in declaration order, so corners are hit-tested before
     * edges; top and bottom use the horizontal bar image, left and right the vertical one, corners
     * the corner image.
     */
    private val adjustBarEntities = AdjustEnum.values().map {
        when (it) {
            AdjustEnum.Bottom, AdjustEnum.Top -> AdjustBarEntity(it, adjustHBarBitmap)
            AdjustEnum.Left, AdjustEnum.Right -> AdjustBarEntity(it, adjustVBarBitmap)
            else -> AdjustBarEntity(it, adjustCornerBitmap)
        }
    }

    inner class GestureListener : BpGestureDetector.SimpleOnGestureListener() {

        /**
         * Pinch zoom. The focus is taken from view coordinates into the space where
         * bitmapMatrixBox post-operations act, so the content under the fingers stays put. Ignored
         * while a handle is dragged. Nothing is clamped here; onMajorFingerUp does that.
         */
        override fun onDoubleTouchScale(
            scale: Float,
            angle: Float,
            focus: PointF
        ): Boolean {
            if (activeAdjustBarEntity != null) {
                return true
            }
            val screenPosition = floatArrayOf(focus.x, focus.y)
            mapPointViewToBitmap(screenPosition)
            needShrinkToFitSize = false
            bitmapMatrixBox.postScale(scale, screenPosition[0], screenPosition[1])
            ViewUtils2.log(bitmapMatrixBox.getMatrix().toString(), "jdoe")
            invalidate()
            return true
        }

        /**
         * Picks the first handle whose widened rect contains the touch. Edge handles are grabbable
         * only in Free mode, matching drawCropRectF, which only draws them then; a hit on an edge
         * handle in another mode returns without changing activeAdjustBarEntity. A touch that
         * misses every handle clears it, so the following scroll pans the bitmap.
         */
        override fun onMajorFingerDown(e: MotionEvent?): Boolean {
            adjustBarEntities.forEach { entity ->
                if (entity.hitTest(e!!.x, e.y)) {
                    if (entity.adjustEnum == AdjustEnum.Top
                            || entity.adjustEnum == AdjustEnum.Bottom
                            || entity.adjustEnum == AdjustEnum.Right
                            || entity.adjustEnum == AdjustEnum.Left
                    ) {
                        if (cropEnum == CropEnum.Free) {
                            activeAdjustBarEntity = entity
                        }
                    } else {
                        activeAdjustBarEntity = entity
                    }
                    return true
                }
            }
            activeAdjustBarEntity = null
            return true
        }

        /**
         * On release the bitmap is animated back into a valid position. If a handle was dragged, a
         * re-centre is queued for one second later; onMajorScroll and the cropEnum setter drop it
         * through handler.removeCallbacksAndMessages(null) if another handle drag starts or the
         * ratio changes first.
         */
        override fun onMajorFingerUp(e: MotionEvent?): Boolean {
            transToValidBitmapMatrix(true)
            if (activeAdjustBarEntity != null) {
                activeAdjustBarEntity = null
                transToValidBitmapMatrix(true)
                invalidate()

                // After a short pause, re-centre the crop frame in the view and move the bitmap with it
                handler.postDelayed({
                    // cache maps the current frame onto the largest centred rect of the same shape
                    // in the view area; for example, a 400×200 frame in a 1000×1000 area becomes
                    // 1000×500, scale 2.5. The frame animates there, and the same mapping,
                    // rewritten as inverse(V)·cache·V for bitmapMatrixBox's space, zooms the
                    // bitmap with it so the framed content stays the same. Inside apply,
                    // animateMatrixChange is bitmapMatrixBox's, and its callback clamps without
                    // animation.
                    bitmapMatrixBox.apply {
                        val dst = RectF(viewPortRectF)
                        val cache = Matrix()
                        cache.setRectToRect(
                            viewPortRectF,
                            generateViewRectF(),
                            Matrix.ScaleToFit.CENTER
                        )
                        cache.mapRect(dst)
                        animateViewPortRectFChange(dst)
                        cache.preConcat(viewPortMatrixBox.getMatrix())
                        cache.postConcat(viewPortMatrixBox.calculateInvertMatrix())
                        animateMatrixChange(MatrixBox(cache)) {
                            transToValidBitmapMatrix(false)
                            invalidate()
                        }
                    }
                }, 1000)
            }
            return true
        }

        /**
         * Drags the grabbed handle; with no handle it does nothing beyond clearing
         * needShrinkToFitSize. dx and dy are the negated scroll amounts. Every side is clamped to
         * stay inside generateViewRectF() and to keep the frame at least minWidth by minHeight, a
         * bar plus a corner image, so handles never overlap.
         */
        override fun onMajorScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            scrollX: Float,
            scrollY: Float
        ): Boolean {
            needShrinkToFitSize = false
            val validRegion = generateViewRectF()
            var dx = -scrollX
            var dy = -scrollY

            activeAdjustBarEntity?.apply {
                // Any new handle drag cancels a re-centre still pending from the previous finger
                // up.
                handler.removeCallbacksAndMessages(null)

                val rect = viewPortRectF
                val minWidth = adjustHBarBitmap.width + adjustCornerBitmap.width
                val minHeight = adjustVBarBitmap.height + adjustCornerBitmap.height
                when (adjustEnum) {
                    AdjustEnum.LeftTop -> {
                        // With a fixed ratio the top-left corner may only move along the frame's
                        // diagonal, so dx and dy must share a sign or the move is dropped. Both
                        // are clamped first, then the larger relative move is cut to the ratio:
                        // with ratio 1.5, dx −30 and dy −10 give dx/dy = 3 > 1.5, so dx becomes
                        // −15 and the corner moves by (−15, −10).
                        if (cropEnum != CropEnum.Free) {
                            if (dx * dy > 0) {
                                val cropRatio = if (cropEnum == CropEnum.Origin) {
                                    originBitmapAspectRatio
                                } else {
                                    cropEnum.width.toFloat() / cropEnum.height
                                }
                                dx = (rect.left + dx)
                                    .coerceAtMost(rect.right - minWidth)
                                    .coerceAtLeast(validRegion.left) - rect.left
                                dy = (rect.top + dy)
                                    .coerceAtMost(rect.bottom - minHeight)
                                    .coerceAtLeast(validRegion.top) - rect.top
                                if ((dx / dy) > cropRatio) {
                                    dx = dy * cropRatio
                                } else {
                                    dy = dx / cropRatio
                                }
                            } else {
                                return true
                            }
                        }
                        // In Free mode these two clamps are the only bounds applied to the move.
                        rect.left =
                            (rect.left + dx).coerceAtMost(rect.right - minWidth).coerceAtLeast(validRegion.left)
                        rect.top =
                            (rect.top + dy).coerceAtMost(rect.bottom - minHeight).coerceAtLeast(validRegion.top)
                    }
                    AdjustEnum.LeftBottom -> {
                        // For this corner, growing means left moves left while bottom moves down,
                        // so dx and dy must have opposite signs and the test uses −dx/dy. With
                        // ratio 1, dx −20 and dy 5 give 4 > 1, so dx becomes −5.
                        if (cropEnum != CropEnum.Free) {
                            if (dx * dy < 0) {
                                val cropRatio = if (cropEnum == CropEnum.Origin) {
                                    originBitmapAspectRatio
                                } else {
                                    cropEnum.width.toFloat() / cropEnum.height
                                }
                                dx = (rect.left + dx)
                                    .coerceAtMost(rect.right - minWidth)
                                    .coerceAtLeast(validRegion.left) - rect.left
                                dy = (rect.bottom + dy).coerceAtMost(validRegion.bottom)
                                    .coerceAtLeast(rect.top + minHeight) - rect.bottom
                                if ((-dx / dy) > cropRatio) {
                                    dx = -dy * cropRatio
                                } else {
                                    dy = -dx / cropRatio
                                }
                            } else {
                                return true
                            }
                        }
                        rect.left =
                            (rect.left + dx).coerceAtMost(rect.right - minWidth).coerceAtLeast(validRegion.left)
                        rect.bottom =
                            (rect.bottom + dy)
                                .coerceAtMost(validRegion.bottom)
                                .coerceAtLeast(rect.top + minHeight)
                    }
                    AdjustEnum.RightTop -> {
                        // Mirror of the bottom-left case: right and top move in opposite
                        // directions along the diagonal, hence opposite signs and −dx/dy.
                        if (cropEnum != CropEnum.Free) {
                            if (dx * dy < 0) {
                                val cropRatio = if (cropEnum == CropEnum.Origin) {
                                    originBitmapAspectRatio
                                } else {
                                    cropEnum.width.toFloat() / cropEnum.height
                                }
                                dx = (rect.right + dx)
                                    .coerceAtMost(validRegion.right)
                                    .coerceAtLeast(rect.left + minWidth) - rect.right
                                dy = (rect.top + dy)
                                    .coerceAtMost(rect.bottom - minHeight)
                                    .coerceAtLeast(validRegion.top) - rect.top
                                if ((-dx / dy) > cropRatio) {
                                    dx = -dy * cropRatio
                                } else {
                                    dy = -dx / cropRatio
                                }
                            } else {
                                return true
                            }
                        }
                        rect.right =
                            (rect.right + dx).coerceAtMost(validRegion.right).coerceAtLeast(rect.left + minWidth)
                        rect.top =
                            (rect.top + dy).coerceAtMost(rect.bottom - minHeight).coerceAtLeast(validRegion.top)
                    }
                    AdjustEnum.RightBottom -> {
                        // Same rule as the top-left corner: right and bottom grow together, so dx
                        // and dy must share a sign.
                        if (cropEnum != CropEnum.Free) {
                            if (dx * dy > 0) {
                                val cropRatio = if (cropEnum == CropEnum.Origin) {
                                    originBitmapAspectRatio
                                } else {
                                    cropEnum.width.toFloat() / cropEnum.height
                                }
                                dx = (rect.right + dx)
                                    .coerceAtMost(validRegion.right)
                                    .coerceAtLeast(rect.left + minWidth) - rect.right
                                dy =
                                    (rect.bottom + dy)
                                        .coerceAtMost(validRegion.bottom)
                                        .coerceAtLeast(rect.top + minHeight) - rect.bottom
                                if ((dx / dy) > cropRatio) {
                                    dx = dy * cropRatio
                                } else {
                                    dy = dx / cropRatio
                                }
                            } else {
                                return true
                            }
                        }
                        rect.right =
                            (rect.right + dx).coerceAtMost(validRegion.right).coerceAtLeast(rect.left + minWidth)
                        rect.bottom =
                            (rect.bottom + dy)
                                .coerceAtMost(validRegion.bottom)
                                .coerceAtLeast(rect.top + minHeight)

                    }
                    // Edge handles move one side only. They are active only in Free mode, so no
                    // ratio has to be kept.
                    AdjustEnum.Left -> {
                        rect.left =
                            (rect.left + dx).coerceAtMost(rect.right - minWidth).coerceAtLeast(validRegion.left)
                    }
                    AdjustEnum.Right -> {
                        rect.right =
                            (rect.right + dx).coerceAtMost(validRegion.right).coerceAtLeast(rect.left + minWidth)
                    }
                    AdjustEnum.Top -> {
                        rect.top =
                            (rect.top + dy).coerceAtMost(rect.bottom - minHeight).coerceAtLeast(validRegion.top)
                    }
                    AdjustEnum.Bottom -> {
                        rect.bottom =
                            (rect.bottom + dy)
                                .coerceAtMost(validRegion.bottom)
                                .coerceAtLeast(rect.top + minHeight)
                    }
                }
                // Handles and frame are redrawn, but the bitmap is not clamped until the finger is
                // lifted.
                updateAdjustEntities()
                invalidate()
            }

            return true
        }

        /**
         * Width over height of the target bitmap, the ratio used for CropEnum.Origin; it requires
         * targetBitmap to be set.
         */
        private val originBitmapAspectRatio: Float
            get() {
                return targetBitmap!!.width / targetBitmap!!.height.toFloat()
            }

        /**
         * Pans the bitmap. The scroll distance goes through the inverse viewport mapping into
         * bitmap-matrix space and is negated before translating; with a viewport scale of 0.5, a
         * 10px distance becomes a 20-unit translate. Skipped while a handle is dragged.
         */
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (activeAdjustBarEntity != null) {
                return true
            }
            val screenVector = floatArrayOf(distanceX, distanceY)
            viewPortMatrixBox.calculateInvertMatrix().mapVectors(screenVector)
            bitmapMatrixBox.postTranslate(-screenVector[0], -screenVector[1])
            ViewUtils2.log(bitmapMatrixBox.getMatrix().toString(), "jdoe")
            needShrinkToFitSize = false
            invalidate()
            return true
        }

    }

    /**
     * Acts only when the value changes and both a bitmap and a laid-out size exist; otherwise the
     * assignment is dropped and the field keeps its old value. Origin sizes the frame with
     * fitCenterRect for the bitmap's own dimensions, and other fixed values do the same for
     * value.width by value.height; the frame then animates there. Free keeps the current frame and
     * only redraws, so the edge handles appear.
     */
    var cropEnum: CropEnum = CropEnum.Free
        set(value) {
            if (field != value && targetBitmap != null && width != 0 && height != 0) {
                handler.removeCallbacksAndMessages(null)
                field = value
                val dst = RectF()
                when (value) {
                    CropEnum.Origin -> {
                        dst.set(
                            ColorUtils.fitCenterRect(
                                generateViewRectF(),
                                targetBitmap!!.width,
                                targetBitmap!!.height
                            )
                        )
                    }
                    CropEnum.Free -> {
                        invalidate()
                        return
                    }
                    else -> {
                        dst.set(
                            ColorUtils.fitCenterRect(
                                generateViewRectF(),
                                value.width,
                                value.height
                            )
                        )
                    }
                }

                animateViewPortRectFChange(dst)
            }
        }


    /**
     * View bounds minus padding, in view coordinates: the area the frame must stay within. It
     * returns a new RectF on each call, so callers may change it.
     */
    private fun generateViewRectF(): RectF {
        return RectF(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            width.toFloat() - paddingRight, height.toFloat() - paddingBottom
        )
    }

    /**
     * Centres each handle image on its corner or edge midpoint of viewPortRectF, so half of each
     * handle lies outside the frame. For example, a 40px corner image at frame corner (100,200)
     * gets the rect (80,180)-(120,220).
     */
    private fun updateAdjustEntities() {
        adjustBarEntities.forEach { entity ->
            when (entity.adjustEnum) {
                AdjustEnum.Left -> {
                    entity.rect.apply {
                        left = viewPortRectF.left - entity.bitmap.width / 2F
                        right = viewPortRectF.left + entity.bitmap.width / 2F
                        top = viewPortRectF.centerY() - entity.bitmap.height / 2F
                        bottom = viewPortRectF.centerY() + entity.bitmap.height / 2F
                    }
                }
                AdjustEnum.Right -> {
                    entity.rect.apply {
                        left = viewPortRectF.right - entity.bitmap.width / 2F
                        right = viewPortRectF.right + entity.bitmap.width / 2F
                        top = viewPortRectF.centerY() - entity.bitmap.height / 2F
                        bottom = viewPortRectF.centerY() + entity.bitmap.height / 2F
                    }
                }
                AdjustEnum.Top -> {
                    entity.rect.apply {
                        left = viewPortRectF.centerX() - entity.bitmap.width / 2F
                        right = viewPortRectF.centerX() + entity.bitmap.width / 2F
                        top = viewPortRectF.top - entity.bitmap.height / 2F
                        bottom = viewPortRectF.top + entity.bitmap.height / 2F
                    }
                }
                AdjustEnum.Bottom -> {
                    entity.rect.apply {
                        left = viewPortRectF.centerX() - entity.bitmap.width / 2F
                        right = viewPortRectF.centerX() + entity.bitmap.width / 2F
                        top = viewPortRectF.bottom - entity.bitmap.height / 2F
                        bottom = viewPortRectF.bottom + entity.bitmap.height / 2F
                    }
                }
                AdjustEnum.LeftTop -> {
                    entity.rect.apply {
                        left = viewPortRectF.left - entity.bitmap.width / 2F
                        right = viewPortRectF.left + entity.bitmap.width / 2F
                        top = viewPortRectF.top - entity.bitmap.height / 2F
                        bottom = viewPortRectF.top + entity.bitmap.height / 2F
                    }
                }
                AdjustEnum.LeftBottom -> {
                    entity.rect.apply {
                        left = viewPortRectF.left - entity.bitmap.width / 2F
                        right = viewPortRectF.left + entity.bitmap.width / 2F
                        top = viewPortRectF.bottom - entity.bitmap.height / 2F
                        bottom = viewPortRectF.bottom + entity.bitmap.height / 2F
                    }
                }
                AdjustEnum.RightTop -> {
                    entity.rect.apply {
                        left = viewPortRectF.right - entity.bitmap.width / 2F
                        right = viewPortRectF.right + entity.bitmap.width / 2F
                        top = viewPortRectF.top - entity.bitmap.height / 2F
                        bottom = viewPortRectF.top + entity.bitmap.height / 2F
                    }
                }
                AdjustEnum.RightBottom -> {
                    entity.rect.apply {
                        left = viewPortRectF.right - entity.bitmap.width / 2F
                        right = viewPortRectF.right + entity.bitmap.width / 2F
                        top = viewPortRectF.bottom - entity.bitmap.height / 2F
                        bottom = viewPortRectF.bottom + entity.bitmap.height / 2F
                    }
                }
            }
        }
    }

    /**
     * Bitmap first, then the mask, frame and handles on top.
     */
    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBitmap(canvas)
        drawCropRectF(canvas)
    }

    /**
     * Tracks horizontal mirroring; freeRotate reverses its rotation direction while this is set.
     */
    var hasFlip = false
    /**
     * Rotates by the change from the old value, around the frame centre mapped into bitmap-matrix
     * space. For example, going from 10 to 25 rotates by 15, or by −15 when flipped. It then
     * clamps at once without animation, so the frame stays covered.
     */
    var freeRotate: Float = 0F
        set(value) {
            bitmapMatrixBox.updateMatrixFloat()
            val screenCenterPosition = floatArrayOf(viewPortRectF.centerX(), viewPortRectF.centerY())
            mapPointViewToBitmap(screenCenterPosition)
            if (!hasFlip) {
                bitmapMatrixBox.postRotate(value - field, screenCenterPosition[0], screenCenterPosition[1]);
            } else {
                bitmapMatrixBox.postRotate(field - value, screenCenterPosition[0], screenCenterPosition[1]);
            }
            field = value
            transToValidBitmapMatrix(false)
        }

    /**
     * Refits the bitmap and resets the frame to its bounds whenever the view size changes.
     */
    protected override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initBitmapMatrix(targetBitmap)
    }

    /**
     * Every event goes to the gesture detector; returning true keeps the view receiving the rest
     * of the gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        bpGestureDetector.onTouchEvent(event!!)
        return true
    }

    /**
     * Needs both a size and a bitmap. Fits the bitmap rect into the padded view and sets the frame
     * to where it lands: a 2000×1000 bitmap in a 1000×1000 area gets scale 0.5 and frame
     * (0,250)-(1000,750). bitmapMatrixBox is left as it is.
     */
    private fun initBitmapMatrix(bitmap: Bitmap?) {
        if (width != 0 && height != 0 && bitmap != null) {

            val src = RectF(0F, 0F, bitmap.width.toFloat(), bitmap.height.toFloat())
            viewPortMatrixBox.getMatrix().setRectToRect(
                src,
                generateViewRectF(),
                Matrix.ScaleToFit.CENTER
            )
            viewPortMatrixBox.getMatrix().mapRect(viewPortRectF, src)
            updateAdjustEntities()
        }
    }

    /**
     * Undoes in place the two outer transforms in reverse draw order, first the turn matrix, then
     * the viewport. The result is in the space where bitmapMatrixBox post-operations act, which is
     * where pivots for zoom, rotation and flip must be given.
     */
    private fun mapPointViewToBitmap(screenPosition: FloatArray) {
        bitmapInitMatrixBox.calculateInvertMatrix()
                .mapPoints(screenPosition)
        viewPortMatrixBox.calculateInvertMatrix()
                .mapPoints(screenPosition)
    }

    /**
     * Mirrors horizontally about the frame centre. The toggle happens even without a bitmap, so
     * freeRotate's direction still changes. The matrix is edited in place, so updateMatrixFloat
     * follows, as after the other in-place edits of bitmapMatrixBox.
     */
    fun flip() {
        hasFlip = !hasFlip
        if (targetBitmap != null) {
            val screenCenterPosition = floatArrayOf(viewPortRectF.centerX(), viewPortRectF.centerY())
            mapPointViewToBitmap(screenCenterPosition)
            bitmapMatrixBox.getMatrix().postScale(-1f, 1f, screenCenterPosition[0], screenCenterPosition[1]);
            bitmapMatrixBox.updateMatrixFloat()
        }
        invalidate()
    }

    /**
     * Renders the part of the bitmap inside the crop frame at the bitmap's own resolution.
     */
    fun generateCompositionBitmap(): Bitmap? {
        // Three frame corners are taken back through the inverse viewport and inverse bitmap
        // matrix into bitmap pixels. Their distances give the output size, which also holds when
        // the bitmap is rotated.
        val leftTop = floatArrayOf(viewPortRectF.left, viewPortRectF.top)
        viewPortMatrixBox.calculateInvertMatrix().mapPoints(leftTop)
        bitmapMatrixBox.calculateInvertMatrix().mapPoints(leftTop)
        val leftBottom = floatArrayOf(viewPortRectF.left, viewPortRectF.bottom)
        viewPortMatrixBox.calculateInvertMatrix().mapPoints(leftBottom)
        bitmapMatrixBox.calculateInvertMatrix().mapPoints(leftBottom)
        val rightTop = floatArrayOf(viewPortRectF.right, viewPortRectF.top)
        viewPortMatrixBox.calculateInvertMatrix().mapPoints(rightTop)
        bitmapMatrixBox.calculateInvertMatrix().mapPoints(rightTop)
        val resultWidth = ColorUtils.distance(leftTop[0], leftTop[1], rightTop[0], rightTop[1]).toInt()
        val resultHeight = ColorUtils.distance(leftTop[0], leftTop[1], leftBottom[0], leftBottom[1]).toInt()
        // A frame shorter than one bitmap pixel on either side yields null.
        if (resultWidth != 0 && resultHeight != 0) {
            val result = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            // One factor, applied to both axes, maps frame pixels to bitmap pixels; for example, a
            // 500px-wide frame covering 1500 bitmap pixels gives 3. The canvas then replays the
            // on-screen drawing with the frame's top-left at the origin, leaving out the turn
            // matrix.
            val scale = resultWidth / viewPortRectF.width()
            canvas.scale(scale, scale)
            canvas.translate(-viewPortRectF.left, -viewPortRectF.top)
            canvas.concat(viewPortMatrixBox.getMatrix())
            canvas.drawBitmap(targetBitmap!!, bitmapMatrixBox.getMatrix(), bitmapPaint)
            return result
        }
        return null
    }

    /**
     * True when bitmapMatrixBox is no longer identity, or when the frame differs from
     * fitCenterRect of the bitmap's size in the view area. When the matrix is identity this needs
     * targetBitmap.
     */
    fun hasEffect(): Boolean {
        if (!bitmapMatrixBox.getMatrix().isIdentity) {
            return true
        }
        return ColorUtils.fitCenterRect(
            generateViewRectF(),
            targetBitmap!!.width,
            targetBitmap!!.height
        ) != viewPortRectF
    }

    /**
     * Concatenates in the order mapPointViewToBitmap undoes: turn matrix outermost, then viewport,
     * then the bitmap matrix passed to drawBitmap. save and restore keep these transforms off the
     * later mask drawing.
     */
    private fun drawBitmap(canvas: Canvas) {
        val bitmap = targetBitmap ?: return
        canvas.save()
        canvas.concat(bitmapInitMatrixBox.getMatrix())
        canvas.concat(viewPortMatrixBox.getMatrix())
        canvas.drawBitmap(
            bitmap,
            bitmapMatrixBox.getMatrix(),
            bitmapPaint
        )
        canvas.restore()
    }

    /**
     * The mask is an outer rect wound counter-clockwise plus the frame wound clockwise. With the
     * path's default non-zero fill, the opposite windings leave the frame as a hole, so only the
     * area outside it is filled.
     */
    private fun drawCropRectF(canvas: Canvas) {
        canvas.concat(bitmapInitMatrixBox.getMatrix())
        paint.color = 0xCCF4F4F4.toInt()
        paint.style = Paint.Style.FILL
        paint.xfermode = null
        maskPath.reset()
        // During a turn the canvas is scaled and rotated, so the outer rect extends 0.7 of the
        // view size beyond each side to keep covering the whole view.
        if (bitmapInitMatrixBox.getMatrix().isIdentity) {
            maskPath.addRect(RectF(0F, 0F, width.toFloat(), height.toFloat()), Path.Direction.CCW)
        } else {
            maskPath.addRect(
                RectF(-0.7F * width, -0.7F * height, 1.7F * width, 1.7F * height),
                Path.Direction.CCW
            )
        }
        maskPath.addRect(viewPortRectF, Path.Direction.CW)
        canvas.drawPath(
            maskPath, paint
        )
        // Outline, handles and grid are hidden during the 90° turn.
        if (!rotateAnimator.isRunning) {
            paint.color = -1
            paint.style = Paint.Style.STROKE
            paint.strokeWidth =
                STROKE_WIDTH
            canvas.drawRect(viewPortRectF, paint)
            adjustBarEntities.forEach { entity ->
                when (entity.adjustEnum) {
                    AdjustEnum.LeftTop, AdjustEnum.LeftBottom, AdjustEnum.RightTop, AdjustEnum.RightBottom -> {
                        canvas.drawBitmap(entity.bitmap, null, entity.rect, bitmapPaint)
                    }
                    else -> {
                        // Edge handles show only in Free mode, the only mode in which
                        // onMajorFingerDown lets them be grabbed.
                        if (cropEnum == CropEnum.Free) {
                            canvas.drawBitmap(entity.bitmap, null, entity.rect, bitmapPaint)
                        }
                    }
                }
            }
            // While a handle is dragged, the frame shows lines at its thirds in both directions.
            if (activeAdjustBarEntity != null) {
                canvas.drawLine(
                    viewPortRectF.left,
                    viewPortRectF.top + viewPortRectF.height() / 3F,
                    viewPortRectF.right,
                    viewPortRectF.top + viewPortRectF.height() / 3F,
                    paint
                )
                canvas.drawLine(
                    viewPortRectF.left,
                    viewPortRectF.top + viewPortRectF.height() * 2F / 3F,
                    viewPortRectF.right,
                    viewPortRectF.top + viewPortRectF.height() * 2F / 3F,
                    paint
                )
                canvas.drawLine(
                    viewPortRectF.left + viewPortRectF.width() / 3F,
                    viewPortRectF.top,
                    viewPortRectF.left + viewPortRectF.width() / 3F,
                    viewPortRectF.bottom,
                    paint
                )
                canvas.drawLine(
                    viewPortRectF.left + viewPortRectF.width() * 2F / 3F,
                    viewPortRectF.top,
                    viewPortRectF.left + viewPortRectF.width() * 2F / 3F,
                    viewPortRectF.bottom,
                    paint
                )
            }
        }
    }

    /**
     * Holds the delayed re-centre queued by onMajorFingerUp; removeCallbacksAndMessages(null)
     * empties everything queued on it.
     */
    private val handler: Handler = Handler()

    /**
     * Reused on every draw and reset before each rebuild.
     */
    private val maskPath = Path()

    /**
     * Turns 90° beyond rotationDegrees, which the end listener sets back to 0, so each finished
     * call turns a quarter from the current state. On a quarter turn the frame's sides swap, so it
     * is scaled to fit the view area: a 1000×500 frame in a 1000×1600 area becomes 500×1000 sized
     * to 800×1600, scale 800/500 = 1.6. A second call before the first ends reaches 180 with scale
     * 1.
     */
    fun rotate90() {
        rotationDegrees = (90 + rotationDegrees) % 360
        val scale = if (rotationDegrees == 90 || rotationDegrees == 270) {
            ColorUtils.fitCenterRect(
                    generateViewRectF(),
                    viewPortRectF.height().toInt(),
                    viewPortRectF.width().toInt()
            ).width() / viewPortRectF.height()
        } else {
            1F
        }
        animateMatrixScaleAndRotate(rotationDegrees.toFloat(), scale)
    }

    /**
     * The start angle is shifted by 360° so the turn always runs forward to degree. For example, a
     * current 350 with target 90 becomes −10, and the turn animates from −10 to 90.
     */
    private fun animateMatrixScaleAndRotate(degree: Float, scale: Float) {
        var currentDegree = bitmapInitMatrixBox.getRotate()
        val currentScale = bitmapInitMatrixBox.getScale()
        if (currentDegree + 360F < degree) {
            currentDegree += 360F
        }
        if (currentDegree > degree) {
            currentDegree -= 360F
        }
        // Old listeners are dropped, so repeated calls do not stack frame updates or end actions.
        rotateAnimator.removeAllUpdateListeners()
        rotateAnimator.removeAllListeners()
        // Each frame rebuilds the outer matrix from reset: the interpolated scale, then the
        // interpolated rotation, both around the view centre.
        rotateAnimator.addUpdateListener { valueAnimator ->
            val scaleFraction = valueAnimator.animatedValue as Float
            bitmapInitMatrixBox.apply {
                reset()
                postScale(
                    ColorUtils.lerp(currentScale, scale, scaleFraction),
                    this@CompositionView.width / 2F,
                    this@CompositionView.height / 2F
                )
                postRotate(
                    ColorUtils.lerp(currentDegree, degree, scaleFraction),
                    this@CompositionView.width / 2F,
                    this@CompositionView.height / 2F
                )
            }
            invalidate()
        }
        rotateAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                bitmapInitMatrixBox.getMatrix().mapRect(viewPortRectF)
                updateAdjustEntities()
                bitmapInitMatrixBox.getMatrix().preConcat(viewPortMatrixBox.getMatrix())
                bitmapInitMatrixBox.getMatrix().postConcat(viewPortMatrixBox.calculateInvertMatrix())
                bitmapMatrixBox.getMatrix().postConcat(bitmapInitMatrixBox.getMatrix())
                bitmapMatrixBox.updateMatrixFloat()
                rotationDegrees = 0
                bitmapInitMatrixBox.reset()
                invalidate()
            }
        })
        rotateAnimator.start()
    }

    /**
     * Interpolates each side from a snapshot of the current frame to dst. Each frame refreshes the
     * handles and clamps the bitmap immediately, so the bitmap keeps covering the moving frame;
     * old listeners are removed first so only this target is followed.
     */
    private fun animateViewPortRectFChange(dst: RectF) {
        val src = RectF(viewPortRectF)
        rectAnimator.removeAllUpdateListeners()
        rectAnimator.removeAllListeners()
        rectAnimator.addUpdateListener { valueAnimator ->
            val scaleFraction = valueAnimator.animatedValue as Float
            viewPortRectF.left = ColorUtils.lerp(src.left, dst.left, scaleFraction)
            viewPortRectF.right = ColorUtils.lerp(src.right, dst.right, scaleFraction)
            viewPortRectF.top = ColorUtils.lerp(src.top, dst.top, scaleFraction)
            viewPortRectF.bottom =
                ColorUtils.lerp(src.bottom, dst.bottom, scaleFraction)
            updateAdjustEntities()
            transToValidBitmapMatrix(false)
            invalidate()
        }
        rectAnimator.start()
    }

    /**
     * Keeps the bitmap covering the frame, working in bitmap pixel coordinates: the frame is taken
     * back through the inverse viewport and inverse bitmap matrix. If the bitmap already contains
     * it, no forced fit is pending and the scale is within MAX_SCALE, it only redraws. With anim
     * the correction is animated, otherwise applied at once.
     */
    private fun transToValidBitmapMatrix(
        anim: Boolean
    ) {
        val viewPortInBitmapCSRectF = RectF(viewPortRectF)
        viewPortMatrixBox.calculateInvertMatrix().mapRect(
            viewPortInBitmapCSRectF
        )
        bitmapMatrixBox.calculateInvertMatrix().mapRect(
            viewPortInBitmapCSRectF
        )

        ViewUtils2.log("viewPortInBitmapCSRectF:${viewPortInBitmapCSRectF}", "jdoe")
        val scaleMatrixBox = targetBitmap?.let { bitmap ->
            val bitmapContentSpaceRect = RectF(0F, 0F, bitmap.width.toFloat(), bitmap.height.toFloat());
            if (bitmapContentSpaceRect.contains(viewPortInBitmapCSRectF)
                    && !needShrinkToFitSize
                    && (bitmapMatrixBox.getScale() <= MAX_SCALE)
            ) {
                invalidate()
                return;
            }
            MatrixBox().apply {
                // Scales about the frame centre along the axis where the bitmap is relatively
                // shorter, so it at least spans the frame. For example, take a 1000×500 bitmap,
                // frame (350,100)-(650,400) and a forced fit: the aspect 2 > 1 picks heights, the
                // factor is 300/500 = 0.6 about (500,250), and the bitmap becomes
                // (200,100)-(800,400).
                if ((bitmapContentSpaceRect.width() / bitmapContentSpaceRect.height()) > (viewPortInBitmapCSRectF.width() / viewPortInBitmapCSRectF.height())) {
                    if (bitmapContentSpaceRect.height() < viewPortInBitmapCSRectF.height() || needShrinkToFitSize) {
                        postScale(viewPortInBitmapCSRectF.height() / bitmapContentSpaceRect.height(),
                                  viewPortInBitmapCSRectF.centerX(),
                                  viewPortInBitmapCSRectF.centerY())
                        needShrinkToFitSize = true
                    }
                } else {
                    if (bitmapContentSpaceRect.width() < viewPortInBitmapCSRectF.width() || needShrinkToFitSize) {
                        postScale(viewPortInBitmapCSRectF.width() / bitmapContentSpaceRect.width(),
                                  viewPortInBitmapCSRectF.centerX(),
                                  viewPortInBitmapCSRectF.centerY())
                        needShrinkToFitSize = true
                    }
                }
                // The cap uses bitmapMatrixBox's scale before this correction; for example, a
                // scale of 20 gets a factor of 16/20 = 0.8.
                if (bitmapMatrixBox.getScale() > MAX_SCALE) {
                    postScale(
                        MAX_SCALE / bitmapMatrixBox.getScale(),
                        viewPortInBitmapCSRectF.centerX(),
                        viewPortInBitmapCSRectF.centerY()
                    )
                }
                // Bitmap bounds after scaling. Each axis then gets at most one shift toward the
                // side with a gap; a bitmap left of 320 against a frame left of 300 shifts by −20.
                getMatrix().mapRect(bitmapContentSpaceRect)
                if (bitmapContentSpaceRect.left > viewPortInBitmapCSRectF.left) {
                    postTranslate(viewPortInBitmapCSRectF.left - bitmapContentSpaceRect.left, 0F)
                } else if (bitmapContentSpaceRect.right < viewPortInBitmapCSRectF.right) {
                    postTranslate(viewPortInBitmapCSRectF.right - bitmapContentSpaceRect.right, 0F)
                }
                if (bitmapContentSpaceRect.top > viewPortInBitmapCSRectF.top) {
                    postTranslate(0F, viewPortInBitmapCSRectF.top - bitmapContentSpaceRect.top)
                } else if (bitmapContentSpaceRect.bottom < viewPortInBitmapCSRectF.bottom) {
                    postTranslate(0F, viewPortInBitmapCSRectF.bottom - bitmapContentSpaceRect.bottom)
                }
                // Rewrites the correction M as B·M·inverse(B); appending that to B gives B·M, so
                // the correction acts in bitmap pixel space as computed.
                getMatrix().postConcat(this@CompositionView.bitmapMatrixBox.getMatrix())
                getMatrix().preConcat(this@CompositionView.bitmapMatrixBox.calculateInvertMatrix())
                updateMatrixFloat()
            }
        }
        // Null only when there is no bitmap.
        scaleMatrixBox ?: return;
        if (!anim) {
            bitmapMatrixBox.getMatrix().postConcat(scaleMatrixBox.getMatrix())
            bitmapMatrixBox.updateMatrixFloat()
            this.invalidate()
        } else {
            bitmapMatrixBox.animateMatrixChange(scaleMatrixBox) {
                invalidate()
            }
        }
    }
}
