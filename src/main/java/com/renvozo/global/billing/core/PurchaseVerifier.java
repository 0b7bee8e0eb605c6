package com.renvozo.global.billing.core;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renvozo.global.billing.BillingLog;
import com.renvozo.global.billing.callback.PurchaseInfoListener;
import com.renvozo.global.billing.callback.RestoreListener;
import com.renvozo.global.billing.net.DataModel;
import com.renvozo.global.billing.net.data.PurchaseInfo;
import com.renvozo.global.billing.net.data.RequestPurchaseInfo;
import com.renvozo.global.billing.net.data.ResponseSubInfo;
import com.renvozo.global.billing.net.http.MainThreadCallback;
import com.renvozo.global.billing.product.data.Product;
import com.renvozo.global.billing.purchase.data.MTGPurchase;
import com.renvozo.global.billing.util.StringCodec;
import com.renvozo.global.billing.util.SubInfoApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class to process Subscription of Purchase Token
 */
public class PurchaseVerifier {
    private static final String TAG = "v";

    /**
     * match GooglePurchase with response from the server
     *
     * @param purchaseInfoList response from the server.
     * @param purchaseList     purchases to match against
     * @return purchases whose payment status is 1 and which match a returned product-id
     */
    private static List<MTGPurchase> buildVerifiedPurchases(List<PurchaseInfo> purchaseInfoList, List<MTGPurchase> purchaseList) {

        List<MTGPurchase> purchases = new ArrayList<>();
        // Only payment status 1 counts; any other status is logged and dropped. Matching is by
        // product id alone, so two purchases of one product both resolve to the first one in
        // purchaseList.
        for (PurchaseInfo info : purchaseInfoList) {
            if (info.getPaymentStatus() == 1) {
                addIfNotNull(purchases, findMatchingPurchase(purchaseList, info));
            } else {
                BillingLog.warn(TAG, "ProductId =" + info.getProductId() + " onVerified PaymentStatus ="
                        + info.getPaymentStatus());
            }
        }
        return purchases;
    }

    /**
     * Moves every purchase that is already cached out of updatedPurchases into the result, so the
     * caller's list then holds only purchases the server still has to check. The cached object is
     * returned, with the auto-renew flag taken from the fresh purchase.
     */
    private static List<MTGPurchase> verifyFromCache(List<MTGPurchase> updatedPurchases) {
        BillingLog.info(TAG, "verifyFromCache");
        List<MTGPurchase> verifiedPurchases = new ArrayList<>();
        Iterator<MTGPurchase> iterator = updatedPurchases.iterator();
        //Remove from the verify list if cached
        while (iterator.hasNext()) {
            MTGPurchase next = iterator.next();
            MTGPurchase cachedPurchase = PurchaseManager.getCache().queryPurchase(next.getOrderId(), next.getPurchaseToken());
            if (cachedPurchase != null) {
                cachedPurchase.setAutoRenewing(next.isAutoRenewing());
                verifiedPurchases.add(cachedPurchase);
                // Removing through the iterator keeps the loop valid; a direct list removal here
                // would break the iteration.
                iterator.remove();
                BillingLog.debug(TAG, " get A verified cache productID =" + cachedPurchase.getProductId());
            }
        }
        //removed cache except the verifiedPurchases
        filterOrderCache(verifiedPurchases);
        return verifiedPurchases;
    }

    /**
     * Verifies the purchases, first from the local cache and then,
     * for the ones that are not cached, from the server.
     * An empty or missing list clears the cache.
     *
     * @param purchases mPurchases needed to validate
     * @param listener  callback {@link RestoreListener}
     */
    public static void verifyPurchases(List<MTGPurchase> purchases, final RestoreListener listener) {

        // No purchases at all: the cache is emptied, refilled from restored purchases and
        // observers are notified. The listener is not called on this path.
        if (purchases == null || purchases.size() == 0) {
            PurchaseManager.getCache().clear();
            PurchaseManager.getCache().fillRestorePurchases();
            PurchaseManager.getCache().onDataChanged();
            return;
        }

        // A new list, because the callbacks below append server-verified purchases to it. After
        // this call purchases holds only the uncached ones.
        List<MTGPurchase> verifiedPurchases = new ArrayList<>(verifyFromCache(purchases));

        //verify from server
        if (purchases.size() == 0) {
            listener.onRestored(verifiedPurchases);
            return;
        }

        String params = buildRequestParam(purchases);

        verifyFromServer(params, new PurchaseInfoListener() {
            @Override
            public void onPurchaseInfoSent(List<PurchaseInfo> purchaseInfoList) {

                boolean changeData = false;//save only when the server verified new purchases

                if (purchaseInfoList != null && purchaseInfoList.size() > 0) {
                    List<MTGPurchase> verifiedPurchase = buildVerifiedPurchases(purchaseInfoList, purchases);
                    changeData = verifiedPurchase.size() > 0;
                    verifiedPurchases.addAll(verifiedPurchase);
                }

                if (changeData) {

                    // Saved with isFilterLocal false, and only when the server added at least one
                    // purchase. The copy keeps the saved list apart from the one passed to the
                    // listener.
                    PurchaseManager.getCache().savePurchases(new ArrayList<>(verifiedPurchases), false);
                }
                listener.onRestored(verifiedPurchases);
            }


            /**
             * @param resultCode the result code
             * @param msg        the message
             */
            @Override
            public void onResult(String resultCode, String msg) {
                BillingLog.warn(TAG, "time end=" + System.currentTimeMillis() / 1000);
                // On a server error, purchases already confirmed from the cache still count as
                // restored. The error is reported only when there are none.
                if (verifiedPurchases.size() > 0) {
                    listener.onRestored(verifiedPurchases);
                } else {
                    listener.onRestoreResult(resultCode, msg);
                }
            }
        });
    }

