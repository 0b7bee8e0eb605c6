/*
 * Binds one doodle to a shop grid cell. It loads the thumbnail through Glide with a random-colour
 * placeholder, shows a check icon when canEditColor equals AppConstants.ONE, chooses which
 * download controls to show from the item's state fields, and labels the action button from
 * paidState and the purchase status. While the item is downloading, a rotation animator spins the
 * loading view. The animator is cancelled when the state changes, when the holder is recycled and
 * when the host activity is destroyed. To receive that destroy event, the holder registers as a
 * lifecycle observer when its context is a BaseActivity.
 */
package com.telriren.easyfoto.doodle.shop

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.beauty.prefs.SubscribePrefs
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemShopDoodleBinding
import com.elrovio.camera.support.FilterStates
import com.elrovio.util.GlideProxy
import com.elrovio.util.ResourceUtils
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.telriren.easyfoto.AppConstants
import com.zenralor.sweetphoto.bean.Doodle

class ShopDoodleItemHolder(val context: Context, parent: ViewGroup) : BaseViewHolder<Doodle>(context, parent, R.layout.item_shop_doodle),
    LifecycleObserver {

    private val viewBinding = ItemShopDoodleBinding.bind(itemView)

    /**
     * Null until the first downloading bind, and set back to null when the holder is recycled.
     */
    private var anim: ObjectAnimator? = null

    init {
        if (context is BaseActivity) {
            context.lifecycle.addObserver(this)
        }
        // Applies any pending binding updates to the views right away rather than on the next
        // frame.
        viewBinding.executePendingBindings()
    }

    private fun startLoading() {
        // A new animator is created only when none exists or the previous one has stopped, so
        // rebinding during a download does not stack rotations on the same view.
        if (anim == null || !(anim?.isRunning)!!) {
            anim = ObjectAnimator.ofFloat(viewBinding.downloadLoading, "rotation", 0f, 360f)?.apply {
                interpolator = LinearInterpolator()
                duration = 1000L
                // With 10000 repeats of 1000ms each, the spinner keeps turning for about 10000
                // seconds unless it is cancelled.
                repeatCount = 10000
                start()
            }
        }
    }

    private fun stopLoading() {
        anim?.apply {
            isRunning
            cancel();
        }
    }

    private fun updateGroupState() {
        // The checks run in order: internalState, then isDownloading, then downloadState. An item
        // with internalState 1 is therefore drawn as finished even if isDownloading is also true.
        if (item.data.internalState == 1) {
            ViewUtils2.setVisible(viewBinding.downloadBtn)
            ViewUtils2.setVisible(viewBinding.downloadLoading)
            stopLoading()
            ViewUtils2.setGone(viewBinding.tryBtn)
        } else if (item.data.isDownloading) {
            ViewUtils2.setVisible(viewBinding.tryBtn)
            ViewUtils2.setVisible(viewBinding.downloadBtn)
            ViewUtils2.setVisible(viewBinding.downloadLoading)
            startLoading()
        } else if (item.data.downloadState == 1) {
            //下载成功
            ViewUtils2.setVisible(viewBinding.downloadBtn)
            ViewUtils2.setVisible(viewBinding.downloadLoading)
            stopLoading()
            ViewUtils2.setGone(viewBinding.tryBtn)
        } else {
            //未下载
            ViewUtils2.setGone(viewBinding.downloadBtn)
            ViewUtils2.setVisible(viewBinding.downloadLoading)
            stopLoading()
            ViewUtils2.setVisible(viewBinding.tryBtn)
        }
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<Doodle>, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        GlideProxy.with(context)
            .load(FilterStates.toAssetPath(item.data.doodleThumbnail))
            .placeholder(ColorDrawable(ResourceUtils.getColor(item.data.getRandomBgColor())))
            .into(viewBinding.doodleAvatar)

        ViewUtils.setVisibleIf(viewBinding.checkIcon, item.data.canEditColor == AppConstants.ONE)

        updateGroupState()
        // A paidState of 0 counts as free.
        initUiStyle(item.data.paidState == 0)
    }

    override fun onRecycled() {
        super.onRecycled()
        anim?.cancel()
        // Dropping the reference makes startLoading build a fresh animator for whatever item is
        // bound next.
        anim = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActDes() {
        // The reference is kept here, but once cancelled the animator no longer reports isRunning,
        // so startLoading would replace it.
        anim?.cancel()
    }

    /**
     * Free items show "Use" with premiumIcon visible. Paid items show "Try" before a purchase and
     * "Use" after it, and in both of those cases premiumIcon is hidden.
     */
    private fun initUiStyle(isFree: Boolean) {
        if (isFree) {
            viewBinding.tryBtn.text = "Use"
            ViewUtils2.setVisible(viewBinding.premiumIcon)
        } else if (!SubscribePrefs.isPurchaseApp()) {
            //未购买显示文案 （试试)
            viewBinding.tryBtn.text = "Try"
            ViewUtils2.setGone(viewBinding.premiumIcon)
        } else {
            viewBinding.tryBtn.text = "Use"
            ViewUtils2.setGone(viewBinding.premiumIcon)
        }
    }
}
