package com.telsatec.fotosweet.sweetselfieplus.screenx;

import com.elrovio.push.bean.UpdateBean;
import com.renvozo.countrylocation.LocationBean;

import dialog.BasePresenter;
import dialog.BaseView;

/**
 * Settings screen: restoring purchases, the location row and the update check.
 */
public class ScreenContract {

    public interface View2 extends BaseView {
        /**
         * A restore found purchases but could not confirm all of them.
         */
        void onBillingCancelled();

        /**
         * No connection.
         */
        void onBillingError();

        /**
         * The store's answer code, for the common handling of store codes.
         */
        void onBillingState(int responseCode);

        /**
         * The restore request itself failed (offer help).
         */
        void onBillingSuccess();

        /**
         * The store could not be set up on this device.
         */
        void onBillingDone();

        void onLocationReady(LocationBean locationBean);

        /**
         * A restore finished.
         */
        void onBillingPending();

        void onProductsReady();

        void onBillingFailed();

        void onUpdateAvailable(UpdateBean updateBean);

        /**
         * The app is up to date.
         */
        void onRefreshed();
    }

    public interface Presenter extends BasePresenter {
        void refreshLocation();

        void locate();

        void restorePurchases();

        void release();

        void onDestroy();
    }
}
