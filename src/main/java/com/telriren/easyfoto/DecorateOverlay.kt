/*
 * Shows a movable decoration image on a DecorateLayer canvas, places it with matrixBox, and edits
 * it through touch gestures. Each touch point goes through layer.mapPointContainerToCanvas and
 * then through the inverse of matrixBox, so hit tests against bounds and icon areas run in the
 * overlay's own unscaled space. A single tap sets the shared active flag, and that flag gates
 * dragging, scaling, icon actions and border drawing; onMajorFingerDown sets iconTouched and
 * clears transforming, and the scroll and draw calls then read both flags. layer must be set
 * before any gesture, placement or size call, because they dereference it with !!.
 */
package com.telriren.easyfoto

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import androidx.annotation.ColorRes
import com.elrovio.util.ResourceUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.util.rectFToArray
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.layer.DecorateLayer
import java.util.Random

open class DecorateOverlay : BpGestureDetector.OnGestureListener {

    var layer: DecorateLayer? = null
    /**
     * True while the overlay is selected; only onSingleTap assigns it, and most gesture handlers
     * return it so that only a selected overlay consumes the event.
     */
    var active = false
    /**
     * Set on a major finger down that lands on the type-4 icon; for the rest of that drag,
     * onMajorScroll moves the icon instead of the overlay.
     */
    var iconTouched = false
    /**
     * Set by moveBy and onDoubleTouchScale; nothing in this class resets it.
     */
    var zooming = false
    /**
     * Hides the corner icons during drawing while a drag or pinch is running; a finger down or
     * finger up clears it.
     */
    private var transforming = false
    private val gestureDelegate: BpGestureDetector.SimpleOnGestureListener =
        BpGestureDetector.SimpleOnGestureListener()
    /**
     * Border width in screen pixels; drawDecoration divides it by the current total scale so the
     * line keeps this width on screen.
     */
    private val baseStrokeWidth = DeviceUtils.dipToPxFloatDefault(1.5f)
    private var scale = 1f

    constructor()

    /**
     * bounds takes the bitmap's pixel size at the origin, so local overlay space equals image
     * pixel space.
     */
    constructor(decorateImage: Bitmap) : this() {
        this.decorateImage = decorateImage
        this.bounds.set(0f, 0f, decorateImage.width.toFloat(), decorateImage.height.toFloat())
    }

    /**
     * Rectangle of the overlay in local space, before matrixBox is applied; drawDecoration draws
     * the border from the origin to its right and bottom edges.
     */
    var bounds = RectF()
    /**
     * Maps local overlay space into canvas space; its scale is read as the overlay's current zoom.
     */
    var matrixBox = MatrixBox()
    var paint = Paint()
    private var strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var iconMatrix = Matrix()

    /**
     * Scratch copy that moveBy uses to test a translation before applying it to matrixBox.
     */
    private var tempMatrixBox = MatrixBox()
    private val mappedBounds = RectF()
    /**
     * Kept in the order setIcons adds them (left-top, right-top, left-bottom, right-bottom);
     * layoutIcons pairs index i with the i-th point, and keepMinimumSize reads icons[0].
     */
    private val icons = ArrayList<IconObj>()

    var decorateImage: Bitmap? = null

    val imageWidth: Int
        get() = decorateImage?.width ?: 0

    val imageHeight: Int
        get() = decorateImage?.height ?: 0

    /**
     * Centers each icon's iconArea, in place, on the x,y pair at 2*index and 2*index+1 in
     * bounds.rectFToArray(); for example, icon 2 uses points[4] and points[5]. Each call
     * translates from the area's current center, so calling it again re-centers without drift.
     */
    private fun layoutIcons() {
        if (icons.size > 0) {
            val matrix = Matrix()
            //icon area
            val points = bounds.rectFToArray()
            icons.forEachIndexed { index, it ->
                matrix.reset()
                matrix.postTranslate(
                    points[2 * index + 0] - it.iconArea.centerX(),
                    points[2 * index + 1] - it.iconArea.centerY()
                )
                matrix.mapRect(it.iconArea)
            }
        }
    }

