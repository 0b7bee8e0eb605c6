package com.renvozo.global.billing;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface BillingConstants {

    @StringDef({SkuType.IN_APP, SkuType.SUBSCRIPTION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SkuType {
        String IN_APP = "inapp";
        String SUBSCRIPTION = "subs";
    }

    @IntDef({
            ResponseCode.OK,
            ResponseCode.USER_CANCELED,
            ResponseCode.SERVICE_UNAVAILABLE,
            ResponseCode.BILLING_UNAVAILABLE,
            ResponseCode.ITEM_UNAVAILABLE,
            ResponseCode.DEVELOPER_ERROR,
            ResponseCode.ERROR,
            ResponseCode.ITEM_ALREADY_OWNED,
            ResponseCode.ITEM_NOT_OWNED,
            ResponseCode.SERVICE_DISCONNECTED,
            ResponseCode.FEATURE_UNSUPPORTED,
            ResponseCode.RESPONSE_TIMEOUT
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface ResponseCode {
        /**
         * Timed out waiting for a response.
         */
        int RESPONSE_TIMEOUT = -3;

        /**
         * The requested feature is not supported by Play Store on the current device.
         */
        int FEATURE_UNSUPPORTED = -2;

        /**
         * The app is not connected to the Play Store service via the
         * Google Play Billing Library.
         */
        int SERVICE_DISCONNECTED = -1;

        /**
         * Success.
         */
        int OK = 0;

        /**
         * User pressed back or canceled a dialog.
         */
        int USER_CANCELED = 1;

        /**
         * The service is unavailable. Try again later.
         */
        int SERVICE_UNAVAILABLE = 2;

        /**
         * This version of the application is not recognized by Play Store.
         */
        int BILLING_UNAVAILABLE = 3;

        /**
         * The requested product is not available for purchase.
         */
        int ITEM_UNAVAILABLE = 4;

        /**
         * Invalid arguments were provided to the Google Play Billing Library.
         */
        int DEVELOPER_ERROR = 5;

        /**
         * Fatal error during the API action.
         */
        int ERROR = 6;

        /**
         * Failure to purchase since item is already owned.
         */
        int ITEM_ALREADY_OWNED = 7;

        /**
         * Failure to consume since item is not owned.
         */
        int ITEM_NOT_OWNED = 8;

        int CUSTOM_100 = 100;

        int CUSTOM_101 = 101;
    }
}
