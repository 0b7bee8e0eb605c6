package com.renvozo.global.billing.net.data;

/**
 * One product id and purchase token pair sent to the verification server.
 */
public class RequestPurchaseInfo {
    private final String productId;
    private final String purchaseToken;

    public RequestPurchaseInfo(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }
}
