/*
 * Implements the facade by forwarding to three helpers built around one BillingController: a
 * purchase flow for launching and consuming, a restorer for queries, and a refresh trigger. The
 * purchase flow and restorer are created lazily on first use through protected factory methods
 * that a subclass can override; the refresh trigger is created at construction. A one-time
 * observer on the controller runs refresh once the controller reports that its connection started.
 */
package com.renvozo.global.billing.core;

import android.app.Activity;

import com.renvozo.global.billing.callback.NoOpPurchaseCallback;
import com.renvozo.global.billing.callback.ProgressListener;
import com.renvozo.global.billing.callback.PurchaseQueryListener;
import com.renvozo.global.billing.callback.PurchaseStateListener;
import com.renvozo.global.billing.internal.flow.GooglePurchaseFlow;
import com.renvozo.global.billing.internal.flow.PendingPurchaseChecker;
import com.renvozo.global.billing.internal.flow.PurchaseFlow;
import com.renvozo.global.billing.internal.flow.PurchaseRestorer;
import com.renvozo.global.billing.internal.flow.RefreshTrigger;
import com.renvozo.global.billing.internal.flow.RestoreStarter;
import com.renvozo.global.billing.product.data.Product;
import com.renvozo.global.billing.purchase.data.MTGPurchase;

public class BillingRouter implements BillingFacade {
    private final BillingController controller;
    private PurchaseFlow productProcessor;
    private RestoreStarter restoreProcessor;
    private RefreshTrigger purchaseProcessor;

    public BillingRouter(BillingController controller) {
        this.purchaseProcessor = createPurchaseProcessor(controller);
        this.controller = controller;

        // Removes itself inside onStarted so destroy runs on the first started event only;
        // BillingObservable notifies from a copied observer array, so the removal does not affect
        // the broadcast in progress.
        controller.addObserver(new NoOpPurchaseCallback() {
            @Override
            public void onStarted() {
                controller.removeObserver(this);
                destroy();
            }
        });
    }

    /**
     * Creates the flow on first call, re-checking under a lock on the PurchaseFlow class object
     * before building it.
     */
    private PurchaseFlow getPurchaseProcessor() {
        if (this.productProcessor == null) {
            synchronized (PurchaseFlow.class) {
                if (this.productProcessor == null) {
                    this.productProcessor = createProductProcessor(controller);
                }
            }
        }

        return this.productProcessor;
    }

    private RestoreStarter getRestoreProcessor() {
        if (this.restoreProcessor == null) {
            synchronized (RestoreStarter.class) {
                if (this.restoreProcessor == null) {
                    this.restoreProcessor = createRestoreProcessor(controller);
                }
            }
        }

        return this.restoreProcessor;
    }

    public void destroy() {
        purchaseProcessor.refresh();
    }

    @Override
    public void launchFlow(Activity activity, Product product, PurchaseStateListener listener) {
        // A null product is answered immediately with result code 5 and never reaches the purchase
        // flow.
        if (product == null) {
            listener.onResultCode(5);
            return;
        }

        getPurchaseProcessor().launchPurchase(activity, product, listener);
    }

    /**
     * Delegates to the restorer's restorePurchases, not to a SKU details lookup.
     */
    @Override
    public void queryProducts(PurchaseQueryListener listener) {
        getRestoreProcessor().restorePurchases(listener);
    }

    @Override
    public void consume(MTGPurchase purchase, ProgressListener listener) {
        getPurchaseProcessor().consumePurchase(purchase, listener);
    }

    protected GooglePurchaseFlow createProductProcessor(BillingController controller) {
        return new GooglePurchaseFlow(controller);
    }

    protected PendingPurchaseChecker createPurchaseProcessor(BillingController controller) {
        return new PendingPurchaseChecker(controller);
    }

    protected PurchaseRestorer createRestoreProcessor(BillingController controller) {
        return new PurchaseRestorer(controller);
    }

}
