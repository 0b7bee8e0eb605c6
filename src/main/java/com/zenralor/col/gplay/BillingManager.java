/*
 * Wraps one Play Billing client for in-app products. Callers can start a purchase, fetch product
 * details, list owned purchases, read purchase history or consume a product. Each of these
 * requests, once past its argument checks, goes through runWhenConnected. That method runs the
 * request at once when the client is ready, or queues it until connection setup finishes. Purchase
 * outcomes arrive in onPurchasesUpdated, which routes each purchase by its first product id to a
 * listener held weakly in the callbacks map; the entry is removed once a final outcome is
 * delivered. Purchases that are not yet acknowledged are queued for server verification on a
 * background thread and acknowledged before success is reported.
 */
package com.zenralor.col.gplay;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.zenralor.col.ColSdk;
import com.zenralor.col.gplay.callback.BaseCallback;
import com.zenralor.col.gplay.callback.ConsumeCallback;
import com.zenralor.col.gplay.callback.PurchaseListener;
import com.zenralor.col.gplay.callback.QueryPurchasesCallback;
import com.zenralor.col.gplay.callback.SkuDetailsCallback;
import com.zenralor.col.gplay.server.PurchaseVerifier;
import com.zenralor.col.gplay.server.VerifyResult;
import com.zenralor.col.util.ParamsHelper;
import com.zenralor.col.util.PhotoLogger;
import com.zenralor.col.util.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to it through BillingClient
 * and caches temporary states/data if needed
 */
public class BillingManager implements PurchasesUpdatedListener {
    /**
     * Lazily created by getInstance; only the first call that finds it null inside the class lock
     * constructs it.
     */
    private static BillingManager instance;
    static final String TAG = "b";
    /**
     * Assigned inside the runnable the constructor passes to ThreadUtils.runOnMainThread. BuyTask,
     * SkuDetailsListener, RestorePurchasesTask and RestoreHistoryListener reach it directly to
     * query, consume and launch the billing flow.
     */
    BillingClient billingClient;
    /**
     * Requests waiting for a connection. They run in queue order when setup succeeds, and the
     * queue is emptied after setup finishes or the service disconnects.
     */
    private List<Runnable> pendingTasks = new LinkedList<Runnable>();
    /**
     * Set by startConnection and reset by clearPendingTasks. While it is true, runWhenConnected
     * only queues, so overlapping requests share one connection attempt.
     */
    private volatile boolean connecting = false;
    /**
     * Purchase listeners keyed by product id, one per id; a new put replaces the previous listener
     * for that id. Entries are added by SkuDetailsListener just before the purchase screen opens.
     */
    HashMap<String, WeakReference<PurchaseListener>> callbacks = new HashMap<>(5);
    /**
     * Purchases awaiting server verification, taken in insertion order by a single background loop
     * started from verifyPurchase.
     */
    private List<Purchase> pendingVerifications = new LinkedList<>();

