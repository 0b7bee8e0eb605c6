/*
 * Lets the user pick one nearby place name and hands it back to the calling screen. onCreate binds
 * the layout, wires the cancel button and search box, gets the ViewModel and observes it, then
 * starts a load from the coordinates in the launching intent. Each text change asks the ViewModel
 * to filter, both its full and filtered lists are drawn by showResults, and its loading flag shows
 * or hides a waiting dialog. Tapping a row returns that name as RESULT_OK and finishes; cancel
 * simply finishes.
 */
package com.telsatec.fotosweet.sweetselfieplus.superfoto;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.LocationSearchBinding;
import com.elrovio.widget.WaitingDialog;
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter;

import java.util.List;

public class OneSweet23Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Result extra key carrying the tapped name back to the caller; the two coordinate keys are
     * read as input extras.
     */
    public static final String EXTRA_SELECT_WAYPOINT_NAME = "SELECT_WAYPOINT_NAME";
    public static final String EXTRA_LONGITUDE = "LONGITUDE";
    public static final String EXTRA_LATITUDE = "LATITUDE";
    private LocationSearchViewModel viewModel;
    private LocationSearchBinding binding;
    private InputMethodManager inputMethodManager;
    private BaseRecyclerViewAdapter resultAdapter;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_location_search);

        // Listeners are attached before viewModel is set, which works because they only fire on
        // later input; afterTextChanged uses viewModel without a null check.
        setupListeners();
        observeViewModel();

        // Must follow observeViewModel, since it calls the ViewModel directly.
        loadNearbyFromIntent();
    }

    /*-------------------------------------------辅助方法-----------------------------------------*/

    private void setupListeners() {
        binding.tvCancel.setOnClickListener(this);
        // The search key only hides the keyboard and consumes the event; filtering already happens
        // in the text watcher on every change.
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean result = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
                if (viewModel != null) {
                    if (inputMethodManager == null) {
                        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    inputMethodManager.hideSoftInputFromWindow(binding.etSearch.getWindowToken(), 0);
                    result = true;
                }
            return result;
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.filterNames(editable.toString());
            }
        });
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(LocationSearchViewModel.class);
        getLifecycle().addObserver(viewModel);

        // Full and filtered lists render through the same method, so whichever was posted last
        // decides what is shown.
        viewModel.getNearbyNamesLiveData().observe(this, this::showResults);
        viewModel.getLoadingLiveData().observe(this, this::updateLoading);
        viewModel.getFilteredNamesLiveData().observe(this, this::showResults);
    }

    private void showResults(List<String> names) {
        // Null covers a failed load, so a failure and an empty match show the same empty view.
        if (names == null || names.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.rvNearby.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.rvNearby.setVisibility(View.VISIBLE);
            // The adapter, layout manager and click handler are set up once, on the first
            // non-empty list; later lists only replace the items.
            if (resultAdapter == null) {
                resultAdapter = new BaseRecyclerViewAdapter(this);
                binding.rvNearby.setAdapter(resultAdapter);
                binding.rvNearby.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                //noinspection unchecked
                resultAdapter.setOnItemClickListener((position, item) -> {
                    // The tapped item is the name string itself, returned under
                    // EXTRA_SELECT_WAYPOINT_NAME before the screen closes.
                    setResult(RESULT_OK, (new Intent()).putExtra(EXTRA_SELECT_WAYPOINT_NAME, (String) item));
                    finish();
                    return false;
                }, String.class);
            }
            //noinspection unchecked
            resultAdapter.setItems(names, NearbyItemViewHolder.class, false);
        }
    }

    private void updateLoading(boolean loading) {
        if (loading) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void loadNearbyFromIntent() {
        Intent intent = getIntent();
        // Missing extras default to 0, so the request is built for 0.0,0.0.
        double longitude = intent.getDoubleExtra(EXTRA_LONGITUDE, 0);
        double latitude = intent.getDoubleExtra(EXTRA_LATITUDE, 0);
        viewModel.loadNearby(longitude, latitude);
    }

    private void showLoadingDialog() {
        // Built once and reused; it cannot be cancelled by back or outside taps, so it stays until
        // loading false arrives.
        if (loadingDialog == null) {
            loadingDialog = new WaitingDialog.Builder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .create();
        }

        // The dialog is shown only while isAlive is true and it is not already showing, so
        // repeated true values do not stack dialogs.
        if (!loadingDialog.isShowing() && isAlive()) {
            loadingDialog.show();
        }
    }

    /*-------------------------------------------点击事件-----------------------------------------*/

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_cancel) {
            // Finishing without setResult leaves the caller with the default canceled result.
            finish();
        }
    }
}
