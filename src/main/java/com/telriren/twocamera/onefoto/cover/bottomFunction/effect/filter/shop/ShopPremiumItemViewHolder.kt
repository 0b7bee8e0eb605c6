/*
 * Shows a premium banner row that offers a subscription discount and runs a live countdown until
 * the discount ends. Each bind reads the discount and its end time from SubscribeInfo, then shows
 * either the discount panel (contentLayout) or the default panel (bottomLayout). A CountDownTimer
 * updates the remaining time every second and switches to the default panel with a slide animation
 * when it finishes. The row's attach state and the hosting activity's destroy event both stop the
 * gradient animation and cancel the timer, so neither keeps running for a view that is gone.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop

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
import com.zenralor.sweetphoto.bean.FilterGroup

class ShopPremiumItemViewHolder(val context: Context, parent: ViewGroup) : BaseViewHolder<FilterGroup>(context,parent, R.layout.adsorbent_layout),LifecycleObserver {
    /**
     * Bound once in init, so after construction it is not null.
     */
    private var adsorbentViewBinding: AdsorbentLayoutBinding? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Lets the delayed gradient start in onBindViewHolder skip rows that were detached during the
     * one-second wait.
     */
    private var isAttached = false
    override fun onAttached() {
        super.onAttached()
        isAttached = true
    }

    override fun onDetached() {
        super.onDetached()
        isAttached = false
        adsorbentViewBinding?.gradientView?.stopAnimate()
        if (countDownTimer != null){
            countDownTimer!!.cancel()
        }
    }

    init {
        // The observer is only registered when the context is a BaseActivity, and only then does
        // ON_DESTROY reach onActivityStop.
        if (context is BaseActivity){
            context.lifecycle.addObserver(this)
        }
        adsorbentViewBinding = AdsorbentLayoutBinding.bind(itemView)
        adsorbentViewBinding?.executePendingBindings()
        // Gives the row a fixed height of 52 dp, whatever the layout file says.
        itemView.layoutParams.height = DeviceUtils.dipToPx(52f)
    }
    /**
     * Runs on ON_DESTROY despite its name, and does the same cleanup as onDetached.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityStop() {
        if (countDownTimer != null){
            countDownTimer!!.cancel()
        }
        adsorbentViewBinding?.gradientView?.stopAnimate()
    }


    override fun onBindViewHolder(position: Int, item: BaseItem<FilterGroup>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        adsorbentViewBinding?.arrowIcon?.let { ViewUtils2.hideView(it) }
        // Starts the gradient one second later, and only if the activity is still alive and the
        // row is still attached.
        adsorbentViewBinding?.gradientView?.postDelayed({
            if (context is BaseActivity && (context).isAlive && isAttached){
                adsorbentViewBinding?.gradientView?.startAnimate()
            }
        },1000)
        // A discount of 30 gives the label "30%OFF". The countdown only runs when an end time is
        // set, and it gets the milliseconds still left.
        if (SubscribeInfo.getInstance().getDiscount() > 0) {
            setDiscount(SubscribeInfo.getInstance().getDiscount().toString() + "%", false)
            if (SubscribeInfo.getInstance().getDiscountEndTime() > 0) {
                subsCountDown(SubscribeInfo.getInstance().getDiscountEndTime() - System.currentTimeMillis())
            }
        } else {
            setDiscount(null, false)
        }

    }

    private fun setDiscount(discount: String?, animate: Boolean) {
        val isDiscount = !TextUtils.isEmpty(discount)
        if (isDiscount){
            adsorbentViewBinding?.nameText?.text = "$discount" + "OFF"
        }
        // Read before the panels are switched, and used as the slide distance. It is 0 if the root
        // has not been laid out yet, and then the slide does not move anything.
        val height = ViewUtils2.intOrDefault(adsorbentViewBinding?.root?.height, 0)
        adsorbentViewBinding?.contentLayout?.let { ViewUtils2.showView(it) }
        if (isDiscount) {
            adsorbentViewBinding?.bottomLayout?.let { ViewUtils2.hideView(it) }
            adsorbentViewBinding?.contentLayout?.let { ViewUtils2.showView(it) }
        } else {
            adsorbentViewBinding?.bottomLayout?.let { ViewUtils2.showView(it) }
            adsorbentViewBinding?.contentLayout?.let { ViewUtils2.hideView(it) }
        }
        if (animate) {
            // Slides both panels up by the row height. With height 100 at progress 0.5, the
            // discount case puts bottomLayout at -50 and contentLayout at 50, which then moves up
            // to 0.
            FloatAnimator.ofFloats(0f, 1f)
                    .setDuration(300)
                    .setCallback(object : FloatAnimator.Callback2 {
                        override fun onEnd(animator: FloatAnimator?) {
                            // Sets the outgoing panel's final visibility once the slide is done.
                            if (isDiscount) {
                                adsorbentViewBinding?.bottomLayout?.let { ViewUtils2.hideView(it) }
                            } else {
                                adsorbentViewBinding?.bottomLayout?.let { ViewUtils2.showView(it) }
                            }
                        }

                        override fun onProgress(v: Float, progress: Float) {
                            val y = progress * height
                            if (isDiscount) {
                                adsorbentViewBinding?.bottomLayout?.translationY = -y
                                adsorbentViewBinding?.contentLayout?.translationY = height - y
                            } else {
                                adsorbentViewBinding?.bottomLayout?.translationY = height - y
                                adsorbentViewBinding?.contentLayout?.translationY = -y
                            }
                        }

                        override fun onStart(animator: FloatAnimator?) {
                        }

                        override fun onCancel(animator: FloatAnimator?) {
                        }
                    }).start()
        }
    }

    private fun subsCountDown(millisInFuture: Long) {
        // A time that has already passed shows "0:00:00", hides the timer text and drops the
        // discount without animating.
        if (millisInFuture <= 0) {
            adsorbentViewBinding?.titleText?.text = "0:00:00"
            adsorbentViewBinding?.titleText?.let { ViewUtils2.hideView(it) }
            setDiscount(null, false)
            return
        }
        adsorbentViewBinding?.titleText?.let { ViewUtils2.showView(it) }
        adsorbentViewBinding?.titleText?.text = TimeFormatUtils.formatDuration(millisInFuture)
        // Cancels the previous timer so that rebinding this row never leaves two timers writing to
        // the same text.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(p0: Long) {
                adsorbentViewBinding?.titleText?.text = TimeFormatUtils.formatDuration(p0)
            }

            override fun onFinish() {
                adsorbentViewBinding?.titleText?.let { ViewUtils2.hideView(it) }
                // Animates from the discount panel back to the default panel when the time runs
                // out.
                setDiscount(null, true)
            }

        }
        countDownTimer?.start()
    }
}
