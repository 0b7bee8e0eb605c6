/*
 * Defines what a one-off purchase backend must do: list material ids, check which product ids are
 * valid, run a purchase and verify it, with each answer delivered through the nested callback
 * types. PurchaseManager forwards to a single implementation and wraps PurchaseCallback so that a
 * completed purchase also updates its material cache.
 */
package com.zenralor.col.core;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.zenralor.col.core.models.ValidProductsModel;

import java.util.List;

public interface PurchasePlatform {

    /**
     * PurchaseManager looks up the returned ids through ProductApi to rebuild its in-app cache.
     */
    void queryMaterials(int protocolVersion, MaterialsCallback callback, @Nullable Activity activity);
    void queryValidProducts(String[] materialIds, ValidProductsCallback callback, @Nullable Activity activity);

    void purchase(String productId, PurchaseCallback callback, @Nullable Activity activity);

    void verifyPurchase(String productId, PurchaseResultListener listener, @Nullable Activity activity);

    void setTestMode(boolean testMode);

    interface MaterialsCallback {

        void onMaterials(List<String> materialIds);

        void onMaterialsError(int code, String errMsg);
    }

    interface PurchaseCallback {

        void onSuccess(String productId);

        void onError(String productId, int code, String errMsg);

        void onPending(String productId);

        void onComplete(String productId);

        /** The user left the purchase flow, nothing was bought; by default nobody is told. */
        default void onCancel(String productId) {
        }
    }

    interface PurchaseResultListener {
        void onPurchaseFailed(String materialId, int code, String errMsg);

        void onPurchaseCancelled(String materialId);
    }

    /**
     * Results are split into valid product models and the ids found invalid, together with a code.
     */
    interface ValidProductsCallback {
        void onValidProducts(List<ValidProductsModel> validProductsModels, List<String> invalidIds, int code);

        void onValidError(int code, String errMsg);
    }
}
