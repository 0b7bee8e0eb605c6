package com.zenralor.col.core.models;

/**
 * An in-app product the store offers, as the store page receives it: product id, display price,
 * currency and the price as a number (three decimals).
 */
public class ValidProductsModel {
    public String productId;
    public String price;
    public String currency;
    public String amount;

    public ValidProductsModel(String productId, String price, String currency, String amount) {
        this.productId = productId;
        this.price = price;
        this.currency = currency;
        this.amount = amount;
    }
}
