package com.renvozo.global.billing.purchase.data;

/**
 * A verified subscription; it counts until the expiry the verification server gave.
 */
public class SubsPurchase extends MTGPurchase {
    private static final long serialVersionUID = 1L;

    private final long expireTimeMs;

    SubsPurchase(MTGPurchase purchase, long expireTimeMs) {
        super(purchase);
        this.expireTimeMs = expireTimeMs;
    }

    public long getExpireTimeMs() {
        return expireTimeMs;
    }

    public boolean isExpired() {
        return expireTimeMs <= System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "SubsPurchase{productId=" + productId + ", expireTimeMs=" + expireTimeMs + "}";
    }
}
