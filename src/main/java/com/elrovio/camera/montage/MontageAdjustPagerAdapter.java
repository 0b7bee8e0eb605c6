/*
 * Pager adapter whose pages are inflated adjust layouts with three custom seek bars, one page per
 * montage group. setItems replaces the group list and inflates pages until there is one view per
 * item; it never removes views. The static label and key arrays pair display labels with adjust
 * keys by index, for the size/height, size/height/distance, density/height/distance and face
 * length/width layouts.
 */
package com.elrovio.camera.montage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import java.util.ArrayList;
import java.util.List;

public class MontageAdjustPagerAdapter extends PagerAdapter {

    /**
     * Inflates one adjust page and looks up its three seek bars by id.
     */
    static class AdjustPageHolder {

        /**
         * Each label array lines up with the key array that follows it: index i of the labels
         * names the key at index i.
         */
        public static final String[] sizeHeightLabels = new String[]{"大小", "高度"};
        public static final String[] sizeHeightKeys = new String[]{"SCALE", "MOVE_Y"};
        public static final String[] sizeHeightDistanceLabels = new String[]{"大小", "高度", "距离"};
        public static final String[] sizeHeightDistanceKeys = new String[]{"SCALE", "MOVE_Y", "MOVE_X"};
        public static final String[] densityHeightDistanceLabels = new String[]{"浓密", "高度", "距离"};
        public static final String[] densityHeightDistanceKeys = new String[]{"COLOR", "MOVE_Y", "MOVE_X"};
        public static final String[] faceLengthWidthLabels = new String[]{"脸长", "脸宽"};
        public static final String[] scaleYScaleXKeys = new String[]{"SCALE_Y", "SCALE_X"};

        private View pageView;
        private CustomSeekbar seekBar1;
        private CustomSeekbar seekBar2;
        private CustomSeekbar seekBar3;

        AdjustPageHolder(Context context) {
            // Inflated with a null parent, so the root's layout parameters from the XML are not
            // applied until the page is added to a container.
            pageView = LayoutInflater.from(context).inflate(R.layout.item_montage_adjust_page, null);
            seekBar1 = pageView.findViewById(R.id.adjust_seek_bar_1);
            seekBar2 = pageView.findViewById(R.id.adjust_seek_bar_2);
            seekBar3 = pageView.findViewById(R.id.adjust_seek_bar_3);

        }

        public View getView() {
            return pageView;
        }

        void bindLabel(String partNames) {
        }
    }

    /**
     * Page views, grown in step with items and reused across setItems calls.
     */
    private List<View> views = new ArrayList<>();
    private List<MontageGroup> items = new ArrayList<>();

    private Context context;

    public MontageAdjustPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the items, then inflates pages for any items beyond the current view count.
     */
    public void setItems(List<MontageGroup> items) {
        this.items.clear();
        this.items.addAll(items);
        // An unchanged count returns before notifyDataSetChanged, so a same-size list of new items
        // does not trigger a refresh.
        if (views.size() == items.size()) {
            return;
        }
        // For example, with 2 views and 5 items, three new pages are inflated. With fewer items
        // than views, nothing is inflated but the notify still runs.
        for (int i = views.size(); i < items.size(); i++) {
            AdjustPageHolder holder = new AdjustPageHolder(context);
            views.add(holder.getView());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return false;
    }
}
