/*
 * Shows a full-screen purchase dialog for a paid movie filter pack, previewing the given bitmap
 * and offering buy, restore, close and, when enabled, a rewarded-ad option. onCreate inflates the
 * layout, sizes it from the bitmap's aspect ratio, registers PurchaseListener with the billing
 * manager and asks for the pack's price. The purchase button stays blank and unclickable until the
 * listener answers. Billing outcomes arrive on PurchaseListener, which stores the purchase flag,
 * shows toasts, dismisses the dialog and reports true or false through ResultCallback. AdCallback
 * switches the ad row between loading and ready and records a used reward filter.
 */
package com.elrovio.camera.beauty.confirm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.MovieResultDialogBindingBase;
import com.elrovio.camera.beauty.RewardFilterManager;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.ActivityNavigator;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.ViewUtils;
import com.elrovio.widget.WaitingDialog;
import com.elrovio.widget.dialog.ListenerDialog;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.global.billing.product.data.Product;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.hwbusinesskit.core.ad.RewardedVideoAd;
import com.renvozo.hwbusinesskit.core.bean.AdData;
import com.renvozo.hwbusinesskit.core.listener.OnAdListener;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.transition.BillingEventManager.BillingListener;
import com.telriren.transition.pro.GmsManager;

import app.beauty.prefs.AdConfig;
import app.beauty.prefs.CameraConfig2;
import app.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieIapDialog extends ListenerDialog {
    public static final int FILTER_ID = 7;
    /**
     * Billing product id: the package prefix followed by FILTER_ID, so it ends in 7.
     */
    public static final String PACKAGE_NAME = "com.quarerio.cameraselfie.telriren.sweetcamera.moviemodelpackage" + FILTER_ID;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private GmsManager gmsManager;
    /**
     * Starts true and turns false only in PurchaseListener.onComplete; once false, buy and restore
     * taps show a setup-failure toast instead of calling billing.
     */
    private boolean billingReady = true;
    private boolean purchaseClicked = false;
    /**
     * Set when the user taps the ad row; AdCallback.onFailed shows its failure prompt only when
     * this is true.
     */
    private boolean adClicked = false;
    private BillingListener billingListener;
    private Dialog loadingDialog;
    private ResultCallback resultCallback;
    /**
     * Whether the rewarded-ad row is offered; computed in initLayout and read by updateAdView, so
     * initLayout must run first.
     */
    private boolean showAd = false;
    private Activity activity;
    private Bitmap bitmap;
    private MovieResultDialogBindingBase binding;
    private boolean isBottomLayout;

    /**
     * The context is cast to Activity, so any other Context throws ClassCastException; the bitmap
     * may be null, in which case the dialog never shows.
     */
    public MovieIapDialog(@NonNull Context context, Bitmap bitmap,boolean isBottomLayout) {
        super(context, R.style.fullScreenDialog);
        activity = (Activity) context;
        this.bitmap = bitmap;
        this.isBottomLayout=isBottomLayout;

    }

    /**
     * Needs binding from onCreate. The loader is shown and the purchase button is blanked and
     * disabled before the price query. Only PurchaseListener.onProductsLoaded or onComplete make
     * the button clickable again.
     */
    private void initBilling() {
        gmsManager = GmsManager.Companion.getInstance();
        billingListener = new PurchaseListener();
        gmsManager.registerGmsManagerListener(billingListener);

        binding.purchaseButton.setOnClickListener(v -> {
            purchaseClicked = true;
            purchase();
        });
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.purchaseButton.setText("");
        binding.purchaseButton.setClickable(false);
        gmsManager.queryPurchasePrice(PACKAGE_NAME);
        binding.restoreButton.setOnClickListener(v -> {
            purchaseClicked = false;
            if (billingReady) {
                restorePurchase();
            } else {
                ToastUtils.showShortRes2(R.string.google_play_setup_failure);
            }
        });
    }

    /**
     * With no ad offered, the ad row is hidden. Otherwise, when the network is up, the row is made
     * unclickable and its spinner shown; these are the same views that AdCallback.onLoaded and
     * onFailed switch back to the ready state.
     */
    private void updateAdView() {
        binding.adContentView.setVisibility(View.VISIBLE);
        if (!showAd) {
            binding.adLayout.setVisibility(View.GONE);
        } else {
            String place = com.renvozo.library.k.d.ResourceUtils.getString(R.string.ad_slot_filter_rewardedvideo_ad);
            RewardedVideoAd ad = null;
            if (ad != null) {
                binding.adLayout.setClickable(true);
                binding.adContentView.setVisibility(View.VISIBLE);
                binding.adLoadingView.setVisibility(View.GONE);
            } else {
                if (com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable((Context) activity)) {
                    binding.adLayout.setClickable(false);
                    binding.adContentView.setVisibility(View.GONE);
                    binding.adLoadingView.setVisibility(View.VISIBLE);
                }
                binding.adContentView.setEnabled(false);
            }
            binding.adLayout.setOnClickListener((view) -> onAdButtonClick());
        }
    }

    /**
     * Sizes the preview from the bitmap's aspect ratio with integer math. In the centred layout a
     * 3000 by 4000 bitmap gives 167 * 4000 / 3000 = 222, so the content is 357 tall without the ad
     * row and 402 with it. The bottom layout uses 295 as the base width, and in both layouts the
     * ad row adds 45 to the content and dialog heights.
     */
    private void initLayout() {
        binding.loadingView.setLoadingViewColor(Color.WHITE);
        binding.closeButton.setOnClickListener((v) -> closeDialog());
        // The ad row is offered only when this filter is a reward filter and the rewarded-video ad
        // slot is open.
        showAd = RewardFilterManager.getInstance().isRewardFilter(FILTER_ID) && HWBusinessSDK.isAdSlotOpen(com.renvozo.library.k.d.ResourceUtils.getString(R.string.ad_slot_filter_rewardedvideo_ad));
        Log.d("iap log", "mShowLook:" + showAd);
        if(!isBottomLayout) {
            ViewUtils.setTopMargin(binding.previewImage, 25);
            ViewUtils.setLeftMargin(binding.previewImage, 64);
            ViewUtils.setRightMargin(binding.previewImage, 64);
            int picH = 167 * bitmap.getHeight() / bitmap.getWidth();
            ViewUtils.setHeight(binding.previewImage, picH);

            ViewUtils.setHeight(binding.contentLayout, showAd ? 180 + picH : 135 + picH);
            ViewUtils.setHeight(binding.dialogLayout, showAd ? 235 + picH : 190 + picH);
        }else {
            int picH = 295 * bitmap.getHeight() / bitmap.getWidth();
            ViewUtils.setHeight(binding.previewImage, picH);
            ViewUtils.setHeight(binding.contentLayout, showAd ? picH + 155 : picH + 110);
            ViewUtils.setHeight(binding.dialogLayout, showAd ? picH + 210 : picH + 165);
        }
        ViewUtils.setHeight(binding.bottomLayout, showAd ? 155 : 110);
        ViewUtils.setTopMargin(binding.purchaseButton, showAd ? 10 : 25);



        binding.previewImage.setImageBitmap(bitmap);
    }

    /**
     * Starts the purchase flow for PACKAGE_NAME from the hosting activity; the outcome comes back
     * through PurchaseListener.onResult.
     */
    private void purchase() {
        if (billingReady) {
            gmsManager.purchase(activity, PACKAGE_NAME, "lightspot", "Selfie", 0);
        } else {
            ToastUtils.showShortRes2(R.string.google_play_setup_failure);
        }
    }

    private void restorePurchase() {
        gmsManager.restorePurchases(activity.getApplication());
    }

    /**
     * binding is inflated before the bitmap check, so it is set even on the early return. With no
     * usable bitmap, though, the content view is not set and billing is never set up, leaving
     * gmsManager null. initLayout runs before updateAdView because it computes showAd.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=DataBindingUtil.inflate(LayoutInflater.from(activity),R.layout.movie_iap_dialog,null, false);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        setContentView(binding.getRoot());

        initLayout();
        initBilling();
        updateAdView();
    }

    /**
     * Matches the onCreate guard: a null or recycled bitmap means the dialog is never shown.
     */
    @Override
    public void show() {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        super.show();
    }

    /**
     * Builds the non-cancelable waiting dialog lazily; dismissWaitingDialog drops it, so each
     * later show builds a new one.
     */
    private void showWaitingDialog() {
        if (activity == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new WaitingDialog.Builder(activity)
                    .setCancelable(false)
                    .setTheme(R.style.waitingDialog)
                    .setCanceledOnTouchOutside(false)
                    .create();
        }
        loadingDialog.show();
    }

    private void dismissWaitingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Offered only while this dialog is visible; the solve action opens restore-failure feedback,
     * logs a click event and closes the prompt.
     */
    private void showRestoreFailed() {
        if (isShowing()) {
            ConfirmDialog.show3(ResourceUtils.getString(R.string.purchase_restore_failed)
                    , ResourceUtils.getString(R.string.solve_now)
                    , (dialog) -> {
                        ActivityNavigator.openRestoreFailureFeedback(getContext(), "电影光斑");
                        StatisticsReporter.logEvent(activity,"iap_fail_solve_click");
                        dialog.dismiss();
                    }
                    , true
            );
        }
    }

    /**
     * Used by the close button and the back key; the callback hears false before the dialog goes
     * away.
     */
    private void closeDialog() {
        if (resultCallback != null) {
            resultCallback.onResult(false);
        }
        dismiss();
    }

    /**
     * gmsManager is null when onCreate returned early, hence the check; otherwise the listener is
     * registered with the manager again and its config reloaded after dismissal.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (gmsManager != null) {
            gmsManager.registerGmsManagerListener(billingListener);
            gmsManager.loadConfig();
        }
    }

    /**
     * Returns this so the callback can be set in the same expression that builds the dialog.
     */
    public MovieIapDialog setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        return this;
    }

    @Override
    public void onBackPressed() {
        closeDialog();
    }

    /**
     * binding exists only after onCreate, so call this once the dialog has been created; a null or
     * recycled bitmap is ignored and the old preview stays.
     */
    public void updateBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            this.bitmap = bitmap;
            Debug.error("showBottom bitmap is-->" + this.bitmap);
            binding.previewImage.setImageBitmap(this.bitmap);
        }
    }

    private void onAdButtonClick() {
        RewardedVideoAd ad = null;
        if (ad != null) {
            //广告播放成功后的逻辑在回调中处理
            if (com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable((Context) activity)) {
                adClicked = true;
                binding.adLayout.setClickable(false);
                binding.adContentView.setVisibility(View.GONE);
                binding.adLoadingView.setVisibility(View.VISIBLE);
            } else {
                if (!ConfirmDialog.isUnavailable(activity)) {
                    ConfirmDialog.show3(activity.getString(R.string.failed_to_load),
                            activity.getString(R.string.ok), null, true);
                }
            }
        }
    }

    /**
     * The purchased flag is stored and the filter removed from the reward-used list before
     * dismissal, and then the callback receives true; isRestore only picks the toast text.
     */
    private void onPurchaseSuccess(boolean isRestore) {
        CameraConfig2.setMoviePackagePurchased(activity, true);
        ToastUtils.showShortRes2(isRestore ? R.string.purchases_restored : R.string.purchasing_success);
        RewardFilterManager.getInstance().removeUsedFilter(FILTER_ID);
        dismiss();
        if (resultCallback != null) {
            resultCallback.onResult(true);
        }
    }

    /**
     * Sends the same ID and Source pair to both reporting back ends, with a separate map built for
     * each reporter.
     */
    private void reportEvent(String eventName) {
        Map<String, String> map = new HashMap<>(4);
        map.put("ID", String.valueOf(FILTER_ID));
        map.put("Source", "Heart shape");
        StatisticsReporter.logEventWithMap(activity, eventName, map);

        Map<String, String> statisticsMap = new HashMap<>(4);
        statisticsMap.put("ID", String.valueOf(FILTER_ID));
        statisticsMap.put("Source", "Heart shape");
        AnalyticsAgent2.logEvent(eventName, statisticsMap);
    }

    public interface ResultCallback {
        void onResult(boolean result);
    }

    class PurchaseListener implements BillingListener {

        @Override
        public void onProductsLoaded(int responseCode, Map<String, Product> map) {
            binding.loadingView.setVisibility(View.GONE);
            if (responseCode == 0) {
                binding.purchaseButton.setText(activity.getString(R.string.filter_iap_purchase));
                binding.purchaseButton.setClickable(true);
            } else if (responseCode == 1) {
                for (Map.Entry<String, Product> next : map.entrySet()) {
                    if (!TextUtils.isEmpty(next.getKey())
                            && next.getKey().equals(PACKAGE_NAME)) {
                        binding.purchaseButton.setText(String.format(activity.getString(R.string.filter_iap_purchase_for), next.getValue().a()));
                        binding.purchaseButton.setClickable(true);
                    }
                }
            }
        }

        @Override
        public void onIdsLoaded(int i, List<String> list) {

        }

        @Override
        public void onFailed2(int responseCode) {
            if (responseCode == 4) {
                ToastUtils.showShortRes2(R.string.restore_purchases_null_tip);
            } else if (responseCode == 1) {
                if (CameraConfig2.isMoviePackagePurchased(activity)) {
                    dismiss();
                    if (resultCallback != null) {
                        resultCallback.onResult(true);
                        ToastUtils.showShortRes2(R.string.restore_purchases);
                    }
                } else {
                    ToastUtils.showShortRes2(R.string.restore_purchases_null_tip);
                }
            } else if (responseCode == 0) {
                showRestoreFailed();
            } else if (responseCode == 6) {
                ToastUtils.showShortRes2(R.string.web_net_error);
            }
        }

        @Override
        public void onComplete() {
            billingReady = false;
            ToastUtils.showShortRes2(R.string.google_play_setup_failure);
            binding.purchaseButton.setText(activity.getString(R.string.filter_iap_purchase));
            binding.purchaseButton.setClickable(true);
            binding.loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onResult(int responseCode, int purchaseType) {
            if (responseCode == 0) {
                ToastUtils.showShortRes2(R.string.purchasing_failure);
                binding.purchaseButton.setText(activity.getString(R.string.filter_iap_purchase));
                binding.purchaseButton.setClickable(true);
            } else if (responseCode == 1 || responseCode == 2) {
                // 2 means the purchase was restored
                onPurchaseSuccess(responseCode == 2);
            } else if (responseCode == 6) {
                ToastUtils.showShortRes2(R.string.web_net_error);
            }
        }
    }

    /**
     * Ad events: a load success or failure returns the ad row to its ready state, a shown ad turns
     * off the next launch ad, and a completed reward marks FILTER_ID as used.
     */
    class AdCallback extends OnAdListener {
        @Override
        public void onLoaded(String placeId) {
            binding.adLayout.setClickable(true);
            binding.adContentView.setVisibility(View.VISIBLE);
            binding.adLoadingView.setVisibility(View.GONE);
        }

        @Override
        public void onClosed(String placeId) {
        }

        @Override
        public void onClick(AdData adData) {

        }

        @Override
        public void onShowed(AdData adData) {
            AdConfig.setNeedShowLaunchAd(activity, false);
        }

        @Override
        public void onFailed(int errorCode) {
            binding.adLayout.setClickable(true);
            binding.adContentView.setVisibility(View.VISIBLE);
            binding.adLoadingView.setVisibility(View.GONE);
            if (adClicked && !ConfirmDialog.isUnavailable(activity)) {
                ConfirmDialog.show3(activity.getString(R.string.failed_to_load),
                        activity.getString(R.string.ok), null, true);
            }
        }

        @Override
        public void onRewardedCompleted() {
            RewardFilterManager.getInstance().addUsedFilter(FILTER_ID);
        }
    }
}
