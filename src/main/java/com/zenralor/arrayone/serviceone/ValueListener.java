/*
 * Callback receiving a name with an int value.
 */
package com.zenralor.arrayone.serviceone;

public interface ValueListener {
    void onValue(String name, int value);
}
