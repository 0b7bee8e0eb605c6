/*
 * Tab cell in an effect tab strip that widens and shows its label when selected and narrows to its
 * icon otherwise. A single 0-to-1 float animator drives three ranges: item width, label width, and
 * the shared alpha of label and background. Each transition first cancels the animator. It then
 * sets every range from the view's current value to the target and restarts, so an interrupted
 * animation continues from where it stopped. A full bind sets icon and name and jumps to the end
 * state with a zero duration. Payload binds animate, except payload 0 on the selected item, which
 * only toggles the tab's visibility. All sizes scale with the screen's short side.
 */
package com.telriren.easyfoto.sub

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.beauty.prefs.BeautyPrefs
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemSubTabBinding
import com.elrovio.camera.support.FloatAnimator as XAnimator
import com.elrovio.camera.support.FloatRange2 as XAnimatorCaculateValuer
import com.elrovio.util.ResourceUtils
import com.elrovio.util.ViewUtils
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectTabAdapter

class SubTabViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder<SubTabEnum>(context, parent, R.layout.item_sub_tab) {
    var mViewBinding: ItemSubTabBinding = ItemSubTabBinding.bind(itemView)

    /**
     * Only onProgress does work; the valuers it reads are initialized after this property, which
     * is fine because progress fires only once the animator starts.
     */
    private var mAnimator: XAnimator = XAnimator.ofFloats(0.0f, 1.0f).setDuration(200).setCallback(object : XAnimator.Callback2 {
        override fun onStart(anim: XAnimator?) {
        }

        override fun onCancel(anim: XAnimator?) {
        }

        override fun onEnd(anim: XAnimator?) {
        }

        override fun onProgress(value: Float, fraction: Float) {
            mViewBinding.tv.alpha = alphaValuer.interpolate(value)
            mViewBinding.flBackground.alpha = alphaValuer.interpolate(value)
            // Widths are truncated to whole pixels on each frame.
            ViewUtils.setWidth(mViewBinding.tv, textWidthValuer.interpolate(value).toInt())
            ViewUtils.setWidth(itemView, itemWidthValuer.interpolate(value).toInt())
        }
    })

    var itemWidthValuer: XAnimatorCaculateValuer = XAnimatorCaculateValuer()
    var textWidthValuer: XAnimatorCaculateValuer = XAnimatorCaculateValuer()
    var alphaValuer: XAnimatorCaculateValuer = XAnimatorCaculateValuer()

    init {
        // Every holder starts collapsed before its first bind.
        ViewUtils.setWidth(itemView, collapsedWidth)
        ViewUtils.setLeftMargin(mViewBinding.iv, iconMargin)
        ViewUtils.setRightMargin(mViewBinding.tv, iconMargin)
        ViewUtils.setLeftMargin(mViewBinding.tv, textMargin)
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<SubTabEnum>?, payloads: List<Any?>?) {
        super.onBindViewHolder(position, item, payloads)
        // The holder must live in an EffectTabAdapter; the cast throws otherwise.
        val colorView = getAdapter() as EffectTabAdapter
        if (item != null) {
            if (payloads != null && payloads.size > 0) {
                // The payload is compared with a boxed Int 0, so only an integer payload of 0 on
                // the selected item takes this branch.
                if (payloads[0] == 0 && item.isSelected()) {
                    hideOrShowItem(colorView)
                } else {
                    refreshItemChange(colorView, position, item, true)
                }
            } else {
                mViewBinding.iv.setText(item.getEntity().drawableResId)
                mViewBinding.tv.setText(item.getEntity().nameResId)
                refreshItemChange(colorView, position, item, false)
            }

            if (item.getEntity().id == SubTabEnum.Ideas.id) {
                ViewUtils.setVisibleIf(mViewBinding.redDot, BeautyPrefs.isIdeasNewTagBelowLimit())
            }
        }
    }


    private fun hideOrShowItem(adapter: EffectTabAdapter) {
        // The tab is hidden, but keeps its space, while the adapter is active.
        mViewBinding.flEffectTab.visibility = if (adapter.isActive()) View.INVISIBLE else View.VISIBLE
    }

    private fun refreshItemChange(adapter: EffectTabAdapter, position: Int, item: BaseItem<SubTabEnum>, withAnimation: Boolean) {
        // 根据是否需要动画，设置动画时长（带动画200ms，否则为0）
        mAnimator.setDuration(if (withAnimation) 200 else 0)
        if (item.isSelected()) {
            // 选中态
            mAnimator.cancel()
            // Starting from the current width rather than collapsedWidth lets a reversed selection
            // animate smoothly from mid-transition.
            itemWidthValuer.setRange(itemView.getWidth().toFloat(), expandedWidth.toFloat())
            alphaValuer.setRange(mViewBinding.tv.alpha, 1.0f)

            // 计算文字内容
            val text = ResourceUtils.getString(item.getEntity().nameResId)
            // Measured with the label's own paint, so the result matches its current font and
            // size.
            val textWidth = mViewBinding.tv.getPaint().measureText(text)
            // Text at least textMaxWidth wide scrolls as a marquee, and the width animates
            // to textMaxWidth at most.
            if (textWidth >= textMaxWidth) {
                // Resetting before either branch clears the marquee state left from the previous
                // bind.
                mViewBinding.tv.reset()
                mViewBinding.tv.setMarqueeText(text, 3)
            } else {
                mViewBinding.tv.reset()
                mViewBinding.tv.stop()
            }

            // 文字宽度动画
            textWidthValuer.setRange(mViewBinding.tv.width.toFloat(), minOf(textWidth, textMaxWidth.toFloat()))

            // 启动动画
            mAnimator.start()
            mViewBinding.iv.setSelected(true)
            // Label color and background follow the adapter's highlighted mode, and the same
            // choice applies to both.
            mViewBinding.tv.setTextColor(if (adapter.isHighlighted()) adapter.getColorDark() else adapter.getColorWhite())
            mViewBinding.flBackground.delegate.setBackgroundColor(if (adapter.isHighlighted()) adapter.getColorSurface() else adapter.getColorOverlay())
        } else {
            // 未选中态
            mAnimator.cancel()
            // Stops any marquee so a collapsing label no longer scrolls.
            mViewBinding.tv.stop()
            itemWidthValuer.setRange(itemView.getWidth().toFloat(), collapsedWidth.toFloat())
            alphaValuer.setRange(mViewBinding.tv.alpha, 0.0f)
            // Label width shrinks to 0 while alpha fades, leaving only the icon visible.
            textWidthValuer.setRange(mViewBinding.tv.width.toFloat(), 0f)
            mAnimator.start()
            mViewBinding.iv.setSelected(false)
            mViewBinding.tv.setTextColor(if (adapter.isHighlighted()) adapter.getColorMuted() else adapter.getColorLight())
            // Color 0 is fully transparent, so an unselected tab has no background fill.
            mViewBinding.flBackground.delegate.setBackgroundColor(0)
        }
    }

    companion object {
        const val noOffset = 0
        /**
         * Multiplying before the integer division keeps precision. With a 750 px short side,
         * expanded = 750*112/375 = 224 and collapsed = 166. The other values are textMax = 120,
         * iconMargin = 16 and textMargin = 4.
         */
        val expandedWidth = DeviceUtils.getScreenMinSide() * 112 / 375
        val collapsedWidth = DeviceUtils.getScreenMinSide() * 83 / 375
        val textMaxWidth = DeviceUtils.getScreenMinSide() * 60 / 375
        val iconMargin = DeviceUtils.getScreenMinSide() * 8 / 375
        val textMargin = DeviceUtils.getScreenMinSide() * 2 / 375
    }
}
