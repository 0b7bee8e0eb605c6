/*
 * Mutable holder for one purchase: product and order ids, a pending flag, an expiry time and the
 * auto-renew flag. Fields stay null, false or 0 until their setters run, and no setter checks its
 * input, so readers must handle unset values.
 */
package com.telriren.transition.pro;

public class PurchaseInfo2 {

    private String productId;

    private String orderId;

    private boolean pending;

    private long expireTime;
    /**
     * 自动续订
     */
    private boolean autoRenew;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public boolean isPending() {
        return pending;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }
}
