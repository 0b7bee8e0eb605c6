/*
 * Binds the reset row of the look list. For a non-null item and entity, the label is set to the
 * customization string. The icon text and colors come from two fixed palettes: one used when the
 * adapter's "Style" extra is true and the other when it is false, each with a selected and a
 * normal variant.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemResetLookBinding
import com.elrovio.util.ResourceUtils
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder

/**
 * <pre>
 *      desc   : 撤销item ViewHolder
 * </pre>
 */
class ResetLookViewHolder(
    context: Context, parent: ViewGroup
) : BaseViewHolder<String>(context, parent, R.layout.item_reset_look) {
    lateinit var mViewBinding: ItemResetLookBinding

    /**
     * Bound eagerly in init, so the binding exists before the first onBindViewHolder call.
     */
    init {
        mViewBinding = DataBindingUtil.bind(itemView)!!
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<String>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        // The "Style" extra must already be stored on the adapter as a Boolean, or the cast fails.
        // It is read on every bind, even for a null item.
        val isParty = adapter.getExtra("Style") as Boolean
        // The entity's value is only null-checked and never shown. With a null item or entity, the
        // recycled views keep their previous state.
        if (item != null && item.entity != null) {
            mViewBinding.tvName.text = ResourceUtils.getString(R.string.customization)

            if (isParty) {
                // In both palettes, the selected state swaps the icon text to if_look_select and
                // changes its background.
                if (item.isSelected) {
                    mViewBinding.ifvIcon.setText(R.string.if_look_select)
                    mViewBinding.ifvIcon.setTextColor(Color.WHITE)
                    mViewBinding.ifvIcon.delegate.setBackgroundColor(0xFF9B9B9B.toInt())
                } else {
                    mViewBinding.ifvIcon.setText(R.string.if_look_normal)
                    mViewBinding.ifvIcon.setTextColor(Color.WHITE)
                    mViewBinding.ifvIcon.delegate.setBackgroundColor(0xFF5F5F5F.toInt())
                }
                mViewBinding.rflName.delegate.setBackgroundColor(0xFF797979.toInt())
                mViewBinding.tvName.setTextColor(Color.WHITE)
            } else {
                if (item.isSelected) {
                    mViewBinding.ifvIcon.setText(R.string.if_look_select)
                    mViewBinding.ifvIcon.setTextColor(Color.WHITE)
                    mViewBinding.ifvIcon.delegate.setBackgroundColor(0xFFDBDBDB.toInt())
                } else {
                    mViewBinding.ifvIcon.setText(R.string.if_look_normal)
                    mViewBinding.ifvIcon.setTextColor(Color.BLACK)
                    mViewBinding.ifvIcon.delegate.setBackgroundColor(0xFFF8F8F9.toInt())
                }
                mViewBinding.rflName.delegate.setBackgroundColor(0xFFF3F3F3.toInt())
                mViewBinding.tvName.setTextColor(0xFF333333.toInt())
            }
        }
    }

}
