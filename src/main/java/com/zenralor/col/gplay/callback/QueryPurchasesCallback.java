/*
 * Callback for a purchase query, giving either the loaded list or a failure, as a thrown exception
 * or as a billing result that may be null.
 */
package com.zenralor.col.gplay.callback;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * 查询回调
 */
public interface QueryPurchasesCallback extends BaseCallback{

    void onPurchasesLoaded(List<Purchase> purchaseList);

    void onQueryFailed(Exception e);

    void onQueryError(@Nullable BillingResult billingResult);

}
