/*
 * Bottom-panel screen for searching Giphy stickers and picking one. Typing is debounced by 300 ms,
 * and then searchRunnable asks ArGiphyMaterialViewModel to search. The view model's mediaList
 * LiveData feeds a three-column grid, and pulling past the end asks for the next page. Both view
 * models come from the activity scope, so their state outlives this fragment's view and is shared
 * with whatever else uses that activity. onCreateView must run first, since it creates binding,
 * viewModel and bottomController, which initView and initObserver then use.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.armaterial;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentArGiphyMaterialBinding;
import com.elrovio.camera.support.SoftKeyboardListener;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.ViewUtils;
import com.elrovio.widget.recycler.AdapterDataBuilder;
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter;
import com.giphy.sdk.core.models.Media;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunction;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionFragment;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arSearch.ArGifHolder;

import app.http.HttpClientManager;
import app.api.ArSearchApi;

public class ArGiphyMaterialFragment extends BottomFunctionFragment {


    public static final String TAG = "ArGiphyMaterialFragment";
    private GiphyAdapter adapter;
    private FragmentArGiphyMaterialBinding binding;
    private ArGiphyMaterialViewModel viewModel;
    private BottomFunctionViewModel bottomController;
    /**
     * Reused buffer for the search text; searchRunnable empties it before each fill.
     */
    private StringBuilder keywordBuilder = new StringBuilder();


    /**
     * 重置 from_deeplink 变量
     */
    @Override
    public void onHide() {
        super.onHide();
        viewModel.setFromDeeplink(false);
        // binding is only set after onCreateView, so hiding before the view exists must skip the
        // keyboard work.
        if (binding != null) {
            binding.editText.clearFocus();
            SoftKeyboardListener.hideKeyboard(binding.editText);
        }
    }

    protected void initView() {
        // Recreated on each view creation so a new view starts with an empty buffer.
        keywordBuilder = new StringBuilder();

        adapter = new GiphyAdapter(activity);

        // Runs when the adapter's MediaSelectListener fires. It reports the media id with the flag
        // false, using the current responseId and trending state; null media are not reported.
        adapter.setListener(media -> {
            if (media != null) {
                HttpClientManager.getService(ArSearchApi.class).reportGiphyEvent(viewModel.getResponseId(), viewModel.isTrending(), media.getId(), false);
            }
        });
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change cancels any pending search. afterTextChanged reposts it 300 ms
                // later, so typing "cat" quickly sends one search for "cat", not three.
                MainThreadHelper.removeFromMain(searchRunnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                MainThreadHelper.postDelayedToMain(searchRunnable, 300L);
            }
        });
        // Confirm switches the bottom panel to the AR function, and back clears it to null.
        binding.confirmButton.setOnClickListener(v -> bottomController.setFunction(BottomFunction.AR));
        binding.backButton.setOnClickListener(v -> bottomController.setFunction(null));
        // Loading more only calls loadNextPage; the footer is stopped by finishLoadMore in the
        // mediaList observer when new data is posted.
        binding.refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
                    viewModel.loadNextPage();
                }
        );
        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden as soon as the user starts dragging the grid.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    SoftKeyboardListener.hideKeyboard(binding.editText);
                }
            }
        });
    }

    //GIF入口显现统计
    @Override
    public void onShow() {
        super.onShow();
        AnalyticsAgent2.logEventWithParam("giphy_imp",
                "来源", viewModel.isFromDeeplink() ? "deeplink" : "正常进入");
        // onShow may come before the view exists, so focus and the keyboard are only requested
        // once binding is set.
        if (binding != null) {
            binding.editText.requestFocus();
            SoftKeyboardListener.showKeyboard(binding.editText);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ar_giphy_material, container, false);
        // Both view models are keyed to the activity, so a recreated fragment gets the same query,
        // page and savedKeyword.
        viewModel = ViewModelProviders.of((FragmentActivity) activity).get(ArGiphyMaterialViewModel.class);
        bottomController = ViewModelProviders.of((FragmentActivity) activity).get(BottomFunctionViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come before initObserver: the adapter must exist before the observer feeds
        // it. Setting a saved keyword in initObserver also relies on the TextWatcher already being
        // registered, so that it starts a search.
        initView();
        initObserver();
    }


    /**
     * Runs delayed on the main thread, so it returns early if the view or activity has gone.
     * Otherwise it hides the results and the no-result title, shows progress, and searches for the
     * current text.
     */
    private Runnable searchRunnable = () -> {
        if (binding == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ViewUtils.fadeOut(binding.refreshLayout, 200L);
        ViewUtils.fadeOut(binding.searchTitle, 200L);
        ViewUtils.fadeIn(binding.progressBar, 200L);
        keywordBuilder.setLength(0);
        keywordBuilder.append(binding.editText.getText().toString());
        String keyword = keywordBuilder.toString();
        viewModel.search(keyword);
        ViewUtils.fadeOut(binding.refreshLayout, 200L);
        ViewUtils.fadeIn(binding.progressBar, 200L);

    };

    protected void initObserver() {
        // Bound to the view lifecycle owner, so updates stop when the view is destroyed. Each
        // emission stops the load-more footer and hides progress before showing the list.
        viewModel.getMediaList().observe(getViewLifecycleOwner(), data -> {
            binding.refreshLayout.finishLoadMore();
            ViewUtils.fadeOut(binding.progressBar, 200L);
            boolean empty = false;
            if (empty) {
                if (!TextUtils.isEmpty(viewModel.getQuery())) {
                    ViewUtils.fadeIn(binding.searchTitle, 200L);
                }
            } else {
                ViewUtils.fadeIn(binding.refreshLayout, 200L);
                // The adapter's items are rebuilt from the whole list on every emission, both for
                // the first page and for appended pages.
                adapter.setItems(AdapterDataBuilder
                        .create()
                        .addItems(data, ArGifHolder.class)
                        .build());
            }
        });

        // A tap reports the media id with the flag true, then stores the tapped item, even a null
        // one, in selectedMedia for other observers.
        adapter.setItemClickListener(new BaseRecyclerViewAdapter.ItemClickListener<Media>() {
            @Override
            public boolean onItemClick(int position, Media m) {
                if (m != null) {
                    HttpClientManager.getService(ArSearchApi.class).reportGiphyEvent(viewModel.getResponseId(), viewModel.isTrending(), m.getId(), true);
                }
                viewModel.getSelectedMedia().setValue(m);
                return false;
            }
        }, Media.class);

        // On first observation with no saved keyword, trending stickers are loaded through an
        // empty query. Otherwise the saved text is put into the field, where the TextWatcher
        // starts a debounced search. savedKeyword is then cleared so it is used only once.
        if (TextUtils.isEmpty(viewModel.getSavedKeyword())) {
            viewModel.search("");
        } else {
            binding.editText.setText(viewModel.getSavedKeyword());
            viewModel.setSavedKeyword("");
        }
    }

}
