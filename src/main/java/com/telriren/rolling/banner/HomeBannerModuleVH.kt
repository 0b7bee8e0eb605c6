/*
 * Shows one home-feed banner in a list cell. Binding sizes the root frame from the content width
 * and the banner's aspect ratio, then loads the picture into the image view at that same size.
 * Clicks pass the banner to the content view model and log analytics. Visibility changes report
 * how much of the module was shown, and recycling clears the pending image load.
 */
package com.telriren.rolling.banner

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.HomeBannerModuleBinding
import com.elrovio.util.GlideProxy
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.telriren.rolling.BaseHomeModuleVH
import com.telriren.rolling.CardLayoutSizes
import com.telriren.rolling.entity.ContentModule
import kotlin.math.roundToInt

class HomeBannerModuleVH(
    val context: Context,
    val parent: ViewGroup
) : BaseHomeModuleVH<ContentModule>(context, parent, R.layout.item_home_banner_module) {

    init {
        // The binding object is discarded; later code looks views up by id on itemView.
        HomeBannerModuleBinding.bind(itemView)
    }

    override fun bind(position: Int, item: BaseItem<ContentModule>?, payloads: MutableList<Any>?) {
        super.bind(position, item, payloads)

        val contentModule = item?.data ?: return
        val banner = contentModule.banner ?: return

        // A parsed ratio of 2 with a content width of 1000 gives height 500; with no aspectRatio
        // the card is square.
        val aspectRatio = banner.aspectRatio?.let { ViewUtils2.parseAspectRatio(it) } ?: 1f
        val width = CardLayoutSizes.contentWidth
        val height = (width / aspectRatio).roundToInt()
        ViewUtils.setHeight(
            itemView.findViewById<FrameLayout>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.fl_root),
            height
        )

        // overrideBoth decodes at the frame's exact size, and the placeholder gradient colour is
        // chosen by position.
        GlideProxy.with(context)
            .load(banner.picture)
            .placeholderDrawableOf(
                CardLayoutSizes.createGradientDrawable(
                    CardLayoutSizes.getGradientColor(position)
                )
            )
            .crossFadeDuration(400)
            .apply(CardLayoutSizes.roundedRequestOptions)
            .overrideBoth(width, height)
            .into(itemView.findViewById<ImageView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ivBanner))
    }

    override fun onRecycled() {
        // Clearing the request stops a late image load from landing in a view reused for another
        // item.
        GlideProxy.clear(
            context,
            itemView.findViewById<ImageView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.ivBanner)
        )
    }

    override fun onClickItem(position: Int, entity: BaseItem<ContentModule>?): Boolean {
        // Reads the holder's bound item rather than the entity parameter.
        val contentModule = item?.data
        val banner = contentModule?.banner

        if (banner != null) {
            mContentViewModel.onClickBanner(mActivity, item?.data, banner)

            mContentViewModel.analyzeHelper.analyzeContentClick(adapterPosition + 1, item?.data, 1, banner)
            // Logs the raw position argument, not the one-based adapter position used above.
            ViewUtils2.logEvent("page_event: position$position", "MTAnalyticsAgent", null)

            mContentViewModel.analyzeHelper.updateSpmContent("HBR", adapterPosition + 1, item?.data, 1, banner)
        }

        // Returns true whether or not a banner was present.
        return true
    }

    override fun onModuleShowStateChange(viewShowState: Int) {
        // State 2 reports module show as well as complete show, and content show when there is a banner. State 1 reports module
        // show only.
        when (viewShowState) {
            1 -> {
                mContentViewModel.analyzeHelper.analyzeModuleShow(layoutPosition + 1, item?.data)
            }
            2 -> {
                mContentViewModel.analyzeHelper.analyzeModuleShow(layoutPosition + 1, item?.data)

                mContentViewModel.analyzeHelper.analyzeModuleCompleteShow(layoutPosition + 1, item?.data)
                item?.data?.banner?.let { mContentViewModel.analyzeHelper.analyzeContentShow(layoutPosition + 1, item?.data, 1, it) }
            }
            else -> {
            }
        }
    }
}
