/*
 * Keeps one process-wide billing event hub that fans billing callbacks out to registered
 * listeners. Callers get the hub through getInstance, then register and unregister BillingListener
 * objects. The hub owns a private ListenerDispatcher that implements BillingListener itself, so
 * one callback on the dispatcher reaches every listener in registration order. Result and request
 * codes are plain int constants that are passed through those callbacks.
 */
package com.telriren.transition;

import com.renvozo.global.billing.product.data.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillingEventManager {

    /**
     * Result codes handed to onResult. RESULT_NONE is -1, and the rest run from 0 to 6 with no
     * gaps.
     */
    public static final int RESULT_NONE = -1;
    public static final int RESULT_OK = 0;

    public static final int RESULT_PENDING = 1;
    public static final int RESULT_CANCELLED = 2;
    public static final int RESULT_ERROR = 3;

    public static final int RESULT_RESTORED = 4;
    public static final int RESULT_VERIFIED = 5;

    public static final int RESULT_EXPIRED = 6;

    public static final String TAG = "IabManager";

    /**
     * Request codes sit just above 0x1000, which gives 4097 for purchase and 4098 for query.
     */
    private static final int REQUEST_PURCHASE = 0x1000 + 1;
    private static final int REQUEST_QUERY = 0x1000 + 2;

    /**
     * Lazily created shared instance. It stays null until the first getInstance call.
     */
    private static BillingEventManager instance;

    private ListenerDispatcher dispatcher = new ListenerDispatcher();
    private List<Runnable> pendingTasks = new ArrayList<>();

    /**
     * The lock is taken only while instance is still null. The second null check inside the lock
     * stops two threads that both saw null from each building an instance.
     */
    public static BillingEventManager getInstance() {
        if (instance == null) {
            synchronized (BillingEventManager.class) {
                if (instance == null) {
                    instance = new BillingEventManager();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is private, so getInstance is the only way to obtain the object.
     */
    private BillingEventManager() {
    }

    /**
     * A null argument is ignored rather than passed to the dispatcher.
     */
    public void removeListener(BillingListener listener) {
        if (listener != null) {
            dispatcher.removeListener(listener);
        }
    }

    public void addListener(BillingListener listener) {
        if (listener != null) {
            dispatcher.addListener(listener);
        }
    }

    public interface BillingListener {
        void onResult(int request, int result);
        void onIdsLoaded(int request, List<String> skuIds);
        void onProductsLoaded(int request, Map<String, Product> productDetailsMap);
        void onComplete();
        void onFailed2(int code);
    }

    /**
     * Forwards every callback to all registered listeners.
     */
    private static class ListenerDispatcher implements BillingListener {
        /**
         * This is an ArrayList, so adding the same listener twice makes it receive each callback
         * twice, and one remove call drops only the first occurrence. Each dispatch walks this
         * list with a for-each iterator, so the list must not be changed from inside a callback,
         * or the iterator throws ConcurrentModificationException.
         */
        private List<BillingListener> listeners = new ArrayList<>();

        private void addListener(BillingListener listener) {
            if (listener != null) {
                listeners.add(listener);
            }
        }

        private void removeListener(BillingListener listener) {
            if (listener != null) {
                listeners.remove(listener);
            }
        }

        @Override
        public void onProductsLoaded(int request, Map<String, Product> productDetailsMap) {
            for (BillingListener listener : listeners) {
                // The same map instance goes to every listener, so a change one listener makes to
                // it is visible to the listeners called after it.
                listener.onProductsLoaded(request, productDetailsMap);
            }
        }

        @Override
        public void onComplete() {
            for (BillingListener listener : listeners) {
                listener.onComplete();
            }
        }

        @Override
        public void onFailed2(int code) {
            for (BillingListener listener : listeners) {
                listener.onFailed2(code);
            }
        }

        @Override
        public void onResult(final int request, final int result) {
            for (BillingListener listener : listeners) {
                listener.onResult(request,result);
            }
        }

        @Override
        public void onIdsLoaded(int request, List<String> skuIds) {
            for (BillingListener listener : listeners) {
                listener.onIdsLoaded(request, skuIds);
            }
        }
    }
}