    /**
     * Registers this manager as the purchase listener, so every billing flow result lands in
     * onPurchasesUpdated, and enables pending purchases so PENDING states can be delivered.
     */
    private BillingManager() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                billingClient = BillingClient.newBuilder(ColSdk.getInstance().getApplication()).enablePendingPurchases().setListener(BillingManager.this).build();
            }
        });
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Routes by response code. OK hands the purchases to handlePurchases. ALREADY_OWNED without a
     * list infers the product from the one waiting listener. USER_CANCELED cancels per purchase,
     * or for every listener when there is no list. Any other code reports an error per purchase,
     * or to every listener.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        Log.i(TAG, "onPurchasesUpdated:" + billingResult.getResponseCode() + "," + billingResult.getDebugMessage());
        Log.d(TAG, "onPurchasesUpdated- purchases:" + purchases);
        int resultCode = billingResult.getResponseCode();
        switch (resultCode) {
            case BillingClient.BillingResponseCode.OK:
                if (purchases != null) {
                    handlePurchases(billingResult, purchases);
                }
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED://已经购买过
                if (purchases == null) {
                    notifyAlreadyOwned();//通知购买过
                } else {
                    handlePurchases(billingResult, purchases);
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                PhotoLogger.logInfoTagged(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        if (purchase == null) {
                            continue;
                        }
                        notifyPurchaseCanceled(skuOf(purchase));
                    }
                } else {
                    // With no purchase to name the product, every registered listener gets
                    // onUserCancel; this path leaves the entries in the map.
                    notifyAllCallbacks();
                }
                break;
            default:
                Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + billingResult.getResponseCode());
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        if (purchase == null) {
                            continue;
                        }
                        notifyPurchaseFailed(purchase, billingResult.getResponseCode(), billingResult.getDebugMessage());//通知购买失败
                    }
                } else {
                    // Broadcasts the library's code and debug message to every live listener,
                    // again without removing entries.
                    notifyAllFailed(billingResult.getResponseCode(), billingResult.getDebugMessage());
                }

                break;
        }
    }

    /**
     * Looks up the owned purchase when exactly one listener is waiting and handles it like any other purchase.
     */
    private void notifyAlreadyOwned() {
        synchronized (this) {
            // The owned product can only be attributed when exactly one listener is waiting; with
            // zero or several it logs and returns.
            if (callbacks != null && callbacks.size() != 1) {
                PhotoLogger.logError("Unknown ITEM_ALREADY_OWNED info enter!");
                return;
            }
            Set<String> keys = callbacks.keySet();
            Iterator<String> it = keys.iterator();
            if (it.hasNext()) {
                String key = it.next();
                WeakReference<PurchaseListener> weakReference = callbacks.get(key);
                if (weakReference != null) {
                    PurchaseListener listener = weakReference.get();
                    if (listener != null) {
                        // Synchronous query of owned in-app purchases, made while holding the
                        // manager's lock; the one whose first product id equals the waiting key is
                        // taken.
                        Purchase.PurchasesResult ownedResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                        Purchase owned = null;
                        if (ownedResult != null && ownedResult.getBillingResult() != null
                                && ownedResult.getBillingResult().getResponseCode() == BillingClient.BillingResponseCode.OK
                                && ownedResult.getPurchasesList() != null) {
                            for (Purchase p : ownedResult.getPurchasesList()) {
                                if (p != null && key.equals(skuOf(p))) {
                                    owned = p;
                                    break;
                                }
                            }
                        }
                        // A match is handled like a fresh purchase (verified if unacknowledged,
                        // otherwise reported as success). With no match the listener gets
                        // ALREADY_OWNED with no message and is dropped.
                        if (owned != null) {
                            List<Purchase> ownedList = new ArrayList<>(1);
                            ownedList.add(owned);
                            handlePurchases(ownedResult.getBillingResult(), ownedList);
                        } else {
                            listener.onError(key, BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, null);
                            callbacks.remove(key);
                        }
                    }
                }
            }
        }
    }

    private void notifyAllCallbacks() {
        synchronized (this) {
            Set<String> keys = callbacks.keySet();
            for (String key : keys) {
                PurchaseListener l = getCallback(key);
                if (l != null) {
                    l.onUserCancel(key);
                }
            }
        }
    }

    /**
     * Returns null both for an unknown key and for a listener already collected. Every caller in
     * this class calls it inside a block synchronized on the manager.
     */
    private PurchaseListener getCallback(String key) {
        WeakReference<PurchaseListener> ref = callbacks.get(key);
        return ref != null ? ref.get() : null;
    }

    private void notifyPurchaseCanceled(@NonNull String sku) {
        synchronized (this) {
            PurchaseListener listener = getCallback(sku);
            if (listener == null) {
                return;
            }
            listener.onUserCancel(sku);
            callbacks.remove(sku);
        }
    }

    /**
     * Used for PENDING purchases: it reports onPending and removes the entry, so a later
     * completion of the same purchase finds no listener unless one is registered again.
     */
    private void notifyPurchaseRefunded(@NonNull String sku) {
        synchronized (this) {
            PurchaseListener listener = getCallback(sku);
            if (listener == null) {
                return;
            }
            listener.onPending(sku);
            callbacks.remove(sku);
        }
    }

    /**
     * Final failure outcome for one product. The codes seen in this package are -999 (null
     * activity), -1 (client not ready), -2 (details lookup failed), -3 (acknowledge failed), -4
     * (verification failed), or the library's own code.
     */
    private void notifyPurchaseFailed(@NonNull Purchase purchase, int resultCode, @Nullable String msg) {
        synchronized (this) {
            PurchaseListener listener = getCallback(skuOf(purchase));
            if (listener == null) {
                return;
            }
            listener.onError(skuOf(purchase), resultCode, msg);
            callbacks.remove(skuOf(purchase));
        }
    }

    private void notifyAllFailed(int resultCode, String msg) {
        synchronized (this) {
            Set<String> keys = callbacks.keySet();
            PhotoLogger.logInfo("current callback:" + keys.size());
            for (String key : keys) {
                PurchaseListener l = getCallback(key);
                if (l != null) {
                    l.onError(key, resultCode, msg);
                }
            }
        }
    }

    /**
     * Drops listeners that have already been garbage collected.
     */
    final void removeStaleCallbacks() {
        synchronized (this) {
            Set<String> keys = callbacks.keySet();
            // Keys are copied first, so removing entries while looping does not touch the live key
            // set being iterated.
            ArrayList<String> keyList = new ArrayList<>(keys);
            for (String key : keyList) {
                WeakReference<PurchaseListener> ref = callbacks.get(key);
                if (ref != null && ref.get() != null) {
                    continue;
                }
                callbacks.remove(key);
            }
        }
    }

    /**
     * Start a purchase flow
     */
    public void launchPurchaseFlow(final Activity activity, final String sku, final PurchaseListener listener) {
        // Both checks fail fast before any connection attempt and register no listener: a null
        // activity gives error -999, and no network gives onNetworkError.
        if (activity == null) {
            if (listener != null) {
                listener.onError(sku, -999, "activity is null");
            }
            return;
        }
        if (!ParamsHelper.isNetworkAvailable(activity)) {
            if (listener != null) {
                listener.onNetworkError(sku);
            }
            return;
        }

        // BuyTask fetches the product details and then launches the flow; the listener doubles as
        // the connect-failure callback, with the product id as its tag.
        runWhenConnected(new BuyTask(this, sku, listener, activity), listener, sku);
    }


    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    private void handlePurchases(@NonNull BillingResult result, @NonNull List<Purchase> purchases) {
        for (final Purchase purchase : purchases) {
            if (purchase == null) {
                continue;
            }

            switch (purchase.getPurchaseState()) {
                case Purchase.PurchaseState.PURCHASED:
                    // An unacknowledged purchase must be verified and acknowledged before success
                    // is reported. The listener is looked up here only so it can receive
                    // onConnectFailed if a reconnect is needed.
                    if (!purchase.isAcknowledged()) {
                        PurchaseListener listener = null;
                        synchronized (BillingManager.this) {
                            listener = getCallback(skuOf(purchase));
                        }
                        runWhenConnected(new Runnable() {
                            @Override
                            public void run() {
                                verifyPurchase(purchase);
                            }
                        }, listener, skuOf(purchase));
                    } else {
                        // An already acknowledged purchase goes straight to onSuccess.
                        onPurchaseCompleted(purchase);
                    }
                    break;
                case Purchase.PurchaseState.PENDING:
                    notifyPurchaseRefunded(skuOf(purchase));
                    break;
                default: {
                    Log.w(TAG, "onPurchasesUpdated() got unknown purchase state: " + skuOf(purchase) + "-" + purchase.getPurchaseState());
                    break;
                }
            }
        }
    }

    /**
     * Example: two requests arrive while disconnected. The first is queued and calls
     * startConnection, which sets connecting; the second is queued and returns. Both run when
     * setup succeeds, but only the first request's callback hears of a failed connection.
     */
    private void runWhenConnected(Runnable task, BaseCallback callback, Object tag) {
        if (billingClient.isReady()) {
            task.run();
        } else {
            pendingTasks.add(task);
            synchronized (this) {
                if (connecting) {
                    return;
                }
            }
            startConnection(callback, tag);
        }
    }

    private void startConnection(final BaseCallback callback, final Object tag) {
        synchronized (this) {
            connecting = true;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            // Runs after success, failure and disconnect alike. It empties the queue and clears
            // connecting, so queued tasks never carry over and the next request starts a new
            // connection.
            private void clearPendingTasks() {
                synchronized (this) {
                    pendingTasks.clear();
                    connecting = false;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (callback != null) {
                    callback.onConnectFailed(tag);
                }
                clearPendingTasks();
            }

            @Override
            public void onBillingSetupFinished(BillingResult result) {
                Log.d(TAG, "Setup finished. Response code: " + result.getResponseCode());
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Queued tasks run in insertion order on the thread that delivers the setup
                    // callback.
                    for (int i = 0; i < pendingTasks.size(); i++) {
                        pendingTasks.get(i).run();
                    }
                } else {
                    if (callback != null) {
                        callback.onConnectFailed(tag);
                    }
                }
                clearPendingTasks();
            }
        });
    }


    /**
     * The product id list doubles as the tag passed to onConnectFailed.
     */
    public void querySkuDetails(final List<String> skuList, @BillingClient.SkuType final String skuType, final SkuDetailsCallback callback) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                fetchSkuDetails(skuList, skuType, callback);
            }
        }, callback, skuList);
    }

    /**
     * An OK reply gives onSkuDetailsLoaded, any other code gives onSkuError, and an exception
     * thrown while building or submitting the query gives onSkuFailed. A null callback silently
     * drops the result.
     */
    private void fetchSkuDetails(List<String> skuList, @BillingClient.SkuType String skuType, final SkuDetailsCallback callback) {
        try {
            SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
            skuDetailsParamsBuilder.setSkusList(skuList).setType(skuType);
            billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                    if (callback != null) {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            callback.onSkuDetailsLoaded(skuDetailsList);
                        } else {
                            callback.onSkuError(result);
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onSkuFailed(e);
            }
        }
    }

    /**
     * Restores previously loaded purchases
     */
    public void queryPurchases(final String sku, final QueryPurchasesCallback callback) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                // The sku argument is passed where the library expects a product type such as
                // INAPP.
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(sku);
                handlePurchaseResult(purchasesResult, callback);
            }
        }, callback, sku);
    }


    /**
     * Reads the purchase history first, then reports the currently owned purchases through
     * handlePurchaseResult.
     */
    public void restorePurchases(final String sku, final QueryPurchasesCallback callback) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                queryPurchaseHistory(sku, callback);
            }
        }, callback, sku);
    }

    /**
     * 查询历史购买记录
     */
    private void queryPurchaseHistory(final String sku, final QueryPurchasesCallback callback) {
        try {
            billingClient.queryPurchaseHistoryAsync(sku, new PurchaseHistoryResponseListener() {
                @Override
                public void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> list) {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(sku);
                        if (purchasesResult != null && purchasesResult.getBillingResult() != null && purchasesResult.getBillingResult().getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            List<Purchase> purchaseList = purchasesResult.getPurchasesList();
                            if(null != purchaseList && null != list){
                                // When history has records but nothing is currently owned, a long
                                // toast is shown; the owned result is still delivered below.
                                if(purchaseList.size() == 0 && list.size() > 0){
                                    if(null != ColSdk.getInstance().getApplication()){
                                        Toast.makeText(ColSdk.getInstance().getApplication(), R.string.google_play_data_syn_tip, Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        }
                        // Called even when the owned query failed; handlePurchaseResult then
                        // reports onQueryError.
                        handlePurchaseResult(purchasesResult, callback);
                    } else {
                        if (callback != null) {
                            callback.onQueryError(result);
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onQueryFailed(e);
            }
        }
    }


    /**
     * Example: owned [acknowledged A, unacknowledged B, pending C] gives the callback [A]. B is
     * sent to verification and, if a listener for B is registered, that listener later gets the
     * outcome; C is left out.
     */
    private void handlePurchaseResult(Purchase.PurchasesResult purchasesResult, QueryPurchasesCallback callback) {
        if (purchasesResult != null
                && purchasesResult.getBillingResult() != null && purchasesResult.getBillingResult().getResponseCode() == BillingClient.BillingResponseCode.OK) {
            List<Purchase> validPurchases = new ArrayList<>();
            List<Purchase> list = purchasesResult.getPurchasesList();
            if (list != null) {
                for (Purchase purchase : list) {
                    if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        if (purchase.isAcknowledged()) {
                            validPurchases.add(purchase);
                        } else {
                            verifyPurchase(purchase);
                        }
                    }
                }
            }
            if (callback != null) {
                callback.onPurchasesLoaded(validPurchases);
            }
        } else {
            if (callback != null) {
                callback.onQueryError(purchasesResult != null ? purchasesResult.getBillingResult() : null);
            }
        }
    }

    /**
     * RestorePurchasesTask reads history, then consumes the owned purchase for this product, with
     * the result going to the ConsumeCallback.
     */
    public void checkPurchase(String sku, final ConsumeCallback callback, Object callbackLock) {
        runWhenConnected(new RestorePurchasesTask(this, callback, sku), callback, sku);
    }

    /**
     * Success is final: the listener for the purchase's first product id gets onSuccess and is
     * removed.
     */
    private void onPurchaseCompleted(@NonNull Purchase purchase) {
        synchronized (BillingManager.this) {
            PurchaseListener listener = getCallback(skuOf(purchase));
            if (listener == null) {
                return;
            }
            listener.onSuccess(skuOf(purchase), purchase);
            callbacks.remove(skuOf(purchase));
        }
    }

    /*必须校验每一个交易*/
    private void verifyPurchase(Purchase purchase) {
        if (purchase == null) {
            PhotoLogger.logError("check signature Unknown data null error!");
            return;
        }
        // Acknowledgement needs a ready client, so this reports error -1 instead of queueing.
        if (billingClient == null || !billingClient.isReady()) {
            PhotoLogger.logError("check: can't connect google play");
            notifyPurchaseFailed(purchase, -1, null);
            return;
        }

        // Only the caller that finds the queue empty starts a worker; later callers append to the
        // queue that worker is already draining. Example: B added while A is being verified is
        // picked up by the same loop.
        boolean queueEmpty = false;
        synchronized (this) {
            queueEmpty = pendingVerifications.size() <= 0;
            pendingVerifications.add(purchase);
        }
        if (queueEmpty) {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    do {
                        final Purchase purchase;
                        synchronized (BillingManager.this) {
                            if (pendingVerifications.size() <= 0) {
                                break;
                            }
                            purchase = pendingVerifications.remove(0);
                        }
                        if (purchase == null) {
                            continue;
                        }
                        // Success is reported only from the acknowledge callback, after the
                        // library confirms OK; a failed acknowledge gives -3.
                        VerifyResult verifyResult = PurchaseVerifier.verifyPurchase(purchase);
                        if (verifyResult != null && verifyResult.isSuccess()) {
                            AcknowledgePurchaseParams acknowledgePurchaseParams =
                                    AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.getPurchaseToken())
                                            .build();
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                                @Override
                                public void onAcknowledgePurchaseResponse(BillingResult result) {
                                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK){
                                        PhotoLogger.logDebug("acknowledge over");
                                        onPurchaseCompleted(purchase);
                                    }else {
                                        PhotoLogger.logError(result.getResponseCode() + result.getDebugMessage());
                                        notifyPurchaseFailed(purchase, -3, result.getDebugMessage());
                                    }
                                }
                            });
                        } else {
                            // -4 carries the verifier's message, or an empty string when there was
                            // no result.
                            notifyPurchaseFailed(purchase, -4, verifyResult != null ? verifyResult.message : "");
                            return;
                        }
                    } while (pendingVerifications.size() > 0);
                }
            });
        }
    }

    /**
     * The product id of a purchase (Play Billing 4 lists the ids; a purchase here is always of one
     * product). Empty when the purchase names none.
     */
    private static String skuOf(Purchase purchase) {
        ArrayList<String> skus = purchase.getSkus();
        return skus == null || skus.isEmpty() ? "" : skus.get(0);
    }
}
