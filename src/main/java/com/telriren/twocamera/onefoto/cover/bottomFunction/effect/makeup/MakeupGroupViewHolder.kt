/*
 * Binds a makeup group into a two-line row whose title and subtitle texts come from resource ids
 * on the group. A full bind sets both texts and a base color scheme. When the call carries
 * payloads, a DEFAULT_PAYLOAD re-colors both lines from the item's selection, the adapter's
 * isEnable flag and its white-style flag. All color values live on the MakeupAdapter, and this
 * holder only picks among them.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemNewMakeupGroupBinding
import com.elrovio.util.ResourceUtils
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.elrovio.widget.recycler.BaseViewHolder

class MakeupGroupViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder<MakeupGroup>(context, parent, R.layout.item_new_makeup_group) {

    val mViewBinding by lazy { DataBindingUtil.bind<ItemNewMakeupGroupBinding>(itemView) as ItemNewMakeupGroupBinding }

    override fun onBindViewHolder(position: Int, item: BaseItem<MakeupGroup>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        // The cast runs before the null check on item, so it happens even for an empty bind and
        // fails for any adapter other than MakeupAdapter.
        val adapter = adapter as MakeupAdapter
        item?.apply {
            val data = item.data ?: return

            val titleText = ResourceUtils.getText(data.localCount)
            val subtitleText = ResourceUtils.getText(data.localOrder)
            mViewBinding.titleText.text = titleText
            mViewBinding.subtitleText.text = subtitleText

            // For a selected item only the subtitle color is set in this pass; the title keeps its
            // current color unless a DEFAULT_PAYLOAD follows.
            if (isSelected) {
                mViewBinding.subtitleText.setTextColor(adapter.unenableColor)
            } else {
                mViewBinding.titleText.setTextColor(
                    if (adapter.isWhiteStyle) adapter.enableWhiteStyleTextColor else adapter.enableTextColor
                )
                mViewBinding.subtitleText.setTextColor(
                    if (adapter.isWhiteStyle) adapter.enableWhiteStyleTextColor else adapter.enableTextColor
                )
            }

            payloads?.apply {
                // A null or empty payload list means a plain full bind, so the method ends with
                // the base colors set above.
                if (payloads.isNullOrEmpty()) {
                    return
                }
                forEach {
                    if (it == BaseRecyclerViewAdapter.DEFAULT_PAYLOAD) {
                        if (isSelected) {
                            mViewBinding.subtitleText.setTextColor(adapter.unenableColor)
                            mViewBinding.titleText.setTextColor(adapter.unenableColor)
                            // Because forEach and apply are inline, this return leaves
                            // onBindViewHolder itself, so no later payload entries are examined.
                            return
                        } else {
                            // Example: in white style with isEnable false, both lines get
                            // enableColor; with isEnable true, the subtitle gets
                            // enableWhiteStyleTextColor and the title gets selectColor.
                            if (adapter.isWhiteStyle) {
                                mViewBinding.subtitleText.setTextColor(
                                    if (adapter.isEnable) adapter.enableWhiteStyleTextColor else adapter.enableColor
                                )
                                mViewBinding.titleText.setTextColor(
                                    if (adapter.isEnable) adapter.selectColor else adapter.enableColor
                                )
                            } else {
                                mViewBinding.subtitleText.setTextColor(
                                    if (adapter.isEnable) adapter.enableTextColor else adapter.enableColor
                                )
                                mViewBinding.titleText.setTextColor(
                                    if (adapter.isEnable) adapter.enableTextColor else adapter.enableColor
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
