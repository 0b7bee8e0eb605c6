/*
 * Keeps a set of PurchaseCallback observers and broadcasts billing events to them: connection
 * started, setup result code and updated purchases. Each notify method raises the flag, then under
 * the object lock checks it, copies the observer list and lowers it, and finally calls the
 * callbacks outside the lock from last registered to first. Because callbacks run on the copy, an
 * observer may unregister itself during a notification without disturbing it.
 */
package com.renvozo.global.billing.core;

import com.renvozo.global.billing.BillingLog;
import com.renvozo.global.billing.callback.PurchaseCallback;
import com.renvozo.global.billing.purchase.data.MTGPurchase;

import java.util.List;
import java.util.Vector;

public class BillingObservable {
    private static final String TAG = "l";

    /**
     * Raised at the start of each notify method and lowered again inside its locked block;
     * isSetupFinished reports this flag.
     */
    private boolean notifying = false;
    private Vector<PurchaseCallback> observers = new Vector<>();

    public BillingObservable() {
    }

    public synchronized void removeObserver(PurchaseCallback observer) {
        observers.removeElement(observer);
    }

    /**
     * Null observers are rejected with NullPointerException, and duplicates, judged by equals
     * through contains, are ignored.
     */
    public synchronized void addObserver(PurchaseCallback observer) {
        if (observer == null) {
            throw new NullPointerException();
        }
        if (!observers.contains(observer)) {
            observers.addElement(observer);
        }
    }

    public synchronized int countObservers() {
        return observers.size();
    }

    public synchronized void clearObservers() {
        observers.removeAllElements();
    }

    public synchronized boolean isSetupFinished() {
        return notifying;
    }

    /**
     * Sends onStarted to the observers captured in the snapshot; the two notify methods below use
     * the same raise, check, copy, lower sequence.
     */
    protected void notifySetupFinished() {
        BillingLog.info(TAG, "notifyOnBillingClientSetupFinished");
        markSetupFinished();
        Object[] currentCallbacks;
        synchronized (this) {
            if (!isSetupFinished()) {
                return;
            }
            currentCallbacks = observers.toArray();
            markSetupUnfinished();
        }
        for (int i = currentCallbacks.length - 1; i >= 0; i--) {
            ((PurchaseCallback) currentCallbacks[i]).onStarted();
        }
    }

    protected synchronized void markSetupFinished() {
        notifying = true;
    }

    /**
     * Passes the raw setup response code to onError, including a successful code, so observers
     * must check the code themselves.
     */
    protected void notifyBillingSetupFinished(int billingResponseCode) {
        BillingLog.info(TAG, "notifyBillingSetupFinished billingResponseCode= " + billingResponseCode);
        markSetupFinished();
        Object[] currentCallbacks;
        synchronized (this) {
            if (!isSetupFinished()) {
                return;
            }
            currentCallbacks = observers.toArray();
            markSetupUnfinished();
        }
        for (int i = currentCallbacks.length - 1; i >= 0; i--) {
            ((PurchaseCallback) currentCallbacks[i]).onError(billingResponseCode);
        }
    }

    protected synchronized void markSetupUnfinished() {
        notifying = false;
    }

    protected void notifyPurchasesUpdated(int billingResponseCode, List<MTGPurchase> purchases) {
        BillingLog.info(TAG, "notifyPurchasesUpdated");
        markSetupFinished();
        Object[] currentCallbacks;
        synchronized (this) {
            if (!isSetupFinished()) {
                return;
            }
            currentCallbacks = observers.toArray();
            markSetupUnfinished();
        }
        for (int i = currentCallbacks.length - 1; i >= 0; i--) {
            ((PurchaseCallback) currentCallbacks[i]).onPurchasesLoaded(billingResponseCode, purchases);
        }
    }

}
