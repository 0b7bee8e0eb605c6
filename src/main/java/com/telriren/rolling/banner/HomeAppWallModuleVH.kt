/*
 * Shows an app-wall banner module whose card height is fixed from the screen size when the holder
 * is created. A tap shows the banner's ad and sends click analytics. Show events are reported as
 * the module's visibility state changes. Each bind registers the click listener again, and the
 * listener reads the holder's current item when the tap happens. Stopping the activity releases
 * the banner's ad holder.
 */
package com.telriren.rolling.banner

import android.content.Context
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemHomeAppWallModuleBinding
import com.elrovio.util.ModeConstants
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.telriren.rolling.BaseHomeModuleVH
import com.telriren.rolling.entity.ContentModule

class HomeAppWallModuleVH(val context: Context, val parent: ViewGroup) :
    BaseHomeModuleVH<ContentModule>(
        context, parent, R.layout.item_home_app_wall_moudle
    ) {

    init {
        ItemHomeAppWallModuleBinding.bind(itemView)
        // Scale the card height to the 335:332 design ratio.
        val height = ((DeviceUtils.getScreenMinSide() - DeviceUtils.dipToPxFloatDefault(36F))
            .toInt()
                / 335f * 332).toInt()
        // If the shorter screen side is 1080 px and 36 dp is 108 px, then 972 / 335 * 332 is about
        // 963.3, which truncates to 963 px.
        itemView.layoutParams.height = height
    }

    private fun bindAppWallClick() {
        setOnItemClickListener(object : BaseViewHolder.OnItemClickListener {
            override fun onItemClick(position: Int, item: BaseItem<Any?>): Boolean {
                // The module is read from the holder at tap time rather than from the listener's
                // item argument, so the ad and analytics use the module from the latest bind.
                val module = this@HomeAppWallModuleVH.item
                val mixAd = module?.data?.banner?.adHolder?.primaryMixAd
                mixAd?.show(null)
                mixAd?.currentPlatform
                // Analytics receive positions as layoutPosition + 1, which is a 1-based index.
                contentViewModel.analyzeHelper.analyzeContentClick(
                    layoutPosition+1, this@HomeAppWallModuleVH.item.data, 1,
                    this@HomeAppWallModuleVH.item.data?.banner
                )
                contentViewModel.analyzeHelper.updateSpmContent("", adapterPosition + 1, null, 1, null)
                return true
            }
        })
    }

    override fun bind(position: Int, item: BaseItem<ContentModule>?, payloads: MutableList<Any>?) {
        super.bind(position, item, payloads)
        bindAppWallClick()
    }

    override fun onActivityStop() {
        super.onActivityStop()
        // If any link in this chain is null, the release is skipped.
        item?.data?.banner?.adHolder?.release()
    }

    override fun onModuleShowStateChange(@ModeConstants viewShowState: Int) {
        // Only the values 1 and 2 report anything. Value 2 adds module complete-show and
        // content-show events to what value 1 sends, and other values are ignored.
        when (viewShowState) {
            1-> {
                contentViewModel.analyzeHelper.analyzeModuleShow(layoutPosition+1, item.data)
                contentViewModel.analyzeHelper.analyzeContentCompleteShow(layoutPosition+1,
                    item.data, 1, item.data?.banner)
            }
            2->{
                contentViewModel.analyzeHelper.analyzeModuleShow(layoutPosition+1, item.data)
                contentViewModel.analyzeHelper.analyzeModuleCompleteShow(layoutPosition+1, item.data)
                contentViewModel.analyzeHelper.analyzeContentCompleteShow(layoutPosition+1,
                    item.data, 1, item.data?.banner)
                contentViewModel.analyzeHelper.analyzeContentShow(layoutPosition+1,
                    item.data, 1, item.data?.banner)
            }
        }
    }
}
