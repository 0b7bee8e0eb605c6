/*
 * Sale screen that lists the bundled filter groups and sells them as a single bundle. onCreate
 * sets up the layout and wires the view model, whose LiveData fills the list. When product ids
 * arrive, the activity registers a billing listener and queries prices. Callbacks in
 * PurchaseCallback write prices into the shared groups and set the button label. On a successful
 * purchase or restore, they store the promotion flag and ask the view model to mark every group
 * paid. The stored flag decides whether the button shows the purchased state, and onDestroy
 * unregisters the listener.
 */
package com.telriren.transition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.widget.PressTextView;
import com.renvozo.global.billing.product.data.Product;
import com.telriren.transition.BillingEventManager;
import com.telriren.transition.pro.GmsManager;
import com.zenralor.sweetphoto.bean.FilterGroup;

import app.beauty.prefs.AppSettings;
import app.toast.ToastUtils;

import java.util.List;
import java.util.Map;

public class IapSaleOffActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView goodsList;
    private GoodsAdapter goodsAdapter;
    private PressTextView purchaseButton;
    private ProgressBar priceLoading;

    /**
     * Stays null until the first non-empty id list arrives; onDestroy uses this to tell whether a
     * listener was registered.
     */
    private GmsManager gmsManager;
    private BillingEventManager.BillingListener purchaseCallback;
    private BillingEventManager billing;

    private IapFilterGoupsViewModel viewModel;

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(IapFilterGoupsViewModel.class);
        // Adding the view model as an observer here makes its create-event handler run, which
        // starts the background load.
        getLifecycle().addObserver(viewModel);
        // Runs for every posted list, including reposts after prices or paid states change, so it
        // rechecks the stored flag and redraws all rows each time.
        viewModel.getFilterGroups().observe(this, goods -> {
            if (AppSettings.isIapPromotionsPurchased(IapSaleOffActivity.this)) {
                showPurchasedState();
            }

            goodsAdapter.setGoods(goods);
        });

        viewModel.getPurchasableIds().observe(this, ids -> {
            if (ids != null && ids.size() > 0) {
                // The billing manager and listener are set up only on the first non-empty id list;
                // later lists only rerun the query.
                if (gmsManager == null) {
                    gmsManager = GmsManager.Companion.getInstance();
                    purchaseCallback =new PurchaseCallback();
                    gmsManager.registerGmsManagerListener(purchaseCallback);
                }
                gmsManager.queryPurchaseProducts(ids);
            }
        });
    }

    /**
     * Makes the button unclickable so a bought bundle can't be bought again, and hides the price
     * spinner.
     */
    private void showPurchasedState() {
        purchaseButton.setText(getString(R.string.purchased));
        purchaseButton.setClickable(false);
        purchaseButton.setBackgroundResource(R.drawable.iap_purchased_ic);
        priceLoading.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are dropped before any action.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.piv_back: {
                finish();
                break;
            }
            case R.id.ptv_purchase:
                // Only the bundle id is bought here; the individual groups' product ids are used
                // only for pricing.
                GmsManager.Companion.getInstance().purchase(this,  IapFilterGoupsViewModel.SALES_BUNDLE_ID, null, null, 0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inapp_store);

        observeViewModel();

        goodsList = findViewById(R.id.rcv_iap_goods);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsList.setLayoutManager(manager);
        goodsAdapter = new GoodsAdapter(this);
        goodsList.setAdapter(goodsAdapter);

        purchaseButton = findViewById(R.id.ptv_purchase);
        purchaseButton.setOnClickListener(this);

        priceLoading = findViewById(R.id.pb_price_loading);

        // Reads the flag saved in an earlier session; otherwise the spinner shows until a billing
        // callback hides it.
        if (AppSettings.isIapPromotionsPurchased(IapSaleOffActivity.this)) {
            showPurchasedState();
        } else {
            priceLoading.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.piv_back).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed so billing callbacks stop reaching this destroyed screen, and
        // loadConfig is then called on the manager.
        if(gmsManager != null) {
            gmsManager.removeGmsManagerListener(purchaseCallback);
            gmsManager.loadConfig();
        }
    }
    private class PurchaseCallback implements BillingEventManager.BillingListener {
        public PurchaseCallback() {
        }

        @Override
        public void onIdsLoaded(int status, List<String> ids) {
        }

        @Override
        public void onProductsLoaded(int status, Map<String, Product> products) {
            // Callbacks can arrive after the screen has started closing; every handler here
            // ignores them in that case.
            if (IapSaleOffActivity.this.isFinishing()) {
                return;
            }
            // Status 0 shows a fixed purchase label and hides the spinner without applying any
            // prices.
            if (status == 0) {
                purchaseButton.setText(getString(R.string.remove_wrinkle_purchase));
                priceLoading.setVisibility(View.GONE);
                return;
            } else if (status == 1) {
                // Each returned product is matched to groups by product id, and its price text is
                // stored in the group; the built-in entry has no product id, so the null check
                // skips it. Reposting the same list makes the observer redraw the rows with
                // prices.
                List<FilterGroup> groups = viewModel.getFilterGroups().getValue();
                if (groups != null) {
                    for (Map.Entry<String, Product> entry : products.entrySet()) {
                        for (FilterGroup group : groups) {
                            if (group.getProductId() != null && group.getProductId().equals(entry.getKey())) {
                                group.setPrice(entry.getValue().a());
                            }
                        }
                    }
                    viewModel.getFilterGroups().postValue(groups);
                }

                for (Map.Entry<String, Product> entry : products.entrySet()) {

                    // Only the bundle's product sets the button label, and only while the stored
                    // flag is false, so a purchased state already on screen is not overwritten.
                    if (!TextUtils.isEmpty(entry.getKey()) && IapFilterGoupsViewModel.SALES_BUNDLE_ID.equals(entry.getKey())) {
                        if (!AppSettings.isIapPromotionsPurchased(IapSaleOffActivity.this)) {
                            purchaseButton.setText(String.format(getString(R.string.filter_iap_purchase_for), entry.getValue().a()));
                        }

                    }

                }
                // The spinner is hidden only for status 0 or 1; any other status leaves it
                // showing.
                priceLoading.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResult(int status, int code) {
            if (IapSaleOffActivity.this.isFinishing()) {
                return;
            }
            // Statuses 1 and 2 both set the flag before markFilterGroupsPurchased reposts the
            // list, so the filter-groups observer reads it and switches the button to the
            // purchased state.
            switch (status) {
                case 0:
                    ToastUtils.showShortRes2(R.string.purchasing_failure);
                    break;
                case 1:
                    ToastUtils.showShortRes2(R.string.purchasing_success);
                    AppSettings.setIapPromotionsPurchased(IapSaleOffActivity.this, true);
                    viewModel.markFilterGroupsPurchased();
                    break;
                case 2:
                    ToastUtils.showShortRes2(R.string.purchases_restored);
                    AppSettings.setIapPromotionsPurchased(IapSaleOffActivity.this, true);
                    viewModel.markFilterGroupsPurchased();
                    break;
                case 6:
                    ToastUtils.showShortRes2(R.string.web_net_error);
            }
        }

        @Override
        public void onFailed2(int stage) {
            if (IapSaleOffActivity.this.isFinishing()) {
                return;
            }
            // Stages other than 0, 4 and 6 show no message.
            switch (stage) {
                case 0:
                    ToastUtils.showShortRes2(R.string.purchase_restore_failed);
                    break;
                case 4:
                    ToastUtils.showShortRes2(R.string.restore_purchases_null_tip);
                    break;
                case 6:
                    ToastUtils.showShortRes2(R.string.web_net_error);
            }
        }

        @Override
        public void onComplete() {
            if (IapSaleOffActivity.this.isFinishing()) {
                return;
            }
            // Every completion that reaches this point shows the setup-failure message.
            ToastUtils.showShortRes2(R.string.google_play_setup_failure);
        }
    }
}
