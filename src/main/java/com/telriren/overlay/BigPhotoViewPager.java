package com.telriren.overlay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elrovio.album.AlbumViewPager;
import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.telriren.filters.widget.gesturewidget.GestureImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：每页一张可缩放的相册图片（页以位置为 tag，图片 View 为 R.id.iv_photo）
 */
public class BigPhotoViewPager extends AlbumViewPager {
    private final List<CAImageInfo> data = new ArrayList<>();
    private GestureImageView.OnSingleClickListener singleClickListener;
    private ImageShowListener imageShowListener;
    private final PhotoAdapter adapter = new PhotoAdapter();

    public BigPhotoViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BigPhotoViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public void setData(List<CAImageInfo> images) {
        data.clear();
        if (images != null) {
            data.addAll(images);
        }
        adapter.notifyDataSetChanged();
    }

    public List<CAImageInfo> getData() {
        return data;
    }

    public int getCount() {
        return data.size();
    }

    public void setSingleClickListener(GestureImageView.OnSingleClickListener listener) {
        this.singleClickListener = listener;
    }

    public void setImageShowListener(ImageShowListener listener) {
        this.imageShowListener = listener;
    }

    /**
     * Told when the picture of the current page is shown (isReady) or failed to load, in which
     * case the page keeps its background (showBgDrawable).
     */
    public interface ImageShowListener {
        void onImageShow(boolean isReady, boolean showBgDrawable);
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_album_preview_photo, container, false);
            page.setTag(position);
            GestureImageView imageView = page.findViewById(R.id.iv_photo);
            imageView.setOnSingleClickListener((view, event) -> {
                if (singleClickListener != null) {
                    singleClickListener.onSingleClick(view, event);
                }
            });
            Glide.with(imageView).load(data.get(position).getImagePath())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            notifyShown(position, false);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            notifyShown(position, true);
                            return false;
                        }
                    })
                    .into(imageView);
            container.addView(page);
            return page;
        }

        private void notifyShown(int position, boolean ready) {
            if (imageShowListener != null && position == getCurrentItem()) {
                imageShowListener.onImageShow(ready, !ready);
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
