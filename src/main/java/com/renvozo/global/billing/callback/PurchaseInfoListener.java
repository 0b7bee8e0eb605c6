/*
 * Receives either a reason and sub-info string pair as a result, or the list of PurchaseInfo
 * records that were sent.
 */
package com.renvozo.global.billing.callback;

import com.renvozo.global.billing.net.data.PurchaseInfo;

import java.util.List;

public interface PurchaseInfoListener {
    void onResult(String reason, String subInfo);

    void onPurchaseInfoSent(List<PurchaseInfo> purchaseList);
}
