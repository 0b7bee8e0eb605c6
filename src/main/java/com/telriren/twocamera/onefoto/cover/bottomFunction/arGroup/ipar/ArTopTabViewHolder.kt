/*
 * Expands the selected tab of the AR function row to show its icon and name, and shrinks every
 * other tab back to a fixed width. On bind it measures the function name to get the expanded
 * width. A full bind sets the icon and text and applies the state at once, while a payload bind
 * animates the change. One shared animator drives three ranges: item width, text width and alpha.
 * Each range is rebuilt from the views' current values before the animator starts, so an
 * interrupted change continues from where it stopped.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ipar

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import androidx.databinding.DataBindingUtil
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemArTopBarBinding
import com.elrovio.camera.support.FloatAnimator as XAnimator
import com.elrovio.camera.support.FloatRange2 as XAnimatorCaculateValuer
import com.elrovio.util.ViewUtils
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectTabAdapter

class ArTopTabViewHolder(context: Context, parent: ViewGroup) :
        BaseViewHolder<ArTabFunction>(context, parent, R.layout.item_ar_top_bar) {

    companion object {
        /**
         * Only compared with the first payload; a selected item that receives it just toggles
         * flEffectTab instead of animating.
         */
        const val zeroValue = 0

    }

    lateinit var mViewBinding: ItemArTopBarBinding

    //item展开宽度
    var expandWidth = 0
    //item收起宽度
    var shrinkWidth: Int = DeviceUtils.dipToPx(70f)
    //文字宽度超过该值时跑马灯滚动
    val textWidth = DeviceUtils.getScreenMinSide() * 60 / 375
    /**
     * Sizes scale with the screen's shorter side against 375; at 1080 px padding is 1080*10/375 =
     * 28 after integer division.
     */
    val padding = DeviceUtils.getScreenMinSide() * 10 / 375
    val textMarginLeft = DeviceUtils.getScreenMinSide() * 6 / 375
    var alphaValuer = XAnimatorCaculateValuer()
    var itemWidthValuer = XAnimatorCaculateValuer()
    //textview宽度动画更新
    var textWidthValuer = XAnimatorCaculateValuer()

    /**
     * The one 0..1 animator is shared by every state change; onProgress reads the three valuers,
     * so their ranges must be set before each start.
     */
    var mAnimator = XAnimator
            .ofFloats(0f, 1f)
            .setDuration(200)
            .setCallback(object : XAnimator.Callback2 {
                override fun onStart(animator: XAnimator?) {

                }

                override fun onCancel(animator: XAnimator?) {

                }

                override fun onProgress(progress: Float, value: Float) {
                    mViewBinding.tv.alpha = alphaValuer.interpolate(progress)
                    mViewBinding.flBackground.alpha = alphaValuer.interpolate(progress)
                    ViewUtils.setWidth(mViewBinding.tv, textWidthValuer.interpolate(progress).toInt())
                    ViewUtils.setWidth(itemView, itemWidthValuer.interpolate(progress).toInt())
                }

                override fun onEnd(animator: XAnimator?) {

                }
            })


    init {
        // Binding happens before anything else touches mViewBinding; the animator callback also
        // reads it, but only once it has been started.
        mViewBinding = DataBindingUtil.bind(itemView)!!
        //默认itemview宽度为收起宽度
        ViewUtils.setWidth(itemView, shrinkWidth)
        //设置左边icon左边margin
        ViewUtils.setLeftMargin(mViewBinding.topBarIcon, padding)
        ViewUtils.setRightMargin(mViewBinding.tv, padding)
        //设置文字左边margin
        ViewUtils.setLeftMargin(mViewBinding.tv, textMarginLeft)
    }

    private fun hideOrShowItem(adapter: EffectTabAdapter) {
        // INVISIBLE rather than GONE keeps the view's layout space while the adapter is active.
        mViewBinding.flEffectTab.visibility = if (adapter.isActive()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Expanded width is the text width plus textMarginLeft, twice the padding and 25dp; a 100 px
     * name with margin 17, padding 28 and 25dp at 75 px gives 248 px.
     */
    override fun onBindViewHolder(position: Int, item: BaseItem<ArTabFunction>, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)

        // The cast throws if this holder is attached to any other adapter type.
        val effectTabAdapter = adapter as EffectTabAdapter

        //计算文字的宽度
        expandWidth = mViewBinding.tv.paint.measureText(item.data.funcName).toInt() +
                textMarginLeft + padding * 2 + DeviceUtils.dipToPx(25f)

        if (payloads?.isNotEmpty() == true) {
            val data = payloads[0]
            // A zero payload on a selected item only updates visibility; every other payload case
            // animates.
            if (data == zeroValue && item.isSelected) {
                //取消地 item
                hideOrShowItem(effectTabAdapter)
            } else if (data == zeroValue && !item.isSelected) {
                //刷新上一个被取消的 item
                refreshItemChange(effectTabAdapter, position, item, true)
            } else {
                //刷新当前选中的 item
                refreshItemChange(effectTabAdapter, position, item, true)
            }
        } else {
            //显示出来再执行动画，否则动画没有效果
            mViewBinding.topBarIcon.setText(item.data.drawableResId)
            mViewBinding.tv.text = item.data.funcName
            // A zero duration makes a fresh bind jump straight to its final width and alpha.
            refreshItemChange(effectTabAdapter, position, item, false)
        }
    }


    private fun refreshItemChange(adapter: EffectTabAdapter, position: Int, item: BaseItem<ArTabFunction>, withAnimation: Boolean) {
        // The duration is set on every call because the same animator serves both the animated and
        // instant paths.
        mAnimator.setDuration(if (withAnimation) 200L else 0L)
        if (item.isSelected) {
            // Cancelling first freezes the current width and alpha, which then become the start of
            // the new ranges.
            mAnimator.cancel()
            itemWidthValuer.setRange(itemView.width.toFloat(), expandWidth.toFloat())

            alphaValuer.setRange(mViewBinding.tv.alpha, 1f)

            var measureText = mViewBinding.tv.paint.measureText(item.data.funcName)
            // Names at least textWidth wide scroll as a marquee, and shorter ones are reset and
            // held still.
            if (measureText >= textWidth) {
                mViewBinding.tv.reset()
                mViewBinding.tv.setMarqueeText(item.data.funcName, 3)
            } else {
                mViewBinding.tv.reset()
                mViewBinding.tv.stop()
            }
            // The range starts from the TextView's current width, so a view not yet laid out grows
            // from 0.
            textWidthValuer.setRange(mViewBinding.tv.width.toFloat(), measureText)
            mAnimator.start()

            mViewBinding.topBarIcon.setTextColor(Color.WHITE)
            mViewBinding.tv.setTextColor(Color.WHITE)
            mViewBinding.flBackground.delegate.setBackgroundColor(0x4DFFFFFF)

        } else {
            mAnimator.cancel()
            mViewBinding.tv.stop()
            itemWidthValuer.setRange(itemView.width.toFloat(), shrinkWidth.toFloat())
            alphaValuer.setRange(mViewBinding.tv.alpha, 0f)
            // When deselected the text shrinks to zero width while fading to alpha 0.
            textWidthValuer.setRange(mViewBinding.tv.width.toFloat(), 0f)
            mAnimator.start()

            // Unselected items use the same translucent white that a selected item uses as its
            // background.
            mViewBinding.topBarIcon.setTextColor(0x4DFFFFFF)
            mViewBinding.tv.setTextColor(0x4DFFFFFF)
            mViewBinding.flBackground.delegate.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
