/*
 * Binds one makeup entry into a round thumbnail cell with a title, a selection mask and download
 * or loading icons. A bind with a null payload list loads the image and sets the title. Every
 * bind, including payload-only refreshes, updates the selection mask and the state icons from the
 * item's current flags.
 */
package com.telriren.easyfoto.function.makeup

import android.content.Context
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemStudioMakeupChildBinding
import com.elrovio.util.GlideProxy
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupIdHelper
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupWrapper

class StudioMakeupChildViewHolder(context: Context, viewGroup: ViewGroup) :
    BaseViewHolder<MakeupWrapper>(context, viewGroup, R.layout.item_studio_makeup_child) {

    /**
     * Created on first access, after itemView exists, and then reused for every later bind of this
     * holder.
     */
    val mViewBinding by lazy {
        ItemStudioMakeupChildBinding.bind(itemView)
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<MakeupWrapper>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)

        // With a null item or null data the views keep whatever the previous bind left in them.
        val data = item?.data ?: return

        // Only a null list counts as a full bind, so an empty non-null payload list also skips the
        // image reload and the title.
        if (payloads == null) {
            // 启用时先加载图片，并以资源图作为缩略图
            if (data.isEnabled()) {
                GlideProxy.with(context)
                    .load(data.getImagePath())
                    .thumbnail(GlideProxy.with(context).load(MakeupIdHelper.getResourcePath(data)))
                    .placeholder(R.drawable.filter_default)
                    .into(mViewBinding.circleImage)
            } else {
                GlideProxy.with(context)
                    .load(MakeupIdHelper.getResourcePath(data))
                    .placeholder(R.drawable.filter_default)
                    .into(mViewBinding.circleImage)
            }
            mViewBinding.title.text = data.getThumbPath()
        }
        // This runs on payload binds too, so a selection change needs no image reload.
        if (item.isSelected) {
            ViewUtils2.show(mViewBinding.flSelectMask)
        } else {
            ViewUtils2.hide(mViewBinding.flSelectMask)
        }

        when {
            // The order of these checks matters: hidden wins over isVisible, so an item with both
            // flags set shows neither icon.
            data.isHidden() -> {
                ViewUtils2.hide(mViewBinding.ivDownload)
                ViewUtils2.hide(mViewBinding.ivLoading)
            }
            data.isVisible -> {
                ViewUtils2.hide(mViewBinding.ivDownload)
                ViewUtils2.show(mViewBinding.ivLoading)
            }
            else -> {
                // Neither hidden nor isVisible, so the download icon is shown.
                ViewUtils2.show(mViewBinding.ivDownload)
                ViewUtils2.hide(mViewBinding.ivLoading)
            }
        }
    }
}