    /**
     * Submits all purchase tokens to the server and saves the verified purchases to the cache.
     *
     * @param purchases purchases to verify
     * @param listener  callback, may be null
     */
    public static void verifyRestorePurchase(List<MTGPurchase> purchases, final RestoreListener listener) {
        // Unlike verifyPurchases, the cache is not consulted; every purchase goes to the server.
        // purchases must be non-null because it is iterated.
        BillingLog.info(TAG, "verifyRestorePurchase");
        String params = buildRequestParam(purchases);
        BillingLog.debug(TAG, "Size = " + purchases.size());
        BillingLog.debug(TAG, "time start=" + System.currentTimeMillis() / 1000);
        verifyFromServer(params, new PurchaseInfoListener() {
            @Override
            public void onPurchaseInfoSent(List<PurchaseInfo> purchaseInfoList) {
                BillingLog.debug(TAG, "time end=" + System.currentTimeMillis() / 1000);
                List<MTGPurchase> purchaseList = new ArrayList<>();
                if (purchaseInfoList != null && purchaseInfoList.size() > 0) {
                    purchaseList.addAll(buildVerifiedPurchases(purchaseInfoList, purchases));
                }
                // Saved with isFilterLocal true even when the list is empty, so a successful
                // response with nothing verified still reaches the cache.
                PurchaseManager.getCache().savePurchases(new ArrayList<>(purchaseList), true);
                if (listener != null) {
                    listener.onRestored(purchaseList);
                }
            }

            @Override
            public void onResult(String resultCode, String msg) {
                BillingLog.warn(TAG, "time end=" + System.currentTimeMillis() / 1000);
                if (listener != null) {
                    listener.onRestoreResult(resultCode, msg);
                }
            }
        });
    }

    /**
     * Adds a single verified purchase to the cache and notifies when it was added
     *
     * @param purchase verified purchase
     */
    private static void refreshCachedPurchase(MTGPurchase purchase) {
        // Observers are notified only when the store reports the purchase as added.
        if (PurchaseManager.getCache().addPurchase(purchase)) {
            PurchaseManager.getCache().onDataChanged();
        }

    }

    private static void addIfNotNull(List<MTGPurchase> purchases, MTGPurchase purchase) {
        if (purchase != null) {
            purchases.add(purchase);
        }
    }


    /**
     * Gets matching purchase  from updatedPurchases
     *
     * @param updatedPurchases purchases to search
     * @param purchaseInfo     server info of the purchase
     * @return the rebuilt purchase, or null if none matches
     */
    private static MTGPurchase findMatchingPurchase(List<MTGPurchase> updatedPurchases, PurchaseInfo purchaseInfo) {
        for (MTGPurchase purchase : updatedPurchases) {
            if (TextUtils.equals(purchaseInfo.getProductId(), purchase.getProductId())) {
                BillingLog.debug(TAG, "onVerified productID =" + purchaseInfo.getProductId());
                return purchase.reBuild(purchaseInfo);
            }
        }
        return null;
    }

    private static String buildRequestParam(List<MTGPurchase> updatedPurchases) {
        List<RequestPurchaseInfo> need = new ArrayList<>();
        for (MTGPurchase purchase : updatedPurchases) {
            BillingLog.debug(TAG, " Add to request param  - " + purchase.getProductId());
            RequestPurchaseInfo p = new RequestPurchaseInfo(purchase.getProductId(),
                    purchase.getPurchaseToken());
            need.add(p);
        }

        // A JSON array with one product id and purchase token pair per purchase, in list order,
        // passed through StringCodec.encodeBase64.
        return StringCodec.encodeBase64(new Gson().toJson(need));
    }

