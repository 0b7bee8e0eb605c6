/*
 * Keeps the app's owned purchases in memory, persists them through PurchaseCacheStore and notifies
 * PurchaseUpdateListener observers on change. Purchases restored from a store query live in a
 * separate RestorePurchase holder stamped with the time they were verified; they are merged into
 * the main list while the holder is not expired and are left out of the list part when saving.
 * Most changes end in onDataChanged, which recomputes the latest-expiring subscription, notifies
 * observers from a background task with a copy of the list and writes the cache on the main
 * thread.
 */
package com.renvozo.global.billing.core;

import android.text.TextUtils;

import com.renvozo.global.billing.BillingLog;
import com.renvozo.global.billing.MainThreadExecutor;
import com.renvozo.global.billing.callback.PurchaseNotifier;
import com.renvozo.global.billing.callback.PurchaseUpdateListener;
import com.renvozo.global.billing.purchase.data.MTGPurchase;
import com.renvozo.global.billing.purchase.data.PurchaseCacheStore;
import com.renvozo.global.billing.purchase.data.RestorePurchase;
import com.renvozo.global.billing.purchase.data.SubsPurchase;
import com.renvozo.global.billing.purchase.data.UserOrderInfo;
import com.renvozo.global.billing.util.TaskRunner;

import java.util.ArrayList;
import java.util.List;

public class PurchaseStorage extends PurchaseNotifier implements RestorePurchaseStore, PurchaseStore {
    private static final String TAG = "t";

    private List<MTGPurchase> purchases = new ArrayList<>();

    private RestorePurchase restorePurchase;

    /**
     * Subscription with the largest expiry time in the main list, recomputed by
     * updateRecentSubsPurchase; null when there is none.
     */
    private SubsPurchase recentSubsPurchase;


    public PurchaseStorage() {
    }

    /**
     * 保存恢复购买商品
     */
    private void saveRestorePurchases(List<MTGPurchase> purchases) {
        // A non-empty list replaces the holder's purchases, merges them into the main list and
        // triggers a full change cycle; null or empty drops the holder and only rewrites the
        // cache.
        if (purchases != null && purchases.size() > 0) {
            if (restorePurchase == null) {
                restorePurchase = new RestorePurchase();
            }
            restorePurchase.setRestorePurchases(purchases);
            restorePurchase.setLastVerifyTimeStamp(System.currentTimeMillis());
            fillRestorePurchases();
            onDataChanged();
        } else {
            restorePurchase = null;
            writeOrderToCache();
        }
    }

    /**
     * 是否存在恢复购买的商品
     */
    private boolean hasRestorePurchases() {
        boolean isExist = restorePurchase != null && restorePurchase.getRestorePurchases() != null
                && restorePurchase.getRestorePurchases().size() > 0;
        BillingLog.debug(TAG, "isRestorePurchasesExist = " + isExist);
        return isExist;
    }

