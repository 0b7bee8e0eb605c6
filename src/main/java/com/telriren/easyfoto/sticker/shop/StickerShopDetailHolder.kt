/*
 * Loads each sticker's thumbnail into the row's image view with Glide and reports whether the load
 * succeeded. The result goes to a StickerShopViewModel scoped to the hosting activity, so anything
 * else sharing that view model sees every load result. The view model is fetched lazily, on the
 * first load callback.
 */
package com.telriren.easyfoto.sticker.shop

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemShopStickerDetailBinding
import com.elrovio.util.GlideProxy
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.zenralor.sweetphoto.bean.Sticker
import com.zenralor.sweetphoto.bean.StickerGroup

class StickerShopDetailHolder(val context: Context, val parent: ViewGroup) : BaseViewHolder<Sticker>(context, parent, R.layout.item_shop_sticker_detail) {

    private val viewBinding = ItemShopStickerDetailBinding.bind(itemView)
    private var group: StickerGroup? = null
    /**
     * Resolved on first use. Because the view model is scoped to the activity, all holders in that
     * activity share one instance. The cast throws if the context is not a FragmentActivity.
     */
    private val stickerShopViewModel: StickerShopViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(StickerShopViewModel::class.java)
    }

    init {
        viewBinding.executePendingBindings()
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<Sticker>, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        GlideProxy.with(context)
            .load(item.entity.stickerThumbnail)
            // Reports whether the thumbnail could be loaded to the shared view model.
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    stickerShopViewModel.stickerThumbEvent.value = true
                    // Returning false lets Glide go on and set the drawable into the image view
                    // itself; returning true would leave the image unset.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    stickerShopViewModel.stickerThumbEvent.value = false
                    // False again, so Glide still applies its own failure handling to the target.
                    return false
                }
            })
            .into(viewBinding.imageView)
    }
}
