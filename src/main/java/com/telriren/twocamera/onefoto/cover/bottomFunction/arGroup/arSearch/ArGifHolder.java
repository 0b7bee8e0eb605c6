/*
 * Shows one Giphy media item in a recycler list: each bind puts the row into a loading state, then
 * loads the item's fixed-height GIF URL through GlideProxy. When the resource is ready, the Glide
 * listener tells the owning GiphyAdapter's MediaSelectListener about the item, shows the image and
 * sets the loaded flag. canBind reads that flag, so the async callback and later bind requests
 * share that one piece of state.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arSearch;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quarerio.cameraselfie.telriren.sweetcamera.armaterial.GiphyAdapter;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemArGiphyMaterialBinding;
import com.elrovio.util.GlideProxy;
import com.elrovio.widget.recycler.BaseItem;
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter;
import com.elrovio.widget.recycler.BaseViewHolder;
import com.giphy.sdk.core.models.Media;

import java.util.List;

import javax.annotation.Nullable;

public class ArGifHolder extends BaseViewHolder<Media> {
    private ItemArGiphyMaterialBinding binding;
    /**
     * Set false at the start of each bind and true only in onResourceReady, so a failed load
     * leaves it false and rebinding stays allowed.
     */
    private boolean loaded = false;

    public ArGifHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_ar_giphy_material);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void bind(int position, BaseItem<Media> data, List<Object> payloads) {
        super.bind(position, data, payloads);

        // Reset to the loading look on every bind, since a reused holder would otherwise keep
        // showing the previous item's GIF.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.imageView.setVisibility(View.INVISIBLE);
        loaded = false;

        Log.e("onBindViewHolder", data.getEntity().getImages().getFixedHeight()+"");
        // The cast requires the holder to be built with an Activity context; any other Context
        // throws ClassCastException here.
        GlideProxy.with((Activity) context).load(data.getEntity().getImages().getFixedHeight().getGifUrl()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Nothing changes on failure, so the progress bar stays visible and the image
                // stays hidden.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Only a GiphyAdapter exposes the listener; under any other adapter the
                // notification is skipped, though the image is still shown.
                BaseRecyclerViewAdapter adapter = getAdapter();
                if (adapter instanceof GiphyAdapter) {
                    GiphyAdapter.MediaSelectListener listener = ((GiphyAdapter) adapter).getListener();
                    if (listener != null) {
                        listener.onMediaSelected(data.getEntity());
                    }
                }

                binding.progressBar.setVisibility(View.GONE);
                binding.imageView.setVisibility(View.VISIBLE);
                loaded = true;
                // Returning false lets Glide put the drawable into imageView itself.
                return false;
            }
        }).into(binding.imageView);
    }

    // Rebinding is allowed only until the GIF has finished loading.
    @Override
    protected boolean canBind(int position, BaseItem<Media> data) {
        return !loaded;
    }
}
