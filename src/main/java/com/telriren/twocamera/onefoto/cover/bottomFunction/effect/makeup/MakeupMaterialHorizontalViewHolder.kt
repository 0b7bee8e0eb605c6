/*
 * Binds one makeup material into a horizontal list cell: thumbnail, label, corner badge, preset
 * marker, selection mask and a download-or-progress indicator. A bind with no payloads redraws
 * everything. A payload bind skips the image load, label and badge, and refreshes only the
 * state-driven parts, so progress or selection updates do not reload the picture. Text colors come
 * from the MakeupChildAdapter's selected and enabled flags rather than from the item.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemNewMakeupItemBinding
import com.elrovio.util.GlideProxy
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder

class MakeupMaterialHorizontalViewHolder(context: Context, viewGroup: ViewGroup) :
    BaseViewHolder<MakeupWrapper>(context, viewGroup, R.layout.item_new_makeup_item) {

    val mViewBinding by lazy {
        DataBindingUtil.bind<ItemNewMakeupItemBinding>(
            itemView
        ) as ItemNewMakeupItemBinding
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<MakeupWrapper>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        val adapter = adapter as MakeupChildAdapter
        item?.apply {
            val itemData = data ?: return
            // Null or empty payloads mark a full bind; any payload at all skips this block.
            if (payloads.isNullOrEmpty()) {
                // The default filter drawable shows as the thumbnail while the image loads, and
                // replaces it if the load fails.
                GlideProxy.with(context)
                    .load(MakeupIdHelper.getResourcePath(itemData))
                    .thumbnail(GlideProxy.with(context).load(R.drawable.filter_default))
                    .error(R.drawable.filter_default)
                    .into(mViewBinding.circleImage)
                mViewBinding.autoFitText.text = itemData.getThumbPath()
                // Applied is checked before new, so an item that is both gets the pro corner mark.
                if (itemData.isApplied()) {
                    ViewUtils2.show(mViewBinding.ivCorner)
                    mViewBinding.ivCorner.setImageResource(R.drawable.icon_corner_mark_pro)
                } else if (itemData.isNew()) {
                    ViewUtils2.show(mViewBinding.ivCorner)
                    mViewBinding.ivCorner.setImageResource(R.drawable.icon_corner_mark_new)
                } else {
                    ViewUtils2.hide(mViewBinding.ivCorner)
                }
            }
            if (itemData.isEditable()) {
                ViewUtils2.show(mViewBinding.ifvPreset)
            } else {
                ViewUtils2.hide(mViewBinding.ifvPreset)
            }
            // These adapter-wide flags color every cell the same way. When enabled, the text is
            // whiteColor if selected and enableTextColor otherwise; when disabled, it is always
            // enableColor.
            if (adapter.selected) {
                mViewBinding.autoFitText.setTextColor(if (adapter.enabled) adapter.whiteColor else adapter.enableColor)
                if (adapter.enabled) {
                    mViewBinding.ifvPreset.setTextColor(adapter.whiteColor)
                } else {
                    mViewBinding.ifvPreset.setTextColor(adapter.enableColor)
                }
            } else {
                mViewBinding.autoFitText.setTextColor(if (adapter.enabled) adapter.enableTextColor else adapter.enableColor)
                if (adapter.enabled) {
                    mViewBinding.ifvPreset.setTextColor(adapter.enableTextColor)
                } else {
                    mViewBinding.ifvPreset.setTextColor(adapter.enableColor)
                }
            }
            // isSelected comes from the item wrapper, unlike the adapter flags above, so only the
            // chosen cell shows the mask.
            if (isSelected) {
                ViewUtils2.show(mViewBinding.flSelectMask)
            } else {
                ViewUtils2.hide(mViewBinding.flSelectMask)
            }

            // Custom is tested first and hidden second. Either one hides both the download icon
            // and the progress view and resets progress to 0, even if the item is also visible.
            if (itemData.isCustom()) {
                ViewUtils2.hide(mViewBinding.ifvDownload)
                mViewBinding.cdpvProgress.updateProgress(0)
                ViewUtils2.hide(mViewBinding.cdpvProgress)
            } else if (itemData.isHidden()) {
                mViewBinding.cdpvProgress.updateProgress(0)
                ViewUtils2.hide(mViewBinding.ifvDownload)
                ViewUtils2.hide(mViewBinding.cdpvProgress)
            } else if (itemData.isVisible) {
                mViewBinding.cdpvProgress.updateProgress(itemData.getOrder())
                ViewUtils2.hide(mViewBinding.ifvDownload)
                ViewUtils2.show(mViewBinding.cdpvProgress)
            } else {
                mViewBinding.cdpvProgress.updateProgress(0)
                ViewUtils2.show(mViewBinding.ifvDownload)
                ViewUtils2.hide(mViewBinding.cdpvProgress)
            }
        }
    }
}
