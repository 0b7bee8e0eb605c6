package com.renvozo.library.abtesting;

/**
 * One test code as the app names it: its production id and the id it has in internal-test builds
 * (matched as the alternative code).
 */
public class CodeItem {

    private final int prodId;
    private final int internalId;

    public CodeItem(int prodId, int internalId) {
        this.prodId = prodId;
        this.internalId = internalId;
    }

    public int getProdId() {
        return prodId;
    }

    public int getInternalId() {
        return internalId;
    }

    /** The code matched in production builds. */
    public int getCode() {
        return prodId;
    }

    /** The code matched in internal-test builds. */
    public int getAltCode() {
        return internalId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CodeItem)) {
            return false;
        }
        CodeItem other = (CodeItem) o;
        return prodId == other.prodId && internalId == other.internalId;
    }

    @Override
    public int hashCode() {
        return 31 * prodId + internalId;
    }
}
