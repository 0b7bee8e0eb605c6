/*
 * Shows a horizontal, center-scrolling strip of movie filters with a strength seek bar, and keeps
 * the highlighted row, the bar's visibility and its colors in step with the activity-scoped
 * MovieViewModel. The list arrives through LiveData into setFilters, and a selection pushed from
 * outside goes through selectFilter. A tap in the adapter either switches filter through
 * applyFilter, which notifies the view model's Callback2 listener, or, on the already selected
 * row, toggles the bar. currentFilterId is the shared state that row binding, findSelectedPosition
 * and the bar logic all read, and the bar stays hidden while it is 0.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.MovieEffectBinding;
import com.elrovio.camera.support.FilterStates;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.ViewUtils;
import com.telriren.fotoeditor.widget.CenterScrollLayoutManager;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionFragment;
import com.telriren.twocamera.onefoto.cover.CameraConfigViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel;
import com.zenralor.sweetphoto.bean.Filter;

import app.beauty.prefs.CameraConfig2;

import java.util.List;

public class MovieEffectFragment extends BottomFunctionFragment {
    
    /**
     * View types are chosen by position, not by filter: position 0 always gets the original
     * layout, every other position the effect layout.
     */
    public static final int TYPE_ORIGINAL = 0;
    public static final int TYPE_EFFECT = 1;
    
    private BottomFunctionViewModel effectViewModel;
    private MovieViewModel movieViewModel;
    private List<Filter> filters;
    private FilterAdapter adapter;
    /**
     * Starts at 0, so before any selection the seek bar is hidden and findSelectedPosition returns
     * 0.
     */
    private int currentFilterId = 0;
    private Filter selectedFilter;
    /**
     * Starts at 3 until a camera-ratio event arrives, which means the divider starts transparent
     * and the bar starts in the stroked white style.
     */
    private int currentMode = 3;
    private RequestOptions requestOptions;
    private LinearLayoutManager layoutManager;
    
    private MovieEffectBinding binding;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created here and used by every later method, so onViewCreated and the
        // observers depend on this running first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_movie_effect, container, false);
        // Both view models are scoped to the activity, so any other component of the same activity
        // that asks for them gets these same instances.
        effectViewModel = ViewModelProviders.of((FragmentActivity) activity).get(BottomFunctionViewModel.class);
        movieViewModel = ViewModelProviders.of((FragmentActivity) activity).get(MovieViewModel.class);
        return binding.getRoot();
    }
    
    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is read once, when the view is created, so a listener set on the view model
        // later does not reach this bar until the view is recreated.
        binding.seekBar.setOnProgressChangeListener(movieViewModel.getSeekBarListener());
        // filters may still be null here, in which case the adapter reports zero items until
        // setFilters supplies a list.
        adapter = new FilterAdapter(filters);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration());
        layoutManager = new CenterScrollLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter.notifyDataSetChanged();
        // Posted so the scroll runs after the layout manager and adapter set just above are
        // attached, rather than in the middle of setup.
        binding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    binding.recyclerView.smoothScrollToPosition(findSelectedPosition());
                }
            }
        });
        // Restores the bar when the view is recreated while this fragment instance keeps
        // currentFilterId and selectedFilter.
        if (currentFilterId == 0) {
            binding.seekBar.setVisibility(View.INVISIBLE);
        } else {
            binding.seekBar.setVisibility(View.VISIBLE);
        }
        if (selectedFilter != null && binding != null) {
            binding.seekBar.setProgress(CameraConfig2.getFilterProgress(selectedFilter));
        }
        // Reapplies the last known mode so a recreated view gets the same seek bar and divider
        // colors.
        applyMode(currentMode);
        effectViewModel.getOffsetLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(final Integer integer) {
                // A null offset is ignored and the current top margin is kept.
                if (integer != null) {
                    ViewUtils.setTopMargin(binding.topLayout, integer.intValue());
                }
            }
        });
        ViewModelProviders.of((FragmentActivity) activity).get(CameraConfigViewModel.class).getCameraRatioEvent().observe(getViewLifecycleOwner(), (Observer<Integer>) MovieEffectFragment.this::applyMode);
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, and
        // LiveData hands an already set value to a new observer, so a list or selection published
        // earlier is applied straight away.
        movieViewModel.getFilterLiveData().observe(getViewLifecycleOwner(), (Observer<Filter>) MovieEffectFragment.this::selectFilter);
        movieViewModel.getFiltersLiveData().observe(getViewLifecycleOwner(), (Observer<List<Filter>>) MovieEffectFragment.this::setFilters);
        movieViewModel.getProgressLiveData().observe(getViewLifecycleOwner(), (Observer<Integer>) MovieEffectFragment.this::updateProgress);
    }
    
    /**
     * Linear search by id that falls back to 0 when the list is null or the id is absent. For
     * example, with ids [0, 12, 15] and currentFilterId 15 it returns 2.
     */
    public int findSelectedPosition() {
        if (filters != null) {
            for (int i = 0; i < filters.size(); i++) {
                if (currentFilterId == filters.get(i).getFilterId()) {
                    return i;
                }
            }
        }
        return 0;
    }
    
    /**
     * Mode 2 gives a flat bar with a 0xFF0088E7 fill on a light gray background, and any other
     * mode a stroked white bar on a half-transparent background. The divider is white for every
     * mode except 3, where it is fully transparent.
     */
    private void applyMode(int mode) {
        currentMode = mode;
        if (mode == 2) {
            binding.seekBar.setEnableStroke(false);
            binding.seekBar.setProgressColor(0xFF0088E7);
            binding.seekBar.setBackgroundColor(0xFFE5E5E5);
        } else {
            binding.seekBar.setEnableStroke(true);
            binding.seekBar.setProgressColor(0xFFFFFFFF);
            binding.seekBar.setBackgroundColor(0x80F2F2F2);
        }
        binding.divider.setBackgroundColor(mode != 3 ? 0xFFFFFFFF : 0x00000000);
    }
    
    /**
     * Only moves the bar; its visibility is left as it is.
     */
    private void updateProgress(int progress) {
        binding.seekBar.setProgress(progress);
    }
    
    /**
     * Unlike applyFilter, this path neither logs analytics nor calls the view model's listener. It
     * only mirrors a selection made elsewhere: it refreshes the rows, scrolls to the row and sets
     * the bar.
     */
    private void selectFilter(Filter filter) {
        if (filter == null) {
            return;
        }
        currentFilterId = filter.getFilterId();
        selectedFilter = filter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (binding != null) {
            binding.recyclerView.smoothScrollToPosition(findSelectedPosition());
        }
        if (currentFilterId == 0) {
            binding.seekBar.setVisibility(View.INVISIBLE);
        } else {
            binding.seekBar.setVisibility(View.VISIBLE);
        }
        if (selectedFilter != null) {
            binding.seekBar.setProgress(CameraConfig2.getFilterProgress(selectedFilter));
        }
    }
    
    /**
     * Before onViewCreated the adapter is null and the list is only stored, and onViewCreated then
     * passes it to the new adapter.
     */
    private void setFilters(List<Filter> filters) {
        this.filters = filters;
        if (adapter != null) {
            adapter.setFilters(filters);
            adapter.notifyDataSetChanged();
        }
    }
    
    public void reportFilterClick(Filter filter) {
        // The filter id is sent as a string built by concatenation.
        AnalyticsAgent2.logEventWithParam("movie_filterid_click", "filter_id", filter.getFilterId() + "");
    }
    
    /**
     * Does nothing while the id is 0. Otherwise it shows the bar with the saved progress for the
     * filter, or hides the bar if it is already visible.
     */
    private void toggleProgress(final Filter filter) {
        if (binding == null || currentFilterId == 0) {
            return;
        }
        if (binding.seekBar.getVisibility() != View.VISIBLE) {
            binding.seekBar.setProgress(CameraConfig2.getFilterProgress(filter));
            binding.seekBar.setVisibility(View.VISIBLE);
        } else {
            binding.seekBar.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * A raw Adapter, so both view holder types pass through RecyclerView.ViewHolder and are told
     * apart with instanceof in onBindViewHolder.
     */
    class FilterAdapter extends RecyclerView.Adapter {
        List<Filter> filters;
        
        public FilterAdapter(List<Filter> filters) {
            this.filters = filters;
        }
        
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_ORIGINAL : TYPE_EFFECT;
        }
        
        @Override
        public int getItemCount() {
            // A null list counts as empty, which is what lets the adapter be created before any
            // filters arrive.
            return filters == null ? 0 : filters.size();
        }
        
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (filters == null || filters.size() <= 0) {
                return;
            }
            final Filter filter = this.filters.get(position);
            if (holder instanceof EffectViewHolder) {
                bindEffectItem((EffectViewHolder) holder, filter);
            } else if (holder instanceof OriginalViewHolder) {
                bindOriginalItem((OriginalViewHolder) holder, filter);
            }
            // The click listener is set again on each bind, so each handler keeps the position the
            // row was bound at.
            setItemClickListener(holder, position);
        }
        
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ORIGINAL) {
                View view = LayoutInflater.from(MovieEffectFragment.this.activity)
                        .inflate(R.layout.item_movie_ori, parent, false);
                return new OriginalViewHolder(view);
            }
            View view = LayoutInflater.from(MovieEffectFragment.this.activity)
                    .inflate(R.layout.item_movie_effect, parent, false);
            return new EffectViewHolder(view);
        }
        
        public void setFilters(List<Filter> filters) {
            this.filters = filters;
        }
        
        private void bindEffectItem(EffectViewHolder holder, final Filter filter) {
            if (filter == null) {
                return;
            }
            // The thumbnail is loaded from an asset path built from the filter's thumbnail name,
            // with a placeholder drawable shown until it loads.
            GlideProxy.with(MovieEffectFragment.this.activity)
                    .load(FilterStates.toAssetPath(filter.getFilterThumbnail()))
                    .placeholder(R.drawable.filter_default)
                    .into(holder.image);
            holder.label.setText(filter.getFilterName(true));
            // The selected row shows both the check icon and the mask, while every other row hides
            // both so recycled views lose an old selection.
            if (filter.getFilterId() == currentFilterId) {
                holder.selectIcon.setVisibility(View.VISIBLE);
                holder.maskView.setVisibility(View.VISIBLE);
            } else {
                holder.maskView.setVisibility(View.GONE);
                holder.selectIcon.setVisibility(View.GONE);
            }
        }
        
        private void bindOriginalItem(OriginalViewHolder holder, Filter filter) {
            holder.label.setText(filter.getFilterName(true));
            // The selected and unselected backgrounds come from the same id comparison used for
            // effect rows.
            holder.image.setImageResource(filter.getFilterId() == currentFilterId
                    ? R.drawable.ori_filter_bg_sel : R.drawable.ori_filter_bg);
        }
        
        private void setItemClickListener(RecyclerView.ViewHolder holder, final int position) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Filter filter = filters.get(position);
                    // A tap on a different filter switches to it, and a tap on the selected one
                    // shows or hides the strength bar.
                    if (filter.getFilterId() != currentFilterId) {
                        // 切换
                        applyFilter(filter, position);
                    } else {
                        // 选中，调整强度
                        toggleProgress(filter);
                    }
                    // A full refresh, so both the previously selected row and the newly selected
                    // row redraw.
                    notifyDataSetChanged();
                }
            });
        }
        
        /**
         * The order is: log the click, update the shared selection state, notify the listener,
         * then update the bar and scroll. The bar's progress is set even for id 0, although it
         * stays hidden then.
         */
        private void applyFilter(Filter filter, int pos) {
            reportFilterClick(filter);
            currentFilterId = filter.getFilterId();
            selectedFilter = filter;
            if (movieViewModel.getListener() != null) {
                movieViewModel.getListener().onFilterSelected(filter);
            }
            if (currentFilterId == 0) {
                binding.seekBar.setVisibility(View.INVISIBLE);
            } else if (binding.seekBar.getVisibility() != View.VISIBLE) {
                binding.seekBar.setVisibility(View.VISIBLE);
            }
            binding.seekBar.setProgress(CameraConfig2.getFilterProgress(filter));
            // 滚动到选中位置
            binding.recyclerView.smoothScrollToPosition(pos);
        }
    }
    
    class EffectViewHolder extends RecyclerView.ViewHolder {
        ImageView image, selectIcon;
        TextView label;
        ImageView maskView;
        
        public EffectViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_movie_filter);
            label = itemView.findViewById(R.id.tv_movie_filter);
            selectIcon = itemView.findViewById(R.id.iv_movie_filter_select);
            maskView = itemView.findViewById(R.id.iv_movie_item_mask);
        }
    }
    
    class OriginalViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView label;
        
        public OriginalViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_bg);
            label = itemView.findViewById(R.id.tv_movie_filter_ori);
        }
    }
    
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Adds 9dp on the left and 9dp on the right of every item, so neighbouring thumbnails
            // end up 18dp apart.
            outRect.set(com.renvozo.library.device.DeviceUtils.dipToPx(9f), 0,
                    com.renvozo.library.device.DeviceUtils.dipToPx(9f), 0);
        }
    }
    
    /**
     * The fragment calls onFilterSelected through the view model's listener, and onDismiss is
     * never called from this class.
     */
    public interface Callback2 {
        void onFilterSelected(Filter filter);
        
        void onDismiss();
    }
}
