/*
 * Draws a rounded, gradient-filled bar that hosts at most one child. The bar collapses to a square
 * at its right edge or stretches leftward to full width. onMeasure fixes the full size and the
 * button geometry derived from it. onLayout records the first right edge, collapses the bar at
 * once through stretch(0), and places the child between the two button areas. ExpandAnimation then
 * re-lays out the whole view each frame with a left edge offset by childWidth, while onDraw paints
 * an icon centred on the right button area; each stretch call toggles the state, and every
 * expansion schedules a collapse 2000 ms later.
 */
package com.elrovio.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.RelativeLayout
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.util.ViewUtils2
import com.renvozo.library.device.DeviceUtils
import kotlin.math.min

class AutoStretchLayout(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    /**
     * Fallback full size of 200 dp by 40 dp, used by measureSize when the parent does not fix the
     * size.
     */
    private val defaultWidthLazy by lazy { DeviceUtils.dipToPx(this.context, 200f) }
    private val defaultHeightLazy by lazy { DeviceUtils.dipToPx(this.context, 40f) }
    /**
     * Basis for the icon half-sizes until onDraw decodes the bitmap and replaces them with its
     * real dimensions.
     */
    private val btnDefaultSizeLazy by lazy { DeviceUtils.dipToPx(15f) }

    /**
     * 展开动画
     */
    private val expandAnimationLazy by lazy {
        ExpandAnimation().apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    // Lets onSizeChanged re-pin the collapsed bounds only after a collapse has run
                    // to completion.
                    isAnimEnd = true
                }

                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationStart(animation: Animation?) {}
            })
        }
    }

    /**
     * 左边按钮的中心点
     */
    private val leftBtnCenterLazy by lazy { Point() }

    /**
     * 右边按钮的中心点
     */
    private val rightBtnCenterLazy by lazy { Point() }

    /**
     * 画笔
     */
    private val paintLazy by lazy { Paint() }

    /**
     * 控件本身宽度
     */
    private var viewWidth = 0
    /**
     * Current animated width of the child area, running from 0 to childMaxWidth.
     */
    private var childWidth = 0f
    private var viewHeight = 0
    private var layoutParams: RelativeLayout.LayoutParams? = null
    private var childView: View? = null
    private var btnTop = 0f
    private var btnBottom = 0f
    /**
     * Captured once on the first layout; initRight is the fixed anchor the animation grows
     * leftward from.
     */
    private var initLeft = 0
    private var initRight = 0
    private var rightBtnBitmap: Bitmap? = null
    private var rightBtnSrcRect: Rect? = null
    private var rightBtnDstRectF: RectF? = null

    private var rightBtnLeft = 0f

    /**
     * 孩子界面的最大宽度
     */
    private var childMaxWidth = 0f

    /**
     * 按钮的一半值
     */
    private var btnHeightHalf = 0

    /**
     * 背景圆角
     */
    private var btnRadius = DeviceUtils.dipToPx(this.context, 20f).toFloat()

    /**
     * 动画时间
     */
    private var expandDuration: Long = 400

    /**
     * 伸缩动画
     */
    private inner class ExpandAnimation : Animation() {
        protected override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            // Left edge of the collapsed square; with initRight 300 and btnHeightHalf 20 it is
            // 260.
            val newLeft = initRight - 2 * btnHeightHalf

            // The child is hidden on every frame and shown again only when an expansion reaches
            // exactly full width, at interpolatedTime 1.
            childView?.let { ViewUtils2.hide(it) }

            if (isExpand) {
                childWidth = childMaxWidth * interpolatedTime

                if (childWidth == childMaxWidth) {
                    childView?.let { ViewUtils2.show(it) }
                }
            } else {
                // Collapsing mirrors expanding: with childMaxWidth 160, time 0.25 gives a width of
                // 120.
                childWidth = childMaxWidth - childMaxWidth * interpolatedTime
            }

            // Moves the view's own bounds: expanding at time 0.5 with the numbers above gives a
            // left edge of 260 - 80 = 180, and at the end 100.
            this@AutoStretchLayout.layout(
                (newLeft - childWidth).toInt(),
                top,
                initRight,
                bottom
            )
            postInvalidate()
        }
    }

    /**
     * 是否展开
     */
    var isExpand = true

    /**
     * 第一次进入
     */
    private var isFirstLayout = true

    /**
     * 动画是否结束
     */
    private var isAnimEnd = false

    init {
        if (null != attrs) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.AutoStretchLayout)
            // Reads styleable index 1 as the corner radius and index 0 as the duration, defaulting
            // to 20 dp and 400 ms.
            btnRadius =
                typedArray.getDimension(
                    1,
                    DeviceUtils.dipToPx(context, 20f).toFloat()
                )
            expandDuration =
                typedArray.getInteger(0, 400).toLong()
            typedArray.recycle()
        }


        // Only this paint reaches drawBitmap in onDraw.
        paintLazy.run {
            color = 0xFF888888.toInt()
            style = Paint.Style.STROKE
            strokeWidth = 8f
            isAntiAlias = true
        }
    }

    private var btnWidthHalf = btnDefaultSizeLazy / 2f
    private var rightBtnHalfHeight = btnDefaultSizeLazy / 2f

    override fun onDraw(canvas: Canvas?) {
        // Recomputes the button centres from the current viewWidth, so the icon keeps following
        // the right edge as the width changes.
        layoutRootBtn()
        // The icon is decoded once and cached; its source rect always covers the whole bitmap.
        if (rightBtnBitmap == null) {
            rightBtnBitmap = BitmapFactory.decodeResource(resources, R.drawable.camera_premium_diamond_ic)
            rightBtnSrcRect = Rect(0, 0, rightBtnBitmap!!.width, rightBtnBitmap!!.height)
            btnWidthHalf = rightBtnBitmap!!.width / 2f
            rightBtnHalfHeight = rightBtnBitmap!!.height / 2f
        }
        // Reuses the destination rect once it exists and creates it only on the first draw,
        // keeping it centred on the right button at the bitmap's natural size.
        rightBtnDstRectF?.let {
            it.left = rightBtnCenterLazy.x * 1f - btnWidthHalf
            it.top = rightBtnCenterLazy.y * 1f - rightBtnHalfHeight
            it.right = rightBtnCenterLazy.x * 1f + btnWidthHalf
            it.bottom = rightBtnCenterLazy.y * 1f + rightBtnHalfHeight
        } ?: {
            rightBtnDstRectF = RectF(rightBtnCenterLazy.x * 1f - btnWidthHalf,
                rightBtnCenterLazy.y * 1f - rightBtnHalfHeight,
                rightBtnCenterLazy.x * 1f + btnWidthHalf,
                rightBtnCenterLazy.y * 1f + rightBtnHalfHeight)
        }.invoke()

        canvas?.drawBitmap(rightBtnBitmap!!, rightBtnSrcRect, rightBtnDstRectF!!, paintLazy)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (isFirstLayout) {
            initLeft = left
            initRight = right

            // isExpand starts true, so this flips it to false and collapses the view with zero
            // duration before the first frame.
            stretch(0)
            isFirstLayout = false
        }

        // More than one child aborts layout with an exception.
        if (childCount > 1) {
            throw IllegalStateException("HorizontalExpandMenu can host only one direct child")
        }
        if (childCount > 0) {
            childView = getChildAt(0)
            childView?.let {
                if (isExpand) {
                    // The child fills the full height between the two button areas; for a 200 by
                    // 40 view that is x from 20 to 160.
                    it.layout(
                        leftBtnCenterLazy.x,
                        btnTop.toInt(),
                        rightBtnLeft.toInt(),
                        btnBottom.toInt()
                    )
                    if (null == layoutParams) layoutParams =
                        LayoutParams(viewWidth, viewHeight)
                    // The right margin of 3 * btnHeightHalf keeps the child clear of the right
                    // button.
                    layoutParams!!.setMargins(0, 0, 3 * btnHeightHalf, 0)
                    it.layoutParams = layoutParams
                } else {
                    // A collapsed view keeps its child GONE.
                    it.visibility = View.GONE
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measureSize(defaultWidthLazy, widthMeasureSpec)
        viewHeight = measureSize(defaultHeightLazy, heightMeasureSpec)
        if (null == layoutParams) layoutParams =
            LayoutParams(viewWidth, viewHeight)
        btnHeightHalf = viewHeight / 2
        layoutRootBtn()
        setMeasuredDimension(viewWidth, viewHeight)
        // The child area is the full width minus one button diameter at each end; 200 - 40 gives
        // 160.
        childMaxWidth = viewWidth - 2 * btnHeightHalf.toFloat()
        childWidth = childMaxWidth
        // The background drawable is rebuilt on every measure pass, using the current btnRadius.
        initBg()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        layoutParams = LayoutParams(viewWidth, viewHeight)
        // The view's bounds change during the animation, so a finished collapse is pinned back to
        // the square ending at initRight.
        if (isAnimEnd && !isExpand) {
            val newLeft = initRight - 2 * btnHeightHalf
            layout(newLeft, top, initRight, bottom)
        }
    }

    private fun initBg() {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        val colors = intArrayOf(0xFFFFC75C.toInt(), 0xFFFFAB6C.toInt(), 0xFFFF87F7.toInt(), 0xFFAD98FF.toInt())
        val stops = floatArrayOf(0f, 0.26f, 0.66f, 1f)
        // Stop positions are applied only on API 29 and later; older versions space the four
        // colours evenly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColors(colors, stops)
        } else {
            drawable.colors = colors
        }
        drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        // 230 of 255, leaving the gradient slightly translucent.
        drawable.alpha = 230
        drawable.cornerRadius = btnRadius
        background = drawable
    }

    private fun layoutRootBtn() {
        btnTop = 0f
        btnBottom = viewHeight.toFloat()

        //刷新右边按钮的中心点
        rightBtnCenterLazy.x = viewWidth - btnHeightHalf
        rightBtnCenterLazy.y = viewHeight / 2
        rightBtnLeft = (rightBtnCenterLazy.x - btnHeightHalf).toFloat()

        //刷新左边按钮的中心点
        leftBtnCenterLazy.x = btnHeightHalf
        leftBtnCenterLazy.y = viewHeight / 2
    }

    private fun measureSize(defaultSize: Int, measureSpec: Int): Int {
        var result = defaultSize
        val specSize = MeasureSpec.getSize(measureSpec)
        // UNSPECIFIED keeps the default, AT_MOST caps it (a 200 px default with a limit of 150
        // gives 150), and EXACTLY uses the parent's size.
        when (MeasureSpec.getMode(measureSpec)) {
            MeasureSpec.UNSPECIFIED -> {
            }
            MeasureSpec.AT_MOST -> {
                result = min(defaultSize, specSize)
            }
            MeasureSpec.EXACTLY -> {
                result = specSize
            }
        }
        return result
    }

    fun stretch(duration: Long = expandDuration) {
        // The same animation instance is reused, so its duration is reset on every call.
        expandAnimationLazy.duration = duration
        isExpand = !isExpand
        startAnimation(expandAnimationLazy)
        // Cleared after starting, so only the listener's onAnimationEnd can set it back to true.
        isAnimEnd = false
        if (isExpand) {
            // Each expansion queues a plain stretch() that collapses again after 2000 ms with the
            // configured duration.
            postDelayed({ stretch() }, 2000L)
        }

    }
}
