/*
 * Declares how PurchaseCallback observers are registered and unregistered; duplicate and ordering
 * rules belong to implementations.
 */
package com.renvozo.global.billing.callback;

public interface CallbackRegistry {
    void addObserver(final PurchaseCallback callback);

    void removeObserver(final PurchaseCallback callback);
}
