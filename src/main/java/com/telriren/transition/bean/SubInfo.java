/*
 * Gson fills these fields from a receipt-validation JSON by the key in each @SerializedName, and
 * the getters and setters pass the values through unchanged. Times and the price stay strings, so
 * callers must parse them before doing arithmetic. paymentState is compared against the three
 * PAYMENT_STATE constants, and cancelReason starts at -1 so that a response without that key reads
 * as not cancelled or unknown.
 */
package com.telriren.transition.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 用于保存服务器端的Receipt的验证结果。包含各种订阅状态的数值解释。
 * <p>
 */
public class SubInfo {

    // 待接收到付款
    public static final int PAYMENT_STATE_PENDING = 0;

    // 已付费
    public static final int PAYMENT_STATE_RECEIVED = 1;
    // 在免费试用期
    public static final int PAYMENT_STATE_FREE_TRIAL = 2;
    /**
     * Each field binds through its annotation string, not its Java name, so renaming a field keeps
     * the JSON mapping while editing the annotation breaks it.
     */
    @SerializedName("kind")
    private String kind;
    @SerializedName("startTimeMillis")
    private String startTimeMillis;
    // 毫秒级时间戳
    @SerializedName("expiryTimeMillis")
    private String expiryTimeMillis;
    @SerializedName("autoRenewing")
    private boolean autoRenewing;
    @SerializedName("priceCurrencyCode")
    private String priceCurrencyCode;
    /**
     * Kept as a string like the timestamps, so a caller needs Long.parseLong before comparing
     * amounts; a missing key leaves it null.
     */
    @SerializedName("priceAmountMicros")
    private String priceAmountMicros;
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("orderId")
    private String orderId;
    // 0-待接收到付款。
    // 1-已收到付款。
    // 2-自由试用版
    @SerializedName("paymentState")
    private int paymentState;

    /**
     * Returns -1 unless the JSON carried a cancelReason, because Gson builds through the implicit
     * no-arg constructor and the field initializer stays when the key is absent.
     */
    public int getCancelReason() {
        return cancelReason;
    }

    // 用户取消订阅时取消原因；
    // -1-非取消状态或未知状态
    @SerializedName("cancelReason")
    private int cancelReason = -1;

    public String getCountryCode() {
        return countryCode;
    }

    public String getExpiryTimeMillis() {
        return expiryTimeMillis;
    }

    public String getKind() {
        return kind;
    }

    public String getLinkedPurchaseToken() {
        return linkedPurchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns 0 when the key is absent, the same as PAYMENT_STATE_PENDING, so a missing value
     * cannot be told apart from a pending payment.
     */
    public int getPaymentState() {
        return paymentState;
    }

    public String getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getStartTimeMillis() {
        return startTimeMillis;
    }

    public String getUserCancellationTimeMillis() {
        return userCancellationTimeMillis;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public void setAutoRenewing(boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public void setCancelReason(int cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setExpiryTimeMillis(String expiryTimeMillis) {
        this.expiryTimeMillis = expiryTimeMillis;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLinkedPurchaseToken(String linkedPurchaseToken) {
        this.linkedPurchaseToken = linkedPurchaseToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentState(int paymentState) {
        this.paymentState = paymentState;
    }

    public void setPriceAmountMicros(String priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public void setStartTimeMillis(String startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public void setUserCancellationTimeMillis(String userCancellationTimeMillis) {
        this.userCancellationTimeMillis = userCancellationTimeMillis;
    }

    /**
     * Bound like the other fields even though it is declared after the methods; it stays null when
     * the response has no such key.
     */
    @SerializedName("linkedPurchaseToken")
    private String linkedPurchaseToken;

    @SerializedName("userCancellationTimeMillis")
    private String userCancellationTimeMillis;
}
