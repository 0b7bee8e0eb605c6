/*
 * Binds a Filter to a grid item that shows its name, thumbnail, a breathing favourite indicator
 * and an overlay for its download state. onBindViewHolder does a full bind through bindData when
 * no payload is given; otherwise it does a partial update chosen by the first payload's integer
 * code. Both paths end in one of showDownloaded, showDownloading or showNotDownloaded, which set
 * the visibility of the progress ring, download icon, cover mask and corner badges.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import android.content.Context
import android.view.ViewGroup

import com.quarerio.cameraselfie.telriren.sweetcamera.R

import com.elrovio.camera.support.FilterStates
import com.elrovio.util.GlideProxy
import com.elrovio.util.SubscriptionUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.zenralor.sweetphoto.bean.Filter

import app.beauty.prefs.SubscribePrefs

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elrovio.widget.CircleDownloadProgressView

/**
 * Each of these properties calls findViewById on every read and caches nothing, so using one
 * several times in a bind repeats the lookup.
 */
private val View.vIvCollect: CollectBreathView get() = findViewById(R.id.vIvCollect)
private val View.vTvFilterName: TextView get() = findViewById(R.id.vTvFilterName)
private val View.vIvFilterCover: ImageView get() = findViewById(R.id.vIvFilterCover)
private val View.vIvCoverMask: View get() = findViewById(R.id.vIvCoverMask)
private val View.vPvProgress: CircleDownloadProgressView get() = findViewById(R.id.vPvProgress)
private val View.vIfvDownload: View get() = findViewById(R.id.vIfvDownload)
private val View.vIvTry: View get() = findViewById(R.id.vIvTry)
private val View.vIvSuperscript: ImageView get() = findViewById(R.id.vIvSuperscript)
private val View.ivRight: ImageView get() = findViewById(R.id.ivRight)