    /**
     * Notifies from a TaskRunner thread with a copy taken at run time, so observers see the list
     * as it is when the task runs, not when it was queued.
     */
    private void reloadInBackground() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                beginNotifying();
                final ArrayList<MTGPurchase> notifyList = new ArrayList<>(purchases);
                BillingLog.debug(TAG, "currentThread = " + Thread.currentThread().getName());
                notifyPurchases(notifyList);
            }
        });
    }

    /**
     * Appends stored purchases to the in-memory list without clearing it, skipping expired
     * subscriptions, and replaces the restore holder with the stored one, which may be null.
     */
    private void loadFromCache() {
        UserOrderInfo userOrderInfo = PurchaseCacheStore.load();
        if (userOrderInfo != null && userOrderInfo.getmMTGPurchases() != null) {

            List<MTGPurchase> list = userOrderInfo.getmMTGPurchases();

            java.util.Iterator<MTGPurchase> iterator = list.iterator();

            while (iterator.hasNext()) {

                MTGPurchase mGGPurchase = iterator.next();
                if (!checkSubsExpired(mGGPurchase)) {
                    purchases.add(mGGPurchase);
                }
            }

            restorePurchase = userOrderInfo.getmRestorePurchase();


        }
    }

    /**
     * 删除已过期的RestorePurchases
     */
    private void removeExpiredRestorePurchases() {
        BillingLog.info(TAG, "removeExpiredRestorePurchase");
        // Callers check hasRestorePurchases first, since this dereferences the holder and its
        // list.
        java.util.Iterator<MTGPurchase> iterator = restorePurchase.getRestorePurchases().iterator();
        while (iterator.hasNext()) {
            MTGPurchase mtgPurchase = iterator.next();
            if (mtgPurchase instanceof SubsPurchase
                    && ((SubsPurchase) mtgPurchase).isExpired()) {
                BillingLog.info(TAG, "SubsPurchase removed= " + mtgPurchase.getProductId());
                iterator.remove();
            }
        }
    }

    private void updateRecentSubsPurchase() {
        BillingLog.info(TAG, "updateRecentSubsPurchase");
        recentSubsPurchase = null;
        for (MTGPurchase purchase : purchases) {
            if (purchase instanceof SubsPurchase) {
                if (recentSubsPurchase == null
                        || ((SubsPurchase) purchase).getExpireTimeMs() > recentSubsPurchase.getExpireTimeMs()) {
                    recentSubsPurchase = (SubsPurchase) purchase;
                    BillingLog.info(TAG, "RecentSubsPurchase = " + recentSubsPurchase);
                }
            }
        }
    }

    /**
     * An expired holder is sent to PurchaseVerifier with no callback instead of being merged; a
     * current one is pruned of expired subscriptions and merged into the main list.
     */
    private void checkRestorePurchaseExpiry() {
        if (hasRestorePurchases()) {

            if (restorePurchase.isExpired()) {
                PurchaseVerifier.verifyRestorePurchase(restorePurchase.getRestorePurchases(), null);
            } else {
                //remove expired purchases
                removeExpiredRestorePurchases();
                fillRestorePurchases();
            }
        }
    }

    private void writeOrderToCache() {
        BillingLog.info(TAG, "writeOrderToCache");
        MainThreadExecutor.getInstance().runOnMainThread(() -> {

            // Restored purchases are stored only inside the holder: with main list [A, B, R] and
            // holder [R], the saved list is [A, B] plus the holder.
            if (hasRestorePurchases()) {
                ArrayList<MTGPurchase> newPurchases = new ArrayList<>(purchases);
                newPurchases.removeAll(restorePurchase.getRestorePurchases());
                PurchaseCacheStore.save(new UserOrderInfo(newPurchases, restorePurchase));
            } else {
                PurchaseCacheStore.save(new UserOrderInfo(purchases, restorePurchase));
            }

        });
    }

    @Override
    public void onDataChanged() {
        BillingLog.info(TAG, "dataChangedEvent");

        updateRecentSubsPurchase();
        reloadInBackground();
        writeOrderToCache();
    }

    /**
     * Empties memory only; nothing is notified or persisted.
     */
    @Override
    public void clear() {
        BillingLog.info(TAG, "clear");
        if (purchases.size() > 0) {
            purchases.clear();
        }
    }

    @Override
    public SubsPurchase getRecentSubsPurchase() {
        return recentSubsPurchase;
    }

    @Override
    public void removeObserver(PurchaseUpdateListener observer) {
        super.removeObserver(observer);
    }

    /**
     * Runs on the main thread: loads the cache, handles restore expiry, recomputes the recent
     * subscription and notifies, then rewrites the cache only when the inherited isNotifying()
     * returns true.
     */
    @Override
    public void loadPurchases() {
        MainThreadExecutor.getInstance().runOnMainThread(() -> {
            loadFromCache();

            checkRestorePurchaseExpiry();
            updateRecentSubsPurchase();
            reloadInBackground();

            if (isNotifying()) {
                writeOrderToCache();
            }
        });
    }

    @Override
    public List<MTGPurchase> getPurchases() {
        return new ArrayList<>(purchases);
    }

    @Override
    public void addObserver(PurchaseUpdateListener observer) {
        super.addObserver(observer);
    }

    /**
     * 根据ORDER ID 移除一次消费记录
     */
    @Override
    public synchronized boolean deletePurchase(MTGPurchase purchase) {
        // Matches by order id with TextUtils.equals, so two null ids also match; only the first
        // match is removed, and nothing is notified or persisted here.
        BillingLog.info(TAG, "deletePurchase");
        if (purchase != null) {
            java.util.Iterator<MTGPurchase> iterator = purchases.iterator();
            while (iterator.hasNext()) {
                MTGPurchase mtgPurchase = iterator.next();
                if (mtgPurchase != null
                        && TextUtils.equals(purchase.getOrderId(), mtgPurchase.getOrderId())) {
                    iterator.remove();
                    BillingLog.warn(TAG, "deletePurchase = " + purchase.getProductId());
                    return true;
                }
            }
        }
        return false;
    }

    private boolean containsPurchase(MTGPurchase mtgPurchase) {
        return purchases.contains(mtgPurchase);
    }

    @Override
    public boolean isExistPurchase(String productId) {
        // Null or empty product ids always give false.
        if (!TextUtils.isEmpty(productId)) {
            for (MTGPurchase purchase : purchases) {
                if (purchase != null && TextUtils.equals(purchase.getProductId(), productId)) {
                    BillingLog.debug(TAG, "isExistPurchase ProductId = " + purchase.getProductId());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds each restored purchase not already in the main list, skipping expired subscriptions;
     * does nothing when the holder is missing, empty or expired.
     */
    @Override
    public void fillRestorePurchases() {
        BillingLog.warn(TAG, "fillRestorePurchase");

        if (hasRestorePurchases() && !restorePurchase.isExpired()) {
            for (MTGPurchase purchase : restorePurchase.getRestorePurchases()) {

                if (purchase instanceof SubsPurchase
                        && ((SubsPurchase) purchase).isExpired()) {
                    beginNotifying();
                    continue;
                }

                if (!containsPurchase(purchase)) {
                    BillingLog.warn(TAG, "fillRestorePurchase Success - " + purchase.getProductId() + " - " + purchase.getOrderId());
                    purchases.add(purchase);
                }
            }
        }
    }

    /**
     * With forceSave the list goes to the restore holder; otherwise a non-empty list replaces the
     * main list and triggers onDataChanged, while an empty or null list is ignored.
     */
    @Override
    public void savePurchases(List<MTGPurchase> purchases, boolean forceSave) {

        if (forceSave) {
            saveRestorePurchases(purchases);
        } else if (purchases != null && purchases.size() > 0) {

            this.purchases.clear();
            this.purchases.addAll(purchases);
            onDataChanged();
        }
    }

    /**
     * Takes the given purchases out of the restore holder only and rewrites the cache when at
     * least one was removed; the main list is left as is.
     */
    @Override
    public void releasePurchases(List<MTGPurchase> purchases) {
        BillingLog.info(TAG, "releaseRestorePurchase");
        if (hasRestorePurchases() && restorePurchase.getRestorePurchases().removeAll(purchases)) {
            writeOrderToCache();
        }
    }

    /**
     * Appends without a duplicate check and without notifying or persisting.
     */
    @Override
    public boolean addPurchase(MTGPurchase purchase) {
        BillingLog.info(TAG, "addPurchase");
        if (purchase != null) {
            purchases.add(purchase);
            return true;
        }
        return false;
    }

    /**
     * Modifies the caller's list: restored purchases are taken out of it first, so they cannot be
     * removed here. With removeList [A, R] and holder [R], only A is removed and onDataChanged
     * runs; with [R] alone nothing happens and false is returned.
     */
    @Override
    public boolean removePurchases(List<MTGPurchase> removeList) {
        if (hasRestorePurchases()) {
            removeList.removeAll(restorePurchase.getRestorePurchases());
        }
        if (removeList.size() > 0 && purchases.removeAll(removeList)) {
            onDataChanged();
            return true;
        }
        return false;
    }

    /**
     * Used while loading; an expired subscription is reported as expired and also calls
     * beginNotifying.
     */
    private boolean checkSubsExpired(MTGPurchase purchase) {
        if (purchase instanceof SubsPurchase
                && ((SubsPurchase) purchase).isExpired()) {
            BillingLog.warn(TAG, "SubsPurchase isExpired");

            beginNotifying();
            return true;
        }
        return false;
    }

    /**
     * 按照ORDER ID 查询一次消费记录
     */
    @Override
    public MTGPurchase queryPurchase(String orderId, String purchaseToken) {
        // Matches by order id or by purchase token, but only when orderId is non-empty; expired
        // subscriptions are skipped and the search goes on, returning null when nothing else
        // matches.
        if (!TextUtils.isEmpty(orderId)) {
            for (MTGPurchase mtgPurchase : purchases) {
                if (mtgPurchase != null && (TextUtils.equals(mtgPurchase.getOrderId(), orderId)
                        || TextUtils.equals(mtgPurchase.getPurchaseToken(), purchaseToken))) {

                    BillingLog.debug(TAG, "queryPurchase ORDER_ID = " + mtgPurchase.getOrderId());

                    if (mtgPurchase instanceof SubsPurchase
                            && ((SubsPurchase) mtgPurchase).isExpired()) {
                        continue;
                    }

                    return mtgPurchase;
                }
            }
        }
        return null;
    }

}
