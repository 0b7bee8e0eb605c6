package com.renvozo.global.billing.product.data;

import com.android.billingclient.api.SkuDetails;

/**
 * A store product as the billing SDK hands it out, read from the store's SkuDetails. A
 * subscription ("subs") is built as a {@link SubsProduct}.
 */
public class Product {
    protected final String productId;
    protected final String type;
    protected final String priceText;
    protected final long priceAmountMicros;
    protected final String currency;

    protected Product(SkuDetails skuDetails) {
        productId = skuDetails.getSku();
        type = skuDetails.getType();
        priceText = skuDetails.getPrice();
        priceAmountMicros = skuDetails.getPriceAmountMicros();
        currency = skuDetails.getPriceCurrencyCode();
    }

    public String getProductId() {
        return productId;
    }

    public String getSku() {
        return productId;
    }

    public String getType() {
        return type;
    }

    /** Price in micros of the currency. */
    public long getPrice() {
        return priceAmountMicros;
    }

    public String getCurrency() {
        return currency;
    }

    /** The price as the store formats it for display. */
    public String a() {
        return priceText;
    }

    /** The price in micros. */
    public long b() {
        return priceAmountMicros;
    }

    /** The ISO 4217 currency code. */
    public String c() {
        return currency;
    }

    /** The product id. */
    public String d() {
        return productId;
    }

    public static class Builder {
        private SkuDetails skuDetails;

        public Builder skuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public Product build() {
            return "subs".equals(skuDetails.getType()) ? new SubsProduct(skuDetails) : new Product(skuDetails);
        }
    }
}
