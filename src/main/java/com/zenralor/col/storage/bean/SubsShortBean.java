package com.zenralor.col.storage.bean;

import java.util.List;

/**
 * A subscription of the store and what it unlocks: its id, the product ids it covers, the
 * material ids it unlocks, and the version of this information on the server. Two beans of the
 * same subscription are equal.
 */
public class SubsShortBean {
    private String subId;
    private String version;
    private List<String> productIds;
    private List<String> materialIds;

    public String getSubId() {
        return subId;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    public List<String> getMaterialIds() {
        return materialIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SubsShortBean)) {
            return false;
        }
        String other = ((SubsShortBean) o).subId;
        return subId == null ? other == null : subId.equals(other);
    }

    @Override
    public int hashCode() {
        return subId == null ? 0 : subId.hashCode();
    }
}