open class NormalFilterViewHolder(context: Context, parent: ViewGroup) :
    BaseFilterViewHolder<Filter>(context, parent, R.layout.cm_item_normal_filter_layout) {

    // These codes are compared only against payloads[0], so later entries in a merged payload list
    // are ignored. Any value not listed here falls back to a full bindData.
    companion object {
        const val PAYLOAD_COLLECT = 0
        const val PAYLOAD_PROGRESS = 1
        const val PAYLOAD_STATE = 2
        const val PAYLOAD_DOWNLOADING = 3
        const val PAYLOAD_DOWNLOADED = 4
    }


    // The superclass call runs before the null check, so it still runs when the item or its data
    // is null.
    override fun onBindViewHolder(position: Int, item: BaseItem<Filter>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)

        if (item == null || item.data == null) {
            return
        }

        val data = item.data!!
        itemView.run {

            if (payloads.isNullOrEmpty()) {
                bindData(data)
                return
            }

            when (payloads[0]) {
                PAYLOAD_COLLECT -> {
                    // 收藏状态改变
                    if (FilterStates.isCollected(data)) {
                        vIvCollect.startBreath()
                    } else {
                        vIvCollect.stopBreath()
                    }
                }
                // All three download codes share one branch that reads the state again from data,
                // so the specific code sent does not matter. FilterStates.isBusy is checked first.
                // For example, if isBusy is false and isDownloading is true, the progress ring is
                // shown.
                PAYLOAD_DOWNLOADING, PAYLOAD_PROGRESS, PAYLOAD_DOWNLOADED -> {
                    if (FilterStates.isBusy(data)) {
                        showDownloaded(data, item.isSelected)
                    } else if (data.isDownloading()) {
                        showDownloading(data)
                    } else {
                        showNotDownloaded(data)
                    }
                }
                // This shows the not-downloaded layout no matter what the filter's actual state
                // is.
                PAYLOAD_STATE -> showNotDownloaded(data)
                else -> bindData(data)
            }
        }
    }

    // A full bind picks the display state from internalState or downloadState being 1, rather than
    // from FilterStates.isBusy as the payload path does.
    private fun bindData(data: Filter) {
        itemView.run {
            vTvFilterName.text = data.getFilterName(false)
            vTvFilterName.setTextColor(getTextColor())
            GlideProxy.with(this@NormalFilterViewHolder.context)
                .load(FilterStates.toAssetPath(data.filterThumbnail))
                .placeholder(R.drawable.filter_default)
                .into(vIvFilterCover)
            // Assigning breathing directly sets the initial state; payload updates call
            // startBreath or stopBreath instead.
            vIvCollect.breathing = FilterStates.isCollected(data)
        }

        if(data.internalState == 1){
            showDownloaded(data,item!!.isSelected)
        }else if(data.downloadState==1){
            showDownloaded(data,item!!.isSelected)
        }
        else if (data.isDownloading()) {
            showDownloading(data)
        } else {
            showNotDownloaded(data)
        }

    }


    // Badge priority is the group-enabled badge first, then the new marker, then none. vIvTry is
    // hidden in every branch. The cover mask marks selection only in this state.
    private fun showDownloaded(data: Filter, isSelected: Boolean) {
        itemView.run {
            ViewUtils2.hide(vPvProgress)
            ViewUtils2.hide(vIfvDownload)

            if (FilterStates.isGroupEnabledForFilter(data)) {
                ViewUtils2.hide(vIvTry)
                ViewUtils2.show(vIvSuperscript)
                ViewUtils2.hide(ivRight)
                // The corner badge comes from the URL stored in SubscribePrefs, with two local
                // drawables passed alongside it.
                SubscriptionUtils.loadImageIfAllowed(
                    this@NormalFilterViewHolder.context,
                    vIvSuperscript,
                    SubscribePrefs.getCornerMarkerSquareIcUrl(),
                    R.drawable.icon_corner_mark_pro,
                    R.drawable.filter_item_corner_vip
                )
            } else if (data.isNew()) {
                ViewUtils2.hide(vIvTry)
                ivRight.setImageResource(R.drawable.icon_corner_mark_new)
                ViewUtils2.show(ivRight)
                ViewUtils2.hide(vIvSuperscript)
            } else {
                ViewUtils2.hide(vIvTry)
                ViewUtils2.hide(ivRight)
                ViewUtils2.hide(vIvSuperscript)
            }

            if (isSelected) {
                ViewUtils2.show(vIvCoverMask)
            } else {
                ViewUtils2.hide(vIvCoverMask)
            }
        }
    }

    // This hides the cover mask even when the item is selected. It resets the progress before
    // hiding the ring, so a later download starts the ring from zero.
    private fun showNotDownloaded(data: Filter) {
        itemView.run {
            ViewUtils2.hide(vIvCoverMask)
            ViewUtils2.show(vIfvDownload)
            vPvProgress.resetProgress()
            ViewUtils2.hide(vPvProgress)
            if (FilterStates.isGroupEnabledForFilter(data)) {
                ViewUtils2.hide(vIvTry)
                ViewUtils2.show(vIvSuperscript)
                ViewUtils2.hide(ivRight)
                SubscriptionUtils.loadImageIfAllowed(
                    this@NormalFilterViewHolder.context,
                    vIvSuperscript,
                    SubscribePrefs.getCornerMarkerSquareIcUrl(),
                    R.drawable.icon_corner_mark_pro,
                    R.drawable.filter_item_corner_vip
                )
            } else if (data.isNew()) {
                ViewUtils2.hide(vIvTry)
                ivRight.setImageResource(R.drawable.icon_corner_mark_new)
                ViewUtils2.show(ivRight)
                ViewUtils2.hide(vIvSuperscript)
            } else {
                ViewUtils2.hide(vIvTry)
                ViewUtils2.hide(ivRight)
                ViewUtils2.hide(vIvSuperscript)
            }
        }
    }

    // Badges are left as the previous state set them, and the cover mask is hidden whether or not
    // the item is selected.
    private fun showDownloading(data: Filter) {
        itemView.run {
            ViewUtils2.hide(vIvCoverMask)
            ViewUtils2.hide(vIfvDownload)
            ViewUtils2.show(vPvProgress)
            vPvProgress.updateProgress(data.downloadProgress)
        }
    }

}
