/*
 * Binds the list entry that stands for the unfiltered choice: it shows the filter name, picks the
 * icon glyph and colours from the selection state and the ratio reported by getRatio(), and fades
 * the whole item in or out on request. A show or hide request arrives as a partial-rebind payload.
 * Each fade reuses one 0-to-1 animator. On every tick the item alpha is taken from alphaValuer,
 * whose range is reset first so that the fade starts from the alpha the item has at that moment.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView

import com.quarerio.cameraselfie.telriren.sweetcamera.R

import com.elrovio.camera.support.FloatAnimator as XAnimator
import com.elrovio.camera.support.FloatRange2 as XAnimatorCaculateValuer
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.round.RoundIconfontTextView
import com.zenralor.sweetphoto.bean.Filter

class OriginalFilterViewHolder(context: Context, parent: ViewGroup) :
    BaseFilterViewHolder<Filter>(context, parent, R.layout.item_original_filter) {


    companion object {
        /**
         * Payload values that request a fade: 200 fades the item in, and 201 fades it out.
         */
        val showTag: Int = 200
        val hideTag: Int = showTag + 1
    }

    val alphaValuer = XAnimatorCaculateValuer()

    /**
     * The animator always runs from 0 to 1 over 200 ms. The real start and end alpha come from
     * alphaValuer, so this one animator serves both directions.
     */
    val animator = XAnimator.ofFloats(0F, 1F).setDuration(200).setCallback(object : XAnimator.Callback2 {
        override fun onProgress(fraction: Float, value: Float) {
            itemView.alpha = alphaValuer.interpolate(fraction)
        }

        override fun onStart(animator: XAnimator?) {}

        override fun onEnd(animator: XAnimator?) {}

        override fun onCancel(animator: XAnimator?) {}

    })

    override fun onBindViewHolder(position: Int, item: BaseItem<Filter>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        // If the item or its data is null, the method returns after the base bind and leaves the
        // views as they were.
        val filter = item?.data ?: return
        itemView.findViewById<TextView>(R.id.vTvOriName).apply {
            text = filter.getFilterName()
            setTextColor(getTextColor())
        }
        // A ratio of 3 gets grey fills under a white glyph. Other ratios get light fills, and
        // there the glyph turns black when the item is unselected.
        if (getRatio() == 3) {
            if (item.isSelected) {
                itemView.findViewById<RoundIconfontTextView>(R.id.vIfvIcon).setText(R.string.if_look_select)
                itemView.findViewById<RoundIconfontTextView>(R.id.vIfvIcon).setTextColor(Color.WHITE)
                itemView.findViewById<RoundIconfontTextView>(R.id.vIfvIcon).delegate.setColor(0xFF9B9B9B.toInt())
            } else {
                itemView.findViewById<RoundIconfontTextView>(R.id.vIfvIcon).setText(R.string.if_look_normal)
                itemView.findViewById<RoundIconfontTextView>(R.id.vIfvIcon).setTextColor(Color.WHITE)
                itemView.findViewById<RoundIconfontTextView>(R.id.vIfvIcon).delegate.setColor(0xFF5F5F5F.toInt())
            }
        } else {
            if (item.isSelected) {
                itemView.findViewById<RoundIconfontTextView>(R.id.vIfvIcon).setText(R.string.if_look_select)
                itemView.findViewById<RoundIconfontTextView>(R.id.vIfvIcon).setTextColor(Color.WHITE)
                itemView.findViewById<RoundIconfontTextView>(R.id.vIfvIcon).delegate.setColor(0xFFDBDBDB.toInt())
            } else {
                itemView.findViewById<RoundIconfontTextView>(R.id.vIfvIcon).setText(R.string.if_look_normal)
                itemView.findViewById<RoundIconfontTextView>(R.id.vIfvIcon).setTextColor(Color.BLACK)
                itemView.findViewById<RoundIconfontTextView>(R.id.vIfvIcon).delegate.setColor(0xFFF8F8F9.toInt())
            }
        }

        // Payloads are handled in order, and each tag cancels and restarts the fade, so the last
        // tag in the list wins. For example, an item at alpha 0.4 that receives 201 fades from 0.4
        // to 0 over 200 ms.
        payloads?.takeIf { it.isNotEmpty() }?.forEach {
            if (it == showTag) {
                alphaValuer.setRange(itemView.alpha, 1F)
                // Cancelling first stops a fade that is still running from writing alpha over the
                // new range.
                animator.cancel()
                animator.start()
            } else if (it == hideTag) {
                alphaValuer.setRange(itemView.alpha, 0F)
                animator.cancel()
                animator.start()
            }
        }
    }



}
