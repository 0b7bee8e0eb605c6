/*
 * Holds the billing and rewarded-ad state for PurchaseDialog and publishes results through
 * LiveData that the dialog observes. queryProduct must run first: it stores the product id,
 * fetches the shared GmsManager, and registers a billing listener that turns price, purchase and
 * restore events into priceLiveData, purchaseSuccessLiveData and restoreResultLiveData before it
 * starts the price query. purchase, restore and releaseBilling use that manager afterwards.
 * loadRewardedAd prepares the ad slot and reports its lifecycle through statusLiveData,
 * showRewardedAd plays the ad or starts a load, and releaseBilling detaches the listener when the
 * dialog closes.
 */
package com.elrovio.widget.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.MainThreadHelper;
import com.renvozo.global.billing.product.data.Product;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.hwbusinesskit.core.ad.RewardedVideoAd;
import com.renvozo.hwbusinesskit.core.bean.AdData;
import com.renvozo.hwbusinesskit.core.listener.OnAdListener;
import com.renvozo.library.util.net.NetworkUtils;
import com.elrovio.util.ResourceUtils;
import com.telriren.transition.BillingEventManager;
import com.telriren.transition.pro.GmsManager;

import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.SubscribePrefs;
import app.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseViewModel extends AndroidViewModel {
    /**
     * Carries LoadState values for the watch-video button.
     */
    private MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    /**
     * Holds QUERYING_STATE while the price query runs, the price string once found, or null after
     * a load or setup failure.
     */
    private MutableLiveData<String> priceLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> purchaseSuccessLiveData = new MutableLiveData<>();
    /**
     * Pairs whether the product counts as purchased with the billing error code from onFailed2.
     */
    private MutableLiveData<Pair<Boolean, Integer>> restoreResultLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    /**
     * Sentinel that the dialog compares with equals to tell "still querying" apart from a real
     * price.
     */
    public static final String QUERYING_STATE = "QUERYING";
    /**
     * Becomes false once the billing setup has failed.
     */
    private boolean billingReady = true;
    private String productId;
    private GmsManager gmsManager;
    private BillingEventManager.BillingListener billingCallback;
    private RewardedVideoAd rewardedAd;

    /**
     * Set once the user taps the ad button with no cached ad; from then on load failures post
     * STATUS_LOAD_FAILED_NOTIFY so the dialog shows a message, and it is never reset.
     */
    private boolean adLoadFailed;
    private boolean purchasing;

    public PurchaseViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public void restore() {
        purchasing = false;
        // After billing setup has failed, restore only shows a toast and produces no
        // restoreResultLiveData value.
        if (billingReady) {
            initGms();
        } else {
            ToastUtils.showShortRes(R.string.google_play_setup_failure);
        }
    }

    private void initGms() {
        gmsManager.restorePurchases(getApplication().getApplicationContext());
    }


    private void markPurchased(boolean restore) {
        // Records the product as bought and clears its watched flag, so ownership no longer
        // depends on the rewarded video.
        CameraConfig2.setBought(productId, true);
        CameraConfig2.setWatched(productId, false);

        // The toast is posted to the main handler so it is shown on the main thread, whichever
        // thread the billing callback ran on.
        MainThreadHelper.getMainHandler().post(() -> ToastUtils.showShortRes(restore ?
                R.string.purchases_restored : R.string.purchasing_success));
        purchaseSuccessLiveData.postValue(true);
    }

    /**
     * Matches the stored product id case-insensitively; any other id, or a null id, returns an
     * empty string.
     */
    public String getProductDisplayName() {
        if ("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_ai_portrait".equalsIgnoreCase(productId)) {
            return "AI\u7f8e\u989c";
        } else if ("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_enhance".equalsIgnoreCase(productId)) {
            return "\u589e\u5f3a";
        } else if ("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_disperse".equalsIgnoreCase(productId)) {
            return "\u8272\u6563";
        } else if ("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_remover".equalsIgnoreCase(productId)) {
            return "\u6d88\u9664\u7b14";
        }  else if ("com.quarerio.cameraselfie.telriren.sweetcamera.relight".equalsIgnoreCase(productId)) {
            return "\u6253\u5149";
        }else if ("com.quarerio.cameraselfie.telriren.sweetcamera.unlock_animeme".equalsIgnoreCase(productId)) {
            return "Montage";
        }
        return "";
    }

    public MutableLiveData<String> getPriceLiveData() {
        return priceLiveData;
    }

    public MutableLiveData<Boolean> getPurchaseSuccessLiveData() {
        return purchaseSuccessLiveData;
    }

    public MutableLiveData<Pair<Boolean, Integer>> getRestoreResultLiveData() {
        return restoreResultLiveData;
    }

    public MutableLiveData<Integer> getStatusLiveData() {
        return statusLiveData;
    }

    /**
     * Registers the billing callback and queries the price of the product.
     *
     * @param id in-app product id
     */
    public void queryProduct(String id) {
        productId = id;
        gmsManager = GmsManager.Companion.getInstance();
        billingCallback = new BillingEventManager.BillingListener() {
            @Override
            public void onProductsLoaded(int loadingState, Map<String, Product> map) {
                // State 0 posts null, so the dialog shows the no-price text; state 1 posts the
                // entry whose key equals id; if no key matches, nothing is posted and the dialog
                // stays in the querying state.
                switch (loadingState) {
                    case 0:
                        priceLiveData.postValue(null);
                        break;
                    case 1:
                        for (Map.Entry<String, Product> entry : map.entrySet()) {
                            if (!TextUtils.isEmpty(entry.getKey()) && entry.getKey().equals(id)) {
                                priceLiveData.postValue(entry.getValue().a());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onIdsLoaded(int i, List<String> list) {

            }

            @Override
            public void onComplete() {
                // After this callback billingReady stays false, so purchase and restore only show
                // a toast, and the null price lets the button become tappable.
                billingReady = false;
                ToastUtils.showShortRes(R.string.google_play_setup_failure);
                priceLiveData.postValue(null);
            }

            @Override
            public void onFailed2(int errorCode) {
                // The pair is built after the optional finish step and reads the purchased flag
                // afresh; setValue delivers at once on the main thread, while postValue from
                // another thread keeps only the latest value if several are posted before
                // delivery.
                if (errorCode == 1 && CameraConfig2.isPurchased(id)) {
                    onPurchaseFinished();
                }
                Pair<Boolean, Integer> result = new Pair<>(CameraConfig2.isPurchased(id), errorCode);
                if (MainThreadHelper.isMainThread()) {
                    restoreResultLiveData.setValue(result);
                } else {
                    restoreResultLiveData.postValue(result);
                }
            }

            @Override
            public void onResult(int status, int errorCode) {
                // Status 0 shows a failure toast, 1 and 2 record the purchase, 6 shows a network
                // error, and any other status is ignored.
                if (status == 0) {
                    ToastUtils.showShortRes(R.string.purchasing_failure);
                } else if (status == 1 || status == 2) {
                    onPurchaseFinished();
                    // status 2 means the purchase was restored
                    markPurchased(status == 2);
                } else if (status == 6) {
                    ToastUtils.showShortRes(R.string.web_net_error);
                }
            }
        };
        gmsManager.registerGmsManagerListener(billingCallback);
        // Posted before the query starts, so a price or null posted by the callback replaces it.
        priceLiveData.postValue(QUERYING_STATE);
        gmsManager.queryPurchasePrice(productId);
    }

    /**
     * Loads the rewarded video ad of the given ad slot.
     *
     * @param adId string resource id of the ad slot, 0 for none
     */
    public void loadRewardedAd(int adId) {
        // The slot is unavailable when adId is 0, the network is down, or the ad SDK reports the
        // slot closed; in each case only STATUS_UNAVAILABLE is posted.
        if (adId != 0 && NetworkUtils.isNetworkAvailable(getApplication())
                && HWBusinessSDK.isAdSlotOpen(ResourceUtils.getString(adId))) {
            rewardedAd = HWBusinessSDK.getRewardedVideoAd(ResourceUtils.getString(adId));
            rewardedAd.setOnAdListener(new OnAdListener() {
                @Override
                public void onLoaded(String adSourceType) {
                    statusLiveData.postValue(LoadState.STATUS_LOADED);
                }

                @Override
                public void onFailed(int errorCode) {
                    // The first automatic failure is silent, but once the user has asked to watch,
                    // each failure posts the state that the dialog turns into a message.
                    if (adLoadFailed) {
                        statusLiveData.postValue(LoadState.STATUS_LOAD_FAILED_NOTIFY);
                    } else {
                        statusLiveData.postValue(LoadState.STATUS_LOAD_FAILED);
                    }
                }

                @Override
                public void onShowed(AdData adData) {
                    statusLiveData.postValue(LoadState.STATUS_SHOWN);
                }

                @Override
                public void onClosed(String adSourceType) {
                    statusLiveData.postValue(LoadState.STATUS_CLOSED);
                    // Releases the ad that was just shown after posting STATUS_CLOSED, whose
                    // observer dismisses the dialog.
                    if (rewardedAd != null) {
                        rewardedAd.destroyShowedAd();
                    }
                }

                @Override
                public void onRewardedCompleted() {
                    onRewardCompleted();
                    // Marks the product as watched, which feeds the unlock check made when the
                    // dialog receives STATUS_CLOSED.
                    CameraConfig2.setWatched(productId, true);
                }
            });
            // A cached ad is reported as loaded at once; otherwise a preload starts, and if the
            // network dropped between the two checks, no state is posted.
            if (rewardedAd.hasCacheAd()) {
                statusLiveData.postValue(LoadState.STATUS_LOADED);
            } else {
                if (NetworkUtils.isNetworkAvailable(getApplication())) {
                    rewardedAd.preload();
                    statusLiveData.postValue(LoadState.STATUS_LOADING);
                }
            }
        } else {
            statusLiveData.postValue(LoadState.STATUS_UNAVAILABLE);
        }
    }

    public void showRewardedAd(Activity activity) {
        // Does nothing when loadRewardedAd never created an ad, for example when the slot was
        // unavailable.
        if (rewardedAd != null) {
            if (rewardedAd.hasCacheAd()) {
                rewardedAd.show(activity);
            } else {
                // Without a cached ad, show is still called after marking adLoadFailed and posting
                // LOADING; offline, the failure message state is posted instead.
                if (NetworkUtils.isNetworkAvailable(getApplication())) {
                    adLoadFailed = true;
                    statusLiveData.postValue(LoadState.STATUS_LOADING);
                    rewardedAd.show(activity);
                } else {
                    statusLiveData.postValue(LoadState.STATUS_LOAD_FAILED_NOTIFY);
                }
            }
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void startPurchase(Activity activity) {
        // Passes the stored product id together with fixed string and number arguments to the
        // billing manager's purchase call.
        if (billingReady) {
            gmsManager.purchase(activity, productId,
                    "lightspot", "Selfie", 0);
        } else {
            ToastUtils.showShortRes(R.string.google_play_setup_failure);
        }
    }

    public void onHostDestroyed() {
    }

    public void purchase(Activity activity) {
        purchasing = true;
        startPurchase(activity);
    }

    public void onHostPaused() {
    }

    public void releaseBilling() {
        // The null check covers a dialog whose view never reached queryProduct; the listener is
        // removed before loadConfig is called on the manager.
        if (gmsManager != null) {
            gmsManager.removeGmsManagerListener(billingCallback);
            gmsManager.loadConfig();
        }
    }

    private void onPurchaseFinished() {

    }

    private void onRewardCompleted() {

    }

    public void logFeatureShow(@StatSource int adSource, String extraInfo) {
        // Only the feature source logs an event; the map carries extraInfo under the ID key and a
        // subscription entry whose value depends on whether a subscription is available and
        // active.
        if (adSource == StatSource.SOURCE_FEATURE) {
            HashMap<String, String> map = new HashMap<>(8);
            map.put("\u7c7b\u578b", "\u9a6c\u8d5b\u514b");
            map.put("ID", extraInfo);
            map.put("\u6765\u6e90", "\u4eba\u50cf\u7f8e\u989c");
            if (SubscribePrefs.isSubscriptionAvailable()) {
                map.put("\u662f\u5426\u8ba2\u9605", SubscribePrefs.isSubscribed() ? "\u662f" : "\u5426");
            } else {
                map.put("\u662f\u5426\u8ba2\u9605", "\u672a\u62c9\u5230\u8ba2\u9605");
            }
            AnalyticsAgent2.logEvent("ad_features_detail_show", map);
        }
    }

    /**
     * Values carried by statusLiveData; the negative values mark loading and the failure that
     * should notify the user.
     */
    @IntDef({LoadState.STATUS_LOADING, LoadState.STATUS_LOAD_FAILED_NOTIFY, LoadState.STATUS_LOADED,
            LoadState.STATUS_LOAD_FAILED, LoadState.STATUS_CLOSED, LoadState.STATUS_CANCELED,
            LoadState.STATUS_SHOWN, LoadState.STATUS_UNAVAILABLE})
    @interface LoadState {
        int STATUS_LOADING = -1;
        int STATUS_LOAD_FAILED_NOTIFY = -2;
        int STATUS_LOADED = 0;
        int STATUS_LOAD_FAILED = 1;
        int STATUS_CLOSED = 2;
        int STATUS_CANCELED = 3;
        int STATUS_SHOWN = 4;
        int STATUS_UNAVAILABLE = 5;
    }

    /**
     * Statistics source passed to logFeatureShow, where only SOURCE_FEATURE produces an event.
     */
    @IntDef({StatSource.SOURCE_DEFAULT, StatSource.SOURCE_FEATURE})
    @interface StatSource {
        int SOURCE_DEFAULT = 0;
        int SOURCE_FEATURE = 1;
    }
}
