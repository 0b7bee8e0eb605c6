/*
 * Binds one sub-function tile and drives its tips bubble. Binding shows either an icon-font glyph
 * or a drawable preview. It shows a VIP badge, loaded from a preference URL, for modules in the
 * VIP list. It also sets a new-tag divider, the module name and tips text for two modules. The
 * bubble shows by fading and widening up from a lowered position, and hides by reversing that
 * motion. A listener then removes the bubble from layout once the hide animation ends. A hide is
 * ignored unless the bubble is visible at full alpha, so it cannot interrupt a show that has not
 * finished.
 */
package com.telriren.easyfoto.sub

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import app.beauty.prefs.BeautyPrefs
import app.beauty.prefs.SubscribePrefs
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemStudioSubFunctionBinding
import com.elrovio.util.SubscriptionUtils
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.util.common.ClickUtils
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils

class SubFunctionViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder<SubModuleEnum>(context, parent, R.layout.item_studio_sub_function) {
    val viewBinding = ItemStudioSubFunctionBinding.bind(itemView)

    override fun onBindViewHolder(position: Int, item: BaseItem<SubModuleEnum>, payloads: List<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        // The icon font takes precedence when both resources are set, and each branch clears the
        // other view so only one image is shown.
        if (item.getEntity().iconFontRes != 0) {
            viewBinding.ifvIcon.setText(item.getEntity().iconFontRes)
            viewBinding.subPreview.setImageResource(0)
        } else if (item.getEntity().drawableRes != 0) {
            viewBinding.ifvIcon.setText(null)
            viewBinding.subPreview.setImageResource(item.getEntity().drawableRes)
        }
        if (SubModuleEnum.getVipModules().contains(item.getEntity())) {
            val ivVip = viewBinding.ivVip
            ViewUtils2.setVisible(ivVip)
            // Falls back to the bundled VIP drawable as the default image for the remote badge.
            SubscriptionUtils.loadImage(context, ivVip, SubscribePrefs.getCornerMarkerCircleIcUrl(),R.drawable.ic_studio_vip)
        } else {
            ViewUtils2.setInvisible(viewBinding.ivVip)
        }
        ViewUtils.setVisibleIf(viewBinding.subTopDivider, BeautyPrefs.isSubModuleNewTag(item.getEntity()))
        viewBinding.tvName.text = item.getEntity().moduleName
        // Only BodyShape and Makeup get tips text; every other module clears it so recycled tiles
        // show none.
        if (SubModuleEnum.BodyShape == item.getEntity() || SubModuleEnum.Makeup == item.getEntity()) {
            viewBinding.tvTips.setText(R.string.newly_upgraded_height_function)
        } else {
            viewBinding.tvTips.setText(null)
        }
    }

    fun showTipsBubble() {
        val llTips = viewBinding.llTips
        // Returning when already visible keeps repeated calls from restarting the fade-in.
        if (ViewUtils2.isVisible(llTips)) {
            return
        }
        llTips.alpha = 0.0f
        llTips.scaleX = 0.6f
        llTips.translationY = Companion.tipsTranslationY
        ViewUtils2.setVisible(llTips)
        val animator = llTips.animate()
        // Detaching the listener before cancelling keeps a cancelled hide from firing
        // TipsHideListener and setting the bubble gone mid-show.
        animator.setListener(null).cancel()
        animator.alpha(1.0f)
        animator.scaleX(1.0f)
        animator.translationY(0.0f)
        animator.setDuration(200L)
        animator.setInterpolator(AccelerateDecelerateInterpolator())
        animator.start()
    }

    fun hideTipsBubble(anim: Boolean = true) {
        // Skipped whenever ClickUtils.isFastClick(50L) returns true.
        if (ClickUtils.isFastClick(50L)) {
            return
        }
        val llTips = viewBinding.llTips
        // A bubble still fading in or already fading out has alpha below 1 and is left alone.
        if (!ViewUtils2.isVisible(llTips) || llTips.alpha != 1.0f) {
            return
        }

        if (anim) {
            llTips.alpha = 1.0f
            llTips.scaleX = 1.0f
            llTips.translationY = 0.0f
            ViewUtils2.setVisible(llTips)
            val animator = llTips.animate()
            animator.setListener(null).cancel()
            animator.alpha(0.0f)
            animator.scaleX(0.6f)
            animator.translationY(tipsTranslationY)
            // Set after the cancel above, so only this hide's own end callback removes the bubble.
            animator.setListener(TipsHideListener(llTips))
            animator.setDuration(200L)
            animator.setInterpolator(AccelerateDecelerateInterpolator())
            animator.start()
        } else {
            // Without animation the bubble is removed from layout immediately.
            ViewUtils2.setGone(llTips)
        }
    }

    /**
     * Sets the bubble gone when the hide animation ends, so it stops taking space.
     */
    private class TipsHideListener(private val layout: LinearLayout) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            ViewUtils2.setGone(layout)
        }
    }

    companion object {
        /**
         * A 5 dp offset in pixels, computed once for all holders; the bubble slides between it and
         * 0.
         */
        val tipsTranslationY = DeviceUtils.dipToPxFloatDefault(5.0f)
    }
}
