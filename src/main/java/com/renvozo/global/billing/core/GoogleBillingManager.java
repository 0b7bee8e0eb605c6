/*
 * Drives Google Play Billing through one BillingClient, acting as its purchases-updated listener,
 * the SKU query backend and the BillingController. Work that needs a live connection goes through
 * runWhenReady, which runs it at once or opens the connection first and runs it only after a
 * successful setup. Purchase results, pushed by the client or fetched by a restore query, pass
 * through handlePurchaseResult, which acknowledges purchased items, converts them through the
 * shared BillingDataCache and broadcasts them to observers. The raw Purchase list and the cache
 * are trimmed together when a purchase is consumed.
 */
package com.renvozo.global.billing.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.renvozo.global.billing.BillingLog;
import com.renvozo.global.billing.MainThreadExecutor;
import com.renvozo.global.billing.callback.ProgressListener;
import com.renvozo.global.billing.callback.PurchaseBatchListener;
import com.renvozo.global.billing.product.data.Product;
import com.renvozo.global.billing.purchase.data.MTGPurchase;
import com.renvozo.global.billing.query.SkuQueryContract;
import com.renvozo.global.billing.listener.ProductQueryListener;
import com.renvozo.global.billing.util.TaskRunner;

import java.util.ArrayList;
import java.util.List;

public class GoogleBillingManager extends BillingObservable implements PurchasesUpdatedListener, SkuQueryContract, BillingController {

    private static final String TAG = "r";
    /**
     * Raw purchases known to this manager: replaced by a successful restore query, appended to by
     * successful client updates, and shrunk when a purchase is consumed.
     */
    private final List<Purchase> purchases = new ArrayList<>();
    /**
     * Last setup response code, RESPONSE_UNSET until the first setup callback arrives.
     */
    private int responseCode = RESPONSE_UNSET;
    /**
     * Set true on a successful setup and false when the service disconnects; runWhenReady
     * reconnects whenever it is false.
     */
    private boolean isReady;
    private BillingClient billingClient;
    public static final int RESPONSE_UNSET = -1;
    final BillingDataCache dataCache;

    public GoogleBillingManager(Context ctx) {
        Log.d(TAG, "Creating Billing client.");
        billingClient = BillingClient.newBuilder(ctx)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        dataCache = new BillingDataCache();
    }

    /**
     * Queries owned in-app items, then subscriptions when the device supports them, merging the
     * subscription list into the in-app result before dispatching.
     */
    private void queryPurchases2() {
        BillingLog.info(TAG, "queryPurchases");
        runWhenReady(() -> {
            long time = System.currentTimeMillis();
            // "inapp" 表示商品购买信息
            Purchase.PurchasesResult result = billingClient.queryPurchases("inapp");

            BillingLog.debug(TAG, "Querying purchases elapsed time: " + (System.currentTimeMillis() - time) + "ms");

            if (areSubscriptionsSupported2()) {
                // 表示商品订阅购买信息
                Purchase.PurchasesResult subscriptionResult = billingClient.queryPurchases("subs");

                List<Purchase> purchases = subscriptionResult.getPurchasesList();

                BillingLog.debug(TAG, "Querying purchases and subscriptions elapsed time: "
                        + (System.currentTimeMillis() - time) + "ms");

                // Subscriptions are merged only when their query succeeded with a non-null list;
                // otherwise they are dropped and the in-app result is sent alone.
                if (purchases != null && subscriptionResult.getResponseCode() == 0) {
                    BillingLog.info(TAG, "Querying subscriptions result code: " + subscriptionResult.getResponseCode()
                            + " size: " + subscriptionResult.getPurchasesList().size());

                    // When the in-app list is null, a new result is built that keeps the in-app
                    // BillingResult but carries the subscription list, so the dispatched code
                    // still reflects the in-app query.
                    if (result.getPurchasesList() == null) {
                        result = new Purchase.PurchasesResult(result.getBillingResult(), subscriptionResult.getPurchasesList());
                    } else {
                        result.getPurchasesList().addAll(subscriptionResult.getPurchasesList());
                    }
                } else {
                    BillingLog.error(TAG, "Got an error response trying to query subscription purchases");
                }
            } else if (result.getResponseCode() == 0) {
                BillingLog.warn(TAG, "Skipped subscription purchases query since they are not supported");
            } else {
                BillingLog.error(TAG, "queryPurchases() got an error response code: " + result.getResponseCode());
            }

            // The response code sent on is always the in-app query's; a subscription failure only
            // shows in the log.
            dispatchPurchases(result.getResponseCode(), result.getPurchasesList());
        });
    }

