/*
 * Holds PurchaseUpdateListener observers and hands each of them a list of MTGPurchase records.
 * Under the object's lock, notifyPurchases copies the observer list and clears the notifying flag
 * that beginNotifying set. It then calls the observers on that copy outside the lock.
 */
package com.renvozo.global.billing.callback;

import com.renvozo.global.billing.BillingLog;
import com.renvozo.global.billing.purchase.data.MTGPurchase;

import java.util.List;
import java.util.Vector;

/**
 * 通知所有观察者购买信息更改
 */
public class PurchaseNotifier {
    private static final String TAG = "j";

    private Vector<PurchaseUpdateListener> listeners;
    private boolean notifying;

    public PurchaseNotifier() {
        this.notifying = false;
        this.listeners = new Vector<>();
    }

    /**
     * Null throws NullPointerException, an observer already present (by equals) is ignored, and
     * each new one goes to index 0.
     */
    public synchronized void addObserver(final PurchaseUpdateListener observer) {
        if (observer == null) {
            throw new NullPointerException();
        } else if (!this.listeners.contains(observer)) {
            this.listeners.add(0, observer);
        }
    }

    public synchronized void removeObserver(final PurchaseUpdateListener observer) {
        this.listeners.removeElement(observer);
    }

    protected void notifyPurchases(List<MTGPurchase> response) {
        BillingLog.debug(TAG, "notifyPurchasesUpdated");

        Object[] listeners = null;

        beginNotifying();
        synchronized (PurchaseNotifier.this) {
            if (isNotifying() == false)
                return;

            listeners = this.listeners.toArray();
            endNotifying();
        }

        // Walking the copy from its end reaches the earliest-added observer first. Adding A then B
        // stores [B, A], so A is called before B. Changes to the list made during the callbacks
        // affect only later rounds.
        for (int i = listeners.length - 1; i >= 0; --i) {
            ((PurchaseUpdateListener) listeners[i]).onPurchasesUpdated(response);
        }
    }

    protected synchronized void endNotifying() {
        this.notifying = false;
    }

    public synchronized int getListenerCount() {
        return this.listeners.size();
    }

    public synchronized void clearListeners() {
        this.listeners.removeAllElements();
    }

    public synchronized boolean isNotifying() {
        return this.notifying;
    }

    protected synchronized void beginNotifying() {
        this.notifying = true;
    }
}
