/*
 * Binds an Int item into a guide row of the look list: the Int goes to GlideProxy as the
 * placeholder of the icon view, with no separate image load.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemLookGuideBinding
import com.elrovio.util.GlideProxy
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder

class LookGuideViewHolder(
    context: Context, parent: ViewGroup
) : BaseViewHolder<Int>(context, parent, R.layout.item_look_guide) {

    /**
     * Bound lazily from itemView on first access, so the binding is created once per holder and
     * reused across rebinds.
     */
    val mViewBinding: ItemLookGuideBinding by lazy {
        DataBindingUtil.bind<ItemLookGuideBinding>(itemView)!!
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<Int>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        GlideProxy.with(context).placeholder(item!!.entity).into(mViewBinding.icon)
    }

}
