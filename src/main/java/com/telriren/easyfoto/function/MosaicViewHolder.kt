/*
 * Binds one MosaicLocalEntity to a list row. bind writes the row index and mosaicId onto the
 * entity and the view, loads the thumbnail through loadThumb, then sets the selection overlay, the
 * paid mark and the download or loading indicator. bind and loadThumb both branch on brushSize,
 * which picks the thumbnail source and the indicator shown.
 */
package com.telriren.easyfoto.function

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.beauty.prefs.SubscribePrefs
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.util.GlideProxy
import com.elrovio.util.SubscriptionUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.RotateLoadingView
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.telriren.filters.data.MosaicLocalEntity

class MosaicViewHolder(context: Context,parent: ViewGroup) :
    BaseViewHolder<MosaicLocalEntity>(context,parent,R.layout.item_mosaic_layout){

    /**
     * Built once per holder: 27dp rounded corners and a 53dp override size, both converted to
     * pixels, with a drawable placeholder shown while loading.
     */
    private val requestOptions = run {
        val corners = DeviceUtils.dipToPx(27f)
        val radius = DeviceUtils.dipToPx(53f)
        RequestOptions().apply(RequestOptions.bitmapTransform(RoundedCorners(corners)))
            .placeholder(R.drawable.radius_28_ffe4e4)
            .override(radius)
    }

    override fun bind(index: Int, item: BaseItem<MosaicLocalEntity>?, payloads: List<Any>?) {
        super.bind(index, item, payloads)
        item?.apply {
            // Runs on every bind, so entity.intensity and the view tag always match the row the
            // item now occupies.
            entity.intensity = index
            itemView.tag = entity.mosaicId
            loadThumb(entity)
            if (isSelected){
                ViewUtils2.show(itemView.findViewById(R.id.vSelected))
            }else{
                ViewUtils2.hide(itemView.findViewById(R.id.vSelected))
            }
            // Only isPaid equal to 1 shows the mark and loads its icon from the SubscribePrefs URL
            // with ic_studio_vip passed along; any other value hides it.
            if (entity.isPaid==1){
                ViewUtils2.show(itemView.findViewById<ImageView>(R.id.ivPayMark))
                SubscriptionUtils.loadImage(context,itemView.findViewById(R.id.ivPayMark),SubscribePrefs.getCornerMarkerCircleIcUrl(),
                    R.drawable.ic_studio_vip)
            }else{
                ViewUtils2.hide(itemView.findViewById<ImageView>(R.id.ivPayMark))
            }
            // Every branch sets both views, so a recycled row never keeps an old indicator: 2
            // shows the spinner, 3 shows the download icon, and any other value hides both.
            when(entity.brushSize){
                2->{
                    ViewUtils2.hide(itemView.findViewById<ImageView>(R.id.ivDownload))
                    ViewUtils2.show(itemView.findViewById<RotateLoadingView>(R.id.rlv))
                }
                3->{
                    ViewUtils2.show(itemView.findViewById<ImageView>(R.id.ivDownload))
                    ViewUtils2.hide(itemView.findViewById<RotateLoadingView>(R.id.rlv))
                }
                else-> {
                    ViewUtils2.hide(itemView.findViewById<ImageView>(R.id.ivDownload))
                    ViewUtils2.hide(itemView.findViewById<RotateLoadingView>(R.id.rlv))
                }
            }
        }
    }

    private fun loadThumb(entity: MosaicLocalEntity) {
        // With brushSize 0, entity.level is set directly as a drawable resource id, which skips
        // Glide and the rounded-corner options.
        if (entity.brushSize==0){
            itemView.findViewById<ImageView>(R.id.ivThumb).setImageResource(entity.level)
        }else{
            GlideProxy.with(itemView.context)
                .load(entity.mosaicThumbnail)
                .requestOptions(requestOptions)
                .into(itemView.findViewById<ImageView>(R.id.ivThumb) )
        }
    }
}
