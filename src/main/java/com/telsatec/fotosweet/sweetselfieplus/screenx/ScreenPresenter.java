package com.telsatec.fotosweet.sweetselfieplus.screenx;

import android.app.Activity;

import com.elrovio.util.LocationUtils;
import com.renvozo.global.billing.product.data.Product;
import com.renvozo.library.util.net.NetworkUtils;
import com.telriren.transition.IabManager;
import com.telriren.transition.BillingEventManager;
import com.telriren.transition.pro.GmsManager;
import com.telriren.transition.pro.GmsResultListener;

import java.util.List;
import java.util.Map;

import app.location.country.CountryLocator;

/**
 * Presenter of the settings screen. Restoring purchases goes through GmsManager: a restored
 * subscription ends in onBillingPending, a restore that could not confirm the purchases in
 * onBillingCancelled, no store in onBillingDone, a failed request in onBillingSuccess (with the
 * store code), no network in onBillingError.
 */
public class ScreenPresenter implements ScreenContract.Presenter, IabManager.OnIabManagerListener, BillingEventManager.BillingListener {
    /**
     * GmsManager's code for "cannot connect to the store".
     */
    private static final int CODE_NO_STORE = 6;

    private Activity activity;
    private ScreenContract.View2 view;

    public ScreenPresenter(Activity activity, ScreenContract.View2 view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void refreshLocation() {
        if (view != null && activity != null) {
            view.onLocationReady(LocationUtils.getCountryInfo(activity));
        }
    }

    /**
     * Asks for the country again, then shows what is known now.
     */
    @Override
    public void locate() {
        if (activity == null) {
            return;
        }
        new CountryLocator().refreshCountry(activity);
        refreshLocation();
    }

    @Override
    public void restorePurchases() {
        if (activity == null || view == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            view.onBillingError();
            return;
        }
        GmsManager.Companion.getInstance().registerGmsManagerListener(this);
        GmsManager.Companion.getInstance().restorePurchases(activity, new GmsResultListener<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (view == null) {
                    return;
                }
                if (result != null && result == 1) {
                    view.onBillingPending();
                } else {
                    view.onBillingCancelled();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                onFailed2(errorCode);
            }
        });
    }

    @Override
    public void onFailed2(int responseCode) {
        if (view == null) {
            return;
        }
        if (responseCode == CODE_NO_STORE) {
            view.onBillingDone();
        } else {
            view.onBillingState(responseCode);
            view.onBillingSuccess();
        }
    }

    @Override
    public void onProductsLoaded(int responseCode, Map<String, Product> data) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onResult(int type, int pageId) {
    }

    @Override
    public void onIdsLoaded(int responseCode, List<String> data) {
    }

    @Override
    public void release() {
        GmsManager.Companion.getInstance().removeGmsManagerListener(this);
    }

    @Override
    public void onDestroy() {
        view = null;
        activity = null;
    }
}
