/*
 * Applies pan and zoom gestures to a shared MatrixBox and sends each change to a registered
 * MatrixChangeCallback. The scroll and scale handlers change mMatrixBox directly and call
 * requestChange. When the main finger lifts, back2Ori builds a corrected copy through
 * generateValidMatrix and animates to it with animateChange. setMatrixChangeCallback must be
 * called before any gesture, because requestChange throws if the callback is null. setViewSize
 * supplies the viewport size and the starting image rectangle, and until it runs the correction
 * works with zeros.
 */
package com.telriren.easyfoto

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.PointF
import android.view.MotionEvent
import com.elrovio.util.MainThreadHelper

open class CanvasGestureListener : BpGestureDetector.NestOnGestureListener() {
    companion object {
        //超出缩放范围时的阻尼因子
        const val overZoomRatio = 0.33f
        //最大放大8倍
        const val maxScale = 8f
        //缩放和移动的因子
        const val scrollFactor = 0.7f
    }

    /**
     * Asserted non-null in requestChange.
     */
    private var matrixChangeCallback: MatrixChangeCallback? = null

    private var viewPortWidth = 0
    private var viewPortHeight = 0
    /**
     * These are the corners of the image rectangle before any transform, in view coordinates.
     * generateValidMatrix maps them through the matrix to find where the image edges are now.
     */
    private var initLeft = 0f
    private var initRight = 0f
    private var initTop = 0f
    private var initBottom = 0f

    protected fun getWidth(): Int {
        return viewPortWidth
    }

    protected fun getHeight(): Int {
        return viewPortHeight
    }

    protected fun getImgRatioHeight(): Float {
        return initBottom - initTop
    }

    protected fun getImgRatioWith(): Float {
        return initRight - initLeft
    }

    val mMatrixBox = MatrixBox()

    /**
     * Uses exact float equality, so a box that ends very close to the identity still counts as
     * changed.
     */
    private fun isIdentity(): Boolean {
      return  mMatrixBox.scale == 1f && mMatrixBox.transX == 0f && mMatrixBox.transY == 0f
    }

    /**
     * Consumes the double tap without changing the matrix.
     */
    override fun onDoubleTap(
        downEvent: MotionEvent?,
        firstUpEvent: MotionEvent?,
        secondUpEvent: MotionEvent?
    ): Boolean {
        return true
    }



    /**
     * Passes no gesture centre, so an over-zoom is shrunk without keeping any finger point fixed.
     */
    protected fun back2Ori(){
        val newBox = generateValidMatrix(mMatrixBox, null)
        animateChange(newBox.transX, newBox.transY, newBox.scale,null)
    }

    fun back2OriAnim() {
        if (isIdentity()) {
            return
        }
        // The empty Runnable is only there to fill the end/cancel slot. The target is the
        // identity: no offset and scale 1.
        animateChange(0f, 0f, 1f, Runnable { })
    }

    fun back2OriWithoutAnim() {
        mMatrixBox.reset()
        requestChange()
    }

    fun requestChange() {
        matrixChangeCallback!!.onMatrixChanged(mMatrixBox)
    }

    /**
     * The correction starts before the parent class handles the lift.
     */
    override fun onMajorFingerUp(upEvent: MotionEvent?):Boolean {
        back2Ori()
        return super.onMajorFingerUp(upEvent)
    }

    override fun onScroll(
        downEvent: MotionEvent?,
        currentMotionEvent: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ):Boolean {
        // The parent class gets the first chance to consume the event. Single-finger drags are
        // consumed but ignored, so only multi-finger drags pan.
        if(super.onScroll(downEvent,currentMotionEvent,distanceX,distanceY)){
            return true
        }
        if(detector.pointerCount == 1){
            return true
        }
        // Damped and negated, so a scroll distance of 10 moves the image by -7.
        mMatrixBox.postTranslate(-distanceX *scrollFactor,-distanceY *scrollFactor)
        requestChange()
        return true
    }

    override fun onDoubleTouchScale(
        scaleFactor: Float,
        singleFingerAngle: Float,
        focusPoint: PointF
    ) :Boolean{
        if(super.onDoubleTouchScale(scaleFactor,singleFingerAngle,focusPoint)){
            return true
        }
        // Extra zoom is damped by 0.33 only when it pushes further past a limit. For example, at
        // scale 9 a factor of 1.2 becomes 1.066 instead of 1.14. At exactly scale 8 the normal 0.7
        // factor still applies.
        val targetScaleFactor =
            if (mMatrixBox.scale > maxScale && scaleFactor > 1) {
                1 + (scaleFactor - 1) * overZoomRatio
            } else if (mMatrixBox.scale < 1 && scaleFactor < 1) {
                1 + (scaleFactor - 1) * overZoomRatio
            } else {
                1 + (scaleFactor - 1) * scrollFactor
            }
        mMatrixBox.postScale(targetScaleFactor, focusPoint.x, focusPoint.y)
        requestChange()
        return true
    }

    fun setMatrixChangeCallback(matrixChangeCallback: MatrixChangeCallback?){
        this.matrixChangeCallback = matrixChangeCallback
    }

    interface MatrixChangeCallback {
        fun onMatrixChanged(box: MatrixBox)
    }

    /**
     * One animator is reused for every call, so each call must clear the previous call's
     * listeners.
     */
    private val matrixAnimator = ValueAnimator.ofFloat(0f, 1f)