    /**
     * Measures the overlay's on-canvas width (bounds width × matrixBox.scale × the layer's initial
     * scale) minus the first icon's width. If that is under 25 dp, it scales around the mapped
     * center so the overlay gets back to the minimum. Example: width 200, initial scale 0.5, icon
     * 50 px, 25 dp = 75 px, matrixBox.scale 0.8 gives 30 < 75. minWidth is 125, the target scale
     * is 125 / (200 × 0.5) = 1.25, and the postScale factor is 1.25 / 0.8. Requires icons to be
     * non-empty.
     */
    private fun keepMinimumSize() {

        val originalWidth =
            bounds.width() * matrixBox.scale * layer!!.canvasInitMatrixBox.scale - icons[0].iconImage.getWidth()

        if (originalWidth < DeviceUtils.dipToPx(25f)) {
            val minWidth = DeviceUtils.dipToPx(25f) + icons[0].iconImage.getWidth()
            val scale = minWidth / (bounds.width() * layer!!.canvasInitMatrixBox.scale)
            matrixBox.matrix.mapRect(mappedBounds, bounds)
            this.scale = DeviceUtils.getScreenMinSide() / (bounds.width() * 4)
            matrixBox.postScale(
                scale / matrixBox.scale,
                mappedBounds.centerX(),
                mappedBounds.centerY()
            )
        }
    }

    /**
     * Picks a random center in the middle of the layer canvas and moves the bounds center there.
     * It then scales around the mapped center so the overlay spans about a third of the screen's
     * shorter side. Example: canvas width 1000 gives nextInt(250) × 2 + 250, which is an even x in
     * 250..748. With a 1080 px min side, bounds width 360 and initial scale 0.5, scale is 1 and
     * the factor is 2. A canvas side under 4 px makes nextInt receive 0 and throw.
     */
    fun randomizePlacement() {
        val random = Random()
        val targetX =
            random.nextInt(layer!!.canvasWidth.toInt() / 4) * 2 + layer!!.canvasWidth.toInt() / 4
        val targetY =
            random.nextInt(layer!!.canvasHeight.toInt() / 4) * 2 + layer!!.canvasHeight.toInt() / 4
        val dx = targetX - bounds.centerX()
        val dy = targetY - bounds.centerY()
        matrixBox.postTranslate(dx, dy)
        val mappedBounds = RectF()
        matrixBox.matrix.mapRect(mappedBounds, bounds)
        //缩放1/3 -- 适当调整这个数字
        this.scale = DeviceUtils.getScreenMinSide() / (bounds.width() * 3)
        matrixBox.postScale(
            scale / layer!!.canvasInitMatrixBox.scale,
            mappedBounds.centerX(),
            mappedBounds.centerY()
        )
    }

    /**
     * Resets the per-gesture flags on every down. Only a selected overlay checks the type-4 icon,
     * and the icon receives local coordinates.
     */
    override fun onMajorFingerDown(event: MotionEvent?): Boolean {
        val pointInView = FloatArray(2)
        pointInView[0] = event!!.x
        pointInView[1] = event.y
        layer!!.mapPointContainerToCanvas(pointInView)
        matrixBox.calculateInvertMatrix().mapPoints(pointInView)

        iconTouched = false
        transforming = false
        if (active) {
            // the icon of type 4 follows the finger while dragging
            icons.firstOrNull { it.iconType == 4 }?.let {
                if (hitIcon(it, pointInView)) {
                    iconTouched = true
                    it.doActionOnDown(pointInView[0], pointInView[1])
                }
            }
        }
        layer!!.requestRender()
        return active
    }

    override fun onMajorFingerUp(event: MotionEvent?): Boolean {
        transforming = false
        layer!!.requestRender()
        return active
    }