    /**
     * submit record to the server for validation.
     */
    private static void verifyFromServer(String params, PurchaseInfoListener listener) {
        SubInfoApi.submitRestoredPurchases(params, new MainThreadCallback<ResponseSubInfo>() {
            @Override
            public void onResult(boolean isSuccess, String errorCode, String errorMsg, DataModel<ResponseSubInfo> dataModel) {
                // A successful response may carry a null list. It is forwarded as is, and both
                // callers treat null like an empty list.
                if (isSuccess) {
                    BillingLog.info(TAG, "verifyGooglePurchase success");

                    ResponseSubInfo responseSubInfo = dataModel.data;
                    List<PurchaseInfo> purchaseInfoList = responseSubInfo.getPurchaseInfoList();
                    if (purchaseInfoList != null) {
                        BillingLog.debug(TAG, "requestPurchaseInfo List=" + purchaseInfoList.toString());
                    }
                    listener.onPurchaseInfoSent(purchaseInfoList);
                } else {
                    BillingLog.error(TAG, "verifyFromServer errorCode = " + errorCode);
                    BillingLog.error(TAG, "verifyFromServer errorMsg = " + errorMsg);

                    listener.onResult(errorCode, errorMsg);

                }

            }
        });
    }

    /**
     * remove all saved purchases except the verifiedPurchases
     *
     * @param verifiedPurchases purchases which will be remained
     */
    private static void filterOrderCache(List<MTGPurchase> verifiedPurchases) {
        BillingLog.info(TAG, "filterOrderCache");
        // Purchases to keep are handed to the store first. Whatever getPurchases() still returns,
        // minus verifiedPurchases by equals, is then removed in one batch. While logged out
        // getPurchases() returns null and the removal is skipped.
        PurchaseManager.getCache().releasePurchases(verifiedPurchases);

        List<MTGPurchase> restoredPurchase = PurchaseManager.getCache().getPurchases();
        if (restoredPurchase != null) {
            restoredPurchase.removeAll(verifiedPurchases);
            if (restoredPurchase.size() > 0) {
                PurchaseManager.getCache().removePurchases(restoredPurchase);
            }
        }
    }

    /**
     * Submits a single purchase together with product details to the server
     * and caches it once it is verified.
     *
     * @param purchase purchase to submit
     * @param product  purchased product
     * @param listener callback
     */
    public static void submitGooglePurchase(MTGPurchase purchase, Product product, RestoreListener listener) {

        // The request carries only this purchase, plus the product's price and currency.
        ArrayList<MTGPurchase> purchaseList = new ArrayList<>();
        purchaseList.add(purchase);
        String params = buildRequestParam(purchaseList);
        SubInfoApi.submitPurchase(params, product.getPrice(), product.getCurrency(), new MainThreadCallback<ResponseSubInfo>() {
            @Override
            public void onResult(boolean isSuccess, String errorCode, String errorMsg, DataModel<ResponseSubInfo> dataModel) {
                if (isSuccess) {
                    List<MTGPurchase> purchases = new ArrayList<>();
                    BillingLog.info(TAG, "submitGooglePurchase success");
                    ResponseSubInfo responseSubInfo = dataModel.data;
                    // Only the first returned info is considered. It counts when its payment
                    // status is 1 and its product id equals the submitted one. Otherwise the
                    // listener still gets onRestored, with an empty list.
                    if (responseSubInfo != null && responseSubInfo.getPurchaseInfoList() != null && responseSubInfo.getPurchaseInfoList().size() > 0) {
                        PurchaseInfo purchaseInfo = (PurchaseInfo) responseSubInfo.getPurchaseInfoList().get(0);
                        if (purchaseInfo != null && purchaseInfo.getPaymentStatus() == 1 && TextUtils.equals(purchase.getProductId(), purchaseInfo.getProductId())) {
                            MTGPurchase purchase1 = purchase.reBuild(purchaseInfo);
                            purchases.add(purchase1);
                            BillingLog.info(TAG, "submitGooglePurchase productID =" + purchase1.getProductId());
                            refreshCachedPurchase(purchase1);//Save after successful verification
                        }
                    }

                    listener.onRestored(purchases);
                } else {
                    listener.onRestoreResult(errorCode, errorMsg);
                    BillingLog.error(TAG, "submitGooglePurchase errorCode = " + errorCode);
                    BillingLog.error(TAG, "submitGooglePurchase errorMsg = " + errorMsg);
                }
            }
        });
    }
}
