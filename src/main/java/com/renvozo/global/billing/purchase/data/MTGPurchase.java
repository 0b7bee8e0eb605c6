package com.renvozo.global.billing.purchase.data;

import android.text.TextUtils;

import com.renvozo.global.billing.net.data.PurchaseInfo;

import java.io.Serializable;

/**
 * One purchase as the billing SDK keeps it: the store's fields plus what the verification server
 * adds (payment type, purchase time, expiry). Two purchases are equal when order id, product id and
 * token match.
 */
public class MTGPurchase implements Serializable {
    private static final long serialVersionUID = 1L;

    protected String orderId;
    protected String productId;
    protected String originalJson;
    protected String purchaseToken;
    protected int purchaseState;
    protected boolean isAcknowledged;
    protected boolean autoRenewing;
    protected int paymentType;
    protected long purchaseTime;

    protected MTGPurchase() {
    }

    protected MTGPurchase(MTGPurchase other) {
        orderId = other.orderId;
        productId = other.productId;
        originalJson = other.originalJson;
        purchaseToken = other.purchaseToken;
        purchaseState = other.purchaseState;
        isAcknowledged = other.isAcknowledged;
        autoRenewing = other.autoRenewing;
        paymentType = other.paymentType;
        purchaseTime = other.purchaseTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return isAcknowledged;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public void setAutoRenewing(boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    /**
     * 1 subscription, 2 one-time product, as the verification server reports it; 0 before
     * verification.
     */
    public int getPaymentType() {
        return paymentType;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    /**
     * A copy carrying what the server verified; a subscription (payment type 1) becomes a
     * {@link SubsPurchase} with the server's expiry.
     */
    public MTGPurchase reBuild(PurchaseInfo info) {
        MTGPurchase purchase = info.getPaymentType() == 1 ? new SubsPurchase(this, info.getExpireTime()) : new MTGPurchase(this);
        purchase.paymentType = info.getPaymentType();
        purchase.purchaseTime = info.getPurchaseTime();
        if (!TextUtils.isEmpty(info.getOrderId())) {
            purchase.orderId = info.getOrderId();
        }
        return purchase;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MTGPurchase)) return false;
        MTGPurchase that = (MTGPurchase) o;
        return TextUtils.equals(orderId, that.orderId) && TextUtils.equals(productId, that.productId)
                && TextUtils.equals(purchaseToken, that.purchaseToken);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{orderId, productId, purchaseToken});
    }

    @Override
    public String toString() {
        return "MTGPurchase{productId=" + productId + ", orderId=" + orderId + ", paymentType=" + paymentType + "}";
    }

    public static class Builder {
        private final MTGPurchase purchase = new MTGPurchase();

        public Builder orderId(String orderId) {
            purchase.orderId = orderId;
            return this;
        }

        public Builder productId(String productId) {
            purchase.productId = productId;
            return this;
        }

        public Builder originalJson(String originalJson) {
            purchase.originalJson = originalJson;
            return this;
        }

        public Builder purchaseToken(String purchaseToken) {
            purchase.purchaseToken = purchaseToken;
            return this;
        }

        public Builder purchaseState(int purchaseState) {
            purchase.purchaseState = purchaseState;
            return this;
        }

        public Builder isAcknowledged(boolean isAcknowledged) {
            purchase.isAcknowledged = isAcknowledged;
            return this;
        }

        public MTGPurchase build() {
            return new MTGPurchase(purchase);
        }
    }
}
