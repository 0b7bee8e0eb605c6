/*
 * Shows a premium-item row in the doodle shop list and keeps its discount banner, countdown and
 * gradient animation in step with the list and the host activity. On each bind it hides the arrow
 * and schedules the gradient animation for one second later. It then reads the shared
 * SubscribeInfo discount: a positive discount shows a "N%OFF" panel, and a set end time also
 * starts a per-second countdown. When the countdown finishes, the row slides back to its
 * no-discount layout over 300 ms. Attach, detach and activity-destroy callbacks gate the delayed
 * animation and cancel the timer.
 */
package com.telriren.easyfoto.doodle.shop

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.ViewGroup

import com.quarerio.cameraselfie.telriren.sweetcamera.R

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.AdsorbentLayoutBinding
import com.elrovio.camera.support.FloatAnimator
import com.elrovio.util.TimeFormatUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.SubscribeInfo
import com.zenralor.sweetphoto.bean.Doodle

class DoodleShopPremiumItemViewHolder(val context: Context, parent: ViewGroup) :
    BaseViewHolder<Doodle>(
        context,
        parent,
        R.layout.adsorbent_layout
    ), LifecycleObserver {

    /**
     * Read by the delayed runnable in onBindViewHolder, so the gradient animation does not start
     * on a row that was detached during the one-second delay.
     */
    private var isAttached = false
    private var adsorbentViewBinding: AdsorbentLayoutBinding? = null
    /**
     * Only one timer is held at a time. It is cancelled before being replaced, on detach and on
     * activity destroy.
     */
    private var countDownTimer: CountDownTimer? = null


    init {
        adsorbentViewBinding = AdsorbentLayoutBinding.bind(itemView)
        if (context is BaseActivity) {
            // Registering lets onActivityStop receive ON_DESTROY. Hosts that are not BaseActivity
            // get no such callback, and the check in onBindViewHolder means they never start the
            // gradient animation.
            context.lifecycle.addObserver(this)
        }
        adsorbentViewBinding?.executePendingBindings()
        // Fixes the row at 52 dp, converted to pixels.
        itemView.layoutParams.height = DeviceUtils.dipToPx(52f)
    }

    override fun onAttached() {
        super.onAttached()
        isAttached = true
    }

    override fun onDetached() {
        super.onDetached()
        isAttached = false
        adsorbentViewBinding?.gradientView?.stopAnimate()
        // After a detach nothing restarts this timer; only a later bind creates a new one.
        countDownTimer?.cancel()
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityStop() {
        countDownTimer?.cancel()
        adsorbentViewBinding?.gradientView?.stopAnimate()
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<Doodle>?, payloads: List<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        adsorbentViewBinding?.arrowIcon?.let { ViewUtils2.gone(it) }
        adsorbentViewBinding?.gradientView?.postDelayed({
            // The conditions are checked again when the runnable runs, not when it is posted.
            if (context is BaseActivity && context.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && isAttached) {
                adsorbentViewBinding?.gradientView?.startAnimate()
            }
        }, 1000)

        if (SubscribeInfo.instance.discount > 0) {
            // A discount of 20 becomes "20%", which setDiscount turns into "20%OFF".
            setDiscount(SubscribeInfo.instance.discount.toString() + "%", false)
            if (SubscribeInfo.instance.discountEndTime > 0) {
                // This is negative once the end time has passed; subsCountDown treats that as
                // expired.
                val leftTime = SubscribeInfo.instance.discountEndTime - System.currentTimeMillis()
                subsCountDown(leftTime)
            }
        } else {
            setDiscount(null, false)
        }
    }

    //显示倒计时
    private fun subsCountDown(
        leftTimeMillis: Long
    ) {
        // With zero or negative time left, the title is reset and hidden, and the row switches to
        // the no-discount layout without animating.
        if (leftTimeMillis <= 0) {
            adsorbentViewBinding?.titleText?.text = "0:00:00"
            adsorbentViewBinding?.titleText?.let { ViewUtils2.gone(it) }
            setDiscount(null, false)
            return
        }

        adsorbentViewBinding?.titleText?.let { ViewUtils2.visible(it) }
        adsorbentViewBinding?.titleText?.text = TimeFormatUtils.formatDuration(leftTimeMillis) //倒计时

        // Cancelling first stops an earlier bind's timer from still writing to the same title.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(leftTimeMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                adsorbentViewBinding?.titleText?.text =
                    TimeFormatUtils.formatDuration(millisUntilFinished)
            }

            override fun onFinish() {
                adsorbentViewBinding?.titleText?.let { ViewUtils2.gone(it) }
                // This is the only call that animates, so the slide plays only when a live
                // countdown runs out.
                setDiscount(null, true)
            }
        }
        countDownTimer?.start()
    }

    private fun setDiscount(
        discount: String?,
        animate: Boolean
    ) {
        // Only a null or empty string counts as no discount.
        val visible = !TextUtils.isEmpty(discount)

        if (visible) {
            adsorbentViewBinding?.nameText?.text = discount + "OFF"
        }

        // The root height is captured before visibility changes and is used as the slide distance.
        val oldHeight = ViewUtils2.orDefault(adsorbentViewBinding?.root?.height, 0)

        adsorbentViewBinding?.contentLayout?.let { ViewUtils2.visible(it) }

        if (visible) {
            adsorbentViewBinding?.bottomLayout?.let { ViewUtils2.gone(it) }
            adsorbentViewBinding?.contentLayout?.let { ViewUtils2.visible(it) }
        } else {
            adsorbentViewBinding?.bottomLayout?.let { ViewUtils2.visible(it) }
            adsorbentViewBinding?.contentLayout?.let { ViewUtils2.gone(it) }
        }

        if (animate) {
            FloatAnimator.ofFloats(0f, 1f)
                .setDuration(300)
                .setCallback(object : FloatAnimator.Callback2 {
                    override fun onCancel(animator: FloatAnimator?) {
                    }

                    override fun onStart(animator: FloatAnimator?) {

                    }

                    // The animation ends by applying bottomLayout's final visibility a second
                    // time, after its translation has finished.
                    override fun onEnd(animator: FloatAnimator?) {
                        if (visible) {
                            adsorbentViewBinding?.bottomLayout?.let { ViewUtils2.gone(it) }
                        } else {
                            adsorbentViewBinding?.bottomLayout?.let { ViewUtils2.visible(it) }
                        }
                    }

                    override fun onProgress(value: Float, progress: Float) {
                        // With oldHeight 100 and progress 0.5, target is 50. In the discount case
                        // bottomLayout moves to -50 and contentLayout to 50. At progress 1
                        // contentLayout sits at 0 and bottomLayout at -100.
                        val target = oldHeight * progress
                        if (visible) {
                            adsorbentViewBinding?.bottomLayout?.translationY = -target
                            adsorbentViewBinding?.contentLayout?.translationY =
                                oldHeight - target
                        } else {
                            adsorbentViewBinding?.bottomLayout?.translationY =
                                oldHeight - target
                            adsorbentViewBinding?.contentLayout?.translationY = -target

                        }
                    }
                })
                .start()
        }
    }


}
