/*
 * Shows a horizontal row of picked images as thumbnails and reports taps on each thumbnail's
 * delete icon to an OnDeleteListener. The adapter never changes its list; it reads the list object
 * passed in, so the owner mutates that list and calls notifyDataSetChanged to refresh.
 */
package com.telriren.overlay.puzzle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.renvozo.library.device.DeviceUtils;

import java.util.List;

public class PuzzleAdapter extends RecyclerView.Adapter {

    private List<CAImageInfo> items;
    private Context context;
    private OnDeleteListener listener;
    /**
     * Thumbnails are decoded at 100dp converted to pixels and center-cropped, with the resized
     * result kept in the disk cache and the memory cache left on.
     */
    private RequestOptions glideOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .skipMemoryCache(false)
            .centerCrop()
            .override(DeviceUtils.dipToPx(100.0F));

    public PuzzleAdapter(Context context, List<CAImageInfo> data) {
        items = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        // With an empty list there is nothing at position to read, so the holder is left unbound.
        if (items != null && !items.isEmpty()) {
            CAImageInfo item = items.get(position);
            viewHolder.loadImage(context, item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.puzzle_select_item, parent, false);
        return new ImageViewHolder(view);
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener{
        void onDelete(CAImageInfo info);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        public ImageView deleteView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_puzzle);
            deleteView = (ImageView) itemView.findViewById(R.id.pv_puzzle_delete);
            deleteView.setOnClickListener(v -> {
                // getAdapterPosition is negative while the item has no settled position, such as
                // just after a removal, and items.get would fail on it, so the tap is dropped.
                if (items == null || items.isEmpty() || getAdapterPosition() < 0) {
                    return;
                }
                // The item is only handed to the listener; removing it from the list and
                // refreshing are left to the listener.
                CAImageInfo info = items.get(getAdapterPosition());
                if (PuzzleAdapter.this.listener != null) {
                    PuzzleAdapter.this.listener.onDelete(info);
                }
            });
        }

        private void loadImage(Context context, CAImageInfo info) {
            if (info == null || context == null) {
                return;
            }
            com.bumptech.glide.Glide.with(context)
                    .asBitmap()
                    .load(info.getImagePath())
                    .apply(glideOptions)
                    .into(imageView);
        }
    }
}
