package com.renvozo.global.billing.core;

import com.renvozo.global.billing.BillingLog;
import com.renvozo.global.billing.callback.PurchaseUpdateListener;
import com.renvozo.global.billing.purchase.data.MTGPurchase;
import com.renvozo.global.billing.purchase.data.SubsPurchase;

import java.util.List;

/**
 * A instance that contains all necessary implement methods of  {@link PurchaseStore} and  {@link RestorePurchaseStore}
 */
public class PurchaseManager implements RestorePurchaseStore, PurchaseStore {
    private static final String TAG = "u";

    /**
     * Holds a reference to the PurchaseStore
     */
    private PurchaseStore cache;
    /**
     * Holds a reference to the RestorePurchaseStore
     */
    private RestorePurchaseStore remote;

    /**
     * Holds a reference to a instance of {@link PurchaseManager}
     */
    private static volatile PurchaseManager instance;

    /**
     * Read through isLoggedIn(). While false, getPurchases() returns null and isExistPurchase()
     * returns false.
     */
    private boolean loggedIn = false;

    /**
     * One PurchaseStorage object serves as both cache and remote store, so calls delegated either
     * way reach the same storage.
     */
    private PurchaseManager(PurchaseStore cache, RestorePurchaseStore remote) {
        this.cache = cache;
        this.remote = remote;
    }

    /**
     * Logging out empties the cache and notifies observers. Logging in only sets the flag. The
     * size check reads the store directly: the flag is already set, so this manager's
     * getPurchases() would return null after a logout.
     */
    static void setLoggedIn(boolean isLogin) {
        getInstance().loggedIn = isLogin;
        BillingLog.info(TAG, "isLogin = " + isLogin);
        if (!isLogin && getInstance().cache.getPurchases().size() > 0) {
            getCache().clear();
            getCache().onDataChanged();
        }
    }

    /**
     * Generate a singleton PurchaseManager
     *
     * @return PurchaseManager
     */
    private static PurchaseManager getInstance() {
        // Double-checked locking. The volatile field ensures other threads see only a fully
        // constructed instance.
        if (instance == null) {
            synchronized (PurchaseManager.class) {
                if (instance == null) {
                    PurchaseStorage purchaseStorage = new PurchaseStorage();
                    instance = new PurchaseManager(purchaseStorage, purchaseStorage);
                }
            }
        }
        return instance;
    }

    /**
     * Both accessors hand out the manager itself, not the storage, so callers go through the login
     * checks in getPurchases() and isExistPurchase().
     */
    static PurchaseStore getCache() {
        return getInstance();
    }

    public static RestorePurchaseStore getRemote() {
        return getInstance();
    }


    /**
     * Whether this user is under the login state
     *
     * @return true: login ，false: not login
     */
    public static boolean isLoggedIn() {
        return getInstance().loggedIn;
    }


    /**
     * Returns {@code null} when not logged in; otherwise the purchases of the remote store.
     */
    @Override
    public List<MTGPurchase> getPurchases() {
        if (!isLoggedIn()) {
            return null;
        }
        return remote.getPurchases();
    }


    /**
     * Notifies that the cached data changed
     */
    @Override
    public void onDataChanged() {
        cache.onDataChanged();
    }

    /**
     * Clear the cache
     */
    @Override
    public void clear() {
        cache.clear();
    }

    /**
     * Fills the restored purchases into the cache
     */
    @Override
    public void fillRestorePurchases() {
        cache.fillRestorePurchases();
    }

    /**
     * Get a recently bought {@link SubsPurchase}
     *
     * @return {@link SubsPurchase}
     */
    @Override
    public SubsPurchase getRecentSubsPurchase() {
        return remote.getRecentSubsPurchase();
    }

    /**
     * Registers a {@link PurchaseUpdateListener} that will receive callback when purchase information changes
     *
     * @param observer updated listener
     */
    @Override
    public void addObserver(PurchaseUpdateListener observer) {
        remote.addObserver(observer);
    }

    /**
     * Remove {@link PurchaseUpdateListener}
     *
     * @param observer updated listener
     */
    @Override
    public void removeObserver(PurchaseUpdateListener observer) {
        remote.removeObserver(observer);
    }

    /**
     * Adds a purchase to the cache
     *
     * @param purchase data that need cache
     * @return add success or not
     */
    @Override
    public boolean addPurchase(MTGPurchase purchase) {
        return this.cache.addPurchase(purchase);
    }

    /**
     * Queries a cached purchase by order id and purchase token
     *
     * @param orderId order id
     * @param origin  purchase token
     * @return the cached purchase
     */
    @Override
    public MTGPurchase queryPurchase(String orderId, String origin) {
        return this.cache.queryPurchase(orderId, origin);
    }

    /**
     * Delete cache
     *
     * @param purchase data that need move
     * @return true delete successfully；false delete fail
     */
    @Override
    public boolean deletePurchase(MTGPurchase purchase) {
        return this.cache.deletePurchase(purchase);
    }

    /**
     * Passes the purchases to keep on to the cache.
     *
     * @param keepPurchases purchases that will be remained in Cache.
     */
    @Override
    public void releasePurchases(List<MTGPurchase> keepPurchases) {
        this.cache.releasePurchases(keepPurchases);
    }

    /**
     * Loads the list of {@link MTGPurchase} from the remote store
     */
    @Override
    public void loadPurchases() {
        remote.loadPurchases();
    }

    /**
     * Reports false while logged out without asking the remote store. Otherwise it delegates by
     * product id.
     */
    @Override
    public boolean isExistPurchase(String productId) {
        if (!isLoggedIn()) {
            return false;
        }
        return remote.isExistPurchase(productId);
    }

    /**
     * Batch delete cache
     *
     * @param purchaseList need delete collection
     * @return delete result
     */

    @Override
    public boolean removePurchases(List<MTGPurchase> purchaseList) {
            boolean b = this.cache.removePurchases(purchaseList);
            BillingLog.debug(TAG, "removeAllExceptRestore = " + b);
            return b;
    }

    /**
     * Saves the {@link MTGPurchase} list to the cache.
     *
     * @param purchases     {@link MTGPurchase} List
     * @param isFilterLocal filter client cache
     */
    @Override
    public void savePurchases(List<MTGPurchase> purchases, boolean isFilterLocal) {
        this.cache.savePurchases(purchases, isFilterLocal);
    }

}
