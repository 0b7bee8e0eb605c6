package com.telriren.rolling.banner

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AdClickHandler
import com.elrovio.util.ModeConstants
import com.elrovio.widget.recycler.BaseItem
import com.renvozo.hwbusinesskit.core.ad.MixAd
import com.renvozo.hwbusinesskit.core.bean.AdData
import com.renvozo.hwbusinesskit.core.listener.OnAdListener
import com.renvozo.hwbusinesskit.core.widget.NativeAdView
import com.renvozo.library.util.net.NetworkUtils
import com.telriren.rolling.BaseHomeModuleVH
import com.telriren.rolling.entity.ContentModule
import com.renvozo.global.billing.util.AppContext

/**
 * Home-feed holder for a flat ad banner (aspect ratio above 3): shows the slot's secondary ad in
 * a strip; with no ad (or no network) the strip stays hidden.
 */
class HomeSmallBannerAdVH(val context: Context, val parent: ViewGroup) :
    BaseHomeModuleVH<ContentModule>(context, parent, R.layout.home_small_banner_ad_module) {

    private var isShowAd = false

    private fun bindAd() {
        val nativeAdView = itemView.findViewById<NativeAdView>(R.id.nativeAdView)
        val holder = item?.data?.banner?.adHolder
        // A bound ad is kept until the holder is released, so a rebind does not request it again.
        if (isShowAd || holder == null || !holder.enabled) {
            return
        }
        val ad: MixAd? = holder.secondaryMixAd
        if (ad == null || !NetworkUtils.isNetworkAvailable(AppContext.getAppContext()) || context !is Activity) {
            itemView.visibility = View.GONE
            return
        }
        holder.enabled = false
        ad.setOnAdListener(object : OnAdListener() {
            override fun onShowed(adData: AdData) {
                holder.adData = adData
                isShowAd = true
                itemView.visibility = View.VISIBLE
                onModuleShowStateChange(2)
            }

            override fun onFailed(code: Int) {
                super.onFailed(code)
                holder.enabled = true
                itemView.visibility = View.GONE
            }

            override fun onClick(adData: AdData) {
                AdClickHandler.handleAdClick(context as Activity, adData)
                contentViewModel.analyzeHelper.analyzeContentClick(adapterPosition + 1, item.data, 1, item.data?.banner)
            }
        })
        ad.show(context as Activity, nativeAdView)
    }

    override fun bind(position: Int, item: BaseItem<ContentModule>?, payloads: MutableList<Any>?) {
        super.bind(position, item, payloads)
        bindAd()
    }

    override fun onActivityPause() {
        isShowAd = false
        item?.data?.banner?.adHolder?.enabled = true
    }

    override fun onActivityDestroy() {
        item?.data?.banner?.adHolder?.release()
    }

    override fun onModuleShowStateChange(@ModeConstants viewShowState: Int) {
        if (isShowAd && viewShowState == 2) {
            contentViewModel.analyzeHelper.analyzeModuleShow(layoutPosition + 1, item.data)
            contentViewModel.analyzeHelper.analyzeContentShow(layoutPosition + 1, item.data, 1, item.data?.banner)
        }
    }
}
