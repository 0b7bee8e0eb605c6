package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zenralor.sweetphoto.bean.ArMaterialInAppEntity;

import java.util.List;

/**
 * A view pager whose pages repeat without end (with a {@link LoopPagerAdapter}) and that can turn
 * to the next page by itself every few seconds.
 */
public class InfiniteViewPager extends ViewPager {

    private static final long AUTO_PLAY_INTERVAL = 3000L;

    private boolean autoPlay;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            scheduleNext();
        }
    };

    public InfiniteViewPager(@NonNull Context context) {
        super(context);
    }

    public InfiniteViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With a looping adapter, a real position (below the number of entries) is moved to the same
     * entry in the middle of the loop, so the user can scroll both ways.
     */
    @Override
    public void setCurrentItem(int item) {
        if (getAdapter() instanceof LoopPagerAdapter) {
            int realCount = ((LoopPagerAdapter) getAdapter()).getRealCount();
            if (realCount > 1 && item < realCount) {
                item += (LoopPagerAdapter.LOOP_COUNT / 2 / realCount) * realCount;
            }
        }
        super.setCurrentItem(item);
    }

    public void setEnableAutoPlay(boolean enable) {
        autoPlay = enable;
        removeCallbacks(nextPage);
        scheduleNext();
    }

    private void scheduleNext() {
        removeCallbacks(nextPage);
        if (autoPlay && isAttachedToWindow()) {
            postDelayed(nextPage, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    /**
     * Shows each entry's big picture; with more than one entry the pages repeat, and page p shows
     * entry p % count.
     */
    public static class LoopPagerAdapter extends PagerAdapter {

        static final int LOOP_COUNT = 10000;

        private final List<ArMaterialInAppEntity> entities;

        public LoopPagerAdapter(List<ArMaterialInAppEntity> entities) {
            this.entities = entities;
        }

        int getRealCount() {
            return entities == null ? 0 : entities.size();
        }

        @Override
        public int getCount() {
            return getRealCount() > 1 ? LOOP_COUNT : getRealCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ArMaterialInAppEntity entity = entities.get(position % getRealCount());
            Glide.with(imageView).load(entity.getBigImgPath()).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Pages beside the centred one are shown smaller.
     */
    public static class ScalePageTransformer implements PageTransformer {

        private static final float MIN_SCALE = 0.85f;

        @Override
        public void transformPage(@NonNull View page, float position) {
            float distance = Math.min(1f, Math.abs(position));
            float scale = 1f - (1f - MIN_SCALE) * distance;
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