    /**
     * 平滑动画到目标
     * @param targetTranslateX 目标的x偏移
     * @param targetTranslateY 目标的y偏移
     * @param targetScale 目标缩放
     * @param runnable 动画结束或取消时执行
     */
    private fun animateChange(targetTranslateX: Float, targetTranslateY: Float, targetScale: Float,runnable: Runnable?) {
        val initTranslateX = mMatrixBox.transX
        val initTranslateY = mMatrixBox.transY
        val initScale = mMatrixBox.scale
        val differX = targetTranslateX - initTranslateX
        val differY = targetTranslateY - initTranslateY
        val differScale = targetScale - initScale
        // When the box is already at the target, the callback runs at once and no animation
        // starts.
        if (differX == 0f && differY == 0f && differScale == 0f) {
            runnable?.run()
            return
        }
        // Listeners are removed before cancelling, so an interrupted animation does not run its
        // old end or cancel callback.
        matrixAnimator.removeAllUpdateListeners()
        matrixAnimator.removeAllListeners()
        if (!matrixAnimator.isRunning) {
            matrixAnimator.takeIf { it.isStarted }?.cancel()
        } else {
            matrixAnimator.cancel()
        }
        matrixAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            // Each value is interpolated linearly from the start. For example, scale 2 going to 1
            // is at 1.5 at the halfway value 0.5.
            mMatrixBox.setScale(initScale + differScale * value)
            mMatrixBox.setTranslateX(initTranslateX + differX * value)
            mMatrixBox.setTranslateY(initTranslateY + differY * value)
            requestChange()
        }
        matrixAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                runnable?.run()
            }

            override fun onAnimationCancel(animation: Animator) {
                runnable?.run()
            }
        })
        matrixAnimator.setDuration(250).start()
    }



    /**
     * 获取需要矫正的Matrix数据
     * @param targetMatrix 需要矫正的矩阵数据
     * @param scaleMid 当前手势操作的中心点
     */
    private fun generateValidMatrix(targetMatrix: MatrixBox, scaleMid: PointF?): MatrixBox {
        // Works on a copy, so the box passed in is not changed.
        val newBox = MatrixBox(targetMatrix)
        // Any scale below 1 snaps straight back to the identity, and no edge checks are made.
        if (targetMatrix.scale < 1) {
            newBox.reset()
            return newBox
        }
        if (targetMatrix.scale > maxScale) {
            //缩放回最大倍数
            if (scaleMid != null) {
                // This offset keeps scaleMid at the same screen point after the scale is clamped
                // to 8. For example, with mid 100, offset -200 and scale 10, the result is 100 -
                // 300/10*8 = -140.
                newBox.setTranslateX(scaleMid.x - (scaleMid.x - newBox.transX) / newBox.scale * maxScale)
                newBox.setTranslateY(scaleMid.y - (scaleMid.y - newBox.transY) / newBox.scale * maxScale)
            }
            // Multiplies by the ratio needed to reach the maximum, for example 8/10 = 0.8.
            newBox.postScale(maxScale / targetMatrix.scale)
        }

        //获取要排版图片区域的顶点,左下角的顶点 右上角的顶点
        val initLeftFloats = floatArrayOf(initLeft, initBottom)
        val initRightFloats = floatArrayOf(initRight, initTop)
        val leftFloats = floatArrayOf(0f, 0f)
        val rightFloats = floatArrayOf(0f, 0f)
        // These are the mapped bottom-left and top-right corners. They are computed once, before
        // any correction, and the horizontal corrections below do not affect the y values that are
        // read later.
        newBox.matrix.mapPoints(leftFloats, initLeftFloats)
        newBox.matrix.mapPoints(rightFloats, initRightFloats)

        //图片宽度不超过视口时水平居中
        if (getImgRatioWith() * newBox.scale <= viewPortWidth) {
            // An image no wider than the view is centred. For example, with width 1000 and scale
            // 1.5 the offset is -250.
            newBox.setTranslateX((1 - newBox.scale) * viewPortWidth / 2f)
        } else {
            //否则贴合左右边缘
            if (rightFloats[0] <= viewPortWidth) {
                newBox.postTranslate(viewPortWidth - rightFloats[0], 0f)
            } else if (leftFloats[0] >= 0) {
                newBox.postTranslate(-leftFloats[0], 0f)
            }
        }

        if (getImgRatioHeight() * newBox.scale <= viewPortHeight) {
            newBox.setTranslateY((1 - newBox.scale) * viewPortHeight / 2)
        } else {

            // leftFloats[1] is the mapped bottom edge. If it sits above the view's bottom, the
            // image moves down. Otherwise, if the mapped top is below 0, the image moves up.
            if (leftFloats[1] <= viewPortHeight) {
                newBox.postTranslate(0f, viewPortHeight - leftFloats[1])
            } else if (rightFloats[1] >= 0) {
                newBox.postTranslate(0f, -rightFloats[1])
            }
        }
        return newBox
    }


    fun setViewSize(
        width: Int,
        height: Int,
        initLeft: Float,
        initTop: Float,
        initRight: Float,
        initBottom: Float
    ) {
        // Resets the matrix without calling requestChange, so listeners keep the old box until the
        // next change.
        mMatrixBox.reset()

        viewPortWidth=width
        viewPortHeight=height
        this.initLeft=initLeft
        this.initTop=initTop
        this.initRight=initRight
        this.initBottom=initBottom
    }


    /**
     * A null matrix returns without running the callback. Otherwise the target is corrected first,
     * and the animation starts on the main thread.
     */
    fun smoothToMatrix(matrix:Matrix?, callback: Runnable?) {
        matrix?:return
        val stillBoxs = generateValidMatrix(MatrixBox(matrix), null)
        MainThreadHelper.runOnMain {
            animateChange(stillBoxs.transX, stillBoxs.transY, stillBoxs.scale,callback)
        }
    }
}