    /**
     * Reads the current pointer from event1. While iconTouched, it feeds the type-4 icon's move
     * action in local space; otherwise, when active, it drags the whole overlay. Either path then
     * re-applies the minimum size.
     */
    override fun onMajorScroll(
        event: MotionEvent?,
        event1: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {

        if (iconTouched) {
            transforming = true
            val pointInView = FloatArray(2)
            pointInView[0] = event1!!.x
            pointInView[1] = event1.y
            layer!!.mapPointContainerToCanvas(pointInView)
            matrixBox.calculateInvertMatrix().mapPoints(pointInView)
            icons.firstOrNull { it.iconType == 4 }?.doActionOnMove(
                pointInView[0],
                pointInView[1]
            )
        } else if (active) {
            moveBy(distanceX, distanceY)
        }

        if (iconTouched || active) {
            keepMinimumSize()
        }
        return active
    }

    /**
     * Only multi-pointer scrolls drag the overlay here; single-finger drags are handled by
     * onMajorScroll.
     */
    override fun onScroll(
        event: MotionEvent?,
        event1: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (event1!!.pointerCount > 1 && active) {
            moveBy(distanceX, distanceY)
            keepMinimumSize()
        }
        return active
    }

    /**
     * While the overlay is active, it runs the action of every non-type-4 icon whose enlarged hot
     * area holds the tap, so overlapping icons can all fire. If none is hit, it recomputes the
     * selection from bounds: a tap outside deselects, and a tap inside selects and asks the layer
     * to refresh level and focus.
     */
    override fun onSingleTap(event: MotionEvent?, event1: MotionEvent?): Boolean {

        val pointInView = FloatArray(2)
        pointInView[0] = event!!.x
        pointInView[1] = event.y
        layer!!.mapPointContainerToCanvas(pointInView)
        matrixBox.calculateInvertMatrix().mapPoints(pointInView)

        var hitOtherIcon = false
        if (active) {
            icons.forEach {
                if (it.iconType != 4) {
                    if (hitIcon(it, pointInView)) {
                        it.doActionOnDown(pointInView[0], pointInView[1])
                        hitOtherIcon = true
                    }
                }
            }
        }
        if (!hitOtherIcon) {
            active = bounds.contains(pointInView[0], pointInView[1])
            if (active) {
                layer!!.refreshLevelAndFocusState(this)
            }
        }
        layer!!.requestRender()
        return active
    }

    /**
     * Replaces any previous icons and positions them on bounds at once, so call it after bounds
     * has its final size.
     */
    fun setIcons(
        ltIcon: IconObj,
        rtIcon: IconObj,
        lbIcon: IconObj,
        rbIcon: IconObj
    ) {
        icons.clear()
        icons.add(ltIcon)
        icons.add(rtIcon)
        icons.add(lbIcon)
        icons.add(rbIcon)
        layoutIcons()
    }

    fun setStrokeColor(@ColorRes colorRes: Int) {
        this.strokePaint.color = ResourceUtils.getColor(colorRes)
    }

    /**
     * Uses only the first two elements, as the x and y translation passed to
     * matrixBox.postTranslate.
     */
    fun translateBy(rect: FloatArray) {
        matrixBox.postTranslate(rect[0], rect[1])
    }

    /**
     * Draws nothing, not even the background, when decorateImage is null. The background is drawn
     * before matrixBox is applied, and the border and icons after it, in local space. justContent
     * skips the border and icons. Example: a currentScale of 2 gives a stroke of 0.75 local units,
     * which is 1.5 dp on screen.
     */
    fun drawDecoration(canvas: Canvas, justContent: Boolean = false) {
        decorateImage?.let {
            onDrawBackground(canvas)

            canvas.save()
            canvas.concat(matrixBox.matrix)

            layer?.let {
                if (active && !justContent) {
                    //draw border
                    val currentScale =
                        it.containerScale * matrixBox.scale * it.canvasInitMatrixBox.scale
                    strokePaint.strokeWidth = baseStrokeWidth / currentScale
                    canvas.drawLine(0f, 0f, 0f, bounds.bottom, strokePaint)
                    canvas.drawLine(0f, 0f, bounds.right, 0f, strokePaint)
                    canvas.drawLine(0f, bounds.bottom, bounds.right, bounds.bottom, strokePaint)
                    canvas.drawLine(bounds.right, 0f, bounds.right, bounds.bottom, strokePaint)

                    //draw icon
                    if (!transforming) {
                        icons.forEach {
                            iconMatrix.reset()
                            iconMatrix.postTranslate(
                                it.iconArea.left,
                                it.iconArea.top,
                            )
                            // Shrinks each icon by the overlay's total scale around its area
                            // center, so icons keep a constant screen size at any zoom.
                            iconMatrix.postScale(
                                1f / currentScale,
                                1f / currentScale,
                                it.iconArea.centerX(),
                                it.iconArea.centerY()
                            )
                            canvas.drawBitmap(it.iconImage, iconMatrix, null)
                        }
                    }
                }
            }

            canvas.restore()
        }
    }

    /**
     * Hook for subclasses; it runs in the canvas's own space, before matrixBox is applied, and
     * only when an image is present.
     */
    open fun onDrawBackground(canvas: Canvas) {

    }

    open fun isLocked() = false

    /**
     * Converts a screen scroll into a local translation by negating it and dividing by the
     * container scale and the initial canvas scale; for example, distanceX −30, container 1.5 and
     * initial 0.5 give dx = 40. The move is tried on tempMatrixBox first and applied only if the
     * moved center, mapped into canvas space, stays inside canvasInfo, so the overlay center
     * cannot leave the canvas.
     */
    private fun moveBy(distanceX: Float, distanceY: Float) {
        transforming = true
        zooming = true
        var currentCenter = FloatArray(2)
        currentCenter[0] = bounds.centerX()
        currentCenter[1] = bounds.centerY()
        layer!!.also {
            val dx = -distanceX / it.containerScale / layer!!.canvasInitMatrixBox.scale

            val dy = -distanceY / it.containerScale / layer!!.canvasInitMatrixBox.scale
            tempMatrixBox.matrix.set(matrixBox.matrix)
            tempMatrixBox.postTranslate(dx, dy)
            tempMatrixBox.matrix.mapPoints(currentCenter)
            it.canvasInitMatrixBox.matrix.mapPoints(currentCenter)
            if (it.canvasInfo.contains(currentCenter[0], currentCenter[1])) {
                matrixBox.postTranslate(dx, dy)
                layer!!.requestRender()
            }
        }
    }

    /**
     * The point must already be in local space. The hot area grows by max(3 × (1 − scale), 1), so
     * icons on shrunken overlays get larger targets: a scale of 0.5 gives 1.5×, and any scale from
     * 2/3 up gives 1×.
     */
    private fun hitIcon(icon: IconObj, point: FloatArray): Boolean {
        val area = RectF()
        val hitMatrix = Matrix()
        val hitScale = Math.max(3f * (1 - matrixBox.scale), 1f)
        area.set(icon.getIconHotArea())
        hitMatrix.postScale(hitScale, hitScale, area.centerX(), area.centerY())
        hitMatrix.mapRect(area)
        return area.contains(point[0], point[1])
    }


    /**
     * Scales and rotates about the mapped center taken before scaling, so both turn about the same
     * point. keepMinimumSize runs last and may raise the scale again.
     */
    override fun onDoubleTouchScale(
        scaleFactor: Float,
        rotateDegree: Float,
        focus: PointF
    ): Boolean {
        if (active) {
            val currentBounds = RectF()
            zooming = true
            transforming = true
            matrixBox.matrix.mapRect(currentBounds, (bounds))
            matrixBox.postScale(
                scaleFactor,
                currentBounds.centerX(),
                currentBounds.centerY()
            )
            matrixBox.postRotate(
                rotateDegree,
                currentBounds.centerX(),
                currentBounds.centerY()
            )
            layer!!.requestRender()
            keepMinimumSize()
        }
        return active
    }

    /**
     * Attaching, enabling and the remaining gesture callbacks below are all forwarded to
     * gestureDelegate, so their results are whatever that default listener returns.
     */
    override fun attach(gestureDetector: BpGestureDetector) {
        gestureDelegate.attach(gestureDetector)
    }

    override var enabled: Boolean
        get() = gestureDelegate.enabled
        set(enable) {
            gestureDelegate.enabled = enable
        }

    override fun onDoubleTap(
        firstDownEvent: MotionEvent?,
        firstUpEvent: MotionEvent?,
        secondDownEvent: MotionEvent?
    ): Boolean {
        return gestureDelegate.onDoubleTap(firstDownEvent, firstUpEvent, secondDownEvent)
    }

    override fun onDoubleTouchRotate(
        firstDownEvent: PointF,
        secondDownEvent: PointF,
        focus: PointF
    ): Boolean {
        return gestureDelegate.onDoubleTouchRotate(firstDownEvent, secondDownEvent, focus)
    }

    override fun onFling(
        arg0: MotionEvent?,
        arg1: MotionEvent?,
        arg2: Float,
        arg3: Float
    ): Boolean {
        return gestureDelegate.onFling(arg0, arg1, arg2, arg3)
    }

    override fun onFlingFromBottomToTop(
        arg0: MotionEvent?,
        arg1: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return gestureDelegate.onFlingFromBottomToTop(arg0, arg1, velocityX, velocityY)
    }

    override fun onFlingFromLeftToRight(
        arg0: MotionEvent?,
        arg1: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return gestureDelegate.onFlingFromLeftToRight(arg0, arg1, velocityX, velocityY)
    }

    override fun onFlingFromRightToLeft(
        arg0: MotionEvent?,
        arg1: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return gestureDelegate.onFlingFromRightToLeft(arg0, arg1, velocityX, velocityY)
    }

    override fun onFlingFromTopToBottom(
        arg0: MotionEvent?,
        arg1: MotionEvent?,
        arg2: Float,
        arg3: Float
    ): Boolean {
        return gestureDelegate.onFlingFromTopToBottom(arg0, arg1, arg2, arg3)
    }

    override fun onLongPress(e: MotionEvent?): Boolean {
        return gestureDelegate.onLongPress(e)
    }

    override fun onLongPressUp(e: MotionEvent?): Boolean {
        return gestureDelegate.onLongPressUp(e)
    }

    override fun onMinorFingerDown(event: MotionEvent?): Boolean {
        return gestureDelegate.onMinorFingerDown(event)
    }

    override fun onMinorFingerUp(event: MotionEvent?): Boolean {
        return gestureDelegate.onMinorFingerUp(event)
    }

    override fun onShowPress(arg0: MotionEvent?) {
        gestureDelegate.onShowPress(arg0)
    }

    override fun onTap(arg0: MotionEvent?, arg1: MotionEvent?): Boolean {
        return gestureDelegate.onTap(arg0, arg1)
    }
}
