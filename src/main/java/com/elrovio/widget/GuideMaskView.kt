/*
 * Draws a half-transparent black mask over the whole view with a hole cut around a target view,
 * plus a white dot and a dashed line leading out of the hole in one of four directions. clip()
 * posts a task that reads the target's visible rect, builds clipRect around its centre from
 * offsetX and offsetY, then computes the line points, notifies the listener and redraws. onLayout
 * and onSizeChanged keep fullRect equal to the view's size. onDraw rebuilds the mask path on each
 * frame from fullRect and clipRect.
 */
package com.elrovio.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.elrovio.util.ViewUtils
import com.renvozo.library.device.DeviceUtils
import com.renvozo.global.billing.util.AppContext

/**
 * 用于指引弹窗展示
 *
 */
class GuideMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        // FrameLayout, as a ViewGroup, skips onDraw by default, so without this the mask would
        // never be drawn.
        setWillNotDraw(false)
    }

    /**
     * 画外层半透明遮罩的画笔
     */
    private val maskPaintLazy by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            // 128 of 255 makes the black roughly half opaque.
            alpha = 128
        }
    }

    /**
     * 画连接线的画笔
     */
    private val linePaintLazy by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = 3f
            // Dashes and gaps are 3px each, starting at phase 0.
            pathEffect = DashPathEffect(floatArrayOf(3f, 3f), 0f) //创建虚线
        }
    }

    private val pointPaintLazy by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    }

    //线上关键点的半径
    private val pointRadius = DeviceUtils.dipToPxFloatDefault(2.5f)

    /**
     * 遮罩的Path
     */
    private val maskPath = Path()

    /**
     * 控件的区域矩形
     */
    private val fullRect = RectF()

    /**
     * 用于裁减显示的矩形
     */
    private val clipRect = RectF()

    private val lineStartPoint = PointF()
    private val lineEndPoint = PointF()

    companion object {
        // Only these four values move the line points in calculateLineIndicatorPosition; any other
        // direction leaves the points as they were.
        val DIRECTION_LEFT = 0
        val DIRECTION_TOP = 1
        val DIRECTION_RIGHT = 2
        val DIRECTION_BOTTOM = 3

        /**
         * 指示线起点与镂空区域之间的额外间距
         */
        val indicatorCircleRadius = DeviceUtils.dipToPx(7.5f)
    }

    /**
     * 连接线指向的方向
     */
    var direction: Int = DIRECTION_TOP
        set(value) {
            field = value
            // Uses the current clipRect, so setting this before clip has run places the line
            // around an empty rect at the origin.
            calculateLineIndicatorPosition()
            invalidate()
        }

    /**
     * 镂空区域的半宽、半高
     */
    var offsetX = DeviceUtils.dipToPxFloatDefault(15f)
        set(value) {
            // Only redraws; clipRect and the line points keep the old size until clip or direction
            // is set again.
            field = value
            invalidate()
        }
    var offsetY = DeviceUtils.dipToPxFloatDefault(15f)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 连接线长度
     */
    private val lineLength = DeviceUtils.dipToPx(25f)

    //目标控件的中心点
    private var targetX: Int = 0
    private var targetY: Int = 0

    /**
     * 是否椭圆镂空，否则为圆角矩形
     */
    var isOval: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 开启指示
     */
    private var enableLineIndicator = true


    var onClipListener: OnClipListener? = null

    /**
     * Receives the same RectF and PointF instances this view reuses, so their values change on the
     * next clip.
     */
    interface OnClipListener {
        fun onClip(clipRect: RectF, lineEndPoint: PointF)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        maskPath.reset()
        if (isOval) {
            // The rect is wound counter-clockwise and the inner shape clockwise, so under the
            // path's default winding fill the two cancel inside the inner shape, leaving a
            // transparent hole.
            maskPath.addRect(fullRect, Path.Direction.CCW)
            maskPath.addOval(clipRect, Path.Direction.CW)
        } else {
            maskPath.addRect(fullRect, Path.Direction.CCW)
            // Corner radius is 10dp on both axes.
            maskPath.addRoundRect(
                clipRect,
                DeviceUtils.dipToPxFloatDefault(10f),
                DeviceUtils.dipToPxFloatDefault(10f),
                Path.Direction.CW
            )
        }
        canvas?.drawPath(maskPath, maskPaintLazy)

        if (enableLineIndicator) {
            //绘制关键点
            canvas?.drawCircle(lineStartPoint.x, lineStartPoint.y, pointRadius, pointPaintLazy)
            //绘制虚线指示
            canvas?.drawLine(lineStartPoint.x, lineStartPoint.y, lineEndPoint.x, lineEndPoint.y, linePaintLazy)
        }

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Sets fullRect the same way onSizeChanged does, so either callback keeps the mask
        // covering the view.
        initSize(right - left, bottom - top)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        initSize(w, h)
    }

    /**
     * 更新尺寸变量时调用
     */
    fun initSize(width: Int, height: Int) {

        //设置全屏矩形
        fullRect.set(0f, 0f, width.toFloat(), height.toFloat())
    }

    /**
     * 根据方向计算指示线的起点和终点
     */
    fun calculateLineIndicatorPosition() {
        if (enableLineIndicator) {
            when (direction) {
                DIRECTION_LEFT -> {

                    // Example in px with centre (200, 300), offsetX 15, gap 20 and length 50: the
                    // start is (165, 300) and the end is (115, 300), so the line grows left from
                    // just outside the hole.
                    lineStartPoint.set(
                        clipRect.centerX() - offsetX - indicatorCircleRadius,
                        clipRect.centerY()
                    )
                    lineEndPoint.set(
                        clipRect.centerX() - offsetX - lineLength - indicatorCircleRadius,
                        clipRect.centerY()
                    )
                }
                DIRECTION_TOP -> {
                    lineStartPoint.set(
                        clipRect.centerX(),
                        clipRect.centerY() - offsetY - indicatorCircleRadius
                    )
                    lineEndPoint.set(
                        clipRect.centerX(),
                        clipRect.centerY() - offsetY - lineLength - indicatorCircleRadius
                    )
                }
                DIRECTION_RIGHT -> {
                    lineStartPoint.set(
                        clipRect.centerX() + offsetX + indicatorCircleRadius,
                        clipRect.centerY()
                    )
                    lineEndPoint.set(
                        clipRect.centerX() + offsetX + lineLength + indicatorCircleRadius,
                        clipRect.centerY()
                    )
                }
                DIRECTION_BOTTOM -> {

                    lineStartPoint.set(
                        clipRect.centerX(),
                        clipRect.centerY() + offsetY + indicatorCircleRadius
                    )

                    lineEndPoint.set(
                        clipRect.centerX(),
                        clipRect.centerY() + offsetY + lineLength + indicatorCircleRadius
                    )
                }
            }
        }

        // Called even when the indicator is off, in which case lineEndPoint keeps whatever value
        // it last had.
        onClipListener?.onClip(clipRect, lineEndPoint)
    }


    /**
     * 根据目标控件的位置确定镂空区域
     *
     * @param view
     */
    fun clip(view: View?) {
        // Treats the page as not full-screen, so the status bar offset is applied.
        clip(view, false)
    }

    /**
     * @param isFullScreen true 全屏页面
     */
    fun clip(view: View?, isFullScreen: Boolean) {
        // post queues the work to run later on the UI thread instead of during this call, after
        // any pending layout.
        post {
            val rect = ViewUtils.getGlobalVisibleRect(view)
            if (rect != null) {
                if (!isFullScreen) {
                    // Moves the global rect up by the status bar height so it lines up with this
                    // view's coordinates on non-full-screen pages.
                    rect.offset(0, -DeviceUtils.getStatusBarHeight(AppContext.getContext()))
                }
                targetX = rect.centerX()
                targetY = rect.centerY()
                // The hole is centred on the target but sized by offsetX and offsetY, not by the
                // target. Example: centre (100, 200) with 15px offsets gives (85, 185, 115, 215).
                clipRect.set(
                    targetX - offsetX,
                    targetY - offsetY,
                    targetX + offsetX,
                    targetY + offsetY
                )
            }
            // Still runs when the rect is null, reusing the previous clipRect.
            calculateLineIndicatorPosition()
            invalidate()
        }
    }
}
