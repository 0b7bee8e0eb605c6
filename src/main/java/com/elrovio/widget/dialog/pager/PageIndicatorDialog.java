/*
 * Builds a dialog that shows one image page per title in a ViewPager, with a row of dots and a
 * stack of overlapping title labels above it. The configuration is the Builder handed over by
 * Builder.build. initViews turns it into pages, dots and labels in one pass, pairing index i of
 * titles with index i of images. After that the paging callbacks keep the UI in step:
 * onPageScrolled cross-fades the labels held in pageLabels, and onPageSelected moves the selected
 * state across the dots in contentLayout.
 */
package com.elrovio.widget.dialog.pager;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import androidx.viewpager.widget.ViewPager;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogCommonViewpagerBinding;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.Debug.Debug;

import dialog.BaseBindingDialog;
import common.ui.base.adapter.ImagePagerAdapter;
import common.ui.base.drawable.DrawableHelper;
import common.ui.base.drawable.ShapeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PageIndicatorDialog extends BaseBindingDialog<DialogCommonViewpagerBinding> implements ViewPager.OnPageChangeListener {

    /**
     * Title labels in page order; onPageScrolled indexes it by pager position, so it must hold one
     * label per page.
     */
    List<TextView> pageLabels = new ArrayList<>();
    /**
     * Set only through Builder.build, which stores the builder itself and not a copy.
     */
    private Builder config;

    @Override
    protected void initViews() {
        // A dialog created without the Builder has no config, so it closes at once instead of
        // building views.
        if (config == null) {
            dismiss();
            return;
        }
        // Hands the builder to the layout's data binding.
        binding.setItem(config);
        binding.viewPager.addOnPageChangeListener(this);
        List<View> views = new ArrayList<>();


        // With zero or one title, the dot row is hidden; pages, dots and titles are still created
        // for every title.
        if (config.titles.size() <= 1) {
            //设置只有一页时 隐藏对应布局
            binding.contentLayout.setVisibility(View.GONE);
        }
        {
            // Precondition: images must have at least as many entries as titles, because
            // images.get(i) is read for every title index.
            for (int i = 0; i < config.titles.size(); i++) {
                //选中的图片；
                View img = new View(getContext());
                GradientDrawable selectedDrawable = ShapeHelper.createShape(GradientDrawable.OVAL,
                        getResources().getColor(R.color.color_fb5986));
                GradientDrawable pressedDrawable = ShapeHelper.createShape(GradientDrawable.OVAL,
                        getResources().getColor(com.quarerio.cameraselfie.telriren.sweetcamera.R.color.color_B2B2B2));
                img.setBackground(DrawableHelper.createStateDrawable(pressedDrawable, selectedDrawable));

                // Each dot is 6dp square and each dot after the first gets a 9dp left gap, so n
                // dots span 6n + 9(n - 1) dp; for example, 3 dots span 36dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtils.dipToPx(6.0F), DeviceUtils.dipToPx(6.0F));

                if (i != 0)
                    layoutParams.setMargins(DeviceUtils.dipToPx(9.0F), 0, 0, 0);
                img.setLayoutParams(layoutParams);

                binding.contentLayout.addView(img);
                // Only the first dot starts selected, matching the pager's initial page 0;
                // onPageSelected moves the selection after that.
                img.setSelected(i == 0);


                //图片
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setImageResource(config.images.get(i));
                views.add(imageView);

                //顶部text
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(14);

                textView.setTextColor(Color.BLACK);
                // All labels get the same centered params inside headerLayout, so they sit on top
                // of each other and only their alpha decides which one shows.
                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                textView.setLayoutParams(titleParams);
                //首个东西可见
                textView.setAlpha(i == 0 ? 1f : 0f);
                textView.setLineSpacing(2, 1);
                textView.setText(config.getTitles().get(i));
                pageLabels.add(textView);
                binding.headerLayout.addView(textView);
            }
        }
        // A tap on footerLayout closes the dialog only when the builder enabled dismissOnClick.
        binding.footerLayout.setOnClickListener((v) -> {
            if (config.isDismissOnClick())
                dismiss();
        });

        // Setting a listener, even an empty one, makes roundLayout clickable, so taps on it are
        // consumed here and do nothing.
        binding.roundLayout.setOnClickListener((v) -> {
        });

        // The imageView closes the dialog on every tap, whatever dismissOnClick says.
        binding.imageView.setOnClickListener((v) -> {
            dismiss();
        });

        // The adapter is set after the loop, once views holds one ImageView per title.
        binding.viewPager.setAdapter(new ImagePagerAdapter(views));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_common_viewpager;
    }

    @Override
    protected Integer getWindowAnimations() {
        return com.quarerio.cameraselfie.telriren.sweetcamera.R.style.common_a_b_dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Runs on every scroll callback, so it logs many times per swipe.
        Debug.error(position + "移动" + positionOffset);
        // Cross-fades in two halves: the current label fades out over the first half of the swipe
        // and the next one fades in over the second, so both are hidden at the midpoint. For
        // example, offset 0.25 gives the current label 1 - 0.25 / 0.5 = 0.5, and offset 0.75 gives
        // the next label (0.75 - 0.5) / 0.5 = 0.5.
        if (positionOffset <= 0.5f) {
            pageLabels.get(position).setAlpha(1 - positionOffset / 0.5f);
            // The size check stops the last page from reading past the end of pageLabels while its
            // offset stays at or below 0.5.
            if (pageLabels.size() > position + 1)
                pageLabels.get(position + 1).setAlpha(0f);
        } else {
            pageLabels.get(position + 1).setAlpha((positionOffset - 0.5f) / 0.5f);
            pageLabels.get(position).setAlpha(0f);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Exactly the dot at the new position is selected; every other dot is cleared.
        for (int i = 0; i < binding.contentLayout.getChildCount(); i++) {
            binding.contentLayout.getChildAt(i).setSelected(position == i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * Fluent setters return the same builder. Each list has two overloads: a List overload that
     * keeps the caller's list, and a varargs overload that wraps the arguments with Arrays.asList,
     * a fixed-size view of the array.
     */
    public static class Builder {
        private List<String> titles;
        private List<String> subtitles;
        private List<Integer> images;
        private boolean dismissOnOutside;
        private boolean dismissOnClick;


        public Builder setSubtitles(List<String> subtitles) {
            this.subtitles = subtitles;
            return this;
        }

        public List<String> getSubtitles() {
            return subtitles;
        }

        public boolean isDismissOnClick() {
            return dismissOnClick;
        }

        public boolean isDismissOnOutside() {
            return dismissOnOutside;
        }

        public Builder setTitles(List<String> titles) {
            this.titles = titles;
            return this;
        }

        public List<String> getTitles() {
            return titles;
        }

        public List<Integer> getImages() {
            return images;
        }

        public Builder setTitles(String... titles) {
            this.titles = Arrays.asList(titles);
            return this;
        }

        public Builder setSubtitles(String... subtitles) {
            this.subtitles = Arrays.asList(subtitles);
            return this;
        }

        public Builder setImages(Integer... images) {
            this.images = Arrays.asList(images);
            return this;
        }

        public Builder setImages(List<Integer> images) {
            this.images = images;
            return this;
        }

        /**
         * The new dialog holds this same builder instance, not a snapshot of its values.
         */
        public PageIndicatorDialog build() {
            PageIndicatorDialog dialog = new PageIndicatorDialog();
            dialog.setConfig(this);
            return dialog;
        }

        public Builder setDismissOnOutside(boolean dismissOnOutside) {
            this.dismissOnOutside = dismissOnOutside;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }
    }

    private void setConfig(Builder config) {
        this.config = config;
    }
}
