/*
 * Shows a fixed-height premium banner row with one of two faces: a discount label with an optional
 * countdown, or the plain bottom layout. Each bind reads SubscribeInfo: a positive discount shows
 * the label and, when an end time is set, starts a once-per-second CountDownTimer. When the timer
 * finishes, the row slides over to the no-discount face. The gradient animation starts one second
 * after bind, but only if the activity is resumed and the row is still attached. Detaching the row
 * or destroying the activity cancels both the timer and the gradient.
 */
package com.telriren.easyfoto.sticker.shop

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.AdsorbentLayoutBinding
import com.elrovio.camera.support.FloatAnimator
import com.elrovio.util.TimeFormatUtils
import com.elrovio.util.hide
import com.elrovio.util.show
import com.elrovio.util.valueOrDefault
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.SubscribeInfo
import com.zenralor.sweetphoto.bean.StickerGroup

class StickerShopPremiumItemViewHolder(val context: Context, parent: ViewGroup) : BaseViewHolder<StickerGroup>(context, parent, R.layout.adsorbent_layout), LifecycleObserver {
    private var countDownTimer: CountDownTimer? = null
    /**
     * Written by onAttached and onDetached and read by the delayed gradient start. A row that
     * scrolls away within the one-second delay is therefore not animated.
     */
    private var isAttached: Boolean = false
    private var adsorbentViewBinding: AdsorbentLayoutBinding? = null

    init {
        // Only a BaseActivity lifecycle is observed. With any other context, the destroy cleanup
        // never runs and the delayed gradient check always fails.
        if (context is BaseActivity) {
            context.lifecycle.addObserver(this)
        }
        adsorbentViewBinding = AdsorbentLayoutBinding.bind(itemView)
        adsorbentViewBinding?.executePendingBindings()
        // Forces a 52 dp height, converted to pixels, whatever the layout XML says.
        itemView.layoutParams.height = DeviceUtils.dipToPx(52f).toInt()
    }

    override fun onAttached() {
        super.onAttached()
        isAttached = true
    }

    override fun onDetached() {
        super.onDetached()
        isAttached = false
        // Stops the countdown so it no longer writes into a row that has left the screen.
        countDownTimer?.cancel()
        adsorbentViewBinding?.gradientView?.stopAnimate()
    }

    /**
     * Runs on the activity's ON_DESTROY event, despite the method's name.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityStop() {
        countDownTimer?.cancel()
        adsorbentViewBinding?.gradientView?.stopAnimate()
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<StickerGroup>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        adsorbentViewBinding?.arrowIcon?.hide()
        // The conditions are checked when the delayed action runs, not at bind time, since state
        // can change during the 1000 ms.
        adsorbentViewBinding?.gradientView?.postDelayed({
            if (context is BaseActivity && context.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && isAttached) {
                adsorbentViewBinding?.gradientView?.startAnimate()
            }
        }, 1000L)
        // For example, a discount of 30 produces the label "30%OFF".
        if (SubscribeInfo.getInstance().discount > 0) {
            setDiscount("${SubscribeInfo.getInstance().discount}%", false)
            if (SubscribeInfo.getInstance().discountEndTime > 0) {
                // discountEndTime is an end timestamp, so the remaining time is end minus
                // now. An end 90000 ms ahead gives a 90 s countdown. A past end clears the
                // discount.
                subsCountDown(SubscribeInfo.getInstance().discountEndTime - System.currentTimeMillis())
            }
        } else {
            setDiscount(null, false)
        }
    }

    /**
     *
     * @param disCount 折扣 e.g. 70%
     */
    private fun setDiscount(disCount: String?, withAnim: Boolean) {
        // A null string and an empty string both count as no discount.
        val hasDiscount = !TextUtils.isEmpty(disCount)
        if (hasDiscount) {
            adsorbentViewBinding?.nameText?.text = "${disCount}OFF"
        }
        // The height is captured once per call. It falls back to 0 if the root is unmeasured, in
        // which case the slide moves by nothing.
        val c = adsorbentViewBinding?.root?.height.valueOrDefault(0)
        adsorbentViewBinding?.contentLayout?.show()
        if (hasDiscount) {
            adsorbentViewBinding?.bottomLayout?.hide()
            adsorbentViewBinding?.contentLayout?.show()
        } else {
            adsorbentViewBinding?.bottomLayout?.show()
            adsorbentViewBinding?.contentLayout?.hide()
        }

        // Only the countdown's finish passes true; binds pass false, so the faces switch instantly
        // on bind.
        if (withAnim) {
            FloatAnimator.ofFloats(0f, 1f)
                    .setDuration(300L)
                    .setCallback(object : FloatAnimator.Callback2 {
                        override fun onCancel(animator: FloatAnimator?) {
                        }

                        // Visibility of the bottom layout is only settled once the slide
                        // completes.
                        override fun onEnd(animator: FloatAnimator?) {
                            if (hasDiscount) {
                                adsorbentViewBinding?.bottomLayout?.hide()
                            } else {
                                adsorbentViewBinding?.bottomLayout?.show()
                            }
                        }

                        override fun onStart(animator: FloatAnimator?) {
                        }

                        override fun onProgress(p0: Float, progress: Float) {
                            // With c = 156 px and progress 0.5, f = 78. With a discount, the
                            // bottom layout is at -78 and the content at 78, meeting at -156 and 0
                            // when progress reaches 1.
                            val f = progress * c
                            if (hasDiscount) {
                                adsorbentViewBinding?.bottomLayout?.translationY = -f
                                adsorbentViewBinding?.contentLayout?.translationY = c - f
                            } else {
                                adsorbentViewBinding?.bottomLayout?.translationY = c - f
                                adsorbentViewBinding?.contentLayout?.translationY = -f
                            }
                        }
                    })
                    .start()
        }
    }

    private fun subsCountDown(leftTimeMillis: Long) {
        // Zero or negative time left resets and hides the timer text, then falls back to no
        // discount without animation.
        if (leftTimeMillis <= 0L) {
            adsorbentViewBinding?.titleText?.text = "0:00:00"
            adsorbentViewBinding?.titleText?.hide()
            setDiscount(null, false)
            return
        }
        adsorbentViewBinding?.titleText?.show()
        adsorbentViewBinding?.titleText?.text = TimeFormatUtils.formatDuration(leftTimeMillis)
        // Cancels any earlier timer so at most one timer per holder updates the text.
        countDownTimer?.cancel()
        // Ticks every 1000 ms; onTick receives the remaining milliseconds, which are reformatted
        // on each tick.
        countDownTimer = object : CountDownTimer(leftTimeMillis, 1000L) {
            override fun onFinish() {
                adsorbentViewBinding?.titleText?.hide()
                // The animated path: the banner slides from the discount face back to the plain
                // one.
                setDiscount(null, true)
            }

            override fun onTick(leftTimeInMilliseconds: Long) {
                adsorbentViewBinding?.titleText?.text = TimeFormatUtils.formatDuration(leftTimeInMilliseconds)
            }
        }.apply { start() }
    }
}
