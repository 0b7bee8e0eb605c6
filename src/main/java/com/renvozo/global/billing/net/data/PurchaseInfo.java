package com.renvozo.global.billing.net.data;

import java.io.Serializable;

/**
 * The verification server's answer for one purchase token.
 */
public class PurchaseInfo implements Serializable {
    private String productId;
    private String orderId;
    /** 1 when the server confirmed the payment. */
    private int paymentStatus;
    /** 1 subscription, 2 one-time product. */
    private int paymentType;
    private long purchaseTime;
    private long expireTime;

    public String getProductId() {
        return productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public String toString() {
        return "PurchaseInfo{productId=" + productId + ", paymentStatus=" + paymentStatus + ", paymentType=" + paymentType + "}";
    }
}
