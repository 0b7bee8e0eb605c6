package com.zenralor.col.core.models;

/**
 * Answer of the store server's product query: code 200 and the data on success.
 */
public class ProductListBean {
    private int code;
    private String message;
    private ProductBean data;

    public int getCode() {
        return code;
    }

    public ProductBean getData() {
        return data;
    }
}
