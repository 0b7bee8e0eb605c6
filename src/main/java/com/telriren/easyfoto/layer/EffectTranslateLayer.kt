/*
 * Plays a left-to-right reveal that sweeps across originBitmap to uncover effectBitmap, with a
 * soft gradient edge and an animated WebP sparkle riding on that edge. start() loads the WebP with
 * Glide, and once it is ready startAnimate() drives a 0..1 ValueAnimator. Each animator frame
 * moves gradientLeft, updates the shared source rects and the drawable bounds, and then
 * invalidates DrawTranslateView. onDraw reads only that shared state. onAttachToContainer must run
 * before start(), because it sizes the rects, gradientLength and the gradient shader.
 */
package com.telriren.easyfoto.layer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.util.ViewUtils2
import com.renvozo.library.device.DeviceUtils

class EffectTranslateLayer(context: Context) : BaseLayer(context) {

    /**
     * Both bitmaps must be set before start(), because onDraw reads them as soon as isStartAnimate
     * is true and an unset lateinit throws.
     */
    lateinit var originBitmap: Bitmap
    lateinit var effectBitmap: Bitmap

    /**
     * gradientLeft is the x position of the sweep's leading edge in canvas coordinates, moving
     * from 0 to canvasWidth + gradientLength.
     */
    private var gradientLeft = 0
    //渐变的渐变长度  相对于图片位图工作区域的绘制长度 相对于视口20dp
    private var gradientLength = 0
    private val gradientLengthInViewPort = DeviceUtils.dipToPxFloatDefault(20f)
    private var webpDrawable: WebpDrawable? = null
    /**
     * onDraw multiplies effectAlpha by 255, so 1 draws effectBitmap fully opaque and 0 hides it.
     */
    var effectAlpha = 0f
    private var isStartAnimate = false

    private val mBackSrcRect = Rect()
    private val mFrontGradientDisRect = Rect()
    private val mFrontGradientSrcRect = Rect()
    private val mFrontSrcRect = Rect()
    private val paint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
    }
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 动画
     */
    private fun startAnimate() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            val canvasWidth = canvasWidth.toInt()
            val canvasHeight = canvasHeight.toInt()

            //画布外 view内边距无关
            val targetWidth = canvasWidth + gradientLength
            gradientLeft = (targetWidth * value).toInt()
            mBackSrcRect.left = gradientLeft.coerceAtMost(canvasWidth)
            mFrontGradientDisRect.right =  gradientLeft.coerceAtMost(canvasWidth)
            mFrontGradientSrcRect.right =  gradientLeft
            mFrontGradientSrcRect.left = gradientLeft - gradientLength

            webpDrawable?.run {
                //保证动态区域等比且居中
                try {
                    // The width is scaled to the canvas height and centred on gradientLeft: a
                    // 200x400 WebP on an 800-high canvas has half-width 200*800/400/2 = 200, so
                    // its bounds are gradientLeft±200.
                    setBounds(
                        gradientLeft - this.intrinsicWidth * canvasHeight / this.intrinsicHeight / 2,  0,
                        gradientLeft + this.intrinsicWidth * canvasHeight / this.intrinsicHeight / 2, canvasHeight
                    )
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
            layerView.invalidate()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                // After the sweep finishes, the whole layer view is handed to ViewUtils2.fadeOut.
                ViewUtils2.fadeOut(layerView)
            }
        })
        animator.duration = 1333L
        animator.start()
    }
    inner class DrawTranslateView(context: Context) : View(context) {

        override fun onDraw(canvas: Canvas?) {
            // Nothing is drawn until start() has been called.
            if (!isStartAnimate) {
                return
            }
            canvas?.run {
                concat(canvasInitMatrixBox.matrix)
                clipRect(0f, 0f, canvasWidth, canvasHeight)

                // Black fills any area that the bitmaps below do not cover.
                drawColor(Color.BLACK)

                //背景已移动部分
                bitmapPaint.alpha = 0xff
                // The part to the right of the edge, not yet swept, shows originBitmap.
                drawBitmap(originBitmap, mBackSrcRect, mBackSrcRect, bitmapPaint)

                //前端移动部分 未开始动画前gradientLeft为0
                drawBitmap(originBitmap, mFrontGradientDisRect, mFrontGradientDisRect, bitmapPaint)
                bitmapPaint.alpha = (effectAlpha * 255).toInt()
                // Behind the edge, effectBitmap is blended over originBitmap with opacity set by
                // effectAlpha.
                drawBitmap(effectBitmap, mFrontGradientDisRect, mFrontGradientDisRect, bitmapPaint)

                // An offscreen layer holds only the strip of width gradientLength that trails the
                // edge, so the MULTIPLY below affects only that strip.
                val saveCount =
                    saveLayer(
                        gradientLeft.toFloat() - gradientLength,
                        0f,
                        gradientLeft.toFloat(),
                        canvasHeight,
                        null,
                        Canvas.ALL_SAVE_FLAG
                    )
                drawBitmap(originBitmap, mFrontGradientSrcRect, mFrontGradientSrcRect, null)
                translate(gradientLeft.toFloat() - gradientLength, 0f)
                // The gradient's alpha runs from 0 on the left to opaque white at the edge, so the
                // multiplied originBitmap strip fades out leftward, uncovering the effect beneath
                // it.
                drawRect(mFrontSrcRect, paint)
                restoreToCount(saveCount)

                webpDrawable?.draw(this)
            }
        }
    }


    // 空回调：不转发 drawable 的重绘与调度
    private class NoOpDrawableCallback : Drawable.Callback {
        /**
         * Since no invalidation is forwarded, the WebP's own frame changes appear only when the
         * animator invalidates layerView.
         */
        override fun invalidateDrawable(who: Drawable) {

        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        }
    }

    override fun onAttachToContainer() {
        mBackSrcRect.set(0, 0, canvasWidth.toInt(), canvasHeight.toInt())
        mFrontGradientDisRect.set(0, 0, 0, canvasHeight.toInt())
        mFrontGradientSrcRect.set(0, 0, 0, canvasHeight.toInt())


        // The 20dp edge is divided by the canvas scale to get bitmap pixels: 60px at scale 2 gives
        // 30.
        gradientLength = (gradientLengthInViewPort / canvasInitMatrixBox.scale).toInt()
        paint.shader = LinearGradient(0f, 0f, gradientLength.toFloat(), 0f, 0x00FFFFFF, Color.WHITE, Shader.TileMode.CLAMP)
        mFrontSrcRect.set(0, 0, gradientLength, canvasHeight.toInt())
    }

    override fun onCreateView(): View {
        return DrawTranslateView(context)
    }

    fun start() {
        // No load is started for an activity that is already destroyed.
        if (((context) is Activity)) {
            if (((context) as Activity).isDestroyed) return
        }
        Glide.with(context)
            .load(R.drawable.bling_transition)
            .into(object : CustomViewTarget<View, Drawable>(layerView) {
                protected override fun onResourceCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    val drawable = resource as WebpDrawable
                    drawable.setCallback(NoOpDrawableCallback())
                    // The WebP plays once, and startAnimate() begins the sweep together with it.
                    drawable.setLoopCount(1)
                    drawable.setVisible(true, true)
                    drawable.start()
                    startAnimate()
                    webpDrawable = drawable
                }
            })
        // This flag is set before the WebP arrives, so until it loads the view shows the full
        // originBitmap, because gradientLeft is still 0.
        isStartAnimate = true
        layerView.invalidate()
    }

}
