package com.telriren.transition.bean.subsconfig;

import com.google.gson.annotations.SerializedName;

/**
 * One subscription period (monthly or annual) of a subscription config: product and discount.
 */
public class SubsPeriodConfig {

    @SerializedName("status")
    private int status;

    @SerializedName("product_id")
    private String productId;

    @SerializedName("discount")
    private float discount = -1;

    public int getStatus() {
        return status;
    }

    public String getProductId() {
        return productId;
    }

    public float getDiscount() {
        return discount;
    }
}
