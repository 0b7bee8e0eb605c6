/*
 * Single query reporting whether an implementer is ready to use.
 */
package com.zenralor.arrayone.serviceone.sdk.tracking;

public interface Ready {
    boolean isReady();
}
