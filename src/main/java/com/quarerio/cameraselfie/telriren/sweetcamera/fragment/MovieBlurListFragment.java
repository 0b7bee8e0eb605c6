/*
 * Shows a panel with two modes that share one strength seek bar. In movie mode the panel lists
 * filters in a horizontal RecyclerView, and in blur mode it shows four light choices. tabMode
 * decides what a seek bar release does: in movie mode the value is saved in movieProgress and
 * stored per filter, and in blur mode it is saved in blurProgress and stored once globally. The
 * host pushes state in through setFilters, setSelectedFilter, setTabFromHost and restoreState, and
 * gets user actions back through Listener. Any setter called before the view exists only stores
 * its values, and onViewCreated applies them once the views are built.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.MovieBlurListFragmentBinding;
import com.elrovio.camera.support.FilterStates;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.util.ViewUtils;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.SubscriptionUtils;
import com.elrovio.widget.XSeekBar;
import com.elrovio.widget.RecyclerScrollHelper;
import com.renvozo.library.device.DeviceUtils;
import com.elrovio.util.ResourceUtils;
import com.telriren.filters.utils.FastLinearLayoutManager;
import com.zenralor.sweetphoto.bean.Filter;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.SubscribePrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieBlurListFragment extends ActivityFragment implements View.OnClickListener {
    public static final String TAG = "MovieBlurListFragment";

    public static final int MODE_MOVIE = 1;
    public static final int MODE_BLUR = 2;

    /**
     * Light ids passed to setLightTab and Listener.onLightTabSelected; the four layouts use 7, 4,
     * 3 and the value of MODE_BLUR (2).
     */
    public static final int LIGHT_MODE_DEFAULT = 7;
    public static final int LIGHT_NONE = 0;
    public static final int LIGHT_MODE_ALT = 1;

    public static MovieBlurListFragment newInstance() {
        return new MovieBlurListFragment();
    }


    /**
     * Null until onCreateView inflates the layout; setTab, setLightTab and refreshSubMark
     * dereference it without checking, so they must run only after that point.
     */
    private MovieBlurListFragmentBinding binding;


    private List<Filter> filters;
    private FilterAdapter adapter;
    /**
     * Starts at -1, which matches no filter until setSelectedFilter runs; a null selection becomes
     * 0, and id 0 hides the strength bar.
     */
    private int selectedFilterId = -1;

    /**
     * Starts at 0, which is neither MODE_MOVIE nor MODE_BLUR, so setTab(0) in onViewCreated stores
     * the value without changing any view until the host or a tab click sets a real mode.
     */
    private int tabMode;
    /**
     * Defaults to 2, the light id of the second layout, so that choice is highlighted when nothing
     * has been restored.
     */
    private int lightTab = MODE_BLUR;
    /**
     * Last released seek bar values for each mode; setTab copies the one matching the new mode
     * back onto the shared bar.
     */
    private int blurProgress = 0;
    private int movieProgress = 0;
    private Listener listener;
    private LinearLayoutManager layoutManager;

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_tab_movie:
                if (tabMode != MODE_MOVIE) {
                    setTab(MODE_MOVIE);
                    AnalyticsAgent2.logEventSimple("movecheck_filter");
                }
                break;
            case R.id.iv_tab_blur:
                if (tabMode != MODE_BLUR) {
                    setTab(MODE_BLUR);
                    AppSettings.setMovieBlurRed(activity, false);
                }
                break;
        }
        if (listener != null) {
            listener.onTabReselected();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.movie_blur_list_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding == null) {
            return;
        }

        // Consumes clicks on this area without further action
        binding.fifthLayout.setOnClickListener(view1 -> {
        });
        // Each light layout skips the click when its id is already active, then tells the listener
        // before recoloring through setLightTab.
        binding.firstLayout.setOnClickListener(view1 -> {
            if (lightTab == LIGHT_MODE_DEFAULT) {
                return;
            }
            if (listener != null) {
                listener.onLightTabSelected(LIGHT_MODE_DEFAULT);
            }
            setLightTab(LIGHT_MODE_DEFAULT);
        });
        binding.fourthLayout.setOnClickListener(view1 -> {
            if (lightTab == 4) {
                return;
            }
            if (listener != null) {
                listener.onLightTabSelected(4);
            }
            setLightTab(4);
        });
        binding.thirdLayout.setOnClickListener(view1 -> {
            if (lightTab == 3) {
                return;
            }
            if (listener != null) {
                listener.onLightTabSelected(3);
            }
            setLightTab(3);
        });
        binding.secondLayout.setOnClickListener(view1 -> {
            if (lightTab == MODE_BLUR) {
                return;
            }
            if (listener != null) {
                listener.onLightTabSelected(MODE_BLUR);
            }
            setLightTab(MODE_BLUR);
        });
        // The adapter gets whatever list is stored now, which may be null if setFilters has not
        // run yet; getItemCount then reports 0.
        adapter = new FilterAdapter(filters);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new SpacingDecoration());
        layoutManager = new FastLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter.notifyDataSetChanged();
        // Posted so the scroll runs after the RecyclerView has laid out. The loop keeps the last
        // index whose id matches and falls back to 0. For example, selectedFilterId 12 at index 3
        // scrolls to index 3, while the initial -1 scrolls to index 0.
        binding.recyclerView.post(() -> {
            if (filters != null && !filters.isEmpty()) {
                int selectedIndex = 0;
                for (int i = 0; i < filters.size(); i++) {
                    if (filters.get(i).getFilterId() == selectedFilterId) {
                        selectedIndex = i;
                    }
                }
                adapter.scrollToSelected(selectedIndex);
            }
        });
        // Needs binding and activity, which is why it runs only after the bail-out on a null
        // binding.
        refreshSubMark();

        binding.iconFrontFifth.setOnClickListener(this);
        binding.iconFrontSixth.setOnClickListener(this);

        binding.seekBar.setOnProgressChangeListener(new XSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTracking(int progress, float leftDx) {

            }

            @Override
            public void onStopTracking(int progress, float leftDx, boolean fromUser) {
                if (listener != null) {
                    listener.onStrengthPreview(tabMode, progress);
                }
                switch (tabMode) {
                    case MODE_MOVIE:
                        movieProgress = progress;
                        CameraConfig2.setMovieFilterStrength(selectedFilterId, movieProgress);
                        break;
                    case MODE_BLUR:
                        blurProgress = progress;
                        CameraConfig2.setBlurProgress(activity, progress);
                        Map<String, String> params = new HashMap<>(4);
                        params.put("light_id", String.valueOf(lightTab));
                        AnalyticsAgent2.logEvent("movecheck_light_slide", params);
                        break;
                }
            }

            @Override
            public void onProgressChanged(int progress, float leftDx, boolean fromUser) {
                if (fromUser && listener != null) {
                    listener.onStrengthChanged(tabMode, progress);
                }

            }
            @Override
            public void onPositionChanged(int progress, float leftDx) {
                if (listener != null) {
                    listener.onStrengthChanged(tabMode, progress);
                }
            }
        });
        // Applies the stored mode, blur progress and light choice to the new views, including
        // values that setters stored before the view existed.
        setTab(tabMode);
        binding.seekBar.setProgress(blurProgress);
        setLightTab(lightTab);
    }

    /**
     * The corner mark is hidden only for a user who is not subscribed and has made the purchase.
     * In every other case it is shown, but the remote icon is loaded only for subscribers.
     */
    public void refreshSubMark() {
        final boolean isVip = SubscribePrefs.isSubscribed(activity);
        if (!isVip && CameraConfig2.isMovieBlurLovePurchased(activity)) {
            binding.previewImage.setVisibility(View.GONE);
        } else {
            if (isVip) {
                SubscriptionUtils.loadImage(activity, binding.previewImage,
                        SubscribePrefs.getCornerMarkerCircleIcUrl(), R.drawable.ic_sub_mark);
            }
            binding.previewImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Before the view and adapter exist, the list is only stored, and onViewCreated later hands it
     * to the new adapter.
     */
    public void setFilters(List<Filter> filters) {
        this.filters = filters;
        if (getView() != null && adapter != null) {
            adapter.setFilters(filters);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * No null check on binding, so callers outside the view lifecycle should go through
     * setTabFromHost. -1 is the ARGB int for opaque white, used to mark the active tab label. Ids
     * other than the two modes only update tabMode.
     */
    public void setTab(int tabId) {
        tabMode = tabId;
        switch (tabId) {
            case MODE_MOVIE:
                binding.iconFrontSixth.setTextColor(-1);
                binding.secondView.setVisibility(View.VISIBLE);
                binding.secondRelativeLayout.setVisibility(View.VISIBLE);
                binding.iconFrontFifth.setTextColor(ResourceUtils.getColor(R.color.color_66ffffff));
                binding.firstView.setVisibility(View.GONE);
                binding.firstRelativeLayout.setVisibility(View.GONE);
                // Any id other than 0 shows the bar, including the initial -1. The stored movie
                // value is applied after the blink.
                if (selectedFilterId != 0) {
                    binding.seekBar.setVisibility(View.VISIBLE);
                    ViewUtils.blinkThenRun(binding.seekBar, () -> binding.seekBar.setProgress(movieProgress));
                } else {
                    binding.seekBar.setVisibility(View.GONE);
                }
                break;
            case MODE_BLUR:
                binding.iconFrontSixth.setTextColor(ResourceUtils.getColor(R.color.color_66ffffff));
                binding.iconFrontFifth.setTextColor(-1);
                binding.secondView.setVisibility(View.GONE);
                binding.secondRelativeLayout.setVisibility(View.GONE);
                binding.firstView.setVisibility(View.VISIBLE);
                binding.firstRelativeLayout.setVisibility(View.VISIBLE);
                // If the bar was hidden, it is shown without loading blurProgress, so it keeps
                // whatever value it last held.
                if (binding.seekBar.getVisibility() == View.VISIBLE) {
                    ViewUtils.blinkThenRun(binding.seekBar, () -> binding.seekBar.setProgress(blurProgress));
                } else {
                    binding.seekBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Runs when the already selected filter is tapped again. A hidden bar (INVISIBLE or GONE) is
     * shown after reloading the filter's stored strength. A visible bar is set to INVISIBLE, which
     * keeps its layout space.
     */
    private void toggleFilterStrength(Filter filter) {
        if (binding.seekBar.getVisibility() != View.VISIBLE) {
            movieProgress = CameraConfig2.getFilterStrength(filter);
            binding.seekBar.setProgress(movieProgress);
            binding.seekBar.setVisibility(View.VISIBLE);
        } else {
            binding.seekBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The chosen light's icon and label turn color_ffffff and the other three turn color_66ffffff.
     * An id outside 2, 3, 4 and 7 is stored but changes no colors. getResources() requires the
     * fragment to be attached.
     */
    public void setLightTab(int tabId) {
        lightTab = tabId;
        switch (tabId) {
            case MODE_BLUR:
                binding.iconFrontSecond.setTextColor(getResources().getColor(R.color.color_ffffff));
                binding.textSecond.setTextColor(getResources().getColor(R.color.color_ffffff));
                binding.iconFrontThird.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.textThird.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.iconFrontFourth.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.textFourth.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.iconFrontFirst.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.textFirst.setTextColor(getResources().getColor(R.color.color_66ffffff));
                break;
            case 3:
                binding.iconFrontSecond.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.textSecond.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.iconFrontThird.setTextColor(getResources().getColor(R.color.color_ffffff));
                binding.textThird.setTextColor(getResources().getColor(R.color.color_ffffff));
                binding.iconFrontFourth.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.textFourth.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.iconFrontFirst.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.textFirst.setTextColor(getResources().getColor(R.color.color_66ffffff));
                break;
            case 4:
                binding.iconFrontSecond.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.textSecond.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.iconFrontThird.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.textThird.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.iconFrontFourth.setTextColor(getResources().getColor(R.color.color_ffffff));
                binding.textFourth.setTextColor(getResources().getColor(R.color.color_ffffff));
                binding.iconFrontFirst.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.textFirst.setTextColor(getResources().getColor(R.color.color_66ffffff));
                break;
            case LIGHT_MODE_DEFAULT:
                binding.iconFrontSecond.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.textSecond.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.iconFrontThird.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.textThird.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.iconFrontFourth.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.textFourth.setTextColor(getResources().getColor(R.color.color_66ffffff));
                binding.iconFrontFirst.setTextColor(getResources().getColor(R.color.color_ffffff));
                binding.textFirst.setTextColor(getResources().getColor(R.color.color_ffffff));
                break;
        }
    }

    /**
     * false gives the bar no stroke, an opaque blue progress and a light grey track. true gives it
     * a stroke, white progress and a translucent track with alpha 0x80.
     */
    public void setSeekBarStyle(boolean display) {
        if (binding == null) {
            return;
        }
        if (!display) {
            binding.seekBar.setEnableStroke(false);
            binding.seekBar.setProgressColor(0xFF0088E7);
            binding.seekBar.setBackgroundColor(0xFFE5E5E5);
        } else {
            binding.seekBar.setEnableStroke(true);
            binding.seekBar.setProgressColor(0xFFFFFFFF);
            binding.seekBar.setBackgroundColor(0x80F2F2F2);
        }
    }

    /**
     * Unlike setTab, this is safe before the view exists: the mode is stored and onViewCreated
     * applies it later.
     */
    public void setTabFromHost(int tab) {
        tabMode = tab;
        if (getView() != null) {
            setTab(tab);
        }
    }

    /**
     * Only updates fields and rebinds the list; the seek bar keeps its current value until setTab
     * or a filter click applies movieProgress.
     */
    public void setSelectedFilter(Filter selectedFilter) {
        if (selectedFilter == null) {
            selectedFilterId = 0;
            movieProgress = 0;
        } else {
            selectedFilterId = selectedFilter.getFilterId();
            movieProgress = CameraConfig2.getFilterStrength(selectedFilter);
        }
        if (getView() != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the stored blur value here, but it reaches the seek bar only through onViewCreated or
     * a later setTab(MODE_BLUR).
     */
    public void restoreState(Context context, int lightTab) {
        this.lightTab = lightTab;
        this.blurProgress = CameraConfig2.getBlurProgress(context);
        if (getView() != null) {
            setLightTab(lightTab);
        }
    }

    /**
     * Holder for position 0, the original entry, which shows a background drawable and a label
     * instead of a thumbnail.
     */
    class OriFilterViewHolder extends RecyclerView.ViewHolder {
        ImageView oriImage;
        TextView oriLabel;

        public OriFilterViewHolder(View itemView) {
            super(itemView);
            oriImage = itemView.findViewById(R.id.iv_bg);
            oriLabel = itemView.findViewById(R.id.tv_movie_filter_ori);
        }
    }

    class EffectFilterViewHolder extends RecyclerView.ViewHolder {
        ImageView selectIcon;
        ImageView thumbImage;
        ImageView selectMask;
        TextView nameLabel;

        public EffectFilterViewHolder(View itemView) {
            super(itemView);

            thumbImage = itemView.findViewById(R.id.iv_movie_filter);
            nameLabel = itemView.findViewById(R.id.tv_movie_filter);
            selectIcon = itemView.findViewById(R.id.iv_movie_filter_select);
            selectMask = itemView.findViewById(R.id.iv_movie_item_mask);
        }
    }

    /**
     * Keeps its own reference to the list, so the fragment's setFilters must also call
     * adapter.setFilters for a new list to show.
     */
    class FilterAdapter extends RecyclerView.Adapter {
        List<Filter> filters;

        public FilterAdapter(List<Filter> filters) {
            this.filters = filters;
        }

        @Override
        public int getItemCount() {
            return filters == null ? 0 : filters.size();
        }

        /**
         * The first position always uses the original layout, and every other position uses the
         * effect layout.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            }
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_movie_ori, parent, false);
                return new OriFilterViewHolder(view);
            } else {
                view = LayoutInflater.from(activity).inflate(R.layout.item_movie_effect, parent, false);
                return new EffectFilterViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Any non-empty list reaches the branch below. The original branch reads the filter
            // without a null check, so a null entry at position 0 would throw there.
            if (filters == null || filters.size() <= 0) {
                return;
            }
            final Filter filter = filters.get(position);
            if (holder instanceof EffectFilterViewHolder) {
                EffectFilterViewHolder h = (EffectFilterViewHolder) holder;
                if (filter != null) {
                    // Loads the thumbnail from its asset path through Glide, showing
                    // filter_default until the image arrives.
                    GlideProxy.with(MovieBlurListFragment.this)
                            .load(FilterStates.toAssetPath(filter.getFilterThumbnail()))
                            .placeholder(R.drawable.filter_default)
                            .into(h.thumbImage);

                    h.nameLabel.setText(filter.getFilterName(true));
                    if (filter.getFilterId() == selectedFilterId) {
                        h.selectIcon.setVisibility(View.VISIBLE);
                        h.selectMask.setVisibility(View.VISIBLE);
                    } else {
                        h.selectMask.setVisibility(View.GONE);
                        h.selectIcon.setVisibility(View.GONE);
                    }
                }

            } else if (holder instanceof OriFilterViewHolder) {
                OriFilterViewHolder h = (OriFilterViewHolder) holder;
                h.oriLabel.setText(filter.getFilterName(true));
                // Picks the selected or plain background by comparing the filter id with
                // selectedFilterId.
                h.oriImage.setImageResource(filter.getFilterId() == selectedFilterId ? R.drawable.ori_filter_bg_sel : R.drawable.ori_filter_bg);
            }

            // Captures the position from this bind. It stays current because each click ends with
            // notifyDataSetChanged, which rebinds every row.
            holder.itemView.setOnClickListener(v -> {
                // Selecting a new filter shows the bar for non-zero ids or hides it for id 0. It
                // then loads and applies the stored strength, copies it onto the filter's default
                // alpha, tells the host, centers the row and logs the id.
                if (filter.getFilterId() != selectedFilterId) {
                    selectedFilterId = filter.getFilterId();
                    if (selectedFilterId != 0) {
                        binding.seekBar.setVisibility(View.VISIBLE);
                    } else {
                        binding.seekBar.setVisibility(View.INVISIBLE);
                    }
                    movieProgress = CameraConfig2.getFilterStrength(filter);
                    binding.seekBar.setProgress(movieProgress);
                    filter.setFilterDefaultAlpha(movieProgress);
                    if (listener != null) {
                        listener.onFilterSelected(filter);
                    }
                    scrollToSelected(position);

                    Map<String, String> params1 = new HashMap<>(4);
                    params1.put("filter_id", String.valueOf(selectedFilterId));
                    AnalyticsAgent2.logEvent("movecheck_filter_click", params1);

                } else {
                    // Tapping the selected entry again toggles the strength bar, except for id 0,
                    // which has no bar.
                    if (filter.getFilterId() != 0) {
                        toggleFilterStrength(filter);
                    }
                }
                // Rebinds every row so the selection mark and the original entry's background
                // follow the new selectedFilterId.
                notifyDataSetChanged();
            });

        }

        public void setFilters(List<Filter> filters) {
            this.filters = filters;
        }

        /**
         * Does nothing until onViewCreated has set layoutManager; the item count is passed along
         * with the target position.
         */
        private void scrollToSelected(int position) {
            if (layoutManager != null) {
                RecyclerScrollHelper.smoothScrollToCenter(layoutManager, binding.recyclerView, position, getItemCount());
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the host: tab clicks, light choice, live and released strength with its mode,
     * and filter selection.
     */
    public interface Listener {
        void onTabReselected();

        void onLightTabSelected(int lightTabId);

        void onStrengthPreview(int tabMode, int strength);

        void onStrengthChanged(int tabMode, int strength);

        boolean isStrengthVisible();

        void onFilterSelected(Filter filter);
    }

    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds 9dp on both sides of every item, so neighboring items end up 18dp apart.
            outRect.set(DeviceUtils.dipToPx(9.0F), 0, DeviceUtils.dipToPx(9.0F), 0);
        }
    }


}
