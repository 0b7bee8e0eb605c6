/*
 * Shows a premium banner whose two rows switch between a discount offer and a plain offer, driven
 * by the shared SubscribeInfo discount and its end time. Construction inflates the binding, rounds
 * the gradient but not its bottom corners, and starts the offer logic if the view is visible.
 * setVisibility restarts that logic on VISIBLE and stops it otherwise, and detaching from the
 * window also stops it. startCountDownTime picks the row, then arms a timer that reverts to the
 * plain row at the end time; stopAnimate halts the gradient and drops the timer.
 */
package com.elrovio.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.PremiumLayoutBinding
import com.elrovio.util.LanguageUtils
import com.elrovio.util.ViewUtils
import com.renvozo.library.util.display.DisplayHelper
import com.elrovio.util.ResourceUtils as ResourceHelper
import com.renvozo.library.util.Debug.Debug
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.SubscribeInfo
import com.renvozo.global.billing.util.AppContext
import kotlin.jvm.JvmOverloads

class PremiumView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding: PremiumLayoutBinding
    /**
     * Kept so a restart or stopAnimate can cancel the pending countdown; null while none is
     * running.
     */
    private var countDownTimer: CountDownTimer? = null

    init {
        viewBinding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.premium_layout, this, false)
        viewBinding.premiumGradient.setCorner(DisplayHelper.dpToPx(10f))
        viewBinding.premiumGradient.isBottomNotCornerRadius = true
        addView(viewBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (visibility == View.VISIBLE) {
            startCountDownTime()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimate()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            startCountDownTime()
        } else {
            stopAnimate()
        }
    }


    private fun startCountDownTime() {
        //判断是否展示打折
        val discount = SubscribeInfo.instance.discount
        if (discount > 0 ) {
            setPremiumDiscount(discount)
        } else {
            setPremiumDiscount(0)
        }
        Debug.debug("jd", "startCountDownTime discount = $discount")
        // An end time of zero or less means no deadline, so the chosen row stays and no timer is
        // made.
        if (SubscribeInfo.instance.discountEndTime > 0) {
            val countDownTime = SubscribeInfo.instance.discountEndTime - System.currentTimeMillis()
            // The deadline has already passed, so the plain row is shown and no timer is created.
            if (countDownTime <= 0) {
                setPremiumDiscount(0)
                return
            }
            // The earlier timer is cancelled first, so repeated VISIBLE calls never leave two
            // timers running.
            countDownTimer?.cancel()
            // Ticks are ignored; only onFinish matters, and it switches to the plain row when the
            // remaining milliseconds run out.
            countDownTimer = object : CountDownTimer(countDownTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    setPremiumDiscount(0)
                }
            }.apply { start() }
        }

    }

    private fun setPremiumDiscount(discount: Int) {
        // The gradient animation starts for both rows, not only for the discount one.
        viewBinding.premiumGradient.startAnimate()
        if (discount > 0) {
            val text = ResourceHelper.getString(R.string.premium_discount)
            // For zh and tw the discount is shown as tenths of the price paid: discount 20 gives
            // (100 - 20) / 10f = 8.0, formatted as "8.0". Other languages get "20%".
            val discountText = when (LanguageUtils.getLanguage(AppContext.getContext())) {
                "zh", "tw" -> String.format(text, ((100 - discount) / 10f).toString())
                else -> String.format(text, "$discount%")
            }
            viewBinding.premiumTitleTwo.text = discountText
            ViewUtils.setVisible(viewBinding.premiumFirstRow)
            ViewUtils.setGone(viewBinding.premiumSecondRow)
        } else {
            ViewUtils.setGone(viewBinding.premiumFirstRow)
            ViewUtils.setVisible(viewBinding.premiumSecondRow)
        }
    }

    fun stopAnimate() {
        viewBinding.premiumGradient.stopAnimate()
        countDownTimer?.cancel()
        countDownTimer = null
    }

}
