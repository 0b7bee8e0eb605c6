package com.renvozo.global.billing.net.data;

import java.util.List;

/**
 * Body of the verification server's reply to a submitted purchase list.
 */
public class ResponseSubInfo {
    private List<PurchaseInfo> purchaseInfoList;

    public List<PurchaseInfo> getPurchaseInfoList() {
        return purchaseInfoList;
    }
}
