/*
 * Process-wide billing front end. init builds one GoogleBillingManager on a TaskRunner task, wraps
 * it in a purchase facade and a product query, and starts its setup. Every public method forwards
 * to one of those two objects. Until the task has assigned them, the methods do nothing and
 * getProduct returns null, so calls made right after init can be dropped without notice.
 */
package com.renvozo.global.billing;

import android.app.Activity;
import android.content.Context;

import com.renvozo.global.billing.core.BillingFacade;
import com.renvozo.global.billing.core.BillingRouter;
import com.renvozo.global.billing.core.GoogleBillingManager;
import com.renvozo.global.billing.callback.ProgressListener;
import com.renvozo.global.billing.callback.PurchaseQueryListener;
import com.renvozo.global.billing.callback.PurchaseStateListener;
import com.renvozo.global.billing.product.data.Product;
import com.renvozo.global.billing.purchase.data.MTGPurchase;
import com.renvozo.global.billing.query.ProductQuery;
import com.renvozo.global.billing.query.ProductQueryImpl;
import com.renvozo.global.billing.listener.ProductListener;
import com.renvozo.global.billing.util.TaskRunner;

import java.util.List;

public class BillingManager {
    public static final String TAG = "";

    private static BillingManager instance;

    /**
     * Null until the init task assigns it. Each purchase method checks it and returns quietly
     * while it is null.
     */
    private BillingFacade purchaseDelegate;
    private ProductQuery productQuery;

    private BillingManager() {

    }

    /**
     * Double-checked lazy creation. The class lock is taken only while instance is still null.
     */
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

    public void init(final Context context) {
        BillingLog.info(TAG, "init");
        // Construction and setup run through TaskRunner rather than on the caller's thread. Both
        // collaborators share the same GoogleBillingManager.
        TaskRunner.execute(() -> {
            final GoogleBillingManager googleBillingManager = new GoogleBillingManager(context);
            purchaseDelegate = createPurchaseDelegate(googleBillingManager);
            productQuery = createProductQuery(googleBillingManager, context);
            // Setup starts only after both collaborators exist. By then, ProductQueryImpl's
            // constructor has already registered its observer on the manager.
            googleBillingManager.startSetup();
        });
    }

    public void launchPurchase(Activity activity,
                               Product product,
                               PurchaseStateListener purchaseStateListener) {
        if (purchaseDelegate != null) {
            purchaseDelegate.launchFlow(activity, product, purchaseStateListener);
        }
    }

    public void consumePurchase(MTGPurchase purchase, ProgressListener listener) {
        if (purchaseDelegate != null) {
            purchaseDelegate.consume(purchase, listener);
        }
    }

    /**
     * Restoring is done through the facade's queryProducts.
     */
    public void restorePurchases(PurchaseQueryListener purchaseQueryListener) {
        if (purchaseDelegate != null) {
            purchaseDelegate.queryProducts(purchaseQueryListener);
        }
    }

    public void querySkus(@BillingConstants.SkuType String skuType,
                          List<String> skuList, ProductListener productListener) {
        if (productQuery != null) {
            productQuery.querySkus(skuType, skuList, productListener);
        }
    }

    /**
     * Returns only products cached by earlier successful querySkus callbacks. Returns null before
     * init has finished.
     */
    public Product getProduct(String sku) {
        if (productQuery != null) {
            return productQuery.getProduct(sku);
        }
        return null;
    }

    /**
     * Called once from the init task. The manager serves as the query's SkuQueryContract.
     */
    protected ProductQuery createProductQuery(final GoogleBillingManager googleBillingManager,
                                              final Context context) {
        return new ProductQueryImpl(googleBillingManager, context);
    }

    protected BillingFacade createPurchaseDelegate(final GoogleBillingManager googleBillingManager) {
        return new BillingRouter(googleBillingManager);
    }
}
