/*
 * Binds a LookMaterial into a look list row. A full bind, when payloads are null or empty, loads
 * the icon, applies the material's uiColor to three backgrounds and sets the title. A bind with
 * any payload skips that and only reruns refreshState. refreshState sets the download progress,
 * download hint, selection mark, mask and corner badge from the item's current flags, so a payload
 * rebind updates state without reloading the image.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemLookBinding
import com.elrovio.util.GlideProxy
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.zenralor.sweetphoto.bean.LookMaterial
import java.util.Locale

/**
 * <pre>
 *     desc   : Look 素材 ViewHolder
 * </pre>
 */
class LookViewHolder(
    context: Context, parent: ViewGroup
) : BaseViewHolder<LookMaterial>(context, parent, R.layout.item_look) {

    val mViewBinding: ItemLookBinding by lazy {
        DataBindingUtil.bind<ItemLookBinding>(itemView)!!
    }

    /**
     * Views are toggled in a fixed order: the download block may hide ifvSelect, but the selection
     * block after it shows ifvSelect again when the item is selected, so a selected downloading
     * item still shows the mark.
     */
    private fun refreshState(position: Int, item: BaseItem<LookMaterial>, payloads: MutableList<Any>?) {
        if (item.entity.isDownloading) {
            mViewBinding.cdpvProgress.setProgress(item.entity.downloadProgress)
            ViewUtils2.show(mViewBinding.cdpvProgress)
            ViewUtils2.hide(mViewBinding.ifvDownload)
            ViewUtils2.hide(mViewBinding.ifvSelect)
        } else {
            if (item.entity.isDownload()) {
                ViewUtils2.hide(mViewBinding.cdpvProgress)
                ViewUtils2.hide(mViewBinding.ifvDownload)
            } else {
                ViewUtils2.show(mViewBinding.ifvDownload)
                ViewUtils2.hide(mViewBinding.cdpvProgress)
            }
        }

        var isSelect = false
        // 设置选中状态
        if (item.isSelected) {
            isSelect = true
            ViewUtils2.show(mViewBinding.ifvSelect)
        } else {
            ViewUtils2.hide(mViewBinding.ifvSelect)
        }

        // The mask follows selection exactly, the same as ifvSelect.
        if (isSelect) {
            ViewUtils2.show(mViewBinding.rflMask)
        } else {
            ViewUtils2.hide(mViewBinding.rflMask)
        }

        // 显示最新或者限时标志
        if (item.entity.isNeedShowTime) {
            mViewBinding.ivCorner.setImageResource(R.drawable.icon_corner_mark_time)
            ViewUtils2.show(mViewBinding.ivCorner)
        } else if (item.entity.isNeedShowNew) {
            mViewBinding.ivCorner.setImageResource(R.drawable.icon_corner_mark_new)
            ViewUtils2.show(mViewBinding.ivCorner)
        } else {
            ViewUtils2.hide(mViewBinding.ivCorner)
        }
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<LookMaterial>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        if (item == null){
            return
        }
        val material = item.entity ?: return

        // Any payload means a state-only refresh, and the image, colors and title from the last
        // full bind stay.
        if (payloads == null || payloads.isEmpty()) {
            // 加载图片
            GlideProxy.with(context)
               .load(material.icon)
               .placeholderDrawableRes(R.drawable.filter_default)
               .error(internalIcon(material))
               .into(mViewBinding.avatar)

            // 背景颜色
            mViewBinding.rflBackground.delegate.setBackgroundColor(Color.parseColor(material.uiColor))
            mViewBinding.rflName.delegate.setBackgroundColor(Color.parseColor(material.uiColor))
            mViewBinding.rflMask.delegate.setBackgroundColor(Color.parseColor(material.uiColor))

            // 标题
            mViewBinding.tvName.text = material.title
        }

        refreshState(position, item, payloads)
    }

    /**
     * Builds the asset-based fallback for the icon only when isInside is non-zero; otherwise null
     * means no fallback request. Example: onlineId 5 and title "Retro" give
     * look_material/5/icon/retro.jpg.
     */
    private fun internalIcon(material: LookMaterial): GlideProxy.GlideRequestProxy? {
        if (material.isInside != 0) {
            return GlideProxy.with(context).loadAsset(
                "look_material/" + material.onlineId + "/icon/" + material.title?.lowercase(Locale.getDefault()) + ".jpg")
        }

        return null
    }

}
