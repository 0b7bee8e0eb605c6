/*
 * Shows one makeup item in a list row. On a full bind, with no payloads, it loads the item's image
 * and sets the corner badge. On every bind, including partial ones, it sets the download icon and
 * progress view. The view binding is created lazily from itemView and reused for the life of the
 * holder.
 */
package com.telriren.twocamera.onefoto.cover.rightFunction.makupStyle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemMakeupStyleBinding
import com.elrovio.util.GlideProxy
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupWrapper
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupIdHelper

class MakeupMaterialVerticalViewHolder(context: Context, viewGroup: ViewGroup) : BaseViewHolder<MakeupWrapper>(context, viewGroup, R.layout.item_makeup_style) {
    /**
     * The cast throws if the row layout's generated binding is not ItemMakeupStyleBinding.
     */
    val mViewBinding: ItemMakeupStyleBinding by lazy {
        DataBindingUtil.bind<ViewDataBinding>(
            itemView
        ) as ItemMakeupStyleBinding
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<MakeupWrapper>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        if (item == null) return

        val data: MakeupWrapper? = item.data
        if (data == null) return
        val root: View = mViewBinding.getRoot()
        // The tag is set on partial binds too, so the root's tag always matches the item last
        // bound.
        root.setTag(data.getIconPath())
        // The image load and the badge run only on a full bind. A payload bind leaves them as they
        // are and only updates the download and progress state below.
        if (payloads == null || payloads.isEmpty()) {
            GlideProxy.with(context)
                .load(MakeupIdHelper.getResourcePath(data))
                .thumbnail(GlideProxy.with(context).placeholder(R.drawable.filter_default))
                .error(R.drawable.filter_default)
                .into(mViewBinding.avatar)
            // isApplied is checked before isNew, so an item with both flags shows only the first
            // badge.
            if (data.isApplied()) {
                ViewUtils2.show(mViewBinding.ivCorner)
                mViewBinding.ivCorner.setImageResource(R.drawable.icon_corner_mark_pro)
            } else if (data.isNew()) {
                ViewUtils2.show(mViewBinding.ivCorner)
                mViewBinding.ivCorner.setImageResource(R.drawable.icon_corner_mark_new)
            } else {
                ViewUtils2.hide(mViewBinding.ivCorner)
            }
        }

        // These four branches exclude each other. Every branch except isVisible resets the
        // progress to 0, so a recycled row never keeps an old value. Only isVisible shows the
        // progress, set to getOrder(). Only the final fallback shows the download icon.
        if (data.isCustom()) {
            ViewUtils2.hide(mViewBinding.ifvDownload)
            mViewBinding.cdpvProgress.updateProgress(0)
            ViewUtils2.hide(mViewBinding.cdpvProgress)
        } else if (data.isHidden()) {
            mViewBinding.cdpvProgress.updateProgress(0)
            ViewUtils2.hide(mViewBinding.ifvDownload)
            ViewUtils2.hide(mViewBinding.cdpvProgress)
        } else if (data.isVisible()) {
            mViewBinding.cdpvProgress.updateProgress(data.getOrder())
            ViewUtils2.hide(mViewBinding.ifvDownload)
            ViewUtils2.show(mViewBinding.cdpvProgress)
        } else {
            mViewBinding.cdpvProgress.updateProgress(0)
            ViewUtils2.show(mViewBinding.ifvDownload)
            ViewUtils2.hide(mViewBinding.cdpvProgress)
        }
    }
}
