package com.zenralor.col.core.models;

import java.util.List;

/**
 * The materials that the asked products unlock.
 */
public class ProductBean {
    private List<MaterialBean> materials;

    public List<MaterialBean> getMaterials() {
        return materials;
    }
}
