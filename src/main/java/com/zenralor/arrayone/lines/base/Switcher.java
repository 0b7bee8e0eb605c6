/*
 * Named feature switches; the only one, NETWORK, is marked as not limited to cloud control.
 */
package com.zenralor.arrayone.lines.base;

public enum Switcher {
    NETWORK("NETWORK", false);

    private String mName;
    private boolean cloudControlOnly;

    Switcher(String switcherName, boolean cloudOnly) {
        mName = switcherName;
        cloudControlOnly = cloudOnly;
    }

    public String getName() {
        return mName;
    }

    public boolean isCloudControlOnly() {
        return cloudControlOnly;
    }
}
