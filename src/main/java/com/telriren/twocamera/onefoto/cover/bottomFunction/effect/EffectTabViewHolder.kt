/*
 * Binds one effect tab item: it shows an icon and a title, expanding and showing the title when
 * selected, and shrinking and fading the title out when not. Every size is scaled from the
 * screen's shorter side against a 375 base. A bind without payloads sets the texts and applies the
 * state at once, while a bind with payloads animates the change. The exception is payload 0 on the
 * selected item, which only toggles the tab's visibility. One shared animator drives three range
 * holders, and each refresh re-targets them from the current view sizes before restarting.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import androidx.databinding.DataBindingUtil
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemCameraEffectBinding
import com.elrovio.camera.support.FloatAnimator as XAnimator
import com.elrovio.camera.support.FloatRange2 as XAnimatorCaculateValuer
import com.elrovio.util.ResourceUtils
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewVisibilityUtils
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupConfig
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupViewModel

class EffectTabViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder<EffectFunction>(context, parent, R.layout.item_camera_effect) {

    /**
     * Width of a selected item. A 375 px short side gives 112 and a 750 px side gives 224. The
     * multiplication runs before the division, so the integer result is truncated only once.
     */
    val expandWidth = DeviceUtils.getScreenMinSide() * 112 / 375

    /**
     * Width of an unselected item, also applied in init as the starting width.
     */
    val shrinkWidth = DeviceUtils.getScreenMinSide() * 83 / 375

    val textWidth = DeviceUtils.getScreenMinSide() * 60 / 375

    val textMarginLeft = DeviceUtils.getScreenMinSide() * 2 / 375

    val padding = DeviceUtils.getScreenMinSide() * 8 / 375

    var itemWidthValuer = XAnimatorCaculateValuer()

    var textWidthValuer = XAnimatorCaculateValuer()

    var alphaValuer = XAnimatorCaculateValuer()

    /**
     * Progress runs from 0 to 1. Each frame maps it through the three ranges, so text alpha,
     * background alpha, text width and item width move together. Each refresh resets the duration.
     */
    var mAnimator = XAnimator.ofFloats(0f, 1f).setDuration(200).setCallback(object : XAnimator.Callback2 {
        override fun onProgress(value: Float, fraction: Float) {
            mViewBinding.tv.alpha = alphaValuer.interpolate(value)
            mViewBinding.flBackground.alpha = alphaValuer.interpolate(value)
            ViewUtils.setWidth(mViewBinding.tv, textWidthValuer.interpolate(value).toInt())
            ViewUtils.setWidth(itemView, itemWidthValuer.interpolate(value).toInt())
        }

        override fun onCancel(animator: XAnimator?) {
        }

        override fun onStart(animator: XAnimator?) {
        }

        override fun onEnd(animator: XAnimator?) {
        }
    })

    lateinit var mViewBinding: ItemCameraEffectBinding

    init {
        // The callbacks above read this binding, and the animator only starts after init has set
        // it. The non-null assertion throws if the layout does not bind.
        mViewBinding = DataBindingUtil.bind(itemView)!!
        ViewUtils.setWidth(itemView, shrinkWidth)
        ViewUtils.setLeftMargin(mViewBinding.iconFront, padding)
        ViewUtils.setRightMargin(mViewBinding.tv, padding)
        ViewUtils.setLeftMargin(mViewBinding.tv, textMarginLeft)
    }

    companion object {

        const val DEFAULT_VIEW_TYPE = 0
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<EffectFunction>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        val tabAdapter = adapter as EffectTabAdapter
        item?.let {

            if (payloads != null && payloads.size > 0) {
                // Payload 0 on an unselected item, or any other payload, falls through to an
                // animated refresh.
                if (payloads[0] == 0 && item.isSelected()) {
                    //选中项的局部刷新只切换显隐
                    hideOrShowItem(tabAdapter)
                } else {
                    refreshItemChange(tabAdapter, position, item, true)
                }
            } else {
                // With no payloads the item is freshly bound, so the texts are set and the state
                // is applied with zero duration.
                mViewBinding.iconFront.setText(item.data.drawableResId)
                mViewBinding.tv.setText(item.data.nameResId)
                refreshItemChange(tabAdapter, position, item, false)
            }
        }
    }

    private fun hideOrShowItem(adapter: EffectTabAdapter) {
        // INVISIBLE hides the tab while the adapter is active but keeps its layout space.
        mViewBinding.flEffectTab.setVisibility(if (adapter.isActive()) View.INVISIBLE else View.VISIBLE)
    }

    private fun refreshItemChange(adapter: EffectTabAdapter, position: Int, item: BaseItem<EffectFunction>, withAnimation: Boolean) {
        // A zero duration makes a fresh or recycled item snap straight to its target size.
        mAnimator.setDuration(if (withAnimation) 200L else 0L)
        if (item.isSelected()) {
            // Cancelling first stops an in-flight run from writing with the old ranges. Start
            // points come from the current widths, so a reversed change continues from where the
            // last one stopped.
            mAnimator.cancel()
            itemWidthValuer.setRange(itemView.width.toFloat(), expandWidth.toFloat())
            alphaValuer.setRange(mViewBinding.tv.alpha, 1f)
            val title: String = ResourceUtils.getString(item.data.nameResId)
            // With a 375 px side the budget is 60, so an 80 px title scrolls and its width
            // animates to 60, while a 40 px title stops scrolling and animates to 40.
            val textWidth = mViewBinding.tv.paint.measureText(title)
            // The marquee runs only when the measured title reaches the 60/375 text budget. The
            // text width animates to that budget at most.
            if (textWidth >= this.textWidth) {
                mViewBinding.tv.reset()
                mViewBinding.tv.setMarqueeText(title, 3)
            } else {
                mViewBinding.tv.reset()
                mViewBinding.tv.stop()
            }
            textWidthValuer.setRange(mViewBinding.tv.width.toFloat(), minOf(textWidth, this.textWidth.toFloat()))
            mAnimator.start()
            // The icon, title and background colours depend on whether the adapter is in its
            // highlighted mode.
            mViewBinding.iconFront.setTextColor(if (adapter.isHighlighted()) adapter.getColorDark() else adapter.getColorWhite())
            mViewBinding.tv.setTextColor(if (adapter.isHighlighted()) adapter.getColorDark() else adapter.getColorWhite())
            mViewBinding.flBackground.delegate.setBackgroundColor(if (adapter.isHighlighted()) adapter.getColorSurface() else adapter.getColorOverlay())
        } else {
            mAnimator.cancel()
            mViewBinding.tv.stop()
            // When deselecting, the item returns to shrinkWidth while the title fades and
            // collapses to zero width over the same progress.
            itemWidthValuer.setRange(itemView.width.toFloat(), shrinkWidth.toFloat())
            alphaValuer.setRange(mViewBinding.tv.alpha, 0f)
            textWidthValuer.setRange(mViewBinding.tv.width.toFloat(), 0f)
            mAnimator.start()
            mViewBinding.iconFront.setTextColor(if (adapter.isHighlighted()) adapter.getColorMuted() else adapter.getColorLight())
            mViewBinding.tv.setTextColor(if (adapter.isHighlighted()) adapter.getColorMuted() else adapter.getColorLight())
            mViewBinding.flBackground.delegate.setBackgroundColor(Color.TRANSPARENT)
        }
        // Only the Makeup entry updates its new tag. It is shown only when makeup is available and
        // the config still asks for the tag.
        if (item.data == EffectFunction.Makeup) {
            // 美妆功能提示点处理
            if (MakeupViewModel.isMakeupAvailable() && MakeupConfig.isShowNewTag()) {
                ViewVisibilityUtils.show(mViewBinding.vNewTag)
            } else {
                ViewVisibilityUtils.hide(mViewBinding.vNewTag)
            }
        }
    }
}
