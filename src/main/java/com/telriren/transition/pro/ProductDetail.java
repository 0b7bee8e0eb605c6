/*
 * Plain holder for a product's sku, a price string and a separate long priceMicros, filled through
 * setters. Nothing ties price to priceMicros, so whoever fills them keeps the two consistent.
 */
package com.telriren.transition.pro;

public class ProductDetail {

    private String sku;

    private String price;

    private long priceMicros;

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceMicros(long priceMicros) {
        this.priceMicros = priceMicros;
    }
}
