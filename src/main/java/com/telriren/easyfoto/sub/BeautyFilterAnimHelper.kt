/*
 * Drives the tip animations on a filter sub-tab binding. One reusable float animator runs 0 to 1
 * over 300 ms, and each progress tick maps the fraction through three valuers onto the collect
 * tip's translationY and alpha and the adjust layout's alpha. showCollectionTip resets those
 * valuers before each run, and a posted runnable hides the tip again after 2 s. showFloatingTips
 * chains a 1 s slide-in with a 1 s slide-out of the name tip, and showStarTips picks its text from
 * the filter's collected state.
 */
package com.telriren.easyfoto.sub

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentFilterSubTabBinding
import com.elrovio.camera.support.FloatAnimator as XAnimator
import com.elrovio.camera.support.FloatRange2 as XAnimatorCaculateValuer
import com.elrovio.util.ResourceUtils
import com.elrovio.util.ViewUtils2
import com.renvozo.library.device.DeviceUtils
import com.zenralor.sweetphoto.bean.Filter

class BeautyFilterAnimHelper(val mViewBinding:FragmentFilterSubTabBinding) {

    private var isCollectShow = false
    private val collectAnimator = XAnimator.ofFloats(0f, 1f)
        .setDuration(300)
        .setCallback(object : XAnimator.Callback2 {
            override fun onProgress(fraction: Float, value: Float) {
                mViewBinding.apply {
                    // The tip moves up to -50dp when shown and back to 0 when hidden.
                    collectTips.translationY = translateYValuer.interpolate(fraction)
                    collectTips.alpha = collectAlphaValuer.interpolate(fraction)
                    adjustLayout.alpha = alphaValuer.interpolate(fraction)
                }
            }

            override fun onStart(animator: XAnimator?) {
            }

            override fun onCancel(animator: XAnimator?) {
            }

            override fun onEnd(animator: XAnimator?) {
            }

        })

    /**
     * Declared after collectAnimator but only read inside onProgress, which runs after
     * construction.
     */
    private var translateYValuer = XAnimatorCaculateValuer()
    private var collectAlphaValuer = XAnimatorCaculateValuer()
    private var alphaValuer = XAnimatorCaculateValuer()


    private val runnable = object : Runnable {
        override fun run() {
            showCollectionTip(false)
        }
    }

    /**
     * 展示/隐藏收藏提示view
     */
    fun showCollectionTip(isShow: Boolean) {
        // Repeated calls with the same state do nothing, so the delayed hide only acts while the
        // tip is still shown.
        if (isCollectShow == isShow) {
            return
        }
        isCollectShow = isShow

        collectAnimator.cancel()
        if (isCollectShow) {
            // Each range starts at the view's current value, so reversing mid-run continues from
            // where the view is instead of jumping.
            translateYValuer.setRange(mViewBinding.collectTips.translationY, -DeviceUtils.dipToPxFloat(50f))
            collectAlphaValuer.setRange(mViewBinding.collectTips.alpha, 1f)
            alphaValuer.setRange(mViewBinding.adjustLayout.alpha, 0f)
            // Auto-hide after 2000 ms.
            mViewBinding.collectTips.postDelayed(runnable, 2000L)
        } else {
            // A manual hide drops the pending auto-hide so it cannot fire later.
            mViewBinding.collectTips.removeCallbacks(runnable)
            translateYValuer.setRange(mViewBinding.collectTips.translationY, 0f)
            collectAlphaValuer.setRange(mViewBinding.collectTips.alpha, 0f)
            alphaValuer.setRange(mViewBinding.adjustLayout.alpha, 1f)
        }
        collectAnimator.start()
    }


    /**
     * 动画提示
     */
    fun showFloatingTips(tip1: String?, tip2: String?, leftToRight: Boolean = true) {
        // A null tip1 skips the whole animation.
        tip1?.apply {
            // Clearing the listener before cancel stops an earlier run's end listener from
            // starting its fade-out.
            mViewBinding.nameTips.rlFloating.animate().setStartDelay(0).setListener(null).cancel()
            ViewUtils2.setVisible(mViewBinding.nameTips.rlFloating)
            mViewBinding.nameTips.rlFloating.alpha = 0f
            mViewBinding.nameTips.tvFloating.text = this
            mViewBinding.nameTips.tvFloating2.text = ViewUtils2.orDefault(tip2, "")
            mViewBinding.nameTips.rlFloating.translationX = if (leftToRight) -DeviceUtils.dipToPx(30f).toFloat() else DeviceUtils.dipToPx(30f).toFloat()
            mViewBinding.nameTips.rlFloating.animate().alpha(1f).setStartDelay(0).translationX(0f)
                .setInterpolator(DecelerateInterpolator()).setDuration(1000)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        // The second phase removes the listener so its own end does not restart
                        // the chain. With leftToRight the tip goes -30dp to 0, then to +30dp.
                        mViewBinding.nameTips.rlFloating.animate().setListener(null).alpha(0f)
                            .translationX(if (leftToRight) DeviceUtils.dipToPx(30f).toFloat() else -DeviceUtils.dipToPx(30f).toFloat())
                            .setInterpolator(AccelerateInterpolator()).setDuration(1000).start()
                    }
                }).start()
        }
    }

    /**
     * 收藏标签动画提示
     */
    fun showStarTips(filter: Filter) {
        // State 1 shows the cancel_collect text and hides the left icon. Any other value shows
        // add_collect and the icon for 2 s.
        if (filter.collectedState == 1) {
            showFloatingTips(ResourceUtils.getString(R.string.cancle_collect), null)
            ViewUtils2.setGone(mViewBinding.ivLeftCollect)
        } else {
            showFloatingTips(ResourceUtils.getString(R.string.add_collect), null)
            ViewUtils2.setVisible(mViewBinding.ivLeftCollect)
            mViewBinding.ivLeftCollect.postDelayed({ ViewUtils2.setGone(mViewBinding.ivLeftCollect) }, 2000)
        }
    }

}
