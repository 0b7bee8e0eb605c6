/*
 * Receives an event's type, name, numeric value, a boolean and an int flag.
 */
package com.zenralor.arrayone.serviceone;

public interface EventCallback {
    void onEvent(int type, String name, double value, boolean isEnchanted, int flag);
}
