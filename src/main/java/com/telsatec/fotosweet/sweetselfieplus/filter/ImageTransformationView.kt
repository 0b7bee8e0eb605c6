/*
 * Cross-fades between two stacked, full-size ImageViews when a new image resource is set. On each
 * animated change the two views trade roles. The view that was hidden becomes ivShow, is raised to
 * the front and gets the new image. The 300 ms animator then grows and fades it in from its centre
 * while the old view shrinks and fades out. setShowImage changes the image without animating.
 */
package com.telsatec.fotosweet.sweetselfieplus.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.animation.PathInterpolatorCompat
import com.elrovio.camera.support.FloatAnimator as XAnimator

class ImageTransformationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var ivHide: ImageView = ImageView(context)
    private var ivShow: ImageView = ImageView(context)
    /**
     * The two views mirror each other: at fraction 0.3 the incoming view has alpha and scale 0.3
     * and the outgoing one has 0.7.
     */
    private val animator: XAnimator =
            XAnimator.ofFloats(0f, 1f)
                    .setDuration(300)
                    .setInterpolator(PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1.0f))
                    .setCallback(object : XAnimator.Callback2 {
                        override fun onProgress(value: Float, fraction: Float) {
                            ivShow.alpha = fraction
                            ivShow.scaleX = fraction
                            ivShow.scaleY = fraction
                            ivHide.alpha = 1f - fraction
                            ivHide.scaleX = 1f - fraction
                            ivHide.scaleY = 1f - fraction
                        }

                        override fun onCancel(animation: XAnimator) {
                        }

                        override fun onStart(animation: XAnimator) {
                        }

                        override fun onEnd(animation: XAnimator) {
                        }

                    })

    /**
     * Both children fill the frame, so the images overlap exactly, and ivShow starts on top
     * because it is added last.
     */
    init {
        addView(ivHide, createParam())
        addView(ivShow, createParam())
    }


    fun setImageWithAnim(imageRes: Int) {
        // swap the views so the old image fades out while the new one fades in
        val tmpView = ivHide
        ivHide = ivShow
        ivShow = tmpView
        // tmpView is now ivShow, so the incoming image is drawn over the outgoing one during the
        // transition.
        tmpView.bringToFront()
        ivShow.setImageResource(imageRes)

        // Pivots are read from the current sizes on each call, so scaling stays centred even after
        // the view is resized.
        ivShow.pivotX = ivShow.width / 2f
        ivShow.pivotY = ivShow.height / 2f
        ivHide.pivotX = ivHide.width / 2f
        ivHide.pivotY = ivHide.height / 2f
        animator.start()


    }

    /**
     * Sets the image on the view at the front without resetting alpha or scale, so that view keeps
     * the values the last animation left it with.
     */
    fun setShowImage(imageRes: Int) {
        ivShow.bringToFront()
        ivShow.setImageResource(imageRes)
    }

    /**
     * Writes all four margins and assigns the params back so the change gets laid out; the cast
     * needs FrameLayout params.
     */
    private fun setMargin(target: View, margin: Int) {
        (target.layoutParams as LayoutParams).apply {
            leftMargin = margin
            topMargin = margin
            bottomMargin = margin
            rightMargin = margin
            target.layoutParams = this
        }
    }

    private fun createParam(): LayoutParams {
        return LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }


}
