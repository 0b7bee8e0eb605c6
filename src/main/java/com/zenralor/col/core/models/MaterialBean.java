package com.zenralor.col.core.models;

/**
 * A material a product unlocks.
 */
public class MaterialBean {
    private String id;

    public String getId() {
        return id;
    }
}