    public boolean areSubscriptionsSupported2() {
        int code = billingClient.isFeatureSupported("subscriptions").getResponseCode();
        if (code != 0) {
            BillingLog.warn(TAG, "areSubscriptionsSupported() got an error response: " + code);
        }
        return code == 0;
    }

    /**
     * The client is closed and dropped only when billingClient.isReady() is true. Once it is null, no
     * other method here that touches billingClient may be called.
     */
    public void endConnection() {
        BillingLog.info(TAG, "Destroying the manager.");

        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Opens the connection; after the setup result broadcast, a successful setup also gives
     * observers onStarted through notifySetupFinished.
     */
    public void startSetup() {
        Log.d(TAG, "Starting setup.");
        startConnection(() -> {
            BillingLog.info(TAG, "Setup successful.");
            notifySetupFinished();
        });
    }

    /**
     * Only a successful code leads to acknowledging and converting the purchases; for any other
     * code observers receive a null list with that code.
     */
    private void handlePurchaseResult(int responseCode, List<Purchase> purchases) {
        List<MTGPurchase> mPurchases = null;
        if (responseCode == 0) {
            removePurchases(purchases);
            mPurchases = dataCache.toMTGPurchases(purchases);
        }
        notifyPurchasesUpdated(responseCode, mPurchases);
    }

    /**
     * Runs on TaskRunner. On success the stored list is replaced by the query result; on failure
     * the old stored list is passed along, but handlePurchaseResult ignores it and sends null.
     */
    private void dispatchPurchases(final int responseCode, final List<Purchase> purchaseList) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                if (responseCode == 0) {
                    BillingLog.info(TAG, "Query Purchase successful.");
                    purchases.clear();
                    purchases.addAll(purchaseList);
                }
                handlePurchaseResult(responseCode, purchases);
            }
        });
    }

    /**
     * Consumes by purchase token. On success the purchase is removed from the PurchaseManager
     * cache, whose onDataChanged runs only if a matching order id was found, and then from this
     * manager's raw list and order-id map. The listener, if any, receives the response code
     * whether or not the consume succeeded.
     */
    @Override
    public void consumePurchase(MTGPurchase mPurchase, ProgressListener listener) {
        BillingLog.info(TAG, "consumeAsync MTGPurchase-" + mPurchase.getProductId());

        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(mPurchase.getPurchaseToken())
                .build();
        // Called on the client directly rather than through runWhenReady, so a connection must
        // already be up.
        billingClient.consumeAsync(consumeParams, (BillingResult billingResult, String purchaseToken) -> {
            if (billingResult.getResponseCode() == 0) {
                BillingLog.info(TAG, "Consume Success! -" + mPurchase.getProductId());
                if (PurchaseManager.getCache().deletePurchase(mPurchase)) {
                    PurchaseManager.getCache().onDataChanged();
                }
                removePurchase(mPurchase);
            }
            if (listener != null) {
                listener.onProgress(billingResult.getResponseCode());
            }
        });
    }

    /**
     * A successful batch is added to the raw list and handled alone; any other code is handled
     * with the list as given, which handlePurchaseResult then replaces by null.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            purchases.addAll(list);
            handlePurchaseResult(responseCode, list);
        } else {
            BillingLog.warn(TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode);
            handlePurchaseResult(responseCode, list);
        }
    }

    /**
     * Finds the raw Purchase through its order id, so nothing leaves the list when that order id
     * was never cached by toMTGPurchases.
     */
    private void removePurchase(MTGPurchase mtgPurchase) {
        BillingLog.warn(TAG, "removePurchase");
        Purchase purchase = dataCache.removePurchase(mtgPurchase.getOrderId());
        if (purchase != null) {
            boolean result = purchases.remove(purchase);
            BillingLog.warn(TAG, "Remove Purchase = " + result);
        }
    }

    /**
     * When not connected, the work is handed to startConnection, where it runs only if setup
     * returns code 0; on a failed setup it is dropped and only the observers' onError reports the
     * code.
     */
    private void runWhenReady(Runnable executeWhenFinished) {
        if (isReady) {
            executeWhenFinished.run();
        } else {
            startConnection(executeWhenFinished);
        }
    }

    private void acknowledge(AcknowledgePurchaseParams params,
                             AcknowledgePurchaseResponseListener listener) {
        billingClient.acknowledgePurchase(params, listener);
    }

    @Override
    public void querySkus(final String skuType, final List<String> productList, final ProductQueryListener listener) {
        BillingLog.info(TAG, "queryProductAsync itemType-" + skuType);

        runWhenReady(() -> {

            SkuDetailsParams.Builder
                    mParams = SkuDetailsParams.newBuilder();
            mParams.setSkusList(productList).setType(skuType);

            billingClient.querySkuDetailsAsync(mParams.build(), new ProductQueryResponse(this, listener));
        });
    }

    /**
     * Acknowledges each purchase in the list through acknowledgePurchase; a null or empty list
     * does nothing.
     */
    private void removePurchases(List<Purchase> purchases) {
        if (purchases == null || purchases.size() == 0) {
            return;
        }
        for (Purchase purchase : purchases) {
            acknowledgePurchase(purchase);
        }
    }

    /**
     * Only purchases in state 1 that purchase.isAcknowledged() reports as not acknowledged are sent. The
     * outcome is only logged.
     */
    private void acknowledgePurchase(Purchase purchase) {
        // purchase state 1: purchased
        if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
            BillingLog.info(TAG, "start acknowledgePurchase = " + purchase.getSkus().get(0));

            acknowledge(AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build(),
                    billingResult -> {
                        if (billingResult.getResponseCode() == 0) {
                            BillingLog.info(TAG, "AcknowledgePurchase Success");
                        }
                    });
        }
    }

    /**
     * Needs SKU details cached under the product id, which ProductQueryResponse stores from an
     * earlier querySkus; nothing is launched if the activity is finishing by the time the
     * connection is ready.
     */
    @Override
    public void launchPurchaseFlow(final Activity activity, final Product product) {
        runWhenReady(() -> {
            if (activity.isFinishing()) {
                return;
            }

            SkuDetails skuDetails = dataCache.getSkuDetails(product.getProductId());
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(activity, flowParams);
        });
    }

    /**
     * 主动查询已购买商品
     */
    @Override
    public void restorePurchases() {
        // Queued to the main thread; the query then runs there or after a fresh connection, with
        // results going to observers through dispatchPurchases.
        MainThreadExecutor.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                queryPurchases2();
            }
        });

    }

    /**
     * History records become MTGPurchase objects with only product id, JSON and token set, taking
     * the first SKU; when the code is not 0 the listener receives it with an empty list.
     */
    @Override
    public void queryPurchaseHistory(final String skuType, final PurchaseBatchListener listener) {
        runWhenReady(() -> {
            billingClient.queryPurchaseHistoryAsync(skuType, (billingResult, purchaseHistoryRecordList) -> {
                List<MTGPurchase> purchases = new ArrayList<>();
                if (billingResult.getResponseCode() == 0) {
                    for (PurchaseHistoryRecord record : purchaseHistoryRecordList) {
                        purchases.add(new MTGPurchase.Builder()
                                .productId(record.getSkus().get(0))
                                .originalJson(record.getOriginalJson())
                                .purchaseToken(record.getPurchaseToken())
                                .build());
                    }
                }
                listener.onPurchaseBatch(billingResult.getResponseCode(), purchases);
            });
        });
    }

    /**
     * Every setup result is broadcast to observers and recorded in responseCode; only code 0 marks
     * the manager ready and runs executeOnSuccess, which happens before responseCode is updated.
     */
    public void startConnection(final Runnable executeOnSuccess) {
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                PurchaseManager.setLoggedIn(billingResult.getResponseCode() == 0);

                BillingLog.info(TAG, "Setup finished. Response code: " + billingResult.getResponseCode());
                notifyBillingSetupFinished(billingResult.getResponseCode());

                if (billingResult.getResponseCode() == 0) {
                    isReady = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }
                GoogleBillingManager.this.responseCode =
                        billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only clears the ready flag; the next runWhenReady call reconnects.
                isReady = false;
            }

        });
    }
}
