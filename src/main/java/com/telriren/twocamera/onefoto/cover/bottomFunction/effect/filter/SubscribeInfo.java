package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter;

/**
 * The subscription offer shown on the premium items: discount (percent), when the discount ends,
 * and the free-trial days, as the home screen reads them from the billing info.
 */
public class SubscribeInfo {

    public static final SubscribeInfo instance = new SubscribeInfo();

    private int discount;

    private long discountEndTime;

    private int freeTrialDays;

    public static SubscribeInfo getInstance() {
        return instance;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    /** When the discount ends (ms since the epoch), 0 when it has no end. */
    public long getDiscountEndTime() {
        return discountEndTime;
    }

    public void setDiscountDeadline(long deadline) {
        this.discountEndTime = deadline;
    }

    public int freeTrialCount() {
        return freeTrialDays;
    }

    public void setFreeTrialDays(int days) {
        this.freeTrialDays = days;
    }
}
