/*
 * Glide target that puts a loaded bitmap on an album cell's cover only if the cell still shows the
 * same image, because the holder may have been rebound to another position while the image was
 * loading.
 */
package com.telriren.overlay.album;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elrovio.cloudalbum.bean.CAImageInfo;

class ThumbnailTarget extends SimpleTarget<Bitmap> {
    final CommonAlbumAdapter.AlbumViewHolder holder;
    final CAImageInfo imageInfo;

    ThumbnailTarget(CommonAlbumAdapter.AlbumViewHolder holder, CAImageInfo imageInfo) {
        this.holder = holder;
        this.imageInfo = imageInfo;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

        // The item view's tag holds its position as an Integer. The bounds check and equality test
        // confirm that the image at that position is still the one requested.
        int p = (int) holder.itemView.getTag();
        if (holder.adapter.data.getImages() != null
                && p < holder.adapter.data.getImages().size()
                && imageInfo.equals(
                holder.adapter.data.getImages().get(p))) {
            holder.binding.coverImage.setImageBitmap(resource);
        }

    }
}
