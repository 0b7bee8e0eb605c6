/*
 * Implements PurchasePlatform for in-app products on top of the BillingManager singleton. Product
 * ids get the ScriptUtil.EMPTY prefix before they reach billing and lose it on the way back, so
 * callers see bare ids. Product and material queries post their results and failures to the main
 * thread. Purchases are routed through a BillingPurchaseListener per call, which does the same.
 * Verification results are passed straight from the ConsumeCallback to the caller without a thread
 * hop.
 */
package com.zenralor.col.gplay;

import android.app.Activity;
import android.os.MessageQueue;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.zenralor.col.core.PurchasePlatform;
import com.zenralor.col.core.models.ValidProductsModel;
import com.zenralor.col.gplay.callback.ConsumeCallback;
import com.zenralor.col.gplay.callback.QueryPurchasesCallback;
import com.zenralor.col.gplay.callback.SkuDetailsCallback;
import com.zenralor.col.util.PhotoLogger;
import com.zenralor.col.util.ThreadUtils;
import com.zenralor.col.web.scripts.ScriptUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GooglePlayPayment implements PurchasePlatform {

    @Override
    public void setTestMode(boolean isTestMode) {
        // The flag is not read; the call only schedules a restore of in-app purchases, with no
        // callback, for when the message queue next goes idle.
        ThreadUtils.addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                BillingManager.getInstance().restorePurchases("inapp", null);
                // Returning false unregisters the idle handler, so the restore runs once.
                return false;
            }
        });
    }

    @Override
    public void queryValidProducts(String[] products, ValidProductsCallback callback, Activity bindActivity) {
        // A null or empty array skips billing entirely and reports two empty lists on the main
        // thread.
        if (products == null || products.length <= 0) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onValidProducts(new ArrayList<ValidProductsModel>(), new ArrayList<String>(0), 1);
                }
            });
        } else {
            // Blank entries are dropped from the query, but they stay in the caller's array and so
            // end up in the invalid list below.
            List<String> items = new ArrayList<>();
            for (String product : products) {
                if (!TextUtils.isEmpty(product)) {
                    items.add(addSkuPrefix(product));
                }
            }
            BillingManager.getInstance().querySkuDetails(items, "inapp", new SkuDetailsCallback() {
                @Override
                public void onSkuDetailsLoaded(List<SkuDetails> skuDetails) {
                    final List<ValidProductsModel> validProducts = new ArrayList<>();
                    final List<String> invalidProduct = new ArrayList<>();
                    // Every requested id starts as invalid and is removed once billing returns a
                    // matching SKU; ids billing does not know stay in this list.
                    Collections.addAll(invalidProduct, products);
                    // Billing prices are in micros, so dividing by one million gives the amount.
                    // For example, 1990000 micros becomes the plain string 1.990.
                    BigDecimal priceDivider = new BigDecimal(1000000);
                    if (skuDetails != null) {
                        for (SkuDetails sku : skuDetails) {
                            if (sku != null) {
                                // micros to price, 3 decimals, rounding half up
                                BigDecimal price = BigDecimal.valueOf(sku.getPriceAmountMicros()).divide(priceDivider, 3, 4);
                                validProducts.add(new ValidProductsModel(removeSkuPrefix(sku.getSku()),
                                        sku.getPrice(), sku.getPriceCurrencyCode(), price.toPlainString()));
                                // remove(Object) drops only the first equal entry, so an id
                                // requested twice still appears once as invalid.
                                invalidProduct.remove(removeSkuPrefix(sku.getSku()));
                            }
                        }
                    }
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onValidProducts(validProducts, invalidProduct, 1);
                        }
                    });
                }

                @Override
                public void onSkuFailed(Exception e) {
                    PhotoLogger.logErrorWithThrowable("sku failed", e);
                    fail(ScriptUtil.ERROR_CODE_1002, "sku fail!");
                }

                @Override
                public void onConnectFailed(Object obj) {
                    fail(ScriptUtil.ERROR_PLAY_CONNECT_FAILURE, "can't connect to google play");
                }

                @Override
                public void onSkuError(BillingResult billingResult) {
                    // Uses the billing debug message when a result exists, otherwise the generic
                    // text.
                    fail(ScriptUtil.ERROR_CODE_1002, billingResult != null ? billingResult.getDebugMessage() : "sku fail!");
                }

                // Shared by all three failure callbacks: posts onValidError to the main thread,
                // and does nothing when callback is null.
                private void fail(final int code, final String message) {
                    if (callback != null) {
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onValidError(code, message);
                            }
                        });
                    }
                }
            });
        }
    }


    @Override
    public void queryMaterials(int type, final MaterialsCallback callback, Activity bindActivity) {
        // Built before the branch below, so restore and query share the same result handling.
        final QueryPurchasesCallback qpc = new QueryPurchasesCallback() {
            @Override
            public void onPurchasesLoaded(List<Purchase> purchaseList) {
                deliverMaterials(purchaseList);
            }

            @Override
            public void onQueryFailed(Exception e) {
                PhotoLogger.logErrorWithThrowable("query failed", e);
                fail(ScriptUtil.ERROR_CODE_1008, "search fail!");
            }

            @Override
            public void onQueryError(@Nullable BillingResult billingResult) {
                fail(ScriptUtil.ERROR_CODE_1008, billingResult != null
                        ? billingResult.getDebugMessage() : "search fail!");
            }

            @Override
            public void onConnectFailed(Object obj) {
                fail(ScriptUtil.ERROR_PLAY_CONNECT_FAILURE, "can't connect to google play");
            }

            // Reads only the first SKU of each purchase and keeps only SKUs that carry the prefix,
            // stripping it. Null purchases are skipped, and a null list yields an empty result.
            private void deliverMaterials(List<Purchase> purchaseList) {
                List<String> materials = new ArrayList<>();
                if (purchaseList != null) {
                    for (int i = 0; i < purchaseList.size(); i ++) {
                        if (purchaseList.get(i) != null) {
                            List<String> skus = purchaseList.get(i).getSkus();
                            String sku = skus.isEmpty() ? "" : skus.get(0);
                            if (hasSkuPrefix(sku)) {
                                materials.add(removeSkuPrefix(sku));
                            }
                        }
                    }
                }
                if (callback != null) {
                    final List<String> finalMaterials = materials;
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onMaterials(finalMaterials);
                        }
                    });
                }
            }

            // Posts onMaterialsError to the main thread for query failure, query error and
            // connection failure alike.
            private void fail(final int code, final String message) {
                if (callback != null) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onMaterialsError(code, message);
                        }
                    });
                }
            }
        };
        // type 2 restores purchases, any other type queries them
        if (type == 2) {
            BillingManager.getInstance().restorePurchases("inapp", qpc);
        }else {
            BillingManager.getInstance().queryPurchases("inapp", qpc);
        }
    }

    @Override
    public void purchase(String product, PurchaseCallback callback, Activity bindActivity) {
        // Each purchase gets a new listener, which binds this payment for prefix removal and the
        // caller's callback for results.
        BillingManager.getInstance().launchPurchaseFlow(bindActivity, addSkuPrefix(product), new BillingPurchaseListener(this, callback));
    }

    @Override
    public void verifyPurchase(final String orderId, final PurchaseResultListener verifyCallback,
                               Activity bindActivity) {
        // The order id is prefixed before the check. Ids in the callbacks come back stripped,
        // except in onConnectFailed, which casts the failure object to a String.
        BillingManager.getInstance().checkPurchase(addSkuPrefix(orderId), new ConsumeCallback() {
            @Override
            public void onConsumed(String orderId) {
                if (verifyCallback != null) {
                    // A consumed purchase is reported to the verify callback through
                    // onPurchaseCancelled.
                    verifyCallback.onPurchaseCancelled(removeSkuPrefix(orderId));
                }
            }

            @Override
            public void onConsumeError(String orderId, int errorCode, String message) {
                if (verifyCallback != null) {
                    verifyCallback.onPurchaseFailed(removeSkuPrefix(orderId), errorCode, message);
                }
            }

            @Override
            public void onConnectFailed(Object obj) {
                if (verifyCallback != null) {
                    verifyCallback.onPurchaseFailed((String) obj,
                            ScriptUtil.ERROR_PLAY_CONNECT_FAILURE, "gooogle play can't connect!");
                }
            }
        }, null);
    }

    /**
     * True only for a non-empty SKU that begins with the prefix; deliverMaterials uses it as a
     * filter before stripping.
     */
    private boolean hasSkuPrefix(String sku) {
        return !TextUtils.isEmpty(sku) && sku.startsWith(ScriptUtil.EMPTY);
    }

    /**
     * Cuts as many leading characters as the prefix has without checking that they match, so it
     * should only see prefixed ids. Null or empty input gives an empty string. It is
     * package-private so BillingPurchaseListener and the task classes can reuse it.
     */
    final String removeSkuPrefix(String sku) {
        return TextUtils.isEmpty(sku) ? "" : sku.substring(ScriptUtil.EMPTY.length());
    }

    /**
     * Null or empty input gives an empty string rather than the bare prefix.
     */
    private String addSkuPrefix(String sku) {
        return TextUtils.isEmpty(sku) ? "" : ScriptUtil.EMPTY + sku;
    }
}
